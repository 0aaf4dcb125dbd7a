/*
 * Wraps the explore network API with suspend calls that pass their arguments straight through to
 * the Retrofit service. No caching or error handling is added, so exceptions reach the caller.
 */
package com.telvinor.explore.network

import android.content.Context

import com.belvatix.android.common_network.RetrofitManager

import javax.inject.Inject

/**
 * 探索模块 数据源
 */
class ExploreRepository @Inject constructor(private val context: Context){
    /**
     * Fetches the service on every call instead of keeping it in a field.
     */
    private fun getExploreApi() = RetrofitManager.getRetrofit(context, IExploreApi::class.java)

    //获取全部标签
    suspend fun getAllTags(userId: Int) = getExploreApi().getAllTag(userId)

    //标签下获取所有卡牌信息
    suspend fun getCardByTag(userId: Int, label: Int, pageNo: Int, pageSize: Int, status: Int) = getExploreApi().getCardByTag(userId, label, pageNo, pageSize, status)

    //类型下卡牌
    suspend fun getCardByType(userId: Int, type: Int, pageNo: Int, pageSize: Int, status: Int) = getExploreApi().getCardByType(userId, type, pageNo, pageSize, status)
}
