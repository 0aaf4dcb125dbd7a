/*
 * Declares the one method the injection component uses to fill a QuizPreResultActivity.
 */
package com.calrovik.quiz;

public interface QuizPreResultActivity_GeneratedInjector {
  void injectQuizPreResultActivity(QuizPreResultActivity quizPreResultActivity);
}
