/*
 * Hosts the main screen: it makes the window full screen, sets up the toolbar, places the
 * dashboard fragment as the base of the frame container, and stacks further fragments over it
 * through switchFragment, pushing each one on the back stack under its tag. The single toolbar
 * menu item works in two modes set by showShareIcon. In one mode it opens the gallery activity,
 * asking for storage permission first. In the other it shares the photo of the details fragment,
 * queueing a download when the photo is not stored yet. Two receivers are registered in onCreate
 * and removed in onDestroy; going back to an empty stack refreshes the dashboard and returns the
 * menu to gallery mode.
 */
package com.app.wallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.ImperialMinds.Photo.to.Video.Maker.with.Songs.Movie.Maker.Photo.to.Video.Editor.R;
import com.android.objects.MyQueue;
import com.android.objects.ResponceData;
import com.android.utils.ShareIntentHelper;
import com.android.utils.AppConstants;
import com.android.utils.ErrorReporter;
import com.android.utils.AppUtils;
import com.app.fragment.DashBoardFragmant;
import com.app.fragment.ImageDetailsFragmant;
import com.google.gson.Gson;
import com.pelvavex.photosuit.LocalBaseActivity;
import com.pelvavex.photosuit.helper.ActivityHelper;
import com.google.gson.reflect.TypeToken;
import com.pelvavex.photosuit.images.ImageLoader;

import java.lang.reflect.Type;

public class DashboardActivity extends LocalBaseActivity {

    protected FragmentManager fragmentManager;
    protected FragmentTransaction fragmentTransaction;
    /**
     * Tag that switchFragment looks up to find the fragment to hide; it starts as the dashboard
     * tag set in onCreate.
     */
    protected String currentFragmentTag;
    protected Fragment currentFragment;
    protected LinearLayout dashboardLayout;
    /**
     * Taken from the launching intent's "isHandleimage" extra and passed unchanged to the gallery
     * activity.
     */
    public boolean isHandleImage = false;
    /**
     * Stays ACTION_PICK unless the launching intent carries an "action" extra; it is forwarded to
     * the gallery activity.
     */
    String action = Intent.ACTION_PICK;
    /**
     * Chooses the menu item's mode: true shows the share icon and shares the open photo, false
     * shows the download-list icon and opens the gallery.
     */
    boolean showShareIcon = false;
    ImageLoader imageLoader;
    UpdateReceiver updateReceiver;
    private Toolbar toolbar;
    /**
     * Makes onResume apply the theme colour at most once for each activity instance, not on every
     * resume.
     */
    private boolean colorApplied = false;

    /**
     * Stores the share flag and rebuilds the menu. No ad is requested here.
     */
    public final void setShareIconShown(boolean shown) {
        try {
            showShareIcon = shown;

            invalidateOptionsMenu();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == AppConstants.GALLERY_PERMISSION_REQUEST) {
            if (hasStoragePermission()) {
                openGallery();
            }
        }
    }

    /**
     * Missing permission leads to a request whose answer comes back through
     * onRequestPermissionsResult. With permission, it hides ads and starts the gallery activity
     * for a result with request code 9824, going through startActivityWithAd only when ads should
     * be shown.
     */
    private void openGallery() {

        if (!hasStoragePermission()) {
            requestStoragePermission(AppConstants.GALLERY_PERMISSION_REQUEST);
        } else {
            try {

                hideAds(true);

                Intent intent = new Intent(DashboardActivity.this, MyGalleryActivity.class);
                intent.putExtra("action", action);
                // The key is spelled "isHandleimage", the same spelling MyGalleryActivity checks
                // in its onCreate.
                intent.putExtra("isHandleimage", isHandleImage);

                if (AppUtils.shouldShowAds(DashboardActivity.this)) {
                    startActivityWithAd(DashboardActivity.this, intent, 9824);
                } else {
                    startActivityForResult(intent, 9824);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Runs again after each invalidateOptionsMenu call from setShareIconShown, so the icon
        // follows the current value of showShareIcon.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        MenuItem shareItem = menu.findItem(R.id.ivShare);

        if (showShareIcon) {
            shareItem.setIcon(R.drawable.ic_share);

        } else {
            shareItem.setIcon(R.drawable.btn_dowload_list);
        }

        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        int id = item.getItemId();

        if (id == R.id.ivShare) {

            try {
                // In share mode, a missing permission only starts the request and nothing is
                // shared on this tap. With permission, the photo of the details fragment is
                // shared.
                if (showShareIcon) {

                    boolean permissionRequested = false;

                    if (!hasStoragePermission()) {
                        requestStoragePermission(AppConstants.SHARE_PERMISSION_REQUEST);
                        permissionRequested = true;
                    }

                    if (!permissionRequested) {
                        ActivityHelper.prepareShare(this);

                        // Nothing is shared when no fragment is tagged "ImageDetailsFragmant".
                        ImageDetailsFragmant imageDetailsFragmant = (ImageDetailsFragmant) fragmentManager.findFragmentByTag("ImageDetailsFragmant");
                        if (imageDetailsFragmant != null) {
                            Log.e(logTag, "ImageDetailsFragmant");
                            // A photo that is not downloaded yet is queued with isShare set and
                            // setAsWallpaper cleared, so it is shared after it is fetched. A photo
                            // that is already downloaded is shared at once from its stored path.
                            if (!AppUtils.isDownloaded(imageDetailsFragmant.photo.id)) {

                                MyQueue myQueue = new MyQueue();
                                myQueue.photo = imageDetailsFragmant.photo;
                                myQueue.setAsWallpaper = false;
                                myQueue.isShare = true;
                                imageDetailsFragmant.addToQueue(imageDetailsFragmant.getActivity(), myQueue);

                                // The interstitial is loaded only when the fragment is attached to
                                // a DashboardActivity.
                                if (imageDetailsFragmant.getActivity() instanceof DashboardActivity) {
                                    DashboardActivity activity = (DashboardActivity)
                                            imageDetailsFragmant.getActivity();
                                    if (activity != null) {
                                        activity.loadInterstitialAd();
                                    }
                                }
                            } else {
                                // Already downloaded: share the stored file directly
                                String path = AppUtils.getDownloadedPath(imageDetailsFragmant.photo.id);
                                ShareIntentHelper.shareToOthers(imageDetailsFragmant.getActivity(), path);
                            }
                        }
                    }
                } else {
                    // In gallery mode the same menu item opens the gallery instead.
                    openGallery();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returning true marks the share item as handled; any other item goes to the
            // superclass.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //----------------------------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag is set before setContentView inflates the layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_dashboard);

        // Both extras keep their field defaults when the intent carries no extras.
        if (getIntent() != null && getIntent().getExtras() != null) {

            final Intent intent = getIntent();

            if (intent.hasExtra("isHandleimage")) {
                isHandleImage = intent.getBooleanExtra("isHandleimage", false);
            }
            if (intent.hasExtra("action")) {
                action = intent.getStringExtra("action");
            }
        }

        try {
            imageLoader = ImageLoader.getInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            updateReceiver = new UpdateReceiver();
            final IntentFilter intentFilter = new IntentFilter();
            // The action is prefixed with the package name. Only broadcasts sent through the local
            // broadcast manager with that exact action reach UpdateReceiver.
            intentFilter.addAction(getPackageName() + ".UPDATE_ACTION");
            LocalBroadcastManager.getInstance(this).registerReceiver(updateReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            IntentFilter filter = new IntentFilter("ACTION_GALLERY_ACTIVITY");
            // galleryReceiver is registered on the activity context, not on the local broadcast
            // manager. onDestroy unregisters each receiver from the place it was registered.
            registerReceiver(galleryReceiver, filter);

        } catch (Exception e) {
            e.printStackTrace();
        }

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        toolbar.invalidate();
        if (getSupportActionBar() != null) {

            try {
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                getSupportActionBar().setHomeButtonEnabled(false);
                getSupportActionBar().setDisplayShowHomeEnabled(false);
                getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.gray1)));
                getSupportActionBar().setTitle(R.string.title_ideas);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        dashboardLayout = findViewById(R.id.lay_dashboard);

        fragmentManager = getSupportFragmentManager();

        DashBoardFragmant dashBoardFragmant;
        try {
            // After a re-creation the fragment manager can bring back a dashboard fragment under
            // this tag. It is removed and the back stack popped before a new instance is put in,
            // so the old one does not stay next to it.
            dashBoardFragmant = (DashBoardFragmant) fragmentManager.findFragmentByTag("DashBoardFragmant");
            if (dashBoardFragmant != null) {
                Log.e(logTag, "onCreate DashBoardFragmant");
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(dashBoardFragmant);
                fragmentTransaction.commit();
                fragmentManager.popBackStack();
            }
        } catch (Exception e) {
            ErrorReporter.report(DashboardActivity.this, "onCreate DashBoardFragmant", e);
        }

        // This replace is not added to the back stack, so the dashboard is the base. Pressing back
        // with an empty stack leaves the activity.
        currentFragment = new DashBoardFragmant();
        currentFragmentTag = "DashBoardFragmant";
        fragmentManager
                .beginTransaction()
                .replace(R.id.frame_container, currentFragment, "DashBoardFragmant")
                .commit();


        // Banner ads start and an interstitial may show only when AppUtils.shouldShowAds allows
        // it.
        if (AppUtils.shouldShowAds(DashboardActivity.this)) {
            startBannerAds();
            showInterstitialIfNeeded();
        }


    }

    /**
     * If the top back-stack entry is the details fragment, it is removed and popped first, so
     * details screens do not pile up. If the top entry already has the new tag (compared ignoring
     * case), nothing happens. Example: stack [A] with currentFragmentTag A; switching to B hides
     * A, adds B under tag B and pushes entry B, and a second call for B returns at once.
     */
    public final void switchFragment(Fragment newFragment, String newFragTag) {

        Log.e(logTag, "newFragTag::" + newFragTag);

        if (fragmentManager.getBackStackEntryCount() > 0) {
            final String topTag = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount()
                    - 1).getName();

            Log.e(logTag, "tagfrg::" + topTag);

            Log.e(logTag, "lastFragTag::" + this.currentFragmentTag);

            ImageDetailsFragmant imageDetailsFragmant;
            if (topTag.equals("ImageDetailsFragmant")) {
                try {
                    imageDetailsFragmant = (ImageDetailsFragmant) fragmentManager.findFragmentByTag("ImageDetailsFragmant");
                    if (imageDetailsFragmant != null) {
                        Log.e(logTag, "switchFragment ImageDetailsFragmant");
                        fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.remove(imageDetailsFragmant);
                        fragmentTransaction.commit();
                        fragmentManager.popBackStack();
                    }
                } catch (Exception e) {
                    ErrorReporter.report(DashboardActivity.this, "switchFragment ImageDetailsFragmant", e);
                }
            } else if (topTag.equalsIgnoreCase(newFragTag)) {
                return;
            }
        }
        // currentFragmentTag names the fragment shown last, added or shown again, which is the
        // one hidden next time.
        Fragment shownFragment = fragmentManager.findFragmentByTag(currentFragmentTag);

        fragmentTransaction = fragmentManager.beginTransaction();

        fragmentTransaction.setCustomAnimations(
                R.anim.slide_right_to_left_enter, R.anim.slide_in_left,
                R.anim.slide_in_left_rev, R.anim.slide_out_right_rev
        );

        if (shownFragment != null) {
            fragmentTransaction.hide(shownFragment);
        }
        // A fragment already in the manager is shown again rather than added a second time.
        if (newFragment.isAdded()) {
            fragmentTransaction.show(newFragment);
        } else {

            fragmentTransaction.add(R.id.frame_container, newFragment, newFragTag);
        }
        currentFragmentTag = newFragTag;
        // The back-stack entry name is the tag; the top-entry checks here and in onBackPressed
        // read that name.
        fragmentTransaction.addToBackStack(newFragTag);
        fragmentTransaction.commit();
    }

    @Override
    public void onDestroy() {
        // Each receiver is removed inside its own try, so a failure on one does not stop the
        // other. super.onDestroy runs even if every step before it fails.
        try {

            hideAds(true);

            try {
                if (updateReceiver != null) {
                    LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
                    broadcastManager.unregisterReceiver(updateReceiver);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (galleryReceiver != null) {
                    unregisterReceiver(galleryReceiver);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        // With an empty stack, RESULT_CANCELED is set before the superclass finishes the activity.
        if (fragmentManager.getBackStackEntryCount() == 0) {

            setResult(RESULT_CANCELED);

            super.onBackPressed();
        } else {
            // The superclass pops the top entry first. If the stack is then empty, the dashboard
            // is visible again, so it is refreshed and the menu goes back to gallery mode.
            super.onBackPressed();
            if (fragmentManager.getBackStackEntryCount() == 0) {

                DashBoardFragmant dashBoardFragmant;
                try {
                    dashBoardFragmant = (DashBoardFragmant) fragmentManager.findFragmentByTag("DashBoardFragmant");
                    if (dashBoardFragmant != null) {
                        dashBoardFragmant.refresh(this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                setShareIconShown(false);

            } else {
                try {
                    String fragName = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName();
                    Log.e(logTag, "Fragment visible:" + fragName);

                    ImageDetailsFragmant imageDetailsFragmant;
                    if (fragName.equals("ImageDetailsFragmant")) {
                        imageDetailsFragmant = (ImageDetailsFragmant) fragmentManager.findFragmentByTag("ImageDetailsFragmant");

                        if (imageDetailsFragmant != null) {
                            Log.e(logTag, "ImageDetailsFragmant");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!colorApplied) {
                colorApplied = true;
                // The stored "APP_COLOR_THEME" preference falls back to "#50B6FF". It must be a
                // colour string that Color.parseColor can read, such as that default.
                int themeBg = Color.parseColor(AppUtils.getStringPref(this, "APP_COLOR_THEME", "#50B6FF"));
                dashboardLayout.setBackgroundColor(themeBg);
        }
        
    }

    // Shows an interstitial once a download from the gallery has finished
    private BroadcastReceiver galleryReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(final Context context, final Intent intent) {

            // Only an intent whose "isDownload" extra is true shows the interstitial and runs the
            // download-complete handling. Missing extras or a false value do nothing.
            if (intent.getAction().equals("ACTION_GALLERY_ACTIVITY")) {

                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    boolean isDownload = bundle.getBoolean("isDownload", false);
                    if (isDownload) {

                        showGoogleInterstitial();
                        AppUtils.onDownloadComplete(DashboardActivity.this);
                    }
                }
            }
        }

    };

    // Applies the app configuration (ads, service state, update prompt) delivered by the splash data broadcast
    private final class UpdateReceiver extends BroadcastReceiver {

        private UpdateReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            Log.e(logTag, "UpdateAppData UPDATE_ACTION Call:" + intent.getAction());
            // Acts only on the package-prefixed UPDATE_ACTION that carries a non-empty SPLASH_DATA
            // string. Gson parses that JSON into ResponceData.
            if (intent.getAction().equals(getPackageName() + ".UPDATE_ACTION")) {
                Log.e(logTag, "UpdateAppData UPDATE_ACTION Call:");
                Bundle extras = intent.getExtras();
                if (extras != null && extras.containsKey(getPackageName() + ".SPLASH_DATA")) {
                    String responceData = extras.getString(getPackageName() + ".SPLASH_DATA");
                    if (responceData != null && responceData.length() > 0) {
                        Log.e(logTag, "UpdateAppData response:" + responceData);


                        Type dataType = new TypeToken<ResponceData>() {
                        }.getType();
                        ResponceData data = (new Gson()).fromJson(responceData, dataType);
                        // Status codes 1 and 2 mean the service is running. Code 3 stores the
                        // stopped flag and shows a message. A null parse result or any other code
                        // changes nothing.
                        if (data == null || data.statuscode != 1 && data.statuscode != 2) {
                            if (data != null && data.statuscode == 3) {

                                AppUtils.putBooleanPref(DashboardActivity.this, AppConstants.IS_SERVICE_STOPPED, true);
                                dialogManager.showMessageDialog(DashboardActivity.this, getString(R.string.no_service_available));

                            }
                        } else {


                            AppUtils.putBooleanPref(DashboardActivity.this, AppConstants.IS_SERVICE_STOPPED, false);

                            // A disabled_ad value of 1 stores the ad-disabled flag and removes
                            // banner ads at once; any other value clears the flag.
                            if (data.disabled_ad == 1) {
                                AppUtils.putBooleanPref(DashboardActivity.this, AppConstants.IS_AD_VIEW_DISABLED, true);
                                DashboardActivity.this.destroyBannerAds();
                            } else {
                                AppUtils.putBooleanPref(DashboardActivity.this, AppConstants.IS_AD_VIEW_DISABLED, false);
                            }

                            if (data.meta_values != null) {
                                // An update dialog shows only for update_app 1 or 2, and only when
                                // the server version code is higher than the installed one. For
                                // example, server 12 against installed 10 shows it, while 10
                                // against 10 does not.
                                if (data.meta_values.update_app == 1 || data.meta_values.update_app == 2) {
                                    if (data.meta_values.current_version_code > AppUtils.getVersionCode(DashboardActivity.this)) {

                                        dialogManager.showUpdateDialog(DashboardActivity.this, data.meta_values.update_app, data.meta_values.update_url);
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }
    }
}
