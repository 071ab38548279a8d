/*
 * Static entry points for image loading, each forwarding to a loader from ImageLoaderFactory.
 * Remote and rounded-corner loads wrap the ImageView in a HolderGlideTarget. Circular heads and
 * file loads with placeholders also attach GlideOptions. The simpler local loads use the factory's
 * default loader. Each call builds a new loader, so no loader state is kept between calls.
 */
package com.evbevio.employeesdate.base.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

import library.common.framework.image.ImageLoaderFactory;
import library.common.framework.image.glide.GlideDisplayable;
import library.common.framework.image.glide.GlideOptions;
import library.common.framework.image.glide.HolderGlideTarget;

public class ImageUtils {
    public static void clearMemory(Context ctx){
        // Clears the memory cache of the app-wide Glide instance; images cached on disk are not
        // affected.
        Glide.get(ctx).clearMemory();
    }


    public static void displayRoundedCorners(Context context, String url, int radius, ImageView view, int defId, int errorId) {
        ImageLoaderFactory.createGlideWithTarget(new HolderGlideTarget(view)).displayRoundedCorners(context, view, url, radius, defId, errorId);
    }

    /**
     * Overload that takes an already loaded drawable instead of a url.
     */
    public static void displayRoundedCorners(Context context, Drawable drawable, int radius, ImageView view, int defId, int errorId) {
        ImageLoaderFactory.createGlideWithTarget(new HolderGlideTarget(view)).displayRoundedCorners(context, view, drawable, radius, defId, errorId);
    }

    public static void displayRoundedCorners(Context context, String url, int radius, ImageView view) {
        ImageLoaderFactory.createGlideWithTarget(new HolderGlideTarget(view)).displayRoundedCorners(context, view, url, radius);
    }


    public static void display(Context context, String url, ImageView view, int defId, int errorId) {
        ImageLoaderFactory.createGlideWithTarget(new HolderGlideTarget(view)).display(context, view, url, defId, errorId);
    }

    /**
     * Loads with no placeholder or error image.
     */
    public static void display(Context ctx, String uri, ImageView target) {
        ImageLoaderFactory.createGlideWithTarget(new HolderGlideTarget(target)).display(ctx, target, uri);
    }

    public static void displayCircleHead(Context context, String url, ImageView view, int borderColor, int borderWidth) {
        // Options built from the border color and width are attached before displayCircle runs.
        ImageLoaderFactory.createGlideWithTarget(GlideDisplayable.class, new HolderGlideTarget(view))
                .withOptions(GlideOptions.withCircleOptions(borderColor, borderWidth))
                .displayCircle(context, view, url);
    }

    public static void displayLocal(Context context, File file, ImageView view) {
        ImageLoaderFactory.createDefault().displayLocal(context, view, file);
    }

    /**
     * LoadHelper uses this to show its loading image.
     */
    public static void displayLocal(Context ctx, Integer resId, ImageView target) {
        ImageLoaderFactory.createDefault().displayLocal(ctx, target, resId);
    }

    /**
     * Unlike the three-argument file overload, this goes through a Glide loader so that the
     * placeholder and error ids can be applied.
     */
    public static void displayLocal(Context context, File file, ImageView view, int defId, int errorId) {
        ImageLoaderFactory.createGlideWithTarget(GlideDisplayable.class, new HolderGlideTarget(view))
                .withOptions(GlideOptions.withOptions(defId, errorId))
                .displayLocal(context, view, file);
    }
}
