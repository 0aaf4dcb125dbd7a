/*
 * Thin suspend wrapper over the questionnaire Retrofit interface. Each method forwards its
 * arguments unchanged and returns the decoded response, so network and parsing exceptions reach
 * the caller. The service comes from RetrofitManager using the injected context.
 */
package com.calrovik.soulmate.network

import android.content.Context
import cn.belvatix.be.model.business.NewQuestionnaire
import cn.belvatix.be.model.business.NewQuestionnaireResult
import com.belvatix.android.common_network.RetrofitManager
import javax.inject.Inject

class QuestionnaireRepository @Inject constructor(private val context: Context) {
    /**
     * This getter runs on every access, so each call asks RetrofitManager for the service again;
     * any caching is left to RetrofitManager.
     */
    private val questionnaireApi: IQuestionnaireApi
        get() {
            return RetrofitManager.getRetrofit<IQuestionnaireApi>(
                context,
                IQuestionnaireApi::class.java
            )
        }


    suspend fun getQuestionnaireResult(userId: Int, type: Int): NewQuestionnaireResult {
        return questionnaireApi.getQuestionnaireResult(userId, type)
    }

    /**
     * Despite the Info name, this maps to the plain questionnaire GET.
     */
    suspend fun getQuestionnaireInfo(userId: Int, type: Int): NewQuestionnaire {
        return questionnaireApi.getQuestionnaire(userId, type)
    }

    suspend fun uploadAnswers(userId: Int, type: Int, answers: List<Int>): NewQuestionnaireResult {
        return questionnaireApi.uploadAnswers(userId, type, answers)
    }
}
