package com.miratec.calrovik.today

/**
 * Default action of [TodayCardTitle]; does nothing.
 */
internal val TodayCardTitleAction: () -> Unit = {}
