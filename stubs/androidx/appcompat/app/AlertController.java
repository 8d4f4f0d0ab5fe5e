// Stand-in for androidx AlertController: only its AlertParams, the values an AlertDialog.Builder collects.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Only AlertParams is kept here; unlike androidx, where the controller also builds and lays out
 * the dialog's views, this class cannot be made.
 */
public class AlertController {
    private AlertController() {
    }

    public static class AlertParams {
        public final Context context;
        public CharSequence title;
        public CharSequence message;
        public CharSequence positiveText;
        public DialogInterface.OnClickListener positiveListener;
        public CharSequence negativeText;
        public DialogInterface.OnClickListener negativeListener;
        public CharSequence neutralText;
        public DialogInterface.OnClickListener neutralListener;
        public DialogInterface.OnCancelListener onCancelListener;

        public AlertParams(Context context) {
            this.context = context;
        }
    }
}
