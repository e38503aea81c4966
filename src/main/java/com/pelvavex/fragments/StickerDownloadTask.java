/*
 * Downloads a sticker archive from the server into basePath + "sticker.zip" on a worker thread,
 * with a full-screen percent dialog and a cancel action. A second AsyncTask, started from
 * onPostExecute, then unpacks the archive into basePath + "sticker". onPreExecute sets the paths
 * every later step reads. A download counts as complete only when the stream ends and, if the
 * server sent a length, the byte count matches it; otherwise, or on cancel, the partial zip is
 * deleted and nothing is unpacked. After an extraction attempt the listener's onExtractFinished is
 * called whatever the outcome, and the zip stays on disk.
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
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class StickerDownloadTask extends AsyncTask {

    /**
     * Called once on the UI thread after each extraction attempt, including one that stopped on an
     * error.
     */
    public static interface StickerDownloadListener {
        public abstract void onExtractFinished();
    }


    private final Context context;
    private File stickerDir;
    /**
     * Filled by onPreExecute; stickerDirPath and unzipDirPath name the same folder.
     */
    String stickerDirPath, zipFilePath, unzipDirPath;
    ProgressBar progressBar;
    TextView percentText, cancelText;
    ProgressDialog processDialog;
    Dialog downloadDialog;
    /**
     * Set true by the constructor, so the dialog calls it guards always run.
     */
    boolean showProgress = false;
    StickerDownloadListener listener;
    private String folderName = "sticker";

    @Override
    protected final Object doInBackground(Object params[]) {
        // Params are ignored; the Boolean from downloadZip reaches onPostExecute.
        return downloadZip();
    }

    @Override
    protected final void onPostExecute(Object result) {
        if (showProgress)
            downloadDialog.dismiss();
        // A failed download is neither unpacked nor reported as complete; its partial file goes.
        if (!Boolean.TRUE.equals(result)) {
            new File(zipFilePath).delete();
            return;
        }
        (new AsyncTask() {
            @Override
            protected final Object doInBackground(Object params[]) {
                // extractZip returns null in every case, so this result carries no success flag.
                extractZip();
                return null;
            }

            @Override
            protected final void onPostExecute(Object result) {
                super.onPostExecute(result);
                if (showProgress) {
                    processDialog.dismiss();
                }
                // Reached after every extraction, whole or partial.
                listener.onExtractFinished();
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

            private Void extractZip() {
                try {
                    ZipFile zipFile = null;
                    BufferedOutputStream bufferedOutputStream = null;
                    try {
                        File zipSource = new File(zipFilePath);
                        zipFile = new ZipFile(zipSource);
                        (new File(unzipDirPath)).mkdir();
                        // The trailing separator keeps an entry resolving into a sibling such as
                        // /d/sticker2 from passing the prefix test for /d/sticker/.
                        String destCanonicalPath = new File(unzipDirPath).getCanonicalPath() + File.separator;
                        Enumeration enumeration = zipFile.entries();
                        // A continue inside this do { } while (true) jumps to the always-true
                        // condition, so a skipped entry moves on to the next one; apart from an
                        // exception, only the break on an empty enumeration ends the loop.
                        do {
                            if (!enumeration.hasMoreElements())
                                break;
                            ZipEntry zipEntry = (ZipEntry) enumeration.nextElement();
                            String entryName = zipEntry.getName();
                            File file = new File(unzipDirPath, entryName);
                            // skip entries whose names would place them outside the target folder
                            if (!file.getCanonicalPath().startsWith(destCanonicalPath))
                                continue;
                            // Directory entries stop after making their parent folders, so folders
                            // come into being as the files inside them are written.
                            file.getParentFile().mkdirs();
                            if (zipEntry.isDirectory())
                                continue;
                            BufferedInputStream bufferedInputStream = new BufferedInputStream(zipFile.getInputStream(zipEntry));
                            byte buffer[] = new byte[2048];
                            // A same-named file from an earlier download is overwritten.
                            FileOutputStream fileOutputStream = new FileOutputStream(file);
                            // Only the newest entry's stream is held, for the finally block to
                            // close.
                            bufferedOutputStream = new BufferedOutputStream(fileOutputStream, 2048);
                            do {
                                int read = bufferedInputStream.read(buffer, 0, 2048);
                                if (read == -1)
                                    break;
                                bufferedOutputStream.write(buffer, 0, read);
                            } while (true);
                            bufferedOutputStream.flush();
                            bufferedOutputStream.close();
                            bufferedInputStream.close();
                        } while (true);
                    } catch (Exception exception) {
                        // An error ends the loop; entries written before it stay on disk, and
                        // onPostExecute still calls onExtractFinished.
                        Log.e("DownloadStickerFronServerAsync", (new StringBuilder()).append("ERROR: ").append(exception.getMessage()).toString());
                    } finally {
                        // Closing the zip also closes the entry streams it opened.
                        if (zipFile != null)
                            zipFile.close();
                        if (bufferedOutputStream != null)
                            bufferedOutputStream.close();
                    }
                } catch (Exception exception) {
                    // Failures while closing in the finally block land here and are only printed.
                    exception.printStackTrace();
                }
                return null;
            }
        }).execute(new Void[0]);
    }

    /**
     * A cancelled download is neither unpacked nor reported either; its partial file goes.
     */
    @Override
    protected final void onCancelled() {
        // Runs on the UI thread in place of onPostExecute, so no extraction or listener call
        // follows.
        new File(zipFilePath).delete();
    }

    @Override
    protected final void onProgressUpdate(Object params[]) {
        // Each update is one string holding the whole-number percent.
        String values[] = (String[])params;
        Log.d("Download File Async", values[0]);
        if (showProgress) {
            progressBar.setProgress(Integer.parseInt(values[0]));
            percentText.setText((new StringBuilder()).append(Integer.parseInt(values[0])).append("%").toString());
        }
    }

    /**
     * Builds both dialogs ahead of time so onPreExecute only has to show the download one.
     */
    public StickerDownloadTask(Context context, StickerDownloadListener stickerDownloadListener) {
        this.context = context;
        showProgress = true;
        this.listener = stickerDownloadListener;
        processDialog = new ProgressDialog(context);
        processDialog.setTitle(null);
        downloadDialog = new Dialog(AppUtils.getDialogContext(context));
        downloadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Without a window, the layout, progress views and cancel action are never set up.
        if (downloadDialog.getWindow() != null) {
            downloadDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            downloadDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_download_emoji, null);
            progressBar = view.findViewById(R.id.roung_pg_bar);
            percentText = view.findViewById(R.id.progress);
            cancelText = view.findViewById(R.id.txt_cancel);
            ((TextView)view.findViewById(R.id.tvTitleText)).setText("Sticker Download");
            downloadDialog.setContentView(view);
            cancelText.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View clickedView) {
                    downloadDialog.dismiss();
                    // cancel(true) interrupts the worker; AsyncTask then calls onCancelled instead
                    // of onPostExecute.
                    cancel(true);
                }
            });
       }
    }

    @Override
    protected final void onPreExecute() {
         super.onPreExecute();
        // With a basePath of /d/, the folder is /d/sticker and the archive /d/sticker.zip.
        stickerDirPath = (new StringBuilder()).append(AppConstants.basePath).append(folderName).toString();
        unzipDirPath = (new StringBuilder()).append(AppConstants.basePath).append(folderName).toString();
        zipFilePath = (new StringBuilder()).append(AppConstants.basePath).append(folderName).append(".zip").toString();
        stickerDir = new File(stickerDirPath);
        // Made with any missing parents here, so the one-level mkdir in extraction finds it.
        if (!stickerDir.exists())
            stickerDir.mkdirs();
        if (showProgress) {
            downloadDialog.show();
        }
    }

    private Boolean downloadZip() {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            // The archive lives at a fixed path under ShiftDecoder.baseUrl().
            URL url = new URL(ShiftDecoder.baseUrl() + "data/uploads/tma_resources/more_extra_stickers.zip");
            URLConnection connection = url.openConnection();
            connection.connect();
            // -1 when the server gives no length, and the final check then accepts any byte count.
            int lengthOfFile = connection.getContentLength();
            Log.d("ANDRO_ASYNC", "Lenght of file: " + lengthOfFile);
            // openStream opens a separate connection for the body; the first one served only to
            // read the length.
            inputStream = new BufferedInputStream(url.openStream());
            // Replaces any earlier sticker.zip.
            fileOutputStream = new FileOutputStream(zipFilePath);
            byte buffer[] = new byte[1024];
            long total = 0L;
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                // E.g. 300,000 of 1,200,000 bytes gives 30,000,000 / 1,200,000 = 25 percent.
                total += read;
                // Multiplying in long keeps total * 100 from overflowing int, which would happen
                // past about 21 MB. Without a length (-1) there is no percent to show.
                if (lengthOfFile > 0)
                    publishProgress(new String[]{
                            (new StringBuilder()).append((int)((total * 100L) / lengthOfFile)).append("").toString()
                    });
                fileOutputStream.write(buffer, 0, read);
            }
            // Flushed before the check below; e.g. with a stated length of 1000, reading 1000
            // bytes gives true and 600 gives false, while with -1 any count gives true.
            fileOutputStream.flush();
            // A connection dropped part-way ends the stream early without an error, so a body
            // shorter than the length sent is a failed download too.
            return lengthOfFile < 0 || total == lengthOfFile;
        }
        catch (Exception exception) {
            // Errors are printed and reported to onPostExecute as a failed download.
            exception.printStackTrace();
        } finally {
            // The finally block closes both streams on every path, success included.
            try {
                if (fileOutputStream != null)
                    fileOutputStream.close();
                if (inputStream != null)
                    inputStream.close();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        // Reached only after the catch block.
        return false;
    }
}
