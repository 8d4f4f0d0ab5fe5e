package app.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.editor.BitmapUtils;
import app.editor.MinWidthTask;

import com.raltara.enhanceit.EditActivity;
import com.raltara.enhanceit.R;

/**
 * Background task of the editor setup. Kind 1 measures the tool button labels with the title view
 * and posts MinWidthTask, so every tool button gets the width of the widest label.
 */
public final class ActivityTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public ActivityTask(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        if (kind == 1) {
            EditActivity activity = (EditActivity) target;
            TextView measureView = (TextView) arg;
            int width = Math.max(widestLabel(activity.findViewById(R.id.buttonsLeft), measureView),
                    widestLabel(activity.findViewById(R.id.buttonOptimalPower), measureView));
            activity.mainHandler.post(new MinWidthTask(width, 0, activity));
        }
    }

    /** Widest text of the text views under view, measured with measureView's paint. */
    public static int widestLabel(View view, TextView measureView) {
        int width = 0;
        if (view instanceof TextView) {
            width = BitmapUtils.measureTextWidth(measureView, ((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                width = Math.max(width, widestLabel(group.getChildAt(i), measureView));
            }
        }
        return width;
    }
}
