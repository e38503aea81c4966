/*
 * Downloads one queued photo in the background into the app's save directory while a
 * DownloadProgressDialog shows a percentage. onPreExecute opens the dialog, doInBackground streams
 * the response in 1 KB chunks and publishes the running byte total, and onProgressUpdate turns
 * that total into a percent for the dialog. onPostExecute or onCancelled then hand the outcome to
 * onDownloadFinished. That method closes the dialog, deletes a partial file on failure and reports
 * the result, together with the queue, to the DownloadCallback. Cancelling from the dialog calls
 * cancel(true), and the read loop stops at its next check.
 */
package com.pelvavex.photosuit.download;

import android.app.Activity;
import android.app.WallpaperManager;
import android.os.AsyncTask;
import android.util.Log;

import com.ImperialMinds.Photo.to.Video.Maker.with.Songs.Movie.Maker.Photo.to.Video.Editor.R;
import com.android.objects.ImageData;
import com.android.objects.MyQueue;
import com.android.utils.AppUtils;
import com.pelvavex.photosuit.strings.EncodedStrings;
import com.pelvavex.photosuit.strings.ShiftDecoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public final class DownloadImageTask extends AsyncTask<Object, Long, Boolean> {

    private String tag = "DownloadImageFile";

    /**
     * These streams are fields so the finally block and onDownloadFinished can reach them. A
     * non-null outputStream also tells onDownloadFinished that a file was opened for writing.
     */
    private InputStream inputStream;
    private OutputStream outputStream;

    /**
     * The server's content length, which getContentLength gives as -1 when it is unknown; it is
     * the divisor for the progress percent.
     */
    private long fileLength;

    /**
     * Cleared by onCancelled. While it is false, onPostExecute reports failure whatever
     * doInBackground returned.
     */
    private volatile boolean running = true;
    private DownloadCallback callback;
    /**
     * Set to 1 in the constructor, and the title choice in onPreExecute gives the same string for
     * either value.
     */
    private int type = 1;

    private String fileName;
    private Activity activity;
    private MyQueue queue;

    DownloadProgressDialog progressDialog;

    /**
     * The highest percent already sent to the dialog, so the views are updated only when the value
     * rises.
     */
    private int shownPercent;
    int percent;

    public DownloadImageTask(Activity activity, MyQueue queue, DownloadCallback callback) {
        this.activity = activity;
        this.queue = queue;
        this.type = 1;

        this.callback = callback;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        try {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    // Both branches of the type check pick the same strings, so the title depends
                    // only on queue.isShare.
                    String title = (type == 2) ? (queue.isShare ? activity.getString(R.string.Preparing_to_share) : activity.getString(R.string.Download_image)) : (queue.isShare) ? activity.getString(R.string.Preparing_to_share) : activity.getString(R.string.Download_image);

                    progressDialog = new DownloadProgressDialog(activity, title, new CancelListener() {
                        public void onCancel(Boolean cancelled) {
                            Log.e(tag, "dialogCancelListener::" + cancelled);
                            // cancel(true) marks the task cancelled, which ends the read loop in
                            // downloadFile at its next isCancelled check.
                            if (cancelled)
                                cancel(true);
                        }
                    });
                    // Back and outside taps are ignored, so the dialog's own close and cancel
                    // controls, routed through the listener above, are the only way to stop from
                    // the dialog.
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Boolean doInBackground(Object... params) {
        return downloadFile();
    }

    private Boolean downloadFile() {

        boolean resultValue = false;
        try {
            // The name joins a fixed prefix with the photo's id and file fields.
            // onDownloadFinished rebuilds the same path to delete a failed file.
            fileName = "Photo_Video_songs_" + queue.photo.id + "_" + queue.photo.file + ".jpg";
            Log.e(tag, "starting downloading..." + fileName);

            URLConnection connection = null;
            // Set to 1 once the copy loop exits, whether by end of stream or by cancellation, and
            // reset to -1 by any exception. This value alone decides the returned result.
            int downloadState = -1;
            try {
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity);
                int desiredWidth = wallpaperManager.getDesiredMinimumWidth();
                int desiredHeight = wallpaperManager.getDesiredMinimumHeight();

                ImageData photo = queue.photo;

                // The URL joins parts decoded by ShiftDecoder, a fixed path segment, the photo id
                // and two random five-digit numbers, and the result has its spaces escaped as %20.
                String urlPath = (new ShiftDecoder().decodePrefix() + new ShiftDecoder().decode(new String(EncodedStrings.urlPart)) + "/CLnwMJRIQVa5zl5JTZVDr44eHQxxhT9tUVNfOGyX" + photo.id + AppUtils.randomBetween(10000, 99999) + AppUtils.randomBetween(10000, 99999) + "/0x0/" + ShiftDecoder.decodeSegment() + "/wallpaper.jpg").replace(" ", "%20");

                URL url = new URL(urlPath);
                Log.e(tag, "url:" + url);
                connection = url.openConnection();
                try {
                    connection.setRequestProperty("accept", "*/*");
                    connection.setRequestProperty("connection", "close");
                    connection.setRequestProperty("connection", "Keep-Alive");

                    // The user agent comes from the User_Agent preference and is empty when the
                    // preference is unset.
                    connection.setRequestProperty("User-Agent", AppUtils.getStringPref(activity, "User_Agent", ""));
                    connection.setDoOutput(true);
                    connection.setDoInput(true);

                    // 60-second connect and read timeouts. A timeout surfaces as an exception, and
                    // the download then fails.
                    connection.setConnectTimeout(60 * 1000);
                    connection.setReadTimeout(60 * 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                connection.connect();
                fileLength = connection.getContentLength();
                Log.e(tag, "Length of file: " + fileLength);
                try {
                    if (connection instanceof HttpURLConnection) {
                        HttpURLConnection httpResponseConnection = (HttpURLConnection) connection;
                        // The response code is only logged. An error status still fails the
                        // download later, because getInputStream throws for HTTP error codes.
                        int responseCode = httpResponseConnection.getResponseCode();

                        Log.e(tag, "Length of code: " + responseCode);
                    } else {
                        Log.e(tag, "error - not a http request!");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // With an unknown size nothing is read or written, downloadState stays -1, and the
                // download counts as failed.
                if (fileLength != -1) {
                    inputStream = connection.getInputStream();
                    String saveDir = AppUtils.getSaveDirectory(activity, false);
                    File file = new File(saveDir, fileName);
                    Log.e(tag, "Saving Path:" + file.getPath());
                    // createNewFile leaves an existing file in place, and the FileOutputStream
                    // below then truncates it.
                    file.createNewFile();

                    outputStream = new FileOutputStream(file);

                    byte[] buffer = new byte[1024];
                    int len = 0;
                    long total = 0;
                    // isCancelled is checked before each read. read returns -1 at end of stream,
                    // which ends the loop.
                    while (!isCancelled() && (len = inputStream.read(buffer, 0, buffer.length)) >= 0) {
                        total += len;
                        // Publishes the cumulative byte count rather than the chunk size, because
                        // onProgressUpdate divides it by fileLength.
                        publishProgress(total);
                        outputStream.write(buffer, 0, len);
                    }
                    downloadState = 1;
                }

                if (outputStream != null) {
                    outputStream.flush();
                    outputStream.close();
                }

                if (inputStream != null)
                    inputStream.close();

            } catch (Exception e) {
                e.printStackTrace();
                downloadState = -1;
            } finally {
                // Disconnects and closes the streams even after an exception.
                try {
                    if (outputStream != null)
                        outputStream.close();
                    if (inputStream != null)
                        inputStream.close();
                    if (connection != null && connection instanceof HttpURLConnection) {
                        HttpURLConnection httpResponseConnection = (HttpURLConnection) connection;
                        httpResponseConnection.disconnect();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (downloadState != -1) {
                resultValue = true;
                Log.e(tag, "successfully to download");
            } else {
                Log.e(tag, "failed to download");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultValue;
    }

    @Override
    protected void onProgressUpdate(Long... progress) {
        super.onProgressUpdate(progress);
        try {
            // The check skips the percent when the length is 0, which would divide by zero.
            // Example: 51200 of 204800 bytes gives 51200*100/204800 = 25.
            if (fileLength != 0) {
                percent = (int) (progress[0] * 100 / fileLength);

                if (percent > shownPercent) {
                    Log.e(tag, "percent:" + percent);
                    shownPercent = percent;

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    int value = percent;
                                    try {
                                        if (progressDialog.progressBar != null)
                                            progressDialog.progressBar.setProgress(value);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    progressDialog.percentText.setText(String.valueOf(value) + " %");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        try {
            Log.e(tag, "onPostExecute running::" + running);

            // While running is true the background result is passed on; otherwise failure is
            // reported.
            if (running) {
                onDownloadFinished(result);
            } else {
                onDownloadFinished(false);
            }
            if (isCancelled()) {
                Log.e(tag, "onPostExecute cancel task::" + running);
                running = false;
                Log.e(tag, "onCancelled running::" + running);
                onDownloadFinished(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * AsyncTask runs this in place of onPostExecute after a cancel. Reporting failure here still
     * closes the dialog and lets the callback hear the outcome.
     */
    @Override
    protected void onCancelled() {
        super.onCancelled();
        running = false;
        Log.e(tag, "onCancelled running::" + running);

        onDownloadFinished(false);
    }

    /**
     * Common end point for both outcomes: it closes the progress dialog if it is showing, deletes
     * the partial file on failure, and then calls the callback when both callback and queue are
     * set.
     */
    private void onDownloadFinished(boolean success) {
        try {
            if (progressDialog != null)
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (success) {
            Log.e(tag, "Wallpaper has been download successfully.");
        } else {
            try {
                // Only a file this task opened for writing is deleted; without one the file on
                // disk, if any, is an earlier download.
                if (activity != null && fileName != null && outputStream != null) {

                    File saveFile = new File(AppUtils.getSaveDirectory(activity, false), fileName);
                    if (saveFile.exists()) {
                        AppUtils.deleteMediaFile(activity, saveFile);
                        Log.e(tag, "Wallpaper failed to download.");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (callback != null && queue != null) {
            callback.onDownloadResult(success, queue);
        }
    }
}
