package library.common.framework.ui.activity.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * The view half of a presenter. The presenter calls, in this order: attach, create, then
 * initWidget(Intent) for an activity or initWidget(Bundle) with the arguments for a fragment or
 * dialog, and onShow / onDestroy later.
 */
public interface IDelegate {
    /**
     * The host activity, and the fragment or dialog when the host is one (else null).
     */
    void attach(Activity activity, Fragment fragment);

    /**
     * Inflates the title and the content, binds the views and builds the load helper.
     */
    void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    View getRootView();

    void initWidget();

    void initWidget(Intent intent);

    void initWidget(Bundle args);

    void onShow();

    void onDestroy();
}
