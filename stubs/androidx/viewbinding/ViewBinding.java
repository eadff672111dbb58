// Plain stand-in for androidx viewbinding (not served to this build), written for this project
// from the app's calls: only the members the app calls.
package androidx.viewbinding;

import android.view.View;

/** A class that holds the views of one inflated layout. */
public interface ViewBinding {

    View getRoot();
}
