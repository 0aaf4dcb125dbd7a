/*
 * Runs a multi-step sign-in screen in Compose, where one Mode state value decides which form is
 * shown, what the main button says and which view-model call it makes. Forward steps come from
 * view-model results: an observer pushes the current mode onto modeStack and switches mode. The
 * back dispatcher pops that stack, and finishes the activity once it is empty. The input fields
 * are mutableStateOf values shared by the composables and onButtonClick, so verifyInput re-runs on
 * each recomposition. doOnContentView sets things up first: it picks the start mode from the last
 * logout record, registers the country-code picker and sets the default country code.
 */
package com.miratec.signin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.miratec.base.theme.AppTheme
import com.miratec.base.theme.LocalPreview
import com.miratec.base.theme.appColor
import com.miratec.base.user.UserRepository
import com.miratec.common.const_.CommonConst
import com.miratec.common.exceptionhandler.registerProgressErrorHandler
import com.miratec.mmkv.DefaultMMKVManager
import com.miratec.signin.composeview.SigninAnimatedView
import com.miratec.signin.composeview.verifyEmailFormat
import com.miratec.signin.composeview.verifyPhoneFormat
import com.miratec.signin.country.CountryCodeList
import com.miratec.signin.viewmodels.SignInViewModel
import com.miratec.util.CommonUtil.isChinese
import com.miratec.util.CommonUtil.isGooglePlayChannel
import com.miratec.util.CommonUtil.isPassword
import com.miratec.widgets.keyboard.ImeHeightObserve
import com.miratec.widgets.request.registerDialogProgress
import dagger.hilt.android.AndroidEntryPoint
import java.util.LinkedList
import java.util.Locale
import javax.inject.Inject

/**
 * Hilt supplies userRepository, and viewModel is created lazily through viewModels() the first
 * time it is read.
 */
@AndroidEntryPoint
class SigninComposeActivity : Hilt_SigninComposeActivity() {

  /**
   * Renders GetForeground inside AppTheme(true) for the design-time preview, reading the same
   * activity state fields as the real screen.
   */
  @Preview
  @Composable
  fun preview() {
    AppTheme(true) {
      GetForeground()
    }
  }

  /**
   * Assigned only in doOnContentView; reading it before then throws
   * UninitializedPropertyAccessException.
   */
  lateinit var countryCodeLaunch: ActivityResultLauncher<Intent>
  @Inject
  lateinit var userRepository: UserRepository

  /**
   * Each value is one screen step. Only the six modes listed in isMainButtonVisible show the main
   * button. The ACCOUNT_EXIST, ACCOUNT_NOT_FOUND and EMAIL_VERIFY modes are reached here only
   * through the view-model observers.
   */
  enum class Mode {
    EMAIL_LOGIN, EMAIL_REGISTER, PHONE_LOGIN, EMAIL_ACCOUNT_EXIST, PHONE_ACCOUNT_EXIST, EMAIL_ACCOUNT_NOT_FOUND, PHONE_ACCOUNT_NOT_FOUND,
    RESET_PASSWORD, EMAIL_VERIFY, EMAIL_FIND_PASSWORD, PHONE_FIND_PASSWORD, EMAIL_BIND
  }

  // 当前登录模式
  var mode = mutableStateOf(Mode.EMAIL_LOGIN)
  /**
   * Plain field, not snapshot state, so it is picked up by whichever recomposition the next mode
   * change causes. It is true only when the back handler pops a mode, and false for every forward
   * change.
   */
  var animationLTR = false
  /**
   * Pushes happen only in the observers, just before a switch. onSwitchSignInTypeClick does not
   * push, so back does not undo a switch between email and phone login.
   */
  val modeStack = LinkedList<Mode>() // 记录当前已进入的mode，返回时出栈

  // 国家代码
  var countryCode = mutableStateOf(0)
  /**
   * Kept as text and converted with toLong only when a request is made.
   */
  var phoneNo = mutableStateOf("")

  var email = mutableStateOf("")
  var password = mutableStateOf("")
  var smsCode = mutableStateOf("")

  /**
   * Gates the main button in EMAIL_LOGIN, PHONE_LOGIN and EMAIL_REGISTER, except in previews and
   * on the Google Play channel.
   */
  var checked = mutableStateOf(false)

  internal val viewModel: SignInViewModel by viewModels()
  /**
   * The picker launcher is registered here, during setup, because registerForActivityResult must
   * be called before the activity reaches STARTED. setDefaultCode runs last, so the stored or
   * locale country overrides the initial 0.
   */
  override fun doOnContentView() {
    initLoginTypeUI()
    countryCodeLaunch =
      registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
          // A missing extra or null data falls back to 86. Any result other than RESULT_OK leaves
          // countryCode unchanged.
          val code = it?.data?.getIntExtra(CommonConst.COUNTRY_CODE, 86) ?: 86
          countryCode.value = code
        }
      }
    setDefaultCode()
  }

  private fun initLoginTypeUI() {
    val email = userRepository.userLogoutRecord?.email
    val phone = userRepository.userLogoutRecord?.phoneNo ?: 0L
    if (!email.isNullOrEmpty() || (phone <= 0 && !isChinese())) {
      mode.value = Mode.EMAIL_LOGIN
      if (email != null) {
        this.email.value = email
      }
    } else {
      mode.value = Mode.PHONE_LOGIN
      if (phone > 0) {
        phoneNo.value = phone.toString()
      }
    }
  }

  /**
   * Binds the progress dialog and error handling to viewModel, then wires back navigation and the
   * four result observers that drive mode changes.
   */
  override fun registerObserver(savedInstanceState: Bundle?) {
    registerDialogProgress(this,viewModel)
    registerProgressErrorHandler(this,viewModel)
    onBackPressedDispatcher.addCallback {
      // 处理返回
      if (modeStack.isNotEmpty()) {
        setMode(modeStack.pop(), true)
      } else {
        finish()
      }
    }
    // The mode check keeps a repeated true from pushing EMAIL_VERIFY on top of itself.
    viewModel.verifyEmailSent.observe(this) {
      if (it && mode.value != Mode.EMAIL_VERIFY) {
        modeStack.push(mode.value)
        setMode(Mode.EMAIL_VERIFY)
      }
    }
    // Entering RESET_PASSWORD also asks for an SMS code. If phoneNo does not parse as a Long, the
    // exception is caught, no code is requested and the screen still switches.
    viewModel.verifyPhoneExist.observe(this) {
      if (it && mode.value != Mode.RESET_PASSWORD) {
        modeStack.push(mode.value)
        setMode(Mode.RESET_PASSWORD)
        try {
          viewModel.sendSmsCode(countryCode.value, phoneNo.value.toLong())
        } catch (e: Exception) {
        }
      }
    }
    // The three email input modes lead to EMAIL_ACCOUNT_NOT_FOUND. Any other mode, such as
    // PHONE_LOGIN or PHONE_FIND_PASSWORD, leads to PHONE_ACCOUNT_NOT_FOUND. The current mode is
    // pushed first, so back returns to it.
    viewModel.notFoundUser.observe(this) {
      if (it) {
        modeStack.push(mode.value)
        if (mode.value != Mode.EMAIL_LOGIN && mode.value != Mode.EMAIL_REGISTER && mode.value != Mode.EMAIL_FIND_PASSWORD) {
          setMode(Mode.PHONE_ACCOUNT_NOT_FOUND)
        } else {
          setMode(Mode.EMAIL_ACCOUNT_NOT_FOUND)
        }
      }
    }
    // Only EMAIL_REGISTER leads to EMAIL_ACCOUNT_EXIST; every other mode, EMAIL_LOGIN included,
    // leads to PHONE_ACCOUNT_EXIST.
    viewModel.existedUser.observe(this) {
      if (it) {
        modeStack.push(mode.value)
        if (mode.value == Mode.EMAIL_REGISTER) {
          setMode(Mode.EMAIL_ACCOUNT_EXIST)
        } else {
          setMode(Mode.PHONE_ACCOUNT_EXIST)
        }
      }
    }
  }

  /**
   * animationLTR is written before mode so the direction is already set when the mode change
   * triggers recomposition.
   */
  fun setMode(targetMode: Mode, ltr: Boolean = false) {
    animationLTR = ltr
    mode.value = targetMode
  }

  /**
   * Tapping any empty area hides the soft keyboard with no ripple. Status and navigation bar
   * spacers pad the top and bottom, and the ConstraintLayout between them takes the remaining
   * height.
   */
  @Composable
  override fun GetForeground() {
    val controller = LocalSoftwareKeyboardController.current

    Surface(modifier = Modifier
      .clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
      ) {
        controller?.hide()
      }, color = appColor.normalBackgroundColor) {
      Column {
        Spacer(modifier = Modifier.windowInsetsTopHeight(WindowInsets.statusBars))
        ConstraintLayout(
          modifier = Modifier.weight(1f)
        ) {
          val (header, layout) = createRefs()
          // The close control appears only on the two start modes, EMAIL_LOGIN and PHONE_LOGIN.
          SigninLoginWithBack({ finish() }, closeable = mode.value == Mode.EMAIL_LOGIN || mode.value == Mode.PHONE_LOGIN,
            isChinese = isChinese(),
            onSwitchSignInTypeClick = {
              val destMode =
                if (mode.value == Mode.EMAIL_LOGIN || mode.value == Mode.EMAIL_REGISTER) {
                  // From EMAIL_LOGIN or EMAIL_REGISTER this goes to PHONE_LOGIN; from any other
                  // mode it goes to EMAIL_LOGIN.
                  Mode.PHONE_LOGIN
                } else {
                  Mode.EMAIL_LOGIN
                }
              setMode(destMode)
            },
            mode = mode.value,
            modifier = Modifier.constrainAs(header) {
              top.linkTo(parent.top)
              start.linkTo(parent.start)
              end.linkTo(parent.end)
              width = Dimension.fillToConstraints
            })
          SigninConstraintLayout(this@SigninComposeActivity,
            Modifier.constrainAs(layout) {
              top.linkTo(header.bottom)
              bottom.linkTo(parent.bottom)
              start.linkTo(parent.start)
              end.linkTo(parent.end)
              // Stretches the body between the header's bottom and the parent's bottom.
              height = Dimension.fillToConstraints
            })
        }
        Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
      }

    }
  }

  @Composable
  fun SigninLayout(modifier: Modifier) {
    // The main button's visibility and the 22dp side padding are applied here; the button width in
    // SigninButton subtracts the same 44dp in total.
    SigninAnimatedView(
      isMainButtonVisible(),
      0,
      modifier.padding(horizontal = 22.dp), left2right = animationLTR, contentView = {
        val imeHeight by ImeHeightObserve()
        val isVisible by remember {
          // derivedStateOf changes only when the keyboard crosses zero height, so SigninButton
          // recomposes on show and hide, not on every height change.
          derivedStateOf {
            imeHeight > 0
          }
        }
        Column(
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.Start,
          modifier = Modifier
        ) {
          val configuration = LocalConfiguration.current
          SigninButton(Modifier.align(Alignment.End), isVisible)

          val statusBars = WindowInsets.statusBars
          var _height by remember {
            mutableStateOf(0)
          }
          Spacer(modifier = Modifier
            .layout { m, constraints ->
              val top = statusBars.getTop(this)
              val placeable = m.measure(constraints)
              layout(placeable.width, placeable.height) {
                // Lifts the spacer by the status-bar inset unless the inset is taller than the
                // spacer. Example: height 60 with inset 24 places it at -24, while inset 80 places
                // it at 0.
                placeable.placeRelative(0, if (top > placeable.height) 0 else -top)
              }
            }
            .onGloballyPositioned {
              // _height keeps the largest height measured so far and never shrinks.
              if (it.size.height > _height) {
                _height = it.size.height
              }
            }
          )


        }
      })
  }

  @Composable
  private fun SigninButton(modifier: Modifier, isKeyboardShow: Boolean) {
    // Example: valid EMAIL_LOGIN input with checked false is disabled outside the Play channel and
    // enabled on it. Valid EMAIL_FIND_PASSWORD input is enabled either way, because checked only
    // applies to the login and register modes.
    val enableClick = if (LocalPreview.current ||
      isGooglePlayChannel(this)
    ) {
      verifyInput()
    } else {
      if (verifyInput() && (!(mode.value == Mode.EMAIL_LOGIN || mode.value == Mode.PHONE_LOGIN || mode.value == Mode.EMAIL_REGISTER) ||
          checked.value)
      ) {
        true
      } else {
        false
      }
    }
    val configuration = LocalConfiguration.current
    // 50dp while the keyboard shows, otherwise screen width minus 44dp; a 360dp screen gives
    // 316dp. Shrinking waits 100ms, matching the delayed label fade-out and icon fade-in.
    val buttonWidth by animateDpAsState(
      if (isKeyboardShow) 50.dp else (configuration.screenWidthDp - 44).dp,
      tween(delayMillis = if (isKeyboardShow) 100 else 0)
    )
    Box(modifier = modifier
      .width(buttonWidth)
      .clip(RoundedCornerShape(50))
      .height(50.dp)
      .background(
        if (enableClick) appColor.themeColor else colorResource(R.color.button_disable),
        RoundedCornerShape(50)
      )
      .clickable(enabled = enableClick) {
        // The same handler runs whether the label or the keyboard icon is showing; only the
        // content swaps.
        onButtonClick()
      }, contentAlignment = Alignment.Center) {
       AnimatedVisibility(visible = !isKeyboardShow, enter = fadeIn(), exit = fadeOut(tween(delayMillis = 100))) {
        Text(
          text = stringResource(getNextButtonRes()),
          color = appColor.white,
          fontSize = 15.sp,
          fontWeight = FontWeight.Bold
        )
      }
      AnimatedVisibility(visible = isKeyboardShow, enter = fadeIn(tween(delayMillis = 100)), exit = fadeOut()) {
        // icon_keyboard_down
        Icon(painter = painterResource(id = R.drawable.icon_keyboard_down),
          contentDescription = "",
          modifier = Modifier
            .padding(5.dp)
            .size(28.dp),
        )
      }
    }
  }

  /**
   * Every mode not listed here, including EMAIL_BIND and the result screens, hides the main
   * button.
   */
  private fun isMainButtonVisible(): Boolean {
    return when (mode.value) {
      Mode.EMAIL_REGISTER -> true
      Mode.EMAIL_LOGIN -> true
      Mode.PHONE_LOGIN -> true
      Mode.EMAIL_FIND_PASSWORD -> true
      Mode.PHONE_FIND_PASSWORD -> true
      Mode.RESET_PASSWORD -> true
      else -> false
    }
  }

  private fun verifyInput(): Boolean {
    return when (mode.value) {
      Mode.EMAIL_REGISTER -> {
        verifyEmailFormat(email.value) && isPassword(password.value)
      }
      Mode.EMAIL_LOGIN -> {
        verifyEmailFormat(email.value) && isPassword(password.value)
      }
      Mode.PHONE_LOGIN -> {
        verifyPhoneFormat(countryCode.value, phoneNo.value) && isPassword(password.value)
      }
      Mode.EMAIL_ACCOUNT_EXIST -> {
        true
      }
      Mode.PHONE_ACCOUNT_EXIST -> {
        true
      }
      Mode.EMAIL_ACCOUNT_NOT_FOUND -> true
      Mode.PHONE_ACCOUNT_NOT_FOUND -> true
      // Needs a valid password and a non-empty SMS code; the code's digits are not checked until
      // onButtonClick parses them.
      Mode.RESET_PASSWORD -> isPassword(password.value) && smsCode.value.isNullOrEmpty().not()
      Mode.EMAIL_VERIFY -> true
      Mode.EMAIL_FIND_PASSWORD -> {
        verifyEmailFormat(email.value)
      }
      Mode.PHONE_FIND_PASSWORD -> {
        verifyPhoneFormat(countryCode.value, phoneNo.value)
      }
      else -> true
    }
  }

  /**
   * Both login modes use the log-in label, register has its own, and every other mode shows
   * "next".
   */
  private fun getNextButtonRes(): Int {
    return when (mode.value) {
      Mode.EMAIL_REGISTER -> R.string.common_sign_up_with_phone_title
      Mode.EMAIL_LOGIN -> R.string.common_log_in
      Mode.PHONE_LOGIN -> R.string.common_log_in
      else -> R.string.common_next
    }
  }

  /**
   * initCountryJson must run first, because the loop dereferences countryChildList with !!.
   * Example: nothing stored and locale country "fr" gives "FR", which is saved and matched by id.
   * If no entry has that id, countryCode keeps its earlier value. An empty stored string gives 86.
   */
  private fun setDefaultCode() {
    CountryCodeList.initCountryJson(this, isChinese())
    val countryCodeCountry = DefaultMMKVManager.INSTANCE
      .getString("CountryCodeCountry", Locale.getDefault().country.uppercase(Locale.ROOT))
    if (TextUtils.isEmpty(countryCodeCountry)) {
      countryCode.value = 86
      return
    }
    DefaultMMKVManager.INSTANCE.put("CountryCodeCountry", countryCodeCountry)
    for (i in 0 until CountryCodeList.countryChildList!!.size) {
      if (CountryCodeList.countryChildList!![i].id == countryCodeCountry) {
        countryCode.value = CountryCodeList.countryChildList!![i].code
        return
      }
    }
  }

  /**
   * Result screens such as EMAIL_ACCOUNT_EXIST and ACCOUNT_NOT_FOUND do nothing here; they move on
   * through other controls or through back.
   */
  private fun onButtonClick() {
    when (mode.value) {
      Mode.EMAIL_REGISTER -> {
        viewModel.registerWithEmail(email.value, password.value)
      }
      Mode.EMAIL_LOGIN -> {
        signinNormal()

      }
      Mode.PHONE_LOGIN -> {
        signinNormal()

      }
      Mode.EMAIL_FIND_PASSWORD -> {
        viewModel.verifyEmail(email.value)
      }
      Mode.PHONE_FIND_PASSWORD -> {
        viewModel.checkPhoneExist(countryCode.value, phoneNo.value.toLong())
      }
      Mode.EMAIL_ACCOUNT_EXIST -> {}
      Mode.PHONE_ACCOUNT_EXIST -> {}
      Mode.RESET_PASSWORD -> {
        // phoneNo.toLong and smsCode.toInt throw on text that is not numeric or is out of range;
        // the exception is printed and no request is sent.
        try {
          viewModel.verifyPhone(
            countryCode.value,
            phoneNo.value.toLong(),
            password.value,
            smsCode.value.toInt()
          )
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }
      Mode.EMAIL_ACCOUNT_NOT_FOUND, Mode.PHONE_ACCOUNT_NOT_FOUND -> {
      }
      else -> {}

    }
  }

  /**
   * Only the two login modes send a request; any other mode does nothing.
   */
  private fun signinNormal() {
    when (mode.value) {
      Mode.PHONE_LOGIN -> {
        viewModel.loginWithPhone(
          countryCode.value,
          phoneNo.value.toLong(),
          password.value
        )
      }
      Mode.EMAIL_LOGIN -> {
        viewModel.loginWithEmail(email.value, password.value)
      }
      else -> {}
    }
  }

}
