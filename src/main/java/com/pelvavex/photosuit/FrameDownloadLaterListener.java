/*
 * Later button of FrameActivity's download prompt. A click closes the prompt and leaves the
 * download for another time; no other state changes.
 */
package com.pelvavex.photosuit;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog without any other action.
 */
final class FrameDownloadLaterListener implements View.OnClickListener {
    final FrameActivity activity;
    final Dialog dialog;

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }

    FrameDownloadLaterListener(FrameActivity frameActivity, Dialog dialog) {
        this.activity = frameActivity;
        this.dialog = dialog;
    }
}
