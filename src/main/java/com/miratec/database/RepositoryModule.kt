/*
 * Hilt module in the singleton component that builds a single Room database file and hands out its
 * DAOs. Each DAO provider takes the shared database as a parameter, so injecting any DAO first
 * builds the database.
 */
package com.miratec.database

import android.content.Context
import androidx.room.Room
import com.miratec.database.dao.TodayCardDao
import com.miratec.database.dao.UserPreferenceDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object RepositoryModule {
    @Singleton
    @Provides
    fun provideAppDatabase(@ApplicationContext context: Context): AppDataBase {
        synchronized(this) {
            // allowMainThreadQueries lets the blocking, non-suspend queryById run on the main
            // thread instead of making Room throw.
            return Room.databaseBuilder(context, AppDataBase::class.java, "fasting.db")
                .allowMainThreadQueries()
                .build()
        }
    }

    /**
     * Unscoped, so Hilt calls this on each injection, but always against the one singleton
     * database.
     */
    @Provides
    fun provideUserPreferenceDao(appDataBase: AppDataBase): UserPreferenceDao =
        appDataBase.userPreferenceDao()

    @Provides
    fun provideTodayCardDao(appDataBase: AppDataBase): TodayCardDao =
        appDataBase.todayCardModel()
}
