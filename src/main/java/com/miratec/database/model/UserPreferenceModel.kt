package com.miratec.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One preference, stored as text under its key.
 */
@Entity(tableName = "user_preference_model")
data class UserPreferenceModel(
    @PrimaryKey
    @ColumnInfo(name = "key")
    var key: String,
    @ColumnInfo(name = "value")
    var value: String?,
)
