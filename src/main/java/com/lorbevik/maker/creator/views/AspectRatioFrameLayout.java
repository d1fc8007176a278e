/*
 * FrameLayout that always reports a square size, with its height set to whatever width the normal
 * measure pass produced.
 */
package com.lorbevik.maker.creator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class AspectRatioFrameLayout extends FrameLayout {
    public AspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure must run first so that getMeasuredWidth is valid. The children are
        // measured against the original height spec, not against the squared height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keep the layout square: height follows the measured width
        int width = getMeasuredWidth();
        setMeasuredDimension(width, width);
    }
}
