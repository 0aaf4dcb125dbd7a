/*
 * Declares one method that injects dependencies into a NewUserInfoActivity.
 */
package com.miratec.signin;

public interface NewUserInfoActivity_GeneratedInjector {
  void injectNewUserInfoActivity(NewUserInfoActivity newUserInfoActivity);
}
