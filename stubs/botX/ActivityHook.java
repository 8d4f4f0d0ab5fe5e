// Plain stand-in for an activity hook of another library; no job runs through it.
package botX;

import android.app.Activity;

public class ActivityHook {
    public static void get(Activity activity) {
    }
}
