/*
 * Renders the activity's question view with a hard-coded title and four hard-coded questions, and
 * no selection preset. Each question is a fresh PairedGameQuestion filled in through apply. The
 * list and its objects are rebuilt each time invoke runs, because nothing is remembered between
 * compositions.
 */
package com.miratec.calrovik.pairgame

import androidx.compose.runtime.Composable

import cn.belvatix.be.model.paired.PairedGameQuestion

@Suppress("FunctionName")
class QuestionPageContent(private val activity: GamePlayActivity) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Every argument is fixed here. It is not the partner question page, and quitQuestion and
        // completeQuestion are empty lambdas, so leaving or finishing the page does nothing.
        activity.QuestionView(
            isPartnerQuestion = false,
            questionTitle = "Favourite Things",
            backward = false,
            defaultSelectState = null,
            questionList = listOf(
                PairedGameQuestion().apply {
                    // Here questionKey holds the full question sentence that is shown, not a short
                    // identifier.
                    questionKey = "Where are you most likely to make new couple friends?"
                    // Like the second and third questions, this one has four options.
                    options = listOf(
                        "The gym",
                        "At a place of worship",
                        "Workd At a place of worship At a place of worship At a place of worship",
                        "Through mutual friends",
                    )
                },
                PairedGameQuestion().apply {
                    questionKey = "How would you most enjoy spending time with your couple friends?"
                    options = listOf(
                        "Playing a sport",
                        "Getting drunk",
                        "Eating dinner",
                        "Going on vacation",
                    )
                },

                PairedGameQuestion().apply {
                    questionKey = "Which personality trait are you most attracted to in couple friends?"
                    options = listOf(
                        "Playfulness",
                        "Reliability",
                        "Optimism",
                        "Open-mindedness",
                    )
                },
                PairedGameQuestion().apply {
                    questionKey = "Which celebrity couple would you most like to be couple friends with?"
                    // This question has six options, two more than each of the others, so code
                    // that receives this list cannot assume four options per question.
                    options = listOf(
                        "Beyonce and Jay-Z",
                        "George and Amal Clooney",
                        "Prince Harry and Meghan Markle",
                        "RuPaul and Georges LeBar",
                        "Play Game",
                        "BBQ"
                    )
                },
            ),
            quitQuestion = {
            },
            completeQuestion = {}
        )
    }
}
