/*
 * A dialog click listener that hides the system bars again through BitmapUtils.hideSystemUi on the
 * activity's rootView, for any button.
 */
package app.editor;

import android.content.DialogInterface;

import com.raltara.enhanceit.EditActivity;

@SuppressWarnings("all")
public final class HideUiOnClickListenerC implements DialogInterface.OnClickListener {
    public final EditActivity activity;

    public HideUiOnClickListenerC(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        BitmapUtils.hideSystemUi(this.activity.rootView);
    }
}
