/*
 * Bundle filler that serializes the questionnaire result to JSON with the shared Gson instance and
 * stores it under the content key.
 */
package com.miratec.me.main

import cn.belvatix.be.model.business.NewQuestionnaireResult
import com.miratec.util.GsonUtil

class QuestionnaireResultBundle(
    private val data: NewQuestionnaireResult
) : Function1<android.os.Bundle, Unit> {
    override fun invoke(it: android.os.Bundle) {
        it.putString("content", GsonUtil.gson.toJson(data))
    }
}
