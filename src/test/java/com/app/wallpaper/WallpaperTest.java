/*
 * Drives DashboardActivity and MyGalleryActivity under Robolectric with native graphics, against a
 * StandInServer that serves generated images from a temporary folder. setUp writes a JSON list of
 * three wallpapers and a thumbnail for each at the size ShareIntentHelper reports, plus full-size
 * images for the first two only. Each test opens the dashboard through the splash screen and tells
 * images apart by their centre pixel colour. saveFolder is set inside openDashboard, so tests read
 * it only after that call, and tearDown stops the server.
 */
package com.app.wallpaper;

import static com.pelvavex.photosuit.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ImperialMinds.Photo.to.Video.Maker.with.Songs.Movie.Maker.Photo.to.Video.Editor.R;
import com.android.utils.AppConstants;
import com.android.utils.AppUtils;
import com.android.utils.ShareIntentHelper;
import com.app.fragment.ImageDetailsFragmant;
import com.pelvavex.photosuit.AppTestSupport;
import com.pelvavex.photosuit.SplashActivity;
import com.pelvavex.photosuit.download.DownloadProgressDialog;
import com.pelvavex.photosuit.strings.EncodedStrings;
import com.pelvavex.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The wallpaper dashboard as the home screen's Idea opens it, against the stand-in server: the list, a
 * wallpaper's download and share, the downloads gallery and the server notices.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = WallpaperTest.ShadowWallpaperHints.class)
public class WallpaperTest {

    /**
     * Robolectric 4.18's own WallpaperManager shadow names a class of SDK 36, which SDK 35 lacks,
     * so WallpaperManager can't even load; this one answers the size hints DownloadImageTask reads.
     */
    @Implements(WallpaperManager.class)
    public static class ShadowWallpaperHints {
        @Implementation
        protected int getDesiredMinimumWidth() {
            return 0;
        }

        @Implementation
        protected int getDesiredMinimumHeight() {
            return 0;
        }
    }

    /** The token DownloadImageTask puts before a wallpaper's id and its ten random digits. */
    private static final String TOKEN = "CLnwMJRIQVa5zl5JTZVDr44eHQxxhT9tUVNfOGyX";
    /**
     * Each pair is an id and a file name. A download is saved as
     * Photo_Video_songs_<id>_<name>.jpg, as the tests expect.
     */
    private static final String[][] WALLPAPERS = {{"21", "sky"}, {"22", "leaf"}, {"23", "sun"}};
    /**
     * Opaque ARGB colours, one per wallpaper by the same index. Because each thumbnail has its own
     * colour, a view's centre pixel tells which image it shows.
     */
    private static final int[] THUMB = {0xFF3A7BD5, 0xFF2E9E4F, 0xFFF2A900};
    /** Full-size images on the server; the third wallpaper has none. */
    private static final int[] FULL = {0xFF1B3D6A, 0xFF174F27};

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    private StandInServer server;
    private File saveFolder;

    @Before
    public void setUp() throws IOException {
        // Sets the static AppConstants.basePath before the app reads it.
        AppTestSupport.appFolder();
        AppTestSupport.grantPermissions();
        File root = temp.getRoot();
        // Thumbnails are stored under the size the app asks for, at wallpapers/<id>/<size>.jpg.
        int size = ShareIntentHelper.getImageSize(AppTestSupport.app());
        StringBuilder list = new StringBuilder("[");
        for (int i = 0; i < WALLPAPERS.length; i++) {
            String id = WALLPAPERS[i][0];
            // Builds entries such as {"id":"21","file":"sky"}, with a comma before every entry
            // except the first.
            list.append(i > 0 ? "," : "").append("{\"id\":\"").append(id).append("\",\"file\":\"").append(WALLPAPERS[i][1]).append("\"}");
            AppTestSupport.writePng(new File(root, "wallpapers/" + id + "/" + size + ".jpg"), 60, 80, THUMB[i]);
            if (i < FULL.length) {
                // Only the first two wallpapers get a full-size file here. The download test's
                // request pattern expects ten digits at the position of the ten # characters.
                AppTestSupport.writePng(new File(root, "wallpapers/" + new String(EncodedStrings.urlPart) + "/" + TOKEN + id
                        + "##########/0x0/" + new String(EncodedStrings.segment) + "/wallpaper.jpg"), 90, 160, FULL[i]);
            }
        }
        // The closing bracket is appended only after the loop, once all entries are in.
        Files.write(new File(root, "wallpapers/list").toPath(), list.append("]").toString().getBytes(StandardCharsets.UTF_8));
        // Also stores the server's base URL in the app's server_url preference, so the app talks
        // to this server.
        server = AppTestSupport.startServer(root);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void dashboardListsServerWallpapersAndTapShowsThatPhoto() throws Exception {
        DashboardActivity dashboard = openDashboard();
        GridView grid = (GridView) dashboard.findViewById(R.id.grid_wallpapers);
        // The thumbnails load on the loader's threads, in any order.
        waitFor(() -> shownColor((ImageView) grid.getChildAt(0)) == THUMB[0]
                && shownColor((ImageView) grid.getChildAt(1)) == THUMB[1]
                && shownColor((ImageView) grid.getChildAt(2)) == THUMB[2]);

        // Position 1 is the second wallpaper, id 22.
        ImageDetailsFragmant details = openDetails(dashboard, 1);
        assertEquals("22", details.photo.id);
        // The details view is expected to show the thumbnail colour THUMB[1] here, not the
        // full-size image.
        waitFor(() -> shownColor((ImageView) details.getView().findViewById(R.id.imgFullPhoto)) == THUMB[1]);
        assertTrue(dashboard.showShareIcon);

        // Back removes the details fragment. Idling the main looper lets that pending transaction
        // run before the checks.
        dashboard.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(dashboard.getSupportFragmentManager().findFragmentByTag("ImageDetailsFragmant"));
        assertFalse(dashboard.showShareIcon);
    }

    @Test
    public void downloadSavesWallpaperAndShareSendsIt() throws Exception {
        DashboardActivity dashboard = openDashboard();
        // Starts the download of the first wallpaper, id 21.
        openDetails(dashboard, 0).getView().findViewById(R.id.btnDownload).performClick();
        DownloadProgressDialog progress = (DownloadProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals(dashboard.getString(R.string.Download_image), title(progress));
        File sky = new File(saveFolder, "Photo_Video_songs_21_sky.jpg");
        // The progress dialog closing marks the end of the download, so only then is the file
        // read.
        waitFor(() -> !progress.isShowing());
        // The saved file carries the full-size colour, not the thumbnail's, so it came from the
        // full-size path.
        assertEquals(FULL[0], decodedColor(sky));
        // The request must carry the id 21 followed by ten digits; either GET or POST is accepted.
        assertTrue(server.requests().stream().anyMatch(request -> request.matches(
                "(GET|POST) /wallpapers/urlPart/" + TOKEN + "21[0-9]{10}/0x0/segment/wallpaper.jpg")));
        // The dashboard hears of the download and has it scanned into the device's gallery.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(sky.getAbsolutePath()));

        // The toolbar's share icon shares the downloaded photo from its file.
        shadowOf(dashboard).clickMenuItem(R.id.ivShare);
        assertSharedFile(dashboard, sky);

        // A photo not on disk yet is downloaded first, then shared.
        dashboard.onBackPressed();
        openDetails(dashboard, 1);
        // Id 22 has no file on disk yet, so the share icon starts a download whose dialog carries
        // the sharing title.
        shadowOf(dashboard).clickMenuItem(R.id.ivShare);
        DownloadProgressDialog sharing = (DownloadProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals(dashboard.getString(R.string.Preparing_to_share), title(sharing));
        waitFor(() -> !sharing.isShowing());
        File leaf = new File(saveFolder, "Photo_Video_songs_22_leaf.jpg");
        assertEquals(FULL[1], decodedColor(leaf));
        assertSharedFile(dashboard, leaf);
    }

    @Test
    public void cancelledOrFailedDownloadLeavesNoFile() throws Exception {
        DashboardActivity dashboard = openDashboard();
        openDetails(dashboard, 0).getView().findViewById(R.id.btnDownload).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        File sky = new File(saveFolder, "Photo_Video_songs_21_sky.jpg");
        // The bytes are on disk, but the result has not reached the screen: cancel now.
        long end = System.currentTimeMillis() + 30000;
        // Polls the file directly instead of through waitFor. waitFor idles the main looper, which
        // would deliver the task's result before the cancel below.
        while (sky.length() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(5);
        }
        assertTrue(sky.length() > 0);
        // Cancelling after the bytes are written must still remove the file and show the failure
        // toast.
        progress.findViewById(R.id.txt_cancel).performClick();
        String failed = dashboard.getString(R.string.wallpaper_download_failed);
        waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(sky.exists());

        // The server has no full-size image of the third wallpaper.
        ShadowToast.reset();
        dashboard.onBackPressed();
        openDetails(dashboard, 2);
        shadowOf(dashboard).clickMenuItem(R.id.ivShare);
        waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        // The failed download of wallpaper 23 leaves no file, and the cancelled one left none
        // either, so the folder is empty.
        assertEquals(0, saveFolder.list().length);
        // No share chooser starts when the download behind a share fails.
        assertNull(shadowOf(dashboard).getNextStartedActivity());
    }

    @Test
    public void failedDownloadOfASavedPhotoKeepsItsFile() throws Exception {
        DashboardActivity dashboard = openDashboard();
        ImageDetailsFragmant details = openDetails(dashboard, 0);
        List<Runnable> held = new ArrayList<>();
        // Collects the download's work instead of running it, so the share can be clicked while
        // that download is still pending.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        details.getView().findViewById(R.id.btnDownload).performClick();
        // Shared before the download has written its file: a second download waits behind it.
        shadowOf(dashboard).clickMenuItem(R.id.ivShare);
        // From here on, new tasks run at once on the calling thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Runs the held first download on the test thread, which writes the file.
        held.get(0).run();
        File sky = new File(saveFolder, "Photo_Video_songs_21_sky.jpg");
        assertEquals(FULL[0], decodedColor(sky));

        // With the server down, the download started by the share fails. The file already saved
        // must survive that failure unchanged.
        server.stop();
        String failed = dashboard.getString(R.string.wallpaper_download_failed);
        waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(FULL[0], decodedColor(sky));
    }

    @Test
    public void aShownFragmentIsTheOneHiddenByTheNextSwitch() throws Exception {
        DashboardActivity dashboard = openDashboard();
        Fragment list = dashboard.getSupportFragmentManager().findFragmentByTag("DashBoardFragmant");
        openDetails(dashboard, 0);
        // Shows the list again. The next openDetails must hide this same fragment instance, which
        // the final assertion checks.
        dashboard.switchFragment(list, "DashBoardFragmant");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(list.isHidden());
        openDetails(dashboard, 1);
        assertTrue(list.isHidden());
    }

    @Test
    public void galleryPagesDownloadsAndViewsThemFullSize() throws Exception {
        // Eight downloads are more than the six slots of one page, so there is a second page.
        int[] colors = new int[8];
        MyGalleryActivity gallery = openGallery(colors);
        ImageView[] slots = slots(gallery);
        // Slot 5 is the last of the first page. Slots run newest first, and colors[0] is the
        // newest.
        waitFor(() -> shownColor(slots[5]) == colors[5]);
        assertEquals(colors[0], shownColor(slots[0]));

        // The next page shows downloads 6 and 7 in the first two slots and leaves slot 2 without a
        // tag.
        gallery.findViewById(R.id.frm_next).performClick();
        waitFor(() -> shownColor(slots[1]) == colors[7]);
        assertEquals(colors[6], shownColor(slots[0]));
        assertNull(slots[2].getTag());
        gallery.findViewById(R.id.frm_previous).performClick();
        waitFor(() -> shownColor(slots[1]) == colors[1]);

        // Tapping the second slot opens the viewer at the second of eight, so it reads 2 / 8.
        slots[1].performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment viewer = gallery.getSupportFragmentManager().findFragmentByTag("ImageViewsFragmant");
        waitFor(() -> shownColor((ImageView) viewer.getView().findViewById(R.id.imgFullPhoto)) == colors[1]);
        assertEquals("2 / 8", ((TextView) viewer.getView().findViewById(R.id.txt_page)).getText().toString());
        viewer.getView().findViewById(R.id.frm_next).performClick();
        waitFor(() -> shownColor((ImageView) viewer.getView().findViewById(R.id.imgFullPhoto)) == colors[2]);
        assertEquals("3 / 8", ((TextView) viewer.getView().findViewById(R.id.txt_page)).getText().toString());

        // Back removes the viewer and shows the download list fragment again.
        gallery.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(gallery.getSupportFragmentManager().findFragmentByTag("ImageViewsFragmant"));
        assertFalse(gallery.getSupportFragmentManager().findFragmentByTag("DownLoadFragmant").isHidden());

        // Offline, a page move offers the settings dialog and the page stays.
        ConnectivityManager connectivity = (ConnectivityManager) gallery.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the gallery treats itself as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        gallery.findViewById(R.id.frm_next).performClick();
        assertEquals(gallery.getString(R.string.connection_not_available),
                message(ShadowDialog.getLatestDialog()));
        // The page did not move, so slot 0 still shows the newest download.
        assertEquals(colors[0], shownColor(slots[0]));
        ShadowDialog.getLatestDialog().dismiss();

        // With no viewer open, back finishes the gallery with RESULT_CANCELED.
        gallery.onBackPressed();
        assertTrue(gallery.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(gallery).getResultCode());
    }

    @Test
    public void galleryTapWhileViewingReplacesTheViewer() throws Exception {
        // Three downloads fit on a single page.
        int[] colors = new int[3];
        MyGalleryActivity gallery = openGallery(colors);
        ImageView[] slots = slots(gallery);
        waitFor(() -> shownColor(slots[2]) == colors[2]);
        slots[0].performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The list's third picture while the first one is on view: the viewer shows the third.
        slots[2].performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment viewer = gallery.getSupportFragmentManager().findFragmentByTag("ImageViewsFragmant");
        waitFor(() -> shownColor((ImageView) viewer.getView().findViewById(R.id.imgFullPhoto)) == colors[2]);
        // The second tap replaces the viewer instead of stacking a new one. One back-stack entry
        // remains, so a single back closes it.
        assertEquals(1, gallery.getSupportFragmentManager().getBackStackEntryCount());

        gallery.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(gallery.getSupportFragmentManager().findFragmentByTag("ImageViewsFragmant"));
    }

    @Test
    public void serverNoticesReachTheDashboard() throws Exception {
        DashboardActivity dashboard = openDashboard();
        // A version code one above the installed one is enough to trigger the update offer.
        int newer = AppUtils.getVersionCode(dashboard) + 1;
        // Status 1 with disabled_ad 1 sets the ad flag and keeps the service running, and
        // update_app with a newer version shows the update dialog.
        relay(dashboard, "{\"statuscode\":1,\"disabled_ad\":1,\"meta_values\":{\"update_app\":1,"
                + "\"current_version_code\":" + newer + ",\"update_url\":\"\"}}");
        assertTrue(AppUtils.getBooleanPref(dashboard, AppConstants.IS_AD_VIEW_DISABLED, false));
        // The default here is true, so reading false proves the app wrote the value. The defaults
        // of false at 464 and 470 work the same way the other way round.
        assertFalse(AppUtils.getBooleanPref(dashboard, AppConstants.IS_SERVICE_STOPPED, true));
        assertEquals(dashboard.getString(R.string.app_update_msg),
                message(ShadowDialog.getLatestDialog()));

        // Status 3 marks the service as stopped and shows a notice whose positive button finishes
        // the dashboard.
        relay(dashboard, "{\"statuscode\":3}");
        assertTrue(AppUtils.getBooleanPref(dashboard, AppConstants.IS_SERVICE_STOPPED, false));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals(dashboard.getString(R.string.no_service_available), message(notice));
        ((android.support.v7.app.AlertDialog) notice).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dashboard.isFinishing());
    }

    /** With storage granted, a tap on the home screen's Idea starts the dashboard. */
    private DashboardActivity openDashboard() throws InterruptedException {
        // setup() takes the splash screen through create, start and resume, so its views can be
        // clicked.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Made after the splash screen's start: its clean-up deletes empty folders of the app folder
        // and drops their gallery entries, which Robolectric's media provider refuses with an error.
        saveFolder = new File(AppUtils.getSaveDirectory(AppTestSupport.app(), false));
        splash.findViewById(R.id.menu_idea).performClick();
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), started.getComponent().getClassName());
        // The idea button starts the dashboard with no extras.
        assertNull(started.getExtras());
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, started).setup().get();
        GridView grid = (GridView) dashboard.findViewById(R.id.grid_wallpapers);
        // The grid is filled once the list arrives from the server, with one child per wallpaper.
        waitFor(() -> grid.getChildCount() == WALLPAPERS.length);
        return dashboard;
    }

    /**
     * Passes the position as the item id too, and waits because the fragment transaction commits
     * later on the main looper.
     */
    private static ImageDetailsFragmant openDetails(DashboardActivity dashboard, int position) throws InterruptedException {
        GridView grid = (GridView) dashboard.findViewById(R.id.grid_wallpapers);
        grid.performItemClick(grid.getChildAt(position), position, position);
        waitFor(() -> dashboard.getSupportFragmentManager().findFragmentByTag("ImageDetailsFragmant") != null);
        return (ImageDetailsFragmant) dashboard.getSupportFragmentManager().findFragmentByTag("ImageDetailsFragmant");
    }

    /** With downloads in the save folder, the dashboard's downloads icon opens the gallery. */
    private MyGalleryActivity openGallery(int[] colors) throws Exception {
        DashboardActivity dashboard = openDashboard();
        writeDownloads(colors);
        // With no details open, the same ivShare menu item that shares a photo in the details view
        // opens the gallery here.
        shadowOf(dashboard).clickMenuItem(R.id.ivShare);
        Intent started = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(MyGalleryActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(MyGalleryActivity.class, started).setup().get();
    }

    /** Downloaded wallpapers in the save folder, newest first, one of each colour filled in. */
    private void writeDownloads(int[] colors) throws IOException {
        long now = System.currentTimeMillis();
        for (int i = 0; i < colors.length; i++) {
            // Red rises by 30 per file while green and blue stay 0x80 and 0x40. For example, i = 2
            // gives 0xFF3C8040, and for the eight files used red peaks at 210, below 256.
            colors[i] = 0xFF000000 | (30 * i) << 16 | 0x8040;
            // Ids start at 40, so these files never clash with the server wallpapers 21 to 23.
            File file = AppTestSupport.writePng(new File(saveFolder, "Photo_Video_songs_" + (40 + i) + "_pic.jpg"), 40, 60, colors[i]);
            // Each file is one minute older than the one before, so file 0 is the newest and the
            // gallery's order follows colors.
            file.setLastModified(now - 60000L * i);
        }
    }

    private static ImageView[] slots(FragmentActivity gallery) {
        // The six slots of one gallery page, in display order.
        int[] ids = {R.id.image01, R.id.image02, R.id.image03, R.id.image04, R.id.image05, R.id.image06};
        ImageView[] slots = new ImageView[ids.length];
        for (int i = 0; i < ids.length; i++) {
            slots[i] = (ImageView) gallery.findViewById(ids[i]);
        }
        return slots;
    }

    /** The config response as SplashActivity relays it. */
    private static void relay(Activity activity, String json) {
        // Both the action and the extra key take the package name as their prefix.
        Intent intent = new Intent(activity.getPackageName() + ".UPDATE_ACTION");
        intent.putExtra(activity.getPackageName() + ".SPLASH_DATA", json);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        // Local broadcasts are delivered through the main looper, so it is idled before the caller
        // checks the effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertSharedFile(Activity activity, File file) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Only the end of the path is compared, so the check holds whatever folder or prefix the
        // URI carries before the file name.
        assertTrue(stream.getPath().endsWith("/" + file.getName()));
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static String title(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.txt_roung_pg_title)).getText().toString();
    }

    /**
     * Returns 0 while no bitmap is shown. Every compared colour is opaque and so never 0, which
     * keeps waitFor polling until the image arrives.
     */
    private static int shownColor(ImageView view) {
        Drawable drawable = view.getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // Reads the centre pixel, away from any edge effects of scaling.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static int decodedColor(File file) throws IOException {
        byte[] data = Files.readAllBytes(file.toPath());
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

}
