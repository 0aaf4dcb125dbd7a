/*
 * Base fragment that calls initData and then registerObserver each time its view is created. It
 * reports every resume as a screen view to Sensors analytics and uses the class name as the screen
 * name, URL and title for tracking.
 */
package com.miratec.common.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

import com.miratec.common.util.ScreenUtils
import com.miratec.sensor.SensorsDataManager
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

import org.json.JSONException
import org.json.JSONObject

open class BaseFragment : Fragment(), ScreenAutoTracker {
    protected val TAG: String = this.javaClass.simpleName

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, including after the view is recreated, with initData always
        // before registerObserver.
        initData(savedInstanceState)
        registerObserver()
    }

    override fun onResume() {
        super.onResume()
        SensorsDataAPI.sharedInstance().trackViewScreen(this)
        // Tags the host activity's content root, so this throws if the fragment is detached or the
        // content view is missing.
        SensorsDataManager.getInstance().setViewProperties(requireActivity().findViewById<ViewGroup>(android.R.id.content)!!, getScreenName())
    }

    open fun initData(savedInstanceState: Bundle?) {}


    /**
     * 将view增加状态栏高度的padding
     */
    protected fun viewAddStatusBarPadding(view: View) {
        view.setPadding(view.paddingLeft,
            view.paddingTop + ScreenUtils.getStatusBarHeight(view.context),
            view.paddingRight,
            view.paddingBottom)
    }

    open fun getScreenName(): String {
        return javaClass.name
    }

    open fun registerObserver() {}

    /**
     * Return whether the fragment is active.
     */
    fun isActive(): Boolean {
        // True in the CREATED, STARTED and RESUMED states, so a stopped fragment still counts as
        // active.
        return lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)
    }

    /**
     * Return whether the fragment's view is visible (RESUMED).
     */
    fun isViewVisible(): Boolean {
        return lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
    }

    /**神策 */

    override fun getScreenUrl(): String {
        return getScreenName()
    }


    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        // Both keys use getScreenName, which gives the class name unless a subclass overrides it.
        val jsonObject = JSONObject()
        jsonObject.put("\$screen_name", getScreenName())
        jsonObject.put("\$title", getScreenName())
        return jsonObject
    }


}
