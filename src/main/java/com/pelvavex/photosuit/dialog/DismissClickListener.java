/*
 * Dialog button handler that only dismisses the dialog it is attached to and leaves the activity
 * running; showAlertDialog uses it for its OK button.
 */
package com.pelvavex.photosuit.dialog;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    final AlertDialogManager manager;

    public DismissClickListener(final AlertDialogManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        try {
            if (dialog != null)
                dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
