/*
 * An image view that is always square, taking its height from its measured width: 300 px wide
 * becomes 300x300.
 */
package com.raltara.enhanceit;

import android.content.Context;
import android.util.AttributeSet;

import widgets.CompatImageView;

public class PickerImage extends CompatImageView
{
    public PickerImage(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
    
    // Keeps the view square by using the measured width as height.
    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // The super call must run first so that getMeasuredWidth holds this pass's width.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int measuredWidth = this.getMeasuredWidth();
        this.setMeasuredDimension(measuredWidth, measuredWidth);
    }
}
