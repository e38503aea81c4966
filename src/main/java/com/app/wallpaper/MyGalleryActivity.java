/*
 * Hosts the downloaded-images screen with the same setup as the dashboard: a full-screen window, a
 * toolbar, a download fragment as the base of the frame container, and further fragments pushed
 * through switchFragment. Going back to an empty stack makes the download fragment reload its
 * images. A result from any activity started here hides the progress view. Unlike the dashboard,
 * it registers no receivers, has no menu, and uses a fixed background colour instead of a stored
 * theme.
 */
package com.app.wallpaper;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.ImperialMinds.Photo.to.Video.Maker.with.Songs.Movie.Maker.Photo.to.Video.Editor.R;
import com.android.utils.ErrorReporter;
import com.android.utils.AppUtils;
import com.app.fragment.DownLoadFragmant;
import com.app.fragment.ImageViewsFragmant;
import com.pelvavex.photosuit.LocalBaseActivity;
import com.pelvavex.photosuit.images.ImageLoader;

public class MyGalleryActivity extends LocalBaseActivity {

    protected FragmentManager fragmentManager;
    protected FragmentTransaction fragmentTransaction;
    protected String currentFragmentTag;
    protected Fragment currentFragment;
    protected LinearLayout dashboardLayout;
    /**
     * Read from the launching intent in the same way as the dashboard; this class only stores it.
     */
    public boolean isHandleImage = false;
    String action = Intent.ACTION_PICK;
    ImageLoader imageLoader;
    private Toolbar toolbar;
    /**
     * Makes onResume set the background colour only once for each activity instance.
     */
    private boolean colorApplied = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_mygallery);

        // Both extras keep their defaults when the intent has no extras.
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

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        toolbar.invalidate();
        if (getSupportActionBar() != null) {

            try {
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                getSupportActionBar().setHomeButtonEnabled(false);
                getSupportActionBar().setDisplayShowHomeEnabled(false);
                getSupportActionBar().setTitle(R.string.title_downloaded);
                getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.gray1)));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        dashboardLayout = findViewById(R.id.lay_dashboard);

        fragmentManager = getSupportFragmentManager();

        DownLoadFragmant downLoadFragmant;
        try {
            // A download fragment brought back after re-creation is removed and the back stack
            // popped, so it does not stay beside the new instance.
            downLoadFragmant = (DownLoadFragmant) fragmentManager.findFragmentByTag("DownLoadFragmant");
            if (downLoadFragmant != null) {
                Log.e(logTag, "onCreate DownLoadFragmant");
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(downLoadFragmant);
                fragmentTransaction.commit();
                fragmentManager.popBackStack();
            }
        } catch (Exception e) {
            ErrorReporter.report(MyGalleryActivity.this, "onCreate DownLoadFragmant", e);
        }

        // Not added to the back stack, so pressing back with an empty stack finishes the activity.
        currentFragment = new DownLoadFragmant();
        currentFragmentTag = "DownLoadFragmant";
        fragmentManager
                .beginTransaction()
                .replace(R.id.frame_container, currentFragment, "DownLoadFragmant")
                .commit();


        // Banner and interstitial ads start only when AppUtils.shouldShowAds allows them.
        if (AppUtils.shouldShowAds(MyGalleryActivity.this)) {
            startBannerAds();
            showInterstitialIfNeeded();
        }

    }

    @Override
    public void onDestroy() {
        try {
            // super.onDestroy runs even if hiding the ads throws.
            hideAds(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }


    /**
     * Works like the dashboard's switchFragment, but the screen removed before another is stacked
     * is ImageViewsFragmant. The removal uses its own transaction because fragmentTransaction has
     * already been started here with the animations.
     */
    public final void switchFragment(Fragment newFragment, String newFragTag) {
        fragmentTransaction = fragmentManager.beginTransaction();

        fragmentTransaction.setCustomAnimations(
                R.anim.slide_right_to_left_enter, R.anim.slide_in_left,
                R.anim.slide_in_left_rev, R.anim.slide_out_right_rev
        );

        ImageViewsFragmant imageViewsFragmant;
        if (fragmentManager.getBackStackEntryCount() > 0) {
            final String topTag = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount()
                    - 1).getName();
            if (topTag.equals("ImageViewsFragmant")) {
                try {
                    imageViewsFragmant = (ImageViewsFragmant) fragmentManager.findFragmentByTag("ImageViewsFragmant");
                    if (imageViewsFragmant != null) {
                        Log.e(logTag, "switchFragment ImageDetailsFragmant");
                        FragmentTransaction removeTransaction = fragmentManager.beginTransaction();
                        removeTransaction.remove(imageViewsFragmant);
                        removeTransaction.commit();
                        fragmentManager.popBackStack();
                    }
                } catch (Exception e) {
                    ErrorReporter.report(MyGalleryActivity.this, "switchFragment ImageViewsFragmant", e);
                }
            } else if (topTag.equalsIgnoreCase(newFragTag)) {
                return;
            }

        }
        // currentFragmentTag names the fragment shown last, added or shown again, which is the
        // one hidden next time.
        Fragment shownFragment = fragmentManager.findFragmentByTag(currentFragmentTag);

        // The fragment named by currentFragmentTag is hidden rather than removed, so it keeps its
        // state for when back returns to it.
        if (shownFragment != null) {
            fragmentTransaction.hide(shownFragment);
        }
        if (newFragment.isAdded()) {
            fragmentTransaction.show(newFragment);
        } else {
            fragmentTransaction.add(R.id.frame_container, newFragment, newFragTag);
        }
        currentFragmentTag = newFragTag;
        // The entry is named by the tag, which the top-entry checks in this method and in
        // onBackPressed read.
        fragmentTransaction.addToBackStack(newFragTag);
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {

        DownLoadFragmant downLoadFragmant;
        // With an empty stack, RESULT_CANCELED is set for the caller before the activity finishes.
        if (fragmentManager.getBackStackEntryCount() == 0) {

            setResult(RESULT_CANCELED);

            super.onBackPressed();
        } else {
            // The superclass pops the top entry first. If that leaves only the base, the download
            // fragment is reloaded with loadImages(2).
            super.onBackPressed();
            if (fragmentManager.getBackStackEntryCount() == 0) {

                try {
                    downLoadFragmant = (DownLoadFragmant) fragmentManager.findFragmentByTag("DownLoadFragmant");
                    if (downLoadFragmant != null) {
                        Log.e(logTag, "DownLoadFragmant");
                        downLoadFragmant.loadImages(2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    String fragName = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName();
                    Log.e(logTag, "Fragment visible:" + fragName);
                    ImageViewsFragmant imageViewsFragmant;
                    if (fragName.equals("ImageViewsFragmant")) {
                        imageViewsFragmant = (ImageViewsFragmant) fragmentManager.findFragmentByTag("ImageViewsFragmant");
                        if (imageViewsFragmant != null) {
                            Log.e(logTag, "ImageViewsFragmant");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The progress view is hidden for every result, whatever its request code or result code;
        // the returned data is not read.
        toggleProgressView(false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!colorApplied) {
                colorApplied = true;
                // The fixed colour "#50B6FF" is used here, not the stored theme preference that
                // the dashboard reads.
                int themeBg = Color.parseColor("#50B6FF");
                dashboardLayout.setBackgroundColor(themeBg);
        }

    }


}
