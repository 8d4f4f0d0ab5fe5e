/*
 * Writes the watermark switch state to the activity's preferences under the key "watermark" each
 * time it flips.
 */
package ui.settings.listeners;

import android.widget.CompoundButton;

import com.raltara.enhanceit.SettingsActivity;

/**
 * Keeps the watermark switch in the preferences.
 */
public final class WatermarkSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;

    public WatermarkSwitchListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // apply() saves in the background without blocking the click.
        activity.prefs.edit().putBoolean("watermark", isChecked).apply();
    }
}
