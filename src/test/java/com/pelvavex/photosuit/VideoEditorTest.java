/*
 * Drives the video editor activity under Robolectric through each user job: previewing, editing,
 * deleting and adding photos, setting the per-photo timer, rearranging in the photo grid, trimming
 * a song, picking music, playing, exporting and leaving. Every test starts the editor from an
 * intent carrying a "crop_array" list of photo paths and a "video_path". It then taps views, feeds
 * activity results and broadcasts, and checks the started intents, stored prefs, toasts, dialogs
 * and files. setUp writes three solid-colour PNGs and a small video file, so the preview is judged
 * by its centre pixel and copies by byte equality. Helpers build touch events by hand, let queued
 * work run through idle and waitFor, and register a content provider whose queries return listed
 * "_data" paths.
 */
package com.pelvavex.photosuit;

import static com.pelvavex.photosuit.AppTestSupport.idle;
import static com.pelvavex.photosuit.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ImperialMinds.Photo.to.Video.Maker.with.Songs.Movie.Maker.Photo.to.Video.Editor.R;
import com.android.utils.AppUtils;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.pelvavex.Audio.AudioList;
import com.pelvavex.Audio.RingdroidEditActivity;
import com.pelvavex.photosuit.adapter.AudioAdapter;
import com.video.Effectactivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNumberPicker;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The video editor's jobs, each from VedioEdit as VideoViewer or PhotoGrid opens it
 * ("crop_array", "video_path").
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoEditorTest {

    /**
     * App folder from AppTestSupport; photos, the video and exported copies all live here, and an
     * export's parent directory is checked against it.
     */
    private File folder;
    /**
     * Each PNG is one solid colour, so the colour at the preview's centre tells which photo is on
     * screen.
     */
    private String red, green, blue;
    /**
     * Passed as "video_path"; every editor or grid intent built later must carry this same path,
     * and the exit choice on back must delete the file.
     */
    private String video;

    /**
     * Runs before each test, so every test starts with freshly written photos and video.
     */
    @Before
    public void setUp() throws Exception {
        folder = AppTestSupport.appFolder();
        // Granted before any activity is built, since every test builds one.
        AppTestSupport.grantPermissions();
        // Small 40×30 images keep decoding cheap; only their colour matters to the checks.
        red = AppTestSupport.writePng(new File(folder, "cropped_red.png"), 40, 30, Color.RED).getPath();
        green = AppTestSupport.writePng(new File(folder, "cropped_green.png"), 40, 30, Color.GREEN).getPath();
        blue = AppTestSupport.writePng(new File(folder, "cropped_blue.png"), 40, 30, Color.BLUE).getPath();
        video = new File(folder, "finalV.mp4").getPath();
        // The video holds only a fixed short header of bytes; the tests here copy, compare or
        // delete it and never play it.
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm'});
        }
    }

    @Test
    public void imageListPreviewsEditsAndTakesTheEditedPhotoBack() throws Exception {
        // Three photos; startEditor returns only once the preview has loaded a bitmap.
        VedioEdit editor = startEditor(red, green, blue);
        RecyclerView list = (RecyclerView) editor.findViewById(R.id.recyclerview_img);
        // Four rows: the three photos plus the trailing "dammy" entry, which is the add tile.
        assertEquals(4, list.getAdapter().getItemCount());
        // The add tile at row 3 has no delete button, while photo rows do.
        assertEquals(View.GONE, row(list, 3).findViewById(R.id.img_r_delete).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.img_r_delete).getVisibility());

        // Tapping a photo's image goes through the list's touch handling and must switch the
        // preview to that photo, green here.
        tap(list, row(list, 1).findViewById(R.id.img));
        waitForColor(editor.previewImage, Color.GREEN);

        // The edit button on row 2 opens DashActivity with that photo's path as "image_uri".
        tap(list, row(list, 2).findViewById(R.id.img_l_edit));
        Intent dash = shadowOf(editor).getNextStartedActivity();
        assertEquals(DashActivity.class.getName(), dash.getComponent().getClassName());
        assertEquals(blue, dash.getStringExtra("image_uri"));

        // The edited result comes back as an "imgpath_dash" broadcast with "imagEdit_path"; it
        // must replace the entry last opened for editing, index 2, and show in the preview.
        String edited = AppTestSupport.writePng(new File(folder, "edited.png"), 40, 30, Color.YELLOW).getPath();
        editor.sendBroadcast(new Intent("imgpath_dash").putExtra("imagEdit_path", edited));
        waitForColor(editor.previewImage, Color.YELLOW);
        assertEquals(Arrays.asList(red, green, edited, "dammy"), editor.imagePaths);
        // Clicking the preview opens DashActivity again, now on the replaced path rather than the
        // original blue one.
        editor.previewImage.performClick();
        assertEquals(edited, shadowOf(editor).getNextStartedActivity().getStringExtra("image_uri"));
        // The add tile still opens one photo dialog, not one more for each photo edited.
        int shown = ShadowDialog.getShownDialogs().size();
        // Row 3 is still the add tile after the replacement, since the list length did not change.
        tap(list, row(list, 3).findViewById(R.id.img));
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void deletingEveryPhotoLeavesTheAddTileAndSaysNoImageIsLeft() throws Exception {
        // Deleting row 0 twice removes red, then green; after the first delete the preview moves
        // on to the new first photo.
        VedioEdit editor = startEditor(red, green);
        RecyclerView list = (RecyclerView) editor.findViewById(R.id.recyclerview_img);
        tap(list, row(list, 0).findViewById(R.id.img_r_delete));
        assertEquals(Arrays.asList(green, "dammy"), editor.imagePaths);
        waitForColor(editor.previewImage, Color.GREEN);
        tap(list, row(list, 0).findViewById(R.id.img_r_delete));
        // Only "dammy" is left, so the list shows just the add tile and the editor reports that no
        // photo remains.
        assertEquals(Arrays.asList("dammy"), editor.imagePaths);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("No Any Image Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addTileTakesACameraOrGalleryPhotoThroughTheCropAndAppendsIt() throws Exception {
        // With one photo the add tile is row 1.
        VedioEdit editor = startEditor(red);
        RecyclerView list = (RecyclerView) editor.findViewById(R.id.recyclerview_img);
        tap(list, row(list, 1).findViewById(R.id.img));
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_select_from_camera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // Request code 191 tells the camera result apart from the gallery and crop results checked
        // below.
        assertEquals(191, camera.requestCode);
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture output must be the FileProvider URI for editor.cameraFile under the
        // authority package name plus ".provider".
        assertEquals(FileProvider.getUriForFile(editor, editor.getPackageName() + ".provider", editor.cameraFile), output);
        // The camera is not run, so blue is copied into cameraFile first; the result is delivered
        // with null data, so the editor must read the photo from cameraFile itself.
        Files.copy(new File(blue).toPath(), editor.cameraFile.toPath());
        shadowOf(editor).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(CropActivity.class.getName(), crop.intent.getComponent().getClassName());
        // The captured file goes on to CropActivity with request code 394 and its path as
        // "image-path", and the "crop_one" pref is set to "1".
        assertEquals(394, crop.requestCode);
        assertEquals(editor.cameraFile.getPath(), crop.intent.getStringExtra("image-path"));
        assertEquals("1", AppUtils.getStringPref(editor, "crop_one", ""));

        // The crop returns "cropp_path"; the editor then finishes and restarts itself with the
        // cropped path appended and the same video path.
        shadowOf(editor).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("cropp_path", green));
        assertTrue(editor.isFinishing());
        Intent again = shadowOf(editor).getNextStartedActivity();
        assertEquals(VedioEdit.class.getName(), again.getComponent().getClassName());
        assertEquals(Arrays.asList(red, green), again.getStringArrayListExtra("crop_array"));
        assertEquals(video, again.getStringExtra("video_path"));

        // Registers MediaProvider under the media store authority listing blue, so any gallery
        // content URI resolves through its "_data" column to blue.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY).paths.add(blue);
        // Reopened from the restart intent, the list now holds two photos, so the add tile is row
        // 2.
        editor = startEditor(again);
        list = (RecyclerView) editor.findViewById(R.id.recyclerview_img);
        tap(list, row(list, 2).findViewById(R.id.img));
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_select_from_gallery).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        assertEquals("image/*", gallery.intent.getType());
        assertEquals(291, gallery.requestCode);
        // The id 7 in the URI is never read, because MediaProvider ignores the URI and returns
        // every listed path.
        shadowOf(editor).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        crop = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(394, crop.requestCode);
        // The crop request carries the path resolved from the media store, not the content URI.
        assertEquals(blue, crop.intent.getStringExtra("image-path"));
    }

    @Test
    public void timerStoresTheSecondsPerPhotoAndShowsTheTotal() throws Exception {
        // Three photos, so the total shown is three times the seconds per photo.
        VedioEdit editor = startEditor(red, green, blue);
        editor.findViewById(R.id.img_timer).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker picker = (NumberPicker) dialog.findViewById(R.id.np_s);
        TextView total = (TextView) dialog.findViewById(R.id.txt_total_sec);
        assertEquals(2, picker.getMinValue());
        assertEquals(10, picker.getMaxValue());
        assertEquals(2, picker.getValue());
        // Default 2 seconds × 3 photos gives 6.
        assertEquals("Total Video duration : 6", total.getText().toString());

        // NumberPicker.setValue does not call the change listener, so the listener is taken from
        // the shadow and called by hand with old value 2 and new value 5; 5 × 3 gives 15.
        picker.setValue(5);
        ((ShadowNumberPicker) Shadow.extract(picker)).getOnValueChangeListener().onValueChange(picker, 2, 5);
        assertEquals("Total Video duration : 15", total.getText().toString());
        // The positive button stores the value as the string "5" under "per_frame_sec"; idle lets
        // the click's queued work run first.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("5", AppUtils.getStringPref(editor, "per_frame_sec", ""));

        // A second open of the timer must start from the stored 5, not the default 2.
        editor.findViewById(R.id.img_timer).performClick();
        picker = (NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.np_s);
        assertEquals(5, picker.getValue());
    }

    @Test
    public void rearrangeDragsAPhotoToANewPlaceAndReopensTheEditorInThatOrder() throws Exception {
        // The rearrange button finishes the editor and starts PhotoGrid; startGrid checks that it
        // carries the same list and video path.
        VedioEdit editor = startEditor(red, green, blue);
        editor.findViewById(R.id.img_rearrange).performClick();
        assertTrue(editor.isFinishing());
        PhotoGrid grid = startGrid(shadowOf(editor).getNextStartedActivity(), Arrays.asList(red, green, blue));
        GridView cells = (GridView) grid.findViewById(R.id.dynamic_grid);
        // Dragging cell 0 onto cell 2 moves red to the end: green, blue, red.
        drag(cells, 0, 2);
        grid.findViewById(R.id.btn_done).performClick();
        Intent done = shadowOf(grid).getNextStartedActivity();
        assertEquals(VedioEdit.class.getName(), done.getComponent().getClassName());
        assertEquals(Arrays.asList(green, blue, red), done.getStringArrayListExtra("crop_array"));
        assertEquals(video, done.getStringExtra("video_path"));

        // The editor reopened from the grid's intent keeps the new order with "dammy" appended.
        editor = startEditor(done);
        assertEquals(Arrays.asList(green, blue, red, "dammy"), editor.imagePaths);
        editor.findViewById(R.id.img_rearrange).performClick();
        grid = startGrid(shadowOf(editor).getNextStartedActivity(), Arrays.asList(green, blue, red));
        // Dragging cell 2 to cell 0 turns green, blue, red into red, green, blue, and back, like
        // done, returns that new order to the editor.
        drag((GridView) grid.findViewById(R.id.dynamic_grid), 2, 0);
        grid.onBackPressed();
        assertTrue(grid.isFinishing());
        Intent back = shadowOf(grid).getNextStartedActivity();
        assertEquals(VedioEdit.class.getName(), back.getComponent().getClassName());
        assertEquals(Arrays.asList(red, green, blue), back.getStringArrayListExtra("crop_array"));
    }

    @Test
    public void musicListOpensTheTrimmerWhichSavesTheClipTheNextRenderUses() throws Exception {
        // A real audio asset is copied in so the trimmer has something it can cut and MovieCreator
        // can read back.
        File song = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "song.m4a");
        song.getParentFile().mkdirs();
        try (InputStream in = AppTestSupport.app().getAssets().open("default/bi.aac")) {
            Files.copy(in, song.toPath());
        }
        // MediaProvider lists the song, so the song list shows exactly one row.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY).paths.add(song.getPath());

        VedioEdit editor = startEditor(red, green);
        editor.findViewById(R.id.img_music).performClick();
        Intent open = shadowOf(editor).getNextStartedActivity();
        assertEquals(AudioList.class.getName(), open.getComponent().getClassName());
        AudioList songs = Robolectric.buildActivity(AudioList.class, open).setup().get();
        RecyclerView rows = (RecyclerView) songs.findViewById(R.id.recyclerview_audio);
        assertEquals(1, rows.getAdapter().getItemCount());
        View first = row(rows, 0);
        // The row's label is the song's full path.
        assertEquals(song.getPath(), ((TextView) first.findViewById(R.id.txt_audio_name)).getText().toString());
        // The edit button opens RingdroidEditActivity for a result, passing the path as
        // "audioPath".
        first.findViewById(R.id.img_l_edit).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(songs).getNextStartedActivityForResult();
        assertEquals(RingdroidEditActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals(song.getPath(), edit.intent.getStringExtra("audioPath"));

        // Start and end bars are set to 2 and 6; the 4.0-second check below with 0.1 tolerance
        // shows the bars count in seconds: 6 − 2 = 4.
        final RingdroidEditActivity trimmer = Robolectric.buildActivity(RingdroidEditActivity.class, edit.intent).setup().get();
        ((SeekBar) trimmer.findViewById(R.id.sb_start)).setProgress(2);
        ((SeekBar) trimmer.findViewById(R.id.sb_end)).setProgress(6);
        trimmer.findViewById(R.id.btn_save_audio).performClick();
        // Saving runs asynchronously, so the test waits for the trimmer to finish before reading
        // its result and file.
        waitFor(trimmer::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(trimmer).getResultCode());
        // The clip is written as "myaudio.aac" under the public "media/audio/music" directory.
        File clip = new File(Environment.getExternalStoragePublicDirectory("media/audio/music"), "myaudio.aac");
        Track track = MovieCreator.build(clip.getPath()).getTracks().get(0);
        // Track duration in timescale units divided by the timescale gives seconds.
        assertEquals(4.0, (double) track.getDuration() / track.getTrackMetaData().getTimescale(), 0.1);
        // Closing the track releases its file before the next test.
        track.close();
        // The trimmer marks the clip as saved with "audio_save" set to "1".
        assertEquals("1", AppUtils.getStringPref(editor, "audio_save", ""));
        // Handing the trimmer's OK result back to the song list makes it finish too.
        shadowOf(songs).receiveResult(edit.intent, Activity.RESULT_OK, null);
        assertTrue(songs.isFinishing());
    }

    @Test
    public void aSongPickedThroughADocumentWithoutAPathIsRefusedWithAMessage() throws Exception {
        // A null path under the documents authority makes the document URI resolve to a row whose
        // "_data" is null.
        Robolectric.setupContentProvider(MediaProvider.class, "com.android.providers.media.documents").paths.add(null);
        VideoViewer viewer = Robolectric.buildActivity(VideoViewer.class, new Intent(AppTestSupport.app(), VideoViewer.class)
                .putExtra("videoPlay", new File(folder, "none.mp4").getPath())).setup().get();
        // The viewer is given a missing video, so the test waits for its first toast to appear;
        // the toast checked later is then the one from the song pick.
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        viewer.findViewById(R.id.img_music).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(viewer).getNextStartedActivityForResult();
        assertEquals(111, pick.requestCode);
        // Cleared so the null check below sees only activities started after the song result.
        shadowOf(viewer).clearNextStartedActivities();
        shadowOf(viewer).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.providers.media.documents/document/audio%3A7")));
        // A song with no path must start nothing and show a message instead.
        assertNull(shadowOf(viewer).getNextStartedActivity());
        assertEquals("Could not open this song", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAudioRowReusedAfterTheAddTileLosesTheTileLookAndGetsItsEditButton() {
        AudioList songs = Robolectric.buildActivity(AudioList.class).setup().get();
        // The second argument is null; only binding is exercised here.
        AudioAdapter adapter = new AudioAdapter(songs, null);
        // One holder is bound first to "dammy" and then to a real path, as RecyclerView does when
        // it reuses a row.
        adapter.items = new ArrayList<>(Arrays.asList("dammy", red));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder((ViewGroup) songs.findViewById(R.id.recyclerview_audio), 0);
        adapter.onBindViewHolder(holder, 0);
        ImageView icon = (ImageView) holder.itemView.findViewById(R.id.img);
        // The add tile look sets a colour filter on the icon.
        assertNotNull(icon.getColorFilter());
        adapter.onBindViewHolder(holder, 1);
        // Rebinding to a song must clear that filter and the background and show the edit button
        // again.
        assertNull(icon.getColorFilter());
        assertNull(icon.getBackground());
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.img_l_edit).getVisibility());
    }

    @Test
    public void playOpensTheEffectScreenWithTheCurrentList() throws Exception {
        VedioEdit editor = startEditor(red, green, blue);
        RecyclerView list = (RecyclerView) editor.findViewById(R.id.recyclerview_img);
        // Deleting green leaves red and blue for play to send.
        tap(list, row(list, 1).findViewById(R.id.img_r_delete));
        editor.findViewById(R.id.img_play).performClick();
        Intent render = shadowOf(editor).getNextStartedActivity();
        assertEquals(Effectactivity.class.getName(), render.getComponent().getClassName());
        assertEquals(Arrays.asList(red, blue), render.getStringArrayListExtra("crop_array"));
        // Play stores the photo count under "image_size", marks "help_video_edit" as "1" and
        // finishes the editor.
        assertEquals(2, AppUtils.getIntPref(editor, "image_size", 0));
        assertEquals("1", AppUtils.getStringPref(editor, "help_video_edit", ""));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void playWithNoPhotoLeftStaysAndTheAddTileStillOpensThePhotoDialog() throws Exception {
        // After the only photo is deleted, play must not leave the editor; it shows the no-image
        // toast instead.
        VedioEdit editor = startEditor(red);
        RecyclerView list = (RecyclerView) editor.findViewById(R.id.recyclerview_img);
        tap(list, row(list, 0).findViewById(R.id.img_r_delete));
        editor.findViewById(R.id.img_play).performClick();
        assertFalse(editor.isFinishing());
        assertEquals("No Any Image Found", ShadowToast.getTextOfLatestToast());
        // The add tile is now row 0 and must still open the photo dialog.
        tap(list, row(list, 0).findViewById(R.id.img));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.ll_select_from_camera).isShown());
    }

    @Test
    public void exportCopiesTheVideoAndTheShareDialogOffersTheInstalledTargets() throws Exception {
        // One share target package is installed, so the dialog must show its button and keep the
        // other four share buttons hidden.
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(AppTestSupport.app().getPackageManager()).installPackage(whatsapp);
        // Both help prefs are set to "1" before the editor starts; the export bar is then checked
        // as shown.
        AppUtils.putStringPref(AppTestSupport.app(), "help_video", "1");
        AppUtils.putStringPref(AppTestSupport.app(), "help_video_edit", "1");
        VedioEdit editor = startEditor(red, green);
        View exportBar = editor.findViewById(R.id.ff_edit_video);
        assertTrue(exportBar.isShown());
        // Whole seconds, so the number in the exported file name must lie between this value and
        // the time read after the export.
        long start = System.currentTimeMillis() / 1000;
        exportBar.performClick();
        // Export runs asynchronously; the share dialog counts as ready only once it contains the
        // video path text.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txt_video_path) != null);
        Dialog share = ShadowDialog.getLatestDialog();
        File copy = new File(((TextView) share.findViewById(R.id.txt_video_path)).getText().toString());
        assertEquals(folder, copy.getParentFile());
        // The regex keeps only the digits of "Photo_Video_songs<digits>.mp4", e.g.
        // "Photo_Video_songs123.mp4" gives 123; any other name stays unchanged, and parseLong then
        // throws and fails the test.
        long seconds = Long.parseLong(copy.getName().replaceAll("^Photo_Video_songs(\\d+)\\.mp4$", "$1"));
        assertTrue(seconds >= start && seconds <= System.currentTimeMillis() / 1000);
        // The export is a byte-for-byte copy of the video.
        assertArrayEquals(Files.readAllBytes(new File(video).toPath()), Files.readAllBytes(copy.toPath()));
        assertEquals(View.VISIBLE, share.findViewById(R.id.share_whatup).getVisibility());
        for (int id : new int[] {R.id.share_facebook, R.id.share_instagram, R.id.share_gplus, R.id.share_twitter}) {
            assertEquals(View.GONE, share.findViewById(id).getVisibility());
        }

        // The number of views under the content root is recorded before sharing.
        ViewGroup content = (ViewGroup) editor.findViewById(android.R.id.content);
        int layers = content.getChildCount();
        // Sharing to another app must add one view over the content while the chooser is open and
        // remove it once the result comes back.
        share.findViewById(R.id.share_other).performClick();
        idle();
        ShadowActivity.IntentForResult chooser = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Intent send = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        // The stream sent is the FileProvider URI of the exported copy, not of the original video.
        assertEquals(FileProvider.getUriForFile(editor, editor.getPackageName() + ".provider", copy),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(layers + 1, content.getChildCount());
        shadowOf(editor).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        idle();
        assertEquals(layers, content.getChildCount());
    }

    @Test
    public void backAsksToSaveACopyOrToExitDeletingTheVideo() throws Exception {
        // Back opens a dialog; save writes one copy and finishes the editor once the copy is done.
        VedioEdit editor = startEditor(red);
        editor.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_save).performClick();
        waitFor(editor::isFinishing);
        // Only files named like an export are counted, and exactly one must match.
        File[] copies = folder.listFiles((dir, name) -> name.matches("Photo_Video_songs\\d+\\.mp4"));
        assertEquals(1, copies.length);
        assertArrayEquals(Files.readAllBytes(new File(video).toPath()), Files.readAllBytes(copies[0].toPath()));

        editor = startEditor(red);
        editor.onBackPressed();
        // Exit finishes at once and deletes the video.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_exit).performClick();
        assertTrue(editor.isFinishing());
        assertFalse(new File(video).exists());
    }

    // ---- helpers

    private PhotoGrid startGrid(Intent intent, List<String> photos) {
        // The grid must be opened with the expected order and the same video path.
        assertEquals(PhotoGrid.class.getName(), intent.getComponent().getClassName());
        assertEquals(photos, intent.getStringArrayListExtra("crop_array"));
        assertEquals(video, intent.getStringExtra("video_path"));
        // idle lets the grid lay out its cells, so drag can read child positions.
        PhotoGrid grid = Robolectric.buildActivity(PhotoGrid.class, intent).setup().get();
        idle();
        return grid;
    }

    /** A long press on one cell, then the finger moves to another cell and lifts. */
    private static void drag(GridView grid, int from, int to) {
        // getChildAt counts visible children, so from and to match list positions only while the
        // grid is unscrolled.
        View start = grid.getChildAt(from);
        View end = grid.getChildAt(to);
        // The finger starts at the centre of the start cell, in the grid's own coordinates.
        float x = start.getLeft() + start.getWidth() / 2f;
        float y = start.getTop() + start.getHeight() / 2f;
        // Moving by the offset between the two cells' corners ends the finger at the end cell's
        // centre; e.g. 100-wide cells, from left 0 to left 200: x starts at 50 and steps 100, 150,
        // 200, 250.
        float dx = end.getLeft() - start.getLeft();
        float dy = end.getTop() - start.getTop();
        long down = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The main looper is moved past the long-press timeout plus 200 ms, so the long press
        // fires and dragging starts before any move arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        // Four moves, each followed by idle, so the grid handles every intermediate position
        // before the lift.
        for (int step = 1; step <= 4; step++) {
            grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x + dx * step / 4, y + dy * step / 4, 0));
            idle();
        }
        grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        idle();
    }

    /** The media store of the device: every query gives the "_data" paths listed here. */
    public static final class MediaProvider extends ContentProvider {
        /**
         * The list the tests fill through the instance that setupContentProvider returns; a null
         * entry becomes a row whose "_data" is null.
         */
        final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only the "_data" column is returned, whatever the URI, projection, selection or sort
            // order, so every query yields the same rows.
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.MediaColumns.DATA});
            for (String path : paths) {
                cursor.addRow(new Object[] {path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The editor as VideoViewer opens it. */
    private VedioEdit startEditor(String... photos) throws Exception {
        // The photos go into a new ArrayList, which the intent extra requires.
        return startEditor(new Intent(AppTestSupport.app(), VedioEdit.class)
                .putStringArrayListExtra("crop_array", new ArrayList<>(Arrays.asList(photos)))
                .putExtra("video_path", video));
    }

    /** Starts the editor and waits until its preview shows the first photo. */
    private static VedioEdit startEditor(Intent intent) throws Exception {
        // Static, so intents built by the app, such as a restart or the grid's result, can be
        // reopened the same way.
        final VedioEdit editor = Robolectric.buildActivity(VedioEdit.class, intent).setup().get();
        // The preview bitmap loads after setup, so the editor is returned only once currentBitmap
        // is set.
        waitFor(() -> editor.currentBitmap != null);
        return editor;
    }

    /**
     * Runs idle first so queued layout is done; findViewHolderForAdapterPosition returns null for
     * a row not yet laid out, and itemView would then throw.
     */
    private static View row(RecyclerView list, int position) {
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger's tap on target, given to the list the way the window hands it down. */
    private static void tap(View parent, View target) {
        // Both views' window positions are read, so the tap point can be made relative to parent.
        int[] p = new int[2];
        int[] t = new int[2];
        parent.getLocationInWindow(p);
        target.getLocationInWindow(t);
        // Target centre minus parent origin; e.g. parent at (0, 100), target at (40, 160) sized
        // 80×60 gives (80, 90).
        float x = t[0] - p[0] + target.getWidth() / 2f;
        float y = t[1] - p[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down, then up 40 ms later at the same point, which is well under the long-press timeout,
        // so it counts as a plain tap.
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, x, y, 0));
        // idle runs the click the up event queued.
        idle();
    }

    /**
     * Polls until the preview shows a bitmap whose centre pixel equals color.
     */
    private static void waitForColor(final ImageView view, final int color) throws Exception {
        waitFor(() -> {
            Drawable d = view.getDrawable();
            // Until a photo loads, the drawable may be null or of another kind, so the check keeps
            // waiting.
            if (!(d instanceof BitmapDrawable)) {
                return false;
            }
            Bitmap b = ((BitmapDrawable) d).getBitmap();
            // The photos are solid, so the centre pixel, (20, 15) for a 40×30 bitmap, is enough to
            // tell them apart.
            return b.getPixel(b.getWidth() / 2, b.getHeight() / 2) == color;
        });
    }

}
