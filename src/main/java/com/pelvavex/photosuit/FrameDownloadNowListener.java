/*
 * Download-now button of FrameActivity's download prompt. A click closes the prompt and calls
 * startFramesDownload, which starts the download when online and otherwise shows a connection
 * alert.
 */
package com.pelvavex.photosuit;

import android.app.Dialog;
import android.view.View;

final class FrameDownloadNowListener implements View.OnClickListener {
    final FrameActivity activity;
    final Dialog dialog;

    @Override
    public final void onClick(View v) {
        // The dialog is dismissed before the download starts, so it is gone while it runs.
        this.dialog.dismiss();
        FrameActivity.startFramesDownload(this.activity);
    }

    FrameDownloadNowListener(FrameActivity frameActivity, Dialog dialog) {
        this.activity = frameActivity;
        this.dialog = dialog;
    }
}
