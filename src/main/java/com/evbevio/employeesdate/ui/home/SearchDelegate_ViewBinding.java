/*
 * Binds the search screen's views into a SearchDelegate and routes two clicks to it, in the
 * Butterknife view-binding style. The constructor looks up each required view in the source view,
 * stores it in the delegate's fields, and attaches debounced click listeners to the cancel text
 * and the filter frame. Both listeners call the same onViewClicked, so the delegate tells them
 * apart by view id. unbind reverses all of this and may run only once per binding.
 */
package com.evbevio.employeesdate.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbevio.employeesdate.R;

public class SearchDelegate_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target is how a second unbind call is detected.
   */
  private SearchDelegate target;

  /**
   * Kept only so unbind can remove the click listener it added.
   */
  private View searchCancelView;

  private View filterView;

  public SearchDelegate_ViewBinding(final SearchDelegate target, View source) {
    this.target = target;

    View view;
    // Each lookup is a required lookup, so a layout missing one of these ids fails here while
    // binding rather than later with a null field.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.mSearchRecycler = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'mSearchRecycler'", RecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.layout_empty, "field 'emptyView'");
    target.ivEmptyIcon = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmptyIcon'", ImageView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'emptyText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_search_cancel, "method 'onViewClicked'");
    searchCancelView = view;
    // The debouncing listener ignores quick repeat taps, so a double tap does not reach
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_search_filter, "method 'onViewClicked'");
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchDelegate target = this.target;
    // Fails loudly on a second unbind instead of silently touching an already cleared delegate.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.mSearchRecycler = null;
    target.emptyView = null;
    target.ivEmptyIcon = null;
    target.emptyText = null;

    // Removing the listeners drops the anonymous classes that hold the target, so the delegate is
    // no longer reachable through these views.
    searchCancelView.setOnClickListener(null);
    searchCancelView = null;
    filterView.setOnClickListener(null);
    filterView = null;
  }
}
