/*
 * Republishes three view IDs from the generated R class as constants of this class.
 */
package app.ids;

import com.dalladex.outline.R;

public abstract class ViewIds {
    public static final int firstViewId = R.id.firstViewId;
    public static final int secondViewId = R.id.secondViewId;
    public static final int thirdViewId = R.id.thirdViewId;

}
