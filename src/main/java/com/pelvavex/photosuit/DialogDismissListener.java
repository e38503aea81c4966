/*
 * Click handler that only dismisses the dialog it was built with; the activity reference it also
 * stores is not read by the click.
 */
package com.pelvavex.photosuit;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener {

    final StickerActivity activity;
    final Dialog dialog;

    DialogDismissListener(StickerActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
