/*
 * Decides where the app goes after launch, and shows a cached splash ad when a valid one exists.
 * initView starts the SDK components and stores any pair code found in a VIEW deep link. A user
 * with userId above zero is then logged into IM and either sees the ad or is routed on; everyone
 * else goes to sign-in after MIN_SHOW_TIME. tryJumpToMainPage picks the next route and first hands
 * any stored pair code to pairCode. When pairing succeeds, getPairInfo refreshes the partner data
 * into partnerInfo and the binding repository.
 */
package com.miratec.signin

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.widget.RelativeLayout
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.progressRequest
import androidx.lifecycle.request.DataLoadState
import androidx.startup.AppInitializer
import cn.belvatix.be.model.Ad
import cn.belvatix.be.model.paired.PairCodeInfo
import com.adjust.sdk.Adjust
import com.miratec.base.BaseApplication
import com.miratec.base.user.UserBindingRepository
import com.miratec.base.user.UserRepository
import com.miratec.calrovik.pair.api.PairPartnerRepository
import com.miratec.common.AdjustInitializer
import com.miratec.common.BuglyInitializer
import com.miratec.common.SensorsInitializer
import com.miratec.common.exceptionhandler.NetworkExceptionHandler
import com.miratec.common.tencentim.ToolTIM
import com.miratec.common.util.LinkManager
import com.miratec.common.util.countdown
import com.miratec.common.util.go
import com.miratec.common.util.launchWithCatch
import com.miratec.common.util.ScreenUtils
import com.miratec.mmkv.DefaultMMKVManager
import com.miratec.sensor.SensorsDataManager
import com.miratec.sensor.SensorsUtil
import com.miratec.signin.const_.SigninConst
import com.miratec.signin.databinding.ActivitySplashBinding
import com.miratec.user.LoginScope
import com.miratec.user.di.UserProviderHelper
import com.miratec.util.GsonUtil
import com.miratec.util.time.TimeUtil
import com.miratec.util.toast
import com.miratec.util.view.click
import com.miratec.util.view.setImageUrl
import com.belvatix.android.common_network.vm.NetWorkException
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * 启动页，有缓存的开屏广告时显示广告
 */
@AndroidEntryPoint
class SplashStartActivity : Hilt_SplashStartActivity<ActivitySplashBinding>() {

    /**
     * Starts as loading; getPairInfo later writes loading, then success or failure into it.
     */
    private val partnerInfo = MutableStateFlow<DataLoadState<PairCodeInfo>>(DataLoadState.loading())

    companion object {
        // Milliseconds; goToNextWithMinTime waits this long before navigating.
        private const val MIN_SHOW_TIME = 1000L //启动页最短显示时间
        // The ad link is appended to this prefix, so show counts are kept per link; a link "x"
        // gives the key "key_ad_show_times_x".
        const val keyShowTime = "key_ad_show_times_" //广告显示次数缓存key

        // Holds the pair code taken from a deep link until pairing succeeds, or until the user is
        // found to have a partner already; both cases reset it to an empty string.
        private const val PAIR_CODE_FORM_SHARE = "pair_code_form_share"

    }

    @Inject
    lateinit var pairRepo: PairPartnerRepository

    @Inject
    lateinit var userBindingRepository: UserBindingRepository

    @Inject
    lateinit var userRepository: UserRepository



    override fun doOnContentView() {
        super.doOnContentView()
        installSplashScreen()
        // Hands the launch intent's URI to Adjust; onNewIntent does the same for intents delivered
        // to the running activity.
        Adjust.appWillOpenUrl(getIntent().getData(), getApplicationContext())
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Adjust.appWillOpenUrl(intent.getData(), applicationContext)
    }

    /**
     * 初始化界面数据源
     */
    override fun initData(savedInstanceState: Bundle?) {
        //标记APP冷启动
        BaseApplication.getInstance().appStart = true
        //启动APP埋点
        SensorsUtil.reportAppStart()
    }

    /**
     * 初始化界面View或其他操作
     */
    override fun initView(savedInstanceState: Bundle?) {

        // The three components start before the IM login, ad handling and routing below.
        initSDK()

        // The code is stored before any routing so that tryJumpToMainPage can read it back.
        getPairCodeFromAdjust()

        // A userId above zero counts as signed in; the sign-in branch never reads the stored pair
        // code here.
        if (userRepository.userId > 0) {
            //登录腾讯IM
            ToolTIM.loginTIM(this, userRepository.userId)

            //读取缓存的启动广告
            val ad = getSplashAdFromCache() //启动图
            if (ad != null) {
                setAdDisplay(ad)
            } else {
                //没有可用的广告缓存
                tryJumpToMainPage()
            }
        } else {
            //去登录页面
            goToNextWithMinTime("/signin/SigninStartActivity")
        }
    }

    /**
     * 从深度链接中读取配对码并缓存
     */
    private fun getPairCodeFromAdjust() {
        // Only ACTION_VIEW intents that carry data are inspected.
        intent?.takeIf { it.action == Intent.ACTION_VIEW }?.data?.let {
            // The capture stops at the next & or ?, so a query "?paircode=AB12&x=1" yields "AB12";
            // "paircode=&" yields an empty string, which is stored but later ignored.
            val match = "paircode=([^&?]*)".toRegex().find(it.toString())
            val pairCode = match?.groups?.get(1)?.value
            pairCode?.let {
                DefaultMMKVManager.INSTANCE.put(PAIR_CODE_FORM_SHARE, it)
            }
        }
    }

    /**
     * 获得广告缓存信息
     */
    private fun getSplashAdFromCache(): Ad? {
        // Both values are Ints from the same TimeUtil conversion; once the current value passes
        // the stored expiry no ad is used, and an unset expiry of 0 means any positive current
        // time counts as expired.
        val expireTime: Int = userBindingRepository.getIntState("key_ad_time_cache", 0)
        val currentTime: Int = TimeUtil.getTimestamp(System.currentTimeMillis())
        if (currentTime > expireTime) {
            return null
        }
        val splashAdJson: String? = userBindingRepository.getStringState("key_ad_content_cache", "")
        // An empty or null cache means no ad.
        if (!TextUtils.isEmpty(splashAdJson)) {
            return GsonUtil.getGson().fromJson(splashAdJson, Ad::class.java)
        }
        return null
    }

    private fun goToNextWithMinTime(path: String) {
        // lifecycleScope cancels this coroutine if the activity is destroyed during the delay, so
        // no navigation happens in that case.
        lifecycleScope.launch {
            delay(MIN_SHOW_TIME)
            go(path)
            this@SplashStartActivity.finish()
        }
    }

    /**
     * 设置广告图View属性
     */
    private fun setAdDisplay(ad: Ad) {
        val maxTime: Int = ad.displayTimes
        // A display limit of zero or less means the ad is never shown.
        if (maxTime <= 0) {
            tryJumpToMainPage()
            return
        }
        val showTime: Int = userBindingRepository.getIntState(keyShowTime + ad.link, 0)
        // With displayTimes 3 and a stored count of 3, the ad is skipped and routing continues.
        if (showTime >= maxTime) {
            tryJumpToMainPage()
            return
        }

        //设置点击事件
        binding.ivAdv.click {
            val adLink = ad.link
            //先跳转到下一页面
            tryJumpToMainPage(false)
            val link = ad.link
            if (link?.isNotEmpty() == true) {
                //延迟处理广告链接
                LoginScope.launchWithCatch {
                    delay(500)
                    LinkManager.handleLink(adLink)
                }
            }

            SensorsUtil.traceEvent(
                "ClickOpenScreenAd",
                "type" to if (ad.activity) "Price" else "Normal",
                "advertisementId" to ad.id
            )
        }

        //显示图片次数
        userBindingRepository.saveState(keyShowTime + ad.link, showTime + 1)
        binding.ivAdv.isVisible = true
        binding.tvSkip.isVisible = true

        //设置高度
        (binding.tvSkip.layoutParams as RelativeLayout.LayoutParams)
            .topMargin = ScreenUtils.getStatusBarHeight(this) + (20 * Resources.getSystem().displayMetrics.density).toInt()
        //开始倒计时，
        startCount(ad.closeFlag, ad.duration)
        // The callback flag is true on a successful load, which reports exposure; a failed load
        // routes onward with the minimum display time.
        binding.ivAdv.setImageUrl(ad.imageUrl) {
            if (it) {
                SensorsUtil.traceEvent(
                    "OpenScreenAdExpo",
                    "type" to if (ad.activity) "Price" else "Normal",
                    "advertisementId" to ad.id
                )
            } else {
                tryJumpToMainPage()
            }
        }
    }

    private fun startCount(skipFlag: Boolean, duration: Int) {
        // Only with skipFlag does the label gain the skip text and a tap handler; otherwise it
        // shows plain seconds, such as "5 s" for a duration of 5.
        if (skipFlag) {
            binding.tvSkip.text = getString(R.string.lhtest_button_skip) + duration + " s"
            binding.tvSkip.click {
                tryJumpToMainPage(false)
            }
        } else {
            binding.tvSkip.text = "$duration s"
        }

        // Each tick rewrites the label with the value passed in. On completion the label reads
        // zero and the user is routed on without the minimum display time, just as with a tap or a
        // skip.
        lifecycleScope.countdown(duration, onTick = {
            if (skipFlag) {
                binding.tvSkip.text = getString(R.string.lhtest_button_skip) + it + " s"
            } else {
                binding.tvSkip.text = "$it s"
            }
        }, onComplete = {
            if (skipFlag) {
                binding.tvSkip.text = getString(R.string.lhtest_button_skip) + "0" + " s"
            } else {
                binding.tvSkip.text = "0 s"
            }
            tryJumpToMainPage(false)

        })
    }

    /**
     * Each component is started through AppInitializer with this activity as context.
     */
    private fun initSDK() {
        AppInitializer.getInstance(this).initializeComponent(BuglyInitializer::class.java)
        AppInitializer.getInstance(this).initializeComponent(SensorsInitializer::class.java)
        AppInitializer.getInstance(this).initializeComponent(AdjustInitializer::class.java)
    }

    /**
     * 设置跳转页面，返回值为是否为prime 用户
     * minTime 为 true 时保证启动页最短显示时间
     */
    fun tryJumpToMainPage(minTime: Boolean = true): Boolean {

        // Prime users always go to MainActivity. A non-prime user with an incomplete profile goes
        // to info input; otherwise a stored "primelimitab" of "A" sends them to MainActivity, and
        // any other value, including the "Outsize" default, sends them to PrimeSignUpActivity.
        val next = if (!userRepository.isPrime()) {
            when {
                !SigninConst.isCompleteUserInfo() -> {
                    //首先去完善信息
                    "/signin/signin_register_input_info"
                }

                userBindingRepository.getStringState("primelimitab", "Outsize") == "A" -> {
                    //限制页面测试
                    "/app/MainActivity"
                }

                else -> {
                    //prime 页面
                    "/prime/PrimeSignUpActivity"
                }
            }
        } else {
            "/app/MainActivity"
        }

        // An absent or empty stored code does nothing. If the user already has a partner, the code
        // is cleared, and a toast and a failure event follow; otherwise pairing is attempted.
        val action = {
            (DefaultMMKVManager.INSTANCE.getString(PAIR_CODE_FORM_SHARE) ?: "")
                .let {
                    if (it.isNotEmpty()) {
                        if (userRepository.partnerUser != null) {
                            DefaultMMKVManager.INSTANCE.put(PAIR_CODE_FORM_SHARE, "")
                            toast(getString(R.string.user_already_paired_toast))
                            SensorsUtil.sensorConnectFailed(
                                "CopyCode",
                                "CurrentUserPaired"
                            )
                        } else {
                            pairCode(it)
                        }
                    }
                }
        }

        // Both branches run the pair-code action before navigating and differ only in whether the
        // minimum display time is kept.
        if (minTime) {
            action.invoke()
            goToNextWithMinTime(next)
        } else {
            action.invoke()
            go(next)
            finish()
        }

        // Prime status is read again for the return value rather than reused from the route
        // choice.
        return userRepository.isPrime()
    }

    private fun pairCode(pairCode: String) {
        //do pair
        progressRequest.requestWithProgress(
            Any(),
            false,
            interrupt = { err ->
                val exception = NetworkExceptionHandler.wrapperException(err)
                if (exception !is NetWorkException) {
                    false
                } else {
                    // Codes 20070 and 20071 each report an event, show a toast and return true;
                    // 20072 and all other codes only report an event and return false.
                    when (exception.errorCode) {
                        20070 -> {
                            SensorsUtil.sensorConnectFailed(
                                "ShareLink",
                                "CurrentUserPaired"
                            )
                            toast(R.string.user_already_paired_toast)
                            true
                        }

                        20071 -> {
                            //partner paired
                            SensorsUtil.sensorConnectFailed(
                                "ShareLink",
                                "PartnerUserPaired"
                            )
                            toast(R.string.partner_already_paired_toast)
                            true
                        }

                        20072 -> {
                            SensorsUtil.sensorConnectFailed(
                                "ShareLink",
                                "CodeNotExist"
                            )
                            false
                        }

                        else -> {
                            SensorsUtil.sensorConnectFailed(
                                "ShareLink",
                                "Other"
                            )
                            false
                        }
                    }

                }
            }
        ) {
            // The steps run in order: the tracking event, the pairing call, then getPairInfo,
            // which is reached only if pairByCode returns without throwing.
            SensorsDataManager.getInstance().track("ResponsePairing", mapOf("type" to "ClickUniversalLink"))
            pairRepo.pairByCode(pairCode)
            getPairInfo()
        }
    }

    private fun getPairInfo() {
        progressRequest.requestWithProgress(Any(), false, interrupt = {
            partnerInfo.value = DataLoadState.failure(it)
            false
        }) {
            // partnerInfo is reset to loading on every fetch, before the repository call.
            partnerInfo.value = DataLoadState.loading()
            val dataTmp = pairRepo.getPartnerInfo()
            userRepository.updatePartner(dataTmp.partnerUser)
            partnerInfo.value = DataLoadState.success(dataTmp)
            // The whole fetched object is stored as JSON under the "streak" key, whether or not a
            // partner is present.
            userBindingRepository.saveState("streak", GsonUtil.getGson().toJson(dataTmp))
            // Only a non-null partner counts as success; it records the success time and clears
            // the stored code, so later launches do not pair again.
            if (dataTmp.partnerUser != null) {
                SensorsDataManager.getInstance().track("ConnectSuccess", mapOf("source" to "UniversalLink"))
                UserProviderHelper.userBindingRepo.saveState("pair_success_timestamp", System.currentTimeMillis())
                DefaultMMKVManager.INSTANCE.put(PAIR_CODE_FORM_SHARE, "")
                toast(R.string.pair_success_toast)
            }

        }
    }

}
