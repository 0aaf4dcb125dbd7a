/*
 * Implements BaseProvider by keeping the application context given to init and by passing
 * span-text styling to ToolBmStyle and question-card completion saving to ToolTIM; it has no logic
 * of its own.
 */
package com.miratec.common.provider

import android.content.Context
import android.widget.TextView

import com.miratec.base.arouter.provider.BaseProvider
import com.miratec.base.arouter.provider.ChatMessage
import com.miratec.common.tencentim.ToolTIM
import com.miratec.common.util.ToolBmStyle

class BaseProviderImpl : BaseProvider {
    /**
     * Set only by init, so reading it before init throws because the property is lateinit.
     */
    lateinit var applicationContext: Context
    override fun init(context: Context) {
        applicationContext = context.applicationContext
    }

    override fun setSpanText(textView: TextView, text: String, withLineSpacingExtra: Boolean) =
        ToolBmStyle.setSpanText(textView, text, withLineSpacingExtra)

    override fun saveQuestionStatus(cardId: Int, messageType: Int, message: ChatMessage, completeQuestion: Boolean) {
        ToolTIM.saveQuestionFinishStatus(cardId, messageType, message, completeQuestion)
    }

}
