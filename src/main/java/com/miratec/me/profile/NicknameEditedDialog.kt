/*
 * Dialog for editing a nickname: it pre-fills the name passed under OLD_NAME_KEY, cut to the
 * maximum length, and enables confirm only for acceptable text. Confirm dismisses with
 * CONFIRM_NAME_RESPONSE_CODE and puts the entered text in an Intent under CONFIRM_NAME. show opens
 * the keyboard after a delay, and close and confirm hide it through the shared InputMethodManager
 * field.
 */
package com.miratec.me.profile

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.miratec.common.dialog.BaseMVVMDialogFragment
import com.miratec.me.R
import com.miratec.me.databinding.DialogNicknameEditedBinding
import com.miratec.util.view.click
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NicknameEditedDialog : BaseMVVMDialogFragment<DialogNicknameEditedBinding>() {

    /**
     * Empty when the arguments or the key are missing, and shortened in initView.
     */
    private lateinit var oldNickname: String
    /**
     * Stays null until the delayed coroutine in show runs, so closing or confirming within the
     * first 500 ms skips hiding the keyboard.
     */
    private var inputMethodManager: InputMethodManager? = null

    override fun initArgument(arguments: Bundle?) {
        oldNickname = arguments?.getString(OLD_NAME_KEY) ?: ""
    }

    override fun initView(savedInstanceState: Bundle?) {
        dialog?.setCanceledOnTouchOutside(false)
        // Falls back to 12 only when there is no context.
        val maxLength = context?.resources?.getInteger(
            R.integer.max_nickname_length
        ) ?: 12
        // For example, a 15-character name with a limit of 12 keeps its first 12 characters.
        if (oldNickname.length > maxLength) {
            oldNickname = oldNickname.substring(0, maxLength)
        }
        binding.etNickname.setText(oldNickname)
        binding.etNickname.setSelection(oldNickname.length)
    }

    override fun initListener(savedInstanceState: Bundle?) {
        binding.close.setOnClickListener {
            inputMethodManager?.hideSoftInputFromWindow(binding.etNickname.windowToken, 0)
            dismiss()
        }
        binding.etNickname.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Checks trimmed text, so blank input or " anonymous " disables confirm, while another
            // casing such as ANONYMOUS still enables it.
            override fun afterTextChanged(s: Editable?) {
                s.toString().trim().let {
                    binding.confirm.isEnabled =
                        it.isNotEmpty() && it != "anonymous" && it != "Anonymous"
                }
            }
        })
        // Consume the enter key so no line break is inserted
        binding.etNickname.setOnEditorActionListener { _, _, event ->
            event == null || event.keyCode == KeyEvent.KEYCODE_ENTER
        }

        binding.confirm.click {
            // The untrimmed text is returned, so surrounding spaces reach the caller even though
            // validation ignored them.
            val name = binding.etNickname.text.toString()
            inputMethodManager?.hideSoftInputFromWindow(binding.etNickname.windowToken, 0)
            dismissForResult(CONFIRM_NAME_RESPONSE_CODE, Intent().apply {
                putExtra(CONFIRM_NAME, name)
            })
        }
    }

    override fun show(manager: FragmentManager) {
        super.show(manager)
        lifecycleScope.launch {
            // Focusing and showing the keyboard wait half a second after the dialog is shown.
            delay(500L)
            binding.etNickname.isFocusable = true
            binding.etNickname.isFocusableInTouchMode = true
            binding.etNickname.requestFocus()
            inputMethodManager = context?.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as? InputMethodManager
            inputMethodManager?.showSoftInput(binding.etNickname, 0)
            binding.etNickname.setSelection(oldNickname.length)
        }
    }

    companion object {
        const val OLD_NAME_KEY = "oldNameKey"
        const val CONFIRM_NAME_RESPONSE_CODE = 20
        const val CONFIRM_NAME = "confirmName"
    }
}
