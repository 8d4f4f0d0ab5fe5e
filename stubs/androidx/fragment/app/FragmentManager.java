// Plain stand-in for androidx FragmentManager: only passed along, to the premium helper stand-in's dialogs.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentManager {
    public final Activity activity;

    public FragmentManager(Activity activity) {
        this.activity = activity;
    }
}
