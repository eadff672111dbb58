package com.dalladex.outline.AppOpenAd;

import androidx.lifecycle.g_2;
import androidx.lifecycle.j_2;
import androidx.lifecycle.n_2;
import androidx.lifecycle.t_2;

/**
 * Adapter for AppOpenManager.
 */
public class AppOpenManager_LifecycleAdapter implements g_2 {
  final AppOpenManager owner;

  AppOpenManager_LifecycleAdapter(AppOpenManager owner) {
    this.owner = owner;
  }

  @Override
  public void a(n_2 owner, j_2.a_2 event, boolean onAny, t_2 logger) {
    boolean hasLogger = logger != null;
    // Only a direct ON_START event reaches the owner. The onAny pass and every other event do
    // nothing.
    if (!onAny && event == j_2.a_2.ON_START) {
      // When a logger is present, onStart runs only if the logger accepts "onStart" with 1.
      // Without a logger it always runs.
      if (!hasLogger || logger.a("onStart", 1)) {
        (this.owner).onStart();
      }
      return;
    }
  }
}
