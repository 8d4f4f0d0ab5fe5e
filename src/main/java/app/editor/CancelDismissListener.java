/*
 * When a dialog is cancelled, for example by back or an outside tap, this calls
 * BitmapUtils.hideSystemUi on the edit activity's root view.
 */
package app.editor;

import android.content.DialogInterface;

import com.raltara.enhanceit.EditActivity;

public final class CancelDismissListener implements DialogInterface.OnCancelListener {
   public final EditActivity activity;

   public CancelDismissListener(EditActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onCancel(DialogInterface dialog) {
      BitmapUtils.hideSystemUi(this.activity.rootView);
   }
}
