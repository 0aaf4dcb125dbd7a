/*
 * Shows the app's About screen in Jetpack Compose. The screen has a back button, the logo, the app
 * name and version, three tappable rows (upload logs, terms of service, privacy policy) and a
 * two-line company footer that includes the current year. onCreate adapts the dark theme, sets the
 * Compose content and reports a screen view to Sensors analytics. It then passes the activity and
 * its view model to the dialog-progress and error-handler registrations. The label "CR_About页" is
 * used both to tag the root view and as the tracked screen name and title, so the places that use
 * it should match.
 */
package com.miratec.me.about

import android.icu.util.Calendar
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alibaba.android.arouter.launcher.ARouter
import com.miratec.base.HeightSpace
import com.miratec.base.theme.AppTheme
import com.miratec.base.theme.interBold
import com.miratec.base.theme.interMedium
import com.miratec.base.theme.interRegular
import com.miratec.common.exceptionhandler.registerProgressErrorHandler
import com.miratec.common.util.ThemeManager
import com.miratec.me.R
import com.miratec.sensor.SensorsDataManager
import com.miratec.util.VersionManager
import com.miratec.widgets.compose.widget.CommonItemScope
import com.miratec.widgets.compose.widget.CommonItemView
import com.miratec.widgets.request.registerDialogProgress
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONException
import org.json.JSONObject

@AndroidEntryPoint
class AboutActivity : Hilt_AboutActivity(), ScreenAutoTracker {
    /**
     * The view model is created lazily, scoped to this activity, and kept across configuration
     * changes. The logs row and both register calls in onCreate use this same instance.
     */
    private val viewModel: AboutViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ThemeManager.adaptiveDarkTheme(this)

        setContent {
            AppTheme {
                // The version name is read here and passed in, so the composable takes it as a
                // plain string and the preview can feed sample values instead.
                AboutActivityCompose(versionName = VersionManager.getVersionName(this))
            }
        }

        //Sensors Landing Analytics Start
        SensorsDataAPI.sharedInstance().trackViewScreen(this)
        // android.R.id.content is the activity's root container that holds the Compose view. It is
        // cast so Sensors can attach the page label to it.
        val content = findViewById<View>(android.R.id.content) as ViewGroup
        // This label must match the string returned by getScreenUrl.
        SensorsDataManager.getInstance().setViewProperties(content, "CR_About页")
        //Sensors Landing Analytics End

        registerDialogProgress(this, viewModel)
        // Both registrations receive the same view model whose upload the logs row starts.
        registerProgressErrorHandler(this, viewModel)
    }

    @Composable
    fun AboutActivityCompose(
        @PreviewParameter(SampleProvider::class) versionName: String
    ) {
        Surface(
            color = colorResource(id = R.color.normal_background_color)
        ) {
            // The top padding equals the status-bar inset height, so the back button sits just
            // below the status bar.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 20.dp,
                        top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding(),
                        end = 20.dp
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // Tapping the back icon finishes the activity, closing the screen.
                IconButton(onClick = { finish() }, content = { AboutActivityIcon() })

                Spacer(modifier = Modifier.height(26.5.dp))

                Image(
                    painter = painterResource(id = R.drawable.startpage_logo),
                    contentDescription = "",
                    modifier = Modifier
                        .width(80.dp)
                        .height(80.dp)
                        .align(Alignment.CenterHorizontally)
                )

                Spacer(modifier = Modifier.height(16.dp))

                Text(
                    text = stringResource(R.string.app_name),
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    fontSize = 24.sp,
                    color = colorResource(id = R.color.text_main),
                    style = interBold
                )

                HeightSpace(4.dp)

                // The version is substituted into the me_about_app_version format string; alpha
                // 0.5 dims it relative to the app name above.
                Text(
                    text = stringResource(R.string.me_about_app_version, versionName),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .alpha(0.5f),
                    fontSize = 14.sp,
                    color = colorResource(id = R.color.text_main),
                    style = interMedium
                )

                HeightSpace(40.dp)

                AboutItem(stringResource(R.string.me_about_logs)) {
                    // The activity itself is passed to upload as its context.
                    viewModel.upload(this@AboutActivity)
                }
                HeightSpace(16.dp)
                AboutItem(stringResource(R.string.me_about_services)) {
                    // The terms row routes to a me-module activity. The privacy row instead uses
                    // the common web view route. Both pass their link in the "webViewUrl" extra,
                    // read from the prime module's strings.
                    ARouter.getInstance().build("/me/TermsOfServiceActivity").withString("webViewUrl",getString(com.miratec.prime.R.string.terms_of_service_link)).navigation()
                }
                HeightSpace(16.dp)
                AboutItem(stringResource(R.string.me_about_privacy)) {
                    ARouter.getInstance().build("/common/MiratecWebViewActivity").withString("webViewUrl",getString(com.miratec.prime.R.string.pravicy_policy_link)).navigation()
                }

                // The weighted spacer takes the leftover column height, pushing the footer toward
                // the bottom with 60dp left beneath it.
                Spacer(modifier = Modifier.weight(1f))

                Text(
                    text = stringResource(R.string.me_about_company1),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(horizontal = 20.dp, vertical = 0.dp),
                    fontSize = 13.sp,
                    color = colorResource(id = R.color.text_main_opacity_50),
                    style = interRegular
                )
                // The year is taken from the ICU Calendar each time this text composes and is
                // inserted as the format argument of me_about_company2.
                Text(
                    text = stringResource(
                        R.string.me_about_company2,
                        Calendar.getInstance().get(Calendar.YEAR)
                    ),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(horizontal = 20.dp, vertical = 0.dp),
                    fontSize = 13.sp,
                    color = colorResource(id = R.color.text_main_opacity_50),
                    style = interRegular
                )

                Spacer(modifier = Modifier.height(60.dp))
            }
        }
    }

    /**
     * Wraps a single CommonItemView in CommonItemScope; all three action rows on this screen go
     * through it.
     */
    @Composable
    fun AboutItem(
        text: String,
        onClick: () -> Unit
    ) {
        CommonItemScope {
            CommonItemView(text, onClick)
        }
    }

    //Sensors Landing Analytics Start
    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject? {
        // The escaped \$ keeps Kotlin from treating it as a template, so the keys are literally
        // "$screen_name" and "$title". Both keys are set to screenUrl, so they equal "CR_About页".
        val properties = JSONObject()
        properties.put("\$screen_name", screenUrl);
        properties.put("\$title", screenUrl);
        return properties
    }

    /**
     * This is the same screen label set on the root view in onCreate; changing one without the
     * other splits the analytics naming.
     */
    override fun getScreenUrl(): String {
        return "CR_About页"
    }
//Sensors Landing Analytics End

}
