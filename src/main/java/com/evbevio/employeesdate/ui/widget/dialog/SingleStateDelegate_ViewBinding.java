/*
 * ButterKnife binding for SingleStateDelegate. The constructor looks up the two option views and
 * the cancel view in the inflated layout and assigns the text views to the delegate's fields. It
 * routes all three clicks to onViewClicked through DebouncingOnClickListener, which ignores rapid
 * repeat clicks. unbind() reverses this and may run only once.
 */
package com.evbevio.employeesdate.ui.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbevio.employeesdate.R;

public class SingleStateDelegate_ViewBinding implements Unbinder {
    private SingleStateDelegate target;

    /**
     * References are kept only so unbind() can detach the listeners; cancelView has no matching
     * field on the delegate.
     */
    private View singleView;
    private View loveView;
    private View cancelView;

    public SingleStateDelegate_ViewBinding(final SingleStateDelegate target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the ID is absent from the layout, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_single, "field 'tvSingle' and method 'onViewClicked'");
        target.tvSingle = Utils.castView(view, R.id.tv_single, "field 'tvSingle'", TextView.class);
        singleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_love, "field 'tvLove' and method 'onViewClicked'");
        target.tvLove = Utils.castView(view, R.id.tv_love, "field 'tvLove'", TextView.class);
        loveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SingleStateDelegate target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSingle = null;
        target.tvLove = null;

        // Removing the listeners stops the views from calling into a delegate whose fields have
        // just been cleared.
        singleView.setOnClickListener(null);
        singleView = null;
        loveView.setOnClickListener(null);
        loveView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
