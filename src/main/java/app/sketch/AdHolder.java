package app.sketch;

import com.google.android.gms.ads.nativead.a_2;

import interstitial.InterstitialAdHandle;
import loading.AdLoadManager;
import rewarded.RewardedAdHandle;

/**
 * Process-wide static slots for ad objects and load state, shared across all screens.
 */
public abstract class AdHolder {
    public static InterstitialAdHandle interstitialAd;
    public static a_2 nativeAd;
    public static RewardedAdHandle rewardedAd;
    public static boolean adsLoaded;
    public static String adUnitId;
    public static AdLoadManager.LoadCallback adLoader;
}
