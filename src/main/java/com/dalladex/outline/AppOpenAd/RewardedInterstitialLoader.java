package com.dalladex.outline.AppOpenAd;

import Y1.g_2;
import Y1.l_2;

import app.sketch.AdHolder;

import android.content.Context;
import android.view.View;

import com.dalladex.outline.R;

import t2.c_2;
import t2.d_2;
import t2.e_2;

/**
 * Loads a rewarded interstitial from the "rewardedAd" unit, the same unit string RewardedAdLoader
 * uses, into AdHolder.interstitialAd.
 */
public class RewardedInterstitialLoader extends View {

    public RewardedInterstitialLoader(Context context) {
        super(
                context
        );
        // Starts immediately, without waiting for an SDK init callback.
        c_2.b(
                context,
                context.getResources().getString(R.string.rewardedAd),
                new g_2.a_2().g(),
                new d_2() {
                    @Override
                    public void a(l_2 loadAdError) {
                        AdHolder.interstitialAd = null;
                    }

                    @Override
                    public void b(c_2 ad) {
                        AdHolder.interstitialAd = ad;
                        // The same fixed custom data string is attached to every ad that loads.
                        e_2 serverSideVerificationOptions =
                                new e_2.a_2().b("SAMPLE_CUSTOM_DATA_STRING").a();
                        AdHolder.interstitialAd.d(serverSideVerificationOptions);
                    }
                });
    }
}
