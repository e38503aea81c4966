/*
 * Runs the app's home screen. onCreate places the menu icons at percentages of the screen size
 * and, until a first server reply arrives, seeds ad and rating preferences. It then posts
 * metaUpdateRunnable after 2000 ms and rateDialogRunnable after 3000 ms. The server reply goes to
 * UpdateCallback, which stores the JSON under "updateappdata" so that loadMoreAppsTiles can fill
 * three promoted-app tiles from it, now and on later launches. Photo selection first checks
 * permissions: Start opens a multi-image picker that hands file paths to ImageCrop, while the
 * editor path opens a camera or gallery chooser whose result onActivityResult turns into
 * capturedFile for openCropScreen. pickMode and cropStarted hold the state shared between these
 * flows and the server callback.
 */
package com.pelvavex.photosuit;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ImperialMinds.Photo.to.Video.Maker.with.Songs.Movie.Maker.Photo.to.Video.Editor.R;
import com.android.objects.ResponceData;
import com.android.utils.AdHelper;
import com.android.utils.AppConstants;
import com.android.utils.AppUtils;
import com.android.utils.BackPressHelper;
import com.android.utils.CrashHandler;
import com.android.utils.PathResolver;
import com.android.utils.ShareIntentHelper;
import com.app.wallpaper.DashboardActivity;
import com.google.gson.Gson;
import com.pelvavex.photosuit.strings.EncodedStrings;
import com.pelvavex.photosuit.strings.ShiftDecoder;
import com.pelvavex.photosuit.strings.WallpaperUrls;
import com.pelvavex.photosuit.dialog.AlertDialogManager;
import com.pelvavex.photosuit.helper.ActivityHelper;
import com.pelvavex.photosuit.http.HttpRequest;
import com.pelvavex.photosuit.http.RequestConfig;
import com.pelvavex.photosuit.http.ResponseCallback;
import com.pelvavex.photosuit.images.ImageLoader;
import com.google.gson.reflect.TypeToken;

import gun0912.tedbottompicker.TedBottomPicker;

import java.io.File;
import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * handler, dialogManager, toggleProgressView, hasStoragePermission, requestStoragePermission and
 * preloadGoogleInterstitialAd are not declared in this class, so they come from LocalBaseActivity.
 */
public class SplashActivity extends LocalBaseActivity {

    Context context;

    /**
     * onCreate sizes and places all nine of these views. Of them, only menuStart and menuIdea get
     * a click listener in this class.
     */
    ImageView menuLogo, menuAlbum, menuShare, menuRate, menuMore, menuMoreApps, menuIdea, menuStart, rainText;

    /**
     * The three promoted-app tiles. The image and the text at the same index carry the same
     * package-name tag, so tapping either one opens the same store page.
     */
    private ImageView moreAppsImage1, moreAppsImage2, moreAppsImage3;
    private TextView moreAppsText1, moreAppsText2, moreAppsText3;
    private String shortLogTag = "SplashActivity";

    ImageLoader imageLoader;

    AlertDialog rateDialog;
    /**
     * Set by openCamera before the camera starts, or replaced in onActivityResult by the file
     * resolved from a returned Uri. openCropScreen reads it and goes on only when the file exists.
     */
    File capturedFile;
    /**
     * Reset to an empty list each time the picker opens, handed to the picker as its preselected
     * list, then replaced by the picker's result.
     */
    ArrayList<Uri> selectedUris;
    /**
     * 0 means the Start picker flow and 1 means the editor chooser flow.
     * onRequestPermissionsResult reads it for request code 7 to decide which of the two to reopen
     * once camera and storage access are granted.
     */
    private int pickMode;

    /**
     * Each tile's tag holds a package name, set by loadMoreAppsTiles. A tile whose tag is null or
     * empty ignores clicks.
     */
    View.OnClickListener moreAppsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            try {
                // Cancels the pending rate prompt, so it cannot appear over the store page the
                // user just chose to open.
                handler.removeCallbacks(rateDialogRunnable);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The tag is set by loadMoreAppsTiles to either a server-supplied package name or a
            // string resource.
            String packageName = (String) view.getTag();
            if (packageName == null || packageName.length() == 0)
                return;

            if (!AppUtils.isNetworkAvailable(SplashActivity.this)) {
                AppUtils.showToast(SplashActivity.this, getString(R.string.connection_not_available));
            } else {
                // Each branch matches one image and text pair. A view that is neither of the six
                // registered tiles does nothing past the network check.
                if (view == moreAppsImage1 || view == moreAppsText1) {
                    try {
                        ActivityHelper.trackAction(SplashActivity.this);
                        ShareIntentHelper.openAppPage(SplashActivity.this, packageName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (view == moreAppsImage2 || view == moreAppsText2) {
                    try {
                        ActivityHelper.trackAction(SplashActivity.this);
                        ShareIntentHelper.openAppPage(SplashActivity.this, packageName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (view == moreAppsImage3 || view == moreAppsText3) {
                    try {
                        ActivityHelper.trackAction(SplashActivity.this);
                        ShareIntentHelper.openAppPage(SplashActivity.this, packageName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    /**
     * Handles menuStart and menuIdea. For both, it first cancels the pending rate prompt and
     * clears the shared counters.
     */
    View.OnClickListener menuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            try {
                handler.removeCallbacks(rateDialogRunnable);
                // Sets Common_Counter to 0 and calls AppUtils.resetCounters before either action
                // starts, whether or not a permission request follows.
                AppUtils.putIntPref(SplashActivity.this, "Common_Counter", 0);
                AppUtils.resetCounters(SplashActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (view == menuStart) {
                // Recorded before any permission prompt, so that a grant for request code 7
                // reopens the picker rather than the upload chooser.
                pickMode = 0;
                if (hasCameraAndStoragePermissions()) {
                    openImagePicker();
                } else {
                    requestCameraPermissions();
                }
            } else if (view == menuIdea) {
                if (hasStoragePermission()) {
                    // The same request code is used when asking for storage access below, so
                    // onRequestPermissionsResult can start DashboardActivity once access is
                    // granted.
                    startActivityForResult(new Intent(SplashActivity.this, DashboardActivity.class), AppConstants.WALLPAPER_PERMISSION);
                } else {
                    requestStoragePermission(AppConstants.WALLPAPER_PERMISSION);
                }
            }
        }
    };


    /**
     * Steps run in order: fetch the image loader, seed preferences, schedule the server update,
     * lay out the menu, fill the tiles, clear old caches, count this launch, then schedule the
     * rate prompt.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        context = this;
        TextView tvPrivacyPolicy = findViewById(R.id.tvpolicy);
        tvPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SplashActivity.this, PrivacyPolicy.class);
                startActivity(intent);
            }
        });

        try {
            // loadMoreAppsTiles uses this field to show tile images. If getInstance throws, the
            // field stays null.
            imageLoader = ImageLoader.getInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Log the hash of each signing certificate
        try {
            // For each signing certificate, the SHA digest of its bytes is logged as Base64 under
            // the tag "KeyHash:".
            PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName(),
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // LAST_META_DATE stays empty until UpdateCallback.onSuccess first writes it, so defaults
        // are seeded on every launch until a reply arrives. The four counters are written only
        // while they read 0. For example, rate_us_count 0 becomes 5, but a value of 8 taken from
        // the server is kept.
        if (AppUtils.getStringPref(this, "LAST_META_DATE", "").equals("")) {
            AppUtils.putStringPref(this, "APP_COLOR_THEME", "#50B6FF");
            AppUtils.putBooleanPref(this, AppConstants.IS_SERVICE_STOPPED, false);
            AppUtils.putBooleanPref(this, AppConstants.IS_AD_VIEW_DISABLED, false);
            AppUtils.putIntPref(this, "notification_open", 0);
            AppUtils.putIntPref(this, "show_ad_after_days", 0);
            AppUtils.putBooleanPref(this, "rotate_data", true);
            AppUtils.putBooleanPref(this, "reload_ad_view", false);
            AppUtils.putIntPref(this, "google_ad_ratio", 100);
            AppUtils.putIntPref(this, "facebook_ad_ratio", 0);
            AppUtils.putBooleanPref(this, "show_progress", false);
            if (AppUtils.getIntPref(this, "rate_us_count", 0) == 0)
                AppUtils.putIntPref(this, "rate_us_count", 5);
            if (AppUtils.getIntPref(this, "interstitial_position", 0) == 0)
                AppUtils.putIntPref(this, "interstitial_position", 7);
            if (AppUtils.getIntPref(this, "direct_position", 0) == 0)
                AppUtils.putIntPref(this, "direct_position", 5);
            if (AppUtils.getIntPref(this, "rotate_position", 0) == 0)
                AppUtils.putIntPref(this, "rotate_position", 3);

            // removeCallbacks comes before postDelayed so that only one update is pending, even
            // when onCreate runs again on the same handler.
            handler.removeCallbacks(metaUpdateRunnable);
            handler.postDelayed(metaUpdateRunnable, 2000);

        } else if (AppUtils.getStringPref(this, "LAST_META_DATE", "").equals(AppUtils.formatDate(new Date().getTime(), "dd-MM-yyyy"))) {
            handler.removeCallbacks(metaUpdateRunnable);
            handler.postDelayed(metaUpdateRunnable, 2000);
        } else {
            handler.removeCallbacks(metaUpdateRunnable);
            handler.postDelayed(metaUpdateRunnable, 2000);
        }
        // An intent that carries any extras sets notification_open to 1 if "notify_open" is among
        // them, and to 0 otherwise. An intent with no extras leaves the stored value unchanged.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().hasExtra("notify_open"))
                AppUtils.putIntPref(this, "notification_open", 1);
            else
                AppUtils.putIntPref(this, "notification_open", 0);
        }

        try {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // For example, a 1080 x 1920 screen at 420 dpi is stored as " (1080 X 1920 Dpi-420)",
            // with a leading space.
            String deviceInformation = " (" + metrics.widthPixels + " X " + metrics.heightPixels + " Dpi-" + metrics.densityDpi + ")";
            AppUtils.putStringPref(this, "screen_information", deviceInformation);

            // Written only while the preference is empty, so it records the first launch date and
            // is never moved forward here.
            if (AppUtils.getStringPref(this, "last_user_ad_update_date", "").length() == 0)
                AppUtils.putStringPref(getApplicationContext(), "last_user_ad_update_date", AppUtils.formatDate(new Date().getTime(), "dd-MM-yyyy"));

        } catch (Exception e) {
            e.printStackTrace();
        }

        //Exception handling
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

        // The display size in pixels is the base for every percentage size and position below.
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        Log.e("height", "width" + height + width);

        menuLogo = findViewById(R.id.menu_logo);
        menuMoreApps = findViewById(R.id.menu_moreApps);
        menuAlbum = findViewById(R.id.menu_album);
        menuIdea = findViewById(R.id.menu_idea);
        menuIdea.setOnClickListener(menuClickListener);
        menuRate = findViewById(R.id.menu_rate);
        menuShare = findViewById(R.id.menu_share);
        menuMore = findViewById(R.id.menu_more);
        menuStart = findViewById(R.id.menu_start);
        menuStart.setOnClickListener(menuClickListener);
        rainText = findViewById(R.id.rain_text);
        // Together with hasBackKey, this chooses between the two layout branches below. The only
        // difference between them is menuStart's vertical position: 32% of the height in the first
        // branch and 33% in the second.
        boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);

        //-----------------------------------------------------

        if (!hasMenuKey && !hasBackKey) {
            // Integer arithmetic truncates. On a 1080 x 1920 screen the logo is 864 x 960 pixels
            // and rainText is 864 x 192 pixels.
            RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(((width * 80) / 100), ((height * 50) / 100));
            menuLogo.setLayoutParams(logoParams);


            RelativeLayout.LayoutParams rainTextParams = new RelativeLayout.LayoutParams(((width * 80) / 100), ((height * 10) / 100));
            rainText.setLayoutParams(rainTextParams);

            RelativeLayout.LayoutParams startParams = new RelativeLayout.LayoutParams(((width * 30) / 100), ViewGroup.LayoutParams.WRAP_CONTENT);
            menuStart.setLayoutParams(startParams);


            // Share, rate and more share one LayoutParams object, so all three get the same width:
            // 15% of the screen width, 162 pixels at 1080.
            RelativeLayout.LayoutParams shareRateMoreParams = new RelativeLayout.LayoutParams(((width * 15) / 100), ViewGroup.LayoutParams.WRAP_CONTENT);
            menuShare.setLayoutParams(shareRateMoreParams);
            menuRate.setLayoutParams(shareRateMoreParams);
            menuMore.setLayoutParams(shareRateMoreParams);


            RelativeLayout.LayoutParams albumIdeaMoreAppsParams = new RelativeLayout.LayoutParams(((width * 15) / 100), ViewGroup.LayoutParams.WRAP_CONTENT);
            menuAlbum.setLayoutParams(albumIdeaMoreAppsParams);
            menuIdea.setLayoutParams(albumIdeaMoreAppsParams);
            menuMoreApps.setLayoutParams(albumIdeaMoreAppsParams);
            //-------------------------------------------
            menuIdea.setX((width * 49) / 100);
            menuIdea.setY((float) ((height * 18.1) / 100));

            // The multiplication by 10.2 is done in double, then cast to float: 1080 * 10.2 =
            // 11016, divided by 100 gives 110.16.
            menuAlbum.setX((float) (width * 10.2) / 100);
            menuAlbum.setY((float) (height * 40.9) / 100);

            menuMoreApps.setX((float) (width * 61.5) / 100);
            menuMoreApps.setY((float) (height * 49.5) / 100);
            //-------------------------------------------
            rainText.setX((width * 8) / 100);
            rainText.setY((height * 3) / 100);

            menuLogo.setX((width * 8) / 100);
            menuLogo.setY((height * 17) / 100);

            // menuStart sits at 33% of the width, 356 pixels at 1080, and at 32% of the height,
            // 614 pixels at 1920.
            menuStart.setX((width * 33) / 100);
            menuStart.setY((height * 32) / 100);

            menuShare.setX((width * 8) / 100);
            menuShare.setY((height * 58) / 100);

            menuRate.setX((width * 75) / 100);
            menuRate.setY((height * 18) / 100);

            menuMore.setX((width * 77) / 100);
            menuMore.setY((height * 60) / 100);
        } else {
            //MENU_LOGO
            RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(((width * 80) / 100), ((height * 50) / 100));
            menuLogo.setLayoutParams(logoParams);


            RelativeLayout.LayoutParams rainTextParams = new RelativeLayout.LayoutParams(((width * 80) / 100), ((height * 10) / 100));
            rainText.setLayoutParams(rainTextParams);

            RelativeLayout.LayoutParams startParams = new RelativeLayout.LayoutParams(((width * 30) / 100), ViewGroup.LayoutParams.WRAP_CONTENT);
            menuStart.setLayoutParams(startParams);


            RelativeLayout.LayoutParams shareRateMoreParams = new RelativeLayout.LayoutParams(((width * 15) / 100), ViewGroup.LayoutParams.WRAP_CONTENT);
            menuShare.setLayoutParams(shareRateMoreParams);
            menuRate.setLayoutParams(shareRateMoreParams);
            menuMore.setLayoutParams(shareRateMoreParams);

            RelativeLayout.LayoutParams albumIdeaMoreAppsParams = new RelativeLayout.LayoutParams(((width * 15) / 100), ViewGroup.LayoutParams.WRAP_CONTENT);
            menuAlbum.setLayoutParams(albumIdeaMoreAppsParams);
            menuIdea.setLayoutParams(albumIdeaMoreAppsParams);
            menuMoreApps.setLayoutParams(albumIdeaMoreAppsParams);

            //-------------------------------------------
            menuIdea.setX((width * 49) / 100);
            menuIdea.setY((float) ((height * 18.1) / 100));

            menuAlbum.setX((float) (width * 10.2) / 100);
            menuAlbum.setY((float) (height * 40.9) / 100);

            menuMoreApps.setX((float) (width * 61.5) / 100);
            menuMoreApps.setY((float) (height * 49.5) / 100);
            //-------------------------------------------

            rainText.setX((width * 8) / 100);
            rainText.setY((height * 3) / 100);

            menuLogo.setX((width * 8) / 100);
            menuLogo.setY((height * 17) / 100);

            menuStart.setX((width * 33) / 100);
            // At 33% of 1920 this is 633 pixels, 19 pixels lower than in the other branch.
            menuStart.setY((height * 33) / 100);

            menuShare.setX((width * 8) / 100);
            menuShare.setY((height * 58) / 100);

            menuRate.setX((width * 75) / 100);
            menuRate.setY((height * 18) / 100);

            menuMore.setX((width * 77) / 100);
            menuMore.setY((height * 60) / 100);
        }
        // All six tile views share moreAppsClickListener, which reads the package name from the
        // tapped view's tag.
        moreAppsImage1 = findViewById(R.id.img_moreapps_1);
        moreAppsImage2 = findViewById(R.id.img_moreapps_2);
        moreAppsImage3 = findViewById(R.id.img_moreapps_3);
        moreAppsText1 = findViewById(R.id.txt_moreapps_1);
        moreAppsText1.setTypeface(AppUtils.getRegularTypeface(this));
        moreAppsText2 = findViewById(R.id.txt_moreapps_2);
        moreAppsText2.setTypeface(AppUtils.getRegularTypeface(this));
        moreAppsText3 = findViewById(R.id.txt_moreapps_3);
        moreAppsText3.setTypeface(AppUtils.getRegularTypeface(this));
        moreAppsImage1.setOnClickListener(moreAppsClickListener);
        moreAppsImage2.setOnClickListener(moreAppsClickListener);
        moreAppsImage3.setOnClickListener(moreAppsClickListener);
        moreAppsText1.setOnClickListener(moreAppsClickListener);
        moreAppsText2.setOnClickListener(moreAppsClickListener);
        moreAppsText3.setOnClickListener(moreAppsClickListener);
        // Fills the tiles from the JSON cached by an earlier reply. When the device is offline or
        // nothing is cached, the built-in resource entries are used, so each tile has a tag before
        // the user can tap it.
        loadMoreAppsTiles(true);

        // Clears the storage flag whenever write access is already granted at launch.
        if (hasStoragePermission())
            AppUtils.setStorageFlag(this, false);

        // Both dates are converted from dd-MM-yyyy to yyyy-MM-dd before AppUtils.daysBetween
        // compares them. The default is far in the past, so the first launch clears the caches.
        String lastUpdate = AppUtils.getStringPref(getApplicationContext(), "last_user_update", "01-01-2016");
        String currentDate = AppUtils.formatDate(new Date().getTime(), "dd-MM-yyyy");
        int daysSinceLastUpdate = AppUtils.daysBetween(AppUtils.convertDateFormat(lastUpdate, "dd-MM-yyyy", "yyyy-MM-dd"), AppUtils.convertDateFormat(currentDate, "dd-MM-yyyy", "yyyy-MM-dd"));
        Log.e(shortLogTag, "last_update:" + lastUpdate);
        Log.e(shortLogTag, "current_update:" + currentDate);
        Log.e(shortLogTag, "day_different:" + daysSinceLastUpdate);
        // For example, if the last clear was 8 days ago the caches are cleared and today's date is
        // stored. At 7 days nothing happens.
        if (daysSinceLastUpdate > 7) {
            try {
                // This local variable shadows the field of the same name. The date is saved only
                // inside the null check, so a failed clear is retried on the next launch.
                ImageLoader imageLoader = ImageLoader.getInstance();

                if (imageLoader != null) {
                    imageLoader.clearMemoryCache();
                    imageLoader.clearMemoryCache();
                    imageLoader.clearDiskCache();
                    AppUtils.putStringPref(getApplicationContext(), "last_user_update", AppUtils.formatDate(new Date().getTime(), "dd-MM-yyyy"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A value of -1 marks that the user chose to rate the app. From then on the count stays at
        // -1, and rateDialogRunnable returns early on every run.
        if (AppUtils.getIntPref(this, "app_open_count", 0) != -1) {
            AppUtils.putIntPref(SplashActivity.this, "app_open_count", AppUtils.getIntPref(SplashActivity.this, "app_open_count", 0) + 1);
        }

        // The prompt is delayed 3000 ms. Any menu or tile tap before then cancels it.
        handler.removeCallbacks(rateDialogRunnable);
        handler.postDelayed(rateDialogRunnable, 3000);

        // IS_SERVICE_STOPPED is set by a statuscode 3 reply in an earlier session, so this notice
        // appears before a new reply can clear the flag.
        if (AppUtils.getBooleanPref(this, AppConstants.IS_SERVICE_STOPPED, false)) {
            dialogManager.showMessageDialog(this, getString(R.string.no_service_available));
        }
    }

    @Override
    protected void onResume() {
        // prepareFolders runs before super.onResume, so temporary crop files are removed each time
        // this screen comes back to the front.
        prepareFolders();
        super.onResume();
    }

    /**
     * Shows the rate prompt once app_open_count reaches rate_us_count. For example, with
     * rate_us_count 5 and the count reset to 0, the fifth later launch shows it. The count is
     * reset to 0 before showing, so the next prompt needs another full cycle. Nothing is shown
     * while offline or after the count has been set to -1.
     */
    Runnable rateDialogRunnable = new Runnable() {
        public void run() {
            Log.e("SplashActivity", "App_Open_Count: " + AppUtils.getIntPref(SplashActivity.this, "app_open_count", 0));
            Log.e("SplashActivity", "Rate_Us_Count: " + AppUtils.getIntPref(SplashActivity.this, "rate_us_count", 5));
            if (AppUtils.getIntPref(SplashActivity.this, "app_open_count", 0) == -1 ||
                    !AppUtils.isNetworkAvailable(SplashActivity.this))
                return;
            if (AppUtils.getIntPref(SplashActivity.this, "app_open_count", 0) >= AppUtils.getIntPref(SplashActivity.this, "rate_us_count", 5)) {
                final SplashActivity activity = SplashActivity.this;

                try {
                    // A leftover dialog from an earlier run is dismissed and cancelled before a
                    // new one is built, so at most one prompt is held in rateDialog.
                    if (rateDialog != null) {
                        if (rateDialog.isShowing())
                            rateDialog.dismiss();

                        rateDialog.cancel();
                        rateDialog = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    AppUtils.putIntPref(activity, "app_open_count", 0);

                    // The title format takes the app name. The message format takes the app name
                    // and the store name, in that order.
                    String dialogTitle = String.format("" + getString(R.string.rate_us_title), "" + getString(R.string.app_name));
                    String dialogMsg = String.format("" + getString(R.string.rate_us_desc), "" + getString(R.string.app_name), "Google Play Store");

                    final AlertDialog.Builder builder = new AlertDialog.Builder(AppUtils.getDialogContext(activity));
                    builder.setTitle(dialogTitle);
                    builder.setMessage(dialogMsg);
                    builder.setCancelable(true);

                    builder.setPositiveButton(Html.fromHtml("<b>" + getString(R.string.btn_rate_us) + "</b>"),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    try {
                                        if (dialog != null)
                                            dialog.dismiss();
                                        ActivityHelper.trackAction(activity);
                                        // Sets the count to -1, which stops any later automatic
                                        // prompt. The dismiss listener checks for -1 and leaves it
                                        // in place.
                                        AppUtils.putIntPref(activity, "app_open_count", -1);
                                        ShareIntentHelper.openAppPage(activity);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                    builder.setNegativeButton(R.string.btn_remind_later, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            try {
                                if (dialog != null)
                                    dialog.dismiss();
                                ActivityHelper.trackAction(activity);
                                AppUtils.putIntPref(activity, "app_open_count", 0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    // The dismiss and cancel listeners reset the count to 0 on any other way of
                    // closing the prompt, but never overwrite -1 once the user has chosen to rate.
                    builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (AppUtils.getIntPref(activity, "app_open_count", 0) != -1)
                                AppUtils.putIntPref(activity, "app_open_count", 0);
                        }
                    });
                    builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            if (AppUtils.getIntPref(activity, "app_open_count", 0) != -1)
                                AppUtils.putIntPref(activity, "app_open_count", 0);
                        }
                    });

                    rateDialog = builder.create();
                    rateDialog.show();
                    // Button colours are set after show because the dialog's buttons are available
                    // only then. The positive button uses the theme colour, which defaults to the
                    // seeded "#50B6FF".
                    String appColorTheme = AppUtils.getStringPref(activity, "APP_COLOR_THEME", "#50B6FF");
                    int appColorThemeInteger = Color.parseColor(appColorTheme);

                    rateDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(appColorThemeInteger);
                    rateDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.txt_light_gray));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    };


    /**
     * Requests server settings and hands the reply to UpdateCallback. The URL is the decoder's
     * base URL followed by the decoded stored path. Afterwards an interstitial is preloaded, but
     * only when all of these hold: show_progress is off, ads are enabled, not removed and not
     * disabled, the device is online, and direct_position is not 0.
     */
    Runnable metaUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            if (AppUtils.isNetworkAvailable(SplashActivity.this)) {
                SplashActivity activity = SplashActivity.this;
                if (AppUtils.isNetworkAvailable(activity)) {
                    try {
                        RequestConfig requestConfig = WallpaperUrls.buildDeviceParams(activity);
                        HttpRequest httpRequestUpdate = new HttpRequest();
                        // The client is initialised and given its defaults before the stored
                        // "User_Agent" preference is applied to it.
                        httpRequestUpdate.initClient();
                        httpRequestUpdate.applyDefaults();
                        httpRequestUpdate.setUserAgent(AppUtils.getStringPref(activity, "User_Agent", ""));
                        StringBuilder builder = new StringBuilder();
                        builder.append(ShiftDecoder.baseUrl());
                        builder.append(ShiftDecoder.decode(new String(EncodedStrings.encodedPath)));
                        httpRequestUpdate.request(activity, builder.toString(), requestConfig, activity.new UpdateCallback());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (!AppUtils.getBooleanPref(activity, "show_progress", false) && AppUtils.isAdEnabled(activity) &&
                        !AppUtils.isAdRemoved(activity) && !AppUtils.isAdViewDisabled(activity) &&
                        AppUtils.isNetworkAvailable(activity) && AppUtils.getIntPref(activity, "direct_position", 5) != 0) {
                    activity.preloadGoogleInterstitialAd();
                }
            }
        }
    };


    /**
     * Request code 7 asks for camera and write access in this order. onRequestPermissionsResult
     * depends on that order when it reads the results.
     */
    private void requestCameraPermissions() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 7);
    }

    /**
     * Both camera and write access must be granted. Missing either one sends the caller to
     * requestCameraPermissions.
     */
    public boolean hasCameraAndStoragePermissions() {
        int cameraResult = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA);
        int storageResult = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return cameraResult == PackageManager.PERMISSION_GRANTED && storageResult == PackageManager.PERMISSION_GRANTED;
    }

    /* Deletes sub-directories and temporary crop files below the given directory */
    private ArrayList<File> deleteTempFiles(File tempDirectory) {
        // Each call collects into its own list, so a recursive call keeps the entries the caller
        // has already collected. The returned list is this call's own.
        ArrayList<File> tempFiles = new ArrayList<>();
        // listFiles returns null when the path is not a readable directory, and in that case
        // nothing is collected or deleted.
        File[] contents = tempDirectory.listFiles();
        if (contents != null && contents.length > 0) {
            for (int i = 0; i < contents.length; i++) {
                if (contents[i].isDirectory()) {
                    // A subdirectory is recursed into first, so its matching files and deeper
                    // folders are deleted before the loop below tries to delete the folder itself.
                    // File.delete removes a directory only when it is empty.
                    tempFiles.add(contents[i]);
                    deleteTempFiles(contents[i]);
                } else {
                    // A file is collected when "cropped_" or "TEMPY" appears anywhere in its name.
                    // Other files are kept.
                    if (contents[i].getName().contains("cropped_") ||
                            contents[i].getName().contains("TEMPY"))
                        tempFiles.add(contents[i]);
                }
            }
        }
        for (int j = 0; j < tempFiles.size(); j++) {
            // The result of delete is not checked, so removeFromGallery runs for every collected
            // entry, deleted or not.
            tempFiles.get(j).delete();
            AppUtils.removeFromGallery(this, tempFiles.get(j));
        }
        return tempFiles;
    }

    /**
     * Sets crop_one to "0", while the editor path sets it to "1". A successful pick starts
     * ImageCrop with the selected file paths.
     */
    private void openImagePicker() {

        prepareFolders();
        // The audio subfolder is made under the same Pictures folder that prepareFolders has just
        // created.
        File audioFolder = new
                File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES)
                + "/Photo_Video_songs/audio");
        if (!audioFolder.exists()) {
            audioFolder.mkdirs();
        }
        AppUtils.putStringPref(this, "crop_one", "0");
        selectedUris = new ArrayList<>();
        TedBottomPicker.Builder pickerBuilder = new TedBottomPicker.Builder(this);
        pickerBuilder.onMultiImageSelectedListener = new TedBottomPicker.OnMultiImageSelectedListener() {
            @Override
            public void onImagesSelected(final ArrayList<Uri> uriList) {
                selectedUris = uriList;
                ArrayList<String> imagePaths = new ArrayList<String>();
                for (int i = 0; i < uriList.size(); i++) {
                    // Each Uri's getPath value is passed on, so ImageCrop receives plain paths
                    // rather than Uris.
                    imagePaths.add((uriList.get(i)).getPath());
                }

                AppUtils.putStringPref(SplashActivity.this, "crop_type", "1");

                Intent intent = new Intent(getApplicationContext(), ImageCrop.class);
                intent.putStringArrayListExtra("crop_array", imagePaths);
                startActivity(intent);
            }
        };
        // The picker requires between 2 and 15 images in one selection.
        pickerBuilder.selectMaxCount = 15;
        pickerBuilder.selectMinCount = 2;
        pickerBuilder.peekHeight = 1600;
        pickerBuilder.selectedForegroundDrawable = ContextCompat.getDrawable(pickerBuilder.context, R.drawable.ic_seleted);
        pickerBuilder.deSelectIconDrawable = ContextCompat.getDrawable(pickerBuilder.context, R.drawable.ic_close);
        pickerBuilder.completeButtonText = "Done";
        pickerBuilder.emptySelectionText = "No Select";
        pickerBuilder.selectedUriList = selectedUris;
        // Throws on API 16 and above when write permission is missing. Callers reach this method
        // only after hasCameraAndStoragePermissions returns true or after the permission is
        // granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && ContextCompat.checkSelfPermission(pickerBuilder.context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            throw new RuntimeException("Missing required WRITE_EXTERNAL_STORAGE permission. Did you remember to request it first?");
        }
        // onMultiImageSelectedListener is assigned above, so this check does not throw here.
        if (pickerBuilder.onImageSelectedListener == null && pickerBuilder.onMultiImageSelectedListener == null) {
            throw new RuntimeException("You have to use setOnImageSelectedListener() or setOnMultiImageSelectedListener() for receive selected Uri");
        }
        // The picker fragment is built from the configured builder and added directly.
        // commitAllowingStateLoss lets this run even after the activity state has been saved, but
        // the fragment is then not restored with that state.
        TedBottomPicker tedBottomPicker = new TedBottomPicker();
        tedBottomPicker.builder = pickerBuilder;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(tedBottomPicker, tedBottomPicker.getTag());
        transaction.commitAllowingStateLoss();
    }


    /**
     * Called from onResume, openImagePicker and openMyWorks. mkdirs has no effect when the folder
     * already exists.
     */
    private void prepareFolders() {
        //Create the app folder and clear its temporary files
        File appFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/Photo_Video_songs/");
        appFolder.mkdirs();
        deleteTempFiles(appFolder);
    }

    /**
     * Sets pickMode to 1 so that a camera-permission grant reopens the upload chooser. It also
     * resets crop_name and sets crop_one to "1".
     */
    public void onClickEditor(View view) {

        pickMode = 1;
        AppUtils.putStringPref(this, "crop_name", "0");
        AppUtils.putStringPref(this, "crop_one", "1");
        if (hasCameraAndStoragePermissions()) {
            showUploadDialog();
        } else {
            requestCameraPermissions();
        }

    }


    /**
     * The dialog fills the screen with a transparent background. If the dialog has no window,
     * nothing is inflated or shown.
     */
    private void showUploadDialog() {
        final Dialog chooserDialog = new Dialog(AppUtils.getDialogContext(SplashActivity.this));
        chooserDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (chooserDialog.getWindow() != null) {
            chooserDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            chooserDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            View view = getLayoutInflater().inflate(R.layout.dialog_upload_photo, null);
            TextView tvTitleText = view.findViewById(R.id.tvTitleText);
            tvTitleText.setTypeface(AppUtils.getBoldTypeface(this));
            ImageView closeButton = view.findViewById(R.id.iv_close_dialog);
            LinearLayout cameraLayout = view.findViewById(R.id.ll_select_from_camera);
            LinearLayout galleryLayout = view.findViewById(R.id.ll_select_from_gallery);

            TextView cameraTv = view.findViewById(R.id.tvcamera);
            cameraTv.setTypeface(AppUtils.getRegularTypeface(this));
            TextView galleryTv = view.findViewById(R.id.tvgallery);
            galleryTv.setTypeface(AppUtils.getRegularTypeface(this));
            chooserDialog.setContentView(view);
            chooserDialog.show();
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooserDialog.dismiss();
                }
            });
            galleryLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooserDialog.dismiss();
                    // The gallery path also checks storage access. A grant for GALLERY_PERMISSION
                    // shows this chooser again rather than opening the gallery directly.
                    if (hasStoragePermission()) {
                        try {
                            ActivityHelper.trackAction(SplashActivity.this);
                            try {
                                // The progress view shown here is hidden again in
                                // onActivityResult, which handles request code 291.
                                toggleProgressView(true);

                                Intent intent = new Intent();
                                intent.setType("image/*");
                                intent.setAction(Intent.ACTION_PICK);
                                intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                startActivityForResult(intent, 291);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        requestStoragePermission(AppConstants.GALLERY_PERMISSION);
                    }
                }
            });

            cameraLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooserDialog.dismiss();
                    // Devices without a camera get a toast, and the chooser stays closed.
                    if (AppUtils.hasCamera(SplashActivity.this)) {
                        openCamera();
                    } else
                        AlertDialogManager.showToast(SplashActivity.this, getString(R.string.camera_not_found));
                }
            });

        }
    }


    public void openCamera() {
        if (hasStoragePermission()) {
            try {
                ActivityHelper.trackAction(this);
                try {
                    toggleProgressView(true);
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    cameraIntent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    cameraIntent.putExtra(MediaStore.EXTRA_FINISH_ON_COMPLETION, true);
                    capturedFile = AppUtils.createImageFile();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Log.e(shortLogTag, "SDK >= N 24");
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider
                                .getUriForFile(getApplicationContext(), (getApplicationContext().getPackageName() + ".provider"), capturedFile));
                    } else {
                        Log.e(shortLogTag, "SDK: " + Build.VERSION.SDK_INT);
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(capturedFile));
                    }
                    startActivityForResult(cameraIntent, 191);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            requestStoragePermission(AppConstants.CAMERA_PERMISSION);
        }
    }

    public void OnMyWorks(View view) {
        openMyWorks();
    }

    /**
     * Clears temporary files before opening MyWorksActivity. Without storage access, the request
     * code brings the user back here after a grant.
     */
    private void openMyWorks() {
        if (hasStoragePermission()) {
            try {
                ActivityHelper.trackAction(this);
                prepareFolders();
                startActivityForResult(new Intent(this, MyWorksActivity.class), AppConstants.MY_WORKS_PERMISSION);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            requestStoragePermission(AppConstants.MY_WORKS_PERMISSION);
        }
    }

    /**
     * Request code 7 reads grantResults in the order used by requestCameraPermissions: index 0 is
     * camera and index 1 is storage. The other request codes ignore grantResults and check
     * hasStoragePermission again. An empty grantResults array, as returned when the request is
     * interrupted, does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (requestCode == AppConstants.MY_WORKS_PERMISSION) {
            if (hasStoragePermission())
                openMyWorks();
        } else if (requestCode == 7) {
            if (grantResults.length > 0) {
                boolean cameraPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean isWrite = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                if (cameraPermission && isWrite) {
                    if (pickMode == 0) {
                        openImagePicker();
                    } else {
                        showUploadDialog();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Permission Denied", Toast.LENGTH_LONG).show();
                }
            }
        } else if (requestCode == AppConstants.CAMERA_PERMISSION) {
            if (hasStoragePermission())
                openCamera();
        } else if (requestCode == AppConstants.GALLERY_PERMISSION) {
            if (hasStoragePermission())
                showUploadDialog();
        } else if (requestCode == AppConstants.WALLPAPER_PERMISSION && hasStoragePermission()) {
            // Resets crop_name before opening DashboardActivity, just as onClickEditor does before
            // the editor flow.
            AppUtils.putStringPref(this, "crop_name", "0");
            if (!hasStoragePermission()) {
                requestStoragePermission(AppConstants.WALLPAPER_PERMISSION);
            } else {
                try {

                    Intent intent = new Intent(this, DashboardActivity.class);
                    startActivityForResult(intent, AppConstants.WALLPAPER_PERMISSION);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }


    @Override
    public void onBackPressed() {
        // The progress view is hidden on every back press. The screen finishes only when
        // BackPressHelper reports a second press; otherwise this press is recorded and exit_msg is
        // shown.
        toggleProgressView(false);
        if (BackPressHelper.isSecondPress()) {
            finish();
        } else {
            BackPressHelper.registerPress();
            Toast.makeText(this, getString(R.string.exit_msg), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        // Both runnables are removed, so neither one runs after this activity is destroyed.
        try {
            AdHelper.destroyAds(this);
            handler.removeCallbacks(rateDialogRunnable);
            handler.removeCallbacks(metaUpdateRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }


    /**
     * Each of these four click handlers needs a network connection. When offline they show a toast
     * and open nothing.
     */
    public void onClickMoreApps(View view) {
        try {
            if (!AppUtils.isNetworkAvailable(this)) {
                AppUtils.showToast(this, getString(R.string.connection_not_available));
            } else {
                ActivityHelper.trackAction(this);
                toggleProgressView(true);
                ShareIntentHelper.openMoreApps(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onClickRateUs(View view) {
        try {
            if (!AppUtils.isNetworkAvailable(this)) {
                AppUtils.showToast(this, getString(R.string.connection_not_available));
            } else {
                ActivityHelper.trackAction(this);
                // Setting -1 here also stops both the launch counting and the automatic rate
                // prompt.
                AppUtils.putIntPref(this, "app_open_count", -1);
                toggleProgressView(true);
                ShareIntentHelper.openAppPage(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onClickShareApp(View view) {
        try {
            if (!AppUtils.isNetworkAvailable(this)) {
                AppUtils.showToast(this, getString(R.string.connection_not_available));
            } else {
                ActivityHelper.trackAction(this);
                toggleProgressView(true);
                ShareIntentHelper.shareApp(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onClickFeedback(View view) {
        try {
            if (!AppUtils.isNetworkAvailable(this)) {
                AppUtils.showToast(this, getString(R.string.connection_not_available));
            } else {
                ActivityHelper.trackAction(this);
                toggleProgressView(true);
                String feedbackSubject = "Feedback for " + getString(R.string.app_name) + " downloaded from ";
                feedbackSubject += "Google Play Store";
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.support_address)});
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, feedbackSubject);
                final PackageManager pm = getPackageManager();
                // All activities that accept the plain-text send intent are listed. If several
                // match the mail-app test below, the last one in the list wins.
                final List<ResolveInfo> matches = pm.queryIntentActivities(sendIntent, 0);
                // Prefer the Gmail app when it is installed
                ResolveInfo best = null;
                for (final ResolveInfo info : matches)
                    if (info.activityInfo.packageName.endsWith(".gm") ||
                            info.activityInfo.name.toLowerCase().contains("gmail"))
                        best = info;

                // With no match, the intent stays implicit and the system resolves it, which may
                // show a chooser.
                if (best != null)
                    sendIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);

                // Request code 108 has no branch in onActivityResult, so returning from the mail
                // app only hides the progress view.
                startActivityForResult(sendIntent, 108);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Receives the server settings reply. statuscode 1 or 2 stores the JSON and updates the ad,
     * rating and update preferences. statuscode 3 marks the service as stopped. Any other code
     * only records the date.
     */
    private final class UpdateCallback extends ResponseCallback {
        private UpdateCallback() {
        }

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onSuccess(byte[] responseData) {
            try {
                // The date is written before the body is checked, so even an empty or unparseable
                // reply stops first-run seeding in later onCreate calls.
                AppUtils.putStringPref(getApplicationContext(), "LAST_META_DATE", AppUtils.formatDate(new Date().getTime(), "dd-MM-yyyy"));
                final String json = new String(responseData, "UTF-8");
                if (json.length() > 0) {
                    Log.e(shortLogTag, "UpdateAppData response:" + json);
                    AppUtils.putIntPref(SplashActivity.this, "notification_generate_count", 0);
                    final Type type = new TypeToken<ResponceData>() {
                    }.getType();
                    ResponceData metaResponce = new Gson().fromJson(json, type);
                    // A JSON that parses to null, or a status outside 1 to 3, leaves every other
                    // preference unchanged.
                    if (metaResponce != null && (metaResponce.statuscode == 1 || metaResponce.statuscode == 2)) {
                        // The stored JSON is what loadMoreAppsTiles reads to fill the tiles, both
                        // now and on later launches.
                        AppUtils.putStringPref(SplashActivity.this, "updateappdata", json);
                        AppUtils.putBooleanPref(SplashActivity.this, AppConstants.IS_SERVICE_STOPPED, false);
                        Log.e(shortLogTag, "disable_ad:" + metaResponce.disabled_ad);
                        if (metaResponce.disabled_ad == 1)
                            AppUtils.putBooleanPref(SplashActivity.this, AppConstants.IS_AD_VIEW_DISABLED, true);
                        else
                            AppUtils.putBooleanPref(SplashActivity.this, AppConstants.IS_AD_VIEW_DISABLED, false);
                        Log.e(shortLogTag, "IsAdViewDisabled Call:" + AppUtils.isAdViewDisabled(SplashActivity.this));

                        if (metaResponce.meta_values != null) {
                            // ad_ratio is read without a null check. If it is null, the exception
                            // is caught at the end of onSuccess, and the preferences after this
                            // line are not written.
                            AppUtils.putIntPref(SplashActivity.this, "google_ad_ratio", metaResponce.meta_values.ad_ratio.google_ad_ratio);
                            AppUtils.putIntPref(SplashActivity.this, "facebook_ad_ratio", metaResponce.meta_values.ad_ratio.facebook_ad_ratio);

                            AppUtils.putIntPref(SplashActivity.this, "rate_us_count", metaResponce.meta_values.rate_us_count);

                            // The mapping is inverted: a server value of 1 stores rotate_data as
                            // false, and any other value stores true.
                            if (metaResponce.meta_values.rotate_data == 1)
                                AppUtils.putBooleanPref(SplashActivity.this, "rotate_data", false);
                            else
                                AppUtils.putBooleanPref(SplashActivity.this, "rotate_data", true);
                            if (metaResponce.meta_values.show_progress == 1)
                                AppUtils.putBooleanPref(SplashActivity.this, "show_progress", true);
                            else
                                AppUtils.putBooleanPref(SplashActivity.this, "show_progress", false);
                            if (metaResponce.meta_values.reload_ad_view == 1)
                                AppUtils.putBooleanPref(SplashActivity.this, "reload_ad_view", true);
                            else {
                                AppUtils.putBooleanPref(SplashActivity.this, "reload_ad_view", false);
                                // Turning reload off also calls AdHelper.stopAdReload, so ad
                                // reloads already running stop as well.
                                AdHelper.stopAdReload(SplashActivity.this);
                            }

                            // Each position arrives as a string and is parsed. For example, "9"
                            // stores 9, and null or "" stores the default 7. Text that is not a
                            // number throws NumberFormatException, which is caught below, so the
                            // later keys are left unwritten.
                            if (metaResponce.meta_values.interstitial_position != null && metaResponce.meta_values.interstitial_position.length() > 0)
                                AppUtils.putIntPref(SplashActivity.this, "interstitial_position", Integer.parseInt(metaResponce.meta_values.interstitial_position));
                            else
                                AppUtils.putIntPref(SplashActivity.this, "interstitial_position", 7);

                            if (metaResponce.meta_values.direct_position != null && metaResponce.meta_values.direct_position.length() > 0)
                                AppUtils.putIntPref(SplashActivity.this, "direct_position", Integer.parseInt(metaResponce.meta_values.direct_position));
                            else
                                AppUtils.putIntPref(SplashActivity.this, "direct_position", 5);

                            if (metaResponce.meta_values.rotate_position != null && metaResponce.meta_values.rotate_position.length() > 0)
                                AppUtils.putIntPref(SplashActivity.this, "rotate_position", Integer.parseInt(metaResponce.meta_values.rotate_position));
                            else
                                AppUtils.putIntPref(SplashActivity.this, "rotate_position", 3);

                            if (metaResponce.meta_values.show_ad_after_days != null && metaResponce.meta_values.show_ad_after_days.length() > 0)
                                AppUtils.putIntPref(SplashActivity.this, "show_ad_after_days", Integer.parseInt(metaResponce.meta_values.show_ad_after_days));
                            else
                                AppUtils.putIntPref(SplashActivity.this, "show_ad_after_days", 0);

                            // An update notice is triggered only when update_app is 1 or 2 and the
                            // server version code is higher than the installed one. For example,
                            // 12 against an installed 10 triggers it, while 10 against 10 does
                            // not.
                            if ((metaResponce.meta_values.update_app == 1 ||
                                    metaResponce.meta_values.update_app == 2) && metaResponce.meta_values.current_version_code > AppUtils.getVersionCode(SplashActivity.this)) {

                                // cropStarted is set by openCropScreen, cleared by onEditorClosed.
                                // While it is set, update and service-stopped
                                // notices are not shown here. Instead they go as a local broadcast
                                // carrying the raw JSON, sent 4000 ms later.
                                if (cropStarted) {
                                    try {
                                        // A new Handler created on the callback's thread sends the
                                        // broadcast 4000 ms later, under the action
                                        // "<package>.UPDATE_ACTION" with the JSON in
                                        // "<package>.SPLASH_DATA".
                                        Handler intentHandler = new Handler();
                                        intentHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    Log.e(shortLogTag, "UpdateAppData Call:" + json);
                                                    Bundle extras = new Bundle();
                                                    extras.putString(getPackageName() + ".SPLASH_DATA", json);
                                                    Intent intent = new Intent();
                                                    intent.setAction(getPackageName() + ".UPDATE_ACTION");
                                                    intent.putExtras(extras);
                                                    LocalBroadcastManager.getInstance(SplashActivity.this).sendBroadcast(intent);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }, 4000);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // dialogManager receives the update_app value together with
                                    // update_url.
                                    dialogManager.showUpdateDialog(SplashActivity.this, metaResponce.meta_values.update_app, metaResponce.meta_values.update_url);
                                }
                            }

                            // Refills the tiles from the JSON stored above.
                            loadMoreAppsTiles(false);

                        }
                    } else if (metaResponce != null && metaResponce.statuscode == 3) {
                        // The stopped flag is kept across launches and is shown again by the next
                        // onCreate. Both pending runnables are cancelled for this session.
                        AppUtils.putBooleanPref(SplashActivity.this, AppConstants.IS_SERVICE_STOPPED, true);
                        handler.removeCallbacks(rateDialogRunnable);
                        handler.removeCallbacks(metaUpdateRunnable);

                        if (cropStarted) {
                            try {
                                Handler intentHandler = new Handler();
                                intentHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Log.e(shortLogTag, "UpdateAppData Call:" + json);
                                            Bundle extras = new Bundle();
                                            extras.putString(getPackageName() + ".SPLASH_DATA", json);
                                            Intent intent = new Intent();
                                            intent.setAction(getPackageName() + ".UPDATE_ACTION");
                                            intent.putExtras(extras);
                                            LocalBroadcastManager.getInstance(SplashActivity.this).sendBroadcast(intent);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, 4000);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            dialogManager.showMessageDialog(SplashActivity.this, getString(R.string.no_service_available));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish() {
            super.onFinish();
        }

        @Override
        public void onFailure(Throwable e) {
            // After a failed request, the tiles fall back to JSON cached by an earlier reply, or
            // to the built-in entries when none is cached.
            Log.e(shortLogTag, "error:" + e.getMessage());
            loadMoreAppsTiles(false);
        }

    }

    /**
     * When offline, the tiles always get the built-in resource entries, even if JSON is cached.
     * When online with cached JSON and statuscode 1 or 2, each server entry fills the tile at the
     * same index, and any tiles left over get the built-in entries. For example, two entries fill
     * tiles 1 and 2, and tile 3 gets the third built-in entry.
     */
    public void loadMoreAppsTiles(boolean isRecalled) {
        if (AppUtils.isNetworkAvailable(this)) {
            if (AppUtils.getStringPref(this, "updateappdata", "").length() != 0) {
                String json = AppUtils.getStringPref(this, "updateappdata", "");
                final Type type = new TypeToken<ResponceData>() {
                }.getType();
                ResponceData responseData = new Gson().fromJson(json, type);
                if (responseData != null && (responseData.statuscode == 1 || responseData.statuscode == 2)) {
                    if (responseData.meta_values != null && responseData.meta_values.addDatas != null && !responseData.meta_values.addDatas.isEmpty()) {
                        if (responseData.meta_values.addDatas.size() > 0) {
                            moreAppsText1.setText(responseData.meta_values.addDatas.get(0).name);
                            // Requires imageLoader from onCreate. If it is null, the
                            // NullPointerException thrown here is not caught in this method.
                            imageLoader.displayImage(responseData.meta_values.addDatas.get(0).image, moreAppsImage1);

                            moreAppsImage1.setTag(responseData.meta_values.addDatas.get(0).package_name);
                            moreAppsText1.setTag(responseData.meta_values.addDatas.get(0).package_name);
                        } else {
                            moreAppsImage1.setImageResource(R.drawable.app_image_1);
                            moreAppsImage1.setTag(getString(R.string.moreapps_package_1));
                            moreAppsText1.setText(R.string.moreapps_1);

                            moreAppsText1.setTag(getString(R.string.moreapps_package_1));
                        }
                        if (responseData.meta_values.addDatas.size() >= 2) {
                            moreAppsText2.setText(responseData.meta_values.addDatas.get(1).name);
                            imageLoader.displayImage(responseData.meta_values.addDatas.get(1).image, moreAppsImage2);

                            moreAppsImage2.setTag(responseData.meta_values.addDatas.get(1).package_name);
                            moreAppsText2.setTag(responseData.meta_values.addDatas.get(1).package_name);
                        } else {
                            moreAppsImage2.setImageResource(R.drawable.app_image_2);
                            moreAppsImage2.setTag(getString(R.string.moreapps_package_2));
                            moreAppsText2.setText(R.string.moreapps_2);

                            moreAppsText2.setTag(getString(R.string.moreapps_package_2));
                        }

                        if (responseData.meta_values.addDatas.size() >= 3) {
                            moreAppsText3.setText(responseData.meta_values.addDatas.get(2).name);
                            imageLoader.displayImage(responseData.meta_values.addDatas.get(2).image, moreAppsImage3);

                            moreAppsImage3.setTag(responseData.meta_values.addDatas.get(2).package_name);
                            moreAppsText3.setTag(responseData.meta_values.addDatas.get(2).package_name);
                        } else {
                            moreAppsImage3.setImageResource(R.drawable.app_image_3);
                            moreAppsImage3.setTag(getString(R.string.moreapps_package_3));
                            moreAppsText3.setText(R.string.moreapps_3);

                            moreAppsText3.setTag(getString(R.string.moreapps_package_3));
                        }
                    } else {
                        moreAppsImage1.setImageResource(R.drawable.app_image_1);
                        moreAppsImage1.setTag(getString(R.string.moreapps_package_1));
                        moreAppsText1.setText(R.string.moreapps_1);

                        moreAppsText1.setTag(getString(R.string.moreapps_package_1));
                        moreAppsImage2.setImageResource(R.drawable.app_image_2);
                        moreAppsImage2.setTag(getString(R.string.moreapps_package_2));
                        moreAppsText2.setText(R.string.moreapps_2);

                        moreAppsText2.setTag(getString(R.string.moreapps_package_2));
                        moreAppsImage3.setImageResource(R.drawable.app_image_3);
                        moreAppsImage3.setTag(getString(R.string.moreapps_package_3));
                        moreAppsText3.setText(R.string.moreapps_3);

                        moreAppsText3.setTag(getString(R.string.moreapps_package_3));
                    }
                } else {
                    moreAppsImage1.setImageResource(R.drawable.app_image_1);
                    moreAppsImage1.setTag(getString(R.string.moreapps_package_1));
                    moreAppsText1.setText(R.string.moreapps_1);

                    moreAppsText1.setTag(getString(R.string.moreapps_package_1));
                    moreAppsImage2.setImageResource(R.drawable.app_image_2);
                    moreAppsImage2.setTag(getString(R.string.moreapps_package_2));
                    moreAppsText2.setText(R.string.moreapps_2);

                    moreAppsText2.setTag(getString(R.string.moreapps_package_2));
                    moreAppsImage3.setImageResource(R.drawable.app_image_3);
                    moreAppsImage3.setTag(getString(R.string.moreapps_package_3));
                    moreAppsText3.setText(R.string.moreapps_3);

                    moreAppsText3.setTag(getString(R.string.moreapps_package_3));
                }
                // Cached JSON was handled, so the fallback code below is skipped.
                return;
            }
            // Online with nothing cached: a call with isRecalled false sets the built-in entries
            // here and returns. A call with isRecalled true reaches the same assignments at the
            // end of the method.
            if (!isRecalled) {
                moreAppsImage1.setImageResource(R.drawable.app_image_1);
                moreAppsImage1.setTag(getString(R.string.moreapps_package_1));
                moreAppsText1.setText(R.string.moreapps_1);
                moreAppsText1.setTag(getString(R.string.moreapps_package_1));
                moreAppsImage2.setImageResource(R.drawable.app_image_2);
                moreAppsImage2.setTag(getString(R.string.moreapps_package_2));
                moreAppsText2.setText(R.string.moreapps_2);
                moreAppsText2.setTag(getString(R.string.moreapps_package_2));
                moreAppsImage3.setImageResource(R.drawable.app_image_3);
                moreAppsImage3.setTag(getString(R.string.moreapps_package_3));
                moreAppsText3.setText(R.string.moreapps_3);
                moreAppsText3.setTag(getString(R.string.moreapps_package_3));
                return;
            }
        }
        // Reached when offline, or when online with nothing cached and isRecalled is true.
        moreAppsImage1.setImageResource(R.drawable.app_image_1);
        moreAppsImage1.setTag(getString(R.string.moreapps_package_1));
        moreAppsText1.setText(R.string.moreapps_1);
        moreAppsText1.setTag(getString(R.string.moreapps_package_1));
        moreAppsImage2.setImageResource(R.drawable.app_image_2);
        moreAppsImage2.setTag(getString(R.string.moreapps_package_2));
        moreAppsText2.setText(R.string.moreapps_2);
        moreAppsText2.setTag(getString(R.string.moreapps_package_2));
        moreAppsImage3.setImageResource(R.drawable.app_image_3);
        moreAppsImage3.setTag(getString(R.string.moreapps_package_3));
        moreAppsText3.setText(R.string.moreapps_3);
        moreAppsText3.setTag(getString(R.string.moreapps_package_3));
    }

    /**
     * Set while the editor is open, from openCropScreen until onEditorClosed. Meanwhile server
     * notices are sent as broadcasts instead of dialogs on this screen.
     */
    boolean cropStarted = false;

    /**
     * The editor came back without a result, so this screen is in front again and shows server
     * notices itself.
     */
    private void onEditorClosed() {
        cropStarted = false;
    }

    private void openCropScreen() {

        // Both the camera and gallery paths reach this point. A missing or deleted file shows a
        // toast and does not start the editor.
        if (capturedFile != null && capturedFile.exists()) {
            String cropPath = capturedFile.getAbsolutePath();
            Log.e(shortLogTag, "file_path::" + cropPath);
            if (cropPath != null && cropPath.length() != 0) {
                Log.e(shortLogTag, "cropp_path::" + cropPath);
                // Set before the editor starts, so a server reply arriving while the editor is
                // open is broadcast instead of shown as a dialog on this screen.
                cropStarted = true;
                Intent intent = new Intent(SplashActivity.this, DashActivity.class);
                // The "image_uri" extra carries an absolute file path, not a Uri string.
                intent.putExtra("image_uri", cropPath);
                startActivityForResult(intent, 9824);

            } else
                AlertDialogManager.showToast(SplashActivity.this, getString(R.string.Picture_not_exist_in_memory_card));
        } else
            AlertDialogManager.showToast(SplashActivity.this, getString(R.string.Picture_not_exist_in_memory_card));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every result, so the progress view shown by the camera, gallery, share, rate,
        // more-apps and feedback actions is hidden on return.
        toggleProgressView(false);
        try {
            if (requestCode == 9824) {
                if (resultCode == RESULT_OK) {
                    // When the editor returns RESULT_OK this screen finishes too. Any other result
                    // clears cropStarted.
                    finish();
                } else {
                    onEditorClosed();
                }
            } else if (requestCode == 111) {
                // Request code 111 schedules a new server update 2000 ms after the return.
                handler.removeCallbacks(metaUpdateRunnable);
                handler.postDelayed(metaUpdateRunnable, 2000);
            } else if (requestCode == 191) {
                if (resultCode == Activity.RESULT_OK) {
                    // Falls back to the Uri in the result only when the prepared capturedFile is
                    // missing or absent. If that Uri cannot be resolved to a path, capturedFile
                    // keeps its old value and openCropScreen checks whether it exists.
                    if ((capturedFile == null || !capturedFile.exists()) && data != null && data.getData() != null) {
                        Uri fileUri = data.getData();
                        Log.e(shortLogTag, "fileUri Temp : " + fileUri.getPath());
                        String selectedImagePath = PathResolver.getPath(this, fileUri);
                        if (selectedImagePath != null && selectedImagePath.length() != 0) {
                            capturedFile = new File(selectedImagePath);
                            Log.e(shortLogTag, "fileUri : " + capturedFile.getAbsolutePath());
                        }
                    }
                    openCropScreen();
                }
            } else if (requestCode == 291 && resultCode == Activity.RESULT_OK) {

                // Resolves the picked gallery Uri to a file path. If resolution fails,
                // capturedFile keeps whatever value it held before, and openCropScreen runs with
                // that file if it still exists.
                if (data != null && data.getData() != null) {
                    Uri fileUri = data.getData();
                    Log.e(shortLogTag, "tmp_fileUri : " + fileUri.getPath());
                    String selectedImagePath = PathResolver.getPath(this, fileUri);
                    if (selectedImagePath != null && selectedImagePath.length() != 0) {
                        Log.e(shortLogTag, "selectedImagePath : " + selectedImagePath);
                        capturedFile = new File(selectedImagePath);
                        Log.e(shortLogTag, "fileUri : " + capturedFile.getAbsolutePath());
                    }
                }
                openCropScreen();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
