package com.pelvavex.photosuit.images;

/**
 * Brings the image addresses the screens build into the form the loader reads: "file://" followed
 * by an absolute path.
 */
public final class ImageUris {

    private ImageUris() {
    }

    /**
     * A plain absolute path gets "file://" in front. "file:/" + an absolute path gives
     * "file://storage/...", which would be read as a relative path, so it becomes
     * "file:///storage/...". Every other address is returned as given.
     */
    public static String normalize(String uri) {
        if (uri == null) {
            return null;
        }
        if (uri.startsWith("/")) {
            return "file://" + uri;
        }
        if (uri.startsWith("file:/") && !uri.startsWith("file:///")) {
            return "file:///" + uri.substring(uri.startsWith("file://") ? 7 : 6);
        }
        return uri;
    }
}
