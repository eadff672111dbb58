package com.dalladex.outline.AppOpenAd;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Binds the ad like NativeAdBinder, then shows the screen's button that opens the ad panel, since
 * there is now an ad to show.
 */
public class NativeAdBinderWithButton extends NativeAdBinder {

    public NativeAdBinderWithButton(NativeAd nativeAd, NativeAdView adView, View adButton) {
        super(nativeAd, adView);
        adButton.setVisibility(View.VISIBLE);
    }
}
