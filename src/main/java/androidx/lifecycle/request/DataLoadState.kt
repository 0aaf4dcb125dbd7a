/*
 * Models the state of one data load as success with a value, failure with a throwable, or loading.
 * Every loading() call returns one shared instance, cast to the requested type.
 */
package androidx.lifecycle.request

sealed class DataLoadState<T> {
    companion object {
        fun <T> success(value:T) = DataLoadSuccess(value)
        fun <T> failure(exception:Throwable) = DataLoadFailed<T>(exception)
        @Suppress("UNCHECKED_CAST")
        fun <T> loading() = DataLoadingObj as DataLoading<T>

        private val DataLoadingObj = DataLoading<Unit>()
    }
    /**
     * Checks identity against the shared instance, so a separately constructed DataLoading is not
     * reported as loading.
     */
    fun isLoading() = this == DataLoadingObj
    fun isSuccess() = this is DataLoadSuccess
    fun isFailure() = this is DataLoadFailed

    class DataLoadSuccess<T>(val result:T): DataLoadState<T>(){
        val value = result
    }

    class DataLoadFailed<T>(val exception:Throwable): DataLoadState<T>()

    class DataLoading<T>: DataLoadState<T>()
}
