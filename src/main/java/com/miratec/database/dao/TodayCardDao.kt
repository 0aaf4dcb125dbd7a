/*
 * Room DAO for the today-card table: the lookup by card id blocks, while insert, update and the
 * deletes suspend.
 */
package com.miratec.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.miratec.database.model.TodayCardModel

@Dao
interface TodayCardDao {

    /**
     * cardId is not the key, so several rows may match; LIMIT 1 keeps one, and null means none
     * match.
     */
    @Query("SELECT * FROM today_card_model WHERE cardId = :cardId LIMIT 1")
    fun queryById(cardId: Int): TodayCardModel?

    @Insert
    suspend fun insert(item: TodayCardModel): Long

    @Update
    suspend fun update(item: TodayCardModel)

    @Delete
    suspend fun delete(item: TodayCardModel)

    @Query("Delete FROM today_card_model")
    suspend fun deleteAll()
}
