package com.pelvavex.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.android.utils.AppConstants;
import com.android.utils.AppUtils;
import com.pelvavex.photosuit.FrameActivity;

import java.io.File;

/**
 * When the download finishes, rescans the frames folder, stores the count and the pack size,
 * broadcasts that frames are ready and opens the picker again.
 */
final class FramesDownloadCallback implements FramesDownloadTask.FramesDownloadListener {
    final FrameDialogFragment fragment;

    FramesDownloadCallback(FrameDialogFragment fragment) {
        this.fragment = fragment;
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
        fragment.framesPath = AppConstants.basePath + "frames/";
        File framesDir = new File(fragment.framesPath);
        // Cleared first so the stored count holds only files found by this scan.
        fragment.frameFiles.clear();
        int frameCount = fragment.collectFrameFiles(framesDir);
        Log.e(fragment.logTag, "--==framsSize==--" + frameCount);
        AppUtils.putIntPref(fragment.getActivity(), "frames_shared_size", frameCount);
        // The pack's size in MB as RemoteSizeTask computes it, so the download-more tile stays
        // hidden until the server's pack changes.
        float zipSize = new File(AppConstants.basePath + "frames.zip").length();
        AppUtils.putStringPref(fragment.getActivity(), "frame_imagesize",
                String.valueOf(FrameDialogFragment.roundToTwoDecimals(zipSize / 1024 / 1024)));
        // An exception in any step here skips the remaining ones and is only printed.
        try {
            new File(AppConstants.basePath + "frames.zip").delete();
            Intent intent = new Intent();
            intent.setAction("frame_downloand");
            Bundle bundle = new Bundle();
            bundle.putString("frmdownlandflag", "1");
            intent.putExtras(bundle);
            fragment.getActivity().sendBroadcast(intent);
            // FrameActivity is opened again on the new frames; the result VedioEdit waits for
            // goes to the new one, and this one finishes when the dialog goes.
            Activity host = fragment.getActivity();
            if (host instanceof FrameActivity) {
                host.startActivity(new Intent(host.getIntent()).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
            }
            fragment.getDialog().dismiss();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
