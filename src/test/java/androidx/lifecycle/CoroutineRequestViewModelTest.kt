/*
 * Exercises, under Robolectric, the request helper that progressRequest attaches to a ViewModel or
 * an activity. The tests cover the count and cancelability of running progress requests, tracking
 * by identity, error posting, cancellation, cleanup by the owner, and waiting for a request to
 * end. Requests block on the gate deferred until a test completes it. idle() drains the main
 * looper so that their endings take effect before the assertions run.
 */
package androidx.lifecycle

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.request.MiratecProgressRequest.ProgressInfo
import com.miratec.base.BaseApplication
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class CoroutineRequestViewModelTest {
    private val viewModel = object : ViewModel() {}
    private val request = viewModel.progressRequest
    /**
     * JUnit builds a new test instance for each method, so each test gets a fresh gate, view model
     * and request.
     */
    private val gate = CompletableDeferred<Unit>()
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun progressCountsRunningRequests() {
        request.requestWithProgress("a") { gate.await() }
        request.requestWithProgress("b", cancelable = false) { gate.await() }
        // Counts update as soon as requests start. One non-cancelable request makes the whole info
        // non-cancelable, and with none running it reads (0, true).
        assertEquals(ProgressInfo(2, false), request.value)
        assertTrue(request.isRequesting("a"))
        gate.complete(Unit)
        idle()
        assertEquals(ProgressInfo(0, true), request.value)
        assertFalse(request.isRequesting("a"))
    }

    @Test
    fun aRequestStaysTrackedWhenAnEarlierOneOfItsIdentityEnds() {
        val earlier = CompletableDeferred<Unit>()
        request.requestWithProgress("a") { earlier.await() }
        // Same identity twice: the first one ending must not drop tracking of the second, which
        // still counts as one running request.
        request.requestWithProgress("a") { gate.await() }
        earlier.complete(Unit)
        idle()
        assertTrue(request.isRequesting("a"))
        assertEquals(1, request.value?.requestCount)
    }

    @Test
    fun errorIsPostedUnlessInterruptConsumesIt() {
        // When interrupt returns true it consumes the failure, so nothing is posted. When it
        // returns false the error goes through, and the failed request still leaves the count.
        request.requestWithProgress("a", interrupt = { it.message == "consumed" }) { throw IllegalStateException("consumed") }
        idle()
        assertNull(request.getExceptionData().value)
        request.requestWithProgress("a", interrupt = { false }) { gate.await(); error("shown") }
        gate.complete(Unit)
        idle()
        assertEquals("shown", request.getExceptionData().value?.message)
        assertEquals(0, request.value?.requestCount)
    }

    @Test
    fun cancelStopsProgressRequestsAndOwnerClosesTheRest() {
        var cancelled = 0
        request.requestWithProgress("a", onCancel = { cancelled++ }) { gate.await() }
        request.requestWithNoProgress("b") { gate.await() }
        // Cancelling affects only progress requests: a's onCancel runs once and the count drops.
        // b, a no-progress request, keeps running until the owning ViewModelStore is cleared.
        request.cancelProgressingRequest()
        idle()
        assertEquals(1, cancelled)
        assertEquals(0, request.value?.requestCount)
        assertTrue(request.isRequesting("b"))
        ViewModelStore().apply { put("vm", viewModel) }.clear()
        assertFalse(request.isRequesting("b"))

        // An activity owner works the same way: destroying it cancels c and runs its onCancel,
        // bringing the number of cancellations to 2.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity.get().progressRequest.requestWithProgress("c", onCancel = { cancelled++ }) { gate.await() }
        activity.destroy()
        idle()
        assertEquals(2, cancelled)
    }

    @Test
    fun waitResumesWhenTheRequestEnds() {
        var waited = false
        request.requestWithNoProgress("a") { gate.await() }
        // waitRequestComplete suspends while a runs and resumes only after the gate lets a end.
        viewModel.viewModelScope.launch { request.waitRequestComplete("a"); waited = true }
        idle()
        assertFalse(waited)
        gate.complete(Unit)
        idle()
        assertTrue(waited)
    }
}
