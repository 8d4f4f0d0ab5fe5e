/*
 * On any button of the dialog, `runEnhancement(false)` is run again and the system UI is hidden
 * again on the root view.
 */
package app.editor;

import android.content.DialogInterface;

import com.raltara.enhanceit.EditActivity;

public final class ExitDialogClickListener implements DialogInterface.OnClickListener {
   public final EditActivity activity;

   public ExitDialogClickListener(EditActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      this.activity.runEnhancement(false);
      BitmapUtils.hideSystemUi(this.activity.rootView);
   }
}
