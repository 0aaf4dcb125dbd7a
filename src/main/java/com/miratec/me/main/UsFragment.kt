/*
 * Shows the couple space screen as Compose content inside a fragment: pairing state, both
 * partners' names and avatars, per-label satisfaction scores, a soul-mate questionnaire card and
 * an anniversary card, switched by a tab index. Each onResume asks the view model to reload
 * pairing, anniversary, questionnaire, label-satisfaction and activity data, and the page reads
 * these through observeAsState so it recomposes when results arrive. Changing the avatar runs a
 * chain of launchers registered in initData: camera or gallery pick, then the clip activity, then
 * a user update through the view model. One-shot scroll requests come in as boolean activity
 * arguments or state flags, and each is cleared once it has been acted on.
 */
package com.miratec.me.main

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.fragment.app.viewModels
import cn.belvatix.be.model.business.NewQuestionnaire
import cn.belvatix.be.model.paired.PairCodeInfo
import cn.belvatix.be.model.paired.PairedActivityInfo
import com.calrovik.anniversary.ui.AnniversaryCard
import com.calrovik.anniversary.ui.ChooseAnniversaryPictureEvent
import com.calrovik.soulmate.ui.DefaultSoulMateCard
import com.calrovik.soulmate.ui.SoulMateResultCard
import com.drake.channel.receiveEvent
import com.drake.channel.receiveTag
import com.miratec.base.HeightSpace
import com.miratec.base.ImmersePage
import com.miratec.base.nonInteractClick
import com.miratec.base.theme.AppTheme
import com.miratec.base.theme.LocalPreview
import com.miratec.base.theme.getAppColor
import com.miratec.base.user.UserBindingRepository
import com.miratec.base.user.UserRepository
import com.miratec.common.clip.FeoClipPictureActivity
import com.miratec.common.ext.requestCameraPermission
import com.miratec.common.ext.requestGalleryPermission
import com.miratec.common.ext.showChoosePhotoDialog
import com.miratec.common.picture.GetPhotoHelper
import com.miratec.common.picture.Photo
import com.miratec.common.picture.PictureSelectorHelper
import com.miratec.common.util.go
import com.miratec.common.util.getBooleanArg
import com.miratec.common.util.removeArg
import com.miratec.common.util.ScreenUtils
import com.miratec.me.R
import com.miratec.sensor.SensorsUtil
import com.miratec.util.CommonUtil
import com.miratec.util.ScopeStorage
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.PictureFileUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * Hilt injects the repositories, and screen flags are kept as Compose state fields so that
 * changing them from lifecycle callbacks recomposes the page.
 */
@AndroidEntryPoint
class UsFragment : Hilt_UsFragment() {

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var userBindingRepository: UserBindingRepository

    /**
     * Set from an activity argument in onResume and consumed by a LaunchedEffect in the page,
     * which jumps to the end and resets it to false so a later true triggers again.
     */
    private val needScrollToBottom = mutableStateOf(false)
    /**
     * Internal so other code in the module can request a scroll; the page animates to offset 0 and
     * then resets the flag.
     */
    internal val needScrollToTop = mutableStateOf(false)
    /**
     * Becomes true only on the resume that finds the persisted first-visit flag unset, and nothing
     * here sets it back to false.
     */
    private var isFirstEnter = false

    /**
     * The three launchers are lateinit and assigned in initData, so the photo flow must not start
     * before initData has run.
     */
    private lateinit var openCameraLauncher: ActivityResultLauncher<Intent>
    private lateinit var pickSingleMediaLauncher: ActivityResultLauncher<Intent>
    private lateinit var clipPictureLauncher: ActivityResultLauncher<Intent>

    /**
     * Holds the photo whose uri was passed as EXTRA_OUTPUT; the camera result callback reads the
     * file path from here because it needs a path, not just a result code.
     */
    private var cameraPhoto: Photo? = null

    internal val viewModel by viewModels<UsFragmentViewModel>()

    /**
     * Tab 0 shows the relationship index, label scores and anniversary card; tab 1 shows the
     * soul-mate card.
     */
    var selectedTabIndex = mutableStateOf(0)
    /**
     * Copied from the repository by refreshUI; because it is state, setContent recomposes when a
     * new address is written.
     */
    internal val localAvatarUrl = mutableStateOf("")

    public override fun getScreenName(): String {
        return "CR_Us页"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Counts as paired only when the LiveData holds exactly true, so a null value
                // before the first load renders the unpaired layout.
                val hasPaired = viewModel.hasPaired.observeAsState().value == true

                val localUserName = userRepository.nickname
                val partnerName = userRepository.partnerUser?.nickname ?: ""
                val localAvatar = localAvatarUrl.value
                val partnerAvatar = userRepository.partnerUser?.avatarAddress

                OurSpacePage(hasPaired, localUserName, partnerName, localAvatar,
                    partnerAvatar)
            }
        }
    }

    /**
     * Registers every result handler up front; the gallery and camera handlers both funnel into
     * goToClipPicture, and only the clip handler changes user data.
     */
    override fun initData(savedInstanceState: Bundle?) {
        pickSingleMediaLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val uri = result?.data?.data
                // The picker returns a content uri, which is resolved to a file path because the
                // clip activity takes a path extra.
                val path = PictureFileUtils.getPath(requireContext(), uri)
                goToClipPicture(path)
            }
        }

        openCameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // An empty path skips clipping entirely, so a capture without a stored file does
                // nothing.
                if (cameraPhoto != null) {
                    cameraPhoto?.path?.let {
                        if (it.isNotEmpty()) {
                            goToClipPicture(it)
                        }
                    }
                }
            }
        }
        clipPictureLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The clip activity returns the saved file path under the RESULT_DATA extra; a
                // missing extra leaves the avatar unchanged.
                val clipPicPath = result.data?.getStringExtra("RESULT_DATA")
                clipPicPath?.let {
                    // The avatar is set on the user model before the request is sent, and restored
                    // to the previous address on error.
                    userRepository.userModel?.also { user ->
                        val oldUrl = user.avatarAddress
                        user.avatarAddress = clipPicPath
                        // The success callback is built from this fragment and the new path;
                        // nothing is updated when the repository has no user model.
                        viewModel.updateUser(user, onFailed = {
                            user.avatarAddress = oldUrl
                        }, successCallback = SavedAvatarAction(this, clipPicPath))
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The persisted flag is written on the same resume that first sees it unset, so only that
        // one visit marks isFirstEnter.
        val hasShowUsFragment = userBindingRepository.getBooleanState(
            "is_has_enter_us_page", false)
        if (!hasShowUsFragment) {
            isFirstEnter = true
            userBindingRepository.saveState("is_has_enter_us_page", true)
        }

        // These requests run on every resume; their results reach the page through the view
        // model's LiveData rather than return values.
        viewModel.refreshPairedStatus()
        viewModel.getAnniversary()
        viewModel.getQuestionnaireResult(NewQuestionnaire.Type.SoulMate.value)
        viewModel.getDifferentLabelSatisfy()
        viewModel.getUsActivityInfo()
        refreshUI()

        // The argument is removed after being read so the next resume does not scroll to the
        // bottom again.
        if (requireActivity().getBooleanArg("need_scroll_to_bottom") == true) {
            needScrollToBottom.value = true
            requireActivity().removeArg("need_scroll_to_bottom")
        }

        // Forces tab 0 so the relationship section is composed and its position can be measured;
        // the argument stays in place because OurSpacePage reads and removes it after scrolling.
        if (requireActivity().getBooleanArg("need_scroll_to_relationship") == true) {
            selectedTabIndex.value = 0

        }

    }


    /**
     * Pulls the current avatar from the repository into state so the header shows the latest saved
     * address.
     */
    private fun refreshUI() {
        localAvatarUrl.value = userRepository.avatarAddress
    }


    /**
     * Preview inputs with no partner and empty names, wrapped in the app theme and immersive page.
     */
    @Composable
    private fun PrevContentHasNotPartner() {
        AppTheme(true) {
            ImmersePage(true) {
                OurSpacePage(false, "", "", null, null)
            }
        }
    }


    /**
     * Same preview but with the paired layout.
     */
    @Composable
    private fun PrevContentHasPartner() {
        // 已配对
        AppTheme(true) {
            ImmersePage(true) {
                OurSpacePage(true, "", "", null, null)
            }
        }
    }

    /**
     * Builds the whole scrolling page from the given header data plus view model LiveData; every
     * section below the header depends on selectedTabIndex, and the label satisfaction lists are
     * averaged here before being handed to the cards.
     */
    @Composable
    fun OurSpacePage(
        hasPartner: Boolean,
        userNickName: String,
        partnerNickName: String,
        avatar: String?,
        partnerAvatar: String?
    ) {
        val scrollState = rememberScrollState(0)
        // Updated from onGloballyPositioned on the relationship section; each new value relaunches
        // the effect, which scrolls only while the activity argument is still present, so later
        // layout passes do not scroll again.
        var scrollPosition by remember { mutableStateOf(0.0f) }
        LaunchedEffect(key1 = scrollPosition) {
            if (scrollPosition > 0) {
                if (requireActivity().getBooleanArg("need_scroll_to_relationship") == true) {
                    // Subtracting the status bar keeps the section just below it; for example, a
                    // section at content offset 900 px with a 60 px bar scrolls to 840.
                    val position =
                        scrollPosition.toInt() - ScreenUtils.getStatusBarHeight(
                            requireContext())
                    scrollState.animateScrollTo(position)
                    requireActivity().removeArg("need_scroll_to_relationship")
                }
            }
        }
        // Status bar height is converted from px to dp and handed to the header for its top
        // offset.
        val statusBarHeight =
            CommonUtil.pxToDp(ScreenUtils.getStatusBarHeight(requireContext())).dp
        val hasShowInviterTip = remember { mutableStateOf(false) }

        val anniversaryInfo = viewModel.anniversaryInfo.observeAsState().value

        val labelSatisfyData = viewModel.labelSatisfyData.observeAsState().value

        val pairActivityData = viewModel.pairActivityData.observeAsState().value

        // Read from storage on every recomposition, so the persisted value overrides whatever the
        // remembered state held.
        hasShowInviterTip.value =
            userBindingRepository.getBooleanState("has_show_inviter_tip", false)

        // Averages only positive satisfactions and rounds; for example [80, 0, 65] gives 145 / 2 =
        // 72.5, which becomes 73, while an empty list, all zeros or no data gives 0.
        val localSatisfactionValue = labelSatisfyData?.run {
            var sum = 0.0f
            var count = 0
            this.labelSatisfactions.forEach {
                if (it.satisfaction > 0) {
                    sum += it.satisfaction
                    count++
                }
            }
            if (count > 0) (sum / count).roundToInt() else 0
        } ?: 0

        // Same averaging for the partner's label satisfactions.
        val pairLabelSatisfactionValue = labelSatisfyData?.run {
            var sum = 0.0f
            var count = 0
            this.pairLabelSatisfactions.forEach {
                if (it.satisfaction > 0) {
                    sum += it.satisfaction
                    count++
                }
            }
            if (count > 0) (sum / count).roundToInt() else 0
        } ?: 0

        Box(modifier = Modifier
            .fillMaxSize()
            .background(getAppColor().whiteBackgroundColor)
            .nonInteractClick {
                userBindingRepository.saveState("has_show_inviter_tip", true)
                hasShowInviterTip.value = true
            }

        ) {
            Column(
                Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {

                // Keyed on the flag so the effect reruns whenever it flips; scrollTo jumps without
                // animation to the current maximum offset.
                LaunchedEffect(needScrollToBottom.value) {
                    if (needScrollToBottom.value) {
                        scrollState.scrollTo(scrollState.maxValue)
                        needScrollToBottom.value = false
                    }
                }

                LaunchedEffect(needScrollToTop.value) {
                    if (needScrollToTop.value) {
                        scrollState.animateScrollTo(0)
                        needScrollToTop.value = false
                    }
                }

                // header with both partners' names and avatars
                ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                    // The header builder returns a composable that the trailing parentheses invoke
                    // immediately inside this ConstraintLayout scope.
                    OurSpacePageConstraintLayoutContent(remember { mutableStateOf(Unit) }, this, {}, statusBarHeight,
                        hasPartner, userNickName, avatar ?: "", partnerNickName, partnerAvatar ?: "", this@UsFragment)()
                }

                // Missing LiveData values are replaced by empty default objects so the group
                // always renders, and the prime flag is forced true in previews.
                ProfilesAndActivityGroup(
                    anniversaryInfo ?: PairCodeInfo(),
                    pairActivityData ?: PairedActivityInfo(),
                    LocalPreview.current || userRepository.isPrime(),
                    selectedTabIndex.value,
                    { selectedTabIndex.value = it },
                    { showChoosePhoto() },
                    { go("/anniversary/SetAnniversaryActivity") },
                    { edit ->
                        go("/me/CoupleInfoActivity") {
                            putBoolean("bundle_key_boolean", edit)
                        }
                    }
                )

                if (selectedTabIndex.value == 0) {
                    // Combined only when both sides are non-zero; for example 73 and 60 give 66.5,
                    // rounded to 67, and if either is 0 the result is 0.
                    val overallResultValue =
                        if (localSatisfactionValue != 0 && pairLabelSatisfactionValue != 0)
                            ((localSatisfactionValue + pairLabelSatisfactionValue) / 2.0f).roundToInt() else 0
                    RelationshipIndex(
                        // remember where the relationship section sits so it can be scrolled to
                        Modifier.onGloballyPositioned {
                            // Adding the current scroll value turns the on-screen y into an offset
                            // within the scroll content, which is what animateScrollTo needs.
                            scrollPosition = it.positionInRoot().y + scrollState.value
                        },
                        hasPartner,
                        parentFragmentManager,
                        isFirstEnter,
                        !hasShowInviterTip.value,
                        overallResultValue)
                    OverallResult(requireContext(),
                        localSatisfactionValue,
                        pairLabelSatisfactionValue,
                        partnerNickName,
                        userRepository.nickname)

                    // The three lists are parallel by index, so a partner satisfaction is looked
                    // up at the position of the matching local label.
                    val possiblePartner = labelSatisfyData?.labelSatisfactions

                    val labelKeys =
                        possiblePartner?.map { it.labelkey } ?: listOf()

                    val labelSatisfies =
                        possiblePartner?.map { it.satisfaction } ?: listOf()

                    val pairLabelSatisfactions =
                        labelSatisfyData?.pairLabelSatisfactions?.map { it.satisfaction }
                            ?: listOf()

                    val expandLabels = remember {
                        mutableStateOf(false)
                    }

                    // When collapsed only labels at index 0 to 2 are shown; the arrow below
                    // toggles showing all of them.
                    labelKeys.forEach { labelName ->
                        if (expandLabels.value || labelKeys.indexOf(
                                labelName) <= 2) {
                            val labelSatisfactionValue =
                                labelSatisfies[labelKeys.indexOf(labelName)]

                            val pairLabelSatisfactionValue =
                                pairLabelSatisfactions[labelKeys.indexOf(
                                    labelName)]

                            SatisfyGroup(labelName,
                                labelSatisfactionValue,
                                pairLabelSatisfactionValue,
                                if (labelSatisfactionValue > 0 && pairLabelSatisfactionValue > 0) {
                                    getFaceIcon(
                                        (labelSatisfactionValue + pairLabelSatisfactionValue) / 2)
                                } else {
                                    getFaceIcon(
                                        (labelSatisfactionValue + pairLabelSatisfactionValue))
                                }
                            )
                        }
                    }

                    Box(modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.Center) {
                        // The arrow is rotated 180 degrees while the list is expanded.
                        Image(
                            painter = painterResource(R.drawable.dorp),
                            contentDescription = null,
                            modifier = Modifier
                                .clickable {
                                    expandLabels.value = !expandLabels.value
                                }
                                .rotate(if (expandLabels.value) 180.0f else 0.0f)
                        )
                    }
                }

                if (selectedTabIndex.value == 1) {
                    HeightSpace(10.dp)
                    val questionnaireResultInfo =
                        viewModel.questionnaireInfo.observeAsState().value

                    if (questionnaireResultInfo != null) {

                        // Prime users open the full result page and others go to sign-up with a
                        // soul-mate source bundle; the click is traced either way.
                        SoulMateResultCard(questionnaireResultInfo) {
                            if (userRepository.isPrime()) {
                                go("/questionnaire/SoulMateResultActivity", QuestionnaireResultBundle(questionnaireResultInfo))
                            } else {
                                go("/prime/PrimeSignUpActivity", SoulMateSourceBundle)
                            }

                            SensorsUtil.traceEvent("ClickSoulMateDetailCard")
                        }
                    } else {
                        // With no questionnaire result yet, the default card starts the test and
                        // traces its source.
                        DefaultSoulMateCard {
                            go("/questionnaire/SoulMateIntroActivity")
                            SensorsUtil.traceEvent("ClickSoulMateTestStart",
                                "source" to "Me")
                        }
                    }
                    HeightSpace(20.dp)
                }

                if (selectedTabIndex.value == 0) {
                    anniversaryInfo?.let { anniversaryInfo1 ->
                        LaunchedEffect(anniversaryInfo?.id, block = TraceAnniversaryShown(anniversaryInfo1))
                        AnniversaryCard(
                            modifier = Modifier
                                .padding(top = 20.dp, bottom = 35.dp)
                                .fillMaxWidth(),
                            pairCodeInfo = anniversaryInfo1, onClick = ClickAnniversaryCard(anniversaryInfo1, this@UsFragment))
                    }
                }
            }
        }
    }

    /**
     * Hooks channel tags and events to view model updates so changes made on other screens reach
     * this page without a reload.
     */
    override fun registerObserver() {
        super.registerObserver()

        //配对成功
        receiveTag("pair_success") {
            viewModel.hasPaired.value = true
        }

        receiveTag("delete_anniversary") {
            viewModel.deleteAnniversary(1)
        }

        // A picture chosen for the anniversary elsewhere is forwarded to the view model as an
        // update.
        receiveEvent<ChooseAnniversaryPictureEvent> {
            viewModel.updateAnniversary(it.pic)
        }

    }

    /**
     * Maps a 1 to 100 score onto five face icons in bands of 20; 0, negatives and values above 100
     * fall back to the default icon.
     */
    private fun getFaceIcon(value: Int): Int {
        return when (value) {
            in 1..20 -> R.drawable.stronglydisagree_select_icon
            in 21..40 -> R.drawable.disagree_select_icon
            in 41..60 -> R.drawable.neutral_select_icon
            in 61..80 -> R.drawable.agree_select_icon
            in 81..100 -> R.drawable.stronglyagree_select_icon
            else -> {
                R.drawable.default_emoji_icon
            }
        }

    }

    private fun showChoosePhoto() {
        // The dialog takes two callbacks, camera first and gallery second, and each runs only
        // after its permission request is granted.
        showChoosePhotoDialog(this, {
            requestCameraPermission(this) { isOpenCameraSuccess, _, _ ->
                if (isOpenCameraSuccess) {
                    // If the helper returns no photo nothing is launched; otherwise the photo is
                    // kept before launching so the result handler can find its path.
                    GetPhotoHelper.openCamera(requireActivity())?.also {
                        cameraPhoto = it
                        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraPhoto?.uri)
                        openCameraLauncher.launch(intent)
                    }
                }
            }
        }, {
            requestGalleryPermission(this) { isGranted, _, _ ->
                if (isGranted) {
                    // From API 33 the system photo picker is used; older versions fall back to the
                    // library gallery.
                    if (Build.VERSION.SDK_INT >= 33) {
                        val intent = Intent(MediaStore.ACTION_PICK_IMAGES)
                        pickSingleMediaLauncher.launch(intent)
                    } else {
                        showAlbum()
                    }
                }
            }
        })
    }


    private fun showAlbum() {
        PictureSelectorHelper.openGallery(requireActivity(),
            false,
            object : OnResultCallbackListener<LocalMedia> {
                // Only the first selected item is clipped, using its real file path; an empty
                // result and cancel both do nothing.
                override fun onResult(result: ArrayList<LocalMedia>) {
                    if (result.size > 0) {
                        val originImagePath = result[0].realPath
                        goToClipPicture(originImagePath)
                    }
                }

                override fun onCancel() {

                }

            })
    }


    /**
     * Passes the source path and a temporary save path to the clip activity, whose result comes
     * back through clipPictureLauncher and then updates the avatar.
     */
    private fun goToClipPicture(originPath: String) {
        val intent = Intent(requireContext(), FeoClipPictureActivity::class.java)
        intent.putExtra("clip_img_path", originPath)
        val saveTempImagePath = ScopeStorage.getTempImagePath(requireContext())
        intent.putExtra("save_img_path", saveTempImagePath)
        clipPictureLauncher.launch(intent)
    }
}
