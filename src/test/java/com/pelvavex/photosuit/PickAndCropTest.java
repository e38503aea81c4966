/*
 * Robolectric tests that drive photo picking on the home screen, the ImageCrop batch and
 * CropActivity, down to the Effectactivity launch, and check the cropped files and the prefs each
 * step writes. Each test writes PNGs under DCIM and registers them in MediaStoreProvider, a static
 * in-memory table that both the picker and the crop view query. The MediaScanner shadow fills the
 * same table from a background thread, so the tests poll with waitFor instead of only idling the
 * main looper. The batch helpers set the prefs the picker would write, start ImageCrop, and then
 * hand each crop request to a fresh CropActivity, or answer it directly with a result intent.
 */
package com.pelvavex.photosuit;

import static com.pelvavex.photosuit.AppTestSupport.idle;
import static com.pelvavex.photosuit.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.ImperialMinds.Photo.to.Video.Maker.with.Songs.Movie.Maker.Photo.to.Video.Editor.R;
import com.android.utils.AppUtils;
import com.isseiaoki.simplecropview.CropImageView;
import com.pelvavex.standin.StandInServer;
import com.video.Effectactivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import gun0912.tedbottompicker.TedBottomPicker;

/**
 * Issue 4: photos picked on the home screen go one by one through ImageCrop and CropActivity, come
 * out cropped under Pictures/Photo_Video_songs/, and Effectactivity gets their paths.
 * Robolectric's media scanner never calls back; MediaScanner scans as a device does (a file in
 * shared storage gets a content Uri from the media store, any other file a null Uri), over
 * MediaStoreProvider, a media store holding this test's images.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PickAndCropTest.MediaScanner.class)
public class PickAndCropTest {

    /**
     * DCIM public directory where the test photos are written; its parent becomes the
     * shared-storage prefix that scan accepts.
     */
    private File pictures;
    /**
     * Folder from AppTestSupport where the tests expect public cropped copies and the copied audio
     * to land.
     */
    private File appFolder;

    @Before
    public void setUp() {
        appFolder = AppTestSupport.appFolder();
        pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // The table is cleared under its lock because a scanner thread from an earlier test may
        // still be writing to it; clearing also makes ids start again from 1.
        synchronized (MediaStoreProvider.rows) {
            MediaStoreProvider.rows.clear();
            // Files under the external storage root scan to a content Uri, while files such as
            // those in getFilesDir fall outside this prefix and scan to null.
            MediaStoreProvider.sharedStorage = pictures.getParent();
        }
        // The "media" authority is the one MediaStore.Images.Media.EXTERNAL_CONTENT_URI uses, so
        // media-store queries and opens made by the app reach this provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    @Test
    public void startMenuAsksPermissionThenPickerHandsTwoOrMorePhotosToImageCrop() throws Exception {
        // Three photos make the grid count 3; c.png is listed but never tapped.
        String first = photo("a.png", 40, 30), second = photo("b.png", 40, 30);
        photo("c.png", 40, 30);
        // Stopped in the finally block so a failed assertion does not leave it running.
        StandInServer server = AppTestSupport.startServer(new File("stubs/standin-data"));
        try {
            SplashActivity home = Robolectric.buildActivity(SplashActivity.class,
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
            home.findViewById(R.id.menu_start).performClick();
            // Tapping start must first request permissions with request code 7, and the result is
            // delivered by hand with the same code.
            ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
            assertEquals(7, asked.requestCode);
            // Emptied so the later started-activity checks see only what the picker starts.
            shadowOf(home).clearNextStartedActivities();
            AppTestSupport.grantPermissions();
            home.onRequestPermissionsResult(7, asked.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
            // Runs the work posted by the permission callback, which shows the bottom picker
            // fragment.
            idle();

            TedBottomPicker picker = null;
            // If there were several pickers the last one would be kept; one non-null match is
            // enough.
            for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof TedBottomPicker) {
                    picker = (TedBottomPicker) fragment;
                }
            }
            assertNotNull(picker);
            Dialog dialog = picker.getDialog();
            View sheet = dialog.getWindow().getDecorView();
            // Both the grid and the done button are the first of their type in a depth-first walk
            // of the sheet's decor view.
            GridView grid = find(sheet, GridView.class);
            Button done = find(sheet, Button.class);
            assertEquals(3, grid.getCount());

            // The second photo is tapped first, so the asserted crop_array order [second, first]
            // shows that tap order is kept, not file order.
            tap(grid, second);
            done.performClick();
            // One selection is refused: a toast, no activity started, and the sheet stays open.
            assertEquals("Select at least 2 images", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(home).getNextStartedActivity());
            assertTrue(dialog.isShowing());

            tap(grid, first);
            done.performClick();
            idle();
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(ImageCrop.class.getName(), started.getComponent().getClassName());
            assertEquals(Arrays.asList(second, first), started.getStringArrayListExtra("crop_array"));
            // These are the same two prefs that the batch helper sets before starting ImageCrop
            // directly.
            assertEquals("1", AppUtils.getStringPref(home, "crop_type", null));
            assertEquals("0", AppUtils.getStringPref(home, "crop_one", null));
            assertFalse(dialog.isShowing());
        } finally {
            server.stop();
        }
    }

    @Test
    public void batchPreparesItsFoldersAndOpensEachPhotoInTurnWithItsCounter() throws Exception {
        // File.delete succeeds on a directory only when it is empty, so this also checks the
        // folder starts empty; the batch must then recreate it along with its audio subfolder.
        assertTrue(appFolder.delete());
        String[] paths = {photo("a.png", 40, 30), photo("b.png", 40, 30), photo("c.png", 40, 30)};
        ImageCrop batch = startBatch(paths);
        // Read from the app's own assets so the copied file can be compared byte for byte.
        byte[] asset = readAll(batch.getAssets().open("default/bi.aac"));

        // Each pass checks request i for path i and index i, then answers it with an invented
        // cropp_path instead of pressing done, so the batch collects whatever paths it is handed.
        for (int i = 0; i < paths.length; i++) {
            Intent request = nextCropRequest(batch);
            assertEquals(paths[i], request.getStringExtra("image-path"));
            assertEquals(i, request.getIntExtra("image-no", -1));
            CropActivity crop = loaded(Robolectric.buildActivity(CropActivity.class, request).setup().get());
            // The counter is 1-based against the batch size: index 0 of 3 shows "1 / 3".
            assertEquals((i + 1) + " / 3", ((TextView) crop.findViewById(R.id.txt_run_img)).getText().toString());
            shadowOf(batch).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("cropp_path", "/crops/" + i + ".png"));
        }
        assertTrue(new File(appFolder, "audio").isDirectory());
        assertTrue(Arrays.equals(asset, Files.readAllBytes(new File(appFolder, "audio/bi.aac").toPath())));
        Intent next = shadowOf(batch).getNextStartedActivity();
        // The forwarded list follows the order the results arrived in.
        assertEquals(Arrays.asList("/crops/0.png", "/crops/1.png", "/crops/2.png"), next.getStringArrayListExtra("crop_array"));
    }

    @Test
    public void doneCropsTheScannedPhotoSquareAndReturnsItsPublicCopy() throws Exception {
        // A 500x300 photo at crop type 1 should give the 300x300 square, the largest that fits.
        String path = photo("wide.png", 500, 300);
        ImageCrop batch = startBatch(path, photo("b.png", 40, 30));
        Intent request = nextCropRequest(batch);
        CropActivity crop = loaded(Robolectric.buildActivity(CropActivity.class, request).setup().get());
        // The view opens the content Uri from the scan, not the raw file path.
        assertEquals("content", crop.cropImageView.mSourceUri.getScheme());
        // The full 500-pixel width is loaded, so the crop frame maps straight to source pixels.
        assertEquals(500, crop.cropImageView.getImageBitmap().getWidth());

        crop.findViewById(R.id.btn_done).performClick();
        String cropped = result(crop);
        assertTrue(cropped, cropped.matches(appFolder.getPath() + "/cropped_\\d+\\.png"));
        assertSize(cropped, 300, 300);
        // A second copy with a "_1" suffix is kept in the private files directory and must match
        // the public copy byte for byte.
        assertTrue(crop.outputFile.getName().matches("cropped_\\d+_1\\.png"));
        assertEquals(crop.getFilesDir(), crop.outputFile.getParentFile());
        assertTrue(Arrays.equals(Files.readAllBytes(crop.outputFile.toPath()), Files.readAllBytes(new File(cropped).toPath())));
    }

    @Test
    public void ratioChangeRestartsTheBatchAtTheNewRatioAndAskFirstAtTheSecondPhoto() throws Exception {
        String[] paths = {photo("wide.png", 500, 300), photo("b.png", 500, 300)};
        ImageCrop batch = startBatch(paths);
        Intent request = nextCropRequest(batch);
        CropActivity crop = loaded(Robolectric.buildActivity(CropActivity.class, request).setup().get());
        // On the first photo the ratio control opens the bottom bar directly.
        crop.findViewById(R.id.ll_cropping_type).performClick();
        assertEquals(View.VISIBLE, crop.findViewById(R.id.bottom_nav).getVisibility());
        // Picking the ratio already in use (type 1) only toasts and keeps the screen open.
        crop.findViewById(R.id.crop_11_btn).performClick();
        assertEquals("You are in same image ratio", ShadowToast.getTextOfLatestToast());
        assertFalse(crop.isFinishing());
        // A different ratio finishes the screen with "reset" and stores "16" as crop_type.
        crop.findViewById(R.id.crop_169_btn).performClick();
        assertEquals("reset", result(crop));
        assertEquals("16", AppUtils.getStringPref(crop, "crop_type", null));

        // Feeding that result back makes the batch finish and restart ImageCrop with the original
        // paths.
        shadowOf(batch).receiveResult(request, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        assertTrue(batch.isFinishing());
        Intent restart = shadowOf(batch).getNextStartedActivity();
        assertEquals(Arrays.asList(paths), restart.getStringArrayListExtra("crop_array"));
        // The restarted batch begins again at index 0 with the new ratio.
        ImageCrop again = Robolectric.buildActivity(ImageCrop.class, restart).setup().get();
        request = nextCropRequest(again);
        assertEquals(0, request.getIntExtra("image-no", -1));
        crop = loaded(Robolectric.buildActivity(CropActivity.class, request).setup().get());
        assertEquals("16:9", ((TextView) crop.findViewById(R.id.cropping_type)).getText().toString());
        crop.findViewById(R.id.btn_done).performClick();
        // 16:9 on 500x300 keeps the full width: 500 * 9 / 16 = 281.25, which comes out as 281.
        assertSize(result(crop), 500, 281);
        shadowOf(again).receiveResult(request, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        // From the second photo on, the ratio control first shows ratioDialog and keeps the bottom
        // bar hidden until its positive button is pressed.
        crop = loaded(Robolectric.buildActivity(CropActivity.class, nextCropRequest(again)).setup().get());
        crop.findViewById(R.id.ll_cropping_type).performClick();
        assertEquals(View.GONE, crop.findViewById(R.id.bottom_nav).getVisibility());
        assertTrue(crop.ratioDialog.isShowing());
        crop.ratioDialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(View.VISIBLE, crop.findViewById(R.id.bottom_nav).getVisibility());
    }

    @Test
    public void autoCropCropsLaterPhotosOnLoadAndBackEndsTheBatchAndAutoCrop() throws Exception {
        // Never written and never scanned, so it has no file and no media-store row.
        String missing = new File(pictures, "gone.png").getPath();
        ImageCrop batch = startBatch(photo("a.png", 60, 40), photo("b.png", 60, 40), missing, photo("d.png", 60, 40));
        Intent request = nextCropRequest(batch);
        CropActivity crop = loaded(Robolectric.buildActivity(CropActivity.class, request).setup().get());
        // Auto crop stores crop_auto "1" and crops at once: 60x40 at type 1 gives 40x40.
        crop.findViewById(R.id.auto_crop).performClick();
        assertEquals("1", AppUtils.getStringPref(crop, "crop_auto", null));
        assertSize(result(crop), 40, 40);
        shadowOf(batch).receiveResult(request, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        request = nextCropRequest(batch);
        // Not wrapped in loaded(), because with auto crop on this screen finishes by itself once
        // the photo loads.
        crop = Robolectric.buildActivity(CropActivity.class, request).setup().get();
        assertSize(result(crop), 40, 40);
        shadowOf(batch).receiveResult(request, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        // The third path is not a file: the screen stops waiting and says so.
        request = nextCropRequest(batch);
        assertEquals(missing, request.getStringExtra("image-path"));
        crop = Robolectric.buildActivity(CropActivity.class, request).setup().get();
        idle();
        assertFalse(progressShown(crop));
        assertEquals(crop.getString(R.string.Fail_to_load_image), ShadowToast.getTextOfLatestToast());
        // Back returns "finish"; the batch then ends without starting anything and writes
        // crop_auto back to "0".
        crop.onBackPressed();
        assertEquals("finish", result(crop));
        shadowOf(batch).receiveResult(request, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        assertTrue(batch.isFinishing());
        assertNull(shadowOf(batch).getNextStartedActivity());
        assertEquals("0", AppUtils.getStringPref(batch, "crop_auto", null));

        // A single crop afterwards (the editor's) waits for the user.
        AppUtils.putStringPref(batch, "crop_one", "1");
        crop = loaded(Robolectric.buildActivity(CropActivity.class,
                new Intent(batch, CropActivity.class).putExtra("image-path", photo("e.png", 60, 40))).setup().get());
        // Idling lets any pending auto crop run before isFinishing is checked.
        idle();
        assertFalse(crop.isFinishing());
    }

    @Test
    public void lastPhotoWritesThePrefsAndStartsEffectsWithTheCroppedPaths() throws Exception {
        // One portrait and one landscape photo; at type 1 both squares come out 300x300, the
        // shorter side.
        String[] paths = {photo("a.png", 300, 400), photo("b.png", 500, 300)};
        ImageCrop batch = startBatch(paths);
        List<String> cropped = new ArrayList<String>();
        for (int i = 0; i < paths.length; i++) {
            Intent request = nextCropRequest(batch);
            CropActivity crop = loaded(Robolectric.buildActivity(CropActivity.class, request).setup().get());
            crop.findViewById(R.id.btn_done).performClick();
            cropped.add(result(crop));
            shadowOf(batch).receiveResult(request, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        }
        Intent effects = shadowOf(batch).getNextStartedActivity();
        assertEquals(Effectactivity.class.getName(), effects.getComponent().getClassName());
        assertEquals(cropped, effects.getStringArrayListExtra("crop_array"));
        for (String path : cropped) {
            assertEquals(appFolder, new File(path).getParentFile());
            assertSize(path, 300, 300);
        }
        // image_size holds the number of photos cropped in the batch, 2 here.
        assertEquals(2, AppUtils.getIntPref(batch, "image_size", 0));
        assertEquals("1", AppUtils.getStringPref(batch, "help_video", null));
        assertEquals("0", AppUtils.getStringPref(batch, "help_video_edit", null));
        assertEquals("1", AppUtils.getStringPref(batch, "frame_save", null));
        assertTrue(batch.isFinishing());
    }

    @Test
    public void eachCropTypeGivesItsShapeFreeTheWholePhotoAndCircleAMask() throws Exception {
        String path = photo("wide.png", 500, 300);
        // Built without the batch prefs, so this screen starts from whatever crop_type is
        // currently stored.
        CropActivity crop = loaded(cropScreen(path));
        crop.findViewById(R.id.ll_cropping_type).performClick();
        crop.findViewById(R.id.free_crop_btn).performClick();
        assertEquals("reset", result(crop));
        assertEquals("0", AppUtils.getStringPref(crop, "crop_type", null));

        // Each row is {crop_type, expected width, expected height} for the 500x300 photo, for
        // example type 4 gives 400x300 and type 3 gives 225x300.
        int[][] cases = {{0, 500, 300}, {1, 300, 300}, {4, 400, 300}, {16, 500, 281}, {3, 225, 300}, {9, 169, 300}};
        for (int[] c : cases) {
            // Written through the application context before each new screen is built, so that
            // screen picks up the type.
            AppUtils.putStringPref(AppTestSupport.app(), "crop_type", String.valueOf(c[0]));
            crop = loaded(cropScreen(path));
            crop.findViewById(R.id.btn_done).performClick();
            assertSize(result(crop), c[1], c[2]);
        }

        AppUtils.putStringPref(AppTestSupport.app(), "crop_type", "7");
        crop = loaded(cropScreen(path));
        // Type 7 opens in SQUARE mode; CIRCLE is then set by hand on the view.
        assertEquals(CropImageView.CropMode.SQUARE, crop.cropImageView.mCropMode);
        crop.cropImageView.setCropMode(CropImageView.CropMode.CIRCLE);
        crop.findViewById(R.id.btn_done).performClick();
        Bitmap circle = BitmapFactory.decodeFile(result(crop));
        assertEquals(300, circle.getWidth());
        // The circle's radius is 150 around (150,150); (2,2) lies about 209 px from the centre,
        // outside it, so that pixel is transparent, while the centre pixel is opaque.
        assertEquals(0, Color.alpha(circle.getPixel(2, 2)));
        assertEquals(0, Color.alpha(circle.getPixel(297, 297)));
        assertEquals(255, Color.alpha(circle.getPixel(150, 150)));
    }

    @Test
    public void aPhotoTheScannerGivesNoUriForEndsTheWaitWithAMessage() throws Exception {
        // Written to getFilesDir, outside the shared-storage prefix, so the scan calls back with a
        // null Uri.
        File hidden = AppTestSupport.writePng(new File(AppTestSupport.app().getFilesDir(), "hidden.png"), 60, 40, Color.RED);
        CropActivity crop = cropScreen(hidden.getPath());
        // Polled because the scan callback arrives on the scanner's own thread.
        waitFor(() -> !progressShown(crop));
        assertEquals(crop.getString(R.string.Fail_to_load_image), ShadowToast.getTextOfLatestToast());
        assertNull(crop.cropImageView.getImageBitmap());
    }

    @Test
    public void doneBeforeThePhotoHasLoadedCropsNothingAndKeepsTheScreen() throws Exception {
        // AsyncTasks now run inline on the calling thread, and the photo never loads because its
        // scan yields no Uri.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        File hidden = AppTestSupport.writePng(new File(AppTestSupport.app().getFilesDir(), "hidden.png"), 60, 40, Color.RED);
        CropActivity crop = cropScreen(hidden.getPath());
        crop.findViewById(R.id.btn_done).performClick();
        idle();
        assertFalse(crop.isFinishing());
    }

    @Test
    public void aBatchRecreatedWhileACropIsOpenGoesOnFromThatCrop() throws Exception {
        String[] paths = {photo("a.png", 40, 30), photo("b.png", 40, 30), photo("c.png", 40, 30)};
        // The controller is kept so the activity can be recreated with its saved state.
        ActivityController<ImageCrop> controller = batch(paths);
        Intent request = nextCropRequest(controller.get());
        shadowOf(controller.get()).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("cropp_path", "/crops/0.png"));
        request = nextCropRequest(controller.get());
        // The screen turns while the second crop is open.
        ImageCrop batch = controller.recreate().get();
        // The recreated instance receives the answer to the request the old instance made, and
        // must continue at index 2.
        shadowOf(batch).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("cropp_path", "/crops/1.png"));
        request = nextCropRequest(batch);
        assertEquals(paths[2], request.getStringExtra("image-path"));
        assertEquals(2, request.getIntExtra("image-no", -1));
        shadowOf(batch).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("cropp_path", "/crops/2.png"));
        assertEquals(Arrays.asList("/crops/0.png", "/crops/1.png", "/crops/2.png"),
                shadowOf(batch).getNextStartedActivity().getStringArrayListExtra("crop_array"));
    }

    // ---- helpers ----

    /** A photo on the device: written under DCIM/ and listed in the media store. */
    private String photo(String name, int width, int height) throws Exception {
        // Every photo has the same colour; scanning it adds a row, so the picker lists it and the
        // crop view gets a content Uri.
        File file = AppTestSupport.writePng(new File(pictures, name), width, height, Color.rgb(200, 80, 40));
        MediaStoreProvider.scan(file.getPath());
        return file.getPath();
    }

    /** ImageCrop as the home screen's picker starts it (prefs and extras). */
    private static ImageCrop startBatch(String... paths) {
        return batch(paths).get();
    }

    /**
     * Sets crop_one "0" and crop_type "1", the prefs the picker is shown to write, before building
     * and starting ImageCrop.
     */
    private static ActivityController<ImageCrop> batch(String... paths) {
        AppTestSupport.grantPermissions();
        AppUtils.putStringPref(AppTestSupport.app(), "crop_one", "0");
        AppUtils.putStringPref(AppTestSupport.app(), "crop_type", "1");
        Intent intent = new Intent(AppTestSupport.app(), ImageCrop.class)
                .putStringArrayListExtra("crop_array", new ArrayList<String>(Arrays.asList(paths)));
        return Robolectric.buildActivity(ImageCrop.class, intent).setup();
    }

    /** CropActivity with the extras ImageCrop passes for its first photo. */
    private static CropActivity cropScreen(String path) {
        AppTestSupport.grantPermissions();
        // image-no 0 marks the request as the first photo of a batch.
        Intent intent = new Intent(AppTestSupport.app(), CropActivity.class).putExtra("image-path", path).putExtra("image-no", 0);
        return Robolectric.buildActivity(CropActivity.class, intent).setup().get();
    }

    /** The crop request ImageCrop makes next (request 394); the list of started screens is then emptied. */
    private static Intent nextCropRequest(ImageCrop batch) throws InterruptedException {
        // peek does not consume the entry, so the request is polled until it appears; get then
        // consumes it and clear drops any others, so the next call only sees newer starts.
        waitFor(() -> shadowOf(batch).peekNextStartedActivityForResult() != null
                && shadowOf(batch).peekNextStartedActivityForResult().requestCode == 394);
        Intent request = shadowOf(batch).getNextStartedActivityForResult().intent;
        shadowOf(batch).clearNextStartedActivities();
        assertEquals(CropActivity.class.getName(), request.getComponent().getClassName());
        return request;
    }

    private static CropActivity loaded(CropActivity crop) throws InterruptedException {
        // Waits for both the decoded bitmap and the progress overlay to go, so clicks land on a
        // ready screen.
        waitFor(() -> crop.cropImageView.getImageBitmap() != null && !progressShown(crop));
        return crop;
    }

    /** The "cropp_path" the screen returns with RESULT_OK once it finishes. */
    private static String result(CropActivity crop) throws InterruptedException {
        // Waits for finish because saving may complete off the main thread.
        waitFor(crop::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        return shadowOf(crop).getResultIntent().getStringExtra("cropp_path");
    }

    private static boolean progressShown(Activity activity) {
        // The inflated layout is the content frame's single child; any extra child is taken as the
        // progress overlay.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount() > 1;
    }

    private static void assertSize(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read: outWidth and outHeight are filled without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        assertNear(path, width, options.outWidth);
        assertNear(path, height, options.outHeight);
    }

    /** Equal within one pixel: the frame is mapped from the view's coordinates back to the photo's. */
    private static void assertNear(String message, int expected, int actual) {
        // For example, the 281.25 height of the 16:9 case may come out as 281 or 282.
        int delta = 1;
        assertTrue(message + ": expected " + expected + " but was " + actual, Math.abs(expected - actual) <= delta);
    }

    /** Taps the picker's tile of the given photo. */
    private static void tap(GridView grid, String path) {
        for (int i = 0; i < grid.getCount(); i++) {
            if (path.equals(grid.getAdapter().getItem(i))) {
                // Grid children are numbered from the first visible position, not from the
                // adapter's start.
                View tile = grid.getChildAt(i - grid.getFirstVisiblePosition());
                assertNotNull(tile);
                // The adapter position is also passed as the item id.
                grid.performItemClick(tile, i, i);
                return;
            }
        }
        throw new AssertionError("no tile for " + path);
    }

    /**
     * Depth-first search that checks the view itself before its children and returns null when
     * nothing matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        try {
            // The stream is closed in every case, including when reading fails.
            return in.readAllBytes();
        } finally {
            in.close();
        }
    }

    /** MediaScannerConnection as on a device: it calls back on its own thread. */
    @Implements(MediaScannerConnection.class)
    public static class MediaScanner {
        /**
         * Every path is scanned in order on one new thread, and the callback gets a null Uri for
         * missing files or files outside shared storage.
         */
        @Implementation
        protected static void scanFile(Context context, final String[] paths, String[] mimeTypes,
                                       final MediaScannerConnection.OnScanCompletedListener callback) {
            new Thread(() -> {
                for (String path : paths) {
                    Uri uri = MediaStoreProvider.scan(path);
                    if (callback != null) {
                        callback.onScanCompleted(path, uri);
                    }
                }
            }).start();
        }
    }

    /** The media store's images: what the picker lists, the scanner adds and the crop view opens. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Ids map to file paths in insertion order; the scanner thread and the provider both use
         * this map, so every access locks on it.
         */
        static final Map<Long, String> rows = new LinkedHashMap<Long, String>();
        /**
         * Path prefix that setUp sets before any scan.
         */
        static String sharedStorage;

        /** Lists a file in shared storage and returns its Uri; null for any other file. */
        static Uri scan(String path) {
            File file = new File(path);
            // A plain string prefix test; the path is not resolved first.
            if (!file.isFile() || !path.startsWith(sharedStorage)) {
                return null;
            }
            synchronized (rows) {
                // For a path not yet listed, the id ends one past the largest key: keys 1 and 3,
                // left after a delete, start id at size+1 = 3 and the loop raises it to 4.
                long id = rows.size() + 1;
                for (Map.Entry<Long, String> row : rows.entrySet()) {
                    id = row.getValue().equals(path) ? row.getKey() : Math.max(id, row.getKey() + 1);
                }
                rows.put(id, path);
                // Built on EXTERNAL_CONTENT_URI, so the id is the Uri's last segment, which query
                // and openFile parse back.
                return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            }
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Columns follow the caller's projection; selection, arguments and sortOrder are
            // ignored.
            MatrixCursor cursor = new MatrixCursor(projection);
            synchronized (rows) {
                List<Long> ids = new ArrayList<Long>(rows.keySet());
                // A numeric last segment narrows the query to that single id; any other Uri lists
                // every row.
                if (uri.getLastPathSegment().matches("\\d+")) {
                    ids.retainAll(Arrays.asList(ContentUris.parseId(uri)));
                }
                // Rows are added in reverse, so the newest scan comes first.
                for (int i = ids.size() - 1; i >= 0; i--) {
                    Object[] row = new Object[projection.length];
                    for (int c = 0; c < projection.length; c++) {
                        // DATA gets the path, _ID the id, and every other column 0.
                        row[c] = MediaStore.MediaColumns.DATA.equals(projection[c]) ? rows.get(ids.get(i))
                                : MediaStore.MediaColumns._ID.equals(projection[c]) ? ids.get(i) : 0;
                    }
                    cursor.addRow(row);
                }
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            String path;
            synchronized (rows) {
                // Looked up under the lock, while the file is opened outside it.
                path = rows.get(ContentUris.parseId(uri));
            }
            if (path == null) {
                throw new FileNotFoundException(uri.toString());
            }
            // Always read-only, whatever mode is asked for.
            return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            synchronized (rows) {
                // Removes the first row whose path equals the first argument and returns 1, or 0
                // when none matches; the Uri and selection are not used.
                return rows.values().remove(args[0]) ? 1 : 0;
            }
        }

        @Override
        public String getType(Uri uri) {
            // Every row is reported as PNG, which matches the files the tests write.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Rows enter only through scan; insert adds nothing and update changes nothing.
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
