package com.miratec.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "today_card_model")
data class TodayCardModel(
    @ColumnInfo(name = "cardId")
    var cardId: Int,
    @ColumnInfo(name = "show_time_stamp")
    var showTimeStamp: Int,
    @ColumnInfo(name = "answer_num")
    var answerNum: Int,
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Int? = null
) {
    companion object {
        /**
         * Leaves id null so the insert assigns the key; insert then returns the new row id as a
         * Long.
         */
        fun createTodayCard(cardId: Int, showTimeStamp: Int, answerNum: Int): TodayCardModel {
            return TodayCardModel(
                cardId = cardId,
                showTimeStamp = showTimeStamp,
                answerNum = answerNum,
            )
        }
    }
}
