// Stands in for com.github.florent37:inline-activity-result-kotlin (not served): starts an
// activity and suspends until its result comes back, over the ActivityResult API.
package com.github.florent37.inlineactivityresult.kotlin.coroutines

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

private val nextKey = AtomicInteger()

/**
 * Any result code, RESULT_CANCELED too, comes back as the ActivityResult here, where the library
 * throws InlineActivityResultException for a result that isn't OK.
 */
suspend fun FragmentActivity.startForResult(intent: Intent): ActivityResult = suspendCancellableCoroutine { cont ->
    lateinit var launcher: ActivityResultLauncher<Intent>
    launcher = activityResultRegistry.register("startForResult#${nextKey.getAndIncrement()}", ActivityResultContracts.StartActivityForResult()) {
        launcher.unregister()
        cont.resume(it)
    }
    cont.invokeOnCancellation { launcher.unregister() }
    launcher.launch(intent)
}

suspend fun Fragment.startForResult(intent: Intent): ActivityResult = requireActivity().startForResult(intent)
