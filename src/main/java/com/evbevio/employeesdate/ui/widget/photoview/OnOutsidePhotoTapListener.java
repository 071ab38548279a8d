package com.evbevio.employeesdate.ui.widget.photoview;

import android.widget.ImageView;

/**
 * Called for taps on the view that fall outside the Drawable.
 */
public interface OnOutsidePhotoTapListener {

    /**
     * A callback for when the user taps outside of the photo.
     *
     * @param imageView - View the user tapped.
     */
    void onOutsidePhotoTap(ImageView imageView);
}
