// Stand-in for TouchImageView (MikeOrtiz): an ImageView fitting its image, with pinch zoom, panning and zoom reset.
package com.ortiz.touchview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

public class TouchImageView extends ImageView {

    private static final float MAX_ZOOM = 4.0f;

    private float zoom = 1.0f;
    // Offset of the image centre from the view centre, in px.
    private float panX;
    private float panY;
    private float lastX;
    private float lastY;
    private boolean dragging;
    private OnTouchListener userListener;
    private final ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        super.setOnTouchListener(this::handleTouch);
    }

    /** Back to the whole image fitted in the view. */
    public void resetZoom() {
        zoom = 1.0f;
        panX = 0.0f;
        panY = 0.0f;
        updateMatrix();
    }

    /** The listener sees every touch; zooming and panning still happen. */
    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        userListener = listener;
    }

    // A new image keeps the zoom, so before/after comparisons line up.
    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    private boolean handleTouch(View view, MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            dragging = true;
        } else if (action == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
            if (dragging) {
                panX += event.getX() - lastX;
                panY += event.getY() - lastY;
                updateMatrix();
            }
            dragging = true;
        } else {
            // After a second finger lifts, the next move starts a fresh drag.
            dragging = false;
        }
        lastX = event.getX();
        lastY = event.getY();
        if (userListener != null) {
            userListener.onTouch(view, event);
        }
        return true;
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float newZoom = Math.max(1.0f, Math.min(MAX_ZOOM, zoom * factor));
        factor = newZoom / zoom;
        zoom = newZoom;
        // Keep the point under the focus where it is.
        panX += (getWidth() / 2.0f + panX - focusX) * (factor - 1.0f);
        panY += (getHeight() / 2.0f + panY - focusY) * (factor - 1.0f);
        updateMatrix();
    }

    private void updateMatrix() {
        Drawable drawable = getDrawable();
        int width = getWidth();
        int height = getHeight();
        if (drawable == null || width == 0 || height == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float scale = Math.min(width / (float) drawable.getIntrinsicWidth(), height / (float) drawable.getIntrinsicHeight()) * zoom;
        float imageWidth = drawable.getIntrinsicWidth() * scale;
        float imageHeight = drawable.getIntrinsicHeight() * scale;
        // The image may not be dragged past its edges.
        float maxX = Math.max(0.0f, (imageWidth - width) / 2.0f);
        float maxY = Math.max(0.0f, (imageHeight - height) / 2.0f);
        panX = Math.max(-maxX, Math.min(maxX, panX));
        panY = Math.max(-maxY, Math.min(maxY, panY));
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((width - imageWidth) / 2.0f + panX, (height - imageHeight) / 2.0f + panY);
        setImageMatrix(matrix);
    }
}
