package app.ids;

/**
 * Fixed int values; the class is abstract and holds only constants.
 */
public abstract class ViewIds {
    public static final int firstViewId = 2131362180;
    public static final int secondViewId = 2131362581;
    public static final int thirdViewId = 2131362699;

}
