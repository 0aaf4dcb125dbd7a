/*
 * Bundle-filling callback that stores the whole progress object, serialised to JSON, under the key
 * "content".
 */
package com.calrovik.quiz

import android.os.Bundle
import cn.belvatix.be.model.paired.PairedCardProgress
import com.miratec.util.GsonUtil

internal class QuizIntroActivityRegisterObserverContent(
    private val progress: PairedCardProgress
) : (Bundle) -> Unit {
    override fun invoke(it: Bundle) {
        it.putString("content", progress.let { GsonUtil.gson.toJson(it) })
    }

}
