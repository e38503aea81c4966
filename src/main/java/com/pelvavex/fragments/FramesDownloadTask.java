/*
 * Downloads a frames archive from the server into basePath + "frames.zip" on a worker thread, with
 * a full-screen dialog showing a percent bar and a cancel action. A second AsyncTask, started from
 * onPostExecute, then unpacks the archive into basePath + "frames". onPreExecute must run first,
 * since it sets the paths every later step reads; AsyncTask.execute ensures that order. The
 * listener hears onTaskStarted before the download and onTaskRunning from the worker thread as it
 * begins. It hears onTaskCompleted only when both download and extraction succeed; the zip is then
 * left in place so FramesDownloadCallback can read its size, while on failure or cancel this class
 * deletes it.
 */
package com.pelvavex.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ImperialMinds.Photo.to.Video.Maker.with.Songs.Movie.Maker.Photo.to.Video.Editor.R;
import com.android.utils.AppConstants;
import com.android.utils.AppUtils;
import com.pelvavex.photosuit.strings.ShiftDecoder;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Raw AsyncTask: params, progress and result are Objects; progress values are String arrays
 * holding one percent, and the result is a Boolean.
 */
public final class FramesDownloadTask extends AsyncTask {

    /**
     * onTaskStarted and onTaskCompleted are called on the UI thread, onTaskRunning on the worker
     * thread, so an implementation must not touch views in onTaskRunning.
     */
    public static interface FramesDownloadListener {
        public abstract void onTaskCompleted();

        public abstract void onTaskRunning();

        public abstract void onTaskStarted();
    }


    private final Context context;
    private File framesDir;
    /**
     * Null until onPreExecute fills them; framesDirPath and unzipDirPath name the same folder.
     */
    String framesDirPath, zipFilePath, unzipDirPath;
    ProgressBar progressBar;
    TextView percentText, cancelText;
    private ProgressDialog progressDialog = null;
    ProgressDialog processDialog;
    Dialog downloadDialog;
    /**
     * Set true by the constructor, so every dialog call it guards runs.
     */
    boolean showProgress = false;
    FramesDownloadListener listener;
    private String folderName = "frames";
    ArrayList<File> fileList = new ArrayList<File>();
    int selectedIndex = -1;
    int count = 0;

    /**
     * Params are ignored; the Boolean from downloadZip becomes the result handed to onPostExecute.
     */
    @Override
    protected final Object doInBackground(Object params[]) {
        return downloadZip();
    }

    /**
     * Runs on the UI thread only when the task was not cancelled; a cancelled task goes to
     * onCancelled instead.
     */
    @Override
    protected final void onPostExecute(Object result) {
        if (showProgress) {
            downloadDialog.dismiss();
        }
        // A failed download is neither unpacked nor reported as complete; its partial file goes.
        if (!Boolean.TRUE.equals(result)) {
            new File(zipFilePath).delete();
            return;
        }
        (new AsyncTask() {

            @Override
            protected final Object doInBackground(Object params[]) {
                return extractZip();
            }

            @Override
            protected final void onPostExecute(Object result) {
                super.onPostExecute(result);
                if (showProgress) {
                    processDialog.dismiss();
                }
                // Only a whole extraction is reported as complete; after a failure the files
                // written so far stay and the zip goes.
                if (!Boolean.TRUE.equals(result)) {
                    new File(zipFilePath).delete();
                    return;
                }
                // Reached only after a full download and a full extraction, with the zip still on
                // disk.
                listener.onTaskCompleted();
            }

            @Override
            protected final void onProgressUpdate(Object params[]) {
                Log.d("Extract File Async", ((String[]) params)[0]);
            }

            @Override
            protected final void onPreExecute() {
                super.onPreExecute();
                if (showProgress) {
                    processDialog.setMessage("Processing...");
                    processDialog.setCancelable(false);
                    processDialog.show();
                }
            }

            // Unpacks every entry of zipFilePath into unzipDirPath, overwriting files of the same
            // name; false when any step fails.
            private Boolean extractZip() {
                    // The outer try catches what the closes in the finally block throw, so
                    // extractZip returns false rather than throwing.
                    try {
                        ZipFile zipFile = null;
                        BufferedOutputStream outputStream = null;
                        try {
                            zipFile = new ZipFile(new File(zipFilePath));
                            (new File(unzipDirPath)).mkdir();
                            // The separator is appended so a sibling folder cannot pass the prefix
                            // test: with a target of /d/frames, an entry resolving to
                            // /d/frames2/a.png starts with /d/frames but not with /d/frames/.
                            String destCanonicalPath = new File(unzipDirPath).getCanonicalPath() + File.separator;
                            Enumeration<? extends ZipEntry> entries = zipFile.entries();
                            while (entries.hasMoreElements())
                            {
                                ZipEntry entry = entries.nextElement();
                                String entryName = entry.getName();
                                // Entry names may hold folders, so sub/a.png lands at
                                // unzipDirPath/sub/a.png.
                                File file = new File(unzipDirPath, entryName);
                                // skip entries whose names would place them outside the target folder
                                if (!file.getCanonicalPath().startsWith(destCanonicalPath))
                                    continue;
                                // Makes the folders above the entry; a directory entry then moves
                                // on, so empty folders in the archive are not created, while
                                // folders holding files appear as their files are written.
                                file.getParentFile().mkdirs();
                                if (entry.isDirectory())
                                    continue;
                                BufferedInputStream inputStream = new BufferedInputStream(zipFile.getInputStream(entry));
                                byte buffer[] = new byte[2048];
                                // An existing file of the same name is truncated and overwritten.
                                FileOutputStream fileOutputStream = new FileOutputStream(file);
                                // Only the latest entry's stream is held here, so the finally
                                // block can close just that one.
                                outputStream = new BufferedOutputStream(fileOutputStream, 2048);
                                int read;
                                while ((read = inputStream.read(buffer, 0, 2048)) != -1)
                                {
                                    outputStream.write(buffer, 0, read);
                                }
                                outputStream.flush();
                                outputStream.close();
                                inputStream.close();
                            }
                        }
                        catch (Exception exception)
                        {
                            Log.e("DownloadFramesFronServerAsync", "ERROR: " + exception.getMessage());
                            // The finally block still runs before this false is returned.
                            return false;
                        }
                        finally
                        {
                            // Closing the zip file also closes the entry streams it gave out;
                            // closing an output stream twice does nothing.
                            if (zipFile != null)
                                zipFile.close();
                            if (outputStream != null)
                                outputStream.close();
                        }
                    }
                    catch (Exception exception) {
                        // Reached when closing the zip or a stream fails; the failure is printed
                        // and reported as false.
                        exception.printStackTrace();
                        return false;
                    }
                return true;
            }
        }).execute(new Void[0]);
    }

    /**
     * A cancelled download is neither unpacked nor reported either; its partial file goes.
     */
    @Override
    protected final void onCancelled() {
        // Runs on the UI thread after cancel, in place of onPostExecute, so neither extraction nor
        // onTaskCompleted follows.
        new File(zipFilePath).delete();
    }

    @Override
    protected final void onProgressUpdate(Object params[]) {
        // Each update carries one string, the whole-number percent built in downloadZip.
        String values[] = (String[])params;
        Log.d("Download File Async", values[0]);
        if (showProgress) {
            progressBar.setProgress(Integer.parseInt(values[0]));
            percentText.setText(Integer.parseInt(values[0]) + "%");
        }
    }

    /**
     * Builds the processing and download dialogs before the task runs, so onPreExecute only has to
     * show them.
     */
    public FramesDownloadTask(Context context, FramesDownloadListener framesDownloadListener) {
        this.context = context;
        showProgress = true;

        this.listener = framesDownloadListener;
        processDialog = new ProgressDialog(context);
        processDialog.setTitle(null);
        // The download dialog is built on AppUtils.getDialogContext(context), while the processing
        // dialog uses context itself.
        downloadDialog = new Dialog(AppUtils.getDialogContext(context));
        downloadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout, progress views and cancel action are set up only when the dialog has a
        // window.
        if (downloadDialog.getWindow() != null) {
            downloadDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            downloadDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_download_emoji, null);
            progressBar = view.findViewById(R.id.roung_pg_bar);
            percentText = view.findViewById(R.id.progress);
            cancelText = view.findViewById(R.id.txt_cancel);
            ((TextView)view.findViewById(R.id.tvTitleText)).setText("Frames Download");
            downloadDialog.setContentView(view);
            cancelText.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public final void onClick(View clickedView) {
                    downloadDialog.dismiss();
                    // cancel(true) also interrupts the worker thread; AsyncTask then calls
                    // onCancelled rather than onPostExecute.
                    cancel(true);
                }
            });
       }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        // Paths are set here, on the UI thread before doInBackground, and read by every later
        // step; with a basePath of /d/ the folder is /d/frames and the zip /d/frames.zip.
        framesDirPath = AppConstants.basePath + folderName;
        unzipDirPath = AppConstants.basePath + folderName;
        zipFilePath = AppConstants.basePath + folderName + ".zip";
        framesDir = new File(framesDirPath);
        // The folder is made, with any missing parents, before the download, so the single-level
        // mkdir in extraction finds it in place.
        if (!framesDir.exists())
            framesDir.mkdirs();
        // onTaskStarted is called before the dialog is shown.
        listener.onTaskStarted();
        if (showProgress) {
            downloadDialog.show();
        }
    }

    private Boolean downloadZip() {
        // Called on the worker thread.
        listener.onTaskRunning();
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            // The archive lives at a fixed path under ShiftDecoder.baseUrl().
            URL url = new URL(ShiftDecoder.baseUrl() + "data/uploads/tma_resources/other_frames.zip");
            URLConnection connection = url.openConnection();
            connection.connect();
            // getContentLength gives -1 when the server sends no length.
            int lengthOfFile = connection.getContentLength();
            Log.d("ANDRO_ASYNC", "Lenght of file: " + lengthOfFile);
            // url.openStream() opens a second connection; the first one is used only to read the
            // length, and is closed once it has it.
            ((HttpURLConnection) connection).disconnect();
            inputStream = new BufferedInputStream(url.openStream());
            // Opening the output replaces any earlier frames.zip.
            outputStream = new FileOutputStream(zipFilePath);
            byte buffer[] = new byte[1024];
            long total = 0L;
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                total += read;
                // Multiplying in long keeps total * 100 from overflowing int, which would happen
                // past about 21 MB. Without a length (-1) no percent is known, and none is shown.
                if (lengthOfFile > 0) {
                    // E.g. 25,000,000 of 50,000,000 bytes gives 2,500,000,000 / 50,000,000 = 50.
                    publishProgress(new String[]{
                            String.valueOf((int) ((total * 100L) / lengthOfFile))
                    });
                }
                outputStream.write(buffer, 0, read);
            }
            outputStream.flush();
            outputStream.close();
            inputStream.close();
            return true;
        }
        catch (Exception exception) {
            // Errors are printed and reported to onPostExecute as a failed download.
            exception.printStackTrace();
            // Streams are closed here only on failure; the success path closed them above.
            try {
                if (outputStream != null)
                    outputStream.close();
                if (inputStream != null)
                    inputStream.close();
            }
            catch (Exception closeException) {
                closeException.printStackTrace();
            }
        }
        // Reached only through the catch block.
        return false;
    }


}
