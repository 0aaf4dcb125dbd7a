/*
 * Lists the three states a quiz answer can take; no behaviour is attached here.
 */
package com.calrovik.quiz

enum class QuizAnswerState {
    STRENGTH,
    GROWTH,
    PENDING
}
