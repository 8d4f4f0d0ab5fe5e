/*
 * Applies the black-and-white switch to the image processor and, when it is switched on, turns
 * colorSwitch off so the two are not both on; switching it off leaves colorSwitch alone.
 */
package app.editor;

import android.widget.CompoundButton;

import com.raltara.enhanceit.EditActivity;

public final class EditCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final EditActivity activity;

    public EditCheckedListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean enabled) {
        EditActivity activity = this.activity;
        activity.imageProcessor.setBlackAndWhite(enabled, true);
        if (enabled)
            activity.colorSwitch.setChecked(false);
    }
}
