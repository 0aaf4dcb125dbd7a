/*
 * Declares the one method the injection component uses to fill a QuizPlayActivity.
 */
package com.calrovik.quiz;

public interface QuizPlayActivity_GeneratedInjector {
  void injectQuizPlayActivity(QuizPlayActivity quizPlayActivity);
}
