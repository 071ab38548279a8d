// Stand-in for LargeImageView's BitmapDecoderFactory (com.shizhefei.view.largeimage.factory): where the image comes from.
package com.shizhefei.view.largeimage.factory;

import android.graphics.Bitmap;

public interface BitmapDecoderFactory {
    /** {width, height} of the full image, or {0, 0} when unreadable. */
    int[] getImageInfo();

    /** The image decoded at 1/inSampleSize of its size, or null. */
    Bitmap decode(int inSampleSize);
}
