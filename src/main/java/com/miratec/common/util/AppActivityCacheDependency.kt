/*
 * Launches an activity at once when a required dependency activity exists, or parks the launch in
 * an in-memory queue until that dependency is created. startActivityOrQueueByArouter resolves
 * ARouter paths to classes and builds the Intent. startActivityOrQueue then decides by asking
 * AppManager whether the dependency exists. The queue is drained in onActivityCreated and cleared
 * in onActivityDestroyed once AppManager reports no activities, so queuing only pays off after
 * this enum is registered as the Application's lifecycle callback. Every launch goes through the
 * application context with FLAG_ACTIVITY_NEW_TASK.
 */
package com.miratec.common.util

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle

import com.miratec.base.BaseApplication

/**
 * 全局缓存启动指定Activity,调用[startActivityOrQueueByArouter]开始使用.
 */
enum class AppActivityCacheDependency : Application.ActivityLifecycleCallbacks {
    /**
     * The single enum constant serves as the singleton; its fields, including context read from
     * BaseApplication.instance, are set when INSTANCE is first accessed.
     */
    INSTANCE;

    private val TAG = "AppActivityCacheDependency"

    /**
     * One queued launch: the prepared Intent plus the dependency class whose creation should
     * trigger it. Entries are only queued with a non-null dependency, because a null dependency
     * always counts as satisfied.
     */
    private class PendingActivity(
        val targetActivity: Class<out Activity>,
        val targetActivityIntent: Intent,
        val dependencyActivity: Class<out Activity>?,
    )

    enum class PendingCacheState {
        Invalid,
        Consumed,
        Cache,
        Discard
    }

    /**
     * 如果[dependencyActivityPath]对应的Activity已在任务栈中则会启动[targetActivityPath]对应路径的页面.
     *
     * @param targetActivityPath 目标Activity的ARouter路径,方法将会通过该路径获取到Class并尝试启动,如果该路径无效则返回[PendingCacheState.Invalid]
     * @param targetActivityBundle 待启动Activity所需要的[Bundle]数据
     * @param dependencyActivityPath 待启动Activity的依赖Activity的ARouter路径,如果[dependencyActivityPath]无效则会无条件启动目标Activity
     * @param queueIfNotSatisfy 如果依赖关系未满足是否需要缓存以便稍后直接启动,如果为true且依赖关系在后续满足则会直接启动
     * @return
     * 如果[targetActivityPath]并不是有效的ARouter路径则会返回[PendingCacheState.Invalid]
     * 如果满足条件直接启动了[targetActivityPath]对应的Activity则返回[PendingCacheState.Consumed]
     * 在依赖关系未满足的情况下如果[queueIfNotSatisfy]为true则会返回[PendingCacheState.Cache]
     * 在依赖关系未满足的情况下如果[queueIfNotSatisfy]为false则会返回[PendingCacheState.Discard]
     */
    fun startActivityOrQueueByArouter(
        targetActivityPath: String?,
        targetActivityBundle: Bundle?,
        dependencyActivityPath: String?,
        queueIfNotSatisfy: Boolean
    ): PendingCacheState {
        if (targetActivityPath.isNullOrEmpty()) {
            return PendingCacheState.Invalid
        }
        var targetActivityClass: Class<out Activity>? = null
        getARouterActivityClass(targetActivityPath) {
            @Suppress("UNCHECKED_CAST")
            targetActivityClass = it.destination as Class<out Activity>
        }
        if (targetActivityClass == null) {
            return PendingCacheState.Invalid
        }
        // A null path, or one that does not resolve to an activity, leaves the dependency null, so
        // the target launches unconditionally.
        val dependencyActivityClass = dependencyActivityPath?.run {
            var clz: Class<out Activity>? = null
            getARouterActivityClass(this) {
                @Suppress("UNCHECKED_CAST")
                clz = it.destination as Class<out Activity>
            }
            clz
        }
        val targetActivityIntent = Intent()
        targetActivityBundle?.run {
            targetActivityIntent.putExtras(this)
        }
        return startActivityOrQueue(
            targetActivityClass,
            targetActivityIntent.apply {
                // The !! is needed because a var assigned inside a lambda cannot be smart-cast; it
                // was checked non-null above.
                setClass(context, targetActivityClass!!)
            },
            dependencyActivityClass,
            queueIfNotSatisfy
        )
    }

    fun startActivityOrQueue(
        targetActivity: Class<out Activity>?,
        targetActivityIntent: Intent?,
        dependencyActivity: Class<out Activity>?,
        queueIfNotSatisfy: Boolean
    ): PendingCacheState {
        if (targetActivity == null || targetActivityIntent == null) {
            return PendingCacheState.Invalid
        }
        // Example: if dependency A is not found and queueIfNotSatisfy is true, the result is Cache
        // and an entry is queued; with false, the result is Discard and nothing is kept.
        val dependencyActivityValid =
            dependencyActivity == null || AppManager.findActivity(dependencyActivity) != null
        if (!dependencyActivityValid) {
            if (queueIfNotSatisfy) {
                pendingQueue.add(
                    PendingActivity(targetActivity, targetActivityIntent, dependencyActivity)
                )
                return PendingCacheState.Cache
            }
            return PendingCacheState.Discard
        }
        startActivityWrapper(targetActivityIntent)
        return PendingCacheState.Consumed
    }

    private fun startActivityWrapper(targetActivityIntent: Intent) {
        // Starting an activity from the application context requires FLAG_ACTIVITY_NEW_TASK, so
        // the flag is added when it is absent.
        if (targetActivityIntent.flags and Intent.FLAG_ACTIVITY_NEW_TASK == 0) {
            targetActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(targetActivityIntent)
    }

    private val pendingQueue = ArrayList<PendingActivity>()

    private val context = BaseApplication.instance.applicationContext

    /**
     * 检查缓存队列中任务栈是否有依赖的Activity被创建,有则启动.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // An explicit iterator allows remove during the scan; the nested call passes false, so it
        // never adds to the list being iterated.
        pendingQueue.iterator().run {
            while (hasNext()) {
                val pendingActivity: PendingActivity = next()
                val dependencyActivity = pendingActivity.dependencyActivity
                if (dependencyActivity?.isInstance(activity) == true) {
                    val state = startActivityOrQueue(
                        pendingActivity.targetActivity,
                        pendingActivity.targetActivityIntent,
                        pendingActivity.dependencyActivity,
                        false
                    )
                    // Continuing the example: when A is created and AppManager finds it, the entry
                    // launches as Consumed, is removed, and the scan stops, so at most one entry
                    // launches per created activity. A Discard result leaves the entry queued for
                    // a later creation.
                    when (state) {
                        PendingCacheState.Invalid,
                        PendingCacheState.Consumed -> {
                            remove()
                            break
                        }

                        PendingCacheState.Cache,
                        PendingCacheState.Discard -> {}
                    }
                }
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Once AppManager reports no live activities, all pending launches are dropped, so none
        // fire for activities created afterwards.
        if (AppManager.INSTANCE.activitySize() == 0) {
            pendingQueue.clear()
        }
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}
}
