// Plain stand-in for androidx viewbinding (not served to this build), written for this project
// from the app's calls: only the members the app calls.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/** View lookup used by the binding classes. */
public final class ViewBindings {

    private ViewBindings() {
    }

    /**
     * Finds the first view with the given id below rootView, searching each child's subtree in
     * order; rootView itself is never matched. Returns null if rootView is not a ViewGroup or no
     * view has the id.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }
}
