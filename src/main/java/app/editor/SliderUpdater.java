/*
 * Applies one slider value to an ImageEditSession: it records the setting's previous value for
 * undo, applies the new value and refreshes that setting's progress display.
 */
package app.editor;

public final class SliderUpdater
implements Runnable {
    public final ImageEditSession owner;
    public final Integer[] values;
    public final int index;
    public final float value;

    public SliderUpdater(ImageEditSession owner, Integer[] values, int index, float value) {
        this.owner = owner;
        this.values = values;
        this.index = index;
        this.value = value;
    }

    @Override
    public final void run() {
        // Only values[0] is read, as the setting id stored in the undo record.
        Integer settingId = values[0];
        // The old value is kept times ten as an int, rounded, so 0.29999995 (slider 0.3) becomes 3.
        Integer scaledValue = Math.round(owner.settingValues[index] * 10.0f);
        owner.recordChange(new Integer[]{settingId, scaledValue}, true);
        // The old value is read before applySetting runs, so the record holds the value that was
        // in place before this change.
        owner.applySetting(index, value, false, true);
        owner.activity.updateSettingProgress(index);
    }
}
