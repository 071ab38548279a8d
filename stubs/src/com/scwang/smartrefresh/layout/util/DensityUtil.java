// Stand-in for SmartRefreshLayout v1's DensityUtil (com.scwang.smartrefresh.layout.util): dp to px by the screen density.
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

public class DensityUtil {

    public static int dp2px(float dpValue) {
        return (int) (0.5f + dpValue * Resources.getSystem().getDisplayMetrics().density);
    }
}
