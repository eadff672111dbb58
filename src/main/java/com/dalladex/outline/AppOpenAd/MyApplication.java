package com.dalladex.outline.AppOpenAd;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;

import e2.b_2;
import e2.c_2;

public class MyApplication extends Application {

  /**
   * Held statically so the manager and the callbacks it registers stay referenced for the life of
   * the process.
   */
  private static AppOpenManager appOpenManager;

  @Override
  public void onCreate() {
    super.onCreate();
    MobileAds.a(this, new c_2() {
      @Override
      public void a(b_2 initializationStatus) {}
    });

    // Built after the ads SDK init call is made. Its constructor registers itself for activity
    // lifecycle callbacks.
    appOpenManager = new AppOpenManager(this);
  }

}
