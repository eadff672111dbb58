/*
 * Loads a rewarded interstitial ad for the rewardedAd unit into AdHolder.rewardedAd, creating a
 * View only to hold the context. The load is started from the SDK initialization callback, so it
 * runs only after MobileAds finishes initializing; a failure clears the holder and is not retried.
 */
package com.dalladex.outline.AppOpenAd;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import app.sketch.AdHolder;

import android.content.Context;
import android.view.View;

import com.dalladex.outline.R;
import com.google.android.gms.ads.MobileAds;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

public class RewardedAdLoader extends View {

    private String tag = "MainActivity";

    public RewardedAdLoader(Context context) {
        super(context);
        MobileAds.initialize(
                context,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                        // getContext returns the context passed to super, the same one used for
                        // the unit id string.
                        RewardedInterstitialAd.load(
                                getContext(),
                                context.getResources().getString(R.string.rewardedAd),
                                new AdRequest.Builder().build(),
                                new RewardedInterstitialAdLoadCallback() {
                                    @Override
                                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                                        // Cleared so readers of AdHolder find no stale ad after a
                                        // failed load.
                                        AdHolder.rewardedAd = null;
                                    }
                                    @Override
                                    public void onAdLoaded(RewardedInterstitialAd rewardedAd) {
                                        // Each successful load replaces the previous ad in the
                                        // shared holder.
                                        AdHolder.rewardedAd = rewardedAd;
                                    }
                                });
                    }
                });

    }
}
