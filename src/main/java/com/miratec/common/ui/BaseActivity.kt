/*
 * Generic base activity that builds its ViewBinding by reflection, wraps its resources and reports
 * screen views to Sensors analytics. onCreate runs doOnContentView, then inflates the binding
 * found in the class's supertype chain, then calls initArgument, then hands the activity to
 * MiratecActivityLifeCycle; if binding fails, the activity finishes and the rest of onCreate is
 * skipped. attachBaseContext creates the ResourceWrapper that getResources returns from then on.
 * onPostCreate runs after onCreate and sends the screen view with the page name from LabelConvert.
 */
package com.miratec.common.ui

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding

import com.miratec.base.ResourceWrapper
import com.miratec.common.const_.CommonConst
import com.miratec.common.util.ScreenUtils
import com.miratec.common.util.ThemeManager
import com.miratec.sensor.SensorsDataManager
import com.miratec.sensor.convert.LabelConvert
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

import kotlin.reflect.KClass
import kotlin.reflect.full.staticFunctions
import kotlin.reflect.full.superclasses

import org.json.JSONException
import org.json.JSONObject

open class BaseActivity<T : ViewBinding> : AppCompatActivity(), IBaseView, ScreenAutoTracker {
    protected val TAG: String = this.javaClass.simpleName
    lateinit var binding: T
        protected set
    /**
     * Lazy, so the lifecycle helper is made on first use in onCreate, and onDestroy works on that
     * same instance.
     */
    private val createLifecycle by lazy {
        MiratecActivityLifeCycle()
    }
    private var resourceWapper: ResourceWrapper? = null


    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Until this line runs, getResources falls back to the resources from super.
        resourceWapper = ResourceWrapper(super.getResources())
    }

    override fun getResources(): Resources {
        return resourceWapper ?: super.getResources()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        trackViewScreen()
    }

    open fun getPageName(): String? {
        return LabelConvert.getInstance().convert(this, componentName)
    }

    open fun trackViewScreen(label: String? = null) {
        SensorsDataAPI.sharedInstance().trackViewScreen(this)
        // Tags the content root with the page name; the !! throws if the content view is missing.
        SensorsDataManager.getInstance().setViewProperties(findViewById<ViewGroup>(android.R.id.content)!!, getPageName())
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        doOnContentView()
        // Stops here when no binding could be made, because bindView has already called finish.
        if (!bindView()) return
        initArgument(intent)
        // 初始化此activity生命周期管理并运行重写的方法
        createLifecycle.onCreate(this, savedInstanceState)
    }

    open fun initArgument(intent: Intent?) {

    }

    override fun showTitleBar(savedInstanceState: Bundle?) {
        ThemeManager.adaptiveDarkTheme(this)
    }

    /**
     * 指定好rootView后, 设置rootView的paddingTop
     */
    protected fun rootViewAddPadding() {
        viewAddStatusBarPadding(binding.root)
    }

    /**
     * 将view增加状态栏高度的padding
     */
    fun viewAddStatusBarPadding(view: View) {
        view.setPadding(view.paddingLeft,
            view.paddingTop + ScreenUtils.getStatusBarHeight(view.context),
            view.paddingRight,
            view.paddingBottom)
    }


    /**
     * Returns true once the binding is set and shown as the content view; any exception is
     * printed, and the activity finishes.
     */
    private fun bindView(): Boolean {
        return try {
            this::class.findRightActivity()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
            false
        }
    }

    // 沿父类查找ViewBinding泛型参数，并调用其静态inflate方法
    private fun KClass<*>.findRightActivity() {
        // Walks up while the first direct supertype has no type arguments. For Login :
        // BaseActivity<LoginBinding>, that supertype carries LoginBinding, so its static
        // one-argument inflate is called with layoutInflater. For a subclass of Login with no type
        // arguments, the search moves up to Login first.
        if (supertypes[0].arguments.isEmpty()) {
            superclasses.first().findRightActivity()
        } else {
            val types = supertypes[0].arguments[0].type!!
            val cls = types.classifier as KClass<*>
            val clazz = cls.staticFunctions.first { it.name == "inflate" && it.parameters.size == 1 }
            // The result is cast unchecked to T and then becomes the content view.
            binding = clazz.call(layoutInflater) as T
            setContentView(binding.root)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 标记此activity的activity生命周期管理已被销毁
        createLifecycle.onDestroy(this)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Calls requestNetData only when both the request code and the result code match the
        // no-internet constants.
        if (requestCode == CommonConst.NO_INTERNET_REQUEST_CODE && resultCode == CommonConst.NO_INTERNET_RESULT_CODE) {
            requestNetData()
        }
    }

    override fun isActive(): Boolean {
        return !isFinishing && !isDestroyed
    }

    override fun isViewVisible(): Boolean {
        return lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
    }


    open fun getScreenName(): String {
        return javaClass.name
    }


    override fun getScreenUrl(): String {
        // Uses an empty string when LabelConvert gives no label.
        return getPageName() ?: ""
    }


    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("\$screen_name", getPageName())
        jsonObject.put("\$title", getPageName())
        return jsonObject
    }


    val activity: BaseActivity<T> get() = this
}
