package com.dalladex.outline.AppOpenAd;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import app.sketch.AdHolder;

import com.google.android.gms.ads.appopen.AppOpenAd;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.dalladex.outline.R;

import java.util.Date;

/**
 * Shows an app open ad when onStart fires, if a fresh ad is loaded. It also tracks the latest
 * started or resumed activity to present on.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
  /**
   * Static, so it is shared by all instances. It is set in the shown callback and cleared in the
   * dismissed callback.
   */
  private static boolean isShowingAd = false;

  /** Keep track of the time an app open ad is loaded to ensure you don't show an expired ad. */
  private long loadTime = 0;

  private static String adUnitId;
  private final MyApplication application;
  public static AppOpenAd appOpenAd = null;
  private Activity currentActivity;

  private AppOpenAd.AppOpenAdLoadCallback loadCallback;

  /** Constructor. */
  public AppOpenManager(MyApplication myApplication) {
    // Static, so every new instance overwrites it.
    adUnitId = myApplication.getResources().getString(R.string.appOpenAddUnitId);
    this.application = myApplication;
    this.application.registerActivityLifecycleCallbacks(this);
    // Registers this instance as an observer. onStart carries the ON_START annotation.
    ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
  }

  /** Request an ad. */
  public void loadAd() {
    // Do not load ad if there is an unused ad.
    if (isAdAvailable2()) {
      return;
    }

    // A new callback is made per request. Each successful load overwrites appOpenAd and restarts
    // the four-hour window. Only a fresh loaded ad blocks a new request, so a second request can
    // start while one is still pending.
    loadCallback =
        new AppOpenAd.AppOpenAdLoadCallback() {
          /**
           * Called when an app open ad has loaded.
           *
           * @param ad the loaded app open ad.
           */
          @Override
          public void onAdLoaded(AppOpenAd ad) {
            AppOpenManager.this.appOpenAd = ad;
            AppOpenManager.this.loadTime = (new Date()).getTime();
          }

          /**
           * Called when an app open ad has failed to load.
           *
           * @param loadAdError the error.
           */
          @Override
          public void onAdFailedToLoad(LoadAdError loadAdError) {
          }
        };
    AdRequest request = createAdRequest();
    AppOpenAd.load(
        this.application, adUnitId, request,
        1, loadCallback);
  }

  /** Creates and returns ad request. */
  private AdRequest createAdRequest() {
    return new AdRequest.Builder().build();
  }

  /**
   * Utility method to check if ad was loaded more than n hours ago.
   *
   * @param numHours
   */
  private boolean wasLoadedWithinHours(long numHours) {
    // Example: 3h59m after loading, the difference is 14,340,000 ms, which is below 4 × 3,600,000
    // = 14,400,000, so the ad is usable. At exactly four hours it is not, because the comparison
    // is strict.
    long dateDifference = (new Date()).getTime() - loadTime;
    long numMilliSecondsPerHour = 3600000;
    return (dateDifference < (numMilliSecondsPerHour * numHours));
  }

  /** Check if ad exists and can be shown. */
  public boolean isAdAvailable2() {
    // A loaded ad is only used within four hours of loading.
    return appOpenAd != null && wasLoadedWithinHours(4);
  }

  /**
   * Shows the ad if one isn't already showing.
   */
  public void showAdIfAvailable() {
    // Only show ad if there is not already an app open ad currently showing
    // and an ad is available.

    System.out.println("^^^^^^^^^^^^^^^ isShowingAd "+isShowingAd);
    System.out.println("^^^^^^^^^^^^^^^ isAdAvailable() "+this.isAdAvailable2());
    // If this check fails, the else branch starts a load instead. So a foreground with no fresh ad
    // only requests one, and the next foreground can show it.
    if (!isShowingAd && isAdAvailable2()) {
      Log.d("AppOpenManager", "Will show ad.");

      FullScreenContentCallback fullScreenContentCallback =
          new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
              // Set the reference to null so isAdAvailable() returns false.
              appOpenAd = null;
              isShowingAd = false;
              // Requests the next ad as soon as this one is dismissed.
              loadAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
              // Called when fullscreen content failed to show.
            }

            @Override
            public void onAdShowedFullScreenContent() {
              // Called when fullscreen content is shown.
              isShowingAd = true;
            }
          };
      // Attached before showing so that the shown and dismissed events update isShowingAd and
      // appOpenAd.
      appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
        // Presents on the most recently started or resumed activity.
        appOpenAd.show(currentActivity);

    }else {
      Log.d("AppOpenManager", "Can not show ad.");
      System.out.println("^^^^^^^^^^^^^^^ error ");
      loadAd();
    }
  }

  /** LifecycleObserver methods */
  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public void onStart() {
    // Requires a ConsentManager to have been constructed first, because consentPreferences is
    // static and null until then.
    if(!AdHolder.rewardedAdShowing){
      if(ConsentManager.consentPreferences.getBoolean("consent", false)){
        this.showAdIfAvailable();
      }
    }
    Log.d("AppOpenManager", "onStart");
  }

  /** ActivityLifecycleCallback methods. */
  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

  @Override
  public void onActivityStarted(Activity activity) {
    currentActivity = activity;
  }

  @Override
  public void onActivityResumed(Activity activity) {
    currentActivity = activity;
  }

  @Override
  public void onActivityStopped(Activity activity) {}

  @Override
  public void onActivityPaused(Activity activity) {}

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

  @Override
  public void onActivityDestroyed(Activity activity) {
    // Any destroyed activity clears the reference, even one that is not the current one.
    currentActivity = null;
  }
}
