package com.pelvavex.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.android.utils.AppConstants;
import com.android.utils.AppUtils;

import java.io.File;

/**
 * When the download finishes, rescans the frames folder, stores the count and broadcasts that
 * frames are ready.
 */
final class FramesDownloadCallback implements FramesDownloadTask.FramesDownloadListener {
    final FrameDialogFragment fragment;

    FramesDownloadCallback(FrameDialogFragment frameDialogfragment) {
        fragment = frameDialogfragment;
    }

    @Override
    public final void onTaskStarted() {
        Log.e(fragment.logTag, "#onTaskStarted");
    }

    @Override
    public final void onTaskRunning() {
        Log.e(fragment.logTag, "#onTaskRunning");
    }

    @Override
    public final void onTaskCompleted() {
        Log.e(fragment.logTag, "#onTaskCompleted");
        // Same folder FramesDownloadTask extracts into: basePath plus "frames".
        fragment.framesPath = (new StringBuilder()).append(AppConstants.basePath).append("frames/").toString();
        File file = new File(fragment.framesPath);
        // Cleared first so the stored count holds only files found by this scan.
        fragment.frameFiles.clear();
        int frameCount = fragment.collectFrameFiles(file);
        Log.e(fragment.logTag, (new StringBuilder()).append("--==framsSize==--").append(frameCount).toString());
        AppUtils.saveSharedInt(fragment.getActivity(), "frames_shared_size", frameCount);
        // An exception in any step here skips the remaining ones and is only printed.
        try {
            (new File((new StringBuilder()).append(AppConstants.basePath).append("frames.zip").toString())).delete();
            Intent intent = new Intent();
            intent.setAction("frame_downloand");
            Bundle bundle = new Bundle();
            bundle.putString("frmdownlandflag", "1");
            intent.putExtras(bundle);
            fragment.getActivity().sendBroadcast(intent);
            fragment.getDialog().dismiss();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
