/*
 * Declares three Retrofit GET endpoints for the explore module. The user id is placed in the URL
 * path, and label or type, page number, page size and status are sent as query parameters. The tag
 * and type card queries have the same shape and both return PairedCategory.
 */
package com.telvinor.explore.network

import cn.belvatix.be.model.paired.PairedCategory
import cn.belvatix.be.model.paired.PairedLabels

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface IExploreApi {
    /**
     * 获取全部标签
     */
    @GET("pair/explore/label/{user_id}")
    suspend fun getAllTag(@Path("user_id") userId: Int): List<PairedLabels>

    /**
     * 标签下获取所有卡牌信息
     */
    @GET("pair/category/card/label/{user_id}")
    suspend fun getCardByTag(@Path("user_id") userId: Int, @Query("label") label: Int, @Query("page_no") pageNo: Int,
                        @Query("page_size") pageSize: Int, @Query("status") status: Int): PairedCategory


    /**
     * 类型下卡牌
     */
    @GET("pair/category/card/type/{user_id}")
    suspend fun getCardByType(@Path("user_id") userId: Int, @Query("type") type: Int, @Query("page_no") pageNo: Int,
                              @Query("page_size") pageSize: Int, @Query("status") status: Int): PairedCategory
}
