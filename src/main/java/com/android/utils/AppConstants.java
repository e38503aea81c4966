package com.android.utils;

import android.os.Environment;

/**
 * Constants shared by the screens: the app's storage folder, the pref keys of the server flags and
 * the request codes of the permission and settings requests.
 */
public class AppConstants {

    /**
     * The app's storage folder, ending in "/". It is one folder under four names (the files name
     * it each way); not final, so tests can point them elsewhere.
     */
    public static String basePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/Photo_Video_songs/";
    public static String ROOT_PATH = basePath;
    public static String APP_DIRECTORY = basePath;
    public static String APP_PATH = basePath;

    /**
     * Boolean pref: the server answered status 3 (no service). One key under the three names the
     * screens use, so a flag written by one screen is read by the others.
     */
    public static final String IS_SERVICE_STOPPED = "is_service_stopped";
    public static final String PREF_SERVICE_UNAVAILABLE = IS_SERVICE_STOPPED;
    public static final String KEY_NO_SERVICE = IS_SERVICE_STOPPED;

    /**
     * Boolean pref: the server turned the ad view off (disabled_ad 1). One key under three names,
     * as above.
     */
    public static final String IS_AD_VIEW_DISABLED = "is_ad_view_disabled";
    public static final String PREF_ADS_DISABLED = IS_AD_VIEW_DISABLED;
    public static final String KEY_ADS_DISABLED = IS_AD_VIEW_DISABLED;

    /*
     * Request codes. Each differs from the literal codes the screens use (7, 108, 111, 191, 222,
     * 291, 394, 444, 555, 9824) and from the others, and fits in the low 16 bits that the support
     * library's FragmentActivity allows.
     */
    public static final int GALLERY_PERMISSION = 1001;
    public static final int CAMERA_PERMISSION = 1002;
    public static final int MY_WORKS_PERMISSION = 1003;
    public static final int WALLPAPER_PERMISSION = 1004;
    public static final int REQUEST_APP_SETTINGS = 1005;
    public static final int STORAGE_PERMISSION_REQUEST = 1006;
    public static final int REQUEST_STORAGE_PERMISSION = 1007;
    public static final int GALLERY_PERMISSION_REQUEST = 1008;
    public static final int SHARE_PERMISSION_REQUEST = 1009;
}
