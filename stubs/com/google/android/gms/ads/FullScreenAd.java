// Plain stand-in for the Google Mobile Ads SDK (not served to this build), written for this
// project from the app's calls: only the members the app calls. No network I/O.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * The stand-in's shared part of its full-screen ads (interstitial, rewarded, rewarded
 * interstitial, app open); not an SDK class.
 *
 * Showing never calls back synchronously. It posts to the main looper, as separate messages in
 * this order: onAdShowedFullScreenContent(), for the rewarded kinds
 * onUserEarnedReward(new RewardItem(1, "reward")), then onAdDismissedFullScreenContent().
 * The FullScreenContentCallback is read when each message runs, so a callback set right after
 * show() (as the app does) still gets every event. An ad can be shown once; a later show() posts
 * onAdFailedToShowFullScreenContent(AdError) instead.
 */
public abstract class FullScreenAd {

    private FullScreenContentCallback callback;
    private boolean shown;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Shows the ad; a null listener means an ad that gives no reward. */
    protected void present(OnUserEarnedRewardListener rewardListener) {
        if (shown) {
            post(() -> {
                if (callback != null) {
                    callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown."));
                }
            });
            return;
        }
        shown = true;
        post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
            }
        });
        if (rewardListener != null) {
            post(() -> rewardListener.onUserEarnedReward(new RewardItem(1, "reward")));
        }
        post(() -> {
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }

    /** Posts work to the main looper, as the SDK delivers its callbacks. */
    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
