/*
 * Shows the profile page for a signed-in or guest user in Compose and handles its actions:
 * changing the avatar, editing the nickname, logging out and deleting the account. onResume copies
 * user fields from UserRepository into Compose state held on the activity, and GetBackground
 * renders ContentView from that state, so any write to those fields redraws the page. An avatar
 * change goes from a chooser to the camera, the system photo picker or a gallery library, then to
 * a crop screen. The crop result is written to the user model and sent through the view model.
 * Nickname and avatar edits both change the model first and give the view model a callback that
 * puts the old value back. Account deletion is confirmed in a dialog and requested through the
 * view model, and the observed result logs out, closes every activity and opens the sign-in route.
 */
package com.miratec.me.main

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.progressRequest
import com.miratec.base.HeightSpace
import com.miratec.base.ImmersePage
import com.miratec.base.WidthSpace
import com.miratec.base.theme.AppTheme
import com.miratec.base.theme.appColor
import com.miratec.base.theme.interBold
import com.miratec.base.theme.interMedium
import com.miratec.base.theme.interRegular
import com.miratec.base.user.UserBindingRepository
import com.miratec.base.user.UserRepository
import com.miratec.common.clip.FeoClipPictureActivity
import com.miratec.common.dialog.appdialog.ContactServiceDialog
import com.miratec.common.exceptionhandler.registerProgressErrorHandler
import com.miratec.common.ext.requestCameraPermission
import com.miratec.common.ext.requestGalleryPermission
import com.miratec.common.ext.showChoosePhotoDialog
import com.miratec.common.picture.GetPhotoHelper
import com.miratec.common.picture.Photo
import com.miratec.common.picture.PictureSelectorHelper
import com.miratec.common.util.AppManager
import com.miratec.common.util.go
import com.miratec.me.R
import com.miratec.me.profile.DeleteAccountDialog
import com.miratec.me.profile.NicknameEditedDialog
import com.miratec.sensor.SensorsDataManager
import com.miratec.sensor.SensorsUtil
import com.miratec.util.ScopeStorage
import com.miratec.widgets.compose.widget.CommonButton
import com.miratec.widgets.request.registerDialogProgress
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.PictureFileUtils
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList
import javax.inject.Inject

@AndroidEntryPoint
class ProfileActivity: Hilt_ProfileActivity() {
    /**
     * Activity-scoped view model; it runs updateUser and deleteAccount and supplies the progress
     * and error state that registerObserver hooks up.
     */
    val viewModel by viewModels<MeFragmentViewModel>()

    @Inject
    lateinit var userRepository: UserRepository
    @Inject
    lateinit var userBindingRepository: UserBindingRepository

    /**
     * The whole page is drawn in this slot. It reads each state holder's value here, so an
     * assignment in refreshUI or a success callback triggers recomposition.
     */
    @Composable
    override fun GetBackground() {
        ContentView(localIsGuest.value, userRepository.userId, localAvatarUrl.value, localNickName.value, localEmailAddress.value)
    }

    /**
     * Left empty because ContentView draws its own back button and title row.
     */
    @Composable
    override fun GetFixTitleBar() {

    }

    @Composable
    private fun PrevContentGuest() {
        AppTheme(true) {
            ImmersePage(true) {
                // Guest case with UID 0 and empty strings; the email row is hidden because the
                // email is empty.
                ContentView(true, 0, "", "", "")
            }
        }
    }

    @Composable
    private fun PrevContentUser() {
        AppTheme(true) {
            ImmersePage(true) {
                // Signed-in case with the same empty values, so the logout button and the
                // change-avatar button appear.
                ContentView(false, 0, "", "", "")
            }
        }
    }

    /**
     * These holders start empty or false and are only filled by refreshUI or by the edit callbacks
     * below.
     */
    private val localIsGuest = mutableStateOf(false)
    val localAvatarUrl = mutableStateOf("")
    val localNickName = mutableStateOf("")
    private val localEmailAddress = mutableStateOf("")

    @Composable
    internal fun ContentView(
        isGuest:Boolean,
        userId: Int,
        avatar:String,
        nickName:String,
        email:String,
    ) {
        // Top padding equals the status bar height because the page draws under it; the scroll
        // applies inside that padding.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(appColor.normalBackgroundColor)
                .padding(
                    start = 20.dp,
                    top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding(),
                    end = 20.dp,
                    bottom = 0.dp
                )
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ){
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart,
            ) {
                Image(
                    painter = painterResource(com.miratec.common.R.drawable.nav_back2_icon),
                    contentDescription = "close",
                    modifier = Modifier
                        .size(40.dp)
                        .clickable { this@ProfileActivity.finish() }
                )
                // Centred in the same Box as the back icon, so the title stays centred on the page
                // whatever the icon's width.
                Text(
                    text = stringResource(R.string.profile_tab),
                    style = interBold.copy(color = appColor.textMain, fontSize = 18.sp),
                    modifier = Modifier.align(Alignment.Center)
                )
            }
            HeightSpace(40.dp)
            TitleView(isGuest, avatar, nickName)
            HeightSpace(40.dp)
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .background(appColor.whiteBackgroundColor),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The UID row has no arrow and an empty click handler, so tapping it does nothing.
                ItemView("UID:$userId", false) {
                }
            }
            HeightSpace(16.dp)
            // refreshUI maps a null email to an empty string, so a user without an email gets no
            // email row and no extra spacing.
            if (email.isNotEmpty()){
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(64.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(appColor.whiteBackgroundColor)
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(R.drawable.sign_icon_email),
                        contentDescription = null,
                    )
                    WidthSpace(10.dp)
                    Text(
                        text = email,
                        style = interRegular.copy(color = appColor.textMain, fontSize = 16.sp),
                        modifier = Modifier.weight(1f)
                    )
                }
                HeightSpace(16.dp)
            }
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                ItemView(stringResource(R.string.me_list_support), true) {
                    val contactDialog = ContactServiceDialog()
                    // Shown on the activity's own fragment manager, not one tied to a Compose
                    // scope.
                    contactDialog.show(supportFragmentManager)
                }
                HeightSpace(16.dp)
                ItemView(stringResource(R.string.me_about), true) {
                    // Navigation goes by route string through go, not by a class reference.
                    go(this@ProfileActivity, "/me/AboutActivity")
                }
            }
            HeightSpace(40.dp)
            BottomView(isGuest)
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun TitleView(
        isGuest: Boolean,
        avatar: String,
        nickName: String
    ){
        ConstraintLayout(
            modifier = Modifier.fillMaxWidth()
        ) {
            // flowLeft is the name column, headImgV the avatar and upgradeBtn the button laid over
            // the avatar.
            val (flowLeft, headImgV, upgradeBtn) = createRefs()
            // A packed chain places the name column and the avatar side by side and centres the
            // pair horizontally as one group.
            createHorizontalChain(flowLeft, headImgV, chainStyle = ChainStyle.Packed)

            Box(
                modifier = Modifier.constrainAs(headImgV) {
                    top.linkTo(parent.top)
                },
            ){
                GetHeadImageView(avatar)
            }
            // Guests get a link-account button instead of the change-avatar button.
            if (isGuest){
                // The action object gets the activity because its work happens outside this
                // composable.
                CommonButton(
                    clickCallback = TitleViewLinkAccountAction(this@ProfileActivity),
                    modifier = Modifier
                        .constrainAs(upgradeBtn) {
                            // Start, end and bottom are tied to the avatar, so the 74×24 dp button
                            // sits centred over the avatar's bottom edge.
                            start.linkTo(headImgV.start)
                            end.linkTo(headImgV.end)
                            bottom.linkTo(headImgV.bottom)
                        }
                        .width(74.dp)
                        .height(24.dp),
                    text = stringResource(R.string.link_account_btn)
                )
            } else {
                // Same placement as the guest button, but it opens the photo chooser that begins
                // the avatar flow.
                CommonButton(
                    clickCallback = {
                        showChoosePhoto()
                    },
                    modifier = Modifier
                        .constrainAs(upgradeBtn) {
                            start.linkTo(headImgV.start)
                            end.linkTo(headImgV.end)
                            bottom.linkTo(headImgV.bottom)
                        }
                        .width(74.dp)
                        .height(24.dp),
                    text = stringResource(R.string.me_change_avatar)
                )
            }
            Column(
                modifier = Modifier
                    .constrainAs(flowLeft) {
                        // Linked to the avatar's top and bottom, so the name is vertically centred
                        // against the avatar.
                        top.linkTo(headImgV.top)
                        bottom.linkTo(headImgV.bottom)
                    }
                    .padding(end = 8.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.clickable {
                        // The row is clickable for guests too, but the click does nothing unless
                        // the user is signed in.
                        if (!isGuest){
                            showNicknameEditedDialog()
                        }
                    }
                ) {
                    Text(
                        text = nickName,
                        modifier = Modifier.wrapContentWidth(),
                        style = interMedium.copy(appColor.textMain, 18.sp),
                        textAlign = TextAlign.Center,
                    )
                    // The edit icon appears only when the click can actually open the dialog.
                    if (!isGuest){
                        Image(
                            painter = painterResource(R.drawable.user_icon_edit),
                            contentDescription = stringResource(R.string.accessibility_go_edit),
                            modifier = Modifier.size(16.dp)
                        )
                    }
                }
            }
        }
    }

    @Composable
    private fun ItemView(
        name: String,
        showArrow: Boolean = false,
        onClick: () -> Unit
    ){
        // Shared row style: 64 dp tall, full width, white with 8 dp corners, text filling the
        // space left of the optional arrow.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp)
                .clickable { onClick() }
                .background(appColor.whiteBackgroundColor, RoundedCornerShape(8.dp))
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = name,
                style = interRegular.copy(color = appColor.textMain, fontSize = 16.sp),
                modifier = Modifier.weight(1f)
            )
            if (showArrow) {
                Image(
                    painter = painterResource(R.drawable.ic_theme_right_arrow_20dp),
                    contentDescription = "",
                    colorFilter = ColorFilter.tint(appColor.textMain)
                )
            }
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun BottomView(
        isGuest: Boolean
    ){
        if (!isGuest){
            // Signed-in users only. It runs the same logout, close-all and sign-in sequence as the
            // delete-account observer.
            CommonButton(
                clickCallback = {
                    userRepository.logout()
                    AppManager.finishAllActivity()
                    go(this@ProfileActivity, "/signin/SigninStartActivity")
                },
                modifier = Modifier.background(appColor.whiteBackgroundColor, RoundedCornerShape(50)),
                text = stringResource(R.string.me_log_out),
                textColor = Color(0xFFFF9C57)
            )
            HeightSpace(20.dp)
        }
        // Delete account is offered to guests as well as signed-in users.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ){
            Text(
                text = stringResource(R.string.me_delete_account),
                style = interMedium.copy(appColor.textMain50t, 14.sp),
                textDecoration = TextDecoration.Underline,
                modifier = Modifier.clickable {
                    showDeleteAccountDialog()
                })
        }
    }
    /**
     * State is reloaded on every resume. Changes made on other screens, such as linking an account
     * from the guest button, show up when the user returns.
     */
    override fun onResume() {
        super.onResume()
        refreshUI()
        viewModel.getAnniversary()
    }

    internal fun refreshUI(){
        // Copies the repository values into state at each call. A null email becomes an empty
        // string, which ContentView treats as no email.
        localIsGuest.value = userRepository.isGuest
        localAvatarUrl.value = userRepository.avatarAddress
        localNickName.value = userRepository.nickname
        localEmailAddress.value = userRepository.email ?: ""
    }

    override fun registerObserver(savedInstanceState: Bundle?) {
        // Progress dialog and error handling are tied to the view model before the delete observer
        // is added, so a delete request shows both.
        registerDialogProgress(this, viewModel)
        registerProgressErrorHandler(this, viewModel)

        // Fires when the delete request reports back. Logout comes first, then every activity is
        // closed, then the sign-in route opens.
        viewModel.deleteAccount.observe(this) {
            viewModel.progressRequest.requestWithProgress(this) {
                userRepository.logout()
                AppManager.finishAllActivity()
                go(this@ProfileActivity, "/signin/SigninStartActivity")
            }
        }
    }

    internal fun showNicknameEditedDialog(){
        val nicknameEditedDialog = NicknameEditedDialog()
        val args = Bundle()
        // The dialog gets the current nickname under oldNameKey; a null nickname is sent as an
        // empty string.
        args.putString("oldNameKey", userRepository.nickname ?: "")
        nicknameEditedDialog.arguments = args
        nicknameEditedDialog.showForResult(supportFragmentManager) { requestCode, resultCode, data ->
            if (resultCode == NicknameEditedDialog.CONFIRM_NAME_RESPONSE_CODE){
                // A missing confirmName extra gives an empty name, which is still saved.
                val newName: String = data?.getStringExtra("confirmName") ?: ""
                // With no user model loaded, the confirmed name is dropped and nothing is sent.
                userRepository.userModel?.let {
                    val oldNickname: String = it.nickname ?: ""
                    it.nickname = newName
                    // Analytics never gets an empty nickname: a name of "" is traced as
                    // AnonymousBU.
                    if (newName.isNotEmpty()){
                        SensorsDataManager.getInstance().traceUserProperty("nickname", newName)
                    } else {
                        SensorsDataManager.getInstance().traceUserProperty("nickname", "AnonymousBU")
                    }
                    SensorsDataManager.getInstance().track("SaveNickName", mapOf("source" to "Me"))
                    // The model already holds newName when the request starts. The first callback
                    // puts oldNickname back, and the second updates the screen, so the displayed
                    // name only changes when that callback runs.
                    viewModel.updateUser(it,
                        { _ ->
                            it.nickname = oldNickname
                        },
                        {
                            localNickName.value = newName
                        })
                }
            }
        }
    }

    private lateinit var openCameraLauncher: ActivityResultLauncher<Intent>
    private lateinit var pickSingleMediaLauncher: ActivityResultLauncher<Intent>
    private lateinit var clipPictureLauncher: ActivityResultLauncher<Intent>
    private var cameraPhoto: Photo? = null
    /**
     * AndroidX only accepts launcher registration before the activity is started, so all three
     * launchers are set up here and only launched later from click paths.
     */
    override fun initData(savedInstanceState: Bundle?) {
        pickSingleMediaLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if(result.resultCode == Activity.RESULT_OK){
                // Turns the URI returned by the system photo picker into a file path for the crop
                // screen.
                val filePath: String = PictureFileUtils.getPath(this, result.data?.data)
                goToClipPicture(filePath)
            }
        }
        // A camera intent with EXTRA_OUTPUT writes the image to the given URI, so the path comes
        // from cameraPhoto, saved before launch, and not from the result intent.
        openCameraLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if(result.resultCode == Activity.RESULT_OK && cameraPhoto != null){
                val path = cameraPhoto?.path
                if(!path.isNullOrEmpty()){
                    goToClipPicture(path)
                }
            }
        }
        // Last step of every avatar path: camera, system picker and gallery all finish by
        // launching this crop screen.
        clipPictureLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if(result.resultCode == Activity.RESULT_OK){
                val data = result.data
                // The crop screen returns its saved image path under RESULT_DATA; a missing value
                // leaves the avatar unchanged.
                val resultData = data?.getStringExtra("RESULT_DATA")
                if (resultData != null){
                    userRepository.userModel?.let {
                        // Same pattern as the nickname edit: the model changes at once, the first
                        // callback restores oldAvatarAddress, and AvatarUpdateSuccess handles the
                        // success side.
                        val oldAvatarAddress = it.avatarAddress
                        it.avatarAddress = resultData
                        viewModel.updateUser(
                            it,
                            { _ ->
                                it.avatarAddress = oldAvatarAddress
                            },
                            AvatarUpdateSuccess(this, resultData)
                        )
                    }
                }
            }
        }
    }

    override fun getScreenName(): String {
        return "CR_个人中心页"
    }

    /**
     * A denied permission in either branch ends the flow without any message.
     */
    internal fun showChoosePhoto(){
        showChoosePhotoDialog(this, { // 拍照
            requestCameraPermission(this) { isGranted, _, _ ->
                if(isGranted){
                    // If openCamera returns null, no camera is launched and cameraPhoto keeps its
                    // earlier value.
                    GetPhotoHelper.openCamera(this@ProfileActivity)?.let {
                        cameraPhoto = it
                        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, it.uri)
                        openCameraLauncher.launch(takePictureIntent)
                    }
                }
            }
        }, { // 打开相册
            requestGalleryPermission(this) { isGranted, _, _ ->
                if(isGranted){
                    // Android 13 and later use the system photo picker through
                    // pickSingleMediaLauncher; older versions use the PictureSelector gallery.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                        val intent = Intent(MediaStore.ACTION_PICK_IMAGES)
                        pickSingleMediaLauncher.launch(intent)
                    } else {
                        showAlbum()
                    }
                }
            }
        })
    }

    private fun showAlbum(){
        PictureSelectorHelper.openGallery(
            this@ProfileActivity,
            false,
            object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // Only the first selected item is used; an empty list or a cancel leaves the
                    // avatar as it is.
                    if (!result.isEmpty()) {
                        val media = result[0]
                        val path = media.realPath
                        goToClipPicture(path)
                    }
                }

                override fun onCancel() {
                }
            })
    }

    private fun goToClipPicture(filePath: String){
        val intent = Intent(this, FeoClipPictureActivity::class.java)
        // The crop screen reads the source image from clip_img_path and writes the cropped image
        // to a temporary path from ScopeStorage.
        intent.putExtra("clip_img_path", filePath)
        intent.putExtra("save_img_path", ScopeStorage.getTempImagePath(this))
        clipPictureLauncher.launch(intent)
    }

    private fun showDeleteAccountDialog(){
        val dialog = DeleteAccountDialog()
        // The dialog result arrives later in this callback; any result code other than 1000 leaves
        // the account untouched.
        dialog.showForResult(supportFragmentManager){ requestCode, resultCode, data ->
            // 1000: account deletion confirmed in the dialog
            if(resultCode == 1000){
                viewModel.deleteAccount()
                SensorsUtil.traceEvent("ClickDeleteConfirm", "source" to "SecurityReminder")
            }
        }
        // The exposure event is traced each time the dialog is opened, whatever the user then
        // chooses.
        SensorsUtil.traceEvent("DeleteAccountNumberExpo", "source" to "SecurityReminder")
    }
}
