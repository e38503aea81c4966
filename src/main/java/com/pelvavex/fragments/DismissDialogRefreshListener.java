package com.pelvavex.fragments;

import android.app.Dialog;
import android.view.View;

final class DismissDialogRefreshListener implements android.view.View.OnClickListener {
    final FrameDialogFragment fragment;
    final Dialog dialog;

    DismissDialogRefreshListener(FrameDialogFragment frameDialogfragment, Dialog dialog) {
        fragment = frameDialogfragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is dismissed before downloadFrames runs on the fragment.
        dialog.dismiss();
        fragment.downloadFrames();
    }
}
