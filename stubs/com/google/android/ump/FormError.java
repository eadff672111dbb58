// Plain stand-in for the User Messaging Platform SDK (not served to this build), written for this
// project from the app's calls: only the members the app calls. No consent form is ever required.
package com.google.android.ump;

/** An error of the consent SDK: a code and a message. */
public class FormError {

    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
