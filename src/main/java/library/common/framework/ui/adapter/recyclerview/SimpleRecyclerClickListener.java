/*
 * Item touch listener that feeds every intercepted event to a GestureDetector. On a single tap up
 * it looks up the row under the finger, then checks the row's registered child ids before falling
 * back to the whole row. Subclasses override the two empty callbacks, which run on the main thread
 * during touch dispatch.
 */
package library.common.framework.ui.adapter.recyclerview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns a tap on a row into onItemClick, or into onItemChildClick when it lands on a child the
 * row's ViewHolder registered with addOnClickListener. It never consumes the touch.
 */
public class SimpleRecyclerClickListener implements RecyclerView.OnItemTouchListener {
    /**
     * Built lazily on the first event, because it needs a Context that only the RecyclerView
     * provides.
     */
    private GestureDetector gestureDetector;
    private RecyclerView recyclerView;

    public void onItemClick(View itemView, int position) {
    }

    public void onItemChildClick(View childView, int position) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Stored before the detector runs, because onSingleTapUp calls dispatchTap synchronously
        // from gestureDetector.onTouchEvent and reads this field.
        recyclerView = rv;
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent event) {
                    dispatchTap(recyclerView, event);
                    return true;
                }
            });
        }
        gestureDetector.onTouchEvent(e);
        // Returning false means this listener's onTouchEvent is not called and the RecyclerView
        // and its rows keep handling scrolls and clicks.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private void dispatchTap(RecyclerView rv, MotionEvent e) {
        View itemView = rv.findChildViewUnder(e.getX(), e.getY());
        if (itemView == null) {
            return;
        }
        RecyclerView.ViewHolder holder = rv.getChildViewHolder(itemView);
        int position = holder.getAdapterPosition();
        // NO_POSITION means the row's place in the adapter is not known, e.g. after
        // notifyDataSetChanged and before the next layout; such taps are dropped.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Ids are checked in the order they were registered, so when registered children
            // overlap, the first one added wins; holders of other types only get onItemClick.
            for (int id : viewHolder.childClickIds) {
                View child = viewHolder.findViewById(id);
                // isShown skips children that are not visible or whose ancestors are hidden, even
                // though they keep their old bounds.
                if (child != null && child.isShown() && contains(rv, child, e)) {
                    onItemChildClick(child, position);
                    return;
                }
            }
        }
        onItemClick(itemView, position);
    }

    /**
     * Whether the event, in rv's coordinates, falls inside child.
     */
    private static boolean contains(RecyclerView rv, View child, MotionEvent e) {
        int[] rvLocation = new int[2];
        int[] childLocation = new int[2];
        rv.getLocationInWindow(rvLocation);
        child.getLocationInWindow(childLocation);
        // Converts the point from rv-local to child-local coordinates through both window
        // positions, e.g. rv at window (0,200), child at (40,260) and tap at (50,70) give (10,10),
        // inside a 100x40 child.
        float x = e.getX() + rvLocation[0] - childLocation[0];
        float y = e.getY() + rvLocation[1] - childLocation[1];
        return x >= 0 && x < child.getWidth() && y >= 0 && y < child.getHeight();
    }
}
