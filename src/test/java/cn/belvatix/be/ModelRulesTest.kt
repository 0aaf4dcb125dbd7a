/*
 * Pins model rules: encryptPassword must produce the lowercase hex SHA-256 digest. Each fromValue
 * lookup must map the given raw values to the expected constant, with FinishStatus giving
 * TwoPeopleNotFinish for -1 and Type giving null for 0.
 */
package cn.belvatix.be

import cn.belvatix.be.auth.PasswordUtils
import cn.belvatix.be.model.paired.PairedCard
import cn.belvatix.be.model.paired.PairedUserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ModelRulesTest {
    @Test
    fun passwordIsSha256Hex() {
        assertEquals("ba7636373b41d9e2f21ad155e806639ad2ece9a3b7841b1c721466f4d865d212", PasswordUtils.encryptPassword("abc"))
    }

    @Test
    fun fromValueFindsTheConstantOrFallsBack() {
        assertEquals(PairedUserInfo.LiveTogether.No, PairedUserInfo.LiveTogether.fromValue(4))
        assertEquals(PairedUserInfo.CurrentRelationship.Invalid, PairedUserInfo.CurrentRelationship.fromValue(9))
        assertEquals(PairedCard.FinishStatus.TwoPeopleNotFinish, PairedCard.FinishStatus.fromValue(-1))
        assertNull(PairedCard.Type.fromValue(0))
    }
}
