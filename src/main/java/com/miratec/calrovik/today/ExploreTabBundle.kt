/*
 * Puts MainTab.Explore's ordinal, as a string, under "index", so reordering MainTab changes the
 * value.
 */
package com.miratec.calrovik.today

import android.os.Bundle

import com.miratec.common.MainTab

internal object ExploreTabBundle : (Bundle) -> Unit {
    override fun invoke(it: Bundle) {
        it.putString("index", MainTab.Explore.ordinal.toString())
    }
}
