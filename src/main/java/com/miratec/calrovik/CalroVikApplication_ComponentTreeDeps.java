/*
 * Declares no fields, methods or annotations; it is an empty class.
 */
package com.miratec.calrovik;

public final class CalroVikApplication_ComponentTreeDeps {
}
