/*
 * Applies a minimum width that was posted to run later. Type 0 sets it on every child of
 * buttonsLeft and on the buttonOptimalPower view, and sizes settingValueText to fit "15000". Any
 * other type passes the width to qp2.a.
 */
package app.editor;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltara.enhanceit.EditActivity;
import com.raltara.enhanceit.R;

import yads.qp2;

@SuppressWarnings({"all", "deprecation"})
public final class MinWidthTask implements Runnable {
    public final int type;
    public final Object target;
    public final int width;

    public MinWidthTask(int width, int type, Object target) {
        this.type = type;
        this.target = target;
        this.width = width;
    }

    @Override
    public final void run() {
        int width = this.width;
        Object target = this.target;
        switch (this.type) {
            case 0:
                EditActivity editActivity = (EditActivity) target;
                LinearLayout buttonsLeft = editActivity.findViewById(R.id.buttonsLeft);
                for (int i = 0; i < buttonsLeft.getChildCount(); i++) {
                    buttonsLeft.getChildAt(i).setMinimumWidth(width);
                }
                editActivity.findViewById(R.id.buttonOptimalPower).setMinimumWidth(width);
                TextView textView = editActivity.settingValueText;
                // "15000" is measured in the view's own paint to get a minimum width for a
                // five-digit value, so shorter values no longer change the view's width.
                textView.setMinWidth(BitmapUtils.measureTextWidth(textView, "15000"));
                return;
            default:
                ((qp2) target).a(width);
                return;
        }
    }
}
