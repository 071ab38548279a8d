package library.common.framework.image.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Loads images with Glide. Options set with withOptions apply to every later call; placeholder and
 * error ids passed to a call override them. radius is in pixels.
 */
public class GlideDisplayable {
    private final HolderGlideTarget target;
    private GlideOptions options;

    public GlideDisplayable(HolderGlideTarget target) {
        this.target = target;
    }

    public GlideDisplayable withOptions(GlideOptions options) {
        this.options = options;
        return this;
    }

    public void display(Context context, ImageView view, String url) {
        into(Glide.with(context).load(url).apply(options()), view);
    }

    public void display(Context context, ImageView view, String url, int defId, int errorId) {
        into(Glide.with(context).load(url).apply(options().placeholder(defId).error(errorId)), view);
    }

    public void displayRoundedCorners(Context context, ImageView view, String url, int radius) {
        into(Glide.with(context).load(url).apply(rounded(options(), radius)), view);
    }

    public void displayRoundedCorners(Context context, ImageView view, String url, int radius, int defId, int errorId) {
        into(Glide.with(context).load(url).apply(rounded(options().placeholder(defId).error(errorId), radius)), view);
    }

    public void displayRoundedCorners(Context context, ImageView view, Drawable drawable, int radius, int defId, int errorId) {
        into(Glide.with(context).load(drawable).apply(rounded(options().placeholder(defId).error(errorId), radius)), view);
    }

    public void displayCircle(Context context, ImageView view, String url) {
        into(Glide.with(context).load(url).apply(options().transform(new CircleCrop())), view);
    }

    public void displayLocal(Context context, ImageView view, File file) {
        into(Glide.with(context).load(file).apply(options()), view);
    }

    public void displayLocal(Context context, ImageView view, Integer resId) {
        into(Glide.with(context).load(resId).apply(options()), view);
    }

    private RequestOptions options() {
        return options != null ? options.requestOptions.clone() : new RequestOptions();
    }

    private static RequestOptions rounded(RequestOptions requestOptions, int radius) {
        return radius > 0 ? requestOptions.transform(new CenterCrop(), new RoundedCorners(radius)) : requestOptions.centerCrop();
    }

    private void into(RequestBuilder<Drawable> request, ImageView view) {
        if (target != null) {
            request.into(target);
        } else {
            request.into(view);
        }
    }
}
