/*
 * Defines how callers cancel requests, check them by identity, and observe a LiveData ProgressInfo
 * that says whether a progress indicator is shown and whether it can be cancelled.
 */
package androidx.lifecycle.request

import androidx.lifecycle.LiveData

/**
 * 一个使用Deferred作为MakeRequestImpl的接口
 * 其子类提供给Activity、Fragment一些结果观察者、状态观察者
 */
interface MiratecProgressRequest{

    fun cancelProgressingRequest()

    /**
     * 进度指示数据，决定了是否显示加载指示及其cancel动作(即cancel时是否同时打印提示)
     */
    fun getProgressData(): LiveData<ProgressInfo>

    /**
     * Holds a request count and a cancelable flag; as a data class, two infos with equal fields
     * compare equal.
     */
    data class ProgressInfo(
       val requestCount:Int,
       val cancelable:Boolean
    )

    /**
     * 如果指定任务正在执行，则取消它的后续结果接收，但不会终止它的执行；
     * 即如果它执行完后有loading的相关处理，则继续执行，直到决定跳过或终止
     */
    fun cancelIfRequesting(identity: Any)

    /**
     * 指定的任务是否正在执行且未被cancel
     */
    fun isRequesting(identity: Any):Boolean

}
