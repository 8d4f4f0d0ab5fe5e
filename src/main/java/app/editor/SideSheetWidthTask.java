/*
 * Applies a posted width. Type 0 makes it the minimum width of each child in EditActivity's left
 * and right vertical hint boxes. Any other type passes it to u, with false as the third argument,
 * for the view held in the SideSheetBehavior's p reference.
 */
package app.editor;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.raltara.enhanceit.EditActivity;
import com.raltara.enhanceit.R;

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
        int width = this.width;
        Object target = this.target;
        switch (this.type) {
            case 0:
                EditActivity editActivity = (EditActivity) target;
                LinearLayout rightHintBox = editActivity.findViewById(R.id.rightVerticalHintBox);
                for (int i = 0; i < rightHintBox.getChildCount(); i++) {
                    rightHintBox.getChildAt(i).setMinimumWidth(width);
                }
                LinearLayout leftHintBox = editActivity.findViewById(R.id.leftVerticalHintBox);
                for (int i = 0; i < leftHintBox.getChildCount(); i++) {
                    leftHintBox.getChildAt(i).setMinimumWidth(width);
                }
                return;
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) target;
                // p.get() can return null, and in that case the width is dropped and nothing
                // happens.
                View view = sideSheetBehavior.p.get();
                if (view != null) {
                    sideSheetBehavior.u(view, width, false);
                    return;
                }
                return;
        }
    }
}
