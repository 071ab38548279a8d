package com.evbevio.employeesdate.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager for card stacks; its pages are arranged by a PageTransformer such as
 * CirculatoryCardTransformer.
 */
public class CirculatoryViewPager extends ViewPager {

    public CirculatoryViewPager(Context context) {
        super(context);
    }

    public CirculatoryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
