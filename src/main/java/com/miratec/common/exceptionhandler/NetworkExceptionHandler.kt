package com.miratec.common.exceptionhandler

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.progressRequest

import com.belvatix.android.common_network.vm.NetWorkException
import com.miratec.base.BaseApplication
import com.miratec.common.R
import com.miratec.util.toast

import java.io.IOException

object NetworkExceptionHandler {
    /**
     * The server's error, where [throwable] is or wraps a NetWorkException; else [throwable].
     */
    fun wrapperException(throwable: Throwable): Throwable =
        generateSequence(throwable) { it.cause }.firstOrNull { it is NetWorkException } ?: throwable
}

/**
 * Tells the user of each failure of [viewModel]'s requests that no interrupt consumed (the
 * server's message, or that the network is down), then hands it to [observer].
 */
fun registerProgressErrorHandler(owner: LifecycleOwner, viewModel: ViewModel, observer: Observer<Throwable>? = null) {
    viewModel.progressRequest.getExceptionData().observe(owner) {
        val error = NetworkExceptionHandler.wrapperException(it)
        if (error is NetWorkException) {
            BaseApplication.instance.toast(error.errorMsg)
        } else if (error is IOException) {
            BaseApplication.instance.toast(R.string.remind_network_not_connected)
        }
        observer?.onChanged(it)
    }
}

@JvmName("registerProgressErrorHandlerOn")
fun LifecycleOwner.registerProgressErrorHandler(viewModel: ViewModel, observer: Observer<Throwable>? = null) =
    registerProgressErrorHandler(this, viewModel, observer)
