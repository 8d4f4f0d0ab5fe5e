/*
 * Drives the before-and-after comparison slider. Pressing the handle swaps in its pressed drawable
 * and releasing restores the normal one. Dragging moves the handle to the finger and sets the
 * levels of two clip drawables, so the left and right images meet at that point.
 */
package app.editor;

import android.view.MotionEvent;
import android.view.View;

import com.raltara.enhanceit.MainActivity;
import com.raltara.enhanceit.R;

public final class CompareSliderTouchListener implements View.OnTouchListener {
    public final MainActivity activity;

    public CompareSliderTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        MainActivity activity = this.activity;
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            activity.previewImage.setImageResource(R.drawable.slider_handle_pressed);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            activity.previewImage.setImageResource(R.drawable.slider_handle);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            float rawX = motionEvent.getRawX();
            activity.previewContainer.setX(rawX);
            activity.previewImage.setX(rawX - (activity.dragOffset / 2.0F));
            float width = activity.clickTarget.getWidth();
            // This is the width the image takes when scaled to fill the view's height, and it is
            // never less than the view width. For example, a 1000x2000 view showing a 1200x2000
            // drawable gives 1200.
            float actualWidth =
                    Math.max(
                            width,
                            (activity.clickTarget.getHeight()
                                            * activity.leftClip.getIntrinsicWidth())
                                    / activity.leftClip.getIntrinsicHeight());
            // Adds the share of the image cut off on the left, which is half the overflow. With
            // the example above and rawX 500, 500/1200 + 200/2400 = 0.5, so each clip gets level
            // 5000 of 10000.
            float percent =
                    (rawX / actualWidth) + ((actualWidth - activity.clickTarget.getWidth()) / (2 * actualWidth));
            activity.leftClip.setLevel(Math.round((1 - percent) * 10000));
            activity.rightClip.setLevel(Math.round(percent * 10000));
        }
        // Every event is consumed, and returning true for the down event keeps the following move
        // and up events coming to this listener.
        return true;
    }
}
