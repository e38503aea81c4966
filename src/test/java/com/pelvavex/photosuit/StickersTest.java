/*
 * Drives the sticker flow under Robolectric with native graphics. DashActivity's sticker button
 * starts StickerActivity with a saved snapshot. StickerActivity lists the category folders written
 * under the app folder's sticker directory and pages through them, and tapping a sticker starts
 * StickerEditActivity, whose save broadcasts the composed image back to Dash. Fixtures are real
 * PNG files of flat colours, so results are checked by sampling pixels within a small tolerance.
 * Each test starts a local server with no pack; tests that need the pack stop it and start another
 * over a folder that holds it.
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
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ImperialMinds.Photo.to.Video.Maker.with.Songs.Movie.Maker.Photo.to.Video.Editor.R;
import com.android.colorSeekBar.ColorSeekBar;
import com.android.utils.AppUtils;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Stickers (issue 9), from DashActivity's sticker button: the sticker screen's tabs and pages, more
 * stickers downloaded from the stand-in server, a sticker chosen, then adjusted in the sticker editor
 * and burnt into the photo that DashActivity shows again; then the paging rules across categories
 * and the editor's and the download's error paths.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickersTest {

    /**
     * Path of the sticker pack below the server's root. The tests request it with ".zip" appended
     * and build the category folder for it beneath this path.
     */
    private static final String PACK = "data/uploads/tma_resources/more_extra_stickers";
    /**
     * Opaque fill colour of every photo and snapshot the tests write; half() and the corner check
     * of the saved image compare against it.
     */
    private static final int PHOTO = 0xFF3060A0;

    /**
     * Holds the server roots and Dash's photo, so each test serves and reads its own files.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Every wait in the tests goes through this rule, so the app's background work is awaited the
     * same way everywhere.
     */
    @Rule
    public AppTestSupport.AsyncTasks tasks = new AppTestSupport.AsyncTasks();
    /**
     * The app folder; the snapshot, the saved abcd.png and the downloaded sticker.zip all live
     * directly in it.
     */
    private File folder;
    /**
     * Category folders written here are what StickerActivity lists, one tab per folder.
     */
    private File stickers;
    /**
     * Not final: download tests stop this server and put a new one in its place, so tearDown stops
     * whichever one is current.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // The folder and the permissions are set up before the server starts, so every activity
        // built later sees them.
        folder = AppTestSupport.appFolder();
        stickers = new File(folder, "sticker");
        AppTestSupport.grantPermissions();
        // Served from an empty folder, so the pack is absent and any download fails unless a test
        // replaces the server.
        server = AppTestSupport.startServer(temp.newFolder("empty"));
    }

    @After
    public void tearDown() {
        // Only the current server is stopped here; a test that replaces the server stops the old
        // one itself first.
        server.stop();
    }

    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Delegates to the rule. Callers pass an always-true condition after a click when they
        // only need the rule's wait to run before the next assertion.
        tasks.waitFor(condition);
    }

    /**
     * Returns a square PNG of one flat colour, so the centre of any decoded copy has exactly that
     * colour. PNG is lossless, so the quality argument has no effect on the pixels.
     */
    private static byte[] png(int size, int color) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static void write(File file, byte[] bytes) throws Exception {
        // Creates the category folder on first use, so callers can write nested paths such as
        // 01_animals/s01.data directly.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }

    /** A category folder as the pack holds them: NN_label/label_thumb.data and sNN.data stickers. */
    private static void writeCategory(File parent, String name, int count, int color) throws Exception {
        // The thumbnail name is the part after the first underscore: "01_animals" gives
        // "01_animals/animals_thumb.data". With no underscore, indexOf returns -1 and the whole
        // name is used. Thumbnails are blue, so a tab icon can be told apart from a sticker.
        write(new File(parent, name + "/" + name.substring(name.indexOf('_') + 1) + "_thumb.data"), png(8, Color.BLUE));
        // One encoded PNG is shared by all stickers of the category, so every slot's centre shows
        // the same colour.
        byte[] sticker = png(40, color);
        for (int i = 1; i <= count; i++) {
            // Sticker files are numbered from 1 with two digits: a count of 14 writes s01.data
            // through s14.data.
            write(new File(parent, name + String.format("/s%02d.data", i)), sticker);
        }
    }

    /** DashActivity with a photo, as VedioEdit opens it. */
    private DashActivity openDash() throws Exception {
        // 640x480 is larger than the 320x240 snapshots that other tests write directly.
        File photo = AppTestSupport.writePng(new File(temp.getRoot(), "photo.png"), 640, 480, PHOTO);
        DashActivity dash = Robolectric.buildActivity(DashActivity.class,
                new Intent(AppTestSupport.app(), DashActivity.class).putExtra("image_uri", photo.getAbsolutePath())).setup().get();
        // The screen is returned only once its background shows a decoded bitmap, so later pixel
        // checks do not race the photo load.
        waitFor(() -> shownBitmap(dash.findViewById(R.id.img_main_background)) != null);
        return dash;
    }

    /** Dash's sticker button: the intent of the sticker screen it starts, with the snapshot it saved. */
    private Intent stickerButton(DashActivity dash) throws Exception {
        // The click saves a snapshot before the screen starts, so the wait below polls until an
        // intent for the sticker screen appears.
        dash.findViewById(R.id.img_sticker).performClick();
        // A one-element array because the lambda can only capture effectively final locals but
        // must hand back the intent it finds.
        Intent[] started = new Intent[1];
        waitFor(() -> {
            // Drains the whole started-activity queue on each poll, keeping the last
            // StickerActivity intent and discarding any other starts.
            for (Intent i = shadowOf(dash).getNextStartedActivity(); i != null; i = shadowOf(dash).getNextStartedActivity()) {
                if (StickerActivity.class.getName().equals(i.getComponent().getClassName())) {
                    started[0] = i;
                }
            }
            return started[0] != null;
        });
        return started[0];
    }

    /** The sticker screen with the intent DashActivity starts it with (image_path: a snapshot in the app folder). */
    private Intent fromDash() throws Exception {
        // Same name and folder as the snapshot Dash saves, so tests can skip Dash and open the
        // sticker screen directly.
        File snapshot = AppTestSupport.writePng(new File(folder, ".abcd.png"), 320, 240, PHOTO);
        return new Intent(AppTestSupport.app(), StickerActivity.class).putExtra("image_path", snapshot.getAbsolutePath());
    }

    private StickerActivity openStickers(Intent intent) throws Exception {
        StickerActivity screen = Robolectric.buildActivity(StickerActivity.class, intent).setup().get();
        // The always-true wait lets the rule run the screen's first background loads before
        // assertions read its views.
        waitFor(() -> true);
        return screen;
    }

    private static View view(Activity activity, String name) {
        // Looks ids up by name so loops can build them, for example frmImage01 to frmImage12. An
        // unknown name gives id 0 and therefore no view.
        return activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
    }

    private void click(Activity activity, String name) throws InterruptedException {
        view(activity, name).performClick();
        waitFor(() -> true);
    }

    private void tab(Activity screen, int category) throws InterruptedException {
        // Tabs are numbered from 1, matching the NN prefix of the folders.
        click(screen, "sticker_frm_category_" + category);
    }

    /** The selected category, the sticker slots shown and the page dots shown. */
    private static void assertPage(Activity screen, int category, int slots, int dots) {
        // selected stays 0 when no indicator is visible, so the category assertion then fails with
        // expected N and actual 0.
        int selected = 0;
        int shownSlots = 0;
        int shownDots = 0;
        // The last visible indicator wins; with a single selected tab this is that tab. The loop
        // covers all 50 tab slots in the layout.
        for (int i = 1; i <= 50; i++) {
            if (view(screen, "sticker_indicator_category_" + i).getVisibility() == View.VISIBLE) {
                selected = i;
            }
        }
        // A page holds at most 12 slots: 14 stickers show 12 on page one and 2 on page two.
        for (int i = 1; i <= 12; i++) {
            shownSlots += view(screen, String.format("frmImage%02d", i)).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        // There is one dot per page of the current category, and the loop counts up to 10 of them.
        for (int i = 1; i <= 10; i++) {
            shownDots += view(screen, "dot" + i).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        assertEquals("category", category, selected);
        assertEquals("slots", slots, shownSlots);
        assertEquals("dots", dots, shownDots);
    }

    private static boolean dotSelected(Activity screen, int dot) {
        // The current dot is recognised by the resource its drawable was created from, not by its
        // position.
        return shadowOf(((ImageView) view(screen, "dot" + dot)).getDrawable()).getCreatedFromResId() == R.drawable.selected_dots;
    }

    private static String label(Activity screen, int category) {
        return ((TextView) view(screen, "sticker_txt_category_" + category)).getText().toString();
    }

    private static Bitmap shownBitmap(View view) {
        ImageView image = (ImageView) view;
        // Null until an image is set and for drawables other than BitmapDrawable, which lets waits
        // poll for a loaded image.
        return image.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) image.getDrawable()).getBitmap() : null;
    }

    private static int centre(Bitmap bitmap) {
        // Stickers are drawn over the middle of the photo, so the centre pixel tells sticker from
        // photo. For an 8x8 icon this samples (4, 4).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static int drawnCentre(View view) {
        // Renders the view at its laid-out size, so it captures the sticker with its alpha and
        // tint over the photo. A view of zero size would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return centre(bitmap);
    }

    private static boolean close(int expected, int actual) {
        // Alpha is ignored and each colour channel may differ by up to 3, which absorbs rounding
        // from blending and scaling. For example, 0xFF3060A0 and 0xFF3262A2 count as close.
        return Math.abs(Color.red(expected) - Color.red(actual)) <= 3 && Math.abs(Color.green(expected) - Color.green(actual)) <= 3
                && Math.abs(Color.blue(expected) - Color.blue(actual)) <= 3;
    }

    private static void assertColor(int expected, int actual) {
        // Puts both colours in hex in the failure message.
        assertTrue(Integer.toHexString(expected) + " vs " + Integer.toHexString(actual), close(expected, actual));
    }

    /** The ACTION_STICKER broadcasts sent so far. */
    private static List<Intent> stickerBroadcasts() {
        List<Intent> sent = new ArrayList<>();
        // Reads every broadcast Robolectric recorded for the application and keeps only the
        // sticker ones, so other broadcasts do not affect the counts.
        for (Intent intent : shadowOf(AppTestSupport.app()).getBroadcastIntents()) {
            if ("ACTION_STICKER".equals(intent.getAction())) {
                sent.add(intent);
            }
        }
        return sent;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    // ---------------------------------------------------------------- job 1: browse

    @Test
    public void stickerButtonListsTheCategoriesTwelveAPageAndPagesAcrossThem() throws Exception {
        // 14 stickers make two pages (12 and 2); 3 make one.
        writeCategory(stickers, "01_animals", 14, Color.RED);
        writeCategory(stickers, "02_birds", 3, Color.GREEN);
        // Dash passes the snapshot it saved, and the next assertion checks that the file exists.
        Intent intent = stickerButton(openDash());
        assertTrue(new File(intent.getStringExtra("image_path")).isFile());
        StickerActivity screen = openStickers(intent);
        // Labels come from the folder names: the text after the underscore, capitalised.
        assertEquals("Animals", label(screen, 1));
        assertEquals("Birds", label(screen, 2));
        // Only as many tabs are shown as there are folders.
        assertEquals(View.GONE, view(screen, "sticker_frm_category_3").getVisibility());
        // Stickers and tab icons load from their file:// addresses.
        waitFor(() -> shownBitmap(view(screen, "image12")) != null && shownBitmap(view(screen, "sticker_img_category_2")) != null);
        // image12 is the last slot on a full first page, so red there shows that the whole page
        // loaded.
        assertColor(Color.RED, centre(shownBitmap(view(screen, "image12"))));
        assertPage(screen, 1, 12, 2);

        click(screen, "sticker_frm_next");
        // The second page of animals has 14 - 12 = 2 slots and keeps two dots.
        assertPage(screen, 1, 2, 2);
        assertTrue(dotSelected(screen, 2));
        click(screen, "sticker_frm_next");
        // Next on the last page moves to the next category at its first page, with one dot for
        // three stickers.
        assertPage(screen, 2, 3, 1);
        click(screen, "sticker_frm_next");
        // Next from the last category wraps to the first.
        assertPage(screen, 1, 12, 2);
        // Previous from the first category goes to the last one, and back into a category at its last page.
        click(screen, "sticker_frm_previous");
        assertPage(screen, 2, 3, 1);
        click(screen, "sticker_frm_previous");
        assertPage(screen, 1, 2, 2);
        assertTrue(dotSelected(screen, 2));
        // Tapping a tab opens that category at its first page.
        tab(screen, 2);
        assertPage(screen, 2, 3, 1);
        // Waits for the birds' green, since the slots still hold animal images until the new ones
        // load.
        waitFor(() -> shownBitmap(view(screen, "image03")) != null && close(Color.GREEN, centre(shownBitmap(view(screen, "image03")))));
    }

    @Test
    public void eachTabShowsItsOwnFoldersIcon() throws Exception {
        // Two folders share the 01 prefix. The test expects tab 1 to carry the label and green
        // icon of 01_Birds rather than the blue thumbnail of 01_animals.
        writeCategory(stickers, "01_animals", 1, Color.RED);
        write(new File(stickers, "01_Birds/birds_thumb.data"), png(8, Color.GREEN));
        StickerActivity screen = openStickers(fromDash());
        assertEquals("Birds", label(screen, 1));
        waitFor(() -> shownBitmap(view(screen, "sticker_img_category_1")) != null);
        assertColor(Color.GREEN, centre(shownBitmap(view(screen, "sticker_img_category_1"))));
    }

    // ---------------------------------------------------------------- job 2: download more

    @Test
    public void downloadTabFetchesThePackUnpacksItAndReopensWithItsCategories() throws Exception {
        // The new server serves a root whose pack holds one category of three magenta stickers.
        server.stop();
        File root = temp.newFolder("server");
        writeCategory(new File(root, PACK), "02_extra", 3, Color.MAGENTA);
        server = AppTestSupport.startServer(root);
        // Opened from Dash so that Dash's own size probe is among the requests checked below.
        StickerActivity screen = openStickers(stickerButton(openDash()));
        // No sticker yet: the counts match (none stored), but the server's pack is not the one known.
        waitFor(() -> view(screen, "sticker_frm_download_more").getVisibility() == View.VISIBLE);

        click(screen, "sticker_frm_download_more");
        // Asks the server for the pack's size itself, so the expected text does not hard-code a
        // size.
        HttpURLConnection head = (HttpURLConnection) new URL(server.baseUrl() + PACK + ".zip").openConnection();
        head.setRequestMethod("HEAD");
        // Bytes are converted to megabytes and rounded by the screen's own helper. For example,
        // 1,572,864 bytes become 1.5 and the message ends " 1.5 MB.".
        String size = String.valueOf(StickerActivity.roundToTwoDecimals(head.getContentLength() / 1024f / 1024f));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.download_sub_mb_msg) + " " + size + " MB.",
                text(prompt.getWindow().getDecorView(), R.id.txt_msg_mb));

        // Now in the size prompt starts the download, which shows its own progress dialog.
        prompt.findViewById(R.id.txt_now).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertEquals("Sticker Download", text(progress.getWindow().getDecorView(), R.id.tvTitleText));
        assertTrue(progress.isShowing());
        // The screen finishes once the pack is unpacked, and the progress dialog is gone by then.
        waitFor(screen::isFinishing);
        assertFalse(progress.isShowing());
        // Four entries: the extra thumbnail and the three stickers.
        assertEquals(4, new File(stickers, "02_extra").list().length);
        // The downloaded zip is removed after it is unpacked.
        assertFalse(new File(folder, "sticker.zip").exists());
        assertEquals(5, AppUtils.getIntPref(screen, "sticker_shared_size", 0));
        // Dash's size probe, the screen's and the download ask one address.
        for (String request : server.requests()) {
            // A request to any other path would fail here.
            assertTrue(request, request.endsWith(" /" + PACK + ".zip"));
        }

        // The screen opens again with the new category; the counts now match and the pack is the one known: no tab.
        Intent again = shadowOf(screen).getNextStartedActivity();
        assertEquals(StickerActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(screen.getIntent().getStringExtra("image_path"), again.getStringExtra("image_path"));
        // Counted before reopening so that the reopened screen's own requests can be measured.
        int asked = server.requests().size();
        StickerActivity reopened = openStickers(again);
        assertEquals("Extra", label(reopened, 1));
        // The reopened screen makes exactly one request, its check against the server's pack.
        assertEquals(asked + 1, server.requests().size());
        assertEquals(View.GONE, view(reopened, "sticker_frm_download_more").getVisibility());
    }

    @Test
    public void failedCancelledOrOfflineDownloadStoresNothing() throws Exception {
        // A category already on disk, so the screen has tabs while each download fails.
        writeCategory(stickers, "01_animals", 2, Color.RED);
        StickerActivity screen = openStickers(fromDash());
        // The server has no pack: the download fails.
        click(screen, "sticker_frm_download_more");
        // Now in the size prompt starts a download the empty server cannot serve.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_now).performClick();
        waitFor(() -> true);

        // A pack that is there, cancelled from the progress dialog.
        server.stop();
        File root = temp.newFolder("server");
        writeCategory(new File(root, PACK), "02_extra", 3, Color.MAGENTA);
        server = AppTestSupport.startServer(root);
        click(screen, "sticker_frm_download_more");
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_now).performClick();
        // Cancel in the progress dialog is pressed right after the download starts.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_cancel).performClick();
        waitFor(() -> true);

        // A server whose connection drops part-way through the pack.
        try (ServerSocket dropping = new ServerSocket(0)) {
            new Thread(() -> {
                while (true) {
                    try (Socket socket = dropping.accept()) {
                        // Reads one chunk of the request, then answers with a header for 5000
                        // bytes but sends only two. The socket closes when the try block ends, so
                        // the download stops short.
                        socket.getInputStream().read(new byte[4096]);
                        socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 5000\r\n\r\nPK".getBytes());
                    } catch (Exception e) {
                        // accept throws once the server socket is closed, and the thread returns.
                        return;
                    }
                }
            }).start();
            // Points the app at the dropping server through the server_url preference.
            AppUtils.putStringPref(AppTestSupport.app(), "server_url", "http://localhost:" + dropping.getLocalPort() + "/");
            click(screen, "sticker_frm_download_more");
            ShadowDialog.getLatestDialog().findViewById(R.id.txt_now).performClick();
            waitFor(() -> true);
        }

        // The default of -1 shows that no failed download wrote a size.
        assertEquals(-1, AppUtils.getIntPref(screen, "sticker_shared_size", -1));
        assertFalse(new File(folder, "sticker.zip").exists());
        assertFalse(new File(stickers, "02_extra").exists());
        // None of the failures finishes the screen or starts it again.
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // No server: the size is unknown and left out. Offline: Now shows the connection alert,
        // and the tab says there is no connection.
        click(screen, "sticker_frm_download_more");
        Dialog prompt = ShadowDialog.getLatestDialog();
        // The server_url still points at the dropping server's closed port, so the size probe
        // fails and the size line is hidden.
        assertEquals(View.GONE, prompt.findViewById(R.id.txt_msg_mb).getVisibility());
        ConnectivityManager connectivity = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, Now shows the connection alert instead of downloading.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        prompt.findViewById(R.id.txt_now).performClick();
        waitFor(() -> true);
        // The latest dialog is the alert that Now opened, not the size prompt.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.connection_title)));
        click(screen, "sticker_frm_download_more");
        // Tapping the tab again while offline shows a toast.
        assertEquals(screen.getString(R.string.connection_not_available), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(stickers, "02_extra").exists());
    }

    // ---------------------------------------------------------------- job 3: choose

    @Test
    public void tappingAStickerOpensTheEditorWithItAndThePhoto() throws Exception {
        // 14 stickers, so page two exists and holds s13 and s14.
        writeCategory(stickers, "01_animals", 14, Color.RED);
        Intent intent = fromDash();
        StickerActivity screen = openStickers(intent);
        click(screen, "sticker_frm_next");
        String shown = (String) view(screen, "image02").getTag();
        assertTrue(shown, shown.startsWith("file://") && shown.contains("/sticker/01_animals/s"));

        view(screen, "image02").performClick();
        // The tap starts the editor with the sticker's address and the photo path unchanged, and
        // closes the sticker screen.
        Intent editor = shadowOf(screen).getNextStartedActivity();
        assertEquals(StickerEditActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(shown, editor.getStringExtra("sticker_path"));
        assertEquals(intent.getStringExtra("image_path"), editor.getStringExtra("image_path"));
        assertTrue(screen.isFinishing());
    }

    // ---------------------------------------------------------------- job 4: adjust and burn in

    private StickerEditActivity openEditor(Intent intent) throws Exception {
        StickerEditActivity editor = Robolectric.buildActivity(StickerEditActivity.class, intent).setup().get();
        // Lets the editor's sticker load start before the caller's own waits.
        waitFor(() -> true);
        return editor;
    }

    private static int swatch(Activity editor, int id) {
        // Each swatch is a GradientDrawable, so its fill colour is the shade it shows.
        return ((GradientDrawable) ((ImageView) editor.findViewById(id)).getDrawable()).getColor().getDefaultColor();
    }

    @Test
    public void editorSetsAlphaAndTintAndSaveBurnsTheStickerIntoDashPhoto() throws Exception {
        // A white sticker makes a tint show as the tint's own colour at the centre.
        writeCategory(stickers, "01_white", 1, Color.WHITE);
        DashActivity dash = openDash();
        StickerActivity screen = openStickers(stickerButton(dash));
        view(screen, "image01").performClick();
        StickerEditActivity editor = openEditor(shadowOf(screen).getNextStartedActivity());
        View main = editor.findViewById(R.id.layout_main_frame);
        // Waits until the photo is shown, the sticker view is visible and the frame's centre is
        // the opaque white sticker.
        waitFor(() -> shownBitmap(editor.findViewById(R.id.img_sticker)) != null && editor.stickerView.getVisibility() == View.VISIBLE
                && drawnCentre(main) == Color.WHITE);
        // The centre of the photo underneath the sticker, used as the background for the blend
        // below.
        int photo = centre(shownBitmap(editor.findViewById(R.id.img_sticker)));

        // Transparency: the slider sets the sticker's alpha; cancel restores it.
        click(editor, "ll_img_transparency");
        assertEquals(View.VISIBLE, editor.findViewById(R.id.frm_seekbar_trans).getVisibility());
        ((SeekBar) editor.findViewById(R.id.seekbar_adjust)).setProgress(128);
        assertColor(Color.rgb((255 * 128 + Color.red(photo) * 127) / 255, (255 * 128 + Color.green(photo) * 127) / 255,
                (255 * 128 + Color.blue(photo) * 127) / 255), drawnCentre(main));
        click(editor, "img_cancel");
        // Cancel returns the sticker to full opacity.
        assertEquals(Color.WHITE, drawnCentre(main));

        // Colour: the hue bar makes the nine shades; each swatch tints the white sticker with the shade it shows.
        click(editor, "ll_img_color");
        assertEquals(View.VISIBLE, editor.findViewById(R.id.frm_seekbar_hue).getVisibility());
        ((ColorSeekBar) editor.findViewById(R.id.seekbar_adjustHue)).setColorBarPosition(50);
        for (int id : new int[] {R.id.c2, R.id.c6, R.id.c7, R.id.c8}) {
            editor.findViewById(id).performClick();
            // Each swatch tint is checked straight after the tap, because the next tap replaces
            // it.
            assertColor(swatch(editor, id), drawnCentre(main));
        }
        int tint = swatch(editor, R.id.c8);
        assertEquals(Color.rgb(191, 255, 255), tint);
        // Applying the hue panel keeps the last shade chosen, c8.
        click(editor, "img_saveEffectFromHue");
        assertColor(tint, drawnCentre(main));

        // Save: the photo with the sticker as abcd.png, broadcast to Dash, which shows it.
        File saved = new File(folder, "abcd.png");
        // Saving writes the composed photo as abcd.png, sends one ACTION_STICKER broadcast with
        // its path and finishes the editor.
        click(editor, "img_save_sticker");
        waitFor(editor::isFinishing);
        assertEquals(1, stickerBroadcasts().size());
        assertEquals(saved.getAbsolutePath(), stickerBroadcasts().get(0).getStringExtra("sticker_image_path"));
        Bitmap written = BitmapFactory.decodeFile(saved.getAbsolutePath());
        assertColor(tint, centre(written));
        // Pixel (2, 2) is far from the centred sticker, so it still shows the photo.
        assertColor(photo, written.getPixel(2, 2));
        // Dash shows the saved image in place of its photo, as the equal widths confirm.
        waitFor(() -> close(tint, centre(shownBitmap(dash.findViewById(R.id.img_main_background)))));
        assertEquals(written.getWidth(), shownBitmap(dash.findViewById(R.id.img_main_background)).getWidth());
    }

    @Test
    public void colourSaveBeforeAChoiceKeepsTheStickerAndAFailedSaveIsNotBroadcast() throws Exception {
        // A sticker file and snapshot written directly, so the editor opens without the sticker
        // screen.
        File sticker = AppTestSupport.writePng(new File(stickers, "01_white/s01.data"), 40, 40, Color.WHITE);
        File photo = AppTestSupport.writePng(new File(folder, ".abcd.png"), 320, 240, PHOTO);
        StickerEditActivity editor = openEditor(new Intent(AppTestSupport.app(), StickerEditActivity.class)
                .putExtra("sticker_path", "file://" + sticker.getAbsolutePath()).putExtra("image_path", photo.getAbsolutePath()));
        View main = editor.findViewById(R.id.layout_main_frame);
        waitFor(() -> editor.stickerView.getVisibility() == View.VISIBLE && drawnCentre(main) == Color.WHITE);
        click(editor, "ll_img_color");
        // Applying without tapping a swatch leaves the sticker untinted.
        click(editor, "img_saveEffectFromHue");
        assertEquals(Color.WHITE, drawnCentre(main));

        // Nothing to save (no photo, no sticker): no broadcast, the editor stays and says so.
        StickerEditActivity empty = openEditor(new Intent(AppTestSupport.app(), StickerEditActivity.class)
                .putExtra("sticker_path", "file://" + new File(folder, "none.data")).putExtra("image_path", new File(folder, "none.png").getPath()));
        click(empty, "img_save_sticker");
        waitFor(() -> true);
        assertTrue(stickerBroadcasts().isEmpty());
        assertFalse(empty.isFinishing());
        assertFalse(new File(folder, "abcd.png").exists());
        // A failed save only shows this toast; it sends no broadcast, leaves the editor open and
        // writes no abcd.png.
        assertEquals(empty.getString(R.string.failed_to_save), ShadowToast.getTextOfLatestToast());
    }

    /** A white sticker over the photo in the editor, as StickerActivity opens it; the sticker file may be missing. */
    private StickerEditActivity openWhiteSticker(boolean sticker) throws Exception {
        File file = new File(stickers, "01_white/s01.data");
        // With false, no sticker file is written, so the editor's sticker never loads.
        if (sticker) {
            AppTestSupport.writePng(file, 40, 40, Color.WHITE);
        }
        File photo = AppTestSupport.writePng(new File(folder, ".abcd.png"), 320, 240, PHOTO);
        StickerEditActivity editor = openEditor(new Intent(AppTestSupport.app(), StickerEditActivity.class)
                .putExtra("sticker_path", "file://" + file.getAbsolutePath()).putExtra("image_path", photo.getAbsolutePath()));
        // Waits for the sticker only when one was written. With none, the condition is true at
        // once.
        waitFor(() -> !sticker || editor.stickerView.getVisibility() == View.VISIBLE && drawnCentre(editor.findViewById(R.id.layout_main_frame)) == Color.WHITE);
        return editor;
    }

    /** The colour a tint drawn at half opacity over the photo gives. */
    private static int half(int tint) {
        // Blends the tint at 128/255 over PHOTO channel by channel, as the slider's 128 does. For
        // white: (255*128 + 48*127)/255 = 151, then 175 and 207, giving rgb(151, 175, 207).
        return Color.rgb((Color.red(tint) * 128 + Color.red(PHOTO) * 127) / 255, (Color.green(tint) * 128 + Color.green(PHOTO) * 127) / 255,
                (Color.blue(tint) * 128 + Color.blue(PHOTO) * 127) / 255);
    }

    @Test
    public void aNewColourReplacesTheOldUnderTheTransparencyAndCancelBringsTheOldBack() throws Exception {
        StickerEditActivity editor = openWhiteSticker(true);
        View main = editor.findViewById(R.id.layout_main_frame);
        ColorSeekBar hue = editor.findViewById(R.id.seekbar_adjustHue);
        click(editor, "ll_img_color");
        hue.setColorBarPosition(50);
        click(editor, "c2");
        // The c2 shade is applied first, and the transparency is set over it.
        click(editor, "img_saveEffectFromHue");
        click(editor, "ll_img_transparency");
        ((SeekBar) editor.findViewById(R.id.seekbar_adjust)).setProgress(128);
        click(editor, "img_saveEffect");
        // Both effects together: the tint at half opacity over the photo.
        assertColor(half(swatch(editor, R.id.c2)), drawnCentre(main));
        // Each panel shows its controls again when its tab is opened again.
        click(editor, "ll_img_color");
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ll_adjustHueSeekbar).getVisibility());
        // A new shade keeps the saved transparency.
        click(editor, "c8");
        int light = swatch(editor, R.id.c8);
        assertColor(half(light), drawnCentre(main));
        click(editor, "img_saveEffectFromHue");
        // Another hue and shade, then cancel: the saved shade and its swatches come back.
        click(editor, "ll_img_color");
        hue.setColorBarPosition(0);
        click(editor, "c2");
        // Cancelling the hue panel restores both the applied shade and the swatches of the earlier
        // hue.
        click(editor, "img_cancelFromHue");
        assertColor(half(light), drawnCentre(main));
        assertEquals(light, swatch(editor, R.id.c8));
        click(editor, "ll_img_transparency");
        // The transparency panel shows its controls again after the colour panel was used.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ll_adjustSeekbar).getVisibility());
    }

    @Test
    public void swatchesAndSlidersBeforeTheStickerLoadsDoNothing() throws Exception {
        // No sticker file exists, so every control below acts before any sticker has loaded.
        StickerEditActivity editor = openWhiteSticker(false);
        click(editor, "ll_img_color");
        ((ColorSeekBar) editor.findViewById(R.id.seekbar_adjustHue)).setColorBarPosition(50);
        click(editor, "c2");
        click(editor, "img_saveEffectFromHue");
        ((SeekBar) editor.findViewById(R.id.seekbar_adjust)).setProgress(128);
        assertFalse(editor.isFinishing());

        // StikerEdit is opened with only a sticker path that does not exist, and its colour swatch
        // and slider must not finish it either.
        StikerEdit old = Robolectric.buildActivity(StikerEdit.class, new Intent(AppTestSupport.app(), StikerEdit.class)
                .putExtra("sticker_path", "file://" + new File(folder, "none.data"))).setup().get();
        waitFor(() -> true);
        click(old, "c1");
        ((SeekBar) old.findViewById(R.id.seekbar_color)).setProgress(128);
        assertFalse(old.isFinishing());
    }

    // ---------------------------------------------------------------- paging rules

    /** Categories 01_k01 .. NN_kNN of one sticker each; those given have 13 (two pages), 01 has 24. */
    private void writeCategories(int count, int... twoPages) throws Exception {
        // Folders are named NN_kNN, so tab n is labelled Kn.
        for (int n = 1; n <= count; n++) {
            // 24 stickers fill exactly two pages of 12.
            int stickersIn = n == 1 ? 24 : 1;
            for (int two : twoPages) {
                // A category listed in twoPages gets 13 stickers: one full page and a page of one.
                // This overrides the 24 of category 1 if 1 is listed.
                stickersIn = n == two ? 13 : stickersIn;
            }
            writeCategory(stickers, String.format("%02d_k%02d", n, n), stickersIn, Color.RED);
        }
    }

    @Test
    public void nextAndPreviousCrossEveryCategoryBoundary() throws Exception {
        // Fifty categories, the most the tab row has, with two-page categories at 4, 10, 11, 21
        // and 23.
        writeCategories(50, 4, 10, 11, 21, 23);
        StickerActivity screen = openStickers(fromDash());
        // 24 stickers are two full pages: next on the second goes to the next category.
        assertPage(screen, 1, 12, 2);
        click(screen, "sticker_frm_next");
        assertPage(screen, 1, 12, 2);
        click(screen, "sticker_frm_next");
        // A one-sticker category shows one slot and one dot.
        assertPage(screen, 2, 1, 1);
        click(screen, "sticker_frm_previous");
        assertPage(screen, 1, 12, 2);
        assertTrue(dotSelected(screen, 2));
        // The tabs whose page counts are kept under other names show their two pages.
        for (int category : new int[] {4, 10, 11, 21, 23}) {
            tab(screen, category);
            assertPage(screen, category, 12, 2);
        }
        tab(screen, 5);
        // Previous on the first page of category 5 lands on the last page of category 4: 13 - 12 =
        // 1 slot, with two dots.
        click(screen, "sticker_frm_previous");
        assertPage(screen, 4, 1, 2);
        // Next from category n, previous from n (negative): where each lands, on its last page.
        int[][] moves = {{43, 44}, {44, 45}, {49, 50}, {50, 1}, {-19, 18}, {-28, 27}, {-46, 45}, {-1, 50}};
        for (int[] move : moves) {
            tab(screen, Math.abs(move[0]));
            // A negative entry means previous from that category; the target tab holds one
            // sticker, or 24 when it is category 1.
            click(screen, move[0] > 0 ? "sticker_frm_next" : "sticker_frm_previous");
            assertPage(screen, move[1], move[1] == 1 ? 12 : 1, move[1] == 1 ? 2 : 1);
        }
    }

    @Test
    public void nextOnTheLastCategoryWrapsToTheFirstWhateverTheCount() throws Exception {
        // Eleven categories: one more than the ten dots a page can show.
        writeCategories(11);
        StickerActivity screen = openStickers(fromDash());
        // Tab 10 has one sticker, so next leaves it for category 11 at once.
        tab(screen, 10);
        click(screen, "sticker_frm_next");
        assertPage(screen, 11, 1, 1);
        click(screen, "sticker_frm_next");
        assertPage(screen, 1, 12, 2);

        // Writes into the same sticker folder, overwriting 01 to 11 and adding 12 to 45, so the
        // screen is opened again to list them.
        writeCategories(45);
        screen = openStickers(fromDash());
        tab(screen, 45);
        click(screen, "sticker_frm_next");
        assertPage(screen, 1, 12, 2);
        // Previous from the first page of category 1 wraps back to the last category.
        click(screen, "sticker_frm_previous");
        assertPage(screen, 45, 1, 1);
    }
}
