/*
 * Declares an empty class with no members or behaviour.
 */
package com.miratec.googlesubscribe

class BackportForwarder
