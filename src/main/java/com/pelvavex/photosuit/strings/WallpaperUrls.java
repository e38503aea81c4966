package com.pelvavex.photosuit.strings;

import android.content.Context;
import android.os.Build;

import com.android.objects.FrameData;
import com.android.objects.ImageData;
import com.android.utils.AppUtils;
import com.pelvavex.photosuit.http.RequestConfig;

import java.util.Locale;

/**
 * Builds the addresses and parameters the app asks for: the config request's device parameters,
 * the wallpaper server's images, and the file URIs of saved works.
 */
public final class WallpaperUrls {

    /**
     * The parameters of the config request: the app, the device and the state the server tunes
     * the ads by.
     */
    public static RequestConfig buildDeviceParams(Context context) {
        RequestConfig config = new RequestConfig();
        config.put("package_name", context.getPackageName());
        config.put("version_code", String.valueOf(AppUtils.getVersionCode(context)));
        config.put("device_model", Build.MANUFACTURER + " " + Build.MODEL);
        config.put("os_version", Build.VERSION.RELEASE);
        config.put("language", Locale.getDefault().getLanguage());
        config.put("screen_information", AppUtils.getStringPref(context, "screen_information", ""));
        config.put("notification_open", String.valueOf(AppUtils.getIntPref(context, "notification_open", 0)));
        config.put("notification_generate_count", String.valueOf(AppUtils.getIntPref(context, "notification_generate_count", 0)));
        config.put("first_launch_date", AppUtils.getStringPref(context, "last_user_ad_update_date", ""));
        return config;
    }

    /**
     * The URI the loader shows a saved work from: "file://" + its path.
     */
    public static String buildFrameUrl(FrameData frameData) {
        return "file://" + frameData.sdcardPath;
    }

    /**
     * A wallpaper's image at the given size: its downloaded file when preferDownloaded is set and
     * it is on disk, else the wallpaper server's "wallpapers/<id>/<size>.jpg".
     */
    public static String buildImageUrl(ImageData imageData, int size, boolean preferDownloaded) {
        if (preferDownloaded) {
            String path = AppUtils.getDownloadedPath(imageData.id);
            if (path != null) {
                return "file://" + path;
            }
        }
        return new ShiftDecoder().decodePrefix() + imageData.id + "/" + size + ".jpg";
    }
}
