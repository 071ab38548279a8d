package library.common.framework.image;

import library.common.framework.image.glide.GlideDisplayable;
import library.common.framework.image.glide.HolderGlideTarget;

/**
 * Glide-backed loaders. With a target the image goes into that target, otherwise straight into
 * the ImageView passed to each call.
 */
public class ImageLoaderFactory {

    public static GlideDisplayable createDefault() {
        return new GlideDisplayable(null);
    }

    public static GlideDisplayable createGlideWithTarget(HolderGlideTarget target) {
        return new GlideDisplayable(target);
    }

    /**
     * GlideDisplayable is the only loader type.
     */
    public static GlideDisplayable createGlideWithTarget(Class<GlideDisplayable> type, HolderGlideTarget target) {
        return new GlideDisplayable(target);
    }
}
