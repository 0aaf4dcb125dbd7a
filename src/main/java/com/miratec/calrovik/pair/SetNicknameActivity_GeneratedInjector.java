/*
 * Declares the hook through which a SetNicknameActivity receives its dependencies.
 */
package com.miratec.calrovik.pair;

public interface SetNicknameActivity_GeneratedInjector {
  void injectSetNicknameActivity(SetNicknameActivity activity);
}
