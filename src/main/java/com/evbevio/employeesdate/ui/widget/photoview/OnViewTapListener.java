package com.evbevio.employeesdate.ui.widget.photoview;

import android.view.View;

/**
 * Coordinates are relative to the View, so taps outside the Drawable are also reported.
 */
public interface OnViewTapListener {

    /**
     * A callback to receive where the user taps on the view.
     *
     * @param view - View the user tapped.
     * @param x    - where the user tapped from the left of the View.
     * @param y    - where the user tapped from the top of the View.
     */
    void onViewTap(View view, float x, float y);
}
