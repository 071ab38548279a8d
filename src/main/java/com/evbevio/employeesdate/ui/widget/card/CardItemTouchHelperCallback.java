/*
 * Drives a swipeable card stack through ItemTouchHelper, with horizontal swipes only and only
 * under CardLayoutManager. While a swipe is drawn, onChildDraw rotates the moving card, shifts the
 * cards beneath it and reports progress to OnSwipeListener; onSwiped reports the final direction.
 * onSelectedChanged times each gesture from swipe start to idle. It then checks the recorded dX
 * values and the isSwiped and isClickChild flags to decide whether the gesture was really a tap,
 * and reports a tap as onItemClick. Child views registered through addChildViewClick report
 * onItemChildViewClick and suppress that tap.
 */
package com.evbevio.employeesdate.ui.widget.card;

import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class CardItemTouchHelperCallback<T> extends ItemTouchHelper.Callback {

    private OnSwipeListener<T> mListener;
    private List<Integer> childClickViewIds;

    public CardItemTouchHelperCallback(OnSwipeListener<T> listener) {
        mListener = listener;
    }

    /**
     * 需要关注childview
     */
    public void addChildViewClick(int viewId) {
        // Created lazily. An id added twice is stored twice, and the second listener on that view
        // replaces the first.
        if (childClickViewIds == null) {
            childClickViewIds = new ArrayList<>();
        }
        childClickViewIds.add(viewId);
    }

    /**
     * 设置拖动的方向，只支持左右
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Dragging is never allowed. Horizontal swiping is allowed only under CardLayoutManager;
        // otherwise both flag sets are zero.
        if (recyclerView.getLayoutManager() instanceof CardLayoutManager) {
            return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        }
        return makeMovementFlags(0, 0);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // With this false, ItemTouchHelper does not start swipes from touch by itself; a swipe has
        // to be started explicitly with startSwipe.
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        isSwiped = true;
        viewHolder.itemView.setOnTouchListener(null);
        // The layout position is reported under the adapterPosition name. Any direction other than
        // LEFT maps to SWIPED_RIGHT.
        int adapterPosition = viewHolder.getLayoutPosition();
        if (mListener != null) {
            mListener.onSwiped(viewHolder, adapterPosition, direction == ItemTouchHelper.LEFT ? CardConfig.SWIPED_LEFT : CardConfig.SWIPED_RIGHT);
        }
    }

    /**
     * 默认向左滑动时删除数据的界限是|dx|>getWidth*getSwipeThreshold，
     * 速度阈值是getSwipeEscapeVelocity。
     */
    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        // A card counts as swiped after moving 2% of the RecyclerView width, for example 21.6 px
        // at 1080 px.
        return 0.02f;
    }

    long mClickTime;

    boolean isSwiped;
    boolean isClickChild;

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

        View itemView = viewHolder.itemView;

        if (childClickViewIds != null && childClickViewIds.size() > 0) {
            for (int id : childClickViewIds) {
                // Listeners are attached again on every draw of the swiped card. Each registered
                // child found in it then reports clicks and marks the gesture as a child click.
                View childView = itemView.findViewById(id);
                if (childView != null) {
                    childView.setOnClickListener(v -> {
                        isClickChild = true;
                        if (this.mListener != null) {
                            mListener.onItemChildViewClick(viewHolder, id);
                        }
                    });
                }
            }
        }

        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // firstDx keeps the first non-zero dX and lastDx the latest one. onSelectedChanged
            // treats firstDx == lastDx as "did not move".
            if (firstDx == 0) {
                firstDx = dX;
            }
            lastDx = dX;
            //滑动的距离和RecyclerView的一半相比
            double swipeDistance = Math.sqrt(dX * dX + dY * dY);
            //view的一半
            float fraction = (float) (Math.copySign(swipeDistance, dX) / (recyclerView.getWidth() * 0.5f));
            //结果大于1的时候就卡定在1
            if (fraction > 1) {
                fraction = 1;
            } else if (fraction < -1) {
                fraction = -1;
            }

            //每一个卡片都进行缩放
            //itemView.setRotation规定旋转点为控件中心
            itemView.setRotation(CardConfig.DEFAULT_ROTATE_DEGREE * fraction);
            //第一个卡片跟随手指的变化，第一个卡片之前的卡片按照一定的规则进行缩放和位移，达到一个动画过渡的效果
            int childCount = recyclerView.getChildCount();
            // The last child, drawn on top, is the moving card, and both loops skip it. With more
            // than DEFAULT_SHOW_ITEM children, the first child is skipped as well.
            if (childCount > CardConfig.DEFAULT_SHOW_ITEM) {
                //叠层效果！！！
                for (int position = 1; position < childCount - 1; position++) {
                    View stackedView = recyclerView.getChildAt(position);
                    float scale = 1 - (childCount - position - 1) * CardConfig.DEFAULT_SCALE;

                    stackedView.setScaleX(scale + Math.abs(fraction) * CardConfig.DEFAULT_SCALE);
                    stackedView.setScaleY(scale + Math.abs(fraction) * CardConfig.DEFAULT_SCALE);

                    // Each lower card sits lower by one sixtieth of the card height per level and
                    // rises as the swipe grows. With 3 children, height 600 and fraction 0.5,
                    // child 0 is shifted 15 px and child 1 is shifted 5 px.
                    stackedView.setTranslationY((childCount - position - 1 - Math.abs(fraction))
                            * itemView.getMeasuredHeight() / CardConfig.DEFAULT_TRANSLATE_Y);
                }
            } else {
                for (int position = 0; position < childCount - 1; position++) {
                    View stackedView = recyclerView.getChildAt(position);

                    float scale = 1 - (childCount - position - 1) * CardConfig.DEFAULT_SCALE;

                    stackedView.setScaleX(scale + Math.abs(fraction) * CardConfig.DEFAULT_SCALE);
                    stackedView.setScaleY(scale + Math.abs(fraction) * CardConfig.DEFAULT_SCALE);

                    stackedView.setTranslationY((childCount - position - 1 - Math.abs(fraction))
                            * itemView.getMeasuredHeight() / CardConfig.DEFAULT_TRANSLATE_Y);
                }
            }
            if (this.mListener != null) {
                if (fraction != 0) {
                    this.mListener.onSwiping(viewHolder, fraction, fraction < 0 ? CardConfig.SWIPING_LEFT : CardConfig.SWIPING_RIGHT);
                } else {
                    this.mListener.onSwiping(viewHolder, fraction, CardConfig.SWIPING_NONE);
                }
            }
        }
    }

    RecyclerView.ViewHolder mClickViewHolder;

    float firstDx, lastDx;

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            // Duration from swipe start to idle. Under 68ms counts as a possible tap.
            long exceedTime = SystemClock.uptimeMillis() - mClickTime;
            if (exceedTime < 68) {
                // The tap check runs 188 ms later, so a child click or onSwiped arriving in that
                // window still cancels the tap. The same reset as in the else branch then follows.
                mClickViewHolder.itemView.postDelayed(() -> {
                    if (!isSwiped && firstDx == lastDx && !isClickChild) {
                        if (mListener != null) {
                            this.mListener.onItemClick(mClickViewHolder);

                        }
                    }
                    mClickViewHolder = null;
                    mClickTime = 0;

                    firstDx = 0;
                    lastDx = 0;
                }, 188);
            } else {
                mClickViewHolder = null;
                mClickTime = 0;

                firstDx = 0;
                lastDx = 0;
            }
        } else if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Keeps the earlier start time if the previous gesture's delayed reset has not run
            // yet.
            if (mClickTime == 0) {
                mClickTime = SystemClock.uptimeMillis();
            }
            isSwiped = false;
            isClickChild = false;
            mClickViewHolder = viewHolder;
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Only rotation is restored here; the cards beneath keep the scale and translation that
        // onChildDraw last gave them.
        super.clearView(recyclerView, viewHolder);
        //还原
        viewHolder.itemView.setRotation(0);
    }

}
