/*
 * The application entry point sets up crash and leak reporting, push, the user repository and the
 * chat login listener, but only in the app's main process. It listens both to per-activity
 * callbacks and to the whole-process lifecycle. KOOM leak monitoring is initialised for the Google
 * Play channel before the process check, so it runs in every process, while its loop starts only
 * in the main one. Each activity start records the current activity and refreshes partner info.
 * The process-level onStart reports an app start unless the splash activity is current.
 */
package com.miratec.calrovik

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.getProgressRequest
import com.miratec.base.ServerStringsManager
import com.miratec.base.push.IPushInterface
import com.miratec.base.user.UserRepository
import com.miratec.calrovik.leak.BugsnagLeakUploader
import com.miratec.calrovik.leak.KoomManager
import com.miratec.common.dialog.api.AppRepository
import com.miratec.common.tencentim.ToolTIM
import com.miratec.common.util.launchWithCatch
import com.miratec.sensor.SensorsUtil
import com.miratec.signin.SplashStartActivity
import com.miratec.signin.di.PairProviderHelper
import com.miratec.user.di.UserProviderHelper
import com.miratec.util.CommonUtil
import com.miratec.util.LanguageManager
import com.miratec.util.time.toLongTimestamp
import com.belvatix.android.tool.ToolApp
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope

@HiltAndroidApp
class CalroVikApplication : Hilt_CalroVikApplication(), Application.ActivityLifecycleCallbacks,
    DefaultLifecycleObserver {

    @Inject
    lateinit var appRepository: AppRepository

    /**
     * Set by onActivityStarted and cleared by onActivityStopped only while it still holds that
     * activity. onStart reads it to skip reporting on the splash screen.
     */
    private var currentActivity: Activity? = null
    /**
     * Assigned in onCreate only in the main process, before registerActivityLifecycleCallbacks.
     * That order matters because onActivityStarted reaches this field through syncPartnerInfo, and
     * reading it unassigned would throw UninitializedPropertyAccessException.
     */
    private lateinit var userRepository: UserRepository

    @Inject
    lateinit var push: IPushInterface

    override fun onCreate() {
        super<Hilt_CalroVikApplication>.onCreate()
        val packageName = packageName
        // From API 28 the platform getProcessName is used. Older versions scan the running
        // processes, which can yield null, and a null name never equals packageName, so the early
        // return below then skips all main-process setup.
        val processName = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            getProcessName()
        } else {
            getCurProcessName(this)
        }
        if (CommonUtil.isGooglePlayChannel(this)) {
            KoomManager.koominit(this)
        }

        // Secondary processes stop here, right after KOOM init. Bugsnag leak upload, push,
        // lifecycle observers, the chat listener, KOOM's loop and the string sync therefore exist
        // only in the main process.
        if (packageName != processName) {
            return
        }
        BugsnagLeakUploader.configBugsnagLeakUploader(this)

        push.init(this)

        userRepository = UserProviderHelper.userRepo
        registerActivityLifecycleCallbacks(this)
        // The process lifecycle delivers onStart when the app as a whole comes to the foreground,
        // separately from the per-activity callbacks.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        ToolTIM.initTIMLoginListener(applicationContext, userRepository.userId)

        if (CommonUtil.isGooglePlayChannel(this)) {
            KoomManager.startLoop()
        }
        syncOnlineString()
    }

    override fun onStart(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStart(owner)
        if (currentActivity is SplashStartActivity) {
            return
        }
        SensorsUtil.reportAppStart()
    }

    /** 拉取服务端文字 */
    private fun syncOnlineString() {
        // Runs on every main-process start, before the time check, so the language is initialised
        // even when no fetch follows.
        ServerStringsManager.initLanguage(this, LanguageManager.getLanguage(this))
        val lastFetchTime = ServerStringsManager.getLastRefreshTime(this)
        // True when the time since lastFetchTime exceeds 3600 as converted by toLongTimestamp. A
        // lastFetchTime of 0 gives a large difference and triggers a fetch, while a refresh inside
        // that window leaves the stored strings untouched.
        val inSameHour = System.currentTimeMillis() - lastFetchTime > 3600.toLongTimestamp()
        if (inSameHour) {
            GlobalScope.launchWithCatch {
                // Keys come from textKey, and associate keeps the last value when two entries
                // share a key. GlobalScope ties the fetch to no activity, so it continues after
                // screens close.
                ServerStringsManager.refreshMap(
                    context = this@CalroVikApplication,
                    map = appRepository.loadServerString(ToolApp.getVersionCode(this@CalroVikApplication))
                        .associate { it.textKey to it.textValue })
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        this.currentActivity = activity
        syncPartnerInfo(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        // A new activity's onStart can run before the previous activity's onStop. Clearing the
        // field unconditionally would drop the activity that has just started.
        if (this.currentActivity == activity) {
            currentActivity = null
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    /**
     * Finds this process by matching its pid in runningAppProcesses. Any exception, or no match,
     * returns null.
     */
    private fun getCurProcessName(context: Context): String? {
        val pid = android.os.Process.myPid()
        val mActivityManager = context
            .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        try {
            for (appProcess in mActivityManager
                .runningAppProcesses) {
                if (appProcess.pid == pid) {
                    return appProcess.processName
                }
            }
        } catch (_: Exception) {

        }

        return null
    }

    private fun syncPartnerInfo(activity: Activity) {

        // Other activity types get no partner refresh. For an AppCompatActivity the request runs
        // on every start, including returns from another screen.
        if (activity is AppCompatActivity) {
            activity.getProgressRequest()
                .requestWithProgress(Any()) {
                    val pairCodeInfo =
                        PairProviderHelper.getPairRepo().getPartnerInfo()

                    // The partnerUser from the fetched pair info is passed to updatePartner as it
                    // is.
                    userRepository.updatePartner(pairCodeInfo.partnerUser)
                }
        }
    }
}
