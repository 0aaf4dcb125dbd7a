/*
 * Click action that opens the partner nickname screen from the fragment, passing a bundle that
 * tags where the request came from.
 */
package com.miratec.me.main

import com.miratec.common.util.go

class OpenSetNickName(
    private val fragment: UsFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.go(
            "/pairPartner/SetNickNameActivity",
            PartnerAvatarSourceBundle
        )
    }
}
