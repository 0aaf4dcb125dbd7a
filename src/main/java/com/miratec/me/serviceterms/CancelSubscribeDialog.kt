/*
 * Bottom dialog that spans the full screen width and slides in with a bottom animation. Its ok
 * button only dismisses it.
 */
package com.miratec.me.serviceterms

import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import com.miratec.common.dialog.BaseMVVMDialogFragment
import com.miratec.me.R
import com.miratec.me.databinding.DialogCancelSubscribeBinding
import com.miratec.util.view.click

class CancelSubscribeDialog : BaseMVVMDialogFragment<DialogCancelSubscribeBinding>() {


    override fun setDialogLayoutParams(params: WindowManager.LayoutParams) {
        // The animation goes on the window's current attributes. Width and gravity go into the
        // params that the base class passes in and applies.
        dialog?.window?.attributes?.apply {
            windowAnimations = R.style.BottomDialogAnimation
        }
        params.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            gravity = Gravity.BOTTOM
        }
    }

    override fun initListener(savedInstanceState: Bundle?) {
        binding.ok.click {
            dismiss()
        }
    }
}
