/*
 * Click handler built with a FrameDialogFragment and a Dialog. A click only closes the dialog, so
 * the choice is put off and the fragment is left as it was.
 */
package com.pelvavex.fragments;

import android.app.Dialog;
import android.view.View;

final class DownloadDialogLaterListener implements android.view.View.OnClickListener {
    final FrameDialogFragment fragment;
    final Dialog dialog;

    DownloadDialogLaterListener(FrameDialogFragment fragment, Dialog dialog) {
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
