package app.dispatch;

import android.widget.TextView;

import app.common.ActivityTask;
import app.editor.SideSheetWidthTask;

import com.raltara.enhanceit.EditActivity;
import com.raltara.enhanceit.R;

/**
 * Background task of the editor setup. Kind 3 measures the hint labels of both side boxes with the
 * title view and posts SideSheetWidthTask, so all hints get the width of the widest one.
 */
public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public DispatchTask(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        if (kind == 3) {
            EditActivity activity = (EditActivity) target;
            TextView measureView = (TextView) arg;
            int width = Math.max(ActivityTask.widestLabel(activity.findViewById(R.id.rightVerticalHintBox), measureView),
                    ActivityTask.widestLabel(activity.findViewById(R.id.leftVerticalHintBox), measureView));
            activity.mainHandler.post(new SideSheetWidthTask(width, 0, activity));
        }
    }
}
