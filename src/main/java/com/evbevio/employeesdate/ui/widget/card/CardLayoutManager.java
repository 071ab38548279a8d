package com.evbevio.employeesdate.ui.widget.card;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the items out as a centred card stack with position 0 on top. Depth d below the top is
 * drawn at scale 1 - d * DEFAULT_SCALE and moved down by d * height / DEFAULT_TRANSLATE_Y, the
 * resting state of CardItemTouchHelperCallback.onChildDraw. The swipe callback does not start
 * swipes itself (isItemViewSwipeEnabled is false), so a touch on the top card starts one here.
 */
public class CardLayoutManager extends RecyclerView.LayoutManager {

    private final RecyclerView mRecyclerView;
    private final ItemTouchHelper mItemTouchHelper;

    private final View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                mItemTouchHelper.startSwipe(mRecyclerView.getChildViewHolder(v));
            }
            // Not consumed: the RecyclerView receives the rest of the gesture and hands it to the
            // ItemTouchHelper.
            return false;
        }
    };

    public CardLayoutManager(RecyclerView recyclerView, ItemTouchHelper itemTouchHelper) {
        this.mRecyclerView = recyclerView;
        this.mItemTouchHelper = itemTouchHelper;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int itemCount = getItemCount();
        if (itemCount == 0) {
            return;
        }
        // DEFAULT_SHOW_ITEM cards show. One more is laid out hidden under the last of them, so the
        // stack is full again as soon as the top card leaves. The deepest is added first, so the
        // top card is the last child and drawn over the others.
        int lastPosition = Math.min(itemCount - 1, CardConfig.DEFAULT_SHOW_ITEM);
        for (int position = lastPosition; position >= 0; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            int left = (getWidth() - width) / 2;
            int top = (getHeight() - height) / 2;
            layoutDecoratedWithMargins(view, left, top, left + width, top + height);

            int depth = Math.min(position, CardConfig.DEFAULT_SHOW_ITEM - 1);
            float scale = 1 - depth * CardConfig.DEFAULT_SCALE;
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setTranslationY(depth * view.getMeasuredHeight() / (float) CardConfig.DEFAULT_TRANSLATE_Y);
            // Only the top card can be swiped.
            view.setOnTouchListener(position == 0 ? mOnTouchListener : null);
        }
    }
}
