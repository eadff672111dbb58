/*
 * Holds process-wide static slots for a rewarded ad, a native ad, a rewarded interstitial ad, an
 * ad loader builder, a showing flag and an image URI string; the class has no methods, so other
 * code fills and reads them.
 */
package app.sketch;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

public abstract class AdHolder {
    public static RewardedAd interstitialAd;
    public static NativeAd nativeAd;
    public static RewardedInterstitialAd rewardedAd;
    public static boolean rewardedAdShowing;
    public static String imageUriPath;
    public static AdLoader.Builder adLoader;
}
