/*
 * Shows a dialog with a title, a text box and a submit button. The button builds a Feedback from
 * the typed text and the user's details and hands it to FeedbackViewModel. onCreate watches the
 * view model's success flag, so a confirmed send shows a toast and closes the dialog.
 */
package com.miratec.other

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import cn.belvatix.be.model.AppFlag
import cn.belvatix.be.model.web.Feedback
import com.miratec.base.theme.appColor
import com.miratec.base.user.UserRepository
import com.miratec.calrovik.R
import com.miratec.util.toast
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Sends what the user writes, with their id and email, to the backend as feedback.
 */
@AndroidEntryPoint
class FeedbackDialog : Hilt_FeedbackDialog() {

    /**
     * Set during onAttach through Hilt_FeedbackDialog.inject, so it is filled before the content
     * is composed and the button can read it.
     */
    @Inject
    lateinit var userRepository: UserRepository

    /**
     * Scoped to this fragment; the factory comes from getDefaultViewModelProviderFactory in the
     * Hilt base class, which can build the view model's injected constructor.
     */
    private val viewModel: FeedbackViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // success is only ever set to true, so every value it delivers means the send went
        // through.
        viewModel.success.observe(this) {
            requireContext().toast(R.string.other_feedback_sent)
            dismiss()
        }
    }

    @Composable
    override fun loadPageContent(arguments: Bundle?, callback: (Unit) -> Unit) {
        // remember keeps the typed text across recompositions, but not across a configuration
        // change, because it is not saveable state.
        var content by remember { mutableStateOf("") }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(appColor.white, RoundedCornerShape(20.dp))
                .padding(20.dp)
        ) {
            Text(stringResource(R.string.other_feedback_title))
            // Each keystroke writes content, which recomposes and re-evaluates the button's
            // enabled flag below.
            OutlinedTextField(content, { content = it }, Modifier.fillMaxWidth().height(160.dp).padding(vertical = 12.dp))
            Button(onClick = {
                viewModel.feedback(Feedback().apply {
                    // The user id and email are read when the button is pressed, not when the
                    // dialog is composed.
                    userId = userRepository.userId
                    contactInfo = userRepository.email
                    // this. targets the Feedback property, while the bare name is the local text
                    // state, because a local variable wins over a receiver member inside apply.
                    this.content = content
                    source = Feedback.Source.CUSTOMER_SUPPORT.value
                    appFlag = AppFlag.PAIRED.value
                })
            }, modifier = Modifier.fillMaxWidth(), enabled = content.isNotBlank()) {
                Text(stringResource(R.string.other_feedback_submit))
            }
        }
    }
}
