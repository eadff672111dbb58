/*
 * Loads one interstitial ad into a static field shared by every caller, using a View subclass only
 * to carry a context. The constructor initializes the ads SDK and requests the primary
 * interstitial unit. On failure it clears the field and tries the secondary unit once through
 * loadAd, whose own failure only clears the field again, so each instance makes at most two
 * attempts.
 */
package com.dalladex.outline.AppOpenAd;

import static android.content.ContentValues.TAG;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.dalladex.outline.R;
import com.google.android.gms.ads.MobileAds;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialAdLoader extends View {
    public static InterstitialAd interstitialAd;

    public InterstitialAdLoader(Context context) {
        super(context);
        // The empty listener means the load below does not wait for initialization to finish.
        MobileAds.initialize(
                context,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {

                    }
                });

        AdRequest adRequest = new AdRequest.Builder().build();
        final String adUnit = context.getResources().getString(R.string.interstitial);
        InterstitialAd.load(
                context,
                adUnit,
                adRequest,

                new InterstitialAdLoadCallback() {

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.i(TAG, loadAdError.getMessage());
                        // Cleared before the retry so readers see no ad while the secondary
                        // request is pending.
                        interstitialAd = null;
                        loadAd(context);

                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        // A later successful load from any instance overwrites this reference.
                        interstitialAd = ad;
                        Log.i(TAG, "onAdLoaded");
                    }
                });
    }

    /**
     * Requests the secondary interstitial unit; called from the primary failure path.
     */
    public void loadAd(Context context){
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(
                context,
                context.getResources().getString(R.string.interstitial2),
                adRequest,

                new InterstitialAdLoadCallback() {

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.i(TAG, loadAdError.getMessage());
                        // No further retry here, so a failed secondary load leaves the field null.
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        Log.i(TAG, "onAdLoaded");
                    }
                });
    }

}
