/*
 * Shows an introductory pairing screen that explains pair links through three illustrated cards
 * and sends the user on to a code-entry screen. On creation the activity reads the launch source,
 * logs an analytics event and stores the entry time through the view model. The overridden
 * composable slots share the view model's partnerInfo state. The foreground starts the pair-info
 * load and offers a retry on failure, while the background draws only once a load succeeds with no
 * partner attached. The source string flows from the intent into both the analytics event and the
 * onward navigation.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.miratec.calrovik.pair

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.request.DataLoadState
import androidx.lifecycle.viewmodel.compose.viewModel
import cn.belvatix.be.model.paired.PairCodeInfo
import com.miratec.base.HeightSpace
import com.miratec.base.ImmersePage
import com.miratec.base.theme.AppTheme
import com.miratec.base.theme.appColor
import com.miratec.base.theme.interMedium
import com.miratec.calrovik.pairpartner.R
import com.miratec.common.util.getARouterPage
import com.miratec.sensor.SensorsDataManager
import com.miratec.util.time.TimeUtil
import com.miratec.util.view.activity
import com.miratec.widgets.compose.widget.CommonButton
import com.miratec.widgets.compose.widget.RefreshPage
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UniversalLinkPairActivity : Hilt_UniversalLinkPairActivity() {
    /**
     * Activity-scoped view model used by onCreate; the composables below obtain PairViewModel
     * through Compose's viewModel() instead of this field.
     */
    private val viewModel: PairViewModel by viewModels()
    /**
     * Launch source from the intent extra, or empty when absent. It is set in onCreate and
     * forwarded to the code-entry screen by the Continue button.
     */
    var source: String = ""
    /**
     * Overwritten from the loaded pair info in GetBackground; it stays "0" until a load succeeds
     * with no partner.
     */
    var pairCode = "0"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty string, so neither the analytics map nor the navigation
        // extra carries null.
        source = intent.getStringExtra("source") ?: ""
        SensorsDataManager.getInstance().track(
            "EnterPairingIntroPage",
            mapOf("source" to source)
        )
        // Records when the page was opened by converting the current epoch milliseconds with
        // TimeUtil before handing the value to the view model.
        viewModel.updateEnterPairPageLastTime(
            TimeUtil.getTimestamp(System.currentTimeMillis())
        )
    }
    @Composable
    private fun PrevContent() {
        // Wires the theme and the three page slots into ImmersePage, taking the system bar color
        // from getSystemBarsColor.
        AppTheme(true) {
            ImmersePage(
                color = getSystemBarsColor(),
                fixTitleBar = {
                    GetFixTitleBar()
                },
                backgroundContent = {
                    GetBackground()
                },
                content = {
                    LoadPageContent()
                })
        }
    }
    @Composable
    private fun PrevCard() {
        // Same card as the first one in LoadPageContent, but with fixed English text instead of a
        // string resource.
        IllustrationCard(
            R.drawable.universallink_card_img_1,
            "Get your partner paired in 10 seconds with one-step pair link",
            R.drawable.universallink_card_ico_1
        )
    }
    @Composable
    override fun GetForeground() {
        val model = viewModel<PairViewModel>()
        // Keyed on Unit, so the load starts once when this composable enters composition and not
        // on every recomposition.
        LaunchedEffect(Unit) {
            model.getPairInfo()

        }
        val dataLoadState = model.partnerInfo.collectAsState()
        // Only the failure state shows anything here; loading and success leave the foreground
        // empty, and the refresh callback repeats the same load.
        if (dataLoadState.value.isFailure()) {
            RefreshPage(onRefresh = {
                model.getPairInfo()
            })
        }
    }

    @Composable
    override fun GetBackground() {
        val model = viewModel<PairViewModel>()
        // Draws the background only for a successful load whose partnerUser is null. A pending
        // load, a failure, a null value or an existing partner leave it blank.
        val dataLoadState = model.partnerInfo.collectAsState()
        (dataLoadState.value as? DataLoadState.DataLoadSuccess<PairCodeInfo>)?.value?.let { info ->
            if (info.partnerUser == null) {
                // Assigned during composition, so the field is updated each time this branch
                // recomposes with new data.
                pairCode = info.pairCode
                BackgroundContent()
            }
        }
    }

    /**
     * Left empty, so ImmersePage receives no fixed title bar content.
     */
    @Composable
    override fun GetFixTitleBar() {
    }

    @Composable
    override fun LoadPageContent() {
        // Scrolls the whole page with 20 dp side margins. The inner weighted column centres the
        // three cards in the remaining height, which keeps the button below them.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 20.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                IllustrationCard(
                    R.drawable.universallink_card_img_1,
                    stringResource(R.string.universal_link_pair_page_desc1),
                    R.drawable.universallink_card_ico_1
                )
                HeightSpace(20.dp)
                IllustrationCard(
                    R.drawable.universallink_card_img_2,
                    stringResource(R.string.universal_link_pair_page_desc2),
                    R.drawable.universallink_card_ico_2,
                )
                HeightSpace(20.dp)
                IllustrationCard(
                    R.drawable.universallink_card_img_3,
                    stringResource(R.string.universal_link_pair_page_desc3),
                    R.drawable.universallink_card_ico_3
                )
            }
            // Opens the code-entry screen with the same source. FLAG_ACTIVITY_FORWARD_RESULT sends
            // that screen's result to whoever started this page, and finish then removes this page
            // so Back does not return to it.
            CommonButton(
                modifier = Modifier.padding(bottom = 20.dp),
                text = stringResource(R.string.btn_continue),
            ) {
                getARouterPage("/pairPartner/EnterCodeActivity")
                    .withString("source", source)
                    .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                    .navigation(activity())
                finish()
            }
        }
    }
    @Composable
    fun BackgroundContent() {
        // Pale pink full-screen backdrop holding a decorative image and a back button, tagged with
        // the layout ids "background" and "back".
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFFFF5F5))
        ) {
            // The 20 dp top padding is applied inside the 136 dp size, so the painted image area
            // is 136 dp wide and 116 dp tall.
            Image(
                modifier = Modifier
                    .layoutId("background")
                    .size(136.dp)
                    .padding(top = 20.dp),
                painter = painterResource(id = R.drawable.connect_bg),
                contentDescription = null,
            )
            // The back button's only action is closing the activity.
            BackButton(modifier = Modifier.layoutId("back")) {
                finish()
            }
        }
    }
    @Composable
    private fun IllustrationCard(
        @DrawableRes drawableId: Int,
        desc: String,
        @DrawableRes iconId: Int
    ) {
        // White card with 12 dp rounded corners; its two children stack in drawing order.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = appColor.whiteBackgroundColor,
                    RoundedCornerShape(12.dp)
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // Drawn first, so the row below paints over it; the icon sits at the right edge,
            // vertically centred.
            Image(
                modifier = Modifier.align(Alignment.CenterEnd),
                painter = painterResource(id = iconId),
                contentDescription = null
            )
            // Only start, top and bottom get 14 dp, so the row can reach the card's right edge
            // where the icon sits.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 14.dp, top = 14.dp, bottom = 14.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Image(
                    modifier = Modifier.size(100.dp),
                    painter = painterResource(id = drawableId),
                    contentDescription = null
                )
                // The 10 dp padding on both sides separates the text from the 100 dp illustration.
                Text(
                    text = desc,
                    modifier = Modifier.padding(horizontal = 10.dp),
                    style = interMedium.copy(
                        color = appColor.textMain,
                        fontSize = 16.sp
                    )
                )
            }
        }
    }
}
