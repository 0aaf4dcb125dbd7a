/*
 * Shows a single centered grey text line built from a string resource formatted with the current
 * partner's nickname, rendered by a ComposeView inflated into a classic ConstraintLayout.
 * Construction inflates the layout, finds the ComposeView and calls initView, which reads the
 * partner from the user repository once and sets the content.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.widget.ConstraintLayout
import com.miratec.base.theme.interMedium
import com.miratec.user.di.UserProviderHelper
import com.miratec.util.buildBmstyleAnnotated
import com.tencent.qcloud.tuikit.tuichat.R

class WaitForPartnerTip  @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val rootView: ComposeView

    init {
        inflate(context, R.layout.empty_compose_view, this)
        rootView = findViewById(R.id.root)!!
        // Runs at construction, so the partner name is captured then; calling initView again
        // re-reads it and replaces the content.
        initView()
    }

    fun initView() {
        val mPartnerUser = UserProviderHelper.userRepo.partnerUser
        // Falls back to an empty name when there is no partner or the partner has no nickname.
        val mPartnerName = mPartnerUser?.nickname ?: ""
        rootView.setContent {
            Text(
                text = buildBmstyleAnnotated(stringResource(R.string.question_answered_paired, mPartnerName)), modifier = Modifier.alpha(50f).fillMaxSize(),
                textAlign = TextAlign.Center,
                style = interMedium.copy(color = Color(0xFF919AA9), fontSize = 16.sp)
            )
        }
    }
}
