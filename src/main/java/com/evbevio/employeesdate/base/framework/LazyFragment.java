/*
 * Fragment base that calls loadData once, on the first visibility signal after onCreate, whether
 * that signal comes from onShow or a visible user hint.
 */
package com.evbevio.employeesdate.base.framework;

import library.common.framework.ui.activity.view.IDelegate;

public abstract class LazyFragment<T extends IDelegate> extends BaseFragment<T> {

    protected boolean isVisible;
    protected boolean isPrepared;
    protected boolean isFirstVisible = true;

    @Override
    protected void onCreate() {
        super.onCreate();
        isPrepared = true;
    }

    /**
     * Runs after the subclass's onCreate, so a visible hint set before the views existed loads here.
     */
    @Override
    public void onShow() {
        super.onShow();
        onVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInVisible();
        }
    }

    /**
     * Until onCreate sets isPrepared, a visible hint returns here and onShow retries later; once
     * loaded, isFirstVisible stays false, so later shows or hints never reload.
     */
    protected void onVisible() {
        if (!isPrepared || !isFirstVisible) {
            return;
        }
        isFirstVisible = false;
        loadData();
    }

    protected abstract void loadData();

    protected void onInVisible() {}

}
