package com.miratec.common.ui

import androidx.viewbinding.ViewBinding

/**
 * Base of the view-binding screens Hilt injects; their Hilt_ classes extend it.
 */
open class BaseHiltActivity<VB : ViewBinding> : BaseActivity<VB>()
