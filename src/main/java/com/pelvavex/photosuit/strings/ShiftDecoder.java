package com.pelvavex.photosuit.strings;

import android.content.Context;

import com.ImperialMinds.Photo.to.Video.Maker.with.Songs.Movie.Maker.Photo.to.Video.Editor.R;
import com.android.utils.AppUtils;

/**
 * Where the app's server addresses come from. The address is a setting: the pref "server_url" of
 * the app's store, else the string resource server_url; it ends in "/". The encoded parts are not
 * decoded here: decode returns its input unchanged (see EncodedStrings).
 */
public class ShiftDecoder {

    public ShiftDecoder() {
    }

    /**
     * The server address setting, ending in "/".
     */
    public static String baseUrl() {
        Context context = AppUtils.getAppContext();
        return AppUtils.getStringPref(context, "server_url", context.getString(R.string.server_url));
    }

    /**
     * Decodes nothing: the value is returned as it is.
     */
    public static String decode(String value) {
        return value;
    }

    /**
     * The wallpaper server: the server address plus "wallpapers/".
     */
    public String decodePrefix() {
        return baseUrl() + "wallpapers/";
    }

    /**
     * The segment part of a wallpaper download path, passed on unchanged.
     */
    public static String decodeSegment() {
        return decode(new String(EncodedStrings.segment));
    }
}
