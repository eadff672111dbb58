package com.dalladex.outline.AppOpenAd;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalladex.outline.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Fills an inflated native-ad layout (see layout/native_ad_content) with the ad's assets and hands
 * the ad to its NativeAdView. The work is done on construction.
 */
public class NativeAdBinder {

    public NativeAdBinder(NativeAd nativeAd, NativeAdView adView) {
        TextView headline = adView.findViewById(R.id.ad_headline);
        TextView body = adView.findViewById(R.id.ad_body);
        Button callToAction = adView.findViewById(R.id.ad_call_to_action);
        ImageView icon = adView.findViewById(R.id.ad_app_icon);

        headline.setText(nativeAd.getHeadline());
        adView.setHeadlineView(headline);
        body.setText(nativeAd.getBody());
        adView.setBodyView(body);
        callToAction.setText(nativeAd.getCallToAction());
        adView.setCallToActionView(callToAction);
        if (nativeAd.getIcon() != null) {
            icon.setImageDrawable(nativeAd.getIcon().getDrawable());
        }
        adView.setIconView(icon);
        adView.setNativeAd(nativeAd);
    }
}
