/*
 * Base activity that runs banner and interstitial ads for its subclasses, along with permission
 * and progress helpers. Banners come from AdManager's own view or, when reload_ad_view is set,
 * from Google or Facebook with one fallback to the other network on failure. One Handler schedules
 * three runnables that check the network, retry while ads are disallowed, and briefly hide and
 * reshow the banner. Lifecycle callbacks resume, pause and tear down that work. Interstitials show
 * either on resume or around startActivityWithAd, the latter through a static interstitial shared
 * by every instance.
 */
package com.pelvavex.photosuit;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.ImperialMinds.Photo.to.Video.Maker.with.Songs.Movie.Maker.Photo.to.Video.Editor.R;
import com.android.progressview.ProgressView;
import com.android.utils.AdManager;
import com.android.utils.AppUtils;
import com.android.utils.ErrorReporter;
import com.android.utils.ShareIntentHelper;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.pelvavex.photosuit.helper.ActivityHelper;
import com.pelvavex.photosuit.dialog.AlertDialogManager;
import com.pelvavex.photosuit.dialog.AppDetailsClickListener;
import com.pelvavex.photosuit.dialog.DismissClickListener;

import java.util.ArrayList;

/**
 * Subclasses are expected to have a view with id adLayout. Each ad path looks it up on first use
 * and caches it in adContainer.
 */
public class LocalBaseActivity extends AppCompatActivity {
    /**
     * Being static, both lists outlive any single activity and are shared by every instance in the
     * process.
     */
    public static ArrayList<String> itemPaths;
    public static ArrayList<String> itemNames;
    /**
     * A process-wide interstitial used only by startActivityWithAd. preloadGoogleInterstitialAd
     * replaces it, and its failure listener sets it back to null, which tells the next call to
     * request again.
     */
    private static InterstitialAd googleInterstitial;

    static {
        itemPaths = new ArrayList<String>();
        itemNames = new ArrayList<String>();
    }

    /**
     * Set to the runtime subclass name, so log lines name the concrete screen.
     */
    public String logTag;
    public AlertDialogManager dialogManager;
    /**
     * Created with the constructing thread's looper, which is the main thread for an activity, so
     * every posted runnable runs on the UI thread.
     */
    public Handler handler;
    protected LinearLayout adContainer;
    ProgressView progressView;
    /**
     * A per-instance interstitial for the resume path through loadInterstitialAd, separate from
     * the static one.
     */
    protected InterstitialAd googleInterstitialAd;
    private AdView googleBannerView;
    private com.facebook.ads.AdView facebookBannerView;
    private ProgressDialog progressDialog;
    /**
     * Package-private so FacebookInterstitialListener can show it once loaded.
     */
    com.facebook.ads.InterstitialAd facebookInterstitialAd;
    /**
     * One-shot fallback flag. Each banner loader sets it from its argument, and a failure listener
     * clears it before loading the other network with false, so a failure chain is at most two
     * networks long.
     */
    private boolean canFallBack;
    private AdListener googleAdListener;
    com.facebook.ads.AdListener facebookAdListener;
    protected Runnable networkCheckRunnable;
    protected Runnable loadBannerRunnable;
    /**
     * True after a network banner's load callback, or once refreshBannerAd has placed a view.
     * refreshAdView and rotateAd read it.
     */
    protected boolean bannerLoaded;
    /**
     * Phase flag for rotateAdRunnable: false means its next run hides the container.
     */
    protected boolean bannerShown;
    /**
     * Copied from the rotate_data preference by startBannerAds and rotateAd.
     */
    protected boolean rotateAdEnabled;
    protected Runnable rotateAdRunnable;

    public LocalBaseActivity() {
        this.logTag = this.getClass().getName();
        this.dialogManager = new AlertDialogManager();
        this.handler = new Handler();
        this.canFallBack = false;
        // One listener serves every Google banner this activity creates, so its callbacks act on
        // whatever googleBannerView holds at that moment.
        this.googleAdListener = new AdListener() {
            @Override
            public final void onAdFailedToLoad(final int errorCode) {
                super.onAdFailedToLoad(errorCode);
                try {
                    ActivityHelper.trackAdEvent(LocalBaseActivity.this);
                    // The failed view is destroyed and dropped, so refreshAdView will request a
                    // new one and onResume will not resume it.
                    LocalBaseActivity.this.bannerLoaded = false;
                    if (LocalBaseActivity.this.googleBannerView != null) {
                        LocalBaseActivity.this.googleBannerView.destroy();
                        LocalBaseActivity.this.googleBannerView = null;
                    }
                    Log.e("LocalBaseActivity", "isRetry: " + LocalBaseActivity.this.canFallBack);
                    // Falls back once to Facebook. loadFacebookBannerAd(false) clears canFallBack,
                    // so this does not loop.
                    if (LocalBaseActivity.this.canFallBack) {
                        ActivityHelper.trackAdEvent(LocalBaseActivity.this);
                        LocalBaseActivity.this.canFallBack = false;
                        LocalBaseActivity.this.loadFacebookBannerAd(false);
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            }

            @Override
            public final void onAdLoaded() {
                super.onAdLoaded();
                try {
                    // While this flag is true and a Google view exists, refreshAdView skips
                    // reloading.
                    LocalBaseActivity.this.bannerLoaded = true;
                    ActivityHelper.trackAdEvent(LocalBaseActivity.this);
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            }

            @Override
            public final void onAdOpened() {
                super.onAdOpened();
                try {
                    ActivityHelper.trackAdEvent(LocalBaseActivity.this);
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            }
        };
        // Mirrors googleAdListener. A Facebook failure with canFallBack set loads a Google banner
        // with false, which ends the chain.
        this.facebookAdListener = new com.facebook.ads.AdListener() {
            @Override
            public final void onError(final Ad ad, final AdError adError) {
                try {
                    ActivityHelper.trackAdEvent(LocalBaseActivity.this);
                    LocalBaseActivity.this.bannerLoaded = false;
                    if (LocalBaseActivity.this.facebookBannerView != null) {
                        LocalBaseActivity.this.facebookBannerView.destroy();
                        LocalBaseActivity.this.facebookBannerView = null;
                    }
                    if (LocalBaseActivity.this.canFallBack) {
                        ActivityHelper.trackAdEvent(LocalBaseActivity.this);
                        LocalBaseActivity.this.canFallBack = false;
                        LocalBaseActivity.this.loadGoogleBannerAd(false);
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public final void onAdLoaded(final Ad ad) {
                try {
                    LocalBaseActivity.this.bannerLoaded = true;
                    ActivityHelper.trackAdEvent(LocalBaseActivity.this);
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public final void onLoggingImpression(final Ad ad) {
            }

            @Override
            public final void onAdClicked(Ad ad) {
                try {
                    ActivityHelper.trackAdEvent(LocalBaseActivity.this);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
        // Queued by startBannerAds 1.5 seconds ahead. It rechecks the network at run time, since
        // the connection may have dropped during the delay.
        this.networkCheckRunnable = new Runnable() {
            @Override
            public final void run() {
                if (AppUtils.isNetworkAvailable(LocalBaseActivity.this)) {
                    LocalBaseActivity.this.refreshBannerAd();
                }
            }
        };
        // Retry step posted by refreshBannerAd while AdManager disallows ads. refreshBannerAd
        // checks the network itself, so none is checked here.
        this.loadBannerRunnable = new Runnable() {
            @Override
            public final void run() {
                LocalBaseActivity.this.refreshBannerAd();
            }
        };
        this.bannerLoaded = false;
        // Starting true makes the first run of rotateAdRunnable take only the show step: it sets
        // the flag false, reveals the container and stops.
        this.bannerShown = true;
        this.rotateAdEnabled = false;
        // Toggles the banner container's visibility while ads rotate
        this.rotateAdRunnable = new Runnable() {
            @Override
            public final void run() {
                // With rotation data enabled, it only makes sure the container is visible and does
                // not repost itself.
                if (LocalBaseActivity.this.rotateAdEnabled) {
                    LocalBaseActivity.this.bannerShown = false;
                    if (LocalBaseActivity.this.adContainer != null && LocalBaseActivity.this.adContainer.getVisibility() == View.GONE) {
                        LocalBaseActivity.this.adContainer.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Otherwise it runs a two-step cycle. Example: rotateAd sets bannerShown false
                    // and posts it. The first run sets it true, hides the container and reposts
                    // after 3000 ms. The second run sets it false, shows the container and stops.
                    if (!LocalBaseActivity.this.bannerShown) {
                        LocalBaseActivity.this.bannerShown = true;
                        if (LocalBaseActivity.this.adContainer != null && LocalBaseActivity.this.adContainer.getVisibility() == View.VISIBLE) {
                            LocalBaseActivity.this.adContainer.setVisibility(View.GONE);
                        }
                        LocalBaseActivity.this.handler.postDelayed(LocalBaseActivity.this.rotateAdRunnable, 3000L);
                        return;
                    }
                    LocalBaseActivity.this.bannerShown = false;
                    if (LocalBaseActivity.this.adContainer == null) {
                        return;
                    }
                    if (LocalBaseActivity.this.adContainer.getVisibility() == View.GONE) {
                        LocalBaseActivity.this.adContainer.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
    }

    /**
     * Puts a banner into adContainer, and does nothing while offline or before the container is
     * known. With reload_ad_view set it loads a network banner with fallback armed; otherwise it
     * replaces the container's children with AdManager's view. Exceptions are printed and
     * swallowed.
     */
    private void refreshAdView() {
        if (!AppUtils.isNetworkAvailable(this) || this.adContainer == null) {
            return;
        }
        try {
            if (AppUtils.getBooleanPref(this, "reload_ad_view", false)) {
                // A Google banner that has already loaded is kept instead of requesting another.
                if (this.googleBannerView != null && this.bannerLoaded) {
                    return;
                }
                // Any Facebook banner is destroyed before a network is chosen, since either loader
                // below replaces the container's children.
                if (this.facebookBannerView != null) {
                    this.facebookBannerView.destroy();
                    this.facebookBannerView = null;
                }
                // If the first call returns 1, Google is picked. Otherwise a second call returning
                // 2 picks Facebook, and any other result also loads Google.
                if (AppUtils.getRandomAdNetwork(this.getApplicationContext()) == 1) {
                    this.loadGoogleBannerAd(true);
                    return;
                }
                if (AppUtils.getRandomAdNetwork(this.getApplicationContext()) == 2) {
                    this.loadFacebookBannerAd(true);
                    return;
                }
                this.loadGoogleBannerAd(true);
                return;
            } else {
                Log.e(this.logTag, "AddUtils.getAdView Call");
                // Clearing before adding keeps a single AdManager view in the container when this
                // runs repeatedly.
                this.adContainer.removeAllViews();
                this.adContainer.setVisibility(LinearLayout.VISIBLE);
                this.adContainer.addView(AdManager.createAdView(this));
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Creates a new Google banner, requests it, and places it as the container's only child.
     * canFallBack=true selects the fixed BANNER size and arms one fallback to Facebook. false,
     * which the fallback itself passes, selects SMART_BANNER.
     */
    private void loadGoogleBannerAd(final boolean canFallBack) {
        Log.e(this.logTag, "loadGoogleBannerAdd Call");
        // Reset before the request; only googleAdListener.onAdLoaded sets it back to true.
        this.bannerLoaded = false;
        this.canFallBack = canFallBack;
        if (this.adContainer == null) {
            // If the layout has no adLayout, the container stays null: the request below still
            // runs, but the view is never placed.
            this.adContainer = this.findViewById(R.id.adLayout);
            try {
                // Software layer on API 21 and Nexus devices
                final boolean isLollipop = Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP;
                final boolean isNexus = Build.MODEL.toLowerCase().contains("nexus");
                if (isLollipop || isNexus) {
                    this.adContainer.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        (this.googleBannerView = new AdView(this)).setAdUnitId("YOUR_ADMOB_BANNER_AD_UNIT_ID");
        if (canFallBack) {
            this.googleBannerView.setAdSize(AdSize.BANNER);
        }
        else {
            this.googleBannerView.setAdSize(AdSize.SMART_BANNER);
        }
        this.googleBannerView.setAdListener(this.googleAdListener);
        // The three test-device ids are added to every request, so those devices receive test ads.
        this.googleBannerView.loadAd(new AdRequest.Builder().addTestDevice(ShareIntentHelper.TEST_DEVICE_ID_1).addTestDevice(ShareIntentHelper.TEST_DEVICE_ID_2).addTestDevice(ShareIntentHelper.TEST_DEVICE_ID_3).build());
        if (this.adContainer != null) {
            this.adContainer.removeAllViews();
            this.adContainer.addView(this.googleBannerView);
            // A container left INVISIBLE by hideAds(false) stays invisible.
            if (this.adContainer.getVisibility() == View.GONE) {
                this.adContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Mirrors loadGoogleBannerAd for Facebook and shares its canFallBack rule.
     */
    public final void loadFacebookBannerAd(final boolean canFallBack) {
        Log.e(this.logTag, "loadFacebookBannerAdd Call");
        this.bannerLoaded = false;
        this.canFallBack = canFallBack;
        if (this.adContainer == null) {
            this.adContainer = this.findViewById(R.id.adLayout);
            try {
                final boolean isLollipop = Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP;
                final boolean isNexus = Build.MODEL.toLowerCase().contains("nexus");
                if (isLollipop || isNexus) {
                    this.adContainer.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // On tablets, per the is_tablet resource, the banner is 90 high either way. Phones get
        // BANNER_320_50 when fallback is armed and BANNER_HEIGHT_50 when this call is the
        // fallback.
        boolean isTablet = this.getResources().getBoolean(R.bool.is_tablet);
        Log.e("LocalBaseActivity", "isRetry: " + canFallBack);
        if (canFallBack) {
            this.facebookBannerView = new com.facebook.ads.AdView(this, "YOUR_FACEBOOK_BANNER_PLACEMENT_ID",
                    isTablet ? com.facebook.ads.AdSize.BANNER_HEIGHT_90 : com.facebook.ads.AdSize.BANNER_320_50);
        }
        else {
            this.facebookBannerView = new com.facebook.ads.AdView(this, "YOUR_FACEBOOK_BANNER_PLACEMENT_ID",
                    isTablet ? com.facebook.ads.AdSize.BANNER_HEIGHT_90 : com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        }
        // Shares facebookAdListener, whose failure path loads Google with false when canFallBack
        // is set.
        this.facebookBannerView.setAdListener(this.facebookAdListener);
        this.facebookBannerView.loadAd();
        if (this.adContainer != null) {
            this.adContainer.removeAllViews();
            this.adContainer.addView(this.facebookBannerView);
            if (this.adContainer.getVisibility() == View.GONE) {
                this.adContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Called from onResume. Reads rotate_data and caches adContainer, then either schedules a
     * network check or tears the banners down.
     */
    public final void startBannerAds() {
        this.rotateAdEnabled = AppUtils.getBooleanPref(this, "rotate_data", false);
        if (this.adContainer == null) {
            this.adContainer = this.findViewById(R.id.adLayout);
            try {
                // Unlike the two banner loaders, this test applies the software layer on API 21
                // and every later version.
                final boolean isLollipopOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
                final boolean isNexus = Build.MODEL.toLowerCase().contains("nexus");
                if (isLollipopOrLater || isNexus) {
                    this.adContainer.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        try {
            // All four gates must pass. If any fails, destroyBannerAds empties the container and
            // cancels pending work.
            if (AppUtils.isAdEnabled(this) && !AppUtils.isAdFree(this) && !AppUtils.isProVersion(this) && AppUtils.isNetworkAvailable(this)) {
                // Removing before posting keeps at most one check pending, so repeated resumes
                // within 1.5 seconds schedule a single refresh.
                this.handler.removeCallbacks(this.networkCheckRunnable);
                this.handler.postDelayed(this.networkCheckRunnable, 1500L);
                return;
            }
            this.destroyBannerAds();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * While offline it returns without rescheduling, so nothing here retries the refresh.
     */
    protected final void refreshBannerAd() {
        if (!AppUtils.isNetworkAvailable(this)) {
            return;
        }
        // Cancels any queued retry so this call does not overlap one already waiting.
        this.handler.removeCallbacks(this.loadBannerRunnable);
        // With reload_ad_view set it delegates and skips both the AdManager gate and the rotation
        // timer.
        if (AppUtils.getBooleanPref(this, "reload_ad_view", false)) {
            this.refreshAdView();
            return;
        }
        // While AdManager disallows ads, the container is hidden and this method polls every 1500
        // ms through loadBannerRunnable. Polling stops once ads are allowed or the runnables are
        // cancelled.
        if (!AdManager.isAdAllowed(this)) {
            this.bannerLoaded = false;
            if (this.adContainer != null && this.adContainer.getVisibility() == View.VISIBLE) {
                this.adContainer.setVisibility(View.GONE);
            }
            AdManager.hideAdView(this);
            this.handler.postDelayed(this.loadBannerRunnable, 1500L);
            return;
        }
        this.refreshAdView();
        // Set as soon as the view is placed, not from a load callback, so rotateAd can act on this
        // path. The rotation runnable then runs 3000 ms later.
        this.bannerLoaded = true;
        this.handler.removeCallbacks(this.rotateAdRunnable);
        this.handler.postDelayed(this.rotateAdRunnable, 3000L);
    }

    /**
     * Public trigger for one hide-and-show cycle of the banner. It does nothing until a container
     * exists and bannerLoaded is true. It then acts only if AppUtils.canShowRotateAd allows it
     * after resetRotateAd.
     */
    public final void rotateAd() {
        try {
            Log.e(this.logTag, "rotateAd Call");
            if (this.adContainer != null && this.bannerLoaded) {
                Log.e(this.logTag, "rotateAd Call with add loaded");
                AppUtils.resetRotateAd(this);
                if (AppUtils.canShowRotateAd(this)) {
                    this.rotateAdEnabled = AppUtils.getBooleanPref(this, "rotate_data", false);
                    Log.e(this.logTag, "canShowRotateAd Now");
                    // Forcing false makes the next run start with the hide step. Removing first
                    // keeps a single chain of the runnable.
                    this.bannerShown = false;
                    this.handler.removeCallbacks(this.rotateAdRunnable);
                    this.handler.post(this.rotateAdRunnable);
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Stops all scheduled banner work. Only when reload_ad_view is off does it empty the
     * container: gone=true collapses it with GONE, while false uses INVISIBLE, which keeps its
     * space in the layout.
     */
    public final void hideAds(final boolean gone) {
        try {
            this.handler.removeCallbacks(this.networkCheckRunnable);
            this.handler.removeCallbacks(this.loadBannerRunnable);
            this.handler.removeCallbacks(this.rotateAdRunnable);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            if (!AppUtils.getBooleanPref(this, "reload_ad_view", false) && this.adContainer != null) {
                this.adContainer.removeAllViews();
                if (gone) {
                    if (this.adContainer.getVisibility() == View.VISIBLE) {
                        this.adContainer.setVisibility(View.GONE);
                    }
                }
                else if (this.adContainer.getVisibility() == View.VISIBLE) {
                    this.adContainer.setVisibility(View.INVISIBLE);
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Full teardown for when ads must not show. It cancels the runnables, empties and collapses
     * the container, lets AdManager release its ads, and destroys the Google banner. An exception
     * in the inner block skips only that block's remaining steps.
     */
    public final void destroyBannerAds() {
        try {
            this.handler.removeCallbacks(this.networkCheckRunnable);
            this.handler.removeCallbacks(this.loadBannerRunnable);
            this.handler.removeCallbacks(this.rotateAdRunnable);
            if (this.adContainer != null) {
                this.adContainer.removeAllViews();
                if (this.adContainer.getVisibility() == View.VISIBLE) {
                    this.adContainer.setVisibility(View.GONE);
                }
            }
            try {
                if (AdManager.isAdEnabled(this) && AdManager.isAdAllowed(this)) {
                    AdManager.releaseAds(this);
                }
                this.bannerLoaded = false;
                if (this.googleBannerView != null) {
                    this.googleBannerView.destroy();
                    this.googleBannerView = null;
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Ads resume only when AdManager reports them enabled and allowed; startBannerAds and
     * showInterstitialIfNeeded then run after AdManager.resumeAds. The Google banner is resumed
     * regardless of those gates.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.e(this.logTag, "0");
        try {
            if ((AdManager.isAdEnabled(this)) && (AdManager.isAdAllowed(this))) {
                AdManager.resumeAds(this);
                Log.e(this.logTag, "1");
                this.startBannerAds();
                this.showInterstitialIfNeeded();
            }
            if (this.googleBannerView != null) {
                Log.e(this.logTag, "2");
                this.googleBannerView.resume();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        // Pauses the same pieces that onResume resumes, and does so before super.onPause.
        try {
            if ((AdManager.isAdEnabled(this)) && (AdManager.isAdAllowed(this))) {
                AdManager.pauseAds(this);
            }
            if (this.googleBannerView != null) {
                this.googleBannerView.pause();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        try {
            // The runnables are removed first, so none fires on the handler after the activity is
            // gone.
            this.handler.removeCallbacks(this.networkCheckRunnable);
            this.handler.removeCallbacks(this.loadBannerRunnable);
            this.handler.removeCallbacks(this.rotateAdRunnable);
            Log.e(this.logTag, "Desttoy");
            // A dialog still showing when the activity is destroyed would leak its window, so it
            // is dismissed here.
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
            if (this.googleBannerView != null) {
                this.googleBannerView.destroy();
                this.googleBannerView = null;
            }
            if (this.facebookBannerView != null) {
                this.facebookBannerView.destroy();
                this.facebookBannerView = null;
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        // Placed outside the try, so the Facebook interstitial is destroyed even if the cleanup
        // above throws.
        if (this.facebookInterstitialAd != null) {
            this.facebookInterstitialAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Called from onResume. The show_progress preference bypasses every gate here and goes
     * straight to loadInterstitialAd, which repeats its own checks. Otherwise an interstitial is
     * requested only when direct_position is 0; its default of 5 means none is requested on
     * resume.
     */
    public final void showInterstitialIfNeeded() {
        if (AppUtils.getBooleanPref(this, "show_progress", false)) {
            Log.e(this.logTag, "0Utils.getPref(getActivity(), Constant.SHOW_PROGRESS, false)---" + AppUtils.getBooleanPref(this, "show_progress", false));
            this.loadInterstitialAd();
            return;
        }
        if (AppUtils.isAdEnabled(this)) {
            if (!AppUtils.isAdFree(this) && !AppUtils.isProVersion(this) && AppUtils.isNetworkAvailable(this)) {
                if (AppUtils.getIntPref(this, "direct_position", 5) == 0) {
                    this.loadInterstitialAd();
                    return;
                }
            }
        }
    }

    /**
     * Starts intent for a result from the given activity, possibly behind the shared static
     * interstitial. It starts at once under show_progress, with ads disabled, ad-free, pro,
     * offline, or with direct_position 0. A null intent still runs the ad logic but starts
     * nothing. Exceptions are swallowed, so a failed start is only printed.
     */
    public final void startActivityWithAd(final Activity activity, final Intent intent, final int requestCode) {
        try {
            if (AppUtils.getBooleanPref(this, "show_progress", false)) {
                if (intent != null) {
                    activity.startActivityForResult(intent, requestCode);
                }
            } else if (AppUtils.isAdEnabled(this)) {
                if (AppUtils.isAdFree(this) || AppUtils.isProVersion(this) || !AppUtils.isNetworkAvailable(this)) {
                    if (intent != null) {
                        activity.startActivityForResult(intent, requestCode);
                    }
                } else if (AppUtils.getIntPref(this, "direct_position", 5) == 0) {
                    if (intent != null) {
                        activity.startActivityForResult(intent, requestCode);
                    }
                } else {
                    // The counter is bumped before shouldShowInterstitialNow is consulted.
                    AppUtils.incrementAdCounter(this);
                    if (AppUtils.shouldShowInterstitialNow(this)) {
                        // An ad is due but not ready: a load starts unless one is already in
                        // progress, and navigation does not wait for it.
                        if (LocalBaseActivity.googleInterstitial == null || !LocalBaseActivity.googleInterstitial.isLoaded()) {
                            if (LocalBaseActivity.googleInterstitial == null || !LocalBaseActivity.googleInterstitial.isLoading()) {
                                this.preloadGoogleInterstitialAd();
                            }
                            if (intent != null) {
                                activity.startActivityForResult(intent, requestCode);
                            }
                            return;
                        }
                        Log.e(this.logTag, "interstitialAd Already Loaded");
                        try {
                            ActivityHelper.trackAdEvent(this);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        // Marks the show, then moves navigation into onAdClosed of a new listener.
                        // That listener replaces the preload listener and requests the next ad
                        // when this one closes.
                        AppUtils.markInterstitialShown(this);
                        LocalBaseActivity.googleInterstitial.show();
                        LocalBaseActivity.googleInterstitial.setAdListener(new AdListener() {
                            @Override
                            public final void onAdClosed() {
                                super.onAdClosed();
                                LocalBaseActivity.this.preloadGoogleInterstitialAd();
                                if (intent != null) {
                                    activity.startActivityForResult(intent, requestCode);
                                }
                            }
                        });
                        return;
                    }
                    // Not due: keeps a request in flight by preloading when the shared ad is
                    // missing, or is present but neither loaded nor loading.
                    if (LocalBaseActivity.googleInterstitial != null && !LocalBaseActivity.googleInterstitial.isLoaded() && !LocalBaseActivity.googleInterstitial.isLoading()) {
                        this.preloadGoogleInterstitialAd();
                    } else if (LocalBaseActivity.googleInterstitial == null) {
                        this.preloadGoogleInterstitialAd();
                    }
                    if (intent != null) {
                        activity.startActivityForResult(intent, requestCode);
                    }
                }
            } else if (intent != null) {
                activity.startActivityForResult(intent, requestCode);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Each call replaces the static interstitial with a new instance built on this activity and
     * starts loading it, dropping the previous instance. Only a load failure clears it.
     */
    final void preloadGoogleInterstitialAd() {
        Log.e(this.logTag, "preloadGoogleInterstitialAd  Call");
        (LocalBaseActivity.googleInterstitial = new InterstitialAd(this)).setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
        LocalBaseActivity.googleInterstitial.setAdListener(new AdListener() {
            @Override
            public final void onAdLoaded() {
                super.onAdLoaded();
                try {
                    Log.e(LocalBaseActivity.this.logTag, "preloadGoogleInterstitialAd New onAdLoaded");
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public final void onAdOpened() {
                super.onAdOpened();
                try {
                    ActivityHelper.trackAdEvent(LocalBaseActivity.this);
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public final void onAdFailedToLoad(final int errorCode) {
                super.onAdFailedToLoad(errorCode);
                try {
                    ActivityHelper.trackAdEvent(LocalBaseActivity.this);
                    // Setting it to null lets the next startActivityWithAd call see no ad and
                    // request again.
                    LocalBaseActivity.googleInterstitial = null;
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        Log.e(this.logTag, "preloadGoogleInterstitialAd  New Request");
        LocalBaseActivity.googleInterstitial.loadAd(new AdRequest.Builder().addTestDevice(ShareIntentHelper.TEST_DEVICE_ID_1).addTestDevice(ShareIntentHelper.TEST_DEVICE_ID_2).addTestDevice(ShareIntentHelper.TEST_DEVICE_ID_3).build());
    }

    /**
     * Interstitial path for resume. After the gates, prepareInterstitial and
     * resetInterstitialCounter run before shouldShowInterstitial decides. getRandomAdNetwork then
     * picks the network: 1 goes to showGoogleInterstitial, 2 to Facebook, and any other value
     * shows nothing.
     */
    public final void loadInterstitialAd() {
        try {
            if (AppUtils.isAdEnabled(this)) {
                if (!AppUtils.isAdFree(this) && !AppUtils.isProVersion(this) && AppUtils.isNetworkAvailable(this)) {
                    AppUtils.prepareInterstitial(this);
                    AppUtils.resetInterstitialCounter(this);
                    if (AppUtils.shouldShowInterstitial(this)) {
                        try {
                            Log.e(this.logTag, "***loadInterstitialAd");
                            if (AppUtils.isNetworkAvailable(this)) {
                                Log.e(this.logTag, "*** getRandomAd **" + AppUtils.getRandomAdNetwork(this.getApplicationContext()));
                                if (AppUtils.getRandomAdNetwork(this.getApplicationContext()) == 1) {
                                    Log.e(this.logTag, "***if Google loadInterstitialAd");
                                    this.showGoogleInterstitial();
                                }
                                else if (AppUtils.getRandomAdNetwork(this.getApplicationContext()) == 2) {
                                    Log.e(this.logTag, "***elseif Facebook loadInterstitialAd");
                                    // A Facebook ad loaded earlier is shown directly. Otherwise a
                                    // progress dialog opens and a new ad is loaded;
                                    // FacebookInterstitialListener shows it on load and closes the
                                    // dialog on dismissal or error.
                                    if (this.facebookInterstitialAd != null && this.facebookInterstitialAd.isAdLoaded()) {
                                        Log.e(this.logTag, "*** IN FB interstitialAd Loaded");
                                        try {
                                            ActivityHelper.trackAdEvent(this);
                                        }
                                        catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                        this.facebookInterstitialAd.show();
                                    }
                                    else {
                                        Log.e(this.logTag, "*** OUT interstitialAd Load");
                                        this.showProgressDialog(true);
                                        this.facebookInterstitialAd = new com.facebook.ads.InterstitialAd(this, "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID");
                                        this.facebookInterstitialAd.setAdListener(new FacebookInterstitialListener(this));
                                        this.facebookInterstitialAd.loadAd();
                                    }
                                }
                            }
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows a wait dialog only while show_progress is set, reusing any existing one. Hiding
     * dismisses it and drops the reference, so the next show builds a new one with the current
     * rotate_data cancel setting.
     */
    void showProgressDialog(final boolean show) {
        if (show) {
            try {
                if (AppUtils.getBooleanPref(this, "show_progress", false)) {
                    if (this.progressDialog == null) {
                        (this.progressDialog = new ProgressDialog(AppUtils.getDialogContext(this))).setMessage(this.getString(R.string.please_wait));
                        this.progressDialog.setTitle("");
                        this.progressDialog.setIndeterminate(true);
                        // Under rotate_data the dialog is not cancelable, so the back key cannot
                        // close it while an ad loads.
                        if (AppUtils.getBooleanPref(this, "rotate_data", false)) {
                            this.progressDialog.setCancelable(false);
                        }
                        else {
                            this.progressDialog.setCancelable(true);
                        }
                    }
                    this.progressDialog.show();
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        else {
            try {
                // The reference is cleared only if the dialog was showing; one hidden by other
                // means is kept and reused.
                if (this.progressDialog != null && this.progressDialog.isShowing()) {
                    this.progressDialog.dismiss();
                    this.progressDialog = null;
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Uses the per-instance googleInterstitialAd. A loaded one is shown at once. Otherwise a new
     * one is created behind the progress dialog, and its listener closes the dialog on load, open
     * or failure and shows the ad as soon as it loads.
     */
    protected final void showGoogleInterstitial() {
        if (this.googleInterstitialAd != null && this.googleInterstitialAd.isLoaded()) {
            Log.e(this.logTag, "interstitialAd Loaded");
            try {
                ActivityHelper.trackAdEvent(this);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            this.googleInterstitialAd.show();
        }
        else {
            Log.e(this.logTag, "interstitialAd Load");
            this.showProgressDialog(true);
            (this.googleInterstitialAd = new InterstitialAd(this)).setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
            this.googleInterstitialAd.loadAd(new AdRequest.Builder().addTestDevice(ShareIntentHelper.TEST_DEVICE_ID_1).addTestDevice(ShareIntentHelper.TEST_DEVICE_ID_2).addTestDevice(ShareIntentHelper.TEST_DEVICE_ID_3).build());
            this.googleInterstitialAd.setAdListener(new AdListener() {
                @Override
                public final void onAdLoaded() {
                    super.onAdLoaded();
                    try {
                        LocalBaseActivity.this.showProgressDialog(false);
                        if (LocalBaseActivity.this.googleInterstitialAd.isLoaded()) {
                            try {
                                ActivityHelper.trackAdEvent(LocalBaseActivity.this);
                            }
                            catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            LocalBaseActivity.this.googleInterstitialAd.show();
                        }
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public final void onAdOpened() {
                    super.onAdOpened();
                    try {
                        LocalBaseActivity.this.showProgressDialog(false);
                        ActivityHelper.trackAdEvent(LocalBaseActivity.this);
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public final void onAdFailedToLoad(final int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    try {
                        LocalBaseActivity.this.showProgressDialog(false);
                        ActivityHelper.trackAdEvent(LocalBaseActivity.this);
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * If the system wants a rationale for write access, only write is requested; likewise for
     * read. If neither applies, the first call ever requests both and persists that it did. Later
     * calls, which also cover the "don't ask again" state, show an in-app dialog whose Allow
     * handler, AppDetailsClickListener, opens this app's system settings.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public final void requestStoragePermission(final int requestCode) {
        // Defaults to true, so an install that never stored the flag first gets the system prompt
        // for both permissions.
        final boolean firstTimePermission = AppUtils.getBooleanPref(this, "firstTimePermission", true);
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
        } else {
            if (firstTimePermission) {
                // The flag is written before the request, so even a dismissed prompt counts as the
                // first time.
                AppUtils.putBooleanPref(this, "firstTimePermission", false);
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
                return;
            }
            try {
                // Closes any earlier dialog held by dialogManager before its alertDialog field is
                // replaced.
                dialogManager.dismissDialog();
                AlertDialog.Builder builder = new AlertDialog.Builder(AppUtils.getDialogContext(this));
                // The message string takes the app name as its format argument.
                builder.setMessage(String.format(this.getString(R.string.allow_permission_read_write), this.getString(R.string.app_name)));
                builder.setCancelable(false);
                builder.setPositiveButton(R.string.btn_allow, new AppDetailsClickListener(dialogManager, this));
                builder.setNegativeButton(R.string.btn_deny, new DismissClickListener(dialogManager));
                dialogManager.alertDialog = builder.create();
                dialogManager.alertDialog.show();
                // Buttons are colored after show() because getButton returns null before the
                // dialog is shown. An unparsable theme color throws here, and the dialog stays up
                // with default colors.
                int themeColor = Color.parseColor(AppUtils.getStringPref(this, "APP_COLOR_THEME", "#50B6FF"));
                dialogManager.alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(themeColor);
                dialogManager.alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(themeColor);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * From API 23 on, both write and read must be granted; if either is missing, the result is
     * false.
     */
    public final boolean hasStoragePermission() {
        // Below API 23 permissions are granted at install.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Shows or hides a ProgressView that is created on first use and reused after that. The theme
     * color is parsed from APP_COLOR_THEME on each show, so a changed preference applies next
     * time; a bad color string throws before show and is reported.
     */
    public void toggleProgressView(final boolean show) {
        if (show) {
            try {
                if (this.progressView == null) {
                    this.progressView = new ProgressView(this);
                }
                final int themeColor = Color.parseColor(AppUtils.getStringPref(this, "APP_COLOR_THEME", "#50B6FF"));
                this.progressView.setColor(themeColor);
                this.progressView.show();
            }
            catch (Exception ex) {
                // A failure is sent to ErrorReporter. If that throws, the second exception is
                // reported once more, and a throw from that call leaves this method.
                try {
                    ErrorReporter.report(this, this.logTag, ex);
                }
                catch (Exception ex2) {
                    ErrorReporter.report(this, this.logTag, ex2);
                }
            }
        }
        else {
            try {
                if (this.progressView != null) {
                    this.progressView.hide();
                }
            }
            catch (Exception ex) {
                try {
                    ErrorReporter.report(this, this.logTag, ex);
                }
                catch (Exception ex2) {
                    ErrorReporter.report(this, this.logTag, ex2);
                }
            }
        }
    }
}
