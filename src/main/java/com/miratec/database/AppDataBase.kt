/*
 * Room database over the user preference and today-card tables, at schema version 1 with no
 * exported schema; Room generates the implementation behind these abstract accessors.
 */
package com.miratec.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.miratec.database.dao.TodayCardDao
import com.miratec.database.dao.UserPreferenceDao
import com.miratec.database.model.TodayCardModel
import com.miratec.database.model.UserPreferenceModel

@Database(entities = [UserPreferenceModel::class, TodayCardModel::class], version = 1, exportSchema = false)
abstract class AppDataBase : RoomDatabase() {

    abstract fun userPreferenceDao(): UserPreferenceDao

    /**
     * Returns the today-card DAO despite the model-style name; the module's today-card provider
     * calls it.
     */
    abstract fun todayCardModel(): TodayCardDao
}
