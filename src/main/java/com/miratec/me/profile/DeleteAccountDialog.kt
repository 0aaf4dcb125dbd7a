/*
 * Confirmation dialog for deleting an account: the close icon and cancel just dismiss, while
 * confirm dismisses with result code 1000 through dismissForResult.
 */
package com.miratec.me.profile

import android.os.Bundle
import com.miratec.common.dialog.BaseMVVMDialogFragment
import com.miratec.me.databinding.DialogDeleteRecordBinding
import com.miratec.util.view.click

class DeleteAccountDialog : BaseMVVMDialogFragment<DialogDeleteRecordBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        // Outside taps are ignored, so one of the three buttons must be used.
        dialog?.setCanceledOnTouchOutside(false)
        binding.ivClose.click {
            dismiss()
        }

        binding.cancel.click {
            dismiss()
        }

        binding.confirm.click {
            dismissForResult(1000)
        }
    }

}
