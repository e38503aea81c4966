package com.pelvavex.photosuit;

import android.app.Dialog;
import android.view.View;

final class FrameActivity$20 implements View.OnClickListener {
    final FrameActivity activity;
    final Dialog dialog;

    @Override
    public final void onClick(View v) {
        // The dialog is dismissed before saving, so it is gone while the save runs.
        this.dialog.dismiss();
        FrameActivity.saveBitmap(this.activity);
    }

    FrameActivity$20(FrameActivity frameActivity, Dialog dialog) {
        this.activity = frameActivity;
        this.dialog = dialog;
    }
}
