// Plain stand-in for the Google Mobile Ads SDK (not served to this build), written for this
// project from the app's calls: only the members the app calls. No network I/O.
package com.google.android.gms.ads.initialization;

/** The result of MobileAds.initialize; the app only passes it along. */
public interface InitializationStatus {
}
