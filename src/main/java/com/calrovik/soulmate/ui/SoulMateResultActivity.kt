/*
 * Shows one questionnaire result: initArgument parses the intent's "content" extra as JSON into a
 * NewQuestionnaireResult and stores it in soulMateResult. The getters below all read that field
 * and map its resultType, compared against the `value` of one of four
 * NewQuestionnaireResult.ResultType entries, to a title, two descriptions, a Lottie asset name or
 * a background drawable. The composables only assemble those getters into layouts, so every getter
 * assumes initArgument has already filled the field. When the result is null or the type matches
 * none of the four, the text getters return empty strings and the background getter uses the first
 * drawable.
 */
package com.calrovik.soulmate.ui

import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.Button
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import cn.belvatix.be.model.business.NewQuestionnaireResult
import com.alibaba.android.arouter.facade.annotation.Route
import com.miratec.base.ImmersePage
import com.miratec.base.LottieFromAssert
import com.miratec.base.theme.AppTheme
import com.miratec.base.theme.appColor
import com.miratec.base.theme.getAppColor
import com.miratec.base.theme.interBold
import com.miratec.base.theme.interMedium
import com.miratec.base.user.UserRepository
import com.miratec.util.GsonUtil
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * ARouter path under which navigation code reaches this activity; callers must also pass the
 * result JSON under EKEY_CONTENT.
 */
@Route(path = "/questionnaire/SoulMateResultActivity")
@AndroidEntryPoint
class SoulMateResultActivity : Hilt_SoulMateResultActivity() {

    companion object {
        /**
         * Intent extra key holding the result as a JSON string.
         */
        private const val EKEY_CONTENT = "content"
    }

    @Inject lateinit var userRepository: UserRepository

    /**
     * Stays null until initArgument parses a result; every getter treats null the same way as an
     * unknown result type.
     */
    private var soulMateResult: NewQuestionnaireResult? = null

    /**
     * Parses the extra with the shared Gson instance and returns true only when that yields an
     * object; if the intent or extra is null, Gson returns null without throwing, so the method
     * returns false without calling finish itself.
     */
    override fun initArgument(intent: Intent?, savedInstanceState: Bundle?): Boolean {
        soulMateResult = try {
            GsonUtil.gson.fromJson(
                intent?.getStringExtra(EKEY_CONTENT),
                NewQuestionnaireResult::class.java
            )
        } catch (e: Exception) {
            // Malformed JSON ends the activity here, and the null that follows makes the method
            // return false as well.
            finish()
            null
        }
        return soulMateResult != null
    }

    /**
     * 不显示固定标题栏
     */
    @Composable
    override fun GetFixTitleBar() {
    }

    @Composable
    private fun PrevContent() {
        AppTheme(true) {
            ImmersePage(
                color = getSystemBarsColor(),
                backgroundContent = {
                    // 上部分的背景信息
                    Image(
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillBounds,
                        painter = painterResource(id = getBgId()),
                        contentDescription = null
                    )
                },
                content = {
                    LottieFromAssert(
                        modifier = Modifier.fillMaxWidth(),
                        assertRes = getLottieResource(),
                    )
                },
                foregroundContent = {
                    SoulMateDescView(
                        modifier = Modifier.padding(horizontal = 20.dp),
                        isShadow = true,
                        desc1 = getTitleByResult(),
                        desc2 = getFirstDescByResult(),
                        desc3 = getContentByResult()
                    )
                }
            )
        }
    }

    /**
     * 结果对应的背景图
     */
    @Composable
    override fun GetBackground() {
        // The background drawing is delegated entirely to GetResultBackground.
        GetResultBackground()
    }

    /**
     * The result title and its first description, shown once the page has settled.
     */
    @Composable
    fun AnimatedResultContent() {
        // Title in 24sp bold, then the first description 10dp below in 16sp, both inset 20dp and
        // in appColor.textMain; with no known result type both texts are empty.
        Column(modifier = Modifier.padding(horizontal = 20.dp)) {
            Text(text = getTitleByResult(), style = interBold.copy(color = appColor.textMain, fontSize = 24.sp))
            Text(text = getFirstDescByResult(), modifier = Modifier.padding(top = 10.dp), style = interMedium.copy(color = appColor.textMain, fontSize = 16.sp))
        }
    }

    /**
     * Returns the *_desc1 string of the matching type; for example, PerfectMatch gives
     * perfect_match_desc1, and null or any other value gives "".
     */
    fun getFirstDescByResult() = when (soulMateResult?.resultType) {
        NewQuestionnaireResult.ResultType.PerfectMatch.value -> getString(com.calrovik.questionnaire.R.string.perfect_match_desc1)
        NewQuestionnaireResult.ResultType.HarmoniousConnection.value -> getString(com.calrovik.questionnaire.R.string.harmonious_connections_desc1)
        NewQuestionnaireResult.ResultType.ExplorativeGrowth.value -> getString(com.calrovik.questionnaire.R.string.explorative_growth_desc1)
        NewQuestionnaireResult.ResultType.JointEfforts.value -> getString(com.calrovik.questionnaire.R.string.joint_efforts_desc1)
        else -> ""
    }

    /**
     * The title comes from the *_desc2 strings, not desc1, so getFirstDescByResult and this getter
     * must stay paired when texts change.
     */
    fun getTitleByResult() = when (soulMateResult?.resultType) {
        NewQuestionnaireResult.ResultType.PerfectMatch.value -> getString(com.calrovik.questionnaire.R.string.perfect_match_desc2)
        NewQuestionnaireResult.ResultType.HarmoniousConnection.value -> getString(com.calrovik.questionnaire.R.string.harmonious_connections_desc2)
        NewQuestionnaireResult.ResultType.ExplorativeGrowth.value -> getString(com.calrovik.questionnaire.R.string.explorative_growth_desc2)
        NewQuestionnaireResult.ResultType.JointEfforts.value -> getString(com.calrovik.questionnaire.R.string.joint_efforts_desc2)
        else -> ""
    }

    /**
     * Asset file names are numbered 1 to 4 in the same type order as the background drawables; an
     * unknown type yields an empty name.
     */
    fun getLottieResource() = when (soulMateResult?.resultType) {
        NewQuestionnaireResult.ResultType.PerfectMatch.value -> "SoulMate_result_1.json"
        NewQuestionnaireResult.ResultType.HarmoniousConnection.value -> "SoulMate_result_2.json"
        NewQuestionnaireResult.ResultType.ExplorativeGrowth.value -> "SoulMate_result_3.json"
        NewQuestionnaireResult.ResultType.JointEfforts.value -> "SoulMate_result_4.json"
        else -> ""
    }

    /**
     * Unlike the text getters, this never returns an empty value: an unknown or missing type falls
     * back to soulmate_result_1_bg, so painterResource always receives a drawable id.
     */
    fun getBgId() = when (soulMateResult?.resultType) {
        NewQuestionnaireResult.ResultType.PerfectMatch.value -> com.calrovik.questionnaire.R.drawable.soulmate_result_1_bg
        NewQuestionnaireResult.ResultType.HarmoniousConnection.value -> com.calrovik.questionnaire.R.drawable.soulmate_result_2_bg
        NewQuestionnaireResult.ResultType.ExplorativeGrowth.value -> com.calrovik.questionnaire.R.drawable.soulmate_result_3_bg
        NewQuestionnaireResult.ResultType.JointEfforts.value -> com.calrovik.questionnaire.R.drawable.soulmate_result_4_bg
        else -> com.calrovik.questionnaire.R.drawable.soulmate_result_1_bg
    }

    /**
     * Longest text block, from the *_desc3 strings, with the same "" fallback as the other text
     * getters.
     */
    fun getContentByResult() = when (soulMateResult?.resultType) {
        NewQuestionnaireResult.ResultType.PerfectMatch.value -> getString(com.calrovik.questionnaire.R.string.perfect_match_desc3)
        NewQuestionnaireResult.ResultType.HarmoniousConnection.value -> getString(com.calrovik.questionnaire.R.string.harmonious_connections_desc3)
        NewQuestionnaireResult.ResultType.ExplorativeGrowth.value -> getString(com.calrovik.questionnaire.R.string.explorative_growth_desc3)
        NewQuestionnaireResult.ResultType.JointEfforts.value -> getString(com.calrovik.questionnaire.R.string.joint_efforts_desc3)
        else -> ""
    }

    /**
     * 底部可拖动的结果面板
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun BottomDrawer(
        modifier: Modifier,
        onClickRetake: () -> Unit
    ) {
        // Remembered across recompositions; holds whether the sheet is collapsed or expanded,
        // which the Retake button changes.
        val scaffoldState = rememberBottomSheetScaffoldState()
        // Scope bound to this composition, needed because collapse() is a suspend call that cannot
        // run directly in onClick.
        val scope = rememberCoroutineScope()

        // The sheet carries the full description without shadow plus the Retake button, while the
        // body lambda is empty and transparent so the activity background shows behind it.
        BottomSheetScaffold(
            sheetContent = {
                Column(modifier = modifier) {
                    // Same three getters as the text above, so the sheet shows the same strings
                    // for the result.
                    SoulMateDescView(
                        modifier = Modifier.padding(horizontal = 20.dp),
                        isShadow = false,
                        desc1 = getTitleByResult(),
                        desc2 = getFirstDescByResult(),
                        desc3 = getContentByResult()
                    )
                    // onClick only launches the collapse without waiting for it, so onClickRetake
                    // runs while the sheet is still collapsing.
                    Button(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(20.dp),
                        onClick = {
                            scope.launch { scaffoldState.bottomSheetState.collapse() }
                            onClickRetake()
                        }
                    ) {
                        Text(text = "Retake")
                    }
                }
            },
            modifier = modifier.fillMaxWidth(),
            scaffoldState = scaffoldState,
            sheetGesturesEnabled = true,
            sheetShape = RoundedCornerShape(20.dp),
            // 底部露出高度
            sheetPeekHeight = 60.dp,
            sheetBackgroundColor = getAppColor().white,
            backgroundColor = getAppColor().transparent
        ) { }
    }

}
