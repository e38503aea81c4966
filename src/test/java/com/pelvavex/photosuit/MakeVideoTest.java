/*
 * Robolectric tests walk the slideshow flow screen by screen: the effect screen, the encoder, the
 * viewer that adds a song and trims, and the editor. Each test seeds preferences and files, builds
 * one activity from an intent, and then pumps the main looper and the queued AsyncTask work
 * through runUntil until the next activity starts, checking its class and extras. The host's
 * ffmpeg makes the input videos and songs and reads colours back, and isoparser measures track
 * lengths. The EncoderWithInputSurface shadow and InputSurface turn each encoded frame into a
 * 4-byte sample of its centre pixel, which the muxed file then holds.
 */
package com.pelvavex.photosuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaCodec;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.ImperialMinds.Photo.to.Video.Maker.with.Songs.Movie.Maker.Photo.to.Video.Editor.R;
import com.android.utils.AppUtils;
import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.ogapants.playercontrolview.PlayerControlView;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.video.Effectactivity;
import com.video.EncodingActivity;
import com.video.SlideApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Making the video: slides from the cropped photos, encoding, the frame overlay, the song and the
 * trim, and the editor playing the result. The videos and songs are made here with Debian's ffmpeg.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MakeVideoTest {

    /** The screens' AsyncTask work, run by the test in order (UIL and ffmpeg keep their own threads). */
    private final List<Runnable> background = new ArrayList<>();
    /**
     * The public Pictures directory, where the encoder and viewer write myvideonew.mp4,
     * myvideonew_frame.mp4 and myvideoSOUND.mp4.
     */
    private File pictures;
    /**
     * The app folder holding the crops, the TEMPY.png overlay, the default song audio/bi.aac and
     * the trimmed finalV.mp4.
     */
    private File folder;

    @Before
    public void setUp() {
        // This must happen before any activity is built, so that AsyncTasks land in the background
        // list instead of running; runUntil then runs them on the test thread in the order they
        // were queued.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        AppTestSupport.grantPermissions();
        folder = AppTestSupport.appFolder();
        pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The list is static and can outlive a test, so clearing it stops one test's slides from
        // reaching the next test's encoder.
        SlideApplication.bitmaps.clear();
    }

    @Test
    public void effectScreenFitsTheCroppedPhotosIntoSlidesAndStartsTheEncoder() throws Exception {
        // A 2:1 wide photo and a 1:2 tall photo, so that one is letterboxed and the other
        // pillarboxed.
        ArrayList<String> crops = paths(
                AppTestSupport.writePng(new File(folder, "cropped_1.png"), 1600, 800, Color.RED),
                AppTestSupport.writePng(new File(folder, "cropped_2.png"), 300, 600, Color.BLUE));

        Robolectric.buildActivity(Effectactivity.class,
                new Intent(AppTestSupport.app(), Effectactivity.class).putStringArrayListExtra("crop_array", crops)).setup();

        Intent next = nextScreen();
        assertEquals(EncodingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(crops, next.getStringArrayListExtra("crop_array"));
        assertEquals(2, SlideApplication.bitmaps.size());
        Bitmap wide = SlideApplication.bitmaps.get(0);
        Bitmap tall = SlideApplication.bitmaps.get(1);
        // At the encoder's 500x500, each photo whole and centred, black around it.
        assertEquals(500, wide.getWidth());
        assertEquals(500, wide.getHeight());
        // 1600x800 fits 500 wide as 500x250, centred at rows 125 to 375, so row 130 is red and row
        // 120 is border; 300x600 becomes 250x500 at columns 125 to 375.
        assertEquals(Color.RED, wide.getPixel(250, 130));
        assertEquals(Color.BLACK, wide.getPixel(250, 120));
        assertEquals(Color.BLUE, tall.getPixel(130, 250));
        assertEquals(Color.BLACK, tall.getPixel(120, 250));
    }

    @Test
    @Config(shadows = EncoderWithInputSurface.class)
    public void encoderDrawsEachSlideForTheSecondsPerPhotoAndMuxesEveryFrame() throws Exception {
        // The encoder reads the seconds per photo as a string preference; with frame_save at "1"
        // it skips the frame overlay and hands myvideonew.mp4 straight to the viewer.
        AppUtils.putStringPref(AppTestSupport.app(), "per_frame_sec", "3");
        AppUtils.putStringPref(AppTestSupport.app(), "frame_save", "1");
        // The slides are already at the encoder's 500x500, so the effect screen is not needed.
        SlideApplication.bitmaps.add(solid(Color.RED));
        SlideApplication.bitmaps.add(solid(Color.BLUE));
        ArrayList<String> crops = new ArrayList<>(Arrays.asList("/a.png", "/b.png"));

        Robolectric.buildActivity(EncodingActivity.class,
                new Intent(AppTestSupport.app(), EncodingActivity.class).putStringArrayListExtra("crop_array", crops)).setup();

        Intent next = nextScreen();
        File video = new File(pictures, "myvideonew.mp4");
        assertEquals(VideoViewer.class.getName(), next.getComponent().getClassName());
        assertEquals(video.getPath(), next.getStringExtra("videoPlay"));
        assertEquals(crops, next.getStringArrayListExtra("crop_array"));
        // One sample per frame (the frame's centre pixel), 2 slides x 3 s x 30 fps, and no codec config.
        ByteBuffer samples = ByteBuffer.wrap(Files.readAllBytes(video.toPath()));
        // That is 180 frames of 4 bytes each, 720 bytes; an exact length pins both the frame count
        // and the absence of any other buffer.
        assertEquals(2 * 3 * 30 * 4, samples.capacity());
        // The first slide fades in from black, the second over the first, in half a second.
        int first = samples.getInt(0);
        assertTrue(Color.red(first) > 0 && Color.red(first) < 40);
        // Frame 14 is the last of the 15 frames in half a second at 30 fps, so by then the fade is
        // complete; frames 0 to 89 are the first slide.
        assertEquals(Color.RED, samples.getInt(14 * 4));
        assertEquals(Color.RED, samples.getInt(89 * 4));
        int mixed = samples.getInt(90 * 4);
        assertTrue(Color.red(mixed) > 200 && Color.blue(mixed) > 0);
        assertEquals(Color.BLUE, samples.getInt(179 * 4));
        // The encoder empties the shared slide list once it has used it.
        assertTrue(SlideApplication.bitmaps.isEmpty());
    }

    @Test
    @Config(shadows = EncoderWithInputSurface.class)
    public void frameIsLaidOverTheEncodedVideoAndTheViewerGetsTheFramedVideo() throws Exception {
        // With "0" the encoder's output goes through the ffmpeg overlay of TEMPY.png before the
        // viewer opens.
        AppUtils.putStringPref(AppTestSupport.app(), "frame_save", "0");
        AppTestSupport.writePng(new File(folder, "TEMPY.png"), 100, 100, Color.GREEN);
        ArrayList<String> crops = new ArrayList<>(Arrays.asList("/a.png", "/b.png"));
        Robolectric.buildActivity(EncodingActivity.class,
                new Intent(AppTestSupport.app(), EncodingActivity.class).putStringArrayListExtra("crop_array", crops)).setup();
        // This runs the queued encoding task, which has no slides; only afterwards does the test
        // write a real video in its place, so the encoder cannot overwrite it before the overlay
        // reads it.
        background.remove(0).run();
        // The encoded video, which the host can't encode, as the encoder left it.
        video(new File(pictures, "myvideonew.mp4"), 2);

        Intent next = nextScreen();
        File framed = new File(pictures, "myvideonew_frame.mp4");
        assertEquals(VideoViewer.class.getName(), next.getComponent().getClassName());
        assertEquals(framed.getPath(), next.getStringExtra("videoPlay"));
        assertEquals(crops, next.getStringArrayListExtra("crop_array"));
        Map<String, Double> framedTracks = tracks(framed);
        assertEquals(1, framedTracks.size());
        assertEquals(2.0, framedTracks.get("vide"), 0.2);
        int centre = centreColor(framed);
        // A green centre over a red source shows that the overlay covered the video.
        assertTrue(Color.green(centre) > 200 && Color.red(centre) < 60);
    }

    @Test
    public void viewerAddsTheDefaultSongAndTrimsToThePhotosSecondsThenOpensTheEditor() throws Exception {
        // The photo count; at the default 2 s per photo, the target length is 4 s.
        AppUtils.putIntPref(AppTestSupport.app(), "image_size", 2);
        File encoded = video(new File(pictures, "myvideonew.mp4"), 4);
        song(new File(folder, "audio/bi.aac"), 6);
        File withSong = new File(pictures, "myvideoSOUND.mp4");
        // The shadow retriever cannot read real files, so the viewer's measurement of the song
        // video is registered by path; 6000 ms exceeds the 4 s target, so a trim follows.
        ShadowMediaMetadataRetriever.addMetadata(withSong.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "6000");
        ArrayList<String> crops = new ArrayList<>(Arrays.asList("/a.png", "/b.png"));

        startViewer(encoded, crops);

        Intent next = nextScreen();
        File trimmed = new File(folder, "finalV.mp4");
        assertEquals(VedioEdit.class.getName(), next.getComponent().getClassName());
        assertEquals(trimmed.getPath(), next.getStringExtra("video_path"));
        assertEquals(crops, next.getStringArrayListExtra("crop_array"));
        // The viewer sets help_video to "1", which makes the editor play the video when it opens.
        assertEquals("1", AppUtils.getStringPref(AppTestSupport.app(), "help_video", "0"));
        // The song made the video 6 s long; 2 photos at the default 2 s give 4 s.
        assertEquals(6.0, tracks(withSong).get("soun"), 0.1);
        Map<String, Double> cut = tracks(trimmed);
        assertEquals(4.0, cut.get("vide"), 0.2);
        assertEquals(4.0, cut.get("soun"), 0.2);
    }

    @Test
    public void viewerAddsTheChosenSongAndKeepsAVideoNoLongerThanThePhotos() throws Exception {
        AppUtils.putIntPref(AppTestSupport.app(), "image_size", 2);
        // With "1", the viewer takes the song at media/audio/music/myaudio.aac instead of the
        // default song.
        AppUtils.putStringPref(AppTestSupport.app(), "audio_save", "1");
        File encoded = video(new File(pictures, "myvideonew.mp4"), 4);
        song(new File(folder, "audio/bi.aac"), 6);
        song(new File(Environment.getExternalStoragePublicDirectory("media/audio/music"), "myaudio.aac"), 3);
        File withSong = new File(pictures, "myvideoSOUND.mp4");
        // 4000 ms equals 2 photos times 2 s, so no trim is needed and the song video itself goes
        // to the editor.
        ShadowMediaMetadataRetriever.addMetadata(withSong.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");

        startViewer(encoded, new ArrayList<>(Arrays.asList("/a.png", "/b.png")));

        Intent next = nextScreen();
        assertEquals(withSong.getPath(), next.getStringExtra("video_path"));
        assertEquals(3.0, tracks(withSong).get("soun"), 0.1);
        assertEquals(4.0, tracks(withSong).get("vide"), 0.1);
        // The choice is used once: the viewer sets it back to "0".
        assertEquals("0", AppUtils.getStringPref(AppTestSupport.app(), "audio_save", ""));
    }

    @Test
    public void editorPlaysTheVideoOnceWithTheControlBarAndShowsThePhotoList() throws Exception {
        AppUtils.putStringPref(AppTestSupport.app(), "help_video", "1");
        // help_video at "1" makes the editor show the video frame rather than the photo frame.
        AppUtils.putStringPref(AppTestSupport.app(), "help_video_edit", "0");
        File video = video(new File(folder, "finalV.mp4"), 1);
        ArrayList<String> crops = paths(
                AppTestSupport.writePng(new File(folder, "cropped_1.png"), 50, 50, Color.RED),
                AppTestSupport.writePng(new File(folder, "cropped_2.png"), 50, 50, Color.BLUE));

        VedioEdit editor = Robolectric.buildActivity(VedioEdit.class, new Intent(AppTestSupport.app(), VedioEdit.class)
                .putStringArrayListExtra("crop_array", crops).putExtra("video_path", video.getPath())).setup().get();

        ShadowVideoView player = shadowOf((VideoView) editor.findViewById(R.id.myvideo));
        assertEquals(video.getPath(), player.getVideoPath());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.frm_video).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.frm_img).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ff_imagelist).getVisibility());
        // The control bar appears only once the player is prepared; the listener is fired by hand
        // with no MediaPlayer.
        player.getOnPreparedListener().onPrepared(null);
        assertEquals(1, shown(editor.getWindow().getDecorView(), PlayerControlView.class));
        // Played once: the next return to the editor shows the photos.
        assertEquals("0", AppUtils.getStringPref(AppTestSupport.app(), "help_video", ""));
    }

    @Test
    @Config(shadows = EncoderWithInputSurface.class)
    public void aFailedCommandHandsOnItsInputNeverAStaleOrMissingOutput() throws Exception {
        // The overlay fails on the empty file the encoder leaves without slides; a framed video of
        // an earlier run is there.
        AppUtils.putStringPref(AppTestSupport.app(), "frame_save", "0");
        AppTestSupport.writePng(new File(folder, "TEMPY.png"), 100, 100, Color.GREEN);
        // A framed video from an earlier run sits at the overlay's output path; the viewer must
        // still get the unframed input.
        video(new File(pictures, "myvideonew_frame.mp4"), 1);
        Robolectric.buildActivity(EncodingActivity.class, new Intent(AppTestSupport.app(), EncodingActivity.class)
                .putStringArrayListExtra("crop_array", new ArrayList<>(Arrays.asList("/a.png")))).setup();
        assertEquals(new File(pictures, "myvideonew.mp4").getPath(), nextScreen().getStringExtra("videoPlay"));

        // The trim fails (its output path is taken by a folder): the editor gets the untrimmed video.
        AppUtils.putIntPref(AppTestSupport.app(), "image_size", 1);
        File encoded = video(new File(pictures, "myvideonew.mp4"), 2);
        song(new File(folder, "audio/bi.aac"), 4);
        // A directory at the trim's output path makes the trim fail.
        assertTrue(new File(folder, "finalV.mp4").mkdirs());
        File withSong = new File(pictures, "myvideoSOUND.mp4");
        // 4000 ms against 1 photo times 2 s means a trim is attempted.
        ShadowMediaMetadataRetriever.addMetadata(withSong.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
        startViewer(encoded, new ArrayList<>(Arrays.asList("/a.png")));
        assertEquals(withSong.getPath(), nextScreen().getStringExtra("video_path"));
    }

    @Test
    public void viewerOpensNothingWhenTheVideoIsMissing() throws Exception {
        song(new File(folder, "audio/bi.aac"), 2);
        // A video with song of an earlier run, which the old code measured and handed on.
        File stale = video(new File(pictures, "myvideoSOUND.mp4"), 1);
        ShadowMediaMetadataRetriever.addMetadata(stale.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");

        // myvideonew.mp4 is never written in this test.
        VideoViewer viewer = startViewer(new File(pictures, "myvideonew.mp4"), new ArrayList<>(Arrays.asList("/a.png")));

        // The wait stops at either outcome, so the assertions below can tell which one happened
        // instead of timing out.
        runUntil(() -> ShadowToast.shownToastCount() > 0 || shadowOf(AppTestSupport.app()).peekNextStartedActivity() != null);
        assertNull(shadowOf(AppTestSupport.app()).getNextStartedActivity());
        assertEquals("Could not add the audio", ShadowToast.getTextOfLatestToast());
        // The viewer stays open after the failure.
        assertFalse(viewer.isFinishing());
    }

    @Test
    @Config(shadows = EncoderWithInputSurface.class)
    public void anEncoderThatCannotWriteTheVideoSaysSoAndOpensNoViewer() throws Exception {
        AppUtils.putStringPref(AppTestSupport.app(), "frame_save", "1");
        SlideApplication.bitmaps.add(solid(Color.RED));
        // A folder with a file in it stands where the video goes, so the muxer can't open it.
        assertTrue(new File(pictures, "myvideonew.mp4/kept").mkdirs());
        EncodingActivity encoding = Robolectric.buildActivity(EncodingActivity.class, new Intent(AppTestSupport.app(), EncodingActivity.class)
                .putStringArrayListExtra("crop_array", new ArrayList<>(Arrays.asList("/a.png")))).setup().get();
        runUntil(() -> ShadowToast.shownToastCount() > 0 || shadowOf(AppTestSupport.app()).peekNextStartedActivity() != null);
        assertNull(shadowOf(AppTestSupport.app()).getNextStartedActivity());
        assertEquals("Could not make the video", ShadowToast.getTextOfLatestToast());
        // The encoder closes itself after reporting the failure.
        assertTrue(encoding.isFinishing());
    }

    @Test
    public void aTrimThatCannotStartWhileAnotherCommandRunsOpensTheEditorUntrimmed() throws Exception {
        AppUtils.putIntPref(AppTestSupport.app(), "image_size", 1);
        File encoded = video(new File(pictures, "myvideonew.mp4"), 2);
        song(new File(folder, "audio/bi.aac"), 4);
        File withSong = new File(pictures, "myvideoSOUND.mp4");
        ShadowMediaMetadataRetriever.addMetadata(withSong.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
        // The other command waits on a pipe nothing writes to until the end.
        File pipe = new File(folder, "pipe");
        // mkfifo makes a named pipe; ffmpeg opening it for reading blocks until a writer opens it
        // and then closes it.
        assertEquals(0, new ProcessBuilder("mkfifo", pipe.getPath()).start().waitFor());
        // An array, so that the anonymous handler can set it from the library's thread.
        final boolean[] ended = {false};
        // This command is still running when the viewer starts its trim, which is the case under
        // test.
        FFmpeg.getInstance(AppTestSupport.app()).execute(new String[] {"-i", pipe.getPath(), "-f", "null", "-"}, new ExecuteBinaryResponseHandler() {
            public void onStart() {}
            public void onSuccess(String output) {}
            public void onFinish() { ended[0] = true; }
            public void onProgress(String line) {}
            public void onFailure(String output) {}
        });
        try {
            startViewer(encoded, new ArrayList<>(Arrays.asList("/a.png")));
            assertEquals(withSong.getPath(), nextScreen().getStringExtra("video_path"));
        } finally {
            // Opening and closing the pipe for writing gives ffmpeg end of input, so the command
            // ends; the finally does this even when an assertion fails, and then waits for
            // onFinish so the command does not outlast the test.
            new FileOutputStream(pipe).close();
            runUntil(() -> ended[0]);
        }
    }

    private static VideoViewer startViewer(File video, ArrayList<String> crops) {
        // setup takes the viewer through create, start and resume, which is where it starts its
        // work.
        return Robolectric.buildActivity(VideoViewer.class, new Intent(AppTestSupport.app(), VideoViewer.class)
                .putExtra("videoPlay", video.getPath()).putStringArrayListExtra("crop_array", crops)).setup().get();
    }

    private static int shown(View view, Class<?> type) {
        // isShown is true only when the view and all its ancestors are visible and attached.
        int count = type.isInstance(view) && view.isShown() ? 1 : 0;
        // The search recurses through every ViewGroup and adds up the matches found beneath it.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                count += shown(((ViewGroup) view).getChildAt(i), type);
        return count;
    }

    /** Runs Debian's ffmpeg and returns what it wrote to stdout. */
    private static byte[] ffmpeg(String... args) throws Exception {
        // -v error keeps the log quiet, and -y lets a helper overwrite a path that a test or the
        // app wrote earlier.
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-v", "error", "-y"));
        command.addAll(Arrays.asList(args));
        // Errors go to the test's stderr; stdout is read to the end before waitFor, so a large
        // output cannot fill the pipe and stall the process.
        Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        byte[] out = process.getInputStream().readAllBytes();
        // A non-zero exit fails the test.
        assertEquals(0, process.waitFor());
        return out;
    }

    /** A red 64x64 H.264 video of the given seconds at 10 fps. */
    private static File video(File file, int seconds) throws Exception {
        // This creates parent directories such as audio/ or media/audio/music.
        file.getParentFile().mkdirs();
        ffmpeg("-f", "lavfi", "-i", "color=c=red:s=64x64:r=10:d=" + seconds,
                "-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p", file.getPath());
        return file;
    }

    /** A 440 Hz AAC song of the given seconds in an MP4 container, as the app's songs are. */
    private static File song(File file, int seconds) throws Exception {
        file.getParentFile().mkdirs();
        ffmpeg("-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds, "-c:a", "aac", "-b:a", "32k", "-f", "mp4", file.getPath());
        return file;
    }

    /** The colour at the centre of the video's first frame. */
    private static int centreColor(File video) throws Exception {
        // crop=2:2 with no position takes the centre 2x2 block, so rgb24 gives 12 bytes, and the
        // first three are its top-left pixel.
        byte[] rgb = ffmpeg("-i", video.getPath(), "-frames:v", "1", "-vf", "crop=2:2", "-f", "rawvideo", "-pix_fmt", "rgb24", "-");
        // & 0xff turns the signed bytes into 0 to 255.
        return Color.rgb(rgb[0] & 0xff, rgb[1] & 0xff, rgb[2] & 0xff);
    }

    /** The seconds of each track of an MP4 by its handler ("vide", "soun"), read with isoparser. */
    private static Map<String, Double> tracks(File file) throws Exception {
        Map<String, Double> seconds = new HashMap<>();
        // A duration in timescale units divided by the timescale gives seconds; for example,
        // 180000 units at 90000 give 2.0. A second track with the same handler replaces the first.
        for (Track track : MovieCreator.build(file.getPath()).getTracks())
            seconds.put(track.getHandler(), (double) track.getDuration() / track.getTrackMetaData().getTimescale());
        return seconds;
    }

    private static Bitmap solid(int color) {
        // The same 500x500 size as the encoder's slides.
        Bitmap bitmap = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private static ArrayList<String> paths(File... files) {
        ArrayList<String> paths = new ArrayList<>();
        for (File file : files)
            paths.add(file.getPath());
        return paths;
    }

    /** Runs the main looper and the queued AsyncTask work until done holds, for at most 30 s. */
    private void runUntil(BooleanSupplier done) throws InterruptedException {
        // A 30 s deadline; past it, the assertion fails with "timed out".
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // idle runs every main-looper task that is due now, including ones posted by
            // background work.
            shadowMainLooper().idle();
            // One background task runs per pass, and the condition is checked again afterwards, so
            // tasks queued by earlier tasks still run in order.
            if (!background.isEmpty())
                background.remove(0).run();
            else
                Thread.sleep(5);
        }
    }

    private Intent nextScreen() throws InterruptedException {
        // peek leaves the intent in place, and get then consumes it, so the next call waits for
        // the following screen.
        runUntil(() -> shadowOf(AppTestSupport.app()).peekNextStartedActivity() != null);
        return shadowOf(AppTestSupport.app()).getNextStartedActivity();
    }

    /**
     * The device encoder's input surface, which Robolectric's MediaCodec has not (see InputSurface);
     * the end of input reaches the codec as an empty buffer flagged end-of-stream. Robolectric's
     * codec passes each input buffer through to its output.
     */
    @Implements(MediaCodec.class)
    public static class EncoderWithInputSurface extends ShadowMediaCodec {
        @RealObject
        MediaCodec codec;

        @Implementation
        protected Surface createInputSurface() {
            // Each call gets a new surface that sends its frames into this codec.
            return new InputSurface(codec);
        }

        @Implementation
        protected void signalEndOfInputStream() {
            // End of input is an empty buffer carrying only the end-of-stream flag.
            queue(codec, new byte[0], MediaCodec.BUFFER_FLAG_END_OF_STREAM);
        }

        static void queue(MediaCodec codec, byte[] data, int flags) {
            // This takes an input buffer without waiting, copies the data in, and queues it at
            // time 0 with the given flags.
            int index = codec.dequeueInputBuffer(0);
            codec.getInputBuffer(index).put(data);
            codec.queueInputBuffer(index, 0, data.length, 0, flags);
        }
    }

    /**
     * Frames are drawn on a 500x500 bitmap; the first post sends the encoder a codec-config buffer
     * (as an encoder sends its SPS/PPS first), then each post sends the frame's centre pixel.
     */
    static final class InputSurface extends Surface {
        private final MediaCodec encoder;
        /**
         * Created on the first lockCanvas and reused for every later frame, so whatever a frame
         * does not redraw stays from the one before.
         */
        private Bitmap frame;

        InputSurface(MediaCodec encoder) {
            this.encoder = encoder;
        }

        @Override
        public Canvas lockCanvas(Rect dirty) {
            if (frame == null) {
                frame = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
                // Sent once, on the first lock only, before any frame sample.
                EncoderWithInputSurface.queue(encoder, new byte[] {0, 0, 0, 1, 0x67}, MediaCodec.BUFFER_FLAG_CODEC_CONFIG);
            }
            return new Canvas(frame);
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            // putInt stores the ARGB value big-endian, which matches the test's ByteBuffer.getInt
            // at offset frame index times 4.
            EncoderWithInputSurface.queue(encoder, ByteBuffer.allocate(4).putInt(frame.getPixel(250, 250)).array(), 0);
        }
    }
}
