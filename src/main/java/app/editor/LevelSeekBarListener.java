/*
 * Shows the label for the chosen result level and records the slider position as
 * `selectedAdjustIndex`. Only a drag by the user swaps the shown image to `resultBitmaps` at that
 * position.
 */
package app.editor;

import android.widget.SeekBar;

import com.raltara.enhanceit.EditActivity;

public final class LevelSeekBarListener implements SeekBar.OnSeekBarChangeListener {
   public final EditActivity activity;

   public LevelSeekBarListener(EditActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      int offset = 0;
      // When the slider's maximum is 3, labels start one further along, so progress 0 shows
      // `resultLabels[1]`. Bitmaps are still picked by the raw progress.
      if (this.activity.adjustSeekBar.getMax() == 3) {
         offset = 1;
      }

      this.activity.adjustTitle.setText(this.activity.resultLabels[progress + offset]);
      this.activity.selectedAdjustIndex = progress;
      if (fromUser) {
         this.activity.imageProcessor.showResult(this.activity.resultBitmaps.get(progress));
      }

   }

   @Override
   public final void onStartTrackingTouch(SeekBar seekBar) {
   }

   @Override
   public final void onStopTrackingTouch(SeekBar seekBar) {
   }
}
