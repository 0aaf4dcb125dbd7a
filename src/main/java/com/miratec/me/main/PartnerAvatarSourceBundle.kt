/*
 * Bundle filler that tags navigation as coming from the partner avatar on Us.
 */
package com.miratec.me.main

object PartnerAvatarSourceBundle : Function1<android.os.Bundle, Unit> {
    override fun invoke(it: android.os.Bundle) {
        it.putString("source", "UsPartnerAvatar")
    }
}
