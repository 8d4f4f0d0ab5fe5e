/*
 * Shows slider progress plus one in `denoiseValue`, so progress 0 reads "1". On release it stores
 * the new position in `selectedResultIndex` and runs the enhancement again.
 */
package app.editor;

import android.widget.SeekBar;

import com.raltara.enhanceit.EditActivity;

public final class ValueSeekBarListener implements SeekBar.OnSeekBarChangeListener {
   public final EditActivity activity;

   public ValueSeekBarListener(EditActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      this.activity.denoiseValue.setText(Integer.toString(progress + 1));
   }

   @Override
   public final void onStartTrackingTouch(SeekBar seekBar) {
   }

   @Override
   public final void onStopTrackingTouch(SeekBar seekBar) {
      EditActivity activity = this.activity;
      // If the thumb is released where it started, nothing is stored and the costly enhancement
      // does not run again.
      if (activity.selectedResultIndex != activity.denoiseSeekBar.getProgress()) {
         activity = this.activity;
         activity.selectedResultIndex = activity.denoiseSeekBar.getProgress();
         this.activity.runEnhancement(false);
      }

   }
}
