/*
 * Initializes the ads SDK when the process starts and creates the AppOpenManager, which registers
 * itself for activity and process lifecycle callbacks; the static field keeps that manager
 * referenced for the process.
 */
package com.dalladex.outline.AppOpenAd;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MyApplication extends Application {

  private static AppOpenManager appOpenManager;

  @Override
  public void onCreate() {
    super.onCreate();
    MobileAds.initialize(this, new OnInitializationCompleteListener() {
      @Override
      public void onInitializationComplete(InitializationStatus initializationStatus) {}
    });

    appOpenManager = new AppOpenManager(this);
  }

}
