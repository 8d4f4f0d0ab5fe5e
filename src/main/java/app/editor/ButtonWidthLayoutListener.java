/*
 * When the title first gets a layout, each result label is set into the title in turn and
 * measured. The title's width is fixed to the widest one, so it does not change size when the
 * slider moves, and then the label for the current slider position is shown.
 */
package app.editor;

import android.view.ViewTreeObserver;

import com.raltara.enhanceit.EditActivity;

public final class ButtonWidthLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
   public final EditActivity activity;

   public ButtonWidthLayoutListener(EditActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onGlobalLayout() {
      // The listener is removed first. Otherwise the `setText` and `setWidth` calls below, which
      // cause new layout passes, would run this method again.
      this.activity.adjustTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      int maxWidth = 0;
      Integer[] labels = this.activity.resultLabels;
      int count = labels.length;

      // Measure every label so the title keeps the width of the widest one.
      for(int index = 0; index < count; ++index) {
         this.activity.adjustTitle.setText(labels[index]);
         // Measuring with 0, 0 uses unspecified size rules, so each label reports its natural
         // width.
         this.activity.adjustTitle.measure(0, 0);
         maxWidth = Math.max(this.activity.adjustTitle.getMeasuredWidth(), maxWidth);
      }

      this.activity.adjustTitle.setText(this.activity.resultLabels[this.activity.adjustSeekBar.getProgress()]);
      this.activity.adjustTitle.setWidth(maxWidth);
   }
}
