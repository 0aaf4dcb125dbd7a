/*
 * Renders the fragment's page with hasPartner true, the fixed names "m" and "y" and empty avatars.
 */
package com.miratec.me.main

import androidx.compose.runtime.Composable

class PrevContentHasPartnerContent(
    private val fragment: UsFragment,
) {
    @Composable
    operator fun invoke() {
        fragment.OurSpacePage(
            true,
            "m",
            "y",
            "",
            ""
        )
    }
}
