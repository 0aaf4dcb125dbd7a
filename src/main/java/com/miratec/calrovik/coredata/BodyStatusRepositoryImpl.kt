/*
 * Turns the current time into an int timestamp calibrated to the user's registration timezone for
 * body-status syncing. syncElderData and syncAllData first check the KEY_SYNC_ALL flag held by
 * userBindingRepository, which defaults to false. If they go on, they read KEY_SYNC_TIMESTAMP from
 * the default MMKV store, with the calibrated time as the fallback value.
 */
package com.miratec.calrovik.coredata

import android.content.Context
import com.miratec.base.coredata.BodyStatusRepository
import com.miratec.base.user.UserBindingRepository
import com.miratec.base.user.UserRepository
import com.miratec.database.calibrateToRegister
import com.miratec.mmkv.DefaultMMKVManager
import com.miratec.util.time.toIntTimestamp

class BodyStatusRepositoryImpl(
    private val context: Context,
    private val userRepository: UserRepository,
    private val userBindingRepository: UserBindingRepository,
) : BodyStatusRepository {

    /**
     * Built from the interface's simple name, not this class's.
     */
    private val TAG: String = BodyStatusRepository::class.java.simpleName

    private val KEY_SYNC_ALL = "key_bodystatus_sync_all"
    private val KEY_SYNC_TIMESTAMP = "key_bodystatus_sync_timestamp"

    /**
     * Calibrates the current time against the registration timezone, with no flag check.
     */
    override suspend fun syncAfterLogin() {
        calibrateToRegister(
            time = System.currentTimeMillis().toIntTimestamp(),
            timezone = userRepository.registerTimezone
        )
    }

    override suspend fun syncElderData() {
        // Once the KEY_SYNC_ALL flag is true, the elder sync returns without doing anything.
        if (userBindingRepository.getBooleanState(KEY_SYNC_ALL, false)) return
        val timestamp = System.currentTimeMillis().toIntTimestamp()
        DefaultMMKVManager.INSTANCE.getInt(
            KEY_SYNC_TIMESTAMP,
            calibrateToRegister(timestamp, userRepository.registerTimezone)
        )
    }

    /**
     * When afterLogin is true the flag check is skipped, so the sync goes ahead even if the flag
     * is set.
     */
    override suspend fun syncAllData(afterLogin: Boolean) {
        //重登后要全量拉取, 打开app就不用重新拉取
        if (!afterLogin && userBindingRepository.getBooleanState(KEY_SYNC_ALL, false)) return
        val timestamp = System.currentTimeMillis().toIntTimestamp()
        DefaultMMKVManager.INSTANCE.getInt(
            KEY_SYNC_TIMESTAMP,
            calibrateToRegister(timestamp, userRepository.registerTimezone)
        )
    }
}
