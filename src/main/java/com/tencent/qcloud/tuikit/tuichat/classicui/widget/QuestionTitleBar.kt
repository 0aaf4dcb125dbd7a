package com.tencent.qcloud.tuikit.tuichat.classicui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import com.miratec.common.tencentim.ToolTIM
import com.tencent.qcloud.tuikit.tuichat.R

class QuestionTitleBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val rootView: ComposeView

    init {
        inflate(context, R.layout.empty_compose_view, this)
        rootView = findViewById(R.id.root)
    }

    /**
     * cardId must be a decimal integer string; toInt() throws NumberFormatException otherwise.
     */
    fun initData(cardId: String, questionTitle: String) {
        val questionContent = mutableStateOf("")
        val imageUrl = mutableStateOf("")
        ToolTIM.getCardBgAndDescribe(cardId.toInt(), questionContent, imageUrl);

        // Reading the states inside this lambda makes any later write to them recompose the bar.
        rootView.setContent {
            QuestionTitleBar(cardId.toInt(), questionTitle, questionContent.value, imageUrl.value)
        }
    }
}
