package com.miratec.signin.link;

/**
 * The component implements this to fill LinkAccountActivity's injected fields.
 */
public interface LinkAccountActivity_GeneratedInjector {
  void injectLinkAccountActivity(LinkAccountActivity linkAccountActivity);
}
