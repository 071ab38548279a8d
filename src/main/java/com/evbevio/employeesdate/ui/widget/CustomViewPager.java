/*
 * A ViewPager whose swiping can be switched off and whose height can follow the current page. With
 * measuring on, it sizes itself exactly to the height of the page set by resetHeight, measuring
 * that page once and caching the result by page number.
 */
package com.evbevio.employeesdate.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

public class CustomViewPager extends ViewPager {
    private boolean isMeasure = false;
    private int currentPage;
    private boolean isPagingEnabled = true;
    /**
     * Cached heights are never refreshed by measuring; only addHeight replaces them.
     */
    private Map<Integer, Integer> pageHeights = new HashMap<>(2);

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isMeasure) {
            int height = 0;
            if (pageHeights.size() > 0 && pageHeights.containsKey(currentPage)) {
                height = pageHeights.get(currentPage);
            } else {
                // The child at index currentPage is taken as that page; if no such child exists,
                // the height stays 0, the pager gets an exact height of 0 and nothing is cached,
                // so the next pass tries again.
                if (currentPage < getChildCount()) {
                    View child = getChildAt(currentPage);
                    child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    height = child.getMeasuredHeight();
                }
                if (height != 0) {
                    addHeight(currentPage, height);
                }
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setMeasure(boolean measure) {
        isMeasure = measure;
    }

    public void setPagingEnabled(boolean enabled) {
        this.isPagingEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return this.isPagingEnabled && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return this.isPagingEnabled && super.onInterceptTouchEvent(ev);
    }

    /**
     * Only changes the page used by the next measure pass; it does not request a layout.
     */
    public void resetHeight(int current) {
        currentPage = current;
    }

    public void addHeight(int position, int height) {
        pageHeights.put(position, height);
    }

}
