package com.evbevio.employeesdate.ui.widget.card;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Receives card events from CardItemTouchHelperCallback. onSwiping gets a SWIPING_* constant and
 * onSwiped gets a SWIPED_* constant from CardConfig.
 */
public interface OnSwipeListener<T> {

    /**
     * Called when a view is swiping.
     *
     * @param viewHolder     viewHolder.
     * @param ratio          swipe distance relative to half the RecyclerView width, the scope of values: [0f，1f].
     * @param swipeDirection swipe direction, SWIPING_NONE, SWIPING_LEFT or SWIPING_RIGHT.
     */
    void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int swipeDirection);

    /**
     * Called when a view is swiped.
     *
     * @param viewHolder    viewHolder.
     * @param adapterPosition layout position.
     * @param direction       swipe to left or right, SWIPED_LEFT or SWIPED_RIGHT.
     */
    void onSwiped(RecyclerView.ViewHolder viewHolder, int adapterPosition, int direction);

    /**
     * Called when a view is click.
     *
     * @param viewHolder viewHolder.
     */
    void onItemClick(RecyclerView.ViewHolder viewHolder);

    /**
     * Called when a child view of the item is click.
     *
     * @param viewHolder viewHolder.
     * @param viewId     viewId.
     */
    void onItemChildViewClick(RecyclerView.ViewHolder viewHolder, int viewId);
}
