/*
 * Preloads one native ad as soon as the view is constructed and publishes it, with its builder,
 * through static AdHolder fields. Video starts muted, and each click on the ad starts a fresh load
 * that replaces the published ad.
 */
package com.dalladex.outline.AppOpenAd;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;

import app.sketch.AdHolder;

import android.content.Context;
import android.view.View;

import com.dalladex.outline.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class NativeAdPreloader extends View {

    public NativeAdPreloader(Context context) {
        super(context);
        loadNativeAd(context);
    }

    public void loadNativeAd(Context context){
        AdLoader.Builder builder = new AdLoader.Builder(
                context,
                context.getResources().getString(R.string.nativeAdd2)
        );
        builder.forNativeAd(
                        new NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                                // Each load overwrites both fields, so only the most recent ad and
                                // its builder stay published.
                                AdHolder.nativeAd = unifiedNativeAd;
                                AdHolder.adLoader = builder;
                            }
                        });

        VideoOptions videoOptions =
                new VideoOptions.Builder().setStartMuted(true).build();
         NativeAdOptions adOptions =
                        new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        // Options must be set on the builder before the build call at the end of the chain for
        // them to apply.
        builder.withNativeAdOptions(adOptions);

        // Load the Native ad.
        builder.withAdListener(new AdListener() {

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        // Reloads with a new builder, so a clicked ad is swapped out once the next
                        // ad arrives; until then AdHolder keeps the clicked one.
                        loadNativeAd(context);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        // Failures are not retried, leaving any previously published ad in place.
                        super.onAdFailedToLoad(error);
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }
                }).build().loadAd(new AdRequest.Builder().build());
    }

}
