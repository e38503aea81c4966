/*
 * Download listener passed in by FrameActivity.startFramesDownload. Only completion does work: it
 * points framesPath at the frames folder, empties fileList and counts the folder afresh. It then
 * saves that count as an int preference, removes frames.zip and relaunches the activity with its
 * own intent. The start and progress hooks are left empty.
 */
package com.pelvavex.photosuit;

import android.content.Intent;
import android.util.Log;

import com.android.utils.AppConstants;
import com.android.utils.AppUtils;
import com.pelvavex.fragments.FramesDownloadTask;

import java.io.File;

/**
 * After the frames download, recounts the frames folder, stores the count, deletes the downloaded
 * file and restarts the activity.
 */
final class FrameDownloadFinishedListener implements FramesDownloadTask.FramesDownloadListener {
    final FrameActivity activity;

    @Override
    public final void onTaskCompleted() {
        this.activity.framesPath = AppConstants.basePath + "frames/";
        File framesDir = new File(this.activity.framesPath);
        // countFrames returns the list's total size, so without clearing first, entries from an
        // earlier count would be added to the new one.
        this.activity.fileList.clear();
        int frameCount = this.activity.countFrames(framesDir);
        Log.e(this.activity.tag, "--==frameSize==--" + frameCount);
        // The count is kept under "frames_shared_size" for later screens.
        AppUtils.putIntPref(this.activity, "frames_shared_size", frameCount);
        try {
            // File.delete() returns false rather than throwing when the file is absent.
            new File(AppConstants.basePath + "frames.zip").delete();
            Intent intent = this.activity.getIntent();
            // The same Intent is restarted after finishing, so the screen is rebuilt with the new
            // frames.
            this.activity.finish();
            // finish() only asks for this instance to close, so starting the same intent straight
            // after brings up a fresh instance that reads the new frames.
            this.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onTaskRunning() {
    }

    @Override
    public final void onTaskStarted() {
    }

    FrameDownloadFinishedListener(FrameActivity frameActivity) {
        this.activity = frameActivity;
    }
}
