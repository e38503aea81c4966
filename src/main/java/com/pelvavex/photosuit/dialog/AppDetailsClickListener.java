/*
 * Dialog button handler that dismisses its dialog and opens this app's details page in the system
 * settings, addressed by a package URI built from the activity's package name.
 */
package com.pelvavex.photosuit.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.android.utils.AppConstants;

public final class AppDetailsClickListener implements DialogInterface.OnClickListener {

    final Activity activity;
    final AlertDialogManager manager;

    public AppDetailsClickListener(final AlertDialogManager manager, final Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        try {
            if (dialog != null)
                dialog.dismiss();

            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            // The result comes back to the activity's onActivityResult under
            // AppConstants.REQUEST_APP_SETTINGS. A failure to start is printed and ignored.
            activity.startActivityForResult(intent, AppConstants.REQUEST_APP_SETTINGS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
