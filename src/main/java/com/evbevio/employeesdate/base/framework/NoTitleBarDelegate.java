/*
 * Base delegate for screens with no title bar, because getTitleView supplies no view.
 */
package com.evbevio.employeesdate.base.framework;

import android.view.View;
import android.view.ViewGroup;

public abstract class NoTitleBarDelegate extends BaseDelegate {
    @Override
    protected View getTitleView(ViewGroup parent) {
        return null;
    }
}
