/*
 * Click handler for the download-now choice, built with a FrameDialogFragment and the Dialog it
 * belongs to. A click closes that dialog and hands control to the fragment's downloadFrames.
 */
package com.pelvavex.fragments;

import android.app.Dialog;
import android.view.View;

final class DownloadDialogNowListener implements android.view.View.OnClickListener {
    final FrameDialogFragment fragment;
    final Dialog dialog;

    DownloadDialogNowListener(FrameDialogFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is dismissed before downloadFrames runs on the fragment.
        dialog.dismiss();
        fragment.downloadFrames();
    }
}
