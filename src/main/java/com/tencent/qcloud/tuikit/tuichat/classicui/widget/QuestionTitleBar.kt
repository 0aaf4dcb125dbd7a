/*
 * Shows a question header as a Compose tree hosted inside a classic ConstraintLayout view: a
 * cropped background image dimmed by a dark overlay, a back arrow, a category label and the
 * question title, with a white tip row below. The host view inflates a layout holding a
 * ComposeView, and nothing appears until initData is called. initData converts the card id, hands
 * two empty observable states to ToolTIM.getCardBgAndDescribe, and sets the composable as content.
 * Because the content reads those states, later writes to them recompose the header with the new
 * text and image. Tapping the tip row logs an event and opens a bottom dialog carrying the
 * question content.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import coil.compose.AsyncImage
import com.miratec.base.theme.appColor
import com.miratec.base.theme.interBold
import com.miratec.base.theme.interMedium
import com.miratec.common.tencentim.ToolTIM
import com.miratec.common.ui.BottomTipDialog
import com.miratec.sensor.SensorsDataManager
import com.tencent.qcloud.tuikit.tuichat.R

class QuestionTitleBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : androidx.constraintlayout.widget.ConstraintLayout(context, attrs, defStyleAttr) {

    private val rootView: ComposeView

    init {
        inflate(context, R.layout.empty_compose_view, this)
        // The !! throws if the inflated layout has no view with this id, so the layout must keep a
        // ComposeView under R.id.root.
        rootView = findViewById(R.id.root)!!
    }

    /**
     * Each call builds fresh states and replaces the whole content; cardId must be a decimal
     * integer string, because toInt throws NumberFormatException otherwise, e.g. "12" works but
     * "q12" fails.
     */
    fun initData(cardId: String, questionTitle: String) {
        val questionContent = mutableStateOf("")
        val imageUrl = mutableStateOf("")
        ToolTIM.getCardBgAndDescribe(cardId.toInt(), questionContent, imageUrl);

        // The state values are read inside the content lambda, not before it, so Compose tracks
        // them and redraws the header when they change.
        rootView.setContent {
            QuestionTitleBar(cardId.toInt(), questionTitle, questionContent.value, imageUrl.value)
        }
    }
}

@Composable
fun QuestionTitleBar(
    cardId:Int,
    questionTitle: String,
    questionContent: String,
    imageUrl: String,
) {
    val context = LocalContext.current
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
        // Five references link the children to each other; the overlay Spacer gets none and
        // therefore sits at the parent's top-left, over the image.
        val (image,back, dailyText,questionText,bottomV) = createRefs()

        AsyncImage(
            model = imageUrl,
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth()
                .height(210.dp)
                .constrainAs(image) {
                    top.linkTo(parent.top)
                },
            placeholder = painterResource(R.drawable.default1_img),
            contentScale = ContentScale.Crop
        )
        // Declared after the image with the same 210.dp size, so it is drawn on top of it as a
        // dimming layer.
        Spacer(
            Modifier
                .background(color = appColor.blackTransparent35)
                .fillMaxWidth()
                .height(210.dp)
        )
        Image(
            painter = painterResource(R.drawable.nav_back2_icon),
            contentDescription = "",
            modifier = Modifier
                .clickable() {
                    // When the composition's context is not an Activity, the tap does nothing.
                    if (context is Activity) {
                        context.finish()
                    }
                }
                .constrainAs(back) {
                    start.linkTo(parent.start, margin = 20.dp)
                    top.linkTo(parent.top, margin = 10.dp)
                })
        Text(
            modifier = Modifier
                .fillMaxSize()
                .constrainAs(dailyText) {
                    start.linkTo(parent.start, margin = 20.dp)
                    // Chained to the title: this label sits 10.dp above the title, which itself
                    // sits 20.dp above the image bottom, so both labels overlay the lower part of
                    // the image.
                    bottom.linkTo(questionText.top, margin = 10.dp)
                }
                .alpha(0.8f),
            text = stringResource(id = R.string.category_question),
            style = interMedium.copy(
                color = appColor.white,
                fontSize = 14.sp
            )
        )
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(questionText) {
                    bottom.linkTo(image.bottom, margin = 20.dp)
                    centerHorizontallyTo(parent)
                }
                .padding(horizontal = 20.dp),
            text = questionTitle,
            style = interBold.copy(
                color = appColor.white,
                fontSize = 20.sp,
            ),
            textAlign = TextAlign.Start

        )


        Row(
            modifier = Modifier
                .background(appColor.white)
                .fillMaxSize()
                .constrainAs(bottomV) {
                    top.linkTo(image.bottom)
                    centerHorizontallyTo(parent)

                }
                .clickable() {
                    // Only a FragmentActivity can supply the fragment manager the dialog needs, so
                    // in any other context the tap neither tracks the event nor shows anything.
                    if (context is FragmentActivity) {
                        SensorsDataManager.getInstance()
                            .track("ClickQuestionTips", mapOf("contentId" to cardId))
                        BottomTipDialog().withArgs {
                            putString("title",context.getString(R.string.question_tips_title))
                            // The dialog body is the content value as of the latest composition,
                            // so it reflects whatever the states held when the header last redrew.
                            putString("content",questionContent)
                        }.let {
                            it.show(context.supportFragmentManager)
                        }
                    }
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            Image(
                painter = painterResource(R.drawable.conversation_explain_icon),
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 20.dp)
            )
            Text(
                modifier = Modifier
                    .alpha(0.8f)
                    .padding(start = 8.dp, top = 20.dp),
                text = stringResource(R.string.question_tips_icon),
                style = interMedium.copy(
                    color = appColor.textMain,
                    fontSize = 13.sp
                ),
                textAlign = TextAlign.Start
            )
        }
    }
}
