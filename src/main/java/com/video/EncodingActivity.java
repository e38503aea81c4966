/*
 * Turns the slide bitmaps held in SlideApplication into an MP4 file and hands it to VideoViewer.
 * onCreate sets fixed output paths in the public Pictures directory, loads the ffmpeg binary and
 * starts EncodeVideoTask. That task draws each slide onto an H.264 encoder's input surface for
 * frameRate × secondsPerSlide frames and muxes the result to outputVideoPath. When the
 * "frame_save" preference is "1" the video goes straight to the viewer. Otherwise the image at
 * overlayPath is loaded, ShowOverlayTask puts it in imageView, SaveFrameTask captures frameLayout
 * and ffmpeg overlays that capture onto the video as frameVideoPath. The three tasks share
 * overlayProgressDialog and the path fields, and each is started from the previous one's
 * onPostExecute, so they run one after another.
 */
package com.video;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.ImperialMinds.Photo.to.Video.Maker.with.Songs.Movie.Maker.Photo.to.Video.Editor.R;
import com.android.utils.ErrorReporter;
import com.android.utils.AppUtils;
import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;
import com.pelvavex.photosuit.LocalBaseActivity;
import com.pelvavex.photosuit.VideoViewer;
import com.pelvavex.photosuit.images.ImageLoader;
import com.pelvavex.photosuit.listener.ImageLoadListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class EncodingActivity extends LocalBaseActivity {

    ImageView imageView;
    FrameLayout frameLayout;
    ImageLoader imageLoader;
    String outputVideoPath, borderPath, overlayPath, frameVideoPath;
    /**
     * Quality and format passed to AppUtils.saveBitmap when the captured frame is written.
     */
    private int quality = 100;
    private String format = "png";
    ProgressDialog overlayProgressDialog;
    FFmpeg ffmpeg;
    /**
     * Crop list received in the "crop_array" extra and passed on unchanged on each path that opens
     * VideoViewer.
     */
    ArrayList<String> cropArray;
    /**
     * Holds the last command built by SaveFrameTask; the callbacks use a final local copy of it.
     */
    String[] ffmpegCommand;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(0, 0);
        setContentView(R.layout.encoding_activity);

        ImageLoader.getInstance().resetCache();
        ImageLoader.getInstance().resume();

        // Null if the extra is absent; it is forwarded as is either way.
        cropArray = getIntent().getStringArrayListExtra("crop_array");

        imageView = findViewById(R.id.img);
        frameLayout = findViewById(R.id.f_img);
        imageLoader = ImageLoader.getInstance();

        // The paths are fixed file names, so each run replaces the previous run's files: the muxer
        // output is deleted first, and ffmpeg is given -y.
        outputVideoPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/myvideonew.mp4";
        borderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/TEMP/border_1.png";
        overlayPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/Photo_Video_songs/TEMPY.png";
        frameVideoPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/myvideonew_frame.mp4";
        overlayProgressDialog = new ProgressDialog(this);
        overlayProgressDialog.setTitle(null);
        // The load result is not checked, and encoding starts right after; ffmpeg is only needed
        // once the video is done.
        ffmpeg = FFmpeg.getInstance(this);
        try {
            ffmpeg.loadBinary(new LoadBinaryResponseHandler() {
                @Override
                public void onStart() {
                }

                @Override
                public void onFinish() {
                }


            });
        } catch (FFmpegNotSupportedException e) {
        }
        // The rest of the flow is chained from this task's onPostExecute.
        new EncodeVideoTask().execute();
    }

    @Override
    public void finish() {
        // No transition animation on leaving, matching the one set in onCreate.
        overridePendingTransition(0, 0);
        super.finish();
    }

    /**
     * Captures frameLayout as an image and then combines it with the encoded video. It shares
     * overlayProgressDialog with ShowOverlayTask and the command callbacks.
     */
    final class SaveFrameTask extends AsyncTask<FrameLayout, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown during the capture, dismissed in onPostExecute, then shown again by the ffmpeg
            // onStart callback.
            overlayProgressDialog.setMessage("Processing...");
            overlayProgressDialog.setCancelable(false);
            overlayProgressDialog.show();
        }

        @Override
        protected String doInBackground(FrameLayout... toSave) {
            // Runs the capture on the worker thread and returns the saved path, or null;
            // onPostExecute does not read it and uses overlayPath.
            return saveFrame(toSave);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            overlayProgressDialog.dismiss();
            // Center the saved frame image over the encoded video
            ffmpegCommand = new String[]{"-y", "-i", outputVideoPath, "-y", "-i", overlayPath, "-filter_complex", "overlay=x=(main_w-overlay_w)/2:y=(main_h-overlay_h)/2", "-c:v", "libx264", "-preset", "ultrafast", frameVideoPath};
            // Final copy so the anonymous handler can log the exact command it runs.
            final String[] command = ffmpegCommand;
            Log.e("SIMPLE", "----->" + TextUtils.join(" ", command));
            try {
                ffmpeg.execute(command, new ExecuteBinaryResponseHandler() {
                    // Stays false unless onFailure runs; onFinish reads it to choose which file
                    // the viewer plays.
                    boolean failed;

                    @Override
                    public void onStart() {
                        Log.d(logTag, "Started command : ffmpeg " + TextUtils.join(" ", command));
                        overlayProgressDialog.setMessage("Processing...");
                        overlayProgressDialog.setCancelable(false);
                        overlayProgressDialog.show();
                    }

                    @Override
                    public void onSuccess(String message) {
                        Log.e("SUCCESS with output : ", message);

                    }

                    @Override
                    public void onProgress(String message) {
                        Log.d(logTag, "Started command : ffmpeg " + TextUtils.join(" ", command));
                        Log.e("progress : ", message);
                        // Each progress line resets the dialog message so the dialog stays visible
                        // while ffmpeg works.
                        overlayProgressDialog.setMessage("Processing..");
                    }

                    @Override
                    public void onFinish() {
                        Log.d(logTag, "Finished command : ffmpeg " + TextUtils.join(" ", command));
                        overlayProgressDialog.dismiss();
                        Intent videoViewer = new Intent(EncodingActivity.this, VideoViewer.class);
                        // finish() right after means back from the viewer does not return to this
                        // screen.
                        videoViewer.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // After a failed overlay frameVideoPath is missing or left from an
                        // earlier run, so the viewer gets the encoded video without the frame.
                        videoViewer.putExtra("videoPlay", failed ? outputVideoPath : frameVideoPath);
                        videoViewer.putStringArrayListExtra("crop_array", cropArray);
                        startActivity(videoViewer);
                        finish();
                    }

                    @Override
                    public void onFailure(String message) {
                        Log.e("FAILED with output : ", message);
                        failed = true;
                    }
                });
            } catch (FFmpegCommandAlreadyRunningException e) {
                // The overlay cannot start, so the viewer gets the encoded video without the frame.
                Intent videoViewer = new Intent(EncodingActivity.this, VideoViewer.class);
                videoViewer.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                videoViewer.putExtra("videoPlay", outputVideoPath);
                videoViewer.putStringArrayListExtra("crop_array", cropArray);
                startActivity(videoViewer);
                finish();
            }
        }

        /**
         * Renders the first view argument to a bitmap through AppUtils and saves it under the name
         * "TEMPY" with this class's quality and format; any exception is reported and yields null.
         */
        private String saveFrame(FrameLayout... toSave) {
            String result = null;
            try {
                Bitmap bitmap = AppUtils.getBitmapFromView(toSave[0]);
                if (bitmap != null) {
                    result = AppUtils.saveBitmap(EncodingActivity.this, bitmap, "TEMPY", quality, format);
                }
            } catch (Exception e) {
                ErrorReporter.report(EncodingActivity.this, "SaveFilesTask", e);
            }
            return result;
        }

    }


    /**
     * Puts the loaded overlay bitmap into imageView, then starts SaveFrameTask so the capture
     * includes the image.
     */
    final class ShowOverlayTask extends AsyncTask<Void, Void, Void> {

        private final EncodingActivity activity;
        private final Bitmap bitmap;

        ShowOverlayTask(EncodingActivity activity, Bitmap bitmap) {
            this.activity = activity;
            this.bitmap = bitmap;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            overlayProgressDialog.setMessage("Processing...");
            overlayProgressDialog.setCancelable(false);
            overlayProgressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            Log.e(logTag, "::loadedImage");
            // Views may only be changed on the UI thread, so the bitmap is posted there; the
            // background step does nothing else.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        imageView.setImageBitmap(bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The runnable from doInBackground was queued on the UI thread before this callback,
            // so imageView already holds the bitmap when the capture starts.
            new EncodingActivity.SaveFrameTask().execute(frameLayout);
        }

    }

    /**
     * Encodes all slides to outputVideoPath; encoded becomes true only when every frame was drawn
     * and the final drain finished without an IOException.
     */
    final class EncodeVideoTask extends AsyncTask<Void, String, Void> {
        File outputFile;
        ProgressDialog progressDialog;
        boolean encoded;


        EncodeVideoTask() {
            // Path fixed when the task is created; encodeVideo removes any existing file there
            // first.
            outputFile = new File(outputVideoPath);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(EncodingActivity.this);
            progressDialog.setTitle("Generating Video..");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            return encodeVideo();
        }

        private Void encodeVideo() {
            long startTime = System.currentTimeMillis();
            // A file left from an earlier run is removed before the muxer creates a new one.
            if (outputFile.exists())
                outputFile.delete();
            EncodeSession session = new EncodeSession();
            try {
                // H.264 encoder fed from an input surface, muxed into an MP4 file
                session.bufferInfo = new MediaCodec.BufferInfo();
                // Width and height are both VIDEO_SIZE, so the output is square;
                // COLOR_FormatSurface means frames come from the input surface, not from byte
                // buffers.
                MediaFormat mediaFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, Effectactivity.VIDEO_SIZE, Effectactivity.VIDEO_SIZE);
                mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
                mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, SlideApplication.bitrate);
                mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, SlideApplication.frameRate);
                // One key frame every 3 seconds of video.
                mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 3);
                session.encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
                session.encoder.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                // MediaCodec requires the input surface to be created after configure and before
                // start.
                session.inputSurface = session.encoder.createInputSurface();
                session.encoder.start();
                session.muxer = new MediaMuxer(outputFile.toString(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                // Set before any frame is drained.
                session.trackIndex = -1;
                session.muxerStarted = false;
                // The bar counts slides, not frames: publishProgress sends index + 1, so with 5
                // slides it steps 1 to 5 and ends full.
                progressDialog.setMax(SlideApplication.bitmaps.size());
                // Each slide lasts the seconds per photo set in the editor (the picker's default is 2).
                SlideApplication.secondsPerSlide = Integer.parseInt(AppUtils.getStringPref(EncodingActivity.this, "per_frame_sec", "02"));
                Bitmap previousImage = null;
                for (int index = 0; index < SlideApplication.bitmaps.size(); index++) {
                    publishProgress(String.valueOf(index + 1));
                    FrameRenderer.reset();
                    // On the first slide previousImage stays null, so drawFrame gets no earlier
                    // image; after that it is the slide just before the current one.
                    if (index > 0)
                        previousImage = SlideApplication.bitmaps.get(index - 1);
                    Bitmap bitmap = SlideApplication.bitmaps.get(index);
                    // With frameRate 30 and secondsPerSlide 2 this is 60 frames, so each slide
                    // lasts two seconds.
                    final int totalFrames = SlideApplication.frameRate * SlideApplication.secondsPerSlide;
                    // Each pass first drains pending output with endOfStream false, then locks the
                    // surface canvas, draws and posts it; the finally posts the canvas even if
                    // drawing throws.
                    for (int i = 0; i < totalFrames; i++) {
                        session.drainEncoder(false);
                        Canvas canvas = session.inputSurface.lockCanvas(null);
                        try {
                            FrameRenderer.drawFrame(canvas, previousImage, bitmap);
                        } finally {
                            session.inputSurface.unlockCanvasAndPost(canvas);
                        }
                    }
                }
                // After the last frame the drain is called with true to end the stream.
                session.drainEncoder(true);
                encoded = true;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Release runs on every exit, after success or after an IOException.
                session.release();
            }

            Log.e("TAG", "total time : " + (System.currentTimeMillis() - startTime));
            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            // values[0] is the 1-based slide number sent by publishProgress.
            progressDialog.setProgress(Integer.parseInt(values[0]));
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // The slide bitmaps are recycled and the list emptied whether or not encoding
            // succeeded.
            for (Bitmap bitmap : SlideApplication.bitmaps)
                bitmap.recycle();
            SlideApplication.bitmaps.clear();
            // The encoder or the muxer could not be made: there is no video to show.
            if (!encoded) {
                Toast.makeText(EncodingActivity.this, "Could not make the video", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }

            // With "frame_save" set to "1" the overlay step is skipped: "frame_save_show" is set
            // to "1" and the viewer plays outputVideoPath directly.
            if (AppUtils.getStringPref(EncodingActivity.this, "frame_save", "0").equals("1")) {
                AppUtils.putStringPref(EncodingActivity.this, "frame_save_show", "1");
                Intent videoViewer = new Intent(EncodingActivity.this, VideoViewer.class);
                videoViewer.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                videoViewer.putExtra("videoPlay", outputVideoPath);
                videoViewer.putStringArrayListExtra("crop_array", cropArray);
                startActivity(videoViewer);
                finish();
                // Still runs after finish(), which only schedules the end of the activity.
                AppUtils.putStringPref(EncodingActivity.this, "frame_path", "temp");
            } else
                imageLoader.loadImage("file://" + overlayPath, new ImageLoadListener() {

                    @Override
                    public void onLoadingStarted() {

                    }

                    @Override
                    public void onLoadingFailed() {

                    }

                    @Override
                    public void onLoadingComplete(Bitmap loadedImage) {
                        // ShowOverlayTask shows the image and then starts SaveFrameTask itself.
                        new EncodingActivity.ShowOverlayTask(EncodingActivity.this, loadedImage).execute();
                    }

                    @Override
                    public void onLoadingCancelled() {

                    }
                });

        }
    }
}
