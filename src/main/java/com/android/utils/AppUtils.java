/*
 * Static toolbox shared by every screen. All preferences go through the default SharedPreferences,
 * so the ad gate reads counters and server values (rotate_position, interstitial_position,
 * direct_position, show_ad_after_days, the network shares) under the same global keys that other
 * code writes. The file helpers share one naming scheme: saved works start with Photo_Video_songs
 * in basePath, and downloaded wallpapers sit in its Wallpapers folder and are read back by parsing
 * their names. getAppContext returns null until init has run. Typefaces and the Random are cached
 * in static fields for the life of the process.
 */
package com.android.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Toast;

import com.ImperialMinds.Photo.to.Video.Maker.with.Songs.Movie.Maker.Photo.to.Video.Editor.R;
import com.android.objects.FrameData;
import com.android.objects.ImageData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Static helpers of the whole app: preferences, connectivity, dialog contexts, typefaces, dates,
 * files, bitmaps and the ad gating counters.
 *
 * Every screen reads and writes its preferences in one store, the app's default
 * SharedPreferences.
 */
public final class AppUtils {

    /** Folder of the downloaded wallpapers, in the app's folder. */
    private static final String WALLPAPER_FOLDER = "Wallpapers";
    /** Saved works (PNG photos, MP4 videos) in the app's folder start with this name. */
    private static final String SAVED_PREFIX = "Photo_Video_songs";
    /** Downloaded wallpapers are "Photo_Video_songs_<id>_<file>.jpg" (DownloadImageTask). */
    private static final String DOWNLOAD_PREFIX = "Photo_Video_songs_";
    /**
     * Format of the stored first-launch date; isAdEnabled converts it to yyyy-MM-dd before calling
     * daysBetween.
     */
    private static final String DATE_FORMAT = "dd-MM-yyyy";

    /**
     * One generator shared by randomBetween and getRandomAdNetwork, created when the class loads.
     */
    private static final Random random = new Random();
    /**
     * Set by init. BackPressHelper compares it by identity to tell whether a press came from the
     * same running application.
     */
    private static Context appContext;
    private static Typeface regularTypeface;
    private static Typeface boldTypeface;

    /**
     * Keeps the application context, for the helpers that are called without one.
     */
    public static void init(Context context) {
        // Taking the application context keeps an activity passed in from being held by this
        // static field.
        appContext = context.getApplicationContext();
    }

    /**
     * The application context kept by init, or null before it ran.
     */
    public static Context getAppContext() {
        return appContext;
    }

    // ------------------------------------------------------------------------------------------
    // Preferences: one store for every screen.

    private static SharedPreferences prefs(Context context) {
        // Looked up on each call, so every getter and setter shares one file, and keys are global
        // across screens.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getStringPref(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putStringPref(Context context, String key, String value) {
        // apply updates the in-memory values at once, so a read right after sees the new value,
        // while the disk write finishes later.
        prefs(context).edit().putString(key, value).apply();
    }

    public static int getIntPref(Context context, String key, int defValue) {
        // A key stored with another type throws ClassCastException here, so each key must keep one
        // type throughout the app.
        return prefs(context).getInt(key, defValue);
    }

    public static void putIntPref(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static boolean getBooleanPref(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBooleanPref(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    // ------------------------------------------------------------------------------------------
    // Network, packages, version.

    /**
     * True when the device has a connected network.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // Flags 0 only test that the package exists; NameNotFoundException is the sole signal
            // that it is missing.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean hasCamera(Context context) {
        PackageManager pm = context.getPackageManager();
        // A device with only a front camera also counts as having a camera.
        return pm.hasSystemFeature(PackageManager.FEATURE_CAMERA) || pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
    }

    /**
     * The installed versionCode, or 0 if the package can't be read.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    // ------------------------------------------------------------------------------------------
    // Dialogs, toasts, typefaces.

    /**
     * The context to build dialogs with: the given one under the app's alert dialog style.
     */
    public static Context getDialogContext(Context context) {
        // Builds a new wrapper on each call; the style comes from the app's resources.
        return new ContextThemeWrapper(context, R.style.MyAlertDialogStyle);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The app's text font (assets/fonts/app_regular.ttf), loaded once.
     */
    public static Typeface getRegularTypeface(Context context) {
        // Cached, so later screens don't parse the font again; the first caller's context only
        // supplies the assets.
        if (regularTypeface == null) {
            regularTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/app_regular.ttf");
        }
        return regularTypeface;
    }

    /**
     * The app's title font (assets/fonts/app_bold.ttf), loaded once.
     */
    public static Typeface getBoldTypeface(Context context) {
        if (boldTypeface == null) {
            boldTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/app_bold.ttf");
        }
        return boldTypeface;
    }

    // ------------------------------------------------------------------------------------------
    // Dates and numbers.

    public static String formatDate(long millis, String pattern) {
        // A new formatter on each call, because SimpleDateFormat instances are not thread-safe.
        // Locale.US keeps the digits ASCII whatever the device locale.
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
    }

    /**
     * Rewrites a date from one pattern to another; a date that does not parse is returned as it
     * is.
     */
    public static String convertDateFormat(String date, String fromPattern, String toPattern) {
        try {
            // A date from another pattern fails to parse here and falls through to the catch,
            // which returns the input unchanged.
            Date parsed = new SimpleDateFormat(fromPattern, Locale.US).parse(date);
            return new SimpleDateFormat(toPattern, Locale.US).format(parsed);
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * Whole days from the first "yyyy-MM-dd" date to the second (negative when the second is
     * earlier); 0 if either does not parse.
     */
    public static int daysBetween(String fromDate, String toDate) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            // In UTC every day has 24 hours, so a daylight-saving change costs no day.
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            long from = format.parse(fromDate).getTime();
            long to = format.parse(toDate).getTime();
            // Both values are UTC midnights, so their difference is an exact multiple of a day and
            // toDays loses nothing; for example, a three-day gap of 259200000 ms gives 3.
            return (int) TimeUnit.MILLISECONDS.toDays(to - from);
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * A random number from lo to hi, both included.
     */
    public static int randomBetween(int lo, int hi) {
        // For example, lo 2 and hi 5 gives 2 + nextInt(4), so one of 2 to 5. If hi is below lo the
        // bound is not positive and nextInt throws IllegalArgumentException.
        return lo + random.nextInt(hi - lo + 1);
    }

    // ------------------------------------------------------------------------------------------
    // Ad gating. The server's meta response sets the positions (SplashActivity); these counters
    // decide when an ad is due.

    /**
     * Ads start show_ad_after_days days after the first launch (last_user_ad_update_date).
     */
    public static boolean isAdEnabled(Context context) {
        // An empty value means no first-launch date is stored. Today is used instead, giving 0
        // days, so ads are on only when show_ad_after_days is 0 or less. Nothing is written back
        // here.
        String firstDate = getStringPref(context, "last_user_ad_update_date", "");
        if (firstDate.length() == 0) {
            firstDate = formatDate(System.currentTimeMillis(), DATE_FORMAT);
        }
        String today = formatDate(System.currentTimeMillis(), DATE_FORMAT);
        // Both dates are converted to yyyy-MM-dd because daysBetween parses only that pattern. A
        // malformed stored date comes back unchanged, fails to parse there, and counts as 0 days.
        int days = daysBetween(convertDateFormat(firstDate, DATE_FORMAT, "yyyy-MM-dd"), convertDateFormat(today, DATE_FORMAT, "yyyy-MM-dd"));
        // For example, a first launch three days ago with show_ad_after_days 2 gives 3 >= 2, so
        // true; with the default 0, ads are on from the first day.
        return days >= getIntPref(context, "show_ad_after_days", 0);
    }

    /**
     * Purchase flag "ad_free". Nothing in the app sells it, so it stays false unless set.
     */
    public static boolean isAdFree(Context context) {
        return getBooleanPref(context, "ad_free", false);
    }

    /**
     * Purchase flag "pro_version". Nothing in the app sells it, so it stays false unless set.
     */
    public static boolean isProVersion(Context context) {
        return getBooleanPref(context, "pro_version", false);
    }

    /**
     * Ads removed by a purchase: ad-free or pro.
     */
    public static boolean isAdRemoved(Context context) {
        return isAdFree(context) || isProVersion(context);
    }

    /**
     * The server turned the ad view off (disabled_ad 1).
     */
    public static boolean isAdViewDisabled(Context context) {
        return getBooleanPref(context, AppConstants.IS_AD_VIEW_DISABLED, false);
    }

    /**
     * Whether a screen shows its banner and interstitials: ads enabled, not removed, not turned
     * off by the server.
     */
    public static boolean shouldShowAds(Context context) {
        // Evaluation stops early: until the day threshold is reached, the purchase and server
        // flags are not read.
        return isAdEnabled(context) && !isAdRemoved(context) && !isAdViewDisabled(context);
    }

    /**
     * Returns exactly what shouldShowAds returns.
     */
    public static boolean canShowAds(Context context) {
        return shouldShowAds(context);
    }

    /**
     * 1 (Google) or 2 (Facebook), drawn by the google_ad_ratio and facebook_ad_ratio shares.
     */
    public static int getRandomAdNetwork(Context context) {
        // The defaults 100 and 0 mean every draw picks Google when the server has never sent the
        // shares.
        int google = getIntPref(context, "google_ad_ratio", 100);
        int facebook = getIntPref(context, "facebook_ad_ratio", 0);
        // Guards nextInt, which throws for a bound of zero or less.
        if (google + facebook <= 0) {
            return 1;
        }
        // For example, google 70 and facebook 30 draw from 0 to 99; 0 to 69 gives 1 and 70 to 99
        // gives 2, so Google gets 70 percent.
        return random.nextInt(google + facebook) < google ? 1 : 2;
    }

    /**
     * Counts one banner rotation, starting over after the rotate_position-th.
     */
    public static void resetRotateAd(Context context) {
        // With rotate_position 3, successive calls store 1, 2 and 3. The next call finds 3, wraps
        // to 0 and stores 1, so canShowRotateAd is true only while the counter holds 3.
        int count = getIntPref(context, "rotate_counter", 0);
        if (count >= getIntPref(context, "rotate_position", 3)) {
            count = 0;
        }
        putIntPref(context, "rotate_counter", count + 1);
    }

    /**
     * True on every rotate_position-th rotation.
     */
    public static boolean canShowRotateAd(Context context) {
        // Only reads the counter; resetRotateAd is what advances it.
        return getIntPref(context, "rotate_counter", 0) >= getIntPref(context, "rotate_position", 3);
    }

    /**
     * Counts one navigation toward the next interstitial (pref "Common_Counter").
     */
    public static void incrementAdCounter(Context context) {
        // With interstitial_position 7, the seventh call makes shouldShowInterstitialNow true. It
        // stays true on every later navigation until markInterstitialShown sets the count back to
        // zero.
        putIntPref(context, "Common_Counter", getIntPref(context, "Common_Counter", 0) + 1);
    }

    /**
     * True once interstitial_position navigations were counted since the last interstitial.
     */
    public static boolean shouldShowInterstitialNow(Context context) {
        return getIntPref(context, "Common_Counter", 0) >= getIntPref(context, "interstitial_position", 7);
    }

    public static void markInterstitialShown(Context context) {
        putIntPref(context, "Common_Counter", 0);
    }

    /**
     * Counts one direct interstitial request.
     */
    public static void prepareInterstitial(Context context) {
        // The three direct-ad helpers share direct_counter: this one raises it,
        // shouldShowInterstitial compares it, and resetInterstitialCounter wraps it.
        putIntPref(context, "direct_counter", getIntPref(context, "direct_counter", 0) + 1);
    }

    /**
     * Starts the direct count over once it went past direct_position.
     */
    public static void resetInterstitialCounter(Context context) {
        // With direct_position 5, requests count 1 to 5 and the fifth is due. The sixth raises the
        // count to 6, which this resets to 1, so the cycle starts again without passing through 0.
        // Without this call the count keeps rising and every request after the fifth is due.
        if (getIntPref(context, "direct_counter", 0) > getIntPref(context, "direct_position", 5)) {
            putIntPref(context, "direct_counter", 1);
        }
    }

    /**
     * True on every direct_position-th direct request (on every one when it is 0).
     */
    public static boolean shouldShowInterstitial(Context context) {
        return getIntPref(context, "direct_counter", 0) >= getIntPref(context, "direct_position", 5);
    }

    /**
     * Sets every ad counter back to zero.
     */
    public static void resetCounters(Context context) {
        // The server-set positions are left as they are; only the running counts start again.
        putIntPref(context, "Common_Counter", 0);
        putIntPref(context, "direct_counter", 0);
        putIntPref(context, "rotate_counter", 0);
    }

    /**
     * Sets the "firstTimePermission" flag that LocalBaseActivity.requestStoragePermission reads:
     * false once storage access was granted, so a later request shows the in-app dialog.
     */
    public static void setStorageFlag(Context context, boolean firstTime) {
        putBooleanPref(context, "firstTimePermission", firstTime);
    }

    // ------------------------------------------------------------------------------------------
    // Files.

    /**
     * A new, not yet existing file in the app's folder for a camera capture. The folder is
     * created; the file is left to the camera, so its existence tells whether the camera wrote it.
     */
    public static File createImageFile() throws IOException {
        File folder = new File(AppConstants.basePath);
        // exists is checked first because mkdirs also returns false for a folder that is already
        // there, which would otherwise throw.
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException("Can't create " + folder);
        }
        // The name has one-second resolution, so two captures within the same second get the same
        // path.
        return new File(folder, "IMG_" + formatDate(System.currentTimeMillis(), "yyyyMMdd_HHmmss") + ".jpg");
    }

    /**
     * Lets the media scanner index a file just written.
     */
    public static void onFileSaved(Context context, File file) {
        // Asynchronous and with no callback, so the file may not be in the gallery the moment this
        // returns.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }

    /**
     * Drops a file's entry from the media store (images, videos and others alike).
     */
    public static void removeFromGallery(Context context, File file) {
        ContentResolver resolver = context.getContentResolver();
        // Matches the DATA column against the absolute path; when no row matches, delete just
        // returns 0.
        resolver.delete(MediaStore.Files.getContentUri("external"), MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()});
    }

    /**
     * Deletes the file and its media store entry; true if the file is gone.
     */
    public static boolean deleteMediaFile(Context context, File file) {
        // The media store entry is removed even when file.delete fails, so the result only tells
        // about the file itself.
        boolean deleted = file.delete();
        removeFromGallery(context, file);
        return deleted;
    }

    /**
     * Writes the bitmap as basePath/name.format ("png", "jpg"/"jpeg" or "webp") and returns its
     * absolute path, or null when there is no bitmap or it can't be written.
     */
    public static String saveBitmap(Context context, Bitmap bitmap, String name, int quality, String format) {
        if (bitmap == null) {
            return null;
        }
        Bitmap.CompressFormat compressFormat;
        // Case is ignored. Any other format, png included, writes PNG data under the given
        // extension.
        if (format.equalsIgnoreCase("jpg") || format.equalsIgnoreCase("jpeg")) {
            compressFormat = Bitmap.CompressFormat.JPEG;
        } else if (format.equalsIgnoreCase("webp")) {
            compressFormat = Bitmap.CompressFormat.WEBP;
        } else {
            compressFormat = Bitmap.CompressFormat.PNG;
        }
        File folder = new File(AppConstants.basePath);
        // The result is ignored: if the folder can't be made, the stream below throws
        // FileNotFoundException, which the IOException catch handles.
        folder.mkdirs();
        // A file of the same name is overwritten.
        File file = new File(folder, name + "." + format);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // False means the encoder failed; the partly written file stays on disk.
            if (!bitmap.compress(compressFormat, quality, out)) {
                return null;
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            ErrorReporter.report(context, "saveBitmap", e);
            return null;
        } finally {
            // Closing in finally covers the successful return, a failed compress and an exception
            // alike.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Writes the bitmap as basePath/name.png.
     */
    public static String storeBitmap(Context context, Bitmap bitmap, String name) {
        // Quality 100; PNG is lossless and ignores the quality value.
        return saveBitmap(context, bitmap, name, 100, "png");
    }

    /**
     * The saved works of the app: the PNG photos and MP4 videos named "Photo_Video_songs..." in
     * the app's folder, newest first.
     */
    public static List<FrameData> getFrameDataList() {
        List<FrameData> list = new ArrayList<FrameData>();
        // listFiles returns null when the folder is missing or can't be read, which gives an empty
        // list.
        File[] files = new File(AppConstants.basePath).listFiles();
        if (files == null) {
            return list;
        }
        List<File> works = new ArrayList<File>();
        for (File file : files) {
            String name = file.getName();
            // The check is case-sensitive. For example, Photo_Video_songs_1.png and
            // Photo_Video_songs.mp4 match, while IMG_ camera files and .jpg files do not; the
            // Wallpapers subfolder is skipped because it is not a file.
            if (file.isFile() && name.startsWith(SAVED_PREFIX) && (name.endsWith(".png") || name.endsWith(".mp4"))) {
                works.add(file);
            }
        }
        sortNewestFirst(works);
        for (File file : works) {
            FrameData frameData = new FrameData();
            frameData.sdcardPath = file.getAbsolutePath();
            list.add(frameData);
        }
        return list;
    }

    private static void sortNewestFirst(List<File> files) {
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Newer modification times come first; equal times fall back to descending names,
                // so the order is total and the same on every run.
                if (a.lastModified() != b.lastModified()) {
                    return a.lastModified() > b.lastModified() ? -1 : 1;
                }
                return b.getName().compareTo(a.getName());
            }
        });
    }

    /**
     * The folder downloaded wallpapers go to, created if missing: the app's own external pictures
     * folder when privateFolder is set, else Wallpapers/ in the app's public folder.
     */
    public static String getSaveDirectory(Context context, boolean privateFolder) {
        File folder;
        if (privateFolder) {
            // The app-specific folder needs no storage permission on recent platform versions and
            // is deleted along with the app.
            folder = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        } else {
            folder = new File(AppConstants.basePath, WALLPAPER_FOLDER);
        }
        // The result is ignored, since an existing folder also makes mkdirs return false.
        folder.mkdirs();
        return folder.getAbsolutePath();
    }

    /**
     * The downloaded wallpaper files ("Photo_Video_songs_<id>_<file>.jpg" in the public wallpaper
     * folder), newest first.
     */
    private static List<File> downloadedFiles() {
        List<File> list = new ArrayList<File>();
        File[] files = new File(AppConstants.basePath, WALLPAPER_FOLDER).listFiles();
        if (files == null) {
            return list;
        }
        for (File file : files) {
            String name = file.getName();
            if (file.isFile() && name.startsWith(DOWNLOAD_PREFIX) && name.endsWith(".jpg")
                    && name.indexOf('_', DOWNLOAD_PREFIX.length()) > 0) {
                list.add(file);
            }
        }
        sortNewestFirst(list);
        return list;
    }

    /**
     * The downloaded wallpapers, read back from their file names, newest first.
     */
    public static List<ImageData> fetchImageData() {
        List<ImageData> list = new ArrayList<ImageData>();
        for (File file : downloadedFiles()) {
            String name = file.getName();
            // For example, Photo_Video_songs_42_sky.jpg leaves 42_sky, giving id 42 and file sky.
            // The split uses the first underscore, so any further underscores stay in file.
            String rest = name.substring(DOWNLOAD_PREFIX.length(), name.length() - ".jpg".length());
            int split = rest.indexOf('_');
            ImageData imageData = new ImageData();
            imageData.id = rest.substring(0, split);
            imageData.file = rest.substring(split + 1);
            list.add(imageData);
        }
        return list;
    }

    /**
     * The path of the downloaded wallpaper with this id, or null if it is not downloaded.
     */
    public static String getDownloadedPath(String id) {
        for (File file : downloadedFiles()) {
            // The trailing underscore stops id 4 from matching a file with id 42. The list is
            // sorted newest first, so among duplicates the newest file is returned.
            if (file.getName().startsWith(DOWNLOAD_PREFIX + id + "_")) {
                return file.getAbsolutePath();
            }
        }
        return null;
    }

    public static boolean isDownloaded(String id) {
        return getDownloadedPath(id) != null;
    }

    /**
     * After a wallpaper download: lets the media scanner index the downloaded wallpapers, so they
     * show in the device's gallery.
     */
    public static void onDownloadComplete(Context context) {
        List<File> files = downloadedFiles();
        String[] paths = new String[files.size()];
        // Every downloaded wallpaper is scanned again, not only the new one; an empty folder
        // passes an empty array.
        for (int i = 0; i < paths.length; i++) {
            paths[i] = files.get(i).getAbsolutePath();
        }
        MediaScannerConnection.scanFile(context, paths, null, null);
    }

    // ------------------------------------------------------------------------------------------
    // Views to bitmaps.

    /**
     * Draws the view, with its colour filter and transparency, into a new ARGB bitmap of its
     * size; null when the view has no size yet.
     */
    public static Bitmap getBitmapFromView(View view) {
        // A view that is not laid out yet has zero size, and createBitmap throws for a zero width
        // or height.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws the view's current state and its children at the bitmap's origin, ignoring the
        // view's position in its parent.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
