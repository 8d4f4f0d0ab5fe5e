/*
 * Animates the height of the picker's panel. On each animator frame it writes the animated value
 * into the shared layout params and applies them to the panel again, which requests a new layout.
 * The animator must produce Integer values, as ValueAnimator.ofInt does, or the cast throws.
 */
package app.editor;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

import com.raltara.enhanceit.PickerActivity;

public final class HeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
   public final PickerActivity picker;
   public final RelativeLayout.LayoutParams params;

   public HeightAnimatorListener(PickerActivity picker, RelativeLayout.LayoutParams params) {
      this.picker = picker;
      this.params = params;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      PickerActivity picker = this.picker;
      int height = (Integer)animator.getAnimatedValue();
      RelativeLayout.LayoutParams params = this.params;
      params.height = height;
      picker.panelView.setLayoutParams(params);
   }
}
