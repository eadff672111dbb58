// Plain stand-in for the Google Mobile Ads SDK (not served to this build), written for this
// project from the app's calls: only the members the app calls. No network I/O.
package com.google.android.gms.ads.rewarded;

/** Options for server-side reward checks; the stand-in only keeps them. */
public class ServerSideVerificationOptions {

    private final String customData;

    private ServerSideVerificationOptions(String customData) {
        this.customData = customData;
    }

    public static class Builder {

        private String customData = "";

        public Builder() {
        }

        public Builder setCustomData(String customData) {
            this.customData = customData;
            return this;
        }

        public ServerSideVerificationOptions build() {
            return new ServerSideVerificationOptions(customData);
        }
    }
}
