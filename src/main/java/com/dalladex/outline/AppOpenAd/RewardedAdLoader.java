package com.dalladex.outline.AppOpenAd;

import Y1.g_2;
import Y1.l_2;

import app.sketch.AdHolder;

import android.content.Context;
import android.view.View;

import com.dalladex.outline.R;
import com.google.android.gms.ads.MobileAds;

import e2.b_2;
import e2.c_2;

import u2.a_2;

/**
 * Constructing this View loads a rewarded ad into AdHolder.rewardedAd.
 */
public class RewardedAdLoader extends View {

    private String tag = "MainActivity";

    public RewardedAdLoader(Context context) {
        super(context);
        MobileAds.a(
                context,
                new c_2() {
                    @Override
                    public void a(b_2 initializationStatus) {
                        // The request starts only after the SDK init callback fires. getContext()
                        // returns the same context passed to the constructor.
                        a_2.b(
                                getContext(),
                                context.getResources().getString(R.string.rewardedAd),
                                new g_2.a_2().g(),
                                new u2.b_2() {
                                    @Override
                                    public void a(l_2 loadAdError) {
                                        // A failure clears any earlier ad, and no retry is made.
                                        AdHolder.rewardedAd = null;
                                    }
                                    @Override
                                    public void b(a_2 rewardedAd) {
                                        AdHolder.rewardedAd = rewardedAd;
                                    }
                                });
                    }
                });

    }
}
