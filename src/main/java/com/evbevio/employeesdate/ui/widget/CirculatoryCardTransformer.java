/*
 * Stacks pager pages as cards: the current page stays opaque, the next three fade and shift, and
 * pages farther back become invisible.
 */
package com.evbevio.employeesdate.ui.widget;

import android.view.View;

import com.scwang.smartrefresh.layout.util.DensityUtil;

public class CirculatoryCardTransformer  implements CirculatoryViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        if (position <= 0) {
            view.setAlpha(1);
            view.setClickable(position == 0);
            view.setTranslationY(0);
        } else if (position <= 3) {
            view.setAlpha(1 - position / 3);
            view.setClickable(false);
            // At position 1, alpha is 2/3 and the card moves up by its height less 12dp.
            view.setTranslationY(-view.getHeight() * position + DensityUtil.dp2px(position * 12));
        } else {
            view.setAlpha(0);
            view.setClickable(false);
        }
    }
}
