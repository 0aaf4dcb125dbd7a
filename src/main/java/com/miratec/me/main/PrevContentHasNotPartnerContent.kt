/*
 * Renders the fragment's page with hasPartner false, the fixed names "m" and "y" and empty
 * avatars.
 */
package com.miratec.me.main

import androidx.compose.runtime.Composable

class PrevContentHasNotPartnerContent(
    private val fragment: UsFragment,
) {
    @Composable
    operator fun invoke() {
        fragment.OurSpacePage(
            false,
            "m",
            "y",
            "",
            ""
        )
    }
}
