package androidx.lifecycle

import androidx.activity.ComponentActivity
import java.util.WeakHashMap

private const val PROGRESS_REQUEST_KEY = "androidx.lifecycle.CoroutineRequestViewModel"
private val activityRequests = WeakHashMap<ComponentActivity, CoroutineRequestViewModel>()

@get:JvmName("progressRequest")
val ViewModel.progressRequest: CoroutineRequestViewModel get() = getProgressRequest()

/** One per ViewModel, on its viewModelScope, closed when the ViewModel is cleared. */
fun ViewModel.getProgressRequest(): CoroutineRequestViewModel = synchronized(this) {
    getCloseable(PROGRESS_REQUEST_KEY)
        ?: CoroutineRequestViewModel(viewModelScope).also { addCloseable(PROGRESS_REQUEST_KEY, it) }
}

@get:JvmName("progressRequest")
val ComponentActivity.progressRequest: CoroutineRequestViewModel get() = getProgressRequest()

/** One per activity, on its lifecycleScope, closed when the activity is destroyed. */
fun ComponentActivity.getProgressRequest(): CoroutineRequestViewModel = activityRequests.getOrPut(this) {
    CoroutineRequestViewModel(lifecycleScope).also {
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) activityRequests.remove(this)?.close()
        })
    }
}
