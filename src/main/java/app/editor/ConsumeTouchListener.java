/*
 * Consumes every touch event, so the view's own onTouchEvent never runs.
 */
package app.editor;

import android.view.MotionEvent;
import android.view.View;

@SuppressWarnings("all")
public final class ConsumeTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
