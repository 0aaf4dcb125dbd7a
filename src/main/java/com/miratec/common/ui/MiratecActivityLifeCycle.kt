package com.miratec.common.ui

import android.os.Bundle

import com.miratec.common.util.isNetSystemUsable

/**
 * Runs a [BaseActivity]'s [IBaseView] hooks once its content view is set.
 */
class MiratecActivityLifeCycle {
    fun onCreate(activity: BaseActivity<*>, savedInstanceState: Bundle?) {
        activity.showTitleBar(savedInstanceState)
        activity.initView(savedInstanceState)
        activity.initData(savedInstanceState)
        activity.initListener(savedInstanceState)
        activity.registerObserver(savedInstanceState)
        if (isNetSystemUsable(activity)) {
            activity.requestNetData()
        } else {
            activity.bindDataNoNet(savedInstanceState)
        }
    }

    /**
     * Nothing outlives the activity here, so there is nothing to release.
     */
    fun onDestroy(activity: BaseActivity<*>) {}
}
