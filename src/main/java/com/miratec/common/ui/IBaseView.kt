package com.miratec.common.ui

import android.os.Bundle

/**
 * The set-up hooks of a screen, run in this order by [MiratecActivityLifeCycle].
 */
interface IBaseView {
    fun showTitleBar(savedInstanceState: Bundle?) {}

    /**
     * Runs before the content view is set.
     */
    fun doOnContentView() {}

    fun initView(savedInstanceState: Bundle?) {}

    fun initData(savedInstanceState: Bundle?) {}

    fun initListener(savedInstanceState: Bundle?) {}

    fun registerObserver(savedInstanceState: Bundle?) {}

    /**
     * Loads the screen's data; runs when a network is up, and again when the no-internet page
     * returns with one.
     */
    fun requestNetData() {}

    /**
     * Runs instead of [requestNetData] when there is no network.
     */
    fun bindDataNoNet(savedInstanceState: Bundle?) {}

    fun isActive(): Boolean

    fun isViewVisible(): Boolean
}
