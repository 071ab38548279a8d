/*
 * Shrinks the activity's first content child to the visible window height while the keyboard is up
 * and restores its earlier layout height afterwards, reporting each change to the listener.
 * assistActivity only registers a global layout listener on android.R.id.content. The instance
 * stays alive through that listener, and every layout pass re-measures the visible frame.
 */
package com.evbevio.employeesdate.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * adjustResize does not work in a full-screen (immersive) window: this watches the visible part of
 * the window and shrinks the content view to it while the soft keyboard is up, and tells the
 * listener when the keyboard shows or hides.
 */
public class WindowSoftModeAdjustResizeExecutor {

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide();
    }

    private final FrameLayout content;
    private final OnSoftKeyBoardChangeListener listener;
    private View child;
    private int originalHeight;
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity, OnSoftKeyBoardChangeListener listener) {
        new WindowSoftModeAdjustResizeExecutor(activity, listener);
    }

    private WindowSoftModeAdjustResizeExecutor(Activity activity, OnSoftKeyBoardChangeListener listener) {
        this.listener = listener;
        content = activity.findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
    }

    private void possiblyResizeChildOfContent() {
        View current = content.getChildAt(0);
        if (current == null) {
            return;
        }
        if (current != child) {
            child = current;
            // A new content child resets the saved height and the previous value, so the height
            // restored later is that child's own layout height.
            originalHeight = child.getLayoutParams().height;
            usableHeightPrevious = 0;
        }
        Rect visibleFrame = new Rect();
        child.getWindowVisibleDisplayFrame(visibleFrame);
        int[] location = new int[2];
        child.getLocationOnScreen(location);
        int usableHeightNow = visibleFrame.bottom - location[1];
        // Skipping unchanged heights also stops the requestLayout below from starting endless
        // layout passes.
        if (usableHeightNow == usableHeightPrevious) {
            return;
        }
        int rootHeight = child.getRootView().getHeight();
        int keyboardHeight = rootHeight - visibleFrame.bottom;
        ViewGroup.LayoutParams params = child.getLayoutParams();
        // Only an area covering more than a quarter of the root counts as the keyboard. With a
        // 2000 px root and a visible bottom of 1200, 800 > 500, so the child shrinks to 1200 minus
        // its top.
        if (keyboardHeight > rootHeight / 4) {
            // 键盘弹出
            params.height = usableHeightNow;
            listener.keyBoardShow(keyboardHeight);
        } else {
            // 键盘收起
            params.height = originalHeight;
            // The first pass for a child has no previous height, so it reports no hide.
            if (usableHeightPrevious != 0) {
                listener.keyBoardHide();
            }
        }
        child.requestLayout();
        usableHeightPrevious = usableHeightNow;
    }
}
