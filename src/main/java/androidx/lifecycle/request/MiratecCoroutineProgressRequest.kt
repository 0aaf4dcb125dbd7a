package androidx.lifecycle.request

import kotlinx.coroutines.CoroutineScope

/**
 * 一个使用Deferred作为MakeRequestImpl的接口
 * 其子类通过一些结果观察者、状态观察者提供给Activity、Fragment
 */
interface MiratecCoroutineProgressRequest: MiratecProgressRequest {

    /**
     * 发起一个没有任何加载指示的网络请求
     * [identity] 可以是任意对象；代表该请求的唯一性；可以使用如下语句指定唯一性：
     * private val Any.identity get() = "$this"
     * fun someFun(){
     *     val idx = someData
     *     request(identity = idx){//identity 为 Int类型
     *         ...
     *     }
     * }
     */
    fun requestWithNoProgress(identity:Any?, interrupt: ((Throwable) -> Boolean) = {false}, block:suspend CoroutineScope.()->Unit)

    /**
     * 发起一个有加载指示的网络请求，主要区别是显示全屏加载指示、可以设置是否可以被取消加载
     * [identity] 可以是任意对象；代表该请求的唯一性；可以使用如下语句指定唯一性：
     * private val Any.identity get() = "$this"
     * fun someFun(){
     *     val idx = someData
     *     request(identity = idx){//identity 为 Int类型
     *         ...
     *     }
     * }
     */
    fun requestWithProgress(identity:Any?, cancelable:Boolean = true, interrupt: ((Throwable) -> Boolean)? = null, onCancel:(()->Unit)? = null,
                            block:suspend CoroutineScope.()->Unit)

    /**
     * 等待一个请求的执行完成，当任务已经执行完成时立即返回
     */
    suspend fun waitRequestComplete(identity:Any)
}
