/*
 * Robolectric tests that walk the app's saved-works screens end to end: the home screen's album
 * button opens My Works, a tapped slot opens the full-screen viewer, and the viewer pages,
 * deletes, shares and sets works as wallpaper. Each test writes its works into the app folder with
 * works() before opening any screen, because the list is read when My Works starts and is ordered
 * by modification time, newest first. Helpers hand the exact intent one activity started to the
 * next activity, so the extras travel as they would on a device. The stub server and the
 * media-store provider are replaced in setUp for every test.
 */
package com.pelvavex.photosuit;

import static com.pelvavex.photosuit.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.ImperialMinds.Photo.to.Video.Maker.with.Songs.Movie.Maker.Photo.to.Video.Editor.R;
import com.android.utils.AppConstants;
import com.github.ogapants.playercontrolview.PlayerControlView;
import com.google.gson.JsonParser;
import com.pelvavex.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * My Works and the viewer, each job from the home screen's album button with storage granted, on
 * saved photos (PNG) and a video (MP4, made with ffmpeg) the test writes into the app's folder.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyWorksTest {

    /**
     * The four arrays line up by slot index k, 0 to 5, one page of six; THUMBS[k] also carries the
     * slot's FrameData as its view tag.
     */
    private static final int[] THUMBS = {R.id.image01, R.id.image02, R.id.image03, R.id.image04, R.id.image05, R.id.image06};
    private static final int[] IMAGE_FRAMES = {R.id.frmImage01, R.id.frmImage02, R.id.frmImage03, R.id.frmImage04, R.id.frmImage05, R.id.frmImage06};
    private static final int[] VIDEO_FRAMES = {R.id.frmvideo01, R.id.frmvideo02, R.id.frmvideo03, R.id.frmvideo04, R.id.frmvideo05, R.id.frmvideo06};
    private static final int[] VIDEO_VIEWS = {R.id.vv01, R.id.vv02, R.id.vv03, R.id.vv04, R.id.vv05, R.id.vv06};

    /**
     * A fresh server is started in setUp and stopped in tearDown, so no test sees another's
     * server.
     */
    private StandInServer server;
    private File folder;

    @Before
    public void setUp() throws Exception {
        // Files written here are what My Works lists; the decoys in the first test are written
        // here too.
        folder = AppTestSupport.appFolder();
        AppTestSupport.grantPermissions();
        // The server serves the fixed data under stubs/standin-data for every test in this class.
        server = AppTestSupport.startServer(new File("stubs/standin-data"));
        // Deletes from the media store are only recorded: Robolectric's media provider refuses a
        // delete by path (_data=?), which the device's takes for the app's own files.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Writes the named files, the first newest. A photo at index i is 40 + i pixels wide, so the
     * screens show which one they hold; a video is a one-second MP4 made by ffmpeg.
     */
    private List<File> works(String... names) throws Exception {
        // The list comes back in the order of the names given, which is also the list order My
        // Works is expected to show.
        List<File> files = new ArrayList<>();
        // Each file i is stamped one minute older than the one before, so index 0 is newest; index
        // 2, for example, gets 1_600_000_000_000 - 120_000.
        long time = 1_600_000_000_000L;
        for (int i = 0; i < names.length; i++) {
            File file = new File(folder, names[i]);
            // The extension alone decides the kind: ".mp4" is encoded, anything else is written as
            // a PNG.
            if (names[i].endsWith(".mp4")) {
                // ffmpeg's lavfi colour source makes a 32x32 blue clip of one second at 5 frames
                // per second in yuv420p; the tool has to be on the PATH.
                Process ffmpeg = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i",
                        "color=c=blue:s=32x32:d=1:r=5", "-pix_fmt", "yuv420p", file.getAbsolutePath())
                        .redirectErrorStream(true).start();
                // A non-zero exit code fails the test here rather than leaving a broken file for
                // the screens to trip on.
                assertEquals(0, ffmpeg.waitFor());
            } else {
                // Every photo is 30 pixels high and 40 + i wide, so the photo at index 2 is 42
                // wide, and waitForPhoto and pageDrawn can tell the photos apart by width alone.
                AppTestSupport.writePng(file, 40 + i, 30, Color.RED);
            }
            // setLastModified returns false when it cannot set the time, and an unset time would
            // break the newest-first order.
            assertTrue(file.setLastModified(time - i * 60_000L));
            files.add(file);
        }
        return files;
    }

    /**
     * The result is -1 when the view holds no bitmap yet, so a wait that compares widths keeps
     * waiting instead of throwing.
     */
    private static int bitmapWidth(ImageView view) {
        Drawable drawable = view.getDrawable();
        return drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null
                ? ((BitmapDrawable) drawable).getBitmap().getWidth() : -1;
    }

    /** The home screen's album button, then My Works with its first page drawn. */
    private MyWorksActivity openMyWorks(final List<File> works) throws Exception {
        // A launcher intent aimed at the app's own package, as a tap on the app icon would send
        // it.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(AppTestSupport.app().getPackageName());
        // setup() runs the splash activity through create, start and resume before the button is
        // tapped.
        SplashActivity home = Robolectric.buildActivity(SplashActivity.class, main).setup().get();
        home.findViewById(R.id.menu_album).performClick();
        // peek checks the request code without taking the intent off the queue; the next line then
        // takes that same intent.
        assertEquals(AppConstants.MY_WORKS_PERMISSION, shadowOf(home).peekNextStartedActivityForResult().requestCode);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(MyWorksActivity.class.getName(), intent.getComponent().getClassName());
        // The intent the home screen started, not a newly built one, drives My Works.
        return showMyWorks(intent, works);
    }

    private MyWorksActivity showMyWorks(Intent intent, List<File> works) throws Exception {
        // setup() alone does not leave the thumbnails in place, so the helper waits until page 0
        // matches the files.
        final MyWorksActivity myWorks = Robolectric.buildActivity(MyWorksActivity.class, intent).setup().get();
        waitFor(() -> pageDrawn(myWorks, works, 0));
        return myWorks;
    }

    /** Every photo slot of the page shows its file, and the list is drawn. */
    private static boolean pageDrawn(Activity myWorks, List<File> works, int start) {
        // With no works, the page counts as drawn once the no-media view is visible.
        if (works.isEmpty()) {
            return myWorks.findViewById(R.id.imgNoMedia).getVisibility() == View.VISIBLE;
        }
        // Only the slots that have a work are checked; with 7 works and start 6, only k = 0 is
        // checked.
        for (int k = 0; k < 6 && start + k < works.size(); k++) {
            // A slot whose tag is still null has not been filled yet.
            if (myWorks.findViewById(THUMBS[k]).getTag() == null) {
                return false;
            }
            // Photos must also show the right bitmap: the work at list index start + k is 40 +
            // start + k wide, so a slot still showing the previous page's bitmap fails; videos
            // only need their tag.
            if (works.get(start + k).getName().endsWith(".png")
                    && bitmapWidth((ImageView) myWorks.findViewById(THUMBS[k])) != 40 + start + k) {
                return false;
            }
        }
        return true;
    }

    private static String slotPath(Activity myWorks, int k) {
        // The tag is the slot's FrameData, and sdcardPath is the file it stands for; an empty slot
        // has no tag and gives null.
        com.android.objects.FrameData data = (com.android.objects.FrameData) myWorks.findViewById(THUMBS[k]).getTag();
        return data == null ? null : data.sdcardPath;
    }

    /** Taps the slot and opens the viewer with the intent My Works started. */
    private ImageViewsActivity openViewer(MyWorksActivity myWorks, int slot, boolean video) throws Exception {
        // A video slot is tapped on its video frame and a photo slot on its thumbnail, the two
        // views that show for each kind.
        myWorks.findViewById(video ? VIDEO_FRAMES[slot] : THUMBS[slot]).performClick();
        // My Works finishes itself as it opens the viewer.
        assertTrue(myWorks.isFinishing());
        Intent intent = shadowOf(myWorks).getNextStartedActivity();
        assertEquals(ImageViewsActivity.class.getName(), intent.getComponent().getClassName());
        // The viewer is built from the very intent My Works started, so any extras it set are what
        // the viewer reads.
        return Robolectric.buildActivity(ImageViewsActivity.class, intent).setup().get();
    }

    private static void waitForPhoto(final Activity viewer, final int width) throws Exception {
        // Both the visibility and the width must match, so a photo left over from before a page
        // change does not pass.
        waitFor(() -> viewer.findViewById(R.id.imgFullPhoto).getVisibility() == View.VISIBLE
                && bitmapWidth((ImageView) viewer.findViewById(R.id.imgFullPhoto)) == width);
        // The photo and video views are never shown together.
        assertEquals(View.GONE, viewer.findViewById(R.id.vv_full).getVisibility());
    }

    private static void waitForVideo(final Activity viewer, File video) throws Exception {
        final VideoView videoView = viewer.findViewById(R.id.vv_full);
        waitFor(() -> videoView.getVisibility() == View.VISIBLE);
        // The shadow records the path the activity handed to the VideoView.
        assertEquals(video.getAbsolutePath(), shadowOf(videoView).getVideoPath());
        assertEquals(View.GONE, viewer.findViewById(R.id.imgFullPhoto).getVisibility());
    }

    private static MediaPlayer preparedPlayer() {
        MediaPlayer player = new MediaPlayer();
        // Forcing the PREPARED state lets start() and the volume calls run on a player that was
        // never given a source.
        shadowOf(player).setState(ShadowMediaPlayer.State.PREPARED);
        return player;
    }

    /**
     * Depth-first search that returns the first PlayerControlView found anywhere under the view,
     * or null if there is none.
     */
    private static PlayerControlView findControls(View view) {
        if (view instanceof PlayerControlView) {
            return (PlayerControlView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                PlayerControlView found = findControls(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Seven works fill page one with works 0 to 5, the video at slot 3, and page two with work 6
     * alone; no slot on either page holds a decoy.
     */
    @Test
    public void albumButtonListsTheSavedWorksSixAPage() throws Exception {
        // Seven works, the video fourth; beside them files the app writes that are no works: its
        // temporary and sticker images, a downloaded wallpaper and a camera photo.
        List<File> works = works("Photo_Video_songs_1700000007.png", "Photo_Video_songs_1700000006.png",
                "Photo_Video_songs_1700000005.png", "Photo_Video_songs1700000004.mp4", "Photo_Video_songs_1700000003.png",
                "Photo_Video_songs_1700000002.png", "Photo_Video_songs_1700000001.png");
        // The decoy names differ from the works' Photo_Video_songs pattern; the one under
        // Wallpapers/ shares the pattern but lies in a subfolder.
        AppTestSupport.writePng(new File(folder, "abcd.png"), 8, 8, Color.BLUE);
        AppTestSupport.writePng(new File(folder, ".abcd.png"), 8, 8, Color.BLUE);
        AppTestSupport.writePng(new File(folder, "IMG_20240101_101010.jpg"), 8, 8, Color.BLUE);
        AppTestSupport.writePng(new File(folder, "Wallpapers/Photo_Video_songs_12_a.jpg"), 8, 8, Color.BLUE);

        // works and the decoys are all on disk before My Works opens and reads the folder.
        MyWorksActivity myWorks = openMyWorks(works);

        // The no-media view stays gone because there are works to list.
        assertEquals(View.GONE, myWorks.findViewById(R.id.imgNoMedia).getVisibility());
        for (int k = 0; k < 6; k++) {
            assertEquals(works.get(k).getAbsolutePath(), slotPath(myWorks, k));
            // Index 3 is the only mp4, so only slot 3 swaps its image frame for a video frame.
            boolean video = k == 3;
            assertEquals(video ? View.GONE : View.VISIBLE, myWorks.findViewById(IMAGE_FRAMES[k]).getVisibility());
            assertEquals(video ? View.VISIBLE : View.GONE, myWorks.findViewById(VIDEO_FRAMES[k]).getVisibility());
        }
        // The video plays muted in its slot once prepared.
        VideoView slotVideo = myWorks.findViewById(VIDEO_VIEWS[3]);
        assertEquals(works.get(3).getAbsolutePath(), shadowOf(slotVideo).getVideoPath());
        MediaPlayer player = preparedPlayer();
        // Calls the prepared listener the activity set on the slot's VideoView, with a player
        // already in PREPARED state.
        shadowOf(slotVideo).getOnPreparedListener().onPrepared(player);
        assertTrue(player.isPlaying());
        // Both channels at volume 0 is what muted means here.
        assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);
        assertEquals(0f, shadowOf(player).getRightVolume(), 0f);

        // Next: the seventh work alone; the slots past the end hold nothing, not the video.
        myWorks.findViewById(R.id.frm_next).performClick();
        // Page two starts at list index 6.
        waitFor(() -> pageDrawn(myWorks, works, 6));
        assertEquals(works.get(6).getAbsolutePath(), slotPath(myWorks, 0));
        // Slot 3 held the video on page one; its video frame has to be hidden again now that the
        // slot is empty.
        for (int k = 1; k < 6; k++) {
            assertNull(slotPath(myWorks, k));
            assertEquals(View.GONE, myWorks.findViewById(VIDEO_FRAMES[k]).getVisibility());
        }
        // Next on the last page changes nothing: slot 0 still holds work 6.
        myWorks.findViewById(R.id.frm_next).performClick();
        assertEquals(works.get(6).getAbsolutePath(), slotPath(myWorks, 0));

        // Previous returns to page one, which is drawn again in full, video frame included.
        myWorks.findViewById(R.id.frm_previous).performClick();
        waitFor(() -> pageDrawn(myWorks, works, 0));
        assertEquals(works.get(3).getAbsolutePath(), slotPath(myWorks, 3));
        assertEquals(View.VISIBLE, myWorks.findViewById(VIDEO_FRAMES[3]).getVisibility());
    }

    @Test
    public void aTappedWorkOpensInTheViewerWhichMovesThroughTheList() throws Exception {
        // Three works: photo, video, photo, so the tapped third one (index 2) is 42 pixels wide.
        List<File> works = works("Photo_Video_songs_1700000003.png", "Photo_Video_songs1700000002.mp4",
                "Photo_Video_songs_1700000001.png");
        MyWorksActivity myWorks = openMyWorks(works);

        myWorks.findViewById(THUMBS[2]).performClick();
        Intent intent = shadowOf(myWorks).getNextStartedActivity();
        // Position and total travel as strings, "2" of "3".
        assertEquals("2", intent.getStringExtra("start"));
        assertEquals("3", intent.getStringExtra("total"));
        // FrameCategory is the slot's FrameData as JSON, and Gson reads its sdcardPath back out.
        assertEquals(works.get(2).getAbsolutePath(), JsonParser.parseString(intent.getStringExtra("FrameCategory"))
                .getAsJsonObject().get("sdcardPath").getAsString());
        assertTrue(myWorks.isFinishing());

        ImageViewsActivity viewer = Robolectric.buildActivity(ImageViewsActivity.class, intent).setup().get();
        waitForPhoto(viewer, 42);
        // The full-size photo is drawn with a MATRIX scale type.
        assertEquals(ImageView.ScaleType.MATRIX, ((ImageView) viewer.findViewById(R.id.imgFullPhoto)).getScaleType());

        // Previous: the video plays with the player controls, its share and delete buttons shown.
        viewer.findViewById(R.id.frm_previous).performClick();
        waitForVideo(viewer, works.get(1));
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.videoShare).getVisibility());
        assertEquals(View.GONE, viewer.findViewById(R.id.imgShare).getVisibility());
        VideoView videoView = viewer.findViewById(R.id.vv_full);
        // START means the viewer called start() on the video.
        assertEquals(org.robolectric.shadows.ShadowVideoView.START, shadowOf(videoView).getCurrentVideoState());
        shadowOf(videoView).getOnPreparedListener().onPrepared(preparedPlayer());
        // The search covers the whole window from the decor view, not just the content view.
        PlayerControlView controls = findControls(viewer.getWindow().getDecorView());
        assertNotNull(controls);
        assertEquals(View.VISIBLE, controls.getVisibility());

        // Index 0 is the newest photo, 40 pixels wide.
        viewer.findViewById(R.id.frm_previous).performClick();
        waitForPhoto(viewer, 40);
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.imgShare).getVisibility());
        // At the first work previous stays; next goes back to the video.
        viewer.findViewById(R.id.frm_previous).performClick();
        waitForPhoto(viewer, 40);
        viewer.findViewById(R.id.frm_next).performClick();
        waitForVideo(viewer, works.get(1));

        // Back closes the viewer and starts My Works again.
        viewer.onBackPressed();
        assertTrue(viewer.isFinishing());
        Intent back = shadowOf(viewer).getNextStartedActivity();
        assertEquals(MyWorksActivity.class.getName(), back.getComponent().getClassName());
    }

    @Test
    public void viewerGivenOnlyAPositionShowsTheWorkThere() throws Exception {
        List<File> works = works("Photo_Video_songs_1700000002.png", "Photo_Video_songs_1700000001.png");
        // Only start and total are given, with no FrameCategory, so the viewer must find the work
        // at position 1 itself.
        Intent intent = new Intent(AppTestSupport.app(), ImageViewsActivity.class).putExtra("start", "1").putExtra("total", "2");
        // Position 1 is the second newest photo, 41 pixels wide.
        waitForPhoto(Robolectric.buildActivity(ImageViewsActivity.class, intent).setup().get(), 41);
    }

    @Test
    public void deleteRemovesTheShownWorkThenMovesOnOrCloses() throws Exception {
        // A photo and then a video; deleting both empties the folder, which closes the viewer.
        List<File> works = works("Photo_Video_songs_1700000002.png", "Photo_Video_songs1700000001.mp4");
        // Slot 1 is the video, tapped on its video frame.
        ImageViewsActivity viewer = openViewer(openMyWorks(works), 1, true);
        waitForVideo(viewer, works.get(1));

        // The video's own delete button (it was looked up as the photo's, so it never ran).
        assertEquals(View.GONE, viewer.findViewById(R.id.imgDownload).getVisibility());
        viewer.findViewById(R.id.imgDelete).performClick();
        // The file is gone from disk before any media-store check.
        assertFalse(works.get(1).exists());
        assertEquals(viewer.getString(R.string.Deleted_successfully), ShadowToast.getTextOfLatestToast());
        // With the video gone, the viewer moves on to the remaining photo, 40 pixels wide.
        waitForPhoto(viewer, 40);
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.imgDownload).getVisibility());

        // The photo's delete runs through imgDownload.
        viewer.findViewById(R.id.imgDownload).performClick();
        assertFalse(works.get(0).exists());
        // setUp replaced the media provider, so these statements are only recorded; each has to
        // select by path, and its first argument is the path removed.
        List<String> removed = new ArrayList<>();
        for (ShadowContentResolver.DeleteStatement delete
                : shadowOf(viewer.getContentResolver()).getDeleteStatements()) {
            assertEquals(MediaStore.MediaColumns.DATA + "=?", delete.getWhere());
            removed.add(delete.getSelectionArgs()[0]);
        }
        assertTrue(removed.contains(works.get(0).getAbsolutePath()));
        assertTrue(removed.contains(works.get(1).getAbsolutePath()));

        // The list is empty: the viewer closes to My Works, which has nothing to show.
        ShadowLooper.idleMainLooper();
        assertTrue(viewer.isFinishing());
        Intent back = shadowOf(viewer).getNextStartedActivity();
        assertEquals(MyWorksActivity.class.getName(), back.getComponent().getClassName());
        // An empty list makes showMyWorks wait for the no-media view rather than any slot.
        MyWorksActivity myWorks = showMyWorks(back, new ArrayList<File>());
        assertEquals(viewer.getString(R.string.no_download), ((TextView) myWorks.findViewById(R.id.imgNoMedia)).getText().toString());
    }

    @Test
    public void shareDialogsHandTheWorkToTheChosenApp() throws Exception {
        // A package named com.whatsapp is installed so the share dialog finds it and shows
        // share_whatup.
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(AppTestSupport.app().getPackageManager()).installPackage(whatsapp);
        List<File> works = works("Photo_Video_songs_1700000002.png", "Photo_Video_songs1700000001.mp4");
        final ImageViewsActivity viewer = openViewer(openMyWorks(works), 0, false);
        waitForPhoto(viewer, 40);

        viewer.findViewById(R.id.frmShare).performClick();
        // The dialog is read from the activity's shareDialog field, which each share tap replaces.
        AlertDialog photoDialog = viewer.shareDialog;
        final ImageView preview = photoDialog.findViewById(R.id.crop_photo);
        // The preview loads on its own schedule, so the test waits until it shows the
        // 40-pixel-wide work 0.
        waitFor(() -> bitmapWidth(preview) == 40);
        assertEquals(View.VISIBLE, photoDialog.findViewById(R.id.share_whatup).getVisibility());
        assertEquals(View.GONE, photoDialog.findViewById(R.id.share_facebook).getVisibility());
        assertEquals(View.VISIBLE, photoDialog.findViewById(R.id.share_other).getVisibility());
        photoDialog.findViewById(R.id.share_whatup).performClick();
        // Tapping a target dismisses the dialog before the send starts.
        assertFalse(photoDialog.isShowing());
        Intent send = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The send is aimed at that package, carrying an image type.
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("image/*", send.getType());
        assertSharesFile(viewer, send, works.get(0));

        viewer.findViewById(R.id.frm_next).performClick();
        waitForVideo(viewer, works.get(1));
        // On a video the share button is videoShare, which opens the video's share dialog.
        viewer.findViewById(R.id.videoShare).performClick();
        AlertDialog videoDialog = viewer.shareDialog;
        // The video dialog shows the path as text and plays the same file in its own VideoView.
        assertEquals(works.get(1).getAbsolutePath(), ((TextView) videoDialog.findViewById(R.id.txt_video_path)).getText().toString());
        assertEquals(works.get(1).getAbsolutePath(), shadowOf((VideoView) videoDialog.findViewById(R.id.vv_ss)).getVideoPath());
        // share_other wraps the send in a chooser instead of aiming it at one package.
        videoDialog.findViewById(R.id.share_other).performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sendVideo = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The wrapped send names the exact video type, not a wildcard.
        assertEquals("video/mp4", sendVideo.getType());
        assertSharesFile(viewer, sendVideo, works.get(1));

        // A third dialog is opened only to test its txt_dash button, whose label must read "Go
        // Back" and which finishes the viewer.
        viewer.findViewById(R.id.videoShare).performClick();
        TextView goBack = viewer.shareDialog.findViewById(R.id.txt_dash);
        assertEquals("Go Back", goBack.getText().toString());
        goBack.performClick();
        assertTrue(viewer.isFinishing());
    }

    /** The intent carries a readable FileProvider Uri of the file. */
    private static void assertSharesFile(Context context, Intent send, File file) throws Exception {
        // The stream must be a content Uri under the app's package name plus ".provider", with
        // read permission granted to the receiving app.
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals(context.getPackageName() + ".provider", uri.getAuthority());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Reading the whole stream byte by byte and counting it proves the Uri resolves to the
        // same file: the count must equal the file's length on disk.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            long length = 0;
            while (in.read() >= 0) {
                length++;
            }
            assertEquals(file.length(), length);
        }
    }

    /** The media scanner: calls back from its own thread with the file's media Uri. */
    @Implements(MediaScannerConnection.class)
    public static class MediaScannerShadow {
        /**
         * A fixed Uri with id 7 in the external images table, so the attach intent's data can be
         * compared exactly.
         */
        static final Uri SCANNED = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 7);
        /**
         * Static, so it keeps paths from earlier scans until a test clears it.
         */
        static final List<String> paths = new ArrayList<>();

        @Implementation
        protected static void scanFile(Context context, final String[] files, String[] mimeTypes,
                                       final MediaScannerConnection.OnScanCompletedListener callback) {
            // Only the first path of the call is recorded and scanned.
            paths.add(files[0]);
            // Because the callback arrives off the main thread, the test cannot assert right after
            // the tap and has to wait for the chooser.
            new Thread(() -> callback.onScanCompleted(files[0], SCANNED)).start();
        }
    }

    @Test
    @Config(shadows = MediaScannerShadow.class)
    public void setAsScansThePhotoAndOffersItToAttachData() throws Exception {
        List<File> works = works("Photo_Video_songs_1700000001.png");
        final ImageViewsActivity viewer = openViewer(openMyWorks(works), 0, false);
        waitForPhoto(viewer, 40);
        // Cleared after the viewer has opened, so paths.get(0) below can only be the scan the tap
        // caused.
        MediaScannerShadow.paths.clear();

        // The shadow above replaces the media scanner for this test through the @Config
        // annotation.
        viewer.findViewById(R.id.frmSetAsWallpaper).performClick();
        final Intent[] chooser = new Intent[1];
        // The lambda cannot assign a local variable, so the started intent is stored in a
        // one-element array; the wait ends once any activity has been started.
        waitFor(() -> (chooser[0] = shadowOf(viewer).getNextStartedActivity()) != null);
        assertEquals(works.get(0).getAbsolutePath(), MediaScannerShadow.paths.get(0));
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        Intent attach = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        // The attach intent carries the Uri the scanner returned, not a file Uri.
        assertEquals(MediaScannerShadow.SCANNED, attach.getData());
        assertEquals("image/*", attach.getType());
        // The type is set twice: as the intent's type and as a "mimeType" extra.
        assertEquals("image/*", attach.getStringExtra("mimeType"));
        assertTrue(attach.hasCategory(Intent.CATEGORY_DEFAULT));
    }
}
