/*
 * Dialog cancel listener that passes the editor activity's root view to BitmapUtils.hideSystemUi,
 * so the system UI is hidden again after a dialog is cancelled.
 */
package app.editor;

import android.content.DialogInterface;

import com.raltara.enhanceit.EditActivity;

/**
 * Cancel handler that hides the system UI of the editor again.
 */
public final class CancelHandler implements DialogInterface.OnCancelListener {

    public final int kind;
    public final EditActivity activity;

    public CancelHandler(EditActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // There is only one branch, so kind 0 and every other value behave the same way.
        switch (kind) {
            case 0:
            default:
                BitmapUtils.hideSystemUi(activity.rootView);
                break;
        }
    }
}
