/*
 * Click handler built with a FrameDialogFragment and a Dialog. A click closes that dialog and does
 * nothing else: it starts no download and makes no change to the fragment.
 */
package com.pelvavex.fragments;

import android.app.Dialog;
import android.view.View;

final class DownloadDialogCloseListener implements android.view.View.OnClickListener {
    final FrameDialogFragment fragment;
    final Dialog dialog;

    DownloadDialogCloseListener(FrameDialogFragment fragment, Dialog dialog) {
        this.fragment = fragment;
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
