/*
 * Lets the activity's Hilt component fill the injected fields of FeoClipPictureActivity.
 */
package com.miratec.common.clip;

public interface FeoClipPictureActivity_GeneratedInjector {
  void injectFeoClipPictureActivity(FeoClipPictureActivity feoClipPictureActivity);
}
