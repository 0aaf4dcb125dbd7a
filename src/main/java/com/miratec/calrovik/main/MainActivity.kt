/*
 * Hosts the app's main screen: a ViewPager2 of four tab fragments, switched only by a bottom
 * navigation bar, plus a partner-connect banner and a red dot on the Discuss tab. MainTab ordinals
 * serve as pager positions and as child indexes of the navigation menu, so the fragment list, the
 * menu items and the enum must keep the same order. initView wires the pager, the navigation bar
 * and back handling, and initData starts user sync, reminders and pairing. onResume consumes
 * one-shot intent arguments. registerObserver links event-bus tags and events and ViewModel
 * LiveData to tab switches, pairing feedback and the red dot.
 */
package com.miratec.calrovik.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.calrovik.anniversary.viewmodel.CompleteProfileEvent
import com.calrovik.discuss.ui.ShowDiscussRedPointEvent
import com.drake.channel.receiveEvent
import com.drake.channel.receiveTag
import com.drake.channel.sendEvent
import com.drake.channel.sendTag
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.miratec.base.ARouterPath
import com.miratec.base.nonInteractClick
import com.miratec.base.user.UserBindingRepository
import com.miratec.base.user.UserRepository
import com.miratec.calrovik.databinding.ActivityMainBinding
import com.miratec.common.MainTab
import com.miratec.common.dialog.appdialog.GlobalCheckToast
import com.miratec.common.ui.FragmentSelectStateListener
import com.miratec.common.util.go
import com.miratec.common.util.CrashReportManager
import com.miratec.common.util.getStringArg
import com.miratec.common.util.launchWithCatch
import com.miratec.common.util.removeArg
import com.miratec.mmkv.DefaultMMKVManager
import com.miratec.reminder.ReminderHelper
import com.miratec.sensor.SensorsABTestResultUtils
import com.miratec.sensor.SensorsDataManager
import com.miratec.sensor.SensorsUtil
import com.miratec.sensor.propertyFastFetchABTest
import com.miratec.user.di.UserProviderHelper
import com.miratec.util.toast
import com.miratec.util.time.TimeUtil
import com.belvatix.android.tool.ToolView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import com.miratec.calrovik.R

/**
 * Routed screen whose injected repositories are read throughout, from crash reporting and banner
 * gating to pairing checks and reminder setup.
 */
@Route(path = ARouterPath.MainActivity)
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity<ActivityMainBinding>() {

    private val tag = "MainActivity, "

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var userBindingRepository: UserBindingRepository

    internal val viewModel: MainActivityViewModel by viewModels()

    /**
     * Time in milliseconds of the last back press that did not exit; starting at 0 makes the first
     * press only record a time.
     */
    private var lastBackPressed = 0L

    /**
     * Assigned in initData and used when coreDataReady emits true, so it must be set before that
     * LiveData delivers, or startCheck hits an uninitialized lateinit property.
     */
    private lateinit var globalToast: GlobalCheckToast

    /**
     * Stays null if the Discuss menu item is not found in initView, and then checkDiscussRedDot
     * does nothing.
     */
    private var discussDotView: View? = null

    /**
     * Created lazily on first use, which is initView, or the page callback if the pager reports a
     * selection then.
     */
    private val mainPagerAdapter: BasePagerAdapter by lazy { BasePagerAdapter(this) }

    private val vp2Callback = object : ViewPager2.OnPageChangeCallback() {
        // Gives a tab fragment that implements FragmentSelectStateListener its onSelect hook, but
        // only once it is attached to the activity.
        override fun onPageSelected(position: Int) {
            // Prefers the fragment the FragmentManager actually holds, which can differ from the
            // list entry after state restore.
            val fragment = mainPagerAdapter.getFragmentByPosition(position)
            if (fragment is FragmentSelectStateListener) {
                if (mainPagerAdapter.getFragmentByPosition(position)?.isAdded == true) {
                    fragment.onSelect()
                }
            }
        }
    }

    /**
     * Order matters here: the adapter is attached before its fragments are set, and the navigation
     * listener is bound after the list exists, so tab clicks always map to a filled pager.
     */
    override fun initView(savedInstanceState: Bundle?) {
        CrashReportManager.setUserId(userRepository.userId)
        viewModel.loginTIM()
        binding.vpMain.apply {
            // Swiping is disabled, so only the bottom navigation changes pages.
            isUserInputEnabled = false
            adapter = mainPagerAdapter
            // A limit of 5 is above the four pages, so every tab fragment is kept alive while
            // switching tabs.
            offscreenPageLimit = 5
        }
        binding.vpMain.registerOnPageChangeCallback(vp2Callback)
        // Clearing the tint list lets the menu icons draw in their own colours instead of the
        // default selected or unselected tint.
        binding.bnvMain.itemIconTintList = null
        mainPagerAdapter.setFragments(getFragments())
        bindNavigationAndViewPager()

        // 获取 BottomNavigationMenuView 和讨论tab
        val menuView = binding.bnvMain.getChildAt(0) as BottomNavigationMenuView
        // Uses the Discuss ordinal as the child index of the menu view, which holds only while
        // menu order matches MainTab.
        val itemView = menuView.getChildAt(MainTab.Discuss.ordinal) as? BottomNavigationItemView

        if (itemView != null) {
            // 动态加载小红点布局
            val dotLayout = LayoutInflater.from(this)
                .inflate(R.layout.ui_tab_red_dot, menuView, false)

            // 添加到BottomNavigationItemView
            itemView.addView(dotLayout)
            // Kept so that ShowDiscussRedPointEvent can toggle this dot later.
            discussDotView = dotLayout
        }
        // 一秒内连续两次返回才退出
        onBackPressedDispatcher.addCallback {
            // With this callback in place, back never falls through to the default finish. For
            // example, presses at 10,000 ms and 10,800 ms differ by 800 ms, so the activity
            // finishes. Presses at 10,000 ms and 11,500 ms differ by 1,500 ms, so only the time is
            // recorded.
            val now = System.currentTimeMillis()
            if (now - lastBackPressed > 1000) {
                lastBackPressed = now
                return@addCallback
            }
            finish()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewModel.syncCoreUserData()
        globalToast = GlobalCheckToast(this)
        viewModel.updateJGToken()

        // Any later "updateJGToken" tag re-runs the same token upload that was just done once
        // directly.
        receiveTag("updateJGToken"){
            viewModel.updateJGToken()
        }
        initReminder()
        // Runs after globalToast is created, so a pairing result arriving through the observer
        // finds the toast helper ready.
        checkPairCodeFromAdjust()
        getConvResultABTest()
    }

    override fun requestNetData() {
        viewModel.getAWSConfig()
    }

    private fun initReminder() {
        val reminderHelper = ReminderHelper()
        reminderHelper.openEverydayReminder(userBindingRepository, this)
    }

    /**
     * Runs on every resume, so each intent argument below is removed after use to keep it from
     * firing again on the next resume.
     */
    override fun onResume() {
        super.onResume()
        checkShowConnectBanner()
        getStringArg("goToHomeTab")?.let {
            // Forwards the tab name on the "goToHomeTab" channel, which registerObserver maps to a
            // menu item id.
            sendEvent(it, "goToHomeTab")
            removeArg("goToHomeTab")
        }
        getStringArg("fromReminder")?.let {
            removeArg("fromReminder")
            // Only the text "true", ignoring case, counts as a tap on the daily reminder push; any
            // other value is just removed.
            if (it.toBoolean()) {
                SensorsUtil.traceEvent(
                    "ClickPush",
                    "pushType" to "CalroVikLocalDailyPush",
                )
            }
        }
        // This argument carries a tab ordinal as text, not a name. performClick goes through the
        // navigation listener and so also switches the pager. Values matching no tab are ignored
        // but still removed.
        getStringArg("index")?.let {
            // 获取 BottomNavigationMenuView
            val menuView = binding.bnvMain.getChildAt(0) as BottomNavigationMenuView
            when (it) {
                MainTab.Today.ordinal.toString() -> menuView.getChildAt(MainTab.Today.ordinal).performClick()
                MainTab.Explore.ordinal.toString() -> menuView.getChildAt(MainTab.Explore.ordinal).performClick()
                MainTab.Discuss.ordinal.toString() -> menuView.getChildAt(MainTab.Discuss.ordinal).performClick()
                MainTab.Me.ordinal.toString() -> menuView.getChildAt(MainTab.Me.ordinal).performClick()
            }
            removeArg("index")
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the intent lets the next onResume read the arguments of a launch that reused
        // this instance.
        setIntent(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the adapter's strong references to the tab fragments when the activity is
        // destroyed.
        mainPagerAdapter.fragmentList.clear()
    }

    override fun registerObserver(savedInstanceState: Bundle?) {
        // Expects a MainTab name, unlike the ordinal-based "index" argument. A name that matches
        // no tab gives -1 as the selected id.
        receiveEvent<String>("goToHomeTab") { tab ->
            val menuId = when (tab) {
                MainTab.Today.name -> R.id.tab_today
                MainTab.Explore.name -> R.id.tab_explore
                MainTab.Discuss.name -> R.id.tab_discuss
                MainTab.Me.name -> R.id.tab_me
                else -> -1
            }
            binding.bnvMain.selectedItemId = menuId
        }

        receiveEvent<ShowDiscussRedPointEvent> { event ->
            checkDiscussRedDot(event.needShow)
        }
        receiveEvent<CompleteProfileEvent> { event ->
            viewModel.sensorCompleteProfile(event.type)
        }

        // Opens the Discuss tab by simulating a tap on its menu child.
        receiveTag("need_jump_discuss_page") {
            val menuView = binding.bnvMain.getChildAt(0) as BottomNavigationMenuView
            menuView.getChildAt(MainTab.Discuss.ordinal).performClick()
        }

        // Fired by the pair-result observer below. The one-second delay gives the screen time to
        // settle before the Discuss fragment is asked to open a new post, and nothing happens if
        // that fragment is not added or not a listener.
        receiveTag("pair_success") {
            launchWithCatch {
                delay(1000)
                val discussFragment =
                    mainPagerAdapter.getFragmentByPosition(MainTab.Discuss.ordinal)
                if (discussFragment?.isAdded == true && discussFragment is FragmentSelectStateListener) {
                    discussFragment.goToDiscussPageAndNewPost()
                }
            }
        }

        // Only a true value counts: it announces completed user sync to other screens and starts
        // the global check; false is ignored.
        viewModel.coreDataReady.observe(this) {
            if (it) {
                sendTag("sync_user_data_complete")
                globalToast.startCheck()
            }
        }

        // Null and false results are ignored. On success, the stored share code is cleared so
        // checkPairCodeFromAdjust will not retry it, and the "pair_success" tag triggers the
        // delayed Discuss navigation.
        viewModel.getPairResult().observe(this) {
            it ?: return@observe
            if (it) {
                SensorsDataManager.getInstance()
                    .track("ConnectSuccess", mapOf("source" to "UniversalLink"))
                UserProviderHelper.userBindingRepo.saveState("pair_success_timestamp", System.currentTimeMillis())
                // 清除配对码
                DefaultMMKVManager.INSTANCE.put(
                    "pair_code_form_share", ""
                )
                toast(R.string.pair_success_toast)
                sendTag("pair_success")
            }
        }
    }

    /**
     * Reads a pairing code saved under "pair_code_form_share"; an absent value counts as empty,
     * and then nothing is done.
     */
    private fun checkPairCodeFromAdjust() {
        val pairCode = DefaultMMKVManager.INSTANCE.getString("pair_code_form_share") ?: ""
        if (pairCode.isNotEmpty()) {
            // The stored code is tried once: cleared whether it pairs, fails or a partner exists.
            DefaultMMKVManager.INSTANCE.put("pair_code_form_share", "")
            // An existing partner blocks pairing and only shows a toast.
            if (userRepository.partnerUser != null) {
                toast(getString(R.string.user_already_paired_toast))
            } else {
                viewModel.pairCode(this, pairCode)
            }
        }
    }

    /**
     * The banner is hidden first, then shown at most once per calendar day and only to users
     * without a partner. Users registered today need at least 3 finished conversations today, and
     * older users need at least one. For example, registered today with 2 finishes leaves it
     * hidden, while 3 finishes shows it. A stored finish count counts as 0 if the last finish was
     * on an earlier day.
     */
    private fun checkShowConnectBanner(){
        val lastShowConnectPartnerTimestamp = userBindingRepository.getLongState("last_show_connect_partner_timestamp",0)
        ToolView.setVisibility(false, binding.connectPartnerBanner)
        // 未连接伴侣
        if (userRepository.partnerUser == null) {
            // 今天已经展示过不再展示
            if (TimeUtil.daysBetween(lastShowConnectPartnerTimestamp,System.currentTimeMillis()) == 0) {
                return
            }
            // 今天完成对话的次数
            val lastFinishOnboardingTimestamp = userBindingRepository.getLongState("last_finish_conv_timestamp",0)
            val todayFinishCount = if (TimeUtil.daysBetween(lastFinishOnboardingTimestamp,System.currentTimeMillis()) > 0) {
                0
            } else {
                userBindingRepository.getIntState("today_finish_conv_count",0)
            }
            // 注册的时间是今天 完成次数小于 3次不弹
            if (TimeUtil.daysBetween(userRepository.registerTime * 1000L,System.currentTimeMillis()) == 0 && todayFinishCount < 3) {
                return
            }
            // 注册超过一天且今天没有完成对话不弹
            if (TimeUtil.daysBetween(userRepository.registerTime * 1000L,System.currentTimeMillis()) > 0 && todayFinishCount == 0) {
                return
            }
            // The exposure event is traced when the last showing was on an earlier day, including
            // the default timestamp 0 for never shown.
            if (TimeUtil.daysBetween(lastShowConnectPartnerTimestamp,System.currentTimeMillis()) > 0) {
                SensorsUtil.traceEvent("ShowGuidedPairingBanner")
            }
            ToolView.setVisibility(true, binding.connectPartnerBanner)
            // Saving the time now makes the first check above return for the rest of today.
            userBindingRepository.saveState("last_show_connect_partner_timestamp",System.currentTimeMillis())
            binding.connectPartnerBanner.setContent {
                // Starts false and flips on first composition, so the banner animates in instead
                // of appearing at once.
                val alpha = remember { mutableStateOf(false) }
                LaunchedEffect(this) {
                    alpha.value = true
                }

                // Fades from 0 to 1 and slides up from 50 dp to 0 together, each over 400 ms after
                // a 1,000 ms delay.
                val alphaValue = animateFloatAsState(
                    targetValue = if (alpha.value) 1f else 0f,
                    animationSpec = tween(durationMillis = 400, delayMillis = 1000)
                ).value

                val offsetValue = animateIntAsState(
                    targetValue = if (alpha.value) 0 else 50,
                    animationSpec = tween(durationMillis = 400, delayMillis = 1000)
                ).value

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(126.dp)
                        .alpha(alphaValue)
                        .offset(y = offsetValue.dp)
                        .nonInteractClick {
                            onConnectBannerClick()
                        },
                    contentAlignment = Alignment.TopStart
                ) {
                    Image(
                        painter = painterResource(R.drawable.connent_partner_card_bg),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth(),
                        contentScale = ContentScale.FillWidth
                    )

                    ConstraintLayout(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(126.dp)
                            .padding(horizontal = 20.dp),
                    ) {
                    }
                }
            }
        }
    }

    private fun onConnectBannerClick() {
        go(ARouterPath.PairPartnerNickName)
    }

    /**
     * Returning true lets each tapped item show as selected. setCurrentItem uses false, so pages
     * switch without a scroll animation.
     */
    private fun bindNavigationAndViewPager() {
        binding.bnvMain.setOnItemSelectedListener { item ->
            SensorsDataAutoTrackHelper.trackMenuItem(item)
            when (item.itemId) {
                R.id.tab_today -> {
                    // 选中第一个Fragment
                    binding.vpMain.setCurrentItem(MainTab.Today.ordinal, false)
                }

                R.id.tab_explore -> {
                    // 选中第二个Fragment
                    binding.vpMain.setCurrentItem(MainTab.Explore.ordinal, false)
                }

                R.id.tab_discuss -> {
                    // 选中第三个Fragment
                    binding.vpMain.setCurrentItem(MainTab.Discuss.ordinal, false)
                }

                R.id.tab_me -> {
                    // 选中第四个Fragment
                    binding.vpMain.setCurrentItem(MainTab.Me.ordinal, false)
                }
            }
            true
        }
    }

    /**
     * 路径的顺序不能更改，需与 MainTab 一致
     */
    private fun getFragments(): MutableList<Fragment> {
        // mapNotNull drops any path that does not resolve to a Fragment, which would shift later
        // pages away from their MainTab ordinals.
        return listOf(
            "/today/TodayFragment",
            "/explore/ExploreFragment",
            "/discuss/DiscussFragment",
            "/me/UsFragment",
        ).mapNotNull { path ->
            ARouter.getInstance().build(path).navigation() as Fragment?
        }.toMutableList()
    }

    /**
     * Serves the fragments from a replaceable list and finds live instances through the activity's
     * FragmentManager.
     */
    class BasePagerAdapter(private val fragmentActivity: FragmentActivity) :
        FragmentStateAdapter(fragmentActivity) {
        var fragmentList: MutableList<Fragment> = mutableListOf()

        /**
         * Null input leaves the current list in place; otherwise the given list itself becomes the
         * backing list and the pager is refreshed.
         */
        fun setFragments(data: MutableList<Fragment>?) {
            if (data == null) return
            fragmentList = data
            notifyDataSetChanged()
        }

        override fun createFragment(position: Int): Fragment {
            return fragmentList[position]
        }

        /**
         * FragmentStateAdapter tags its fragments "f" plus the item id, which by default is the
         * position, so this finds the attached instance first and falls back to the list entry.
         */
        fun getFragmentByPosition(position: Int): Fragment? {
            return fragmentActivity.supportFragmentManager.findFragmentByTag("f${getItemId(position)}")
                ?: fragmentList.getOrNull(position)
        }

        override fun getItemCount(): Int {
            return fragmentList.size
        }
    }

    /**
     * Toggled by ShowDiscussRedPointEvent; GONE also frees the dot's layout space.
     */
    private fun checkDiscussRedDot(needShow: Boolean) {
        if (needShow) {
            discussDotView?.visibility = View.VISIBLE
        } else {
            discussDotView?.visibility = View.GONE
        }
    }

    /**
     * Stores the variant returned for the "convresultpage" experiment, saving an empty string when
     * the result is null.
     */
    private fun getConvResultABTest() {
        propertyFastFetchABTest(
            "convresultpage",
            "Outsize",
        ) { result ->
            userBindingRepository.saveState(
                SensorsABTestResultUtils.ABTest_ConvResultPage_Result, result.orEmpty()
            )
        }
    }
}
