/*
 * Loads a rewarded ad for the rewardedAd unit into AdHolder.interstitialAd as soon as the view is
 * constructed, and on success attaches server-side verification options carrying a custom data
 * string. A failed load clears the holder and is not retried.
 */
package com.dalladex.outline.AppOpenAd;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import app.sketch.AdHolder;

import android.content.Context;
import android.view.View;

import com.dalladex.outline.R;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions;

public class RewardedInterstitialLoader extends View {

    public RewardedInterstitialLoader(Context context) {
        super(
                context
        );
        RewardedAd.load(
                context,
                context.getResources().getString(R.string.rewardedAd),
                new AdRequest.Builder().build(),
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Null here tells readers of the holder that no ad is ready.
                        AdHolder.interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        AdHolder.interstitialAd = ad;
                        ServerSideVerificationOptions serverSideVerificationOptions =
                                new ServerSideVerificationOptions.Builder().setCustomData("SAMPLE_CUSTOM_DATA_STRING").build();
                        // Set on the holder's reference just assigned, so the published ad carries
                        // the custom data for reward verification.
                        AdHolder.interstitialAd.setServerSideVerificationOptions(serverSideVerificationOptions);
                    }
                });
    }
}
