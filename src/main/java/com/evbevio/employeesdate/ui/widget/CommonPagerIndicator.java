/*
 * Draws one drawable beneath the tab titles. The navigator supplies title positions through
 * onPositionDataProvide, and the scroll callbacks store the page and offset. onDraw then
 * interpolates the drawable's left and right edges between the current title and the next. Every
 * change invalidates the view, so the next draw uses the new values.
 */
package com.evbevio.employeesdate.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * 用图片做的指示器，画在当前标题下方，随 ViewPager 滑动在两个标题之间平移。
 * MODE_EXACTLY 时宽度为 drawableWidth 并居中于标题，其他模式与标题同宽。
 */
public class CommonPagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    /**
     * Any mode other than MODE_EXACTLY, not only MODE_MATCH_EDGE, takes the title's edges.
     */
    public static final int MODE_EXACTLY = 2;

    private int mMode = MODE_MATCH_EDGE;
    private Drawable mIndicatorDrawable;
    private float mDrawableWidth;
    private float mDrawableHeight;
    private List<PositionData> mPositionDataList;
    private int mPosition;
    private float mPositionOffset;

    public CommonPagerIndicator(Context context) {
        super(context);
    }

    public void setIndicatorDrawable(Drawable drawable) {
        mIndicatorDrawable = drawable;
        invalidate();
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    public void setDrawableWidth(float drawableWidth) {
        mDrawableWidth = drawableWidth;
        invalidate();
    }

    public void setDrawableHeight(float drawableHeight) {
        mDrawableHeight = drawableHeight;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mPositionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // A selection is applied only when the stored offset is 0; during a swipe, onPageScrolled
        // keeps the position and offset in step.
        if (mPositionOffset == 0) {
            mPosition = position;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositionDataList = dataList;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mIndicatorDrawable == null || mPositionDataList == null || mPositionDataList.isEmpty()) {
            return;
        }
        // Both indices are clamped to the last title, so on the last page current and next are the
        // same and the indicator stays put.
        PositionData current = mPositionDataList.get(Math.min(mPosition, mPositionDataList.size() - 1));
        PositionData next = mPositionDataList.get(Math.min(mPosition + 1, mPositionDataList.size() - 1));
        float left;
        float right;
        if (mMode == MODE_EXACTLY) {
            float currentLeft = current.horizontalCenter() - mDrawableWidth / 2;
            float nextLeft = next.horizontalCenter() - mDrawableWidth / 2;
            // Example: centres 100 and 200 with width 40 give lefts 80 and 180. At offset 0.5 that
            // makes left 130 and right 170.
            left = currentLeft + (nextLeft - currentLeft) * mPositionOffset;
            right = left + mDrawableWidth;
        } else {
            left = current.mLeft + (next.mLeft - current.mLeft) * mPositionOffset;
            right = current.mRight + (next.mRight - current.mRight) * mPositionOffset;
        }
        // A height of 0 or less falls back to the drawable's intrinsic height. The drawable sits
        // on the view's bottom edge.
        float height = mDrawableHeight > 0 ? mDrawableHeight : mIndicatorDrawable.getIntrinsicHeight();
        int bottom = getHeight();
        mIndicatorDrawable.setBounds((int) left, (int) (bottom - height), (int) right, bottom);
        mIndicatorDrawable.draw(canvas);
    }
}
