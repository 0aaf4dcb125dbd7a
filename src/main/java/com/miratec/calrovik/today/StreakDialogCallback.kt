package com.miratec.calrovik.today

/**
 * The streak dialog's answer: its button (true) opens the pair page, as the lit streak badge does.
 */
internal class StreakDialogCallback(private val fragment: TodayFragment) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        if (confirmed) fragment.jumpToPairPage()
    }
}
