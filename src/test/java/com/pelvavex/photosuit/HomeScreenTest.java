/*
 * Exercises SplashActivity, the launcher screen, under Robolectric with a local StandInServer in
 * place of the config backend. serve() writes the config answer into a fresh server root as
 * "encodedPath", launch() starts the screen as the launcher does, and answerConfig() advances the
 * main looper to the request and waits for it to finish. Assertions then read the stored prefs,
 * the latest dialog and the intents started. Each test leaves the server stopped through tearDown,
 * which serve also calls before starting a new one. Tests that never call serve run with no
 * server.
 */
package com.pelvavex.photosuit;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ImperialMinds.Photo.to.Video.Maker.with.Songs.Movie.Maker.Photo.to.Video.Editor.R;
import com.android.utils.AppConstants;
import com.android.utils.AppUtils;
import com.app.wallpaper.DashboardActivity;
import com.pelvavex.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's jobs, each started from the launcher: the config request and its answers from
 * the stand-in server, the more-apps tiles, the rate prompt, the header actions, the privacy
 * policy and exit; then the rules they rest on and the permission and temp-file mends.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * Each serve() call takes a new folder from here, so answers from earlier serves in the same
     * test are not reused.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Root of the current server. Tests write extra files, such as tile images, into it after
     * serve().
     */
    private File serverRoot;
    private StandInServer server;

    /**
     * Called for its effect of preparing the app folder before each launch; the folder itself is
     * not needed here.
     */
    @Before
    public void setUp() {
        AppTestSupport.appFolder();
    }

    @After
    public void tearDown() {
        // Also called from serve and directly by a test, so a null server and a repeated call must
        // both be harmless.
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    // ---------------------------------------------------------------------------------- jobs

    @Test
    public void configAnswerWritesItsSettingsAndForcedUpdateFinishesOnUpdate() throws Exception {
        // status 1, update_app 2 and version code 2 form an answer that asks for a forced update.
        serve(config(1, 2, 2, ""));
        SplashActivity home = launch();

        answerConfig();

        // The config request is a POST to "/encodedPath", and the server answers it with the file
        // of that name.
        assertTrue(server.requests().contains("POST /encodedPath"));
        Context app = AppTestSupport.app();
        // Each value here comes from meta_values in config(). The position values are sent as
        // strings but stored as ints, and rotate_data 1 is stored as false.
        assertEquals(70, AppUtils.getIntPref(app, "google_ad_ratio", 0));
        assertEquals(30, AppUtils.getIntPref(app, "facebook_ad_ratio", 0));
        assertEquals(9, AppUtils.getIntPref(app, "rate_us_count", 0));
        assertEquals(4, AppUtils.getIntPref(app, "interstitial_position", 0));
        assertEquals(6, AppUtils.getIntPref(app, "direct_position", 0));
        assertEquals(2, AppUtils.getIntPref(app, "rotate_position", 0));
        assertEquals(3, AppUtils.getIntPref(app, "show_ad_after_days", 0));
        assertFalse(AppUtils.getBooleanPref(app, "rotate_data", true));
        assertTrue(AppUtils.getBooleanPref(app, AppConstants.IS_AD_VIEW_DISABLED, false));
        assertFalse(AppUtils.getBooleanPref(app, AppConstants.IS_SERVICE_STOPPED, true));
        // The whole answer is stored as updateappdata, and a later launch reads it back.
        assertTrue(AppUtils.getStringPref(app, "updateappdata", "").contains("\"update_app\":2"));
        assertFalse(AppUtils.getStringPref(app, "LAST_META_DATE", "").isEmpty());

        AlertDialog update = latestDialog();
        assertEquals(app.getString(R.string.app_update_msg), message(update));
        // With update_app 2, the positive button opens update_url and finishes the screen.
        press(update, DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult page = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_VIEW, page.intent.getAction());
        // The test expects update_url's "${server}" to reach the app as the server's base URL.
        assertEquals(server.baseUrl() + "update", page.intent.getDataString());
        assertTrue(home.isFinishing());
    }

    @Test
    public void noServiceAnswerShowsMessageWhoseOkFinishesAndStaysForLaterStarts() throws Exception {
        // Status 3 means no service. The stored flag makes later starts show the same message
        // without a request.
        serve("{\"statuscode\":3}");
        SplashActivity home = launch();

        answerConfig();

        assertTrue(AppUtils.getBooleanPref(AppTestSupport.app(), AppConstants.IS_SERVICE_STOPPED, false));
        AlertDialog message = latestDialog();
        assertEquals(home.getString(R.string.no_service_available), message(message));
        press(message, DialogInterface.BUTTON_POSITIVE);
        assertTrue(home.isFinishing());

        // Offline, so the second launch cannot reach the server and must rely on
        // IS_SERVICE_STOPPED alone.
        goOffline();
        SplashActivity again = launch();
        assertEquals(home.getString(R.string.no_service_available), message(latestDialog()));
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(again.isFinishing());
    }

    @Test
    public void unreachableServerBreaksNothingAndTilesKeepDefaults() throws Exception {
        serve(config(1, 2, 2, ""));
        // The server is stopped right after the answer was written, so the config request cannot
        // connect.
        tearDown();
        SplashActivity home = launch();

        answerConfig();
        // Five more seconds of looper time let any delayed reaction to the failed request run
        // before the checks.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertFalse(home.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
        // LAST_META_DATE stays empty because no answer arrived, and the tiles keep the labels and
        // package tags from resources.
        assertEquals("", AppUtils.getStringPref(home, "LAST_META_DATE", ""));
        assertEquals(home.getString(R.string.moreapps_1), text(home, R.id.txt_moreapps_1));
        assertEquals(home.getString(R.string.moreapps_package_1), home.findViewById(R.id.img_moreapps_1).getTag());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tilesComeFromTheAnswerAndOpenTheirStorePage() throws Exception {
        // Two addDatas entries replace tiles 1 and 2 only. Tile 3 keeps its resource defaults.
        serve(config(1, 0, 1, "{'name':'Tile A','image':'${server}a.png','package_name':'com.example.tile.a'},"
                + "{'name':'Tile B','image':'${server}b.png','package_name':'com.example.tile.b'}"));
        // Both tile images are 40x40, the width awaitBitmap waits for.
        AppTestSupport.writePng(new File(serverRoot, "a.png"), 40, 40, Color.GREEN);
        AppTestSupport.writePng(new File(serverRoot, "b.png"), 40, 40, Color.BLUE);
        SplashActivity home = launch();

        answerConfig();

        assertEquals("Tile A", text(home, R.id.txt_moreapps_1));
        assertEquals("Tile B", text(home, R.id.txt_moreapps_2));
        assertEquals(home.getString(R.string.moreapps_3), text(home, R.id.txt_moreapps_3));
        assertEquals(home.getString(R.string.moreapps_package_3), home.findViewById(R.id.img_moreapps_3).getTag());
        ImageView tile1 = (ImageView) home.findViewById(R.id.img_moreapps_1);
        // The tile's bitmap is read from the server, as the "GET /a.png" request shows, and its
        // center is green.
        assertEquals(Color.GREEN, centerPixel(awaitBitmap(tile1)));
        assertTrue(server.requests().contains("GET /a.png"));

        tile1.performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.tile.a", store.getDataString());

        goOffline();
        // Offline, a tile click starts nothing and shows the no-connection toast.
        home.findViewById(R.id.txt_moreapps_2).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(home.getString(R.string.connection_not_available), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ratePromptAtTheOpenCountOpensTheStoreAndStopsForGood() throws Exception {
        // No config answer, so the prompt can only come from the stored open count.
        serve(null);
        // With a stored count of 4, this launch reaches the prompt.
        AppUtils.putIntPref(AppTestSupport.app(), "app_open_count", 4);
        SplashActivity home = launch();

        answerConfig();
        // The prompt is not up when the config step ends; one more second of looper time brings it
        // up.
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));

        AlertDialog rate = latestDialog();
        assertTrue(rate.isShowing());
        assertTrue(message(rate).contains(home.getString(R.string.app_name)));
        press(rate, DialogInterface.BUTTON_POSITIVE);
        // Rating stores -1, which stops the prompt on every later start.
        assertEquals(-1, AppUtils.getIntPref(home, "app_open_count", 0));
        assertEquals("market://details?id=" + home.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void headerActionsStartTheirIntents() throws Exception {
        SplashActivity home = launch();
        ShadowActivity shadow = shadowOf(home);

        home.findViewById(R.id.menu_rate).performClick();
        assertEquals("market://details?id=" + home.getPackageName(), shadow.getNextStartedActivity().getDataString());
        // The header rate action also stores -1, the same as rating from the prompt.
        assertEquals(-1, AppUtils.getIntPref(home, "app_open_count", 0));

        home.findViewById(R.id.menu_share).performClick();
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share chooser wraps an ACTION_SEND intent whose text contains the app's package
        // name.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(home.getPackageName()));

        home.findViewById(R.id.menu_more).performClick();
        assertTrue(shadow.getNextStartedActivity().getDataString().startsWith("market://search?q=pub:"));

        ArrayList<View> feedback = new ArrayList<>();
        // The feedback entry is found by its visible text, not by an id.
        home.getWindow().getDecorView().findViewsWithText(feedback, home.getString(R.string.feedback), View.FIND_VIEWS_WITH_TEXT);
        feedback.get(0).performClick();
        ShadowActivity.IntentForResult mail = shadow.getNextStartedActivityForResult();
        // Feedback is started for result with code 108 and addressed to the support_address
        // resource.
        assertEquals(108, mail.requestCode);
        assertEquals(Intent.ACTION_SEND, mail.intent.getAction());
        assertArrayEquals(new String[]{home.getString(R.string.support_address)}, mail.intent.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void privacyLinkLoadsThePolicyPageWithProgressUntilFinished() throws Exception {
        serve(null);
        SplashActivity home = launch();

        home.findViewById(R.id.tvpolicy).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(PrivacyPolicy.class.getName(), intent.getComponent().getClassName());
        PrivacyPolicy policy = Robolectric.buildActivity(PrivacyPolicy.class, intent).setup().get();

        WebView page = (WebView) policy.findViewById(R.id.webView);
        // The policy page URL is built from the server base URL. The progress bar stays up until
        // onPageFinished is delivered by hand below.
        assertEquals(server.baseUrl() + "privacypolicy", shadowOf(page).getLastLoadedUrl());
        assertTrue(hasProgressBar(policy.getWindow().getDecorView()));
        shadowOf(page).getWebViewClient().onPageFinished(page, server.baseUrl() + "privacypolicy");
        assertFalse(hasProgressBar(policy.getWindow().getDecorView()));
    }

    @Test
    public void backTwiceWithinTheWindowExits() throws Exception {
        serve(null);
        SplashActivity home = launch();

        // The first back press only shows the exit toast.
        home.onBackPressed();
        assertEquals(home.getString(R.string.exit_msg), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // Three seconds is past the exit window, so the next press counts as a first press again.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        home.onBackPressed();
        assertFalse(home.isFinishing());
        // This press comes within the window of the previous one, so the screen finishes.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    // --------------------------------------------------------------------------------- rules

    @Test
    public void firstRunDefaultsAreSeededUntilAConfigAnswerAndKeepStoredCounters() throws Exception {
        // An answer is served but the device is offline, so no request is sent and only first-run
        // defaults apply.
        serve(config(1, 0, 1, ""));
        goOffline();
        Context app = AppTestSupport.app();
        // A stored rate_us_count survives the seeding of defaults, which the assertion of 8 below
        // checks.
        AppUtils.putIntPref(app, "rate_us_count", 8);

        SplashActivity home = launch();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertTrue(server.requests().isEmpty());
        assertFalse(home.isFinishing());
        assertEquals("#50B6FF", AppUtils.getStringPref(app, "APP_COLOR_THEME", ""));
        assertEquals(100, AppUtils.getIntPref(app, "google_ad_ratio", 0));
        assertEquals(0, AppUtils.getIntPref(app, "facebook_ad_ratio", -1));
        assertEquals(8, AppUtils.getIntPref(app, "rate_us_count", 0));
        assertEquals(7, AppUtils.getIntPref(app, "interstitial_position", 0));
        assertEquals(5, AppUtils.getIntPref(app, "direct_position", 0));
        assertEquals(3, AppUtils.getIntPref(app, "rotate_position", 0));
        assertTrue(AppUtils.getBooleanPref(app, "rotate_data", false));
        // Each launch adds one to app_open_count, from 1 on the first run.
        assertEquals(1, AppUtils.getIntPref(app, "app_open_count", 0));

        // Once LAST_META_DATE is set, a later launch does not reseed the defaults, so the ratio of
        // 40 stays.
        AppUtils.putStringPref(app, "LAST_META_DATE", "01-01-2020");
        AppUtils.putIntPref(app, "google_ad_ratio", 40);
        launch();
        assertEquals(40, AppUtils.getIntPref(app, "google_ad_ratio", 0));
        assertEquals(2, AppUtils.getIntPref(app, "app_open_count", 0));
    }

    @Test
    public void rateCounterCountsOpensUntilThePromptWhichResetsItAndMinusOneOrOfflineStopsIt() throws Exception {
        serve(null);
        Context app = AppTestSupport.app();
        AppUtils.putIntPref(app, "app_open_count", 3);

        // From 3 the launch counts up to 4 without a prompt.
        launch();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(dialogShowing());
        assertEquals(4, AppUtils.getIntPref(app, "app_open_count", 0));

        // At 4 the next launch shows the prompt. The negative button dismisses it and resets the
        // count to 0.
        launch();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        press(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialogShowing());
        assertEquals(0, AppUtils.getIntPref(app, "app_open_count", -5));

        // -1 stops both counting and prompting.
        AppUtils.putIntPref(app, "app_open_count", -1);
        launch();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(dialogShowing());
        assertEquals(-1, AppUtils.getIntPref(app, "app_open_count", 0));

        AppUtils.putIntPref(app, "app_open_count", 4);
        // Offline at 4, the count still grows to 5, but no prompt is shown.
        goOffline();
        launch();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(dialogShowing());
        assertEquals(5, AppUtils.getIntPref(app, "app_open_count", 0));
    }

    @Test
    public void updateDialogOnlyForANewerVersionAndOnlyUpdateAppTwoFinishesTheScreen() throws Exception {
        // Version code 1 is not newer than the app's, so no update dialog appears.
        serve(config(2, 2, 1, ""));
        launch();
        answerConfig();
        assertNull(ShadowDialog.getLatestDialog());

        // update_app 1 with a newer version shows the dialog, and its negative button lets the
        // screen stay.
        serve(config(2, 1, 5, ""));
        SplashActivity home = launch();
        answerConfig();
        press(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialogShowing());
        assertFalse(home.isFinishing());

        // update_app 2 finishes the screen even when the negative button is pressed.
        serve(config(2, 2, 5, ""));
        home = launch();
        answerConfig();
        press(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(home.isFinishing());
    }

    @Test
    public void storageGrantResumesTheCameraRequest() throws Exception {
        // CAMERA and write access are granted. Read access is left out, so the camera choice still
        // asks for storage.
        shadowOf(AppTestSupport.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(AppTestSupport.app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        SplashActivity home = launch();
        ShadowActivity shadow = shadowOf(home);

        home.findViewById(R.id.menu_moreApps).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_select_from_camera).performClick();
        // The code of that request is kept and passed to onRequestPermissionsResult, so the grant
        // is matched to the camera flow.
        int asked = shadow.getLastRequestedPermission().requestCode;
        assertEquals(AppConstants.CAMERA_PERMISSION, asked);
        // Grants the full storage set before the callback, so the resumed request finds it.
        AppTestSupport.grantPermissions();
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        home.onRequestPermissionsResult(asked, storage, granted);
        ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
        // After the grant, the camera capture starts with request code 191.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(191, camera.requestCode);
    }

    @Test
    public void storageGrantReopensTheChooserWhoseGalleryThenPicks() throws Exception {
        shadowOf(AppTestSupport.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity home = launch();
        home.findViewById(R.id.menu_moreApps).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.findViewById(R.id.ll_select_from_gallery).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(AppConstants.GALLERY_PERMISSION, asked.requestCode);
        AppTestSupport.grantPermissions();
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The grant opens a new chooser dialog, not the first one again. Picking the gallery from
        // it starts ACTION_PICK with code 291.
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again != chooser && again.isShowing());
        again.findViewById(R.id.ll_select_from_gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(291, pick.requestCode);
    }

    @Test
    public void storedAnswerWithoutMetaValuesStartsWithTheDefaultTiles() {
        // A stored answer without meta_values must not break start-up, and the tiles keep their
        // defaults.
        AppUtils.putStringPref(AppTestSupport.app(), "updateappdata", "{\"statuscode\":1}");
        SplashActivity home = launch();
        assertEquals(home.getString(R.string.moreapps_1), text(home, R.id.txt_moreapps_1));
    }

    @Test
    public void ideaWithoutStorageAsksForItAndTheGrantOpensTheDashboard() throws Exception {
        SplashActivity home = launch();
        // Without storage, the idea action asks for it under WALLPAPER_PERMISSION. The grant then
        // starts DashboardActivity for result with that same code.
        home.findViewById(R.id.menu_idea).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(AppConstants.WALLPAPER_PERMISSION, asked.requestCode);
        AppTestSupport.grantPermissions();
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult wallpapers = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(DashboardActivity.class.getName(), wallpapers.intent.getComponent().getClassName());
        assertEquals(AppConstants.WALLPAPER_PERMISSION, wallpapers.requestCode);
    }

    @Test
    public void tempFilesListedBeforeASubFolderAreDeletedToo() throws Exception {
        File folder = AppTestSupport.appFolder();
        List<File> temps = new ArrayList<>();
        // Six top-level temp files, alternating "cropped_" and "TEMPY" by even or odd i, plus
        // "sub0" to "sub4", each holding a TEMPY file.
        for (int i = 0; i < 6; i++) {
            temps.add(write(new File(folder, (i % 2 == 0 ? "cropped_" : "TEMPY") + i + ".jpg"), "x"));
            if (i < 5) {
                temps.add(write(new File(folder, "sub" + i + "/TEMPY" + i + ".jpg"), "x"));
            }
        }
        // A saved output file, which the clean-up must leave in place.
        File saved = write(new File(folder, "Photo_Video_songs_1.png"), "x");
        // Robolectric's fake media store refuses to delete rows it doesn't hold; without it the
        // resolver's plain stand-in answers, as a device's media store does for unindexed files.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, null);

        // The launch itself runs the clean-up. No looper idling is needed before the checks.
        launch();

        for (File file : temps) {
            assertFalse(file.getPath(), file.exists());
        }
        for (int i = 0; i < 5; i++) {
            // Sub-folders emptied of temp files are removed as well.
            assertFalse(new File(folder, "sub" + i).exists());
        }
        assertTrue(saved.exists());
    }

    // ------------------------------------------------------------------------------- helpers

    /** A config answer (status, update_app, current_version_code, addDatas); ' stands for ". */
    private static String config(int status, int updateApp, int versionCode, String addDatas) {
        // Single quotes are swapped for double quotes at the end. ${server} is written as is in
        // update_url and in tile images.
        return ("{'statuscode':" + status + ",'disabled_ad':1,'meta_values':{'ad_ratio':{'google_ad_ratio':70,"
                + "'facebook_ad_ratio':30},'rate_us_count':9,'rotate_data':1,'show_progress':0,'reload_ad_view':0,"
                + "'interstitial_position':'4','direct_position':'6','rotate_position':'2','show_ad_after_days':'3',"
                + "'update_app':" + updateApp + ",'current_version_code':" + versionCode + ","
                + "'update_url':'${server}update','addDatas':[" + addDatas + "]}}").replace('\'', '"');
    }

    /** (Re)starts the stand-in server over a new folder with this config answer (none: every request is 404). */
    private void serve(String configAnswer) throws IOException {
        // Stops any earlier server, so each serve replaces the answer and not just adds one.
        tearDown();
        serverRoot = temp.newFolder();
        // With null no "encodedPath" file exists, so the config request fails and nothing is
        // stored from it.
        if (configAnswer != null) {
            write(new File(serverRoot, "encodedPath"), configAnswer);
        }
        server = AppTestSupport.startServer(serverRoot);
    }

    private static File write(File file, String text) throws IOException {
        // Creates missing parent folders, which the sub-folder temp files need.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    /** The home screen as the launcher starts it. */
    private static SplashActivity launch() {
        // ACTION_MAIN with CATEGORY_LAUNCHER gives the same intent the launcher sends.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(SplashActivity.class, main).setup().get();
    }

    /** Runs the screen's clock to the config request (2 s after start) and hands it its answer. */
    private static void answerConfig() throws InterruptedException {
        // Two seconds of looper time reach the delayed start of the config request.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The request runs on a real thread named "HttpRequest". Polling every 10 ms for up to
        // about 10 s lets it finish before its result is delivered.
        for (int i = 0; i < 1000 && requestRunning(); i++) {
            Thread.sleep(10);
        }
        // The request's result is posted to the main looper, so the looper is idled once more to
        // handle it.
        shadowOf(getMainLooper()).idle();
    }

    private static boolean requestRunning() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("HttpRequest".equals(thread.getName()) && thread.isAlive()) {
                return true;
            }
        }
        return false;
    }

    /** Waits for the image loader to put a bitmap into the view. */
    private static BitmapDrawable awaitBitmap(ImageView view) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(getMainLooper()).idle();
            Drawable drawable = view.getDrawable();
            // Only a 40-pixel-wide bitmap counts, so a resource image already in the view does not
            // end the wait.
            if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap().getWidth() == 40) {
                return (BitmapDrawable) drawable;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no image loaded into the tile");
    }

    private static int centerPixel(BitmapDrawable drawable) {
        // (20, 20) is the center of the 40x40 tile images.
        return drawable.getBitmap().getPixel(20, 20);
    }

    private static void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) AppTestSupport.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the app treats the device as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    private static boolean dialogShowing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    private static AlertDialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Failing here gives a clear error, not a null cast further on.
        assertNotNull(dialog);
        return (AlertDialog) dialog;
    }

    /** Taps a dialog button; the dialog hands the tap to its listener through the main looper. */
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Without this idle the dialog's listener would not have run when the next assertion is
        // made.
        shadowOf(getMainLooper()).idle();
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean hasProgressBar(View view) {
        // Searches the whole view tree, because the progress bar's place in the layout is not
        // fixed.
        if (view instanceof ProgressBar) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasProgressBar(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
