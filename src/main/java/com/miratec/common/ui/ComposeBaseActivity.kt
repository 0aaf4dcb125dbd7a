/*
 * Builds a Compose screen from overridable layer slots and reports screen views to Sensors
 * analytics. onCreate hides the action bar, lets the window draw behind the system bars, and only
 * if initArgument returns true runs doOnContentView, sets the ImmersePage content, then initData
 * and registerObserver. Resources come through a ResourceWrapper made in attachBaseContext. After
 * creation, onPostCreate records the screen view, and the pageName it stores decides getScreenUrl,
 * which getTrackProperties uses for both properties.
 */
package com.miratec.common.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import com.miratec.base.ImmersePage
import com.miratec.base.ResourceWrapper
import com.miratec.base.TitleBar
import com.miratec.base.theme.AppTheme
import com.miratec.sensor.SensorsDataManager
import com.miratec.sensor.convert.LabelConvert
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONException
import org.json.JSONObject

@SuppressLint("Registered")
open class ComposeBaseActivity : AppCompatActivity(), ScreenAutoTracker {

    protected val TAG = this.javaClass.simpleName

    private var resourceWapper: ResourceWrapper? = null

    override fun getResources(): Resources {
        // Falls back to the base resources for any call made before attachBaseContext has created
        // the wrapper.
        return resourceWapper ?: super.getResources()
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        resourceWapper = ResourceWrapper(super.getResources())
    }

    /**
     * Becomes false as soon as finish() has been called, not only after destruction.
     */
    val isActive: Boolean
        get() = !(isFinishing || isDestroyed)

    /**
     * True in both the STARTED and RESUMED states.
     */
    val isViewVisible: Boolean
        get() = lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

    @Composable
    open fun GetForeground() {
        //容器中央，最前面的视图
    }

    @Composable
    open fun GetBackground() {
        //容器中央，最下面的背景
    }

    @Composable
    open fun GetFixTitleBar() {
        //容器底部，图层在底部Compose之上
        TitleBar(backPress = {
            finish()
        }) {
        }
    }

    @Composable
    open fun getSystemBarsColor(): Color {
        return Color.Transparent
    }

    @Composable
    open fun LoadPageContent() {
        //差异化加载内容部分
    }

    open fun doOnContentView() {
        //加载页面内容之前的配置项目，可以用于页面全局展示

    }

    /**
     * Returning false skips the content, initData and registerObserver; onCreate does not finish
     * the activity itself.
     */
    open fun initArgument(intent: Intent?, savedInstanceState: Bundle?): Boolean{
        return true
    }

    open fun initData(savedInstanceState: Bundle?){
        //初始化数据部分，多个部分解耦
    }

    open fun registerObserver(savedInstanceState: Bundle?){
        //注册监听部分，多个部分解耦
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        supportActionBar?.hide()
        super.onCreate(savedInstanceState)
        // Content draws behind the status and navigation bars; ImmersePage receives the bar colour
        // from getSystemBarsColor.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        if (initArgument(this.intent, savedInstanceState)) {
            doOnContentView()
            setContent {
                AppTheme {
                    ImmersePage(
                        color = getSystemBarsColor(),
                        backgroundContent = {
                            //最底部
                            GetBackground()
                        },
                        foregroundContent = {
                            //中间
                            GetForeground()
                        },
                        fixTitleBar = {
                            //顶部
                            GetFixTitleBar()
                        },
                        content = {
                            //内容区域
                            LoadPageContent()
                        }
                    )
                }
            }
            // Runs after setContent, so the composition exists before data loading and observer
            // registration begin.
            initData(savedInstanceState)
            registerObserver(savedInstanceState)
        }
    }

    private var pageName: String? = null

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        trackViewScreen()
    }

    /**
     * The default null resets pageName, so the call from onPostCreate makes getScreenUrl use the
     * LabelConvert label; passing a label overrides it.
     */
    open fun trackViewScreen(label: String? = null) {
        pageName = label
        SensorsDataAPI.sharedInstance().trackViewScreen(this)

        // Tags the activity's content root with the current page name.
        SensorsDataManager.getInstance()
            .setViewProperties(findViewById<View>(android.R.id.content) as ViewGroup, pageName)
    }

    open fun getScreenName(): String {
        return this.javaClass.name
    }

    override fun getScreenUrl(): String {
        return pageName ?: LabelConvert.getInstance()
            .convert(this, componentName)
    }

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject? {
        val properties = JSONObject()
        // The screen name and the title both get the same screenUrl value.
        properties.put("\$screen_name", screenUrl)
        properties.put("\$title", screenUrl)
        return properties
    }

}
