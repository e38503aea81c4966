package com.pelvavex.photosuit;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog without any other action.
 */
final class FrameActivity$21 implements View.OnClickListener {
    final FrameActivity activity;
    final Dialog dialog;

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }

    FrameActivity$21(FrameActivity frameActivity, Dialog dialog) {
        this.activity = frameActivity;
        this.dialog = dialog;
    }
}
