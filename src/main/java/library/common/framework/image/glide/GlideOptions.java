package library.common.framework.image.glide;

import com.bumptech.glide.request.RequestOptions;

public class GlideOptions {
    final RequestOptions requestOptions;

    private GlideOptions(RequestOptions requestOptions) {
        this.requestOptions = requestOptions;
    }

    /**
     * Circle crop. The border is not drawn.
     */
    public static GlideOptions withCircleOptions(int borderColor, int borderWidth) {
        return new GlideOptions(RequestOptions.circleCropTransform());
    }

    public static GlideOptions withOptions(int placeholderId, int errorId) {
        return new GlideOptions(new RequestOptions().placeholder(placeholderId).error(errorId));
    }
}
