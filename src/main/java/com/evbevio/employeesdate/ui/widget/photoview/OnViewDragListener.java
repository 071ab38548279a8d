/*
 * Single-method callback that receives the horizontal and vertical offsets of a drag.
 */
package com.evbevio.employeesdate.ui.widget.photoview;

public interface OnViewDragListener {

    void onDrag(float dx, float dy);
}
