/*
 * Routes process lifecycle events to AppOpenManager: only an ON_START dispatch that is not an
 * any-event dispatch reaches its onStart method, and every other event is ignored.
 */
package com.dalladex.outline.AppOpenAd;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Adapter for AppOpenManager.
 */
public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
  final AppOpenManager owner;

  AppOpenManager_LifecycleAdapter(AppOpenManager owner) {
    this.owner = owner;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (!onAny && event == Lifecycle.Event.ON_START) {
      // A present logger must approve the call first, so onStart runs at most once per event.
      if (!hasLogger || logger.approveCall("onStart", 1)) {
        (this.owner).onStart();
      }
      return;
    }
  }
}
