/*
 * Robolectric tests of the photo editor, DashActivity, reached two ways: from the home screen's
 * gallery or camera pick, whose results flow back and forth as activity results, and directly with
 * an "image_uri" extra as fromVideoEditor builds it. setUp writes a solid-coloured 640x480 PNG
 * into DCIM before every test, and openEditor waits until that photo is on the main image view.
 * The tests judge results by pixels: centre samples one, count counts red ones, and drawView
 * renders a view with its filters and stickers. Saves are checked through the "imgpath_dash"
 * broadcast and the editor's result, and server notices through stored preferences and the dialogs
 * that appear.
 */
package com.pelvavex.photosuit;

import static com.pelvavex.photosuit.AppTestSupport.idle;
import static com.pelvavex.photosuit.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ImperialMinds.Photo.to.Video.Maker.with.Songs.Movie.Maker.Photo.to.Video.Editor.R;
import com.android.colorSeekBar.ColorSeekBar;
import com.android.hlistview.widget.HListView;
import com.android.utils.AppConstants;
import com.android.utils.AppUtils;
import com.pelvavex.photosuit.model.EffectItem;
import com.pelvavex.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The photo editor (DashActivity) as VedioEdit and the home screen open it, and the text screen
 * as the editor opens it: open, effects, adjust, move, text, stickers, save, server notices.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditorTest {

    /**
     * Every pixel of the unedited photo has this colour, so any centre sample of an untouched
     * photo equals it.
     */
    private static final int PHOTO_COLOR = 0xFF3060A0;

    /**
     * Gives the server an empty data folder of its own for each test, removed afterwards.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private StandInServer server;
    private File folder;
    private File photo;

    @Before
    public void setUp() throws Exception {
        folder = AppTestSupport.appFolder();
        AppTestSupport.grantPermissions();
        // The default server has no data; the config test stops it and starts one with its own
        // answers.
        server = AppTestSupport.startServer(temp.newFolder("server"));
        // 640x480 is a 4:3 photo, the ratio the first test checks after scaling.
        photo = AppTestSupport.writePng(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                "photo.png"), 640, 480, PHOTO_COLOR);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // ---------------------------------------------------------------- job 1: open a photo

    @Test
    public void homeGalleryPickOpensEditorScaledAndSavedEditorFinishesHome() throws Exception {
        SplashActivity home = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity homeShadow = Shadows.shadowOf(home);
        // menu_moreApps opens a dialog that offers gallery and camera.
        home.findViewById(R.id.menu_moreApps).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_select_from_gallery).performClick();
        // The gallery pick is started for a result, and its request code is checked as it stands.
        ShadowActivity.IntentForResult pick = homeShadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(291, pick.requestCode);

        // Hands the pick result back as a file Uri of the DCIM photo.
        homeShadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowActivity.IntentForResult editor = homeShadow.getNextStartedActivityForResult();
        assertEquals(DashActivity.class.getName(), editor.intent.getComponent().getClassName());
        assertEquals(9824, editor.requestCode);
        // The editor gets the picked photo's file path as a plain string extra.
        assertEquals(photo.getAbsolutePath(), editor.intent.getStringExtra("image_uri"));

        DashActivity dash = openEditor(editor.intent);
        Bitmap shown = shownBitmap(dash);
        // The photo is scaled to the screen width and keeps its 4:3 ratio; a width of 320, for
        // example, must give 320 * 3 / 4 = 240 rows.
        assertEquals(dash.getWindowManager().getDefaultDisplay().getWidth(), shown.getWidth());
        assertEquals(shown.getWidth() * 3 / 4, shown.getHeight());

        // Saving is the result the home screen waits for: it then finishes.
        dash.findViewById(R.id.img_save).performClick();
        // The save does not finish the editor at once, so the test waits for it.
        waitFor(() -> dash.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(dash).getResultCode());
        // The editor's own result code and intent are passed back to the home screen, which
        // finishes on RESULT_OK.
        homeShadow.receiveResult(editor.intent, Shadows.shadowOf(dash).getResultCode(), Shadows.shadowOf(dash).getResultIntent());
        assertTrue(home.isFinishing());
    }

    @Test
    public void homeCameraCaptureOpensEditorAndMissingPhotoSaysSo() throws Exception {
        // The camera feature is declared before the home screen is built.
        Shadows.shadowOf(AppTestSupport.app().getPackageManager())
                .setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA, true);
        SplashActivity home = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity homeShadow = Shadows.shadowOf(home);

        // The camera first comes back without having written its file, then writes the photo.
        ShadowActivity.IntentForResult capture = startCapture(home);
        // A RESULT_OK with nothing written to the output gives a toast and no editor.
        homeShadow.receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertNull(homeShadow.getNextStartedActivityForResult());
        assertEquals(home.getString(R.string.Picture_not_exist_in_memory_card), ShadowToast.getTextOfLatestToast());

        capture = startCapture(home);
        // The capture's output is a content Uri; writing a JPEG through it stands for the camera
        // saving its picture.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        Bitmap taken = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        taken.eraseColor(PHOTO_COLOR);
        try (OutputStream out = home.getContentResolver().openOutputStream(output)) {
            taken.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        homeShadow.receiveResult(capture.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult editor = homeShadow.getNextStartedActivityForResult();
        assertEquals(9824, editor.requestCode);
        // The editor is handed a non-empty file directly in AppConstants.basePath, not the content
        // Uri.
        File captured = new File(editor.intent.getStringExtra("image_uri"));
        assertEquals(new File(AppConstants.basePath), captured.getParentFile());
        assertTrue(captured.length() > 0);

        // Leaving the editor without saving keeps the home screen.
        DashActivity dash = openEditor(editor.intent);
        // Back asks first; txt_exit leaves without saving, so the result is not RESULT_OK and the
        // home screen stays.
        dash.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_exit).performClick();
        homeShadow.receiveResult(editor.intent, Shadows.shadowOf(dash).getResultCode(), null);
        assertFalse(home.isFinishing());
    }

    /**
     * Each call opens the choice dialog again and takes the capture intent it started, checking
     * its action and request code.
     */
    private static ShadowActivity.IntentForResult startCapture(SplashActivity home) {
        home.findViewById(R.id.menu_moreApps).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_select_from_camera).performClick();
        ShadowActivity.IntentForResult capture = Shadows.shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertEquals(191, capture.requestCode);
        return capture;
    }

    // ---------------------------------------------------------------- job 2: effects

    @Test
    public void effectStripAppliesLookupsAndItemZeroAndCloseRestore() throws Exception {
        DashActivity dash = openEditor(fromVideoEditor());
        Bitmap original = shownBitmap(dash);
        // Opens the effect strip, which fills its row asynchronously, hence the wait for all 21
        // items.
        dash.findViewById(R.id.img_gpu_effect).performClick();
        HListView strip = (HListView) dash.findViewById(R.id.effects_layout);
        waitFor(() -> row(strip).getChildCount() == 21);
        // The last item, at position 20, carries the value "filter_20".
        assertEquals("filter_20", ((EffectItem) dash.effectsAdapter.getItem(20)).value);

        // Item 14 is lookup13, which inverts every channel.
        clickItem(strip, 14);
        // Identity comparison: applying an effect swaps in a new Bitmap object.
        waitFor(() -> shownBitmap(dash) != original);
        // The expected centre comes from running the same lookup filter, table 13, on the original
        // bitmap.
        assertEquals(expectedLookup(dash, original, 13), centre(shownBitmap(dash)));
        assertNotEquals(PHOTO_COLOR, centre(shownBitmap(dash)));

        // Item 0 puts the very same original Bitmap object back, not a copy.
        clickItem(strip, 0);
        waitFor(() -> shownBitmap(dash) == original);

        // Done keeps the effect; close brings the original back.
        clickItem(strip, 3);
        waitFor(() -> shownBitmap(dash) != original);
        Bitmap filtered = shownBitmap(dash);
        // Done hides the strip and keeps the filtered bitmap as the shown one.
        dash.findViewById(R.id.img_frame_done).performClick();
        idle();
        assertEquals(View.GONE, dash.findViewById(R.id.effects_hor).getVisibility());
        assertEquals(filtered, shownBitmap(dash));
        // Close brings back the original object even after Done.
        dash.findViewById(R.id.img_frame_close).performClick();
        waitFor(() -> shownBitmap(dash) == original);
    }

    // ---------------------------------------------------------------- job 3: adjust

    @Test
    public void adjustSlidersFilterTheViewSaveBakesCancelDrops() throws Exception {
        DashActivity dash = openEditor(fromVideoEditor());
        ImageView image = (ImageView) dash.findViewById(R.id.img_main_background);
        SeekBar slider = (SeekBar) dash.findViewById(R.id.seekbar_adjust);
        dash.findViewById(R.id.img_adj).performClick();
        assertEquals(View.VISIBLE, dash.findViewById(R.id.ll_adj).getVisibility());

        dash.findViewById(R.id.ll_img_brightness).performClick();
        assertEquals(View.VISIBLE, dash.findViewById(R.id.ll_adjustSeekbar).getVisibility());
        // The slider runs from 0 to 200 and opens at 100, the neutral middle.
        assertEquals(200, slider.getMax());
        assertEquals(100, slider.getProgress());
        // Moving the slider only sets a colour filter on the view; the bitmap itself is unchanged
        // until saved.
        slider.setProgress(170);
        assertNotNull(image.getColorFilter());
        // drawView renders the view with its colour filter, so this is what the user sees.
        int brighter = centre(drawView(image));
        assertTrue(Color.blue(brighter) > Color.blue(PHOTO_COLOR));
        // Saving bakes the adjustment into the bitmap and removes the view's filter, so the
        // bitmap's centre now equals what the view showed.
        dash.findViewById(R.id.img_saveEffect).performClick();
        assertNull(image.getColorFilter());
        assertEquals(brighter, centre(shownBitmap(dash)));

        // Cancel drops a contrast change; the baked brightness stays.
        dash.findViewById(R.id.ll_img_contrast).performClick();
        // Each tool opens with the slider back at 100, whatever the last tool left.
        assertEquals(100, slider.getProgress());
        slider.setProgress(20);
        assertNotEquals(brighter, centre(drawView(image)));
        // Cancel removes the contrast preview; the view draws the baked brightness again.
        dash.findViewById(R.id.img_cancel).performClick();
        assertEquals(brighter, centre(drawView(image)));

        // Temperature takes the hue bar's colour in place of the slider.
        dash.findViewById(R.id.ll_img_temp).performClick();
        ColorSeekBar hueBar = (ColorSeekBar) dash.findViewById(R.id.seekbar_adjustTemp);
        assertEquals(View.VISIBLE, hueBar.getVisibility());
        assertEquals(View.GONE, slider.getVisibility());
        // Position 0 of the hue bar tints the photo.
        hueBar.setColorBarPosition(0);
        assertNotEquals(brighter, centre(drawView(image)));
        // Cancel leaves the photo untinted and the bar's thumb back in the middle (its cyan).
        dash.findViewById(R.id.img_cancel).performClick();
        assertEquals(brighter, centre(drawView(image)));
        // The bar gets a fixed 200x60 layout so drawView has a size; the pixel is sampled at
        // mid-width, a quarter of the way down.
        hueBar.layout(0, 0, 200, 60);
        Bitmap bar = drawView(hueBar);
        assertEquals(Color.CYAN, bar.getPixel(bar.getWidth() / 2, bar.getHeight() / 4));
    }

    // ---------------------------------------------------------------- job 4: move and zoom

    @Test
    public void lockButtonTogglesMovingThePhoto() throws Exception {
        // The photo starts locked, so the first drag leaves it in place.
        DashActivity dash = openEditor(fromVideoEditor());
        View image = dash.findViewById(R.id.img_main_background);
        View lock = dash.findViewById(R.id.img_lock);
        drag(image);
        assertEquals(0f, image.getTranslationX(), 0f);

        // One tap unlocks; the drag then moves the photo by its full (40, 30).
        lock.performClick();
        drag(image);
        assertEquals(40f, image.getTranslationX(), 0.5f);
        assertEquals(30f, image.getTranslationY(), 0.5f);

        // A second tap locks again: the third drag adds nothing, so X stays at 40 rather than 80.
        lock.performClick();
        drag(image);
        assertEquals(40f, image.getTranslationX(), 0.5f);
    }

    /** A finger put on the photo's centre and moved by (40, 30), as the photo's frame hands it on. */
    private static void drag(View view) {
        // Events go to the photo's parent frame, in the frame's coordinates.
        ViewGroup frame = (ViewGroup) view.getParent();
        // The start point includes the current translation, so a later drag still lands on the
        // centre of the moved photo.
        float x = view.getLeft() + view.getTranslationX() + view.getWidth() / 2f;
        float y = view.getTop() + view.getTranslationY() + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // All four events share the down time t; the two moves step through (20, 15) to (40, 30),
        // and the up lands at the last point.
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + 20, y + 15, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x + 40, y + 30, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x + 40, y + 30, 0));
    }

    // ---------------------------------------------------------------- job 5: text

    @Test
    public void textScreenReturnsPngOfTheTextThatBecomesASticker() throws Exception {
        DashActivity dash = openEditor(fromVideoEditor());
        dash.findViewById(R.id.img_text).performClick();
        // Text is started for a result, with request code 444.
        ShadowActivity.IntentForResult started = Shadows.shadowOf(dash).getNextStartedActivityForResult();
        assertEquals(TextActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(444, started.requestCode);

        TextActivity text = Robolectric.buildActivity(TextActivity.class, started.intent).setup().get();
        ((EditText) text.findViewById(R.id.edt_text)).setText("Hello");
        HListView colors = (HListView) text.findViewById(R.id.color_list);
        HListView fonts = (HListView) text.findViewById(R.id.font_list);
        // There must be more than one font for item 1 to be a choice.
        assertTrue(row(fonts).getChildCount() > 1);
        // Colour item 2 is the red #E53935 that the pixel checks look for.
        clickItem(colors, 2);
        clickItem(fonts, 1);
        text.findViewById(R.id.img_done).performClick();
        ShadowActivity textShadow = Shadows.shadowOf(text);
        assertTrue(text.isFinishing());
        assertEquals(Activity.RESULT_OK, textShadow.getResultCode());
        // The result carries the path of a PNG of the text.
        Bitmap png = BitmapFactory.decodeFile(textShadow.getResultIntent().getStringExtra("text_path"));
        int red = Color.parseColor("#E53935");
        // The corner pixel is fully transparent: only the letters are drawn.
        assertEquals(0, Color.alpha(png.getPixel(0, 0)));
        // More than 20 pixels within 8 per channel of the red, so some letters were drawn in that
        // colour.
        assertTrue(count(png, red) > 20);

        View stickers = dash.findViewById(R.id.sticker_view);
        // The sticker layer shows no red before the result arrives.
        assertEquals(0, count(drawView(stickers), red));
        // Delivering the result and then idling puts the text on the sticker layer.
        Shadows.shadowOf(dash).receiveResult(started.intent, Activity.RESULT_OK, textShadow.getResultIntent());
        idle();
        assertTrue(count(drawView(stickers), red) > 20);
    }

    @Test
    public void afterAStickerIsBurntInTheLayerIsEmptyAndANewTextMoves() throws Exception {
        // One sticker category with a thumbnail and one sticker, each a PNG saved under a .data
        // name.
        File category = new File(folder, "sticker/01_dots");
        AppTestSupport.writePng(new File(category, "dots_thumb.data"), 8, 8, Color.BLUE);
        AppTestSupport.writePng(new File(category, "s01.data"), 40, 40, Color.WHITE);
        int red = Color.parseColor("#E53935");
        DashActivity dash = openEditor(fromVideoEditor());
        View layer = dash.findViewById(R.id.sticker_view);
        addRedText(dash, "Yo");

        // The sticker round trip: Dash's snapshot, the sticker screen, the editor's save and its broadcast.
        Bitmap before = shownBitmap(dash);
        // The sticker tap can start more than one activity, so the wait drains every started
        // intent and keeps the StickerActivity one; the array lets the lambda store it.
        dash.findViewById(R.id.img_sticker).performClick();
        Intent[] screenIntent = new Intent[1];
        waitFor(() -> {
            for (Intent i = Shadows.shadowOf(dash).getNextStartedActivity(); i != null; i = Shadows.shadowOf(dash).getNextStartedActivity()) {
                screenIntent[0] = StickerActivity.class.getName().equals(i.getComponent().getClassName()) ? i : screenIntent[0];
            }
            return screenIntent[0] != null;
        });
        StickerActivity screen = Robolectric.buildActivity(StickerActivity.class, screenIntent[0]).setup().get();
        // The first tile is ready once its tag is set.
        waitFor(() -> screen.findViewById(R.id.image01).getTag() != null);
        screen.findViewById(R.id.image01).performClick();
        StickerEditActivity editor = Robolectric.buildActivity(StickerEditActivity.class,
                Shadows.shadowOf(screen).getNextStartedActivity()).setup().get();
        // The sticker editor is ready once its stickerView is visible.
        waitFor(() -> editor.stickerView.getVisibility() == View.VISIBLE);
        editor.findViewById(R.id.img_save_sticker).performClick();
        // The shown bitmap is replaced once the sticker round trip ends.
        waitFor(() -> shownBitmap(dash) != before);
        // The red text is now part of the photo's bitmap, and the layer itself holds no red.
        assertTrue(count(shownBitmap(dash), red) > 20);
        assertEquals(0, count(drawView(layer), red));

        addRedText(dash, "Ok");
        // The new text is located by the centre of its red pixels.
        float[] centre = redCentre(drawView(layer));
        long t = SystemClock.uptimeMillis();
        // Events go straight to the layer, starting at the text's centre and moving it by (40,
        // 30).
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, centre[0], centre[1], 0));
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, centre[0] + 40, centre[1] + 30, 0));
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, centre[0] + 40, centre[1] + 30, 0));
        float[] moved = redCentre(drawView(layer));
        // The red centre moves by the same (40, 30), to within one pixel.
        assertEquals(centre[0] + 40, moved[0], 1f);
        assertEquals(centre[1] + 30, moved[1], 1f);
    }

    /** The text screen as the editor's Text opens it, in red, its PNG handed back to the editor. */
    private static void addRedText(DashActivity dash, String words) {
        // Opens Text, types the words, picks colour item 2 and hands the result back, idling so
        // the sticker is added before the caller goes on.
        dash.findViewById(R.id.img_text).performClick();
        ShadowActivity.IntentForResult started = Shadows.shadowOf(dash).getNextStartedActivityForResult();
        TextActivity text = Robolectric.buildActivity(TextActivity.class, started.intent).setup().get();
        ((EditText) text.findViewById(R.id.edt_text)).setText(words);
        clickItem((HListView) text.findViewById(R.id.color_list), 2);
        text.findViewById(R.id.img_done).performClick();
        Shadows.shadowOf(dash).receiveResult(started.intent, Activity.RESULT_OK, Shadows.shadowOf(text).getResultIntent());
        idle();
    }

    /** The centre of the red pixels' bounds. */
    private static float[] redCentre(Bitmap bitmap) {
        // The bounds start empty: left and top at the far edge, right and bottom at -1, so the
        // first match sets all four.
        int red = Color.parseColor("#E53935");
        int left = bitmap.getWidth(), top = bitmap.getHeight(), right = -1, bottom = -1;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int p = bitmap.getPixel(x, y);
                // Only opaque pixels within 8 of the red in the red and green channels count; blue
                // is not compared here.
                if (Color.alpha(p) == 255 && Math.abs(Color.red(p) - Color.red(red)) < 8 && Math.abs(Color.green(p) - Color.green(red)) < 8) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        // right stays -1 when no red pixel was found.
        assertTrue(right >= 0);
        // The centre of the bounds; left 10 and right 30, for example, give x = 20.
        return new float[] {(left + right) / 2f, (top + bottom) / 2f};
    }

    // ---------------------------------------------------------------- job 6: save

    @Test
    public void saveTrimsWritesPngAndTellsTheVideoEditor() throws Exception {
        // With "crop_name" set to "1" the saved name must be cropped_<digits>.png; the back-dialog
        // test does not set it and expects Photo_Video_songs_<digits>.png.
        AppUtils.putStringPref(AppTestSupport.app(), "crop_name", "1");
        DashActivity dash = openEditor(fromVideoEditor());
        Bitmap shown = shownBitmap(dash);
        View frame = dash.findViewById(R.id.layout_main_frame);
        // The frame is taller than the photo, so a PNG of the photo's exact size shows that the
        // save trimmed the frame.
        assertTrue(frame.getHeight() > shown.getHeight());
        dash.findViewById(R.id.img_save).performClick();
        waitFor(() -> dash.isFinishing());

        String saved = savedPath();
        assertTrue(new File(saved).getName().matches("cropped_\\d+\\.png"));
        // The PNG is saved straight into the app folder.
        assertEquals(folder, new File(saved).getParentFile());
        Bitmap png = BitmapFactory.decodeFile(saved);
        assertEquals(shown.getWidth(), png.getWidth());
        assertEquals(shown.getHeight(), png.getHeight());
        // The centre keeps the photo's colour, as no edits were made.
        assertEquals(PHOTO_COLOR, centre(png));
    }

    @Test
    public void backAsksSaveOrExitAndSaveTellsTheVideoEditorToo() throws Exception {
        DashActivity dash = openEditor(fromVideoEditor());
        dash.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.txt_save).performClick();
        waitFor(() -> dash.isFinishing());
        // The save reached from the back dialog sends the same broadcast.
        String saved = savedPath();
        assertTrue(new File(saved).getName().matches("Photo_Video_songs_\\d+\\.png"));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(dash).getResultCode());
    }

    /** The path of the imgpath_dash broadcast, after checking that the file it names exists. */
    private static String savedPath() {
        // If several imgpath_dash broadcasts were sent, the last one wins.
        String path = null;
        for (Intent sent : Shadows.shadowOf(AppTestSupport.app()).getBroadcastIntents()) {
            if ("imgpath_dash".equals(sent.getAction())) {
                path = sent.getStringExtra("imagEdit_path");
            }
        }
        assertNotNull("imgpath_dash broadcast", path);
        // The broadcast path has to name a file that exists.
        assertTrue(new File(path).isFile());
        return path;
    }

    // ---------------------------------------------------------------- job 7: server notices

    @Test
    public void configAnswerRelayedByHomeReachesTheOpenEditor() throws Exception {
        // The config answer is served from a file named encodedPath in a fresh data folder; the
        // server is restarted on that folder.
        File root = temp.newFolder("config");
        writeText(new File(root, "encodedPath"), "{\"statuscode\":1,\"disabled_ad\":1,\"meta_values\":{"
                + "\"ad_ratio\":{\"google_ad_ratio\":100,\"facebook_ad_ratio\":0},\"rate_us_count\":50,"
                + "\"update_app\":1,\"current_version_code\":99999,\"update_url\":\"${server}app\"}}");
        server.stop();
        server = AppTestSupport.startServer(root);

        SplashActivity home = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity homeShadow = Shadows.shadowOf(home);
        home.findViewById(R.id.menu_moreApps).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_select_from_gallery).performClick();
        homeShadow.receiveResult(homeShadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        DashActivity dash = openEditor(homeShadow.getNextStartedActivityForResult().intent);
        // The latest dialog is remembered so a new one can be told apart later.
        Dialog before = ShadowDialog.getLatestDialog();
        View banner = dash.findViewById(R.id.adLayout);
        // The banner shows until the config answer disables ads.
        assertEquals(View.VISIBLE, banner.getVisibility());

        // The config request leaves 2 s after start; the answer is relayed 4 s after it arrives.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // The config answer has been stored once the ad-disabled preference reads true.
        waitFor(() -> AppUtils.getBooleanPref(dash, AppConstants.IS_AD_VIEW_DISABLED, false));
        // Four more seconds of main-looper time let the relayed answer reach the editor.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        Dialog update = ShadowDialog.getLatestDialog();
        // A new dialog, carrying the update message, is now showing and the banner is hidden.
        assertNotEquals(before, update);
        assertTrue(update.isShowing());
        assertEquals(dash.getString(R.string.app_update_msg),
                ((TextView) update.findViewById(android.R.id.message)).getText().toString());
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void serviceStoppedNoticeShowsNoServiceAndStoresTheFlag() throws Exception {
        DashActivity dash = openEditor(fromVideoEditor());
        // Action and extra names are the package name plus a suffix; the payload is a JSON status
        // code.
        Intent notice = new Intent(dash.getPackageName() + ".UPDATE_ACTION")
                .putExtra(dash.getPackageName() + ".SPLASH_DATA", "{\"statuscode\":3}");
        LocalBroadcastManager.getInstance(dash).sendBroadcast(notice);
        // idle() lets the local broadcast reach the editor's receiver.
        idle();
        Dialog message = ShadowDialog.getLatestDialog();
        assertTrue(message.isShowing());
        assertEquals(dash.getString(R.string.no_service_available),
                ((TextView) message.findViewById(android.R.id.message)).getText().toString());
        // The stopped-service flag is stored as well as shown.
        assertTrue(AppUtils.getBooleanPref(dash, AppConstants.IS_SERVICE_STOPPED, false));
    }

    // ---------------------------------------------------------------- mends

    @Test
    public void backFromTheCropScreenKeepsThePhotoWithoutLoading() throws Exception {
        DashActivity dash = openEditor(fromVideoEditor());
        Bitmap original = shownBitmap(dash);
        // Crop is started for a result with request code 394.
        dash.findViewById(R.id.img_crop).performClick();
        ShadowActivity.IntentForResult crop = Shadows.shadowOf(dash).getNextStartedActivityForResult();
        assertEquals(394, crop.requestCode);
        ViewGroup content = (ViewGroup) dash.findViewById(android.R.id.content);
        // Counting the content view's children before the result shows whether a layer was added.
        int layers = content.getChildCount();
        // The result's "cropp_path" is "finish" instead of a file path.
        Shadows.shadowOf(dash).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("cropp_path", "finish"));
        // A load would put the progress layer over the editor until it failed.
        assertEquals(layers, content.getChildCount());
        idle();
        // The same Bitmap object is still shown after idling.
        assertEquals(original, shownBitmap(dash));
    }

    // ---------------------------------------------------------------- helpers

    /** The editor as VedioEdit's edit button opens it. */
    private Intent fromVideoEditor() {
        // Only the image_uri extra, the path of the DCIM photo.
        return new Intent(AppTestSupport.app(), DashActivity.class).putExtra("image_uri", photo.getAbsolutePath());
    }

    private static DashActivity openEditor(Intent intent) throws Exception {
        DashActivity dash = Robolectric.buildActivity(DashActivity.class, intent).setup().get();
        // Ready once the main image view holds a BitmapDrawable.
        waitFor(() -> shownBitmap(dash) != null);
        return dash;
    }

    private static Bitmap shownBitmap(Activity activity) {
        ImageView image = (ImageView) activity.findViewById(R.id.img_main_background);
        // null when the view holds no drawable or a drawable that is not a BitmapDrawable.
        return image.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) image.getDrawable()).getBitmap() : null;
    }

    private static int expectedLookup(Activity activity, Bitmap source, int table) {
        jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter filter = new jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter();
        // The table is found by name, "lookup" + table, so 13 loads the drawable lookup13 from the
        // app's resources.
        filter.setBitmap(BitmapFactory.decodeResource(activity.getResources(),
                activity.getResources().getIdentifier("lookup" + table, "drawable", activity.getPackageName())));
        jp.co.cyberagent.android.gpuimage.GPUImage gpu = new jp.co.cyberagent.android.gpuimage.GPUImage(activity);
        gpu.setImage(source);
        gpu.setFilter(filter);
        // The filter runs on the GPUImage's current bitmap, the source set above, and only the
        // centre pixel is returned.
        return centre(gpu.getBitmapWithFilterApplied(gpu.mCurrentBitmap));
    }

    /** The row of item views inside the horizontal list. */
    private static ViewGroup row(HListView list) {
        // HListView's first child holds the row of item views as its own first child.
        return (ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(0);
    }

    private static void clickItem(HListView list, int position) {
        // Clicks the item view at that index, so the item must already be laid out in the row.
        row(list).getChildAt(position).performClick();
    }

    private static int centre(Bitmap bitmap) {
        // A 640x480 bitmap is sampled at (320, 240).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static Bitmap drawView(View view) {
        // The view must be laid out: Bitmap.createBitmap rejects a width or height of 0.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static int count(Bitmap bitmap, int color) {
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int p = bitmap.getPixel(x, y);
                // A pixel counts only if it is opaque and within 8 of the colour in each channel.
                if (Math.abs(Color.red(p) - Color.red(color)) < 8 && Math.abs(Color.green(p) - Color.green(color)) < 8
                        && Math.abs(Color.blue(p) - Color.blue(color)) < 8 && Color.alpha(p) == 255) {
                    n++;
                }
            }
        }
        return n;
    }

    private static void writeText(File file, String text) throws Exception {
        // Overwrites the file with the text as UTF-8.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

}
