/*
 * Bundle filler that stores the relationship flag under a generic boolean key.
 */
package com.miratec.me.main

class RelationshipBundle(
    private val isRelationship: Boolean
) : Function1<android.os.Bundle, Unit> {
    override fun invoke(it: android.os.Bundle) {
        it.putBoolean("bundle_key_boolean", isRelationship)
    }
}
