/*
 * Close button of FrameActivity's download prompt. A click shuts the prompt the same way
 * FrameDownloadLaterListener does, and no download starts.
 */
package com.pelvavex.photosuit;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses the dialog only; nothing else happens.
 */
final class FrameDownloadCloseListener implements View.OnClickListener {
    final FrameActivity activity;
    final Dialog dialog;

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }

    FrameDownloadCloseListener(FrameActivity frameActivity, Dialog dialog) {
        this.activity = frameActivity;
        this.dialog = dialog;
    }
}
