/*
 * Hands back the same fragment it was constructed with on every call.
 */
package com.telvinor.explore.ui

import androidx.fragment.app.Fragment

class ExploreFragmentOwnerProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
