/*
 * Sets up KOOM monitoring: a shared common config, then configs for the Java OOM monitor, the
 * native leak monitor and the thread leak monitor. Each reporting callback uploads only while
 * isWifiEnv is true, and most of them stop their monitor once a report has been handled. startLoop
 * later starts at most one of the three, picked by the oomcheck1 A/B test value. It relies on
 * koominit having registered the configs first.
 */
package com.miratec.calrovik.leak

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.kwai.koom.base.CommonConfig
import com.kwai.koom.base.MonitorManager
import com.kwai.koom.javaoom.monitor.OOMHprofUploader
import com.kwai.koom.javaoom.monitor.OOMMonitor
import com.kwai.koom.javaoom.monitor.OOMMonitorConfig
import com.kwai.koom.javaoom.monitor.OOMReportUploader
import com.kwai.koom.nativeoom.leakmonitor.LeakListener
import com.kwai.koom.nativeoom.leakmonitor.LeakMonitor
import com.kwai.koom.nativeoom.leakmonitor.LeakMonitorConfig
import com.kwai.koom.nativeoom.leakmonitor.LeakRecord
import com.kwai.performance.overhead.thread.monitor.ThreadLeakListener
import com.kwai.performance.overhead.thread.monitor.ThreadLeakRecord
import com.kwai.performance.overhead.thread.monitor.ThreadMonitor
import com.kwai.performance.overhead.thread.monitor.ThreadMonitorConfig
import com.miratec.aws.AWSStorage
import com.miratec.calrovik.CalroVikApplication
import com.miratec.mmkv.DefaultMMKVManager
import com.miratec.other.UploadLogManager
import com.miratec.sensor.suspendPropertyFastFetchABTest
import com.miratec.user.di.UserProviderHelper
import com.miratec.util.GsonUtil
import com.miratec.util.VersionManager
import com.orhanobut.logger.Logger
import com.tencent.bugly.crashreport.CrashReport
import cn.belvatix.be.model.S3Info
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Keeps no fields, so all monitor state lives in KOOM's own monitor objects.
 */
object KoomManager {

    /**
     * The application is KOOM's host app and also the context for Wi-Fi checks and uploads in
     * every callback.
     */
    fun koominit(
        application: CalroVikApplication
    ) {
        // Once OOMMonitor reports itself initialized, later calls return here, so no config is
        // added twice.
        if (OOMMonitor.isInitialized) return

        // Debug mode is off. setSdkVersionMatch gets true only on API 31 and below, so API 30
        // passes true and API 33 passes false.
        MonitorManager.initCommonConfig(
            CommonConfig.Builder()
                .setApplication(application)
                .setDebugMode(false)
                .setVersionNameInvoker {
                    // Passed as a lambda, so the version name is read when KOOM asks for it rather
                    // than at setup.
                    VersionManager.getVersionNameAbandonCode(application)
                }
                .setSdkVersionMatch(Build.VERSION.SDK_INT <= 31)
                .build()
        )

        // Tells KOOM the application has been created, once the common config above is in place.
        MonitorManager.onApplicationCreate()

        MonitorManager.addMonitorConfig(
            OOMMonitorConfig.Builder()
                .setEnableHprofDumpAnalysis(true)
                .setHprofUploader(object : OOMHprofUploader {
                    override fun upload(file: File, type: OOMHprofUploader.HprofType) {
                    }
                })
                .setReportUploader(object : OOMReportUploader {
                    override fun upload(file: File, content: String) {
                        // Off Wi-Fi the report is not uploaded and the OOM loop keeps running,
                        // since stopLoop is never reached.
                        if (isWifiEnv(application)) {
                            //upload file to cloud
                            val awsconfig = DefaultMMKVManager.INSTANCE.getString("key_aws_config", "")
                            // Credentials come from the JSON stored under key_aws_config. If it
                            // parses to null, the upload is skipped.
                            val info = GsonUtil.gson.fromJson(awsconfig, S3Info::class.java)
                                ?: return
                            // The object path holds the user id, the current millisecond time and
                            // the file name, so each report gets its own folder. The callback
                            // posts a Bugly marker and stops the OOM loop whether or not suc is
                            // true.
                            AWSStorage.uploadFile(
                                context = application,
                                file = file,
                                path = "other/${UserProviderHelper.userRepo.userId}/oomreport/${System.currentTimeMillis()}/${file.name}",
                                encryptedKey = info.encryptedKey,
                                encryptedSecret = info.encryptedSecret,
                                callback = { suc, msg ->
                                    CrashReport.postCatchedException(Exception("koom uploaded"))
                                    OOMMonitor.stopLoop()
                                    Logger.e("koom report upload $suc")
                                },
                                progressCallback = null
                            )
                        }
                    }
                })
                .build()
        )

        MonitorManager.addMonitorConfig(
            LeakMonitorConfig.Builder()
                .setLeakListener(object : LeakListener {
                    override fun onLeak(leaks: Collection<LeakRecord>) {
                        // An empty batch returns before LeakMonitor.stop, so native tracking keeps
                        // running.
                        if (leaks.isEmpty()) return
                        val stringBuilder = StringBuilder()
                        for (leak in leaks) {
                            // Records are joined with no separator, only for the log line below.
                            stringBuilder.append(leak.toString())
                        }
                        Logger.i("KoomManager native leak $stringBuilder")
                        if (isWifiEnv(application)) {
                            // What gets uploaded is the app log through UploadLogManager, not the
                            // leak records. A result code of 1 counts as success and posts a Bugly
                            // marker.
                            UploadLogManager.getInstance().uploadLog(
                                application, UserProviderHelper.userRepo.userId,
                                { code, _ ->
                                    if (code == 1) {
                                        CrashReport.postCatchedException(Exception("koom native uploaded"))
                                    }
                                }, false
                            )
                        }
                        // Runs whether or not the upload happened, so one non-empty batch ends
                        // native leak tracking.
                        LeakMonitor.stop()
                    }
                })
                .build()
        )

        MonitorManager.addMonitorConfig(
            ThreadMonitorConfig.Builder()
                .setListener(object : ThreadLeakListener {
                    override fun onReport(list: MutableList<ThreadLeakRecord>) {
                        // Only the thread names reach the log.
                        Logger.i("KoomManager thread leak ${list.map { it.name }}")
                        // Uses the same Wi-Fi gate and log upload as the native leak path, with
                        // its own Bugly marker.
                        if (isWifiEnv(application)) {
                            UploadLogManager.getInstance().uploadLog(
                                application, UserProviderHelper.userRepo.userId,
                                { code, _ ->
                                    if (code == 1) {
                                        CrashReport.postCatchedException(Exception("koom thread uploaded"))
                                    }
                                }, false
                            )
                        }
                        // Thread tracking ends after the first report, uploaded or not.
                        ThreadMonitor.stop()
                    }

                    override fun onError(s: String) {
                        Logger.i("KoomManager thread leak error $s")
                        // Errors are logged and posted to Bugly, but tracking is not stopped here.
                        CrashReport.postCatchedException(Exception("KoomManager thread leak error $s"))
                    }
                })
                .build()
        )
    }

    fun startLoop() {
        // Launched in GlobalScope on the main dispatcher, so no screen or component lifecycle
        // cancels it.
        GlobalScope.launch(Dispatchers.Main) {
            // Any value other than A, B or C starts no monitor.
            when (suspendPropertyFastFetchABTest("oomcheck1")) {
                "A" -> {
                    // Only group A runs the Java OOM loop, whose reports go through the uploader
                    // set in koominit.
                    OOMMonitor.startLoop(true, false, 5000)
                }

                "B" -> {
                    LeakMonitor.start()
                }

                "C" -> {
                    ThreadMonitor.startTrackAsync()
                }
            }
        }
    }

    /**
     * Returns true only when the active network has the Wi-Fi transport. A missing active network
     * or null capabilities both give false.
     */
    internal fun isWifiEnv(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork ?: return false
        val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
        return networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
    }
}
