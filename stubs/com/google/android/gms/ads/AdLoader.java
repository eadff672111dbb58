// Plain stand-in for the Google Mobile Ads SDK (not served to this build), written for this
// project from the app's calls: only the members the app calls. No network I/O.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

/**
 * Loads native ads. loadAd always succeeds: it posts one message to the main looper that builds a
 * NativeAd with placeholder assets, hands it to the OnNativeAdLoadedListener and then calls
 * AdListener.onAdLoaded() (each only if set).
 */
public class AdLoader {

    private static final int ICON_COLOR = 0xFF3F51B5;

    private final NativeAd.OnNativeAdLoadedListener nativeAdListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        this.nativeAdListener = builder.nativeAdListener;
        this.adListener = builder.adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                NativeAd ad = new NativeAd("Ad", "A placeholder ad shown by this build.", "Open",
                        "Advertiser", new NativeAd.Image(new ColorDrawable(ICON_COLOR)), 4.0);
                if (nativeAdListener != null) {
                    nativeAdListener.onNativeAdLoaded(ad);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    public static class Builder {

        private final Context context;
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeAdListener;
        private AdListener adListener;
        private NativeAdOptions nativeAdOptions;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            this.nativeAdOptions = options;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
