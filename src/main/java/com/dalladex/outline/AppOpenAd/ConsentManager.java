/*
 * Gathers ad consent through the User Messaging Platform and stores the outcome as a "consent"
 * boolean in private shared preferences, which AppOpenManager reads before showing app open ads.
 * Construction opens the preferences and, only when some network is connected, starts a consent
 * info update. Its success callback loads and shows the form if required, and the form's result
 * decides the stored value. The preferences and consent information are static, so the latest
 * instance replaces them for all readers.
 */
package com.dalladex.outline.AppOpenAd;

import static android.content.ContentValues.TAG;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

public class ConsentManager {

    public static SharedPreferences consentPreferences;
    Context context;
    SharedPreferences.Editor preferencesEditor;

    // Set once the consent information allows ads to be requested.
    private final AtomicBoolean consentGiven = new AtomicBoolean(false);
    public static ConsentInformation consentInformation;

    public ConsentManager(Context context) {
        this.context = context;
        // Assigned through this but static, so each new instance repoints the shared field.
        this.consentPreferences = context.getSharedPreferences("MyConsentValue", Context.MODE_PRIVATE);
        this.preferencesEditor = consentPreferences.edit();
        if(isNetworkConnected()){
            // The context is cast to Activity later in this flow, so it must be an Activity or the
            // cast fails.
            requestConsent(this.context);
        }
    }

    private void showConsentForm(){
        UserMessagingPlatform.loadAndShowConsentFormIfRequired((Activity) this.context, this::handleConsentResult);
    }

    private void markConsentGiven(){
        consentGiven.getAndSet(true);
    }

    private void handleConsentResult(FormError formError) {
        if (formError != null) {
            // Consent gathering failed.
            Log.w(
                    TAG, String.format("%s: %s", formError.getErrorCode(), formError.getMessage()));
        }

        // Consent has been gathered.
        if (consentInformation.canRequestAds()) {
            markConsentGiven();
            this.preferencesEditor.putBoolean("consent", true);
            // commit writes synchronously, so the value read back below and by AppOpenManager
            // already reflects this result.
            this.preferencesEditor.commit();
        }else{
            this.preferencesEditor.putBoolean("consent", false);
            this.preferencesEditor.commit();
        }
        System.out.println("#### consent value:- "+consentPreferences.getBoolean("consent", false));
    }

    public void requestConsent(Context context){
        System.out.println("#### consent value:- "+consentPreferences.getBoolean("consent", false));
        // The debug settings are built but not passed to the request parameters.
        new ConsentDebugSettings.Builder(context)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .addTestDeviceHashedId("8E34FC1BCE87189D87C7514C4898A312")
                .build();

        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();
        consentInformation = UserMessagingPlatform.getConsentInformation(context);
        consentInformation.requestConsentInfoUpdate((Activity) context, params, this::showConsentForm, formError -> Log.w(
                TAG, String.format("%s: %s", formError.getErrorCode(), formError.getMessage())));

        // The info update is asynchronous, so this reads the consent state held at call time, not
        // the update's result.
        if (consentInformation.canRequestAds()) markConsentGiven();
    }

    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        @SuppressLint("MissingPermission")
        NetworkInfo[] networkInfos = null;
        if (cm != null) {
            networkInfos = cm.getAllNetworkInfo();
            if (networkInfos != null) {
                // Returns on the first connected network; with no service, no list or none
                // connected it falls through to false.
                for (int i = 0; i < networkInfos.length; i++) {
                    if (networkInfos[i].getState() == NetworkInfo.State.CONNECTED)
                        return true;
                }
            }
        }
        return false;
    }
}
