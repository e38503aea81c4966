/*
 * Drives the frame feature end to end under Robolectric with native graphics, so bitmaps carry
 * real pixels that can be read back. Each test opens VedioEdit on one photo or starts
 * FrameActivity directly, then clicks views inside its FrameDialogFragment. The tests check the
 * files under the app folder, the stored prefs and the result intent. Every click is followed by
 * tasks.waitFor, so background work and main-looper tasks settle before any assertion runs.
 * Downloads are served from a local StandInServer whose root holds the PACK archive path, and the
 * test stops that server when it is done.
 */
package com.pelvavex.photosuit;

import static com.pelvavex.photosuit.AppTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ImperialMinds.Photo.to.Video.Maker.with.Songs.Movie.Maker.Photo.to.Video.Editor.R;
import com.android.utils.AppUtils;
import com.pelvavex.fragments.FrameDialogFragment;
import com.pelvavex.standin.StandInServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * Frames (issue 7), from VedioEdit as VideoViewer opens it: the bundled frames unpacked on the first
 * run, the picker (FrameActivity hosting FrameDialogFragment), the frame applied over the photo, and
 * more frames downloaded from the stand-in server; then the picker's paging and download rules.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FramesTest {

    /**
     * Path of the frames archive relative to the server root. Tests add ".zip" to it both to place
     * the file and to build the URL that the app is expected to request.
     */
    private static final String PACK = "data/uploads/tma_resources/other_frames";

    /**
     * Holds the photos and the server roots. JUnit deletes it after each test, so no test sees
     * another test's files.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Owns waiting on the app's background tasks. waitFor below is the only way the tests wait.
     */
    @Rule
    public AppTestSupport.AsyncTasks tasks = new AppTestSupport.AsyncTasks();
    /**
     * The app's storage folder, where frames are unpacked to frames/NN_label and the overlay
     * TEMPY.png is written.
     */
    private File folder;
    /**
     * Kept from openPicker so that chosenFrameIsAppliedOverTheVisiblePhoto can hand the picker's
     * result back to the editor with the intent that started it.
     */
    private Intent pickerIntent;

    @Before
    public void setUp() {
        // Fetched before each test; the first-run test expects this folder to be empty at this
        // point.
        folder = AppTestSupport.appFolder();
        AppTestSupport.grantPermissions();
    }

    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        tasks.waitFor(condition);
    }

    /** VedioEdit with one 300x150 photo, as VideoViewer opens it, after its first-run work. */
    private VedioEdit openEditor() throws Exception {
        // A 300x150 photo has a 2:1 aspect. The overlay test relies on this to expect a frame
        // height of half the preview width.
        File photo = AppTestSupport.writePng(new File(temp.getRoot(), "photo1.png"), 300, 150, Color.RED);
        // crop_array carries the photo list and video_path the output file. These are the extras
        // the editor reads when VideoViewer opens it.
        Intent intent = new Intent(AppTestSupport.app(), VedioEdit.class)
                .putStringArrayListExtra("crop_array", new ArrayList<>(Arrays.asList(photo.getAbsolutePath())))
                .putExtra("video_path", new File(folder, "finalV.mp4").getAbsolutePath());
        final VedioEdit editor = Robolectric.buildActivity(VedioEdit.class, intent).setup().get();
        // The preview drawable appears only after the editor's start-up work ends, which includes
        // unpacking the bundled frames on the first run.
        waitFor(() -> editor.previewImage.getDrawable() != null);
        return editor;
    }

    /** The editor's frame button: FrameActivity for request 222, started as the app starts it. */
    private FrameActivity openPicker(VedioEdit editor) throws Exception {
        editor.findViewById(R.id.img_frame).performClick();
        // Robolectric records a startActivityForResult call in both the for-result queue and the
        // plain started queue. Both are read here so neither holds a leftover intent for later
        // assertions.
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(FrameActivity.class.getName(), started.intent.getComponent().getClassName());
        // 222 is the request code the editor must see again in onActivityResult for the frame to
        // be applied.
        assertEquals(222, started.requestCode);
        pickerIntent = started.intent;
        assertEquals(pickerIntent, shadowOf(editor).getNextStartedActivity());
        return startPicker(pickerIntent);
    }

    private FrameActivity startPicker(Intent intent) throws Exception {
        FrameActivity picker = Robolectric.buildActivity(FrameActivity.class, intent).setup().get();
        // The condition is already true, so the only effect is to let the picker's loading settle
        // through tasks.waitFor.
        waitFor(() -> true);
        return picker;
    }

    private static View view(Activity picker, int id) {
        // The picker's views live in the dialog fragment, which is looked up by the tag
        // "FrameDialogFragment", not in the activity's own layout.
        return ((DialogFragment) picker.getFragmentManager().findFragmentByTag("FrameDialogFragment")).getView().findViewById(id);
    }

    private static int visibility(Activity picker, int id) {
        return view(picker, id).getVisibility();
    }

    private void click(Activity picker, int id) throws InterruptedException {
        view(picker, id).performClick();
        waitFor(() -> true);
    }

    /**
     * The twelve thumbnail slots of one page, in page order. A category holding more than twelve
     * frames spills onto further pages.
     */
    private static final int[] SLOTS = {R.id.frmImage01, R.id.frmImage02, R.id.frmImage03, R.id.frmImage04, R.id.frmImage05,
            R.id.frmImage06, R.id.frmImage07, R.id.frmImage08, R.id.frmImage09, R.id.frmImage10, R.id.frmImage11, R.id.frmImage12};
    /**
     * One dot per page of the current category, with at most three.
     */
    private static final int[] DOTS = {R.id.dot1, R.id.dot2, R.id.dot3};

    /** The number of thumbnail slots shown, and of page dots. */
    private static void assertPage(Activity picker, int slots, int dots) {
        // Unused slots are INVISIBLE, not GONE, so the grid keeps its shape. For example, a page
        // of 2 leaves slots 3 to 12 invisible.
        for (int i = 0; i < SLOTS.length; i++) {
            assertEquals("slot " + (i + 1), i < slots ? View.VISIBLE : View.INVISIBLE, visibility(picker, SLOTS[i]));
        }
        // Dots beyond the page count are GONE. A one-page category shows only dot 1.
        for (int i = 0; i < DOTS.length; i++) {
            assertEquals("dot " + (i + 1), i < dots ? View.VISIBLE : View.GONE, visibility(picker, DOTS[i]));
        }
    }

    /** Whether the image view shows a loaded picture: opaque at half its width and the given share of its height. */
    private static boolean showsPicture(View view, float y) {
        Drawable drawable = ((ImageView) view).getDrawable();
        // A placeholder or a drawable that has not loaded yet is not a BitmapDrawable, so it
        // counts as not loaded.
        if (!(drawable instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // Alpha 255 at the sampled point means opaque pixels have been drawn. With y = 0.1 and a
        // 60-pixel-high bitmap, the pixel read is (30, 6).
        return Color.alpha(bitmap.getPixel(bitmap.getWidth() / 2, (int) (bitmap.getHeight() * y))) == 255;
    }

    private static String label(Activity picker, int id) {
        return ((TextView) view(picker, id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** A category folder of placeholder frames: NN_label/label_thumb.data and frame_NN.data. */
    private static void writeCategory(File parent, String name, int frames) throws Exception {
        // The label is the part after the first underscore: "03_extra" gives "extra", which the
        // picker is expected to show as "Extra".
        String label = name.substring(name.indexOf('_') + 1);
        AppTestSupport.writePng(new File(parent, name + "/" + label + "_thumb.data"), 32, 32, Color.BLUE);
        for (int i = 1; i <= frames; i++) {
            // Each frame gets a different red value (i * 9, at most 117 for thirteen frames), so
            // the frames are distinct images.
            AppTestSupport.writePng(new File(parent, name + String.format("/frame_%02d.data", i)), 60, 60, Color.rgb(i * 9, 80, 120));
        }
    }

    @Test
    public void firstRunUnpacksTheBundledFramesAndRestoresDeletedOnes() throws Exception {
        // The folder starts empty, so this run is the first run.
        assertEquals(0, folder.list().length);
        openEditor();
        // 01_classic holds 15 files: 14 frames, the count that the editor's strip lists later,
        // plus the thumb. 02_bold holds 5 frames plus its thumb.
        assertEquals(15, new File(folder, "frames/01_classic").list().length);
        assertEquals(6, new File(folder, "frames/02_bold").list().length);
        // The unpacked archive is removed after extraction.
        assertFalse(new File(folder, "frames.zip").exists());
        // The total stored here lets a later start compare the files on disk against it.
        assertEquals(23, AppUtils.getIntPref(AppTestSupport.app(), "frame_file_total_count", -1));

        // The stored total tells a later run that frames went missing.
        for (File f : new File(folder, "frames/02_bold").listFiles()) {
            f.delete();
        }
        new File(folder, "frames/02_bold").delete();
        openEditor();
        // The second editor start sees the shortfall and unpacks again, which restores all 6
        // files.
        assertEquals(6, new File(folder, "frames/02_bold").list().length);
    }

    @Test
    public void photoEditorAloneAlsoStoresTheTotalAndRestoresDeletedFrames() throws Exception {
        File photo = AppTestSupport.writePng(new File(temp.getRoot(), "photo.png"), 64, 48, Color.GRAY);
        Intent intent = new Intent(AppTestSupport.app(), DashActivity.class).putExtra("image_uri", photo.getAbsolutePath());
        Robolectric.buildActivity(DashActivity.class, intent).setup();
        // DashActivity does the same first-run unpack on its own, without VedioEdit. The wait ends
        // once the total has been stored.
        waitFor(() -> AppUtils.getIntPref(AppTestSupport.app(), "frame_file_total_count", -1) == 23);
        for (File f : new File(folder, "frames/02_bold").listFiles()) {
            f.delete();
        }
        Robolectric.buildActivity(DashActivity.class, intent).setup();
        // Only the files are deleted here and the folder is left. The restore must still refill it
        // to 6.
        waitFor(() -> new File(folder, "frames/02_bold").isDirectory() && new File(folder, "frames/02_bold").list().length == 6);
    }

    @Test
    public void frameButtonOpensThePickerAndHandsBackTheChosenFrame() throws Exception {
        FrameActivity picker = openPicker(openEditor());
        // Tab labels come from the folder names, capitalized. With two categories, the third tab
        // is GONE.
        assertEquals("Classic", label(picker, R.id.txt_category_1));
        assertEquals("Bold", label(picker, R.id.txt_category_2));
        assertEquals(View.GONE, visibility(picker, R.id.frm_category_3));
        // Thumbnails and tab icons load from their "file:/" + path addresses.
        waitFor(() -> showsPicture(view(picker, R.id.image12), 0.1f) && showsPicture(view(picker, R.id.img_category_2), 0.5f));
        // Classic's 14 frames fill a first page of 12, and a second page is needed, so there are 2
        // dots.
        assertPage(picker, 12, 2);

        // Next moves to Classic's second page, which holds the remaining 2 frames.
        click(picker, R.id.frm_next);
        assertPage(picker, 2, 2);
        // Next from the last page moves to Bold, whose 5 frames fit on one page with one dot.
        click(picker, R.id.frm_next);
        assertEquals(View.VISIBLE, visibility(picker, R.id.indicator_category_2));
        assertPage(picker, 5, 1);
        // Previous returns to Classic on its last page, the page of 2, not its first page.
        click(picker, R.id.frm_previous);
        assertEquals(View.VISIBLE, visibility(picker, R.id.indicator_category_1));
        assertPage(picker, 2, 2);
        click(picker, R.id.frm_category_2);

        // image02 is the second slot on Bold's page. The picker finishes with RESULT_OK and a
        // result carrying every frame of the category as a "file:/" address.
        click(picker, R.id.image02);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        ArrayList<String> frames = result.getStringArrayListExtra("frame_array");
        assertEquals(5, frames.size());
        assertTrue(frames.get(0), frames.get(0).startsWith("file:/") && frames.get(0).contains("/frames/02_bold/"));
        // The position is zero-based, so the second slot gives 1.
        assertEquals(1, result.getIntExtra("frame_position", -1));
    }

    @Test
    public void chosenFrameIsAppliedOverTheVisiblePhoto() throws Exception {
        final VedioEdit editor = openEditor();
        FrameActivity picker = openPicker(editor);
        // The fourth slot on Classic's first page, which is index 3 of the result list.
        click(picker, R.id.image04);
        Intent result = shadowOf(picker).getResultIntent();
        ArrayList<String> frames = result.getStringArrayListExtra("frame_array");
        File overlay = new File(folder, "TEMPY.png");
        // TEMPY.png is the rendered overlay. It must not exist before the result is handled, so
        // that its later existence proves the frame was rendered.
        assertFalse(overlay.exists());

        // The result is handed back with the same intent the editor used to start the picker,
        // request 222.
        shadowOf(editor).receiveResult(pickerIntent, Activity.RESULT_OK, result);
        waitFor(() -> overlay.exists() && editor.findViewById(R.id.ll_frames).getVisibility() == View.VISIBLE);
        // The photo (2:1) fills the preview's width; the frame takes exactly the photo's part of it.
        int width = editor.previewImage.getWidth();
        int height = width / 2;
        // Stored width and height equal the photo's drawn size inside the preview. For a 2:1 photo
        // filling the width, a preview width of 600 gives 600x300.
        assertEquals(width, AppUtils.getIntPref(editor, "frame_bitmap_w", 0));
        assertEquals(height, AppUtils.getIntPref(editor, "frame_bitmap_h", 0));
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) editor.frameLayout.getLayoutParams();
        assertEquals(width, params.width);
        assertEquals(height, params.height);
        // The chosen frame is set as a nine-patch background sized to the photo, so it stretches
        // over the photo's area only.
        assertTrue(editor.frameLayout.getBackground() instanceof NinePatchDrawable);
        BufferedImage written = ImageIO.read(overlay);
        assertEquals(width, written.getWidth());
        assertEquals(height, written.getHeight());
        // frame_path holds the chosen frame's address, and frame_save is "0" while a frame is
        // applied.
        assertEquals(frames.get(3), AppUtils.getStringPref(editor, "frame_path", ""));
        assertEquals("0", AppUtils.getStringPref(editor, "frame_save", ""));

        // The strip lists the category's frames; another one replaces the chosen one.
        ViewGroup strip = (ViewGroup) ((ViewGroup) ((ViewGroup) editor.findViewById(R.id.frame_layout)).getChildAt(0)).getChildAt(0);
        // The strip shows all 14 frames of Classic, and the chosen one (index 3) is marked as
        // selected.
        assertEquals(14, strip.getChildCount());
        assertEquals(View.VISIBLE, strip.getChildAt(3).findViewById(R.id.iv_selected).getVisibility());
        // Deleting the overlay first means its reappearance shows that picking from the strip
        // re-renders it.
        overlay.delete();
        strip.getChildAt(7).performClick();
        waitFor(() -> overlay.exists());
        assertEquals(frames.get(7), AppUtils.getStringPref(editor, "frame_path", ""));

        // Done hides the strip but keeps the frame: frame_save stays "0" and frame_path stays
        // index 7.
        editor.findViewById(R.id.img_frame_done).performClick();
        assertEquals(View.GONE, editor.findViewById(R.id.ll_frames).getVisibility());
        assertEquals("0", AppUtils.getStringPref(editor, "frame_save", ""));
        assertEquals(frames.get(7), AppUtils.getStringPref(editor, "frame_path", ""));
        // Close removes the frame: frame_save becomes "1", frame_path becomes "temp", and the
        // nine-patch background is cleared.
        editor.findViewById(R.id.img_frame_close).performClick();
        assertEquals("1", AppUtils.getStringPref(editor, "frame_save", ""));
        assertEquals("temp", AppUtils.getStringPref(editor, "frame_path", ""));
        assertFalse(editor.frameLayout.getBackground() instanceof NinePatchDrawable);
    }

    /** The pack folder of the stand-in server: one more category of four frames. */
    private StandInServer serverWithPack() throws Exception {
        File root = temp.newFolder("server");
        // The archive under PACK holds one folder of 4 frames plus a thumb, so 5 files once
        // unpacked.
        writeCategory(new File(root, PACK), "03_extra", 4);
        return AppTestSupport.startServer(root);
    }

    private static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void downloadMoreFetchesThePackAndReopensThePicker() throws Exception {
        StandInServer server = serverWithPack();
        VedioEdit editor = openEditor();
        FrameActivity picker = openPicker(editor);
        assertEquals(View.VISIBLE, visibility(picker, R.id.frm_download_more));

        click(picker, R.id.frm_download_more);
        // A HEAD request of its own gets the archive's length. This lets the test compute the size
        // string the prompt must show: bytes / 1024 / 1024 rounded to two decimals.
        HttpURLConnection head = (HttpURLConnection) new URL(server.baseUrl() + PACK + ".zip").openConnection();
        head.setRequestMethod("HEAD");
        String size = String.valueOf(FrameDialogFragment.roundToTwoDecimals(head.getContentLength() / 1024f / 1024f));
        Dialog prompt = latestDialog();
        assertEquals("Download Frames", text(prompt.getWindow().getDecorView(), R.id.tvTitleText));
        assertEquals(picker.getString(R.string.download_sub_mb_msg) + " " + size + " MB.",
                text(prompt.getWindow().getDecorView(), R.id.txt_msg_mb));

        // Now starts the download, which shows a progress dialog until the archive is unpacked and
        // the picker finishes.
        prompt.findViewById(R.id.txt_now).performClick();
        Dialog progress = latestDialog();
        assertEquals("Frames Download", text(progress.getWindow().getDecorView(), R.id.tvTitleText));
        assertTrue(progress.isShowing());
        waitFor(() -> picker.isFinishing());
        assertFalse(progress.isShowing());
        // The new category is unpacked next to the bundled ones, and the downloaded zip is
        // deleted.
        assertEquals(5, new File(folder, "frames/03_extra").list().length);
        assertFalse(new File(folder, "frames.zip").exists());
        // After a successful download frames_shared_size reads 29 and frame_imagesize stores the
        // size string shown in the prompt.
        assertEquals(29, AppUtils.getIntPref(editor, "frames_shared_size", 0));
        assertEquals(size, AppUtils.getStringPref(editor, "frame_imagesize", ""));
        // The size and the pack are asked of one address.
        for (String request : server.requests()) {
            assertTrue(request, request.endsWith(" /" + PACK + ".zip"));
        }

        // The picker opens again, the result still going to VedioEdit, with the new category and no tile.
        Intent again = shadowOf(picker).getNextStartedActivity();
        assertEquals(FrameActivity.class.getName(), again.getComponent().getClassName());
        // FLAG_ACTIVITY_FORWARD_RESULT makes the reopened picker answer request 222 to VedioEdit,
        // not to the finishing picker.
        assertTrue((again.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        int asked = server.requests().size();
        FrameActivity reopened = startPicker(again);
        assertEquals("Extra", label(reopened, R.id.txt_category_3));
        // The reopened picker queries the archive again. Waiting for a new request before the
        // check below ensures that reply has been handled.
        waitFor(() -> server.requests().size() > asked);
        assertEquals(View.GONE, visibility(reopened, R.id.frm_download_more));
        server.stop();
    }

    @Test
    public void failedCancelledOrOfflineDownloadStoresNothing() throws Exception {
        // The server has no pack: the download fails.
        StandInServer server = AppTestSupport.startServer(temp.newFolder("empty"));
        FrameActivity picker = openPicker(openEditor());
        click(picker, R.id.frm_download_more);
        latestDialog().findViewById(R.id.txt_now).performClick();
        waitFor(() -> true);
        server.stop();

        // A damaged pack downloads but does not unpack.
        File root = temp.newFolder("damaged");
        File damaged = new File(root, PACK + ".zip");
        damaged.getParentFile().mkdirs();
        Files.write(damaged.toPath(), new byte[]{'P', 'K', 3, 4, 0});
        server = AppTestSupport.startServer(root);
        click(picker, R.id.frm_download_more);
        latestDialog().findViewById(R.id.txt_now).performClick();
        waitFor(() -> true);
        server.stop();

        // A pack that is there, cancelled from the progress dialog.
        server = serverWithPack();
        click(picker, R.id.frm_download_more);
        latestDialog().findViewById(R.id.txt_now).performClick();
        // Cancel is pressed on the progress dialog, which is now the latest one, before the
        // download can finish.
        latestDialog().findViewById(R.id.txt_cancel).performClick();
        waitFor(() -> true);
        server.stop();

        // None of the three attempts may store a size, leave an archive or folder, finish the
        // picker or start another picker.
        assertEquals(-1, AppUtils.getIntPref(picker, "frames_shared_size", -1));
        assertEquals("none", AppUtils.getStringPref(picker, "frame_imagesize", "none"));
        assertFalse(new File(folder, "frames.zip").exists());
        assertFalse(new File(folder, "frames/03_extra").exists());
        assertFalse(picker.isFinishing());
        assertNull(shadowOf(picker).getNextStartedActivity());

        // Offline the prompt has no size, and Now shows the connection alert.
        ConnectivityManager connectivity = (ConnectivityManager) picker.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the size is not fetched, so the MB line is GONE and Now opens the
        // connection alert in place of a download.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(picker, R.id.frm_download_more);
        Dialog prompt = latestDialog();
        assertEquals(View.GONE, prompt.findViewById(R.id.txt_msg_mb).getVisibility());
        prompt.findViewById(R.id.txt_now).performClick();
        waitFor(() -> true);
        assertTrue(latestDialog().isShowing());
        assertTrue(shows(latestDialog().getWindow().getDecorView(), picker.getString(R.string.connection_title)));
        assertEquals(-1, AppUtils.getIntPref(picker, "frames_shared_size", -1));
    }

    @Test
    public void closingThePickerWhileTheSizeIsAskedLeavesNoDialog() throws Exception {
        StandInServer server = serverWithPack();
        FrameActivity picker = openPicker(openEditor());
        // The number of dialogs shown so far is kept so that any prompt shown after the dismissal
        // would raise it.
        int dialogs = ShadowDialog.getShownDialogs().size();
        view(picker, R.id.frm_download_more).performClick();
        ((DialogFragment) picker.getFragmentManager().findFragmentByTag("FrameDialogFragment")).dismiss();
        picker.getFragmentManager().executePendingTransactions();
        waitFor(() -> true);
        assertTrue(picker.isFinishing());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        server.stop();
    }

    @Test
    public void pagesEndAtTheLastFrameAtTwelveAndThirteen() throws Exception {
        // Categories are written straight into the frames folder and the picker is started without
        // the editor, so no bundled frames are involved.
        writeCategory(new File(folder, "frames"), "01_twelve", 12);
        writeCategory(new File(folder, "frames"), "02_thirteen", 13);
        FrameActivity picker = startPicker(new Intent(AppTestSupport.app(), FrameActivity.class));
        // Exactly 12 frames fit on one page, so there is 1 dot and no second page.
        assertPage(picker, 12, 1);
        // Next on the only page of twelve goes to the next category, not to an empty page.
        click(picker, R.id.frm_next);
        assertEquals(View.VISIBLE, visibility(picker, R.id.indicator_category_2));
        assertPage(picker, 12, 2);
        // The thirteen-frame category has a second page holding just 1 frame.
        click(picker, R.id.frm_next);
        assertPage(picker, 1, 2);
        // Next from the last page of the last category wraps around to the first category.
        click(picker, R.id.frm_next);
        assertEquals(View.VISIBLE, visibility(picker, R.id.indicator_category_1));
        // Previous into a category lands on its last page that holds frames.
        click(picker, R.id.frm_previous);
        assertPage(picker, 1, 2);
        click(picker, R.id.frm_previous);
        click(picker, R.id.frm_previous);
        assertEquals(View.VISIBLE, visibility(picker, R.id.indicator_category_1));
        assertPage(picker, 12, 1);
    }

    @Test
    public void categoryWithAThumbnailButNoFramesLoadsOnce() throws Exception {
        // Only a thumb is written and no frame_NN files.
        AppTestSupport.writePng(new File(folder, "frames/01_empty/empty_thumb.data"), 32, 32, Color.BLUE);
        FrameActivity picker = startPicker(new Intent(AppTestSupport.app(), FrameActivity.class));
        assertEquals("Empty", label(picker, R.id.txt_category_1));
        // The category gets a tab, but its page has no slots and 1 dot.
        assertPage(picker, 0, 1);
    }
}
