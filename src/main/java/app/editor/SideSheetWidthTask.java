package app.editor;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.raltara.enhanceit.EditActivity;
import com.raltara.enhanceit.R;

/**
 * Applies the width value to target, picked by type.
 */
@SuppressWarnings("all")
public final class SideSheetWidthTask implements Runnable {
    public final int type;
    public final Object target;
    public final int width;

    public SideSheetWidthTask(int width, int type, Object target) {
        this.type = type;
        this.target = target;
        this.width = width;
    }

    @Override
    public final void run() {
        int i = this.type;
        int width = this.width;
        Object obj = this.target;
        switch (i) {
            case 0:
                EditActivity editActivity = (EditActivity) obj;
                LinearLayout linearLayout = (LinearLayout) editActivity.findViewById(R.id.rightVerticalHintBox);
                // Children of both the right and the left hint box get the same minimum width.
                for (int i2 = 0; i2 < linearLayout.getChildCount(); i2++) {
                    linearLayout.getChildAt(i2).setMinimumWidth(width);
                }
                LinearLayout linearLayout2 = (LinearLayout) editActivity.findViewById(R.id.leftVerticalHintBox);
                for (int i3 = 0; i3 < linearLayout2.getChildCount(); i3++) {
                    linearLayout2.getChildAt(i3).setMinimumWidth(width);
                }
                return;
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) obj;
                View view = (View) sideSheetBehavior.p.get();
                // Nothing is done when get() yields null.
                if (view != null) {
                    sideSheetBehavior.u(view, width, false);
                    return;
                }
                return;
        }
    }
}
