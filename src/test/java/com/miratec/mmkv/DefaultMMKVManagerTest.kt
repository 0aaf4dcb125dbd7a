/*
 * Checks that DefaultMMKVManager.INSTANCE gives null or the given default for missing keys. It
 * also checks that a string, a boolean and a long put before a second MMKVInitializer.create are
 * read back after it.
 */
package com.miratec.mmkv

import androidx.test.core.app.ApplicationProvider
import com.miratec.base.BaseApplication
import com.miratec.mmkv.library_mmkv.MMKVInitializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class DefaultMMKVManagerTest {
    private fun start() = MMKVInitializer().create(ApplicationProvider.getApplicationContext())

    @Test
    fun valuesSurviveARestartAndMissingOnesGiveTheDefault() {
        start()
        val manager = DefaultMMKVManager.INSTANCE
        // Without a default, a missing string key gives null.
        assertNull(manager.getString("host"))
        assertEquals("api.service.example", manager.getString("host", "api.service.example"))
        manager.put("host", "127.0.0.1:8443")
        manager.put("debug", true)
        manager.put("streak_show_time", 1709303400000L)

        // Running the initializer a second time must not drop the values already stored.
        start()
        assertEquals("127.0.0.1:8443", manager.getString("host", "api.service.example"))
        assertTrue(manager.getBoolean("debug"))
        assertEquals(1709303400000L, manager.getLong("streak_show_time", 0))
        // A long that was never put reads as 0 when no default is given.
        assertEquals(0L, manager.getLong("pair_success_timestamp"))
    }
}
