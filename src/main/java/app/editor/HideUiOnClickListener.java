/*
 * A dialog button listener that puts the activity's rootView back into immersive mode on any
 * click, whichever button or dialog raised it.
 */
package app.editor;

import android.content.DialogInterface;

import com.raltara.enhanceit.EditActivity;

@SuppressWarnings("all")
public final class HideUiOnClickListener implements DialogInterface.OnClickListener {
    public final EditActivity activity;

    public HideUiOnClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BitmapUtils.hideSystemUi(this.activity.rootView);
    }
}
