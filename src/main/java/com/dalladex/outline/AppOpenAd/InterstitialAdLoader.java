package com.dalladex.outline.AppOpenAd;

import static android.content.ContentValues.TAG;

import Y1.g_2;
import Y1.l_2;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.dalladex.outline.R;
import com.google.android.gms.ads.MobileAds;

import e2.b_2;
import e2.c_2;

import l2.a_2;

/**
 * Constructing this View initializes the ads SDK and loads one interstitial into the static
 * interstitialAd field.
 */
public class InterstitialAdLoader extends View {
    /**
     * Shared by all instances. It becomes null after any failed load and is replaced by each
     * successful one.
     */
    public static a_2 interstitialAd;

    public InterstitialAdLoader(Context context) {
        super(context);
        // The status is ignored, and the load below starts without waiting for this callback.
        MobileAds.a(
                context,
                new c_2() {
                    @Override
                    public void a(b_2 initializationStatus) {

                    }
                });

        g_2 adRequest = new g_2.a_2().g();
        final String adUnit = context.getResources().getString(R.string.interstitial);
        a_2.b(
                context,
                adUnit,
                adRequest,

                new l2.b_2() {

                    @Override
                    public void a(l_2 loadAdError) {
                        // Handle the error
                        Log.i(TAG, loadAdError.c());
                        interstitialAd = null;
                        // After a failure on the first unit, one retry is made using the
                        // "interstitial2" unit. That retry does not retry again, so construction
                        // makes at most two requests.
                        loadAd(context);

                    }

                    @Override
                    public void b(a_2 interstitialAdd) {
                        interstitialAd = interstitialAdd;
                        Log.i(TAG, "onAdLoaded");
                    }
                });
    }

    /**
     * Loads from the "interstitial2" unit. Its failure only clears interstitialAd.
     */
    public void loadAd(Context context){
        g_2 adRequest = new g_2.a_2().g();
        a_2.b(
                context,
                context.getResources().getString(R.string.interstitial2),
                adRequest,

                new l2.b_2() {

                    @Override
                    public void a(l_2 loadAdError) {
                        // Handle the error
                        Log.i(TAG, loadAdError.c());
                        interstitialAd = null;
                    }

                    @Override
                    public void b(a_2 interstitialAdd) {
                        interstitialAd = interstitialAdd;
                        Log.i(TAG, "onAdLoaded");
                    }
                });
    }

}
