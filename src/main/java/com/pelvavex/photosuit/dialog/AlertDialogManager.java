/*
 * Shows the app's modal dialogs on an activity: a message, an app-update prompt, a settings prompt
 * and a plain notice, plus a static short toast. Each dialog method first calls dismissDialog,
 * then builds its dialog with the context from AppUtils.getDialogContext, stores it in alertDialog
 * and shows it, so at most one dialog is tracked at a time. Once a dialog is showing, its buttons
 * are tinted with the colour saved under the APP_COLOR_THEME preference, which falls back to
 * #50B6FF. Several buttons finish the activity, so a caller's screen can close as a result of a
 * dialog.
 */
package com.pelvavex.photosuit.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.Toast;

import com.ImperialMinds.Photo.to.Video.Maker.with.Songs.Movie.Maker.Photo.to.Video.Editor.R;
import com.android.utils.AppUtils;
import com.android.utils.ShareIntentHelper;

public final class AlertDialogManager {

    public String tag = "AlertDialogManager";

    /**
     * The dialog this manager currently owns. It is null before any dialog is shown and again
     * after dismissDialog.
     */
    public AlertDialog alertDialog;

    /**
     * Dismisses the dialog if it is showing, then cancels it and drops the reference, so the next
     * show method starts with no tracked dialog. With no dialog it does nothing, and any error is
     * printed and swallowed.
     */
    public final void dismissDialog() {
        try {
            if (alertDialog != null) {
                if (alertDialog.isShowing())
                    alertDialog.dismiss();

                alertDialog.cancel();
                alertDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-cancelable message whose only button, OK, dismisses the dialog and then finishes the
     * activity. It fits messages after which the screen cannot carry on.
     */
    public final void showMessageDialog(final Activity activity, final String msg) {
        try {
            dismissDialog();

            AlertDialog.Builder builder = new AlertDialog.Builder(AppUtils.getDialogContext(activity));
            builder.setMessage(msg);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    try {
                        if (dialog != null)
                            dialog.dismiss();
                        activity.finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            alertDialog = builder.create();
            alertDialog.show();

            // Tinting has to follow show(), because getButton returns null until the dialog has
            // been shown. If the preference holds a value parseColor cannot read, the exception
            // lands in the outer catch and the dialog stays up with default button colours.
            int colorTheme = Color.parseColor(AppUtils.getStringPref(activity, "APP_COLOR_THEME", "#50B6FF"));
            Button btnPositive = alertDialog.getButton(Dialog.BUTTON_POSITIVE);
            btnPositive.setTextColor(colorTheme);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-cancelable update prompt. Update opens url with ACTION_VIEW when it is non-empty, and
     * otherwise opens the app page through ShareIntentHelper. With mode 2 both buttons finish the
     * activity afterwards; any other mode leaves it open.
     */
    public final void showUpdateDialog(final Activity activity, final int mode, final String url) {
        try {
            dismissDialog();

            AlertDialog.Builder builder = new AlertDialog.Builder(AppUtils.getDialogContext(activity));
            builder.setTitle(R.string.app_update_title);
            builder.setMessage(R.string.app_update_msg);
            builder.setCancelable(false);

            builder.setPositiveButton(R.string.btn_update, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        if (dialog != null)
                            dialog.dismiss();

                        if (url != null && url.length() > 0) {
                            try {
                                // The result returns to the activity's onActivityResult under
                                // request code 108. If starting the intent fails, the error is
                                // only printed and the app page is not tried in its place.
                                activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), 108);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else
                            ShareIntentHelper.openAppPage(activity);

                        if (mode == 2)
                            activity.finish();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            builder.setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    try {
                        if (dialog != null)
                            dialog.dismiss();

                        if (mode == 2)
                            activity.finish();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            alertDialog = builder.create();
            alertDialog.show();

            int colorTheme = Color.parseColor(AppUtils.getStringPref(activity, "APP_COLOR_THEME", "#50B6FF"));
            Button btnNegative = alertDialog.getButton(Dialog.BUTTON_NEGATIVE);
            btnNegative.setTextColor(colorTheme);

            Button btnPositive = alertDialog.getButton(Dialog.BUTTON_POSITIVE);
            btnPositive.setTextColor(colorTheme);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static, so it needs no manager instance. It shows a short toast and swallows any error.
     */
    public static void showToast(Context context, String message) {
        try {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-cancelable prompt that points to the system settings. The Settings button opens the main
     * settings screen with request code 111 and leaves the activity running, while Cancel finishes
     * the activity.
     */
    public final void showSettingsDialog(final Activity activity, final String title, final String message) {
        try {
            dismissDialog();

            AlertDialog.Builder builder = new AlertDialog.Builder(AppUtils.getDialogContext(activity));
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setCancelable(false);

            builder.setPositiveButton(R.string.btn_settings, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        if (dialog != null)
                            dialog.dismiss();

                        Intent intent = new Intent(Settings.ACTION_SETTINGS);
                        activity.startActivityForResult(intent, 111);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            builder.setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    try {
                        if (dialog != null)
                            dialog.dismiss();
                        activity.finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            alertDialog = builder.create();
            alertDialog.show();

            int colorTheme = Color.parseColor(AppUtils.getStringPref(activity, "APP_COLOR_THEME", "#50B6FF"));
            Button btnNegative = alertDialog.getButton(Dialog.BUTTON_NEGATIVE);
            btnNegative.setTextColor(colorTheme);

            Button btnPositive = alertDialog.getButton(Dialog.BUTTON_POSITIVE);
            btnPositive.setTextColor(colorTheme);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A plain notice with a title. Its OK button only closes it and the activity stays open.
     */
    public final void showAlertDialog(final Activity activity, final String title, final String message) {
        try {
            dismissDialog();

            // Unlike the other dialogs, this one does not call setCancelable(false), so the back
            // key can also close it.
            AlertDialog.Builder builder = new AlertDialog.Builder(AppUtils.getDialogContext(activity));
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setPositiveButton(R.string.btn_ok, new DismissClickListener(this));

            alertDialog = builder.create();
            alertDialog.show();

            int colorTheme = Color.parseColor(AppUtils.getStringPref(activity, "APP_COLOR_THEME", "#50B6FF"));
            Button btnPositive = alertDialog.getButton(Dialog.BUTTON_POSITIVE);
            btnPositive.setTextColor(colorTheme);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
