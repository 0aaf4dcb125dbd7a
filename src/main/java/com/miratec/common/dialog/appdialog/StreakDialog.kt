/*
 * Shows a streak popup at most once per day, using a Compose-based dialog fragment. The
 * companion's onConversationComplete checks a stored show time, then fetches pair code info in the
 * caller's coroutine scope. It shows the dialog with the continuity day count and a number as
 * arguments, then records the show time and saves the fetched info as JSON. loadPageContent reads
 * those arguments and draws a completion layout for a positive day count, or a reminder layout
 * otherwise. Callers receive false when the popup is skipped or the fetch fails, and true from
 * either button.
 */
package com.miratec.common.dialog.appdialog

import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import com.miratec.base.HeightSpace
import com.miratec.base.nonInteractClick
import com.miratec.base.theme.AppTheme
import com.miratec.base.theme.appColor
import com.miratec.base.theme.interMedium
import com.miratec.base.theme.interRegular
import com.miratec.base.theme.interSemiBold
import com.miratec.common.R
import com.miratec.common.dialog.ComposeBaseDialogFragment
import com.miratec.common.dialog.api.AppRepository
import com.miratec.mmkv.DefaultMMKVManager
import com.miratec.sensor.SensorsUtil
import com.miratec.user.di.UserProviderHelper
import com.miratec.util.GsonUtil
import com.miratec.util.buildBmstyleAnnotated
import com.miratec.util.time.TimeUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * The Boolean type argument is the result type passed to loadPageContent's callback; both buttons
 * here pass true.
 */
class StreakDialog : ComposeBaseDialogFragment<Boolean>() {

    /**
     * Renders the reminder branch, because content 0 is not above zero.
     */
    @Preview
    @Composable
    fun preview1(){
        AppTheme {
            loadPageContent(Bundle().apply { putInt("content", 0) }) {

            }
        }
    }

    /**
     * Renders the completion branch with content 1, so the singular day string is used and the
     * number shows as "15%".
     */
    @Preview
    @Composable
    fun preview2(){
        AppTheme {
            loadPageContent(Bundle().apply {
                putInt("content", 1)
                putInt("number", 15)
            }) {

            }
        }
    }

    @Composable
    override fun loadPageContent(
        bundle: Bundle?,
        callback: (Boolean) -> Unit
    ) {
        // Bundle.getInt already returns 0 for a missing key, so the elvis fallback only matters
        // when the whole bundle is null.
        val content = bundle?.getInt("content") ?: 0
        val number = bundle?.getInt("number") ?: 0

        // Keyed on content, so the trace event fires when the dialog first composes and again only
        // if content changes, not on every recomposition.
        LaunchedEffect(content) {
            if (content > 0) {
                SensorsUtil.traceEvent("ShowStreakFinishPopup")
            } else {
                SensorsUtil.traceEvent("ShowStreakReminderPopup")
            }
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 18.dp)
                .background(appColor.whiteBackgroundColor, RoundedCornerShape(12.dp))
                .padding(start = 20.dp, end = 20.dp, top = 10.dp, bottom = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Any value above zero picks the completion layout; zero or a negative count falls
            // through to the reminder layout.
            if (content > 0) {
                Image(painter = painterResource(R.drawable.streak_signin_img), null)
                HeightSpace(5.dp)
                Text(
                    text = stringResource(R.string.fantastic_title), textAlign = TextAlign.Center, style = interMedium.copy(
                        color = appColor.textMain, fontSize = 22.sp
                    )
                )
                HeightSpace(10.dp)
                // Two format arguments fill streak_streaked_popup_desc, and the result goes
                // through buildBmstyleAnnotated. For example, content 3 and number 15 give "3 "
                // plus the plural days string, and "15%".
                Text(
                    text = buildBmstyleAnnotated(
                        stringResource(
                            R.string.streak_streaked_popup_desc, if (content > 1) {
                                // Only counts above one use the plural string; exactly one takes
                                // the else branch below.
                                content.toString() + " " + stringResource(
                                    R.string.days_multiple
                                )
                            } else {
                                content.toString() + " " + stringResource(
                                    R.string.day_singular
                                )
                            }, number.toString() + "%"
                        )
                    ), textAlign = TextAlign.Center, style = interRegular.copy(
                        color = appColor.textSec, fontSize = 14.sp
                    )
                )
                HeightSpace(20.dp)
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(49.dp)
                        .background(color = Color(0xFF8D9BE7), shape = RoundedCornerShape(50))
                        .nonInteractClick {
                            // The callback runs before dismiss, so the caller is notified while
                            // the dialog is still attached.
                            callback(true)
                            dismiss()
                        }, contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.btn_continue),
                        style = interSemiBold.copy(
                            color = appColor.white, fontSize = 16.sp
                        )
                    )
                }
            } else {
                // Reminder layout, which has a fixed text with no day count or number.
                Image(painter = painterResource(R.drawable.streak_default_img), null)
                HeightSpace(13.dp)
                Text(
                    text = stringResource(R.string.streak_title), style = interMedium.copy(
                        color = appColor.textMain, fontSize = 22.sp
                    )
                )
                HeightSpace(10.dp)
                Text(
                    text = stringResource(R.string.streak_notstreaked_popup_desc1), textAlign = TextAlign.Center, style = interRegular.copy(
                        color = appColor.textSec, fontSize = 14.sp
                    )
                )
                HeightSpace(20.dp)
                Text(
                    text = buildBmstyleAnnotated(
                        stringResource(R.string.streak_notstreaked_popup_desc2)
                    ), textAlign = TextAlign.Center, style = interRegular.copy(
                        color = Color(0xFF979797), fontSize = 12.sp
                    )
                )
                HeightSpace(10.dp)
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(49.dp)
                        .background(color = Color(0xFF8D9BE7), shape = RoundedCornerShape(50))
                        .nonInteractClick {
                            // Same order as the completion button: report true, then dismiss.
                            callback(true)
                            dismiss()
                        }, contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.start_now_btn),
                        style = interSemiBold.copy(
                            color = appColor.white, fontSize = 16.sp
                        )
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Entry point for showing the popup. The caller supplies the scope that runs the fetch,
         * the fragment manager that hosts the dialog, and an optional callback that learns whether
         * the popup was shown and confirmed.
         */
        fun onConversationComplete(
            lifecycleCoroutineScope: LifecycleCoroutineScope,
            fragmentManager: FragmentManager,
            appRepository: AppRepository,
            userId: Int,
            callback: ((Boolean) -> Unit)? = null
        ) {
            // Only show the dialog if it was not already shown today
            if (TimeUtil.daysBetween(
                    System.currentTimeMillis(), DefaultMMKVManager.INSTANCE.getLong("streak_show_time", 0)
                ) != 0
            ) {
                lifecycleCoroutineScope.launch {
                    // The fetch is suspended inside the launched coroutine, so the day check above
                    // is not repeated when the result arrives.
                    val pairCodeInfo = try {
                        appRepository.getPairCode(userId)
                    } catch (e: CancellationException) {
                        // Rethrowing keeps lifecycle cancellation working as cancellation, instead
                        // of treating it as a failure and invoking the callback with false.
                        throw e
                    } catch (e: Exception) {
                        // On any other failure the dialog is skipped and the show time is left
                        // unchanged, so a later call on the same day can try again.
                        callback?.invoke(false)
                        return@launch
                    }
                    // continuityDay becomes content, which picks the layout, and randomNumber
                    // becomes the percentage text.
                    StreakDialog().withArgs {
                        putInt("content", pairCodeInfo.continuityDay)
                        putInt("number", pairCodeInfo.randomNumber)
                    }.withCallback {
                        callback?.invoke(it)
                    }.show(fragmentManager)
                    // The show time is stored as soon as show is called, not when the dialog is
                    // dismissed. This line runs only after a successful fetch.
                    DefaultMMKVManager.INSTANCE.put("streak_show_time", System.currentTimeMillis())
                    // The whole fetched info is saved as JSON under the "streak" key, after the
                    // dialog has been requested.
                    UserProviderHelper.userBindingRepo.saveState("streak", GsonUtil.gson.toJson(pairCodeInfo))
                }
            } else {
               // Already shown today: the callback gets false at once and no fetch is made.
               callback?.invoke(false)
            }
        }
    }
}
