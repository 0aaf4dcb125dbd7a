/*
 * Base for binding-based dialogs, driven by the fragment lifecycle. onCreate sets a frameless
 * style. onCreateView runs initArgument, then inflates VB. onViewCreated calls initView, then
 * initListener. onStart clears the window background and lets subclasses adjust the window layout
 * through setDialogLayoutParams.
 */
package com.miratec.common.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

import java.lang.reflect.ParameterizedType

/**
 * A dialog laid out by the view binding [VB], inflated by reflection like BaseActivity's.
 */
open class BaseMVVMDialogFragment<VB : ViewBinding> : BaseDialogFragment() {
    /**
     * lateinit: reading binding before onCreateView has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VB
        protected set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the dialog is built, which happens after onCreate, so it
        // belongs here.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        initArgument(arguments)
        binding = inflateBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState)
        initListener(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The hook edits the current attributes, and assigning them back makes the window
            // apply the changes.
            window.attributes = window.attributes.also { setDialogLayoutParams(it) }
        }
    }

    open fun initArgument(arguments: Bundle?) {}

    open fun initView(savedInstanceState: Bundle?) {}

    open fun initListener(savedInstanceState: Bundle?) {}

    protected open fun setDialogLayoutParams(params: WindowManager.LayoutParams) {}

    open fun show(manager: FragmentManager) = show(manager, javaClass.simpleName)

    // The first superclass with type arguments names the binding; its static inflate builds it.
    @Suppress("UNCHECKED_CAST")
    private fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB {
        var type = javaClass.genericSuperclass
        // Walks up until a superclass has type arguments. For example, with A :
        // BaseMVVMDialogFragment<DialogXBinding> and B : A, B's superclass A has none, so the loop
        // steps once, to A's superclass.
        while (type !is ParameterizedType) type = (type as Class<*>).genericSuperclass
        // Calls the binding's static inflate(inflater, container, false). The root is returned
        // unattached and the fragment places it.
        return (type.actualTypeArguments[0] as Class<*>)
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, container, false) as VB
    }
}
