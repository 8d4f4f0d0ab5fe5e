/*
 * When the dialog button it is attached to is pressed, calls EditActivity.runEnhancementOrPremium
 * and ignores which button index was passed.
 */
package app.editor;

import android.content.DialogInterface;

import com.raltara.enhanceit.EditActivity;

public final class EditDialogOkListener implements DialogInterface.OnClickListener {
    public final EditActivity activity;

    public EditDialogOkListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.runEnhancementOrPremium();
    }
}
