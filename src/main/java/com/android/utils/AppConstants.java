/*
 * Static values that every screen must agree on: the public pictures subfolder the app writes to,
 * the two shared server-flag pref keys, and the request codes for permission and settings round
 * trips.
 */
package com.android.utils;

import android.os.Environment;

/**
 * Constants shared by the screens: the app's storage folder, the pref keys of the server flags and
 * the request codes of the permission and settings requests.
 */
public class AppConstants {

    /**
     * The app's storage folder, ending in "/"; not final, so tests can point it elsewhere.
     */
    public static String basePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/Photo_Video_songs/";

    /**
     * Boolean pref: the server answered status 3 (no service). Every screen uses this one key, so
     * a flag written by one screen is read by the others.
     */
    public static final String IS_SERVICE_STOPPED = "is_service_stopped";

    /**
     * Boolean pref: the server turned the ad view off (disabled_ad 1). One key, as above.
     */
    public static final String IS_AD_VIEW_DISABLED = "is_ad_view_disabled";

    /*
     * Request codes. Each differs from the literal codes the screens use (7, 108, 111, 191, 222,
     * 291, 394, 444, 555, 9824) and from the others, and fits in the low 16 bits that the support
     * library's FragmentActivity allows.
     */
    public static final int GALLERY_PERMISSION = 1001;
    /**
     * The codes run from 1001 to 1009 in order. A new code should take the next free number that
     * is clear of the literal codes and below 65536.
     */
    public static final int CAMERA_PERMISSION = 1002;
    public static final int MY_WORKS_PERMISSION = 1003;
    public static final int WALLPAPER_PERMISSION = 1004;
    public static final int REQUEST_APP_SETTINGS = 1005;
    public static final int STORAGE_PERMISSION_REQUEST = 1006;
    /**
     * Differs from STORAGE_PERMISSION_REQUEST despite the similar name. A result handler must test
     * the same constant its request passed, or the result is missed.
     */
    public static final int REQUEST_STORAGE_PERMISSION = 1007;
    /**
     * Not the same as GALLERY_PERMISSION (1001); the two must not be mixed up between a request
     * and its result handler.
     */
    public static final int GALLERY_PERMISSION_REQUEST = 1008;
    public static final int SHARE_PERMISSION_REQUEST = 1009;
}
