/*
 * On any dialog button click, this calls BitmapUtils.hideSystemUi on the edit activity's root
 * view, the same step CancelDismissListener takes on cancel.
 */
package app.editor;

import android.content.DialogInterface;

import com.raltara.enhanceit.EditActivity;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final EditActivity activity;

    public DismissClickListener(EditActivity activity) {
      this.activity = activity;
    }

   @Override
    public final void onClick(DialogInterface dialog, int which) {
      BitmapUtils.hideSystemUi(this.activity.rootView);
    }
}
