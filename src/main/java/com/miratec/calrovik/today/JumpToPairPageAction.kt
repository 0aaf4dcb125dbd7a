/*
 * Invoking this function object calls jumpToPairPage on the given TodayFragment.
 */
package com.miratec.calrovik.today

internal class JumpToPairPageAction(private val fragment: TodayFragment) : () -> Unit {
    override fun invoke() {
        fragment.jumpToPairPage()
    }
}
