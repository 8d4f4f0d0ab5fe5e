/*
 * Turns slider progress into a value for the selected setting. Row `settingRanges[index]` gives
 * the minimum at [0] and the steps per unit at [3]. While the user drags, the value is shown and
 * applied as a preview with flags (false, false). On release it is applied again with (true,
 * true).
 */
package app.editor;

import android.widget.SeekBar;

import com.raltara.enhanceit.EditActivity;

import java.util.Locale;

public final class EffectSeekBarListener implements SeekBar.OnSeekBarChangeListener {
   public final EditActivity activity;

   public EffectSeekBarListener(EditActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      EditActivity activity = this.activity;
      // Runs when a setting is selected, or when the change comes from the user.
      if (activity.selectedSettingIndex != -1 || fromUser) {
         float minimum = ImageEditSession.settingRanges[activity.selectedSettingIndex][0];
         int steps = ImageEditSession.settingRanges[activity.selectedSettingIndex][3];
         // For example, with minimum -1 and 10 steps, progress 13 gives 13 / 10 - 1 = 0.3. With 10
         // steps the text shows one decimal, "0.3". Any other step count shows a whole number.
         float value = (float)progress / (float)steps + minimum;
         Locale locale = Locale.getDefault();
         String pattern;
         if (steps == 10) {
            pattern = "%.1f";
         } else {
            pattern = "%.0f";
         }

         activity.settingValueText.setText(String.format(locale, pattern, value));
         if (fromUser) {
            activity.imageProcessor.applySetting(activity.selectedSettingIndex, value, false, false);
         }

      }
   }

   @Override
   public final void onStartTrackingTouch(SeekBar seekBar) {
   }

   @Override
   public final void onStopTrackingTouch(SeekBar seekBar) {
      EditActivity activity = this.activity;
      // The final value is worked out again from the slider's last progress, so the committed
      // value matches where the thumb stopped.
      int steps = ImageEditSession.settingRanges[activity.selectedSettingIndex][3];
      float scaled = (float)seekBar.getProgress() / (float)steps;
      int index = activity.selectedSettingIndex;
      float minimum = ImageEditSession.settingRanges[index][0];
      activity.imageProcessor.applySetting(index, scaled + minimum, true, true);
   }
}
