/*
 * Application object that holds state for the app process: one banner AdView with its load flag,
 * the current image list and a reusable toast. onCreate sets up multidex and the AppUtils helpers,
 * stores a user-agent string in preferences, and configures the universal image loader with a
 * memory cache and an unlimited disk cache. loadAd builds a fresh banner, and its listener updates
 * adLoaded and calls ActivityHelper.notifyAdStatus. getAdView hands out the existing banner,
 * detached from any old parent, or starts a new load when there is none.
 */
package com.pelvavex.photosuit;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.objects.ImageData;
import com.android.utils.AppUtils;
import com.android.utils.ShareIntentHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.pelvavex.photosuit.helper.ActivityHelper;

import java.io.File;
import java.util.ArrayList;

public class MyApplication extends MultiDexApplication {
    /**
     * One banner instance that every getAdView call reuses; it is replaced each time loadAd runs.
     */
    public AdView adView;
    /**
     * True only after onAdLoaded; it is reset to false when a new load starts or a load fails.
     */
    public boolean adLoaded;
    public int adCounter = 0;
    public ArrayList<ImageData> imageList;
    /**
     * Simple name of the runtime class, used as the log tag here and, through this field, by other
     * classes.
     */
    public String logTag = getClass().getSimpleName();
    /**
     * Created once in onCreate with empty text.
     */
    Toast toast;

    public MyApplication() {
        this.adLoaded = false;
        // setImageList refills this same list object instead of replacing it.
        this.imageList = new ArrayList<>();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        AppUtils.init(getApplicationContext());
        try {
            // The suffix has the form "(versionCode;versionName)", read from this package's own
            // PackageInfo. It is appended to the system http.agent value and stored as
            // "User_Agent".
            String versionSuffix = "(" + getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionCode + ";" + getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionName + ")";
            String userAgent = System.getProperty("http.agent") + versionSuffix;
            AppUtils.putStringPref(getApplicationContext(), "User_Agent", userAgent);
            Log.e("onCreate","http.agent:"+AppUtils.getStringPref(getApplicationContext(),"User_Agent",""));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Image loader setup: display options, memory cache and a disk cache in the cache directory.
        try {
            // The true argument prefers external storage for the cache directory.
            File cacheDir = StorageUtils.getCacheDirectory(getApplicationContext(), true);
            Log.e(logTag, "cacheDir:" + cacheDir.getAbsolutePath());
            DisplayImageOptions displayOptions;
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            // By default, each image shown is cached in memory and on disk, follows its EXIF
            // orientation, decodes to ARGB_8888 and is scaled down exactly to the target size.
            builder.cacheInMemory(true);
            builder.considerExifParams(true);
            builder.cacheOnDisk(true);
            Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
            if (bitmapConfig == null) {
                throw new IllegalArgumentException("bitmapConfig can't be null");
            }
            builder.bitmapConfig(bitmapConfig);
            builder.imageScaleType(ImageScaleType.EXACTLY);
            displayOptions = builder.build();
            ImageLoaderConfiguration.Builder configBuilder;
            ImageLoaderConfiguration config;
            configBuilder = new ImageLoaderConfiguration.Builder(getApplicationContext());
            configBuilder.threadPriority(ImageLoaderConfiguration.Builder.DEFAULT_THREAD_PRIORITY);
            configBuilder.denyCacheImageMultipleSizesInMemory();
            // WeakMemoryCache holds bitmaps through weak references, so garbage collection may
            // drop them; the disk cache has no size limit.
            configBuilder.memoryCache(new WeakMemoryCache());
            configBuilder.diskCache(new UnlimitedDiskCache(cacheDir));
            configBuilder.defaultDisplayImageOptions(displayOptions);
            // build() fills every part not set above with its default (executors, file names,
            // downloader, decoder) and wraps the memory cache so one size per image is kept.
            // Any exception in this setup is only printed, so the app still starts even if the
            // configuration is never handed over.
            config = configBuilder.build();
            ImageLoader.getInstance().init(config);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Kept in a field so the same instance can be shown again with new text.
        toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
    }

    /**
     * Copies the given items into imageList. With more than one item, one is picked at an index
     * from AppUtils.randomBetween over 0 to size - 1, turned into JSON by Gson and saved as
     * "APP_NOTIFY_DATA". With zero or one item, that preference is left unchanged.
     */
    public final void setImageList(ArrayList<ImageData> imageList) {
        this.imageList.clear();
        this.imageList.addAll(imageList);
        try {
            if (imageList.size() > 1) {
                ImageData randomImage = imageList.get(AppUtils.randomBetween(0, imageList.size() - 1));
                String json = new Gson().toJson(randomImage);
                Log.e(logTag, "Category::" + json);
                AppUtils.putStringPref(getApplicationContext(), "APP_NOTIFY_DATA", json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call replaces adView with a new, not yet loaded banner and resets adLoaded, so a caller
     * still holding the old view keeps a separate instance. The listener is attached after loadAd
     * is called, and the request registers three test device ids.
     */
    public final void loadAd(final Context context) {
        try {
            this.adLoaded = false;
            this.adView = new AdView(context);
            this.adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            this.adView.setAdSize(AdSize.SMART_BANNER);
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice(ShareIntentHelper.TEST_DEVICE_ID_1)
                    .addTestDevice(ShareIntentHelper.TEST_DEVICE_ID_2)
                    .addTestDevice(ShareIntentHelper.TEST_DEVICE_ID_3)
                    .build();
            this.adView.loadAd(adRequest);
            this.adView.setAdListener(new AdListener() {
                @Override
                public final void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    try {
                        adLoaded = false;
                        try {
                            if (adView != null)
                                adView.destroy();
                            AppUtils.putBooleanPref(context, "reload_ad_view", true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ActivityHelper.notifyAdStatus(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public final void onAdLoaded() {
                    super.onAdLoaded();
                    adLoaded = true;
                    ActivityHelper.notifyAdStatus(context);
                }

                @Override
                public final void onAdOpened() {
                    super.onAdOpened();
                    try {
                        ActivityHelper.notifyAdStatus(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public final void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public final void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An existing banner is first removed from its current parent, because a view that has a
     * parent cannot be added to another layout. With no banner yet, loadAd starts one and the new
     * view is returned before it has loaded; adLoaded shows whether it holds an ad.
     */
    public final AdView getAdView(Context context) {
        if (adView != null) {
            Log.e(logTag, "getAdView:!null");
            try {
                if (adView.getParent() != null)
                    ((ViewGroup) adView.getParent()).removeView(adView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.e(logTag, "getAdView:null");
            loadAd(context);
        }
        return adView;
    }
}
