/*
 * Declares the one method through which an AnniversaryEditDialog gets its members injected.
 */
package com.calrovik.anniversary.ui;

public interface AnniversaryEditDialog_GeneratedInjector {
  void injectAnniversaryEditDialog(AnniversaryEditDialog anniversaryEditDialog);
}
