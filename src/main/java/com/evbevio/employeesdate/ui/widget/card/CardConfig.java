/*
 * Shared constants for the swipe card stack: rotation, stacking offsets, and the direction codes
 * passed to OnSwipeListener.
 */
package com.evbevio.employeesdate.ui.widget.card;

public final class CardConfig {

    /**
     * At zero, the stacking loop keeps every card at scale 1.
     */
    public final static float DEFAULT_SCALE = 0.0f;

    public final static float DEFAULT_ROTATE_DEGREE = 24f;

    public final static int DEFAULT_TRANSLATE_Y = 60;

    public final static int LOAD_DATA_SIZE = 3;

    public final static int SWIPED_LEFT = 1;

    public final static int SWIPED_RIGHT = 1 << 2;

    //滑动方向
    public final static int SWIPING_NONE = 1;
    public final static int SWIPING_LEFT = 1 << 2;
    public final static int SWIPING_RIGHT = 1 << 3;

    public final static int DEFAULT_SHOW_ITEM = 3;

}
