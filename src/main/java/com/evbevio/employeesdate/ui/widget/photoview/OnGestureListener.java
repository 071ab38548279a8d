/*
 * Receives drag offsets, fling start points with their velocities, and scale steps with their
 * focus.
 */
package com.evbevio.employeesdate.ui.widget.photoview;

interface OnGestureListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);

}
