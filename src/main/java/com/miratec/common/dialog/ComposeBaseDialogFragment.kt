/*
 * Base dialog fragment that hosts Compose content inside AppTheme and reports a typed result
 * through a callback. Callers chain withArgs, withCallback and setCancelTouchOutside before show.
 * onCreateView runs initArgument and then loadPageContent, and onStart applies outside-touch
 * cancelling and the window attributes once the dialog has a window.
 */
package com.miratec.common.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentManager

import com.miratec.base.theme.AppTheme
import com.miratec.common.R
import com.belvatix.android.tool.ToolApp

open class ComposeBaseDialogFragment<T> : BaseDialogFragment() {

    protected val TAG: String? = this::class.simpleName
    private var cancelTouchOutside = false
    protected var callback: ((T) -> Unit)? = null

    private lateinit var innerCallback: (T) -> Unit


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDialogStyle()

        // Reads callback at call time, so a callback set by withCallback after creation is still
        // used.
        innerCallback = { result: T ->
            callback?.invoke(result)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs before content is set, so subclasses can read arguments into fields that
        // loadPageContent then uses.
        initArgument(arguments)
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    loadPageContent(arguments, innerCallback)
                }
            }
        }
    }

    protected open fun setDialogStyle() {
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Dialog)
    }

    @Composable
    open fun loadPageContent(arguments: Bundle?, callback: (T) -> Unit){

    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.let {
            dialog?.setCanceledOnTouchOutside(cancelTouchOutside)
            setDialogWindowAttributes(it)
        }
    }

    /**
     * 初始化窗口属性,子类可以重写，不过必须要执行一遍默认的
     */
    open fun setDialogWindowAttributes(window: Window?) {
        window?.setBackgroundDrawable(ColorDrawable(0x00ffffff))
        window?.attributes?.windowAnimations = R.style.BaseDialogAnim
        // The params go to setDialogLayoutParams for subclass edits, then are assigned back so the
        // window applies them.
        val wlp = window?.attributes
        wlp?.let { lp ->
            setDialogLayoutParams(lp)
            window?.attributes = lp
        }
    }

    open fun initArgument(arguments: Bundle?) {}

    /**
     * 初始化布局的margin,padding,居底展示的，或者类似微信底部菜单展示的子类才需要重写这里的设置高度的代码
     */
    protected open fun setDialogLayoutParams(lp: WindowManager.LayoutParams) {}

    fun withArgs(callback: Bundle.() -> Unit): ComposeBaseDialogFragment<T> {
        // A bundle is created and attached only when none exists, so repeated withArgs calls add
        // to one bundle.
        val arguments = arguments ?: Bundle().also { this.arguments = it }
        arguments.callback()
        return this
    }

    fun withCallback(callback: ((T) -> Unit)?): ComposeBaseDialogFragment<T> {
        this.callback = callback
        return this
    }

    fun setCancelTouchOutside(cancelOutside: Boolean): ComposeBaseDialogFragment<T> {
        this.cancelTouchOutside = cancelOutside
        return this
    }

    open fun show(manager: FragmentManager) {
        show(manager, TAG)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            // Removes any earlier add of this instance; show is skipped after state is saved, when
            // a normal commit would throw.
            ft.remove(this).commit()
            if (!manager.isStateSaved) {
                super.show(manager, tag)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun dismiss() {
        // A normal dismiss needs an attached activity, the app in the foreground and an unsaved
        // parent manager; otherwise state loss is allowed.
        if (activity != null && ToolApp.isAppOnForeground(activity)
            && !parentFragmentManager.isStateSaved()
        ) {
            super.dismiss()
        } else {
            super.dismissAllowingStateLoss()
        }
    }
}
