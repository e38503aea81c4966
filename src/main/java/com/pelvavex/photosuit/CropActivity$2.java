package com.pelvavex.photosuit;

import android.content.DialogInterface;
import android.view.View;

/**
 * OK button of the ratio dialog. Closes the dialog and reveals the ratio bar.
 */
final class CropActivity$2 implements DialogInterface.OnClickListener {
    final CropActivity activity;

    CropActivity$2(CropActivity cropActivity) {
        this.activity = cropActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
        this.activity.ratioDialog.dismiss();
        this.activity.bottomNav.setVisibility(View.VISIBLE);
    }
}
