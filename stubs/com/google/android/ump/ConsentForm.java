// Plain stand-in for the User Messaging Platform SDK (not served to this build), written for this
// project from the app's calls: only the members the app calls. No consent form is ever required.
package com.google.android.ump;

/** A consent form; the stand-in never makes one, it only has the dismissal listener. */
public interface ConsentForm {

    /** Called when a consent form has been dismissed; the error is null when all went well. */
    interface OnConsentFormDismissedListener {

        void onConsentFormDismissed(FormError formError);
    }
}
