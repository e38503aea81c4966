package com.pelvavex.photosuit;

import android.content.Intent;
import android.util.Log;

import com.android.utils.AppConstants;
import com.android.utils.AppUtils;
import com.pelvavex.fragments.StickerDownloadTask;

import java.io.File;

final class StickerDownloadFinishedListener implements StickerDownloadTask.StickerDownloadListener {

    final StickerActivity activity;

    StickerDownloadFinishedListener(StickerActivity activity) {
        this.activity = activity;
    }

    /**
     * After extraction, counts the sticker files and saves the count as "sticker_shared_size",
     * clearing collectedFiles before counting, and the pack's size as "sticker_imagesize", so the
     * download entry stays hidden until the server's pack changes. The zip is then deleted and the
     * activity restarted with its own intent.
     */
    @Override
    public final void onExtractFinished() {
        activity.stickerPath = AppConstants.basePath + "sticker/";
        File stickerDir = new File(activity.stickerPath);
        activity.collectedFiles.clear();
        int stickerSize = activity.countDataFiles(stickerDir);
        Log.e(activity.logTag, "--==stickerSize==--" + stickerSize);
        AppUtils.putIntPref(activity, "sticker_shared_size", stickerSize);
        try {
            File stickerZipFile = new File(AppConstants.basePath + "sticker.zip");
            AppUtils.putStringPref(activity, "sticker_imagesize",
                    String.valueOf(StickerActivity.roundToTwoDecimals(stickerZipFile.length() / 1024f / 1024f)));
            stickerZipFile.delete();
            Intent intent = activity.getIntent();
            activity.finish();
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
