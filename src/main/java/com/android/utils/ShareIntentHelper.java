/*
 * Builds view and send intents and starts each from the given Activity under the one request code
 * REQUEST_SHARE. Store links try the market scheme first and fall back to the web address when no
 * app takes it. File sharing goes through sendIntent, which wraps the path in a FileProvider
 * content Uri with a read grant and picks the MIME type from the extension. shareToApp pins that
 * intent to one package, while shareToOthers wraps it in a chooser. getImageSize is a screen-size
 * helper that DashBoardFragmant and ImageDetailsFragmant use for image URLs.
 */
package com.android.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;

import com.ImperialMinds.Photo.to.Video.Maker.with.Songs.Movie.Maker.Photo.to.Video.Editor.R;

import java.io.File;

/**
 * Store page, rate, share-app and more-apps intents, and sharing a saved photo or video with
 * another app through the FileProvider "<package>.provider". Every intent is started for a
 * result, so the caller's onActivityResult runs when the user comes back (the screens hide their
 * progress view there).
 */
public final class ShareIntentHelper {

    /** Ad test devices, given to every AdRequest. */
    public static final String TEST_DEVICE_ID_1 = "YOUR_TEST_DEVICE_ID_1";
    public static final String TEST_DEVICE_ID_2 = "YOUR_TEST_DEVICE_ID_2";
    public static final String TEST_DEVICE_ID_3 = "YOUR_TEST_DEVICE_ID_3";

    /** Request code of the intents started here; distinct from every code the screens use. */
    private static final int REQUEST_SHARE = 1010;

    private static final String STORE_APP = "market://details?id=";
    private static final String STORE_WEB = "https://play.google.com/store/apps/details?id=";

    /**
     * Opens the store page of a package: the store app, or the store's web page without it.
     */
    public static void openAppPage(Activity activity, String packageName) {
        try {
            // ActivityNotFoundException means no installed app handles the market scheme, so the
            // web URL is opened instead.
            activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_APP + packageName)), REQUEST_SHARE);
        } catch (ActivityNotFoundException e) {
            activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_WEB + packageName)), REQUEST_SHARE);
        }
    }

    /**
     * Opens this app's store page.
     */
    public static void openAppPage(Activity activity) {
        openAppPage(activity, activity.getPackageName());
    }

    /**
     * Lists the publisher's apps in the store.
     */
    public static void openMoreApps(Activity activity) {
        // The publisher name is URL-encoded, so a space becomes %20. The same query follows both
        // the market and the web prefix.
        String query = "search?q=pub:" + Uri.encode(activity.getString(R.string.store_publisher));
        try {
            activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + query)), REQUEST_SHARE);
        } catch (ActivityNotFoundException e) {
            activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/" + query)), REQUEST_SHARE);
        }
    }

    /**
     * Shares the app's name and store link as text.
     */
    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        // The text is the app name, a newline, and the web store link of this package.
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name) + "\n" + STORE_WEB + activity.getPackageName());
        activity.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.share_via)), REQUEST_SHARE);
    }

    /**
     * The size, in pixels, of the wallpaper thumbnails asked of the server: half the screen
     * width, two thumbnails a row.
     */
    public static int getImageSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Integer division: a width of 1080 pixels gives 540, and 1081 also gives 540.
        return metrics.widthPixels / 2;
    }

    /**
     * The send intent for a photo or an .mp4 video file, readable through the FileProvider.
     */
    private static Intent sendIntent(Activity activity, String filePath) {
        // The authority must match the FileProvider declared for the app, and the file must lie
        // under one of its configured paths, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(filePath));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(filePath.toLowerCase().endsWith(".mp4") ? "video/mp4" : "image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name));
        // Without this grant the receiving app could not open the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /**
     * Hands the file to one app (the caller checks that it is installed).
     */
    public static void shareToApp(Activity activity, String filePath, String packageName) {
        Intent intent = sendIntent(activity, filePath);
        // Only that package can receive the intent, so no chooser is shown.
        intent.setPackage(packageName);
        activity.startActivityForResult(intent, REQUEST_SHARE);
    }

    /**
     * Offers the file to every app that takes it, in the system chooser.
     */
    public static void shareToOthers(Activity activity, String filePath) {
        activity.startActivityForResult(Intent.createChooser(sendIntent(activity, filePath), activity.getString(R.string.share_via)), REQUEST_SHARE);
    }
}
