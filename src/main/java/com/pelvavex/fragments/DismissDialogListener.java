package com.pelvavex.fragments;

import android.app.Dialog;
import android.view.View;

final class DismissDialogListener implements android.view.View.OnClickListener {
    final FrameDialogFragment fragment;
    final Dialog dialog;

    DismissDialogListener(FrameDialogFragment frameDialogfragment, Dialog dialog) {
        fragment = frameDialogfragment;
        this.dialog = dialog;
    }

    /**
     * Only dismisses the dialog passed in at construction.
     */
    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
