// Plain stand-in for the User Messaging Platform SDK (not served to this build), written for this
// project from the app's calls: only the members the app calls. No consent form is ever required.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Consent state of this process. Consent is never required here: the status is always
 * NOT_REQUIRED, no form is available and ads may always be requested. requestConsentInfoUpdate
 * posts the success listener to the main looper; reset() has nothing to clear.
 */
public class ConsentInformation {

    ConsentInformation() {
    }

    public boolean canRequestAds() {
        return true;
    }

    public int getConsentStatus() {
        return ConsentStatus.NOT_REQUIRED;
    }

    public boolean isConsentFormAvailable() {
        return false;
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            final OnConsentInfoUpdateSuccessListener onSuccess,
            OnConsentInfoUpdateFailureListener onFailure) {
        if (onSuccess == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onSuccess.onConsentInfoUpdateSuccess();
            }
        });
    }

    public void reset() {
    }

    /** Called when the consent information has been updated. */
    public interface OnConsentInfoUpdateSuccessListener {

        void onConsentInfoUpdateSuccess();
    }

    /** Called when the consent information could not be updated (never, in the stand-in). */
    public interface OnConsentInfoUpdateFailureListener {

        void onConsentInfoUpdateFailure(FormError formError);
    }

    /** The consent status values. */
    public static final class ConsentStatus {

        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;

        private ConsentStatus() {
        }
    }
}
