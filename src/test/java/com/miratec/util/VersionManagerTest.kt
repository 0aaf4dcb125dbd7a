/*
 * Checks that VersionManager compares versions part by part as numbers, so 1.10.0 counts as newer
 * than 1.9.9.
 */
package com.miratec.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class VersionManagerTest {
    @Test
    fun comparesVersionsPartByPart() {
        assertTrue(VersionManager.compareVersion("1.10.0", "1.9.9"))
        assertTrue(VersionManager.compareVersion("2.0.0", "1.99.99"))
        assertFalse(VersionManager.compareVersion("1.2.3", "1.2.3"))
        assertFalse(VersionManager.compareVersion("1.2.3", "1.3.0"))
        // Equal, older, shorter and non-numeric versions all compare as not newer;
        // compareVersionOrEqual also accepts equality, and getVersionNameAbandonCode drops the
        // build code in parentheses.
        assertFalse(VersionManager.compareVersion("1.2.3", "1.2"))
        assertFalse(VersionManager.compareVersion("1.2.x", "1.2.0"))
        assertTrue(VersionManager.compareVersionOrEqual("1.2.3", "1.2.3"))
        assertFalse(VersionManager.compareVersionOrEqual("1.2.2", "1.2.3"))
        assertEquals("2.3.1", VersionManager.getVersionNameAbandonCode("2.3.1(45)"))
    }
}
