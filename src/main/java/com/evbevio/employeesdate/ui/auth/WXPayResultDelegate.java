/*
 * Adds no content view of its own: getContentLayoutId returns 0.
 */
package com.evbevio.employeesdate.ui.auth;

import com.evbevio.employeesdate.base.framework.CommonTitleBarDelegate;

public class WXPayResultDelegate extends CommonTitleBarDelegate {

    @Override
    protected int getContentLayoutId() {
        return 0;
    }
}
