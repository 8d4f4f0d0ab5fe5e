// Stand-in for the permission library's requester base (obfuscated o9.a_2): the dialogs its callbacks show.
package o9;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public abstract class a_2 {

    public final Activity activity;

    a_2(Activity activity) {
        this.activity = activity;
    }

    /** Asks the system for the missing permissions. */
    abstract void ask();

    /** Explains why the permissions are needed; the button asks again. */
    public void d(String title, String message, String positive) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, (dialog, which) -> ask())
                .show();
    }

    /** For permissions the system won't ask for again: the positive button opens the app's settings. */
    public void c(String title, String message, String positive, String negative) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, (dialog, which) -> activity.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null))))
                .setNegativeButton(negative, null)
                .show();
    }
}
