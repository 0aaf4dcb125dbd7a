/*
 * Declares the one method the injection component uses to fill a QuizIntroActivity.
 */
package com.calrovik.quiz;

public interface QuizIntroActivity_GeneratedInjector {
  void injectQuizIntroActivity(QuizIntroActivity quizIntroActivity);
}
