package com.miratec.database.dao

import androidx.room.Dao

/**
 * The database declares this DAO, but nothing in the app reads or writes user preferences through
 * it yet, so it has no queries.
 */
@Dao
interface UserPreferenceDao
