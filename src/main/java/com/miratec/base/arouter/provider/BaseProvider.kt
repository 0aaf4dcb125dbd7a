/*
 * Declares a service looked up through ARouter under "/common/BaseProvider". Its companion
 * functions resolve the implementation on every call and forward to it. When the lookup yields
 * nothing of this type, the calls do nothing, so callers get no signal that the text or question
 * state went unhandled.
 */
package com.miratec.base.arouter.provider

import android.widget.TextView
import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.launcher.ARouter

interface BaseProvider : IProvider {
    companion object {

        private fun getProvider(): BaseProvider? {
            val baseProvider = ARouter.getInstance()
                .build("/common/BaseProvider")
                .navigation()
            // The navigation result is untyped, so anything other than a BaseProvider becomes
            // null.
            if (baseProvider is BaseProvider) {
                return baseProvider
            } else {
                return null
            }
        }

        fun setSpanText(
            textView: TextView,
            text: String,
            withLineSpacingExtra: Boolean
        ) {
            getProvider()?.setSpanText(textView, text, withLineSpacingExtra)

        }

        fun saveQuestionStatus(
            cardId: Int,
            messageType: Int,
            message: ChatMessage,
            completeQuestion: Boolean
        ) {
            getProvider()?.saveQuestionStatus(cardId, messageType, message, completeQuestion)
        }
    }

    fun setSpanText(textView: TextView, text: String, withLineSpacingExtra: Boolean)

    fun saveQuestionStatus(
        cardId: Int,
        messageType: Int,
        message: ChatMessage,
        completeQuestion: Boolean
    )
}
