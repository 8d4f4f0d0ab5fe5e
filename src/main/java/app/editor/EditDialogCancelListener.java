/*
 * When the editor's dialog is cancelled, passes the activity's root view to
 * BitmapUtils.hideSystemUi so the system bars are hidden again.
 */
package app.editor;

import android.content.DialogInterface;

import com.raltara.enhanceit.EditActivity;

public final class EditDialogCancelListener implements DialogInterface.OnCancelListener {
    public final EditActivity activity;

    public EditDialogCancelListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        BitmapUtils.hideSystemUi(activity.rootView);
    }
}
