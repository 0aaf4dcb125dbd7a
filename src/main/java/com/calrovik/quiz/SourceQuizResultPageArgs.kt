/*
 * Bundle builder that records the quiz result page as the navigation source.
 */
package com.calrovik.quiz

import android.os.Bundle

internal val sourceQuizResultPageArgs: (Bundle).() -> Unit = {
    putString("source", "QuizResultPage")
}
