/*
 * Dialog click listener with an empty body, for buttons whose press only closes the dialog.
 */
package app.editor;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Do nothing
    }
}
