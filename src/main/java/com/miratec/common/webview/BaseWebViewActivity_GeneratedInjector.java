/*
 * The activity component fulfils this contract to fill BaseWebViewActivity's injected fields.
 */
package com.miratec.common.webview;

public interface BaseWebViewActivity_GeneratedInjector {
  void injectBaseWebViewActivity(BaseWebViewActivity baseWebViewActivity);
}
