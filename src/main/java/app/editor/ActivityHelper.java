package app.editor;

import android.app.Activity;

/**
 * Remembers the activity that asked for a permission, so the grant callback can act on it.
 */
public class ActivityHelper {
    public final Activity activity;

    public ActivityHelper(Activity activity) {
        this.activity = activity;
    }
}
