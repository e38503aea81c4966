/*
 * Click handler for the ratio dialog's OK button, built with a CropActivity. It closes the dialog
 * that sent the click, if there is one, then closes the activity's ratioDialog and shows
 * bottomNav.
 */
package com.pelvavex.photosuit;

import android.content.DialogInterface;
import android.view.View;

/**
 * OK button of the ratio dialog. Closes the dialog and reveals the ratio bar.
 */
final class RatioDialogOkListener implements DialogInterface.OnClickListener {
    final CropActivity activity;

    RatioDialogOkListener(CropActivity cropActivity) {
        this.activity = cropActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog argument may be null; ratioDialog is closed in every case, so the ratio
        // dialog still goes.
        if (dialog != null) {
            dialog.dismiss();
        }
        this.activity.ratioDialog.dismiss();
        this.activity.bottomNav.setVisibility(View.VISIBLE);
    }
}
