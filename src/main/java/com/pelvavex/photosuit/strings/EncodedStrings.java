package com.pelvavex.photosuit.strings;

/**
 * The URL parts the app keeps encoded. Their real values are not in this source: each field holds
 * an opaque placeholder (its own name), which ShiftDecoder passes on unchanged. The stand-in
 * server answers at the paths these placeholders make.
 */
public final class EncodedStrings {

    /** Path of the config ("meta") request under the server address. */
    public static final char[] encodedPath = "encodedPath".toCharArray();

    /** First path part of a wallpaper download under the wallpaper server. */
    public static final char[] urlPart = "urlPart".toCharArray();

    /** Path part before the file name of a wallpaper download. */
    public static final char[] segment = "segment".toCharArray();
}
