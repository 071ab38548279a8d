/*
 * Converts sp to pixels using the screen's font scale.
 */
package com.evbevio.employeesdate.base.util;

import android.content.Context;

public class DensityUtil {

    /**
     * sp 转 px
     */
    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the cast rounds to nearest: 14sp at scale 2.75 is 38.5, giving 39.
        return (int) (spValue * fontScale + 0.5f);
    }
}
