/*
 * Click handler for a confirm button: it dismisses the dialog it was built with first, then starts
 * the sticker download for the given StickerActivity.
 */
package com.pelvavex.photosuit;

import android.app.Dialog;
import android.view.View;

final class DialogConfirmListener implements View.OnClickListener {

    final StickerActivity activity;
    final Dialog dialog;

    DialogConfirmListener(StickerActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        StickerActivity.startStickerDownload(activity);
    }
}
