package com.miratec.common.dialog

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * A dialog that can hand a result back to the screen that showed it with [showForResult].
 */
open class BaseDialogFragment : DialogFragment() {
    private var requestCode = 0
    private var resultCallback: ((requestCode: Int, resultCode: Int, data: Intent?) -> Unit)? = null

    fun showForResult(
        manager: FragmentManager,
        requestCode: Int = 0,
        callback: (requestCode: Int, resultCode: Int, data: Intent?) -> Unit
    ) {
        this.requestCode = requestCode
        resultCallback = callback
        show(manager, javaClass.simpleName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Made again after a rotation or a restored process, a dialog shown for a result has lost
        // its callback, so it closes rather than take an answer that no one receives.
        if (savedInstanceState?.getBoolean(FOR_RESULT) == true) dismiss()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(FOR_RESULT, resultCallback != null)
    }

    /**
     * Reports [resultCode] and [data] to the showForResult callback, then closes.
     */
    fun dismissForResult(resultCode: Int, data: Intent? = null) {
        resultCallback?.invoke(requestCode, resultCode, data)
        dismiss()
    }

    private companion object {
        const val FOR_RESULT = "forResult"
    }
}
