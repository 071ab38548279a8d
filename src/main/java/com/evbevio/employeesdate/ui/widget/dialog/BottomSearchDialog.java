/*
 * Hosts BottomSearchDelegate at the bottom of the screen. show puts the FilterOptionsInfo in the
 * arguments under the key the delegate reads, and returns the dialog so the caller can attach a
 * listener. The delegate reads onFilterListener only when confirm or reset is tapped, so the
 * listener can be set any time before then.
 */
package com.evbevio.employeesdate.ui.widget.dialog;

import android.os.Bundle;
import android.view.Gravity;

import androidx.fragment.app.FragmentActivity;

import com.evbevio.employeesdate.api.bean.FilterOptionsInfo;
import com.evbevio.employeesdate.base.framework.BaseDialog;

public class BottomSearchDialog extends BaseDialog<BottomSearchDelegate> {

    /**
     * Package-private so the delegate can read it. While it is null, confirm and reset return
     * without doing anything.
     */
    OnFilterClickListener onFilterListener;
    @Override
    protected void onCreate() {
        super.onCreate();
    }

    @Override
    protected Class<BottomSearchDelegate> getDelegateClass() {
        return BottomSearchDelegate.class;
    }

    public static BottomSearchDialog show(FragmentActivity context, FilterOptionsInfo filterOptionsInfo) {
        BottomSearchDialog dialog = new BottomSearchDialog();
        dialog.setGravity(Gravity.BOTTOM);
        Bundle bundle = new Bundle();
        bundle.putSerializable("filterOptionInfo",filterOptionsInfo);
        dialog.setArguments(bundle);
        dialog.show(context.getSupportFragmentManager(), "ShowSearchDialog");
        return dialog;
    }

    public void setOnFilterClickListener(OnFilterClickListener onFilterClickListener) {
        onFilterListener = onFilterClickListener;
    }

    public interface OnFilterClickListener {
        /**
         * 搜索的数据
         */
        void onConfirm(FilterOptionsInfo filterInfo);

        /**
         * 重置过滤条件回调
         */
        void onReset();
    }


}
