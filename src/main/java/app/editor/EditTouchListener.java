/*
 * Lets the user compare by holding a finger on the image: pressing shows the original bitmap, and
 * releasing shows the edited one again.
 */
package app.editor;

import android.view.MotionEvent;
import android.view.View;

import com.raltara.enhanceit.EditActivity;

public final class EditTouchListener implements View.OnTouchListener {
    public final EditActivity activity;

    public EditTouchListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        EditActivity activity = this.activity;
        activity.getClass();
        // Returning true for the down event is what lets this view receive the later up event.
        boolean handled = true;
        int action = motionEvent.getAction();
        // Every action other than ACTION_DOWN and ACTION_UP returns false and is not consumed.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                handled = false;
                return handled;
            }
            // On release, the preview bitmap is shown while the adjust bar is visible, otherwise
            // the result bitmap.
            BitmapUtils.setImageCompressed(activity.imageView, activity.adjustBarLayout.getVisibility() == View.VISIBLE ? activity.imageProcessor.previewBitmap : activity.imageProcessor.resultBitmap);
            return handled;
        }
        // Show the original while the finger is down.
        BitmapUtils.setImageCompressed(activity.imageView, activity.originalBitmap);
        // Pressing also hides the compare panel at once, clearing any running animation, and hides
        // the system UI.
        if (activity.comparePanel.getVisibility() == View.VISIBLE) {
            activity.comparePanel.clearAnimation();
            activity.comparePanel.setVisibility(View.GONE);
        }
        BitmapUtils.hideSystemUi(activity.rootView);
        return handled;
    }
}
