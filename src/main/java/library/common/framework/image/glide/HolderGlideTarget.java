package library.common.framework.image.glide;

import android.widget.ImageView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;

/**
 * The ImageView a load goes into. Glide keeps the running request on the view, so a recycled view
 * drops its previous load.
 */
public class HolderGlideTarget extends DrawableImageViewTarget {

    public HolderGlideTarget(ImageView view) {
        super(view);
    }
}
