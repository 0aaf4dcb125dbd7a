package com.miratec.calrovik.today

/** Forwards the card click to [onClick]. */
internal class TodayCommonCardClick(
    private val onClick: () -> Unit,
) : Function0<Unit> {
    /**
     * Runs on each card click and holds no state of its own.
     */
    override fun invoke() {
        onClick()
    }
}
