/*
 * When its dialog button is pressed, ignores the button index and re-hides the editor's system UI
 * through BitmapUtils.hideSystemUi on the root view. It runs no reset itself.
 */
package app.editor;

import android.content.DialogInterface;

import com.raltara.enhanceit.EditActivity;

public final class ResetDialogClickListener implements DialogInterface.OnClickListener {
    public final EditActivity activity;

    public ResetDialogClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BitmapUtils.hideSystemUi(activity.rootView);
    }
}
