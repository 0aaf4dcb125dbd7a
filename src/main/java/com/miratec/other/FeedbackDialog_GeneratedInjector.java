/*
 * The dialog's component is cast to this interface in Hilt_FeedbackDialog.inject, which calls it
 * to fill in FeedbackDialog's fields.
 */
package com.miratec.other;

public interface FeedbackDialog_GeneratedInjector {
  void injectFeedbackDialog(FeedbackDialog feedbackDialog);
}
