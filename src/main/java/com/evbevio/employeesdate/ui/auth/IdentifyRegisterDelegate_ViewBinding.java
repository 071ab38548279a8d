/*
 * Connects an IdentifyRegisterDelegate to its layout. The constructor looks up each required view
 * under source and stores it in the matching field of target. For six views it also registers a
 * debounced click listener that forwards to target.onViewClicked, and keeps those views in this
 * binder's own fields. unbind must be called at most once; it nulls all 28 view fields of target
 * and removes the six listeners.
 */
package com.evbevio.employeesdate.ui.auth;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbevio.employeesdate.R;

public class IdentifyRegisterDelegate_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a null here also marks the binding as already released.
     */
    private IdentifyRegisterDelegate target;

    /**
     * The six clickable views are kept here only so unbind can detach their listeners; each is set
     * once in the constructor.
     */
    private View view7f0801d3;
    private View view7f0801de;
    private View view7f0801c7;
    private View view7f0804a7;
    private View view7f0804ab;
    private View view7f080446;

    /**
     * Every lookup is required, so a layout missing any of these ids fails here with an exception
     * whose message carries the description string, instead of leaving a null field to fail later.
     */
    public IdentifyRegisterDelegate_ViewBinding(final IdentifyRegisterDelegate target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method because this view is stored and also
        // made clickable.
        view = Utils.findRequiredView(source, R.id.iv_education_picture, "field 'iv_education_picture' and method 'onViewClicked'");
        // castView checks that the found view really is an ImageView, failing with the field
        // description if it is not.
        target.iv_education_picture = Utils.castView(view, R.id.iv_education_picture, "field 'iv_education_picture'", ImageView.class);
        view7f0801d3 = view;
        // All six listeners call the same onViewClicked, which must tell the views apart by the id
        // of p0; the debouncing drops a quick repeated tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_fund_picture, "field 'iv_fund_picture' and method 'onViewClicked'");
        target.iv_fund_picture = Utils.castView(view, R.id.iv_fund_picture, "field 'iv_fund_picture'", ImageView.class);
        view7f0801de = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that only need a field use findRequiredViewAsType, which does the lookup and the
        // type check in one call.
        target.rv_verify_company_infos = Utils.findRequiredViewAsType(source, R.id.rv_verify_company_infos, "field 'rv_verify_company_infos'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back_picture, "field 'iv_back_picture' and method 'onViewClicked'");
        target.iv_back_picture = Utils.castView(view, R.id.iv_back_picture, "field 'iv_back_picture'", ImageView.class);
        view7f0801c7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rv_verify_education_infos = Utils.findRequiredViewAsType(source, R.id.rv_verify_education_infos, "field 'rv_verify_education_infos'", RecyclerView.class);
        target.rv_verify_back_infos = Utils.findRequiredViewAsType(source, R.id.rv_verify_back_infos, "field 'rv_verify_back_infos'", RecyclerView.class);
        target.ll_verify_company = Utils.findRequiredViewAsType(source, R.id.ll_verify_company, "field 'll_verify_company'", LinearLayout.class);
        target.ll_verify_education = Utils.findRequiredViewAsType(source, R.id.ll_verify_education, "field 'll_verify_education'", LinearLayout.class);
        target.ll_back_picture = Utils.findRequiredViewAsType(source, R.id.ll_back_picture, "field 'll_back_picture'", LinearLayout.class);
        target.tv_verify_title = Utils.findRequiredViewAsType(source, R.id.tv_verify_title, "field 'tv_verify_title'", TextView.class);
        target.tv_verify_subtitle = Utils.findRequiredViewAsType(source, R.id.tv_verify_subtitle, "field 'tv_verify_subtitle'", TextView.class);
        target.tv_verify_company = Utils.findRequiredViewAsType(source, R.id.tv_verify_company, "field 'tv_verify_company'", TextView.class);
        target.tv_verify_company_required = Utils.findRequiredViewAsType(source, R.id.tv_verify_company_required, "field 'tv_verify_company_required'", TextView.class);
        // The company demo text is clickable and stored, unlike the company title and description
        // texts around it.
        view = Utils.findRequiredView(source, R.id.tv_verify_company_demo, "field 'tv_verify_company_demo' and method 'onViewClicked'");
        target.tv_verify_company_demo = Utils.castView(view, R.id.tv_verify_company_demo, "field 'tv_verify_company_demo'", TextView.class);
        view7f0804a7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_verify_company_desc = Utils.findRequiredViewAsType(source, R.id.tv_verify_company_desc, "field 'tv_verify_company_desc'", TextView.class);
        target.tv_verify_education = Utils.findRequiredViewAsType(source, R.id.tv_verify_education, "field 'tv_verify_education'", TextView.class);
        target.tv_verify_education_required = Utils.findRequiredViewAsType(source, R.id.tv_verify_education_required, "field 'tv_verify_education_required'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_verify_education_demo, "field 'tv_verify_education_demo' and method 'onViewClicked'");
        target.tv_verify_education_demo = Utils.castView(view, R.id.tv_verify_education_demo, "field 'tv_verify_education_demo'", TextView.class);
        view7f0804ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_verify_education_desc = Utils.findRequiredViewAsType(source, R.id.tv_verify_education_desc, "field 'tv_verify_education_desc'", TextView.class);
        target.tv_verify_back_title = Utils.findRequiredViewAsType(source, R.id.tv_verify_back_title, "field 'tv_verify_back_title'", TextView.class);
        target.tv_verify_back_required = Utils.findRequiredViewAsType(source, R.id.tv_verify_back_required, "field 'tv_verify_back_required'", TextView.class);
        // The back demo text is bound only as a field, unlike the company and education demo
        // texts, so taps on it never reach onViewClicked.
        target.tv_verify_back_demo = Utils.findRequiredViewAsType(source, R.id.tv_verify_back_demo, "field 'tv_verify_back_demo'", TextView.class);
        target.tv_verify_back_desc = Utils.findRequiredViewAsType(source, R.id.tv_verify_back_desc, "field 'tv_verify_back_desc'", TextView.class);
        target.tv_verify_reason = Utils.findRequiredViewAsType(source, R.id.tv_verify_reason, "field 'tv_verify_reason'", TextView.class);
        target.ll_verify_result = Utils.findRequiredViewAsType(source, R.id.ll_verify_result, "field 'll_verify_result'", LinearLayout.class);
        target.tv_fund_status = Utils.findRequiredViewAsType(source, R.id.tv_fund_status, "field 'tv_fund_status'", TextView.class);
        target.tv_education_status = Utils.findRequiredViewAsType(source, R.id.tv_education_status, "field 'tv_education_status'", TextView.class);
        target.tv_back_status = Utils.findRequiredViewAsType(source, R.id.tv_back_status, "field 'tv_back_status'", TextView.class);
        // This view has no field in target; it is looked up only to attach the click listener, so
        // the description names just the method.
        view = Utils.findRequiredView(source, R.id.tv_identify_next, "method 'onViewClicked'");
        view7f080446 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets the fields still be cleared after this.target is nulled; a second
        // unbind finds null and throws.
        IdentifyRegisterDelegate target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every view reference stops target from holding the layout after unbinding.
        target.iv_education_picture = null;
        target.iv_fund_picture = null;
        target.rv_verify_company_infos = null;
        target.iv_back_picture = null;
        target.rv_verify_education_infos = null;
        target.rv_verify_back_infos = null;
        target.ll_verify_company = null;
        target.ll_verify_education = null;
        target.ll_back_picture = null;
        target.tv_verify_title = null;
        target.tv_verify_subtitle = null;
        target.tv_verify_company = null;
        target.tv_verify_company_required = null;
        target.tv_verify_company_demo = null;
        target.tv_verify_company_desc = null;
        target.tv_verify_education = null;
        target.tv_verify_education_required = null;
        target.tv_verify_education_demo = null;
        target.tv_verify_education_desc = null;
        target.tv_verify_back_title = null;
        target.tv_verify_back_required = null;
        target.tv_verify_back_demo = null;
        target.tv_verify_back_desc = null;
        target.tv_verify_reason = null;
        target.ll_verify_result = null;
        target.tv_fund_status = null;
        target.tv_education_status = null;
        target.tv_back_status = null;

        // The listeners capture target, so removing them stops a view that outlives this binder
        // from calling onViewClicked on it.
        view7f0801d3.setOnClickListener(null);
        view7f0801d3 = null;
        view7f0801de.setOnClickListener(null);
        view7f0801de = null;
        view7f0801c7.setOnClickListener(null);
        view7f0801c7 = null;
        view7f0804a7.setOnClickListener(null);
        view7f0804a7 = null;
        view7f0804ab.setOnClickListener(null);
        view7f0804ab = null;
        view7f080446.setOnClickListener(null);
        view7f080446 = null;
    }
}
