/*
 * Connects RecommendDetailsDelegate to its layout. The constructor finds each required view in
 * source by id, casts it and stores it in the delegate's fields, and sends clicks on the
 * user-detail link to onViewClicked. unbind undoes this: it clears the fields and the click
 * listener, and a second call throws IllegalStateException.
 */
package com.evbevio.employeesdate.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbevio.employeesdate.R;

public class RecommendDetailsDelegate_ViewBinding implements Unbinder {
    private RecommendDetailsDelegate target;

    /**
     * Kept so that unbind can remove the click listener from this view.
     */
    private View tvToUserDetailView;

    public RecommendDetailsDelegate_ViewBinding(final RecommendDetailsDelegate target, View source) {
        this.target = target;
        View view;
        target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
        target.tvTimeText = Utils.findRequiredViewAsType(source, R.id.tv_time_text, "field 'tvTimeText'", TextView.class);
        target.ivRecommend = Utils.findRequiredViewAsType(source, R.id.iv_recommend, "field 'ivRecommend'", ImageView.class);
        target.tvNameText = Utils.findRequiredViewAsType(source, R.id.tv_name_text, "field 'tvNameText'", TextView.class);
        target.rvRecommendLabel = Utils.findRequiredViewAsType(source, R.id.rv_recommend_label, "field 'rvRecommendLabel'", RecyclerView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_to_user_detail, "method 'onViewClicked'");
        tvToUserDetailView = view;
        // This listener ignores a click that arrives before the previous one has been handled, so
        // rapid taps open the member page only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RecommendDetailsDelegate target = this.target;
        // The target is nulled first, so this check fails on any later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvTitleText = null;
        target.tvTimeText = null;
        target.ivRecommend = null;
        target.tvNameText = null;
        target.rvRecommendLabel = null;
        target.llContent = null;
        tvToUserDetailView.setOnClickListener(null);
        tvToUserDetailView = null;
    }
}
