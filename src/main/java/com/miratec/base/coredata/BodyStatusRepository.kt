/*
 * Marker type: a DataRepository that adds no members of its own.
 */
package com.miratec.base.coredata

interface BodyStatusRepository :
    DataRepository
