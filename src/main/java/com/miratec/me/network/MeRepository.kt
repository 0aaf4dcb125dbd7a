/*
 * Wraps IMeApi so callers get pairing, message-center and FAQ data through plain suspend calls.
 * The pairing methods take the user id as an argument, while each message-center method reads it
 * from UserRepository at call time. Every request goes through the meApi getter.
 */
package com.miratec.me.network

import android.content.Context
import cn.belvatix.be.model.MessageCenterMessage
import cn.belvatix.be.model.QuestionAndAnswerQuestion
import cn.belvatix.be.model.ServerResponse
import cn.belvatix.be.model.paired.LabelSatisfactionData
import cn.belvatix.be.model.paired.PairedActivityInfo
import cn.belvatix.be.model.paired.PairedUserInfo
import com.miratec.base.user.UserRepository
import com.belvatix.android.common_network.RetrofitManager
import javax.inject.Inject

class MeRepository @Inject constructor(
    private val context: Context,
    private val userRepository: UserRepository
) {
    /**
     * This is a getter, not a stored value, so RetrofitManager.getRetrofit runs again on every
     * access and each request asks it for the IMeApi instance.
     */
    private val meApi
        get() = RetrofitManager.getRetrofit(
            context,
            IMeApi::class.java
        )

    suspend fun getDifferentLabelSatisfy(userId: Int): LabelSatisfactionData =
        meApi.getDifferentLabelSatisfy(userId)

    suspend fun getUsActivityInfo(userId: Int): PairedActivityInfo =
        meApi.getUsActivityInfo(userId)

    suspend fun getPairUserInfo(userId: Int): PairedUserInfo =
        meApi.getPairUserInfo(userId)

    /**
     * Always requests the NOTIFICATION type, so messages of other types never come back through
     * this method.
     */
    suspend fun getMessage(pageNum: Int, pageSize: Int): List<MessageCenterMessage> = meApi.getMessage(
        userRepository.userId,
        pageNum,
        pageSize,
        MessageCenterMessage.Type.NOTIFICATION.value
    )

    suspend fun getUnreadMessageCount(): ServerResponse =
        meApi.getMessageUnreadCount(userRepository.userId)

    suspend fun deleteAllMessage() =
        meApi.deleteAllMessage(userRepository.userId)

    suspend fun deleteMessage(msgId: Int) =
        meApi.deleteMessage(userRepository.userId, msgId)

    suspend fun makeMessageRead() =
        meApi.makeMessageRead(userRepository.userId)

    suspend fun makeMessageItemRead(messageId: Int) =
        meApi.makeItemMessageRead(userRepository.userId, messageId)

    /**
     * Passes fixed values for theme, page number, page size and category, so callers cannot change
     * them.
     */
    suspend fun getSupportQuestion(): List<QuestionAndAnswerQuestion> =
        meApi.getSupportQuestion(5, -1, -1, 9)
}
