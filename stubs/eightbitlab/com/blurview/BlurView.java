// Stand-in for BlurView (eightbitlab): a FrameLayout that, once attached, draws a translucent overlay instead of a real blur.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.blur.BlurSource;

public class BlurView extends FrameLayout {

    /** Blur radius in px; the overlay gets denser with it (radius 10: about half opacity). */
    public float radius = 16.0f;
    public ViewGroup root;
    public BlurSource source;

    public BlurView(Context context) {
        super(context);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Blurs what root draws under this view; returns this view for the radius. */
    public BlurView attach(ViewGroup root, BlurSource source) {
        this.root = root;
        this.source = source;
        invalidate();
        return this;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (root != null) {
            int alpha = Math.round(Math.min(radius * 12.0f, 200.0f));
            canvas.drawARGB(alpha, 24, 24, 24);
        }
        super.dispatchDraw(canvas);
    }
}
