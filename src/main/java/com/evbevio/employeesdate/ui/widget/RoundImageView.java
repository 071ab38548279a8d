/*
 * Image view that clips its content to a rounded rectangle with 12 dp corners. onLayout caches the
 * view's size, and onDraw builds the outline from it and clips the canvas before the image is
 * drawn.
 */
package com.evbevio.employeesdate.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.luck.lib.camerax.utils.DensityUtil;

public class RoundImageView extends ImageView {

    private float width;

    private float height;

    private int roundSize;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        roundSize = DensityUtil.dip2px(context, 12);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A view no larger than the radius on either side is drawn unclipped. Each side is a
        // straight line that stops roundSize short of the corner, and a quadratic curve with the
        // corner as its control point joins it to the next side. For 200 by 100 with radius 36,
        // the top edge runs from x 36 to x 164.
        if (width > roundSize && height > roundSize) {
            Path path = new Path();

            path.moveTo(roundSize, 0);
            path.lineTo(width - roundSize, 0);
            path.quadTo(width, 0, width, roundSize);

            path.lineTo(width, height - roundSize);
            path.quadTo(width, height, width - roundSize, height);

            path.lineTo(roundSize, height);
            path.quadTo(0, height, 0, height - roundSize);

            path.lineTo(0, roundSize);
            path.quadTo(0, 0, roundSize, 0);

            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
