package com.pelvavex.photosuit.imagerequest;

import android.content.Context;

/**
 * The image request of images.ImageRequests under the name the video editor uses.
 */
public final class ImageRequests {

    private ImageRequests() {
    }

    public static com.pelvavex.photosuit.images.ImageRequests forContext(Context context) {
        return com.pelvavex.photosuit.images.ImageRequests.with(context);
    }
}
