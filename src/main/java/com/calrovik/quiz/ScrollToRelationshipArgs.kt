/*
 * Fills a bundle with the Me tab's ordinal as a string "index" and sets the scroll-to-relationship
 * flag to true.
 */
package com.calrovik.quiz

import android.os.Bundle

import com.miratec.common.MainTab

internal val scrollToRelationshipArgs: (Bundle).() -> Unit = {
    putString("index", MainTab.Me.ordinal.toString())
    putBoolean("need_scroll_to_relationship", true)
}
