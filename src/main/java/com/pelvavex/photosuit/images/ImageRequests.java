package com.pelvavex.photosuit.images;

import android.content.Context;
import android.widget.ImageView;

/**
 * One image request for a view: with(context).load(path).placeholder(id).into(imageView). The
 * path may be a plain file path. The work goes to the app's image loader, so requests share its
 * configuration and caches.
 */
public final class ImageRequests {

    private String path;
    private int placeholderId;

    private ImageRequests() {
    }

    /**
     * The context is not needed beyond this call: the loader is app-wide.
     */
    public static ImageRequests with(Context context) {
        return new ImageRequests();
    }

    public ImageRequests load(String path) {
        this.path = path;
        return this;
    }

    /**
     * Shown from into() until the image arrives, and kept when it cannot be loaded.
     */
    public ImageRequests placeholder(int resId) {
        this.placeholderId = resId;
        return this;
    }

    public void into(ImageView imageView) {
        if (placeholderId != 0) {
            imageView.setImageResource(placeholderId);
        }
        ImageLoader.getInstance().displayImage(path, imageView);
    }
}
