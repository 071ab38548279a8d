/*
 * Connects the check screen's delegate to its layout. The constructor looks up each view by id,
 * casts it into the matching delegate field and routes clicks on the refresh text to
 * onViewClicked. unbind reverses all of this and can succeed only once per binding.
 */
package com.evbevio.employeesdate.ui.auth;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbevio.employeesdate.R;

public class RegisterCheckDelegate_ViewBinding implements Unbinder {
    private RegisterCheckDelegate target;

    private View view7f080421;

    @UiThread
    public RegisterCheckDelegate_ViewBinding(final RegisterCheckDelegate target, View source) {
        this.target = target;

        View view;
        target.tvCheckTitle = Utils.findRequiredViewAsType(source, R.id.tv_check_title, "field 'tvCheckTitle'", TextView.class);
        target.llCheckResult = Utils.findRequiredViewAsType(source, R.id.ll_check_result, "field 'llCheckResult'", LinearLayout.class);
        target.ivCheckResultImage = Utils.findRequiredViewAsType(source, R.id.iv_check_result_image, "field 'ivCheckResultImage'", ImageView.class);
        target.tvCheckResultTitle = Utils.findRequiredViewAsType(source, R.id.tv_check_result_title, "field 'tvCheckResultTitle'", TextView.class);
        target.tvCheckResultContent = Utils.findRequiredViewAsType(source, R.id.tv_check_result_content, "field 'tvCheckResultContent'", TextView.class);
        // The lookup names both the field and the click method, so a missing view reports which
        // member needed it.
        view = Utils.findRequiredView(source, R.id.tv_check_result_refresh, "field 'tv_check_result_refresh' and method 'onViewClicked'");
        target.tv_check_result_refresh = Utils.castView(view, R.id.tv_check_result_refresh, "field 'tv_check_result_refresh'", TextView.class);
        // Kept so that unbind can detach the listener after the delegate field has been cleared.
        view7f080421 = view;
        // The debouncing listener ignores further clicks until the first one has been handled on
        // the main thread, so a double tap sends one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View doClick) {
                target.onViewClicked(doClick);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterCheckDelegate target = this.target;
        // A second unbind finds target null and throws, because the bindings were already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvCheckTitle = null;
        target.llCheckResult = null;
        target.ivCheckResultImage = null;
        target.tvCheckResultTitle = null;
        target.tvCheckResultContent = null;
        target.tv_check_result_refresh = null;

        view7f080421.setOnClickListener(null);
        view7f080421 = null;
    }
}
