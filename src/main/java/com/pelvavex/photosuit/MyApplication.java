package com.pelvavex.photosuit;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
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
import com.pelvavex.photosuit.dh.b;
import com.pelvavex.photosuit.dm.c;
import com.pelvavex.photosuit.dm.e;
import com.pelvavex.photosuit.dn.d;
import com.pelvavex.photosuit.dv.e$1;
import com.pelvavex.photosuit.dv.f;
import com.pelvavex.photosuit.helper.ActivityHelper;

import java.io.File;
import java.util.ArrayList;

/**
 * Holds the app-wide banner AdView, its loaded flag and the current image list, and configures the
 * image loader once at startup.
 */
public class MyApplication extends MultiDexApplication {
    public AdView adView;
    public boolean adLoaded;
    public int adCounter = 0;
    public ArrayList<ImageData> imageList;
    public String logTag = getClass().getSimpleName();
    Toast toast;

    public MyApplication() {
        this.adLoaded = false;
        this.imageList = new ArrayList<>();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        AppUtils.init(getApplicationContext());
        try {
            // Appends "(versionCode;versionName)" to the system http.agent, for example
            // "(12;1.4)". If the package lookup fails, "User_Agent" is not saved.
            String packageInfo = "(" + getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionCode + ";" + getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionName + ")";
            String userAgent = System.getProperty("http.agent") + packageInfo;
            AppUtils.savePref(getApplicationContext(), "User_Agent", userAgent);
            Log.e("onCreate","http.agent:"+AppUtils.getPref(getApplicationContext(),"User_Agent",""));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Image loader setup: display options, memory cache and a disk cache in the cache directory.
        try {
            File cacheDir = f.a(getApplicationContext(), true);
            Log.e(logTag, "cacheDir:" + cacheDir.getAbsolutePath());
            c aspectLockDownloader;
            c.a builder = new c.a();
            builder.h = true;
            builder.m = true;
            builder.i = true;
            Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
            if (bitmapConfig == null) {
                throw new IllegalArgumentException("bitmapConfig can't be null");
            }
            builder.k.inPreferredConfig = bitmapConfig;
            builder.j = d.e;
            aspectLockDownloader = builder.a();
            e.a builder3;
            e config;
            builder3 = new e.a(getApplicationContext());
            // These overlap checks only log a warning, and building continues either way.
            if (builder3.c != null || builder3.d != null) {
                com.pelvavex.photosuit.dv.d.c("threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
            }
            builder3.h = 3;
            builder3.i = true;
            com.pelvavex.photosuit.dl.c aspectLock2 = new com.pelvavex.photosuit.dl.c();
            if (builder3.k != 0) {
                com.pelvavex.photosuit.dv.d.c("memoryCache() and memoryCacheSize() calls overlap each other");
            }
            builder3.n = aspectLock2;
            b aspectLock8 = new b(cacheDir);
            if (builder3.l > 0 || builder3.m > 0) {
                com.pelvavex.photosuit.dv.d.c("diskCache(), diskCacheSize() and diskCacheFileCount calls overlap each other");
            }
            if (builder3.p != null) {
                com.pelvavex.photosuit.dv.d.c("diskCache() and diskCacheFileNameGenerator() calls overlap each other");
            }
            builder3.o = aspectLock8;
            builder3.s = aspectLockDownloader;
            // Each of the next blocks fills in a default only when that part is still null. For
            // the first two, a value that was already set sets a flag instead.
            if (builder3.c == null) {
                builder3.c = com.pelvavex.photosuit.dm.a.a(builder3.g_3, builder3.h, builder3.j);
            } else {
                builder3.e = true;
            }
            if (builder3.d == null) {
                builder3.d = com.pelvavex.photosuit.dm.a.a(builder3.g_3, builder3.h, builder3.j);
            } else {
                builder3.f = true;
            }
            if (builder3.o == null) {
                if (builder3.p == null) {
                    builder3.p = new com.pelvavex.photosuit.dj.b();
                }
                builder3.o = com.pelvavex.photosuit.dm.a.a(builder3.b, builder3.p, builder3.l, builder3.m);
            }
            if (builder3.n == null) {
                Context context = builder3.b;
                int memoryCacheSize = builder3.k;
                if (memoryCacheSize == 0) {
                    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                    int memoryClass = activityManager.getMemoryClass();
                    if (Build.VERSION.SDK_INT >= 11 && (context.getApplicationInfo().flags & 1048576) != 0) {
                        memoryClass = activityManager.getLargeMemoryClass();
                    }
                    memoryCacheSize = 1048576 * memoryClass / 8;
                }
                builder3.n = new com.pelvavex.photosuit.dl.b(memoryCacheSize);
            }
            // builder3.i is set true above, so the memory cache is always wrapped here.
            if (builder3.i) {
                builder3.n = new com.pelvavex.photosuit.dl.a(builder3.n, new e$1());
            }
            if (builder3.q == null) {
                Context context = builder3.b;
                builder3.q = new com.pelvavex.photosuit.dr.a(context);
            }
            if (builder3.r == null) {
                boolean lifo = builder3.t;
                builder3.r = new com.pelvavex.photosuit.dp.a(lifo);
            }
            if (builder3.s == null) {
                builder3.s = new c.a().a();
            }
            // Any exception in this setup is only printed, so the app still starts even if the
            // configuration is never handed over.
            config = new e(builder3, (byte) 0);
            com.pelvavex.photosuit.dm.d.a().a(config);
        } catch (Exception e) {
            e.printStackTrace();
        }
        toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
    }

    /**
     * Copies into the existing list so references to imageList stay valid. With more than one
     * image, a randomly picked entry is saved as JSON under "APP_NOTIFY_DATA"; with one or none,
     * nothing is saved.
     */
    public final void setImageList(ArrayList<ImageData> imageList) {
        this.imageList.clear();
        this.imageList.addAll(imageList);
        try {
            if (imageList.size() > 1) {
                ImageData items = imageList.get(AppUtils.randomBetween(0, imageList.size() - 1));
                String stringTypeAdapter1 = new Gson().toJson(items);
                Log.e(logTag, "Category::" + stringTypeAdapter1);
                AppUtils.savePref(getApplicationContext(), "APP_NOTIFY_DATA", stringTypeAdapter1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call replaces adView with a new view and resets adLoaded. The flag becomes true only in
     * onAdLoaded.
     */
    public final void loadAd(final Context context) {
        try {
            this.adLoaded = false;
            this.adView = new AdView(context);
            this.adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            this.adView.setAdSize(AdSize.SMART_BANNER);
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice(ShareIntentHelper.TEST_DEVICE_1)
                    .addTestDevice(ShareIntentHelper.TEST_DEVICE_2)
                    .addTestDevice(ShareIntentHelper.TEST_DEVICE_3)
                    .build();
            this.adView.loadAd(adRequest);
            this.adView.setAdListener(new AdListener() {
                // On failure the view is destroyed and "reload_ad_view" is saved as true before
                // listeners are notified.
                @Override
                public final void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    try {
                        adLoaded = false;
                        try {
                            if (adView != null)
                                adView.destroy();
                            AppUtils.savePref(context, "reload_ad_view", Boolean.valueOf(true));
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
                    // The flag is set before notifying so listeners read the new state.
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
     * A View can have only one parent, so the banner is detached from its old layout before being
     * returned for reuse. When no view exists, a new one is requested and returned at once, before
     * it has loaded. It can be null if creating it failed.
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
