package library.common.framework.ui.activity.presenter;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import library.common.framework.logic.BaseLogic;
import library.common.framework.logic.ISubscriber;
import library.common.framework.ui.activity.view.IDelegate;

/**
 * A fragment driven by a view delegate. The delegate and its views are built once per fragment;
 * when the view is created the first time, initWidget(getArguments()) and then the no-arg
 * onCreate() hook run. onShow runs whenever the page becomes visible.
 */
public abstract class FragmentPresenter<T extends IDelegate> extends Fragment implements ISubscriber {
    protected T viewDelegate;
    private boolean created;
    private boolean destroyed;

    protected abstract Class<T> getDelegateClass();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (viewDelegate == null) {
            viewDelegate = ActivityPresenter.newDelegate(getDelegateClass());
            viewDelegate.attach(getActivity(), this);
            viewDelegate.create(inflater, container, savedInstanceState);
        }
        View root = viewDelegate.getRootView();
        if (root.getParent() != null) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!created) {
            created = true;
            viewDelegate.initWidget(getArguments());
            onCreate();
        }
    }

    /**
     * Runs once the delegate is built, bound and initialised.
     */
    protected void onCreate() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            onShow();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            onShow();
        }
    }

    /**
     * The page became visible: resumed while its visible hint is set, or shown in a pager.
     */
    public void onShow() {
        viewDelegate.onShow();
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        if (viewDelegate != null) {
            viewDelegate.onDestroy();
        }
        super.onDestroy();
    }

    protected void onResponse(Message msg) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(Message msg) {
        if (!destroyed) {
            onResponse(msg);
        }
    }

    /**
     * The logic's results come back to this fragment's onResponse.
     */
    protected <L extends BaseLogic> L findLogic(L logic) {
        return logic;
    }
}
