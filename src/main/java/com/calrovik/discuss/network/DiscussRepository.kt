/*
 * Wraps the discussion HTTP endpoints as suspend calls: each method gets an IDiscussApi proxy from
 * RetrofitManager with the stored context and forwards its arguments unchanged.
 */
package com.calrovik.discuss.network

import android.content.Context

import cn.belvatix.be.model.paired.PairedDiscuss

import com.belvatix.android.common_network.RetrofitManager

import javax.inject.Inject

class DiscussRepository @Inject constructor(private val context: Context) {
    /**
     * Looked up on every call rather than kept in a field, so the context is the only state held.
     */
    private fun getDiscussApi(): IDiscussApi =
        RetrofitManager.getRetrofit(context, IDiscussApi::class.java)

    suspend fun getAllConversations(userId: Int, pageNo: Int, pageSize: Int): PairedDiscuss {
        return getDiscussApi().getAllConversions(userId, pageNo, pageSize)
    }

    suspend fun updateCardRedPoint(userId: Int, cardId: Int) {
        return getDiscussApi().clickCardRedPoint(userId, cardId)
    }

}
