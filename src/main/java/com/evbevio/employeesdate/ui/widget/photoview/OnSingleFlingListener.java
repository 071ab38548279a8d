/*
 * Single-method callback for a fling between two MotionEvents, with its velocities.
 */
package com.evbevio.employeesdate.ui.widget.photoview;

import android.view.MotionEvent;

public interface OnSingleFlingListener {

    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
