/*
 * Splits the padded height into 27 equal rows, one per index entry, and draws each letter centred
 * in its row, with the touched one in mSelectedTextColor. onTouchEvent maps the finger's y to a
 * row, reports only changes of row, and clears the selection when the gesture ends. onDraw reads
 * the mCurrentIndex set there.
 */
package com.evbevio.employeesdate.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Letter index (A to Z, then #) drawn top to bottom. Touching or dragging over it reports the
 * letter under the finger and shows it in the overlay text view until the finger lifts.
 */
public class SideIndexBar extends View {
    private static final String[] INDEX_ITEMS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTextColor = Color.parseColor("#FF8C8E99");
    private final int mSelectedTextColor = Color.parseColor("#FF383C4A");
    private final float mTextSize;
    private float mItemHeight;
    /**
     * -1 means no letter is touched, which is the value whenever no gesture is active.
     */
    private int mCurrentIndex = -1;

    private TextView mOverlayTextView;
    private OnIndexChangedListener mOnIndexChangedListener;

    public SideIndexBar(Context context) {
        this(context, null);
    }

    public SideIndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // 12sp converted to pixels for this display; it is the largest text size used.
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        mPaint.setTextSize(mTextSize);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: a height of 540 with no padding gives rows of 20 px, so text is capped at 16
        // px.
        mItemHeight = (float) (h - getPaddingTop() - getPaddingBottom()) / INDEX_ITEMS.length;
        // Letters never grow past their row.
        mPaint.setTextSize(Math.min(mTextSize, mItemHeight * 0.8f));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        float x = getWidth() / 2f;
        for (int i = 0; i < INDEX_ITEMS.length; i++) {
            mPaint.setColor(i == mCurrentIndex ? mSelectedTextColor : mTextColor);
            float centerY = getPaddingTop() + mItemHeight * i + mItemHeight / 2;
            // Subtracting half of ascent plus descent shifts the baseline so the glyphs are
            // centred vertically on centerY.
            canvas.drawText(INDEX_ITEMS[i], x, centerY - (metrics.ascent + metrics.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Before the first size change the row height is 0, so the event is consumed
                // without choosing a letter.
                if (mItemHeight <= 0) {
                    return true;
                }
                // Example: with 20 px rows and no padding, y 45 gives row 2, which is C. Touches
                // above or below the bar are clamped to A or #.
                int index = (int) ((event.getY() - getPaddingTop()) / mItemHeight);
                index = Math.max(0, Math.min(INDEX_ITEMS.length - 1, index));
                // The overlay and listener are updated only when the row changes, so moving within
                // one letter reports nothing new.
                if (index != mCurrentIndex) {
                    mCurrentIndex = index;
                    if (mOverlayTextView != null) {
                        mOverlayTextView.setText(INDEX_ITEMS[index]);
                        mOverlayTextView.setVisibility(VISIBLE);
                    }
                    if (mOnIndexChangedListener != null) {
                        mOnIndexChangedListener.onIndexChanged(INDEX_ITEMS[index], index);
                    }
                    invalidate();
                }
                // Returning true from ACTION_DOWN is what lets the view receive the move and up
                // events that follow.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting or cancelling clears the highlight and hides the overlay, but reports
                // nothing to the listener.
                mCurrentIndex = -1;
                if (mOverlayTextView != null) {
                    mOverlayTextView.setVisibility(GONE);
                }
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Returns this so the listener setter can be chained.
     */
    public SideIndexBar setOverlayTextView(TextView overlay) {
        this.mOverlayTextView = overlay;
        return this;
    }

    public void setOnIndexChangedListener(OnIndexChangedListener listener) {
        this.mOnIndexChangedListener = listener;
    }

    public interface OnIndexChangedListener {
        /**
         * @param index    the letter touched
         * @param position its place in the bar, 0 for A
         */
        void onIndexChanged(String index, int position);
    }
}
