/*
 * Moves a drawable's level and an indicator's x position with an animated value, read as a level
 * out of 10000, adjusted for the zoomed view's horizontal scale.
 */
package app.editor;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;

public final class ZoomLevelListener implements ValueAnimator.AnimatorUpdateListener {

    public final ImageView zoomedView;
    public final ImageView indicator;

    public ZoomLevelListener(ImageView zoomedView, ImageView indicator) {
        this.zoomedView = zoomedView;
        this.indicator = indicator;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Integer animatedValue = (Integer) valueAnimator.getAnimatedValue();
        int level;
        ImageView zoomedView = this.zoomedView;
        float scaleX = zoomedView.getScaleX();
        // Map the animated level (0..10000) onto the visible part of a scaled view.
        if (scaleX > 1.0f) {
            float value = animatedValue.intValue();
            float offset = (scaleX - 1.0f) / (scaleX * 2.0f);
            // Example: at scale 2 the offset is 0.25, so values 0, 5000 and 10000 give levels
            // 2500, 5000 and 7500.
            level = Math.round((value / scaleX) + (10000.0f * offset));
        } else {
            level = animatedValue.intValue();
        }
        HintAnimator.clipDrawable.setLevel(level);
        // Below scale 1 the formula adds half the unused width; at scale 0.5, values 0 and 10000
        // place the indicator at a quarter and three quarters of the width.
        float x = scaleX < 1.0f ? ((((1.0f - scaleX) / 2.0f) + ((animatedValue.intValue() / 10000.0f) * scaleX)) * zoomedView.getWidth()) : (animatedValue.intValue() / 10000.0f) * zoomedView.getWidth();
        this.indicator.setX(x);
    }
}
