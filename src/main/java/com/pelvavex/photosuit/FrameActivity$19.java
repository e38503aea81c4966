package com.pelvavex.photosuit;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses the dialog only; nothing else happens.
 */
final class FrameActivity$19 implements View.OnClickListener {
    final FrameActivity activity;
    final Dialog dialog;

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }

    FrameActivity$19(FrameActivity frameActivity, Dialog dialog) {
        this.activity = frameActivity;
        this.dialog = dialog;
    }
}
