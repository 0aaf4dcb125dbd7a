/*
 * Maps integer label and card-type codes from the paired model to display strings. Label and type
 * names are fixed English text, while list titles come from localized string resources through a
 * Context. Each function returns an empty string when no code matches.
 */
package com.telvinor.explore

import android.content.Context

import cn.belvatix.be.model.paired.PairedCard
import cn.belvatix.be.model.paired.PairedLabels

import com.calrovik.explore.R

object ExploreHelper {
    /**
     * 获取指定标签的名称
     */
    fun getTabSensorNameByLabel(label: Int): String {
        // Branches are tested in order and the first match wins, so if two label values were equal
        // the earlier name is returned. Any unlisted code yields "".
        return when {
            label == PairedLabels.Label.All.value -> "All"
            label == PairedLabels.Label.Sex.value -> "Sex"
            label == PairedLabels.Label.Communication.value -> "Communication"
            label == PairedLabels.Label.Conflict.value -> "Conflict"
            // The returned text is not always the member's name: Money's value gives "Finance".
            label == PairedLabels.Label.Money.value -> "Finance"
            label == PairedLabels.Label.Fun.value -> "Fun"
            label == PairedLabels.Label.Home.value -> "Work"
            label == PairedLabels.Label.Family.value -> "Friends"
            label == PairedLabels.Label.Meaning.value -> "Future"
            label == PairedLabels.Label.Connection.value -> "Trust"
            else -> ""
        }
    }

    /**
     * 获取指定类别的名称
     */
    fun getTabSensorNameByType(type: Int): String {
        // Quiz, Question and Game map to plural names, and any other type maps to "".
        return when {
            type == PairedCard.Type.Quiz.value -> "Quizzes"
            type == PairedCard.Type.Question.value -> "Questions"
            type == PairedCard.Type.Game.value -> "Games"
            else -> ""
        }
    }

    /**
     * 获取类别标题
     */
    fun getExploreListTypeTitle(context: Context, type: Int): String {
        // Needs a Context because titles are read from string resources and follow the device
        // locale.
        return when {
            type == PairedCard.Type.Game.value -> context.getString(R.string.category_game)
            type == PairedCard.Type.Question.value -> context.getString(R.string.category_question)
            type == PairedCard.Type.Quiz.value -> context.getString(R.string.category_quiz)
            else -> ""
        }
    }
}
