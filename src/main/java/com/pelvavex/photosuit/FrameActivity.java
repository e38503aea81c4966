/*
 * Hosts the frame-picking dialog and the frames-pack download. onCreate registers a back-stack
 * listener that finishes the activity once the stack is empty. On a fresh start only, it shows
 * FrameDialogFragment through a transaction that is added to the back stack. countFrames walks the
 * frames folder and collects its entries into fileList. startFramesDownload starts a
 * FramesDownloadTask whose FrameDownloadFinishedListener uses that count.
 */
package com.pelvavex.photosuit;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.widget.ImageView;

import com.ImperialMinds.Photo.to.Video.Maker.with.Songs.Movie.Maker.Photo.to.Video.Editor.R;
import com.android.utils.AppUtils;
import com.pelvavex.fragments.FrameDialogFragment;
import com.pelvavex.fragments.FramesDownloadTask;

import java.io.File;
import java.util.ArrayList;

/**
 * The frame picker VedioEdit starts for request 222. The picking is FrameDialogFragment's: it is
 * shown full screen over this activity and sets the result VedioEdit reads ("frame_array",
 * "frame_position"). The dialog sits on the back stack, so when it goes (a frame picked, back
 * pressed, a finished download) the stack empties and this activity finishes too; after a
 * download FramesDownloadCallback has first opened a new one on the new frames.
 */
public class FrameActivity extends LocalBaseActivity {

    /**
     * Log tag; FrameDownloadFinishedListener also logs the frame count under it.
     */
    String tag = getClass().getSimpleName();
    /**
     * Category icon views by position; FrameImageLoadListener sets a loaded icon into one of them.
     */
    ArrayList<ImageView> imageViews = new ArrayList<ImageView>();
    /**
     * Set by FrameDownloadFinishedListener to the frames folder under AppConstants.basePath just
     * before the recount.
     */
    String framesPath;
    /**
     * Folders and .data files found by countFrames; only the list's size is used.
     */
    ArrayList<File> fileList = new ArrayList<File>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener sees every change to the stack, including the push below, but the count is
        // 1 then, so only the pop that leaves 0 entries finishes the activity.
        getFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                if (getFragmentManager().getBackStackEntryCount() == 0) {
                    finish();
                }
            }
        });
        // After a recreation the fragment manager restores the dialog itself.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            // Because show() is handed this transaction, the dialog's add and the back-stack entry
            // are committed together, so the stack holds exactly one entry and dismissing the
            // dialog or pressing back pops it to 0.
            transaction.addToBackStack(null);
            new FrameDialogFragment().show(transaction, "FrameDialogFragment");
        }
    }

    /**
     * Counts folders and .data files under file, thumbs included, recursively, by appending them
     * to fileList. It returns the list's total size, which includes anything added before the
     * call.
     */
    final int countFrames(File file) {
        // listFiles() returns null for a missing or unreadable folder; then nothing is added and
        // the current list size is returned.
        File[] files = file.listFiles();
        if (files != null) {
            // Example: a folder holding a/ (with 1.data and x.png) and 2.data gives 3, namely a,
            // a/1.data and 2.data; x.png is skipped because only directories and .data files
            // count.
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    fileList.add(files[i]);
                    countFrames(files[i]);
                } else if (files[i].getName().endsWith(".data")) {
                    fileList.add(files[i]);
                }
            }
        }
        return fileList.size();
    }

    /**
     * The "download now" action of the download prompt (FrameDownloadNowListener): downloads the
     * frames pack when online, and FrameDownloadFinishedListener recounts and restarts this screen
     * when it is done. Offline it only shows a connection alert.
     */
    static void startFramesDownload(FrameActivity activity) {
        if (AppUtils.isNetworkAvailable(activity)) {
            // The recount and the restart happen in FrameDownloadFinishedListener.onTaskCompleted;
            // its started and running hooks do nothing.
            new FramesDownloadTask(activity, new FrameDownloadFinishedListener(activity)).execute();
        } else {
            // Offline, no task is created and nothing is retried; the alert goes through the base
            // activity's dialogManager.
            activity.dialogManager.showAlertDialog(activity, activity.getString(R.string.connection_title),
                    activity.getString(R.string.connection_not_available));
        }
    }
}
