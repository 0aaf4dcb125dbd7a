package com.miratec.me.network

import cn.belvatix.be.model.MessageCenterMessage
import cn.belvatix.be.model.QuestionAndAnswerQuestion
import cn.belvatix.be.model.ServerResponse
import cn.belvatix.be.model.paired.LabelSatisfactionData
import cn.belvatix.be.model.paired.PairedActivityInfo
import cn.belvatix.be.model.paired.PairedUserInfo
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface IMeApi {

    /**
     * 获取和我们活动有关的信息 GET {Server 地址}/pair/activity/{user_id}
     */
    @GET("pair/activity/{user_id}")
    suspend fun getUsActivityInfo(@Path("user_id") userId: Int): PairedActivityInfo

    /**
     * 获取不同标签的满意度数据 GET {Server 地址}/pair/label/satisfaction/{user_id}
     */
    @GET("pair/label/satisfaction/{user_id}")
    suspend fun getDifferentLabelSatisfy(@Path("user_id") userId: Int): LabelSatisfactionData

    /**
     * 获取自己的配对信息 GET {Server 地址}/pair/user_info/{user_id}
     */
    @GET("pair/user_info/{user_id}")
    suspend fun getPairUserInfo(@Path("user_id") userId: Int): PairedUserInfo

    /**
     * 消息中心：获取消息列表 GET {Server 地址}/message_center/messages
     * @param userId 用户 ID
     * @param pageNum 页码
     * @param pageSize 页大小
     * @param type 消息类型
     */
    @GET("message_center/messages")
    suspend fun getMessage(
        @Query("user_id") userId: Int,
        @Query("page_no") pageNum: Int,
        @Query("page_size") pageSize: Int,
        @Query("type") type: Int
    ): List<MessageCenterMessage>

    /**
     * 消息中心：获取未读消息数量 GET {Server 地址} /message_center/unread/count
     */
    @GET("message_center/unread/count")
    suspend fun getMessageUnreadCount(@Query("user_id") userId: Int): ServerResponse

    /**
     * 消息中心：删除所有消息 POST {Server 地址}/message_center/delete_all
     */
    @POST("message_center/delete_all")
    suspend fun deleteAllMessage(@Query("user_id") userId: Int): String


    /**
     * 消息中心：删除单条消息 POST {Server 地址}/message_center/delete
     */
    @POST("message_center/delete")
    suspend fun deleteMessage(
        @Query("user_id") userId: Int, @Query(
            "msg_id"
        ) msgId: Int
    ): String

    /**
     * 消息中心：将所有消息标记为已读 POST {Server 地址}/message_center/read_all
     */
    @POST("message_center/read_all")
    suspend fun makeMessageRead(@Query("user_id") userId: Int): String

    /**
     * 消息中心：将单条消息标记为已读 POST {Server 地址}/message_center/read
     */
    @POST("message_center/read")
    suspend fun makeItemMessageRead(@Query("user_id") userId: Int,
                                    @Query("msg_id") messageId: Int): String

    /**
     * 获取常见问题 GET {Server 地址} /qa/qas
     */
    @GET("qa/qas")
    suspend fun getSupportQuestion(
        @Query("theme_id") themeId: Int,
        @Query("page_no") pageNum: Int,
        @Query("page_size") pageSize: Int,
        @Query("category_id") categoryId: Int
    ): List<QuestionAndAnswerQuestion>
}
