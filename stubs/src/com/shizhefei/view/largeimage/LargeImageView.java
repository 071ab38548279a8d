// Stand-in for shizhefei LargeImageView (com.shizhefei.view.largeimage.LargeImageView): shows a very large image at
// the view's width, decoded off the main thread at a reduced size; double taps go to the listener.
package com.shizhefei.view.largeimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.shizhefei.view.largeimage.factory.BitmapDecoderFactory;

public class LargeImageView extends View {
    /** The decoded bitmap stays within this many pixels a side. */
    private static final int MAX_SIDE = 8192;

    private final GestureDetector gestureDetector;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect dst = new Rect();
    private OnDoubleClickListener onDoubleClickListener;
    private BitmapDecoderFactory factory;
    private Bitmap bitmap;

    public LargeImageView(Context context) {
        super(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return onDoubleClickListener != null;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return onDoubleClickListener != null && onDoubleClickListener.onDoubleClick(LargeImageView.this, e);
            }
        });
    }

    public void setOnDoubleClickListener(OnDoubleClickListener listener) {
        onDoubleClickListener = listener;
    }

    public void setImage(BitmapDecoderFactory factory) {
        this.factory = factory;
        bitmap = null;
        invalidate();
        int viewWidth = Math.max(1, getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels);
        new Thread(() -> {
            int[] info = factory.getImageInfo();
            int sample = 1;
            while (info[0] / (sample * 2) >= viewWidth
                    || info[0] / sample > MAX_SIDE || info[1] / sample > MAX_SIDE) {
                sample *= 2;
            }
            Bitmap decoded = info[0] > 0 ? factory.decode(sample) : null;
            post(() -> {
                if (this.factory == factory) {
                    bitmap = decoded;
                    invalidate();
                }
            });
        }, "LargeImageView-decode").start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /** Fits the image to the view's width, from the top. */
    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || bitmap.getWidth() == 0) {
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = (int) ((long) bitmap.getHeight() * width / bitmap.getWidth());
        dst.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
        canvas.drawBitmap(bitmap, null, dst, paint);
    }

    public interface OnDoubleClickListener {
        boolean onDoubleClick(LargeImageView view, MotionEvent event);
    }
}
