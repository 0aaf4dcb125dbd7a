/*
 * Dialog fragment built on the contact-service layout binding. Its only behavior is that tapping
 * the copy text view closes the dialog.
 */
package com.miratec.common.dialog.appdialog

import android.os.Bundle
import com.miratec.common.databinding.DialogContactServiceBinding
import com.miratec.common.dialog.BaseMVVMDialogFragment
import com.miratec.util.view.click

class ContactServiceDialog : BaseMVVMDialogFragment<DialogContactServiceBinding>() {

    override fun initListener(savedInstanceState: Bundle?) {
        binding.tvServiceDialogCopy.click { dismiss() }
    }
}
