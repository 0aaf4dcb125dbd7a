/*
 * Checks that strings sent from the server override the app's resources for the current language
 * and survive reloading the same language. It also checks that they are dropped, along with the
 * refresh time, when the language changes. Reads go through a new ResourceWrapper on each access,
 * and these reads are expected to reflect the ServerStringsManager state.
 */
package com.miratec.base

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import com.miratec.util.LanguageManager.Language
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class ServerStringsManagerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val resources get() = ResourceWrapper(context.resources)

    @Test
    fun serverTextsReplaceStringsOfTheirLanguageAndSurviveARestart() {
        ServerStringsManager.initLanguage(context, Language("en"))
        // A refresh time of zero means no server strings have been stored for this language yet.
        assertEquals(0L, ServerStringsManager.getLastRefreshTime(context))
        assertEquals("CalroVik", resources.getString(R.string.app_name))

        ServerStringsManager.refreshMap(context, mapOf("app_name" to "CalroVik Server"))
        // Refreshing records a positive refresh time along with the map.
        assertTrue(ServerStringsManager.getLastRefreshTime(context) > 0)
        assertEquals("CalroVik Server", resources.getString(R.string.app_name))
        // Strings missing from the server map keep their resource values.
        assertEquals("Reload", resources.getString(R.string.common_reload))

        // Loading the same language again keeps the stored map, as after a restart.
        ServerStringsManager.initLanguage(context, Language("en"))
        assertEquals("CalroVik Server", resources.getString(R.string.app_name))
        ServerStringsManager.initLanguage(context, Language("de"))
        assertEquals("CalroVik", resources.getString(R.string.app_name))
        // The new language starts with no server strings and no refresh time.
        assertEquals(0L, ServerStringsManager.getLastRefreshTime(context))
    }
}
