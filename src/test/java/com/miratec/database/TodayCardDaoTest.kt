/*
 * Checks that the today-card DAO on an in-memory AppDataBase stores a card, keeps a changed
 * answerNum after update, and returns null for an unknown id and again for every id after
 * deleteAll.
 */
package com.miratec.database

import androidx.room.Room
import com.miratec.base.BaseApplication
import com.miratec.database.model.TodayCardModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class TodayCardDaoTest {
    /**
     * allowMainThreadQueries lets the DAO run inside runBlocking on the test thread. Each test
     * instance gets its own empty in-memory database.
     */
    private val dao = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDataBase::class.java)
        .allowMainThreadQueries().build().todayCardModel()

    @Test
    fun keepsEachCardsProgress() = runBlocking {
        // The card is later read back with id 7, the first argument here.
        dao.insert(TodayCardModel.createTodayCard(7, 100, 1))
        val card = dao.queryById(7)!!
        card.answerNum = 2
        dao.update(card)
        assertEquals(2, dao.queryById(7)?.answerNum)
        assertNull(dao.queryById(8))
        dao.deleteAll()
        assertNull(dao.queryById(7))
    }
}
