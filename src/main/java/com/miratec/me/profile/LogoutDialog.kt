/*
 * Logout confirmation dialog where only the confirm button dismisses with LOGOUT_RESPONSE_CODE,
 * and cancel dismisses without a result code.
 */
package com.miratec.me.profile

import android.os.Bundle
import com.miratec.common.dialog.BaseMVVMDialogFragment
import com.miratec.me.databinding.DialogLogoutBinding
import com.miratec.util.view.click

class LogoutDialog : BaseMVVMDialogFragment<DialogLogoutBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        dialog?.setCanceledOnTouchOutside(false)
        binding.cancel.click {
            dismiss()
        }
        binding.confirm.click {
            dismissForResult(
                LOGOUT_RESPONSE_CODE
            )
        }
    }

    companion object {
        /**
         * Public, so code outside the dialog can refer to the same result code.
         */
        const val LOGOUT_RESPONSE_CODE = 25
    }
}
