/*
 * Declares the one method the injection component uses to fill a QuizResultActivity.
 */
package com.calrovik.quiz;

public interface QuizResultActivity_GeneratedInjector {
  void injectQuizResultActivity(QuizResultActivity quizResultActivity);
}
