/*
 * Dialog button handler that calls runEnhancement on the edit activity with the keepOriginal flag
 * fixed at construction; which button was pressed is ignored.
 */
package app.editor;

import android.content.DialogInterface;

import com.raltara.enhanceit.EditActivity;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final EditActivity activity;
    public final boolean keepOriginal;

    public DialogConfirmListener(EditActivity activity, boolean keepOriginal) {
        this.activity = activity;
        this.keepOriginal = keepOriginal;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.runEnhancement(this.keepOriginal);
    }
}
