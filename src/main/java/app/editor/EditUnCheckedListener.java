/*
 * Applies the sepia switch to the image processor and, when it is switched on, turns autoSwitch
 * off; switching sepia off leaves autoSwitch as it is.
 */
package app.editor;

import android.widget.CompoundButton;

import com.raltara.enhanceit.EditActivity;

public final class EditUnCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final EditActivity activity;

    public EditUnCheckedListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton,
                                       boolean enabled) {
        EditActivity activity = this.activity;
        activity.imageProcessor.setSepia(enabled, true);
        if (enabled)
            activity.autoSwitch.setChecked(false);
    }
}
