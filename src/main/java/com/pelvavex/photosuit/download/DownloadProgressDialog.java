/*
 * Full-screen progress dialog for an image download, with a title, a progress bar, a percent
 * label, and a close icon and a cancel text that both ask the owner to stop. DownloadImageTask
 * creates it with a CancelListener, shows it, and writes to progressBar and percentText directly
 * through their package-level fields, which are filled only after onCreate has run. Both controls
 * call onCancel(true) and then dismiss, and they do nothing when no listener was given.
 */
package com.pelvavex.photosuit.download;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ImperialMinds.Photo.to.Video.Maker.with.Songs.Movie.Maker.Photo.to.Video.Editor.R;
import com.android.utils.AppUtils;
import com.android.utils.ErrorReporter;

public final class DownloadProgressDialog extends Dialog {

    private Activity activity;
    private String title;
    private ImageView closeButton;
    /**
     * These views are package-private so DownloadImageTask can update them. They stay null until
     * onCreate inflates the layout.
     */
    ProgressBar progressBar;
    TextView percentText;
    TextView cancelText;
    private CancelListener cancelListener;
    private String tag = "DownloadingProgressDialog";


    public DownloadProgressDialog(Activity activity, String title, CancelListener cancelListener) {
        super(activity);

        this.activity = activity;
        this.title = title;

        this.cancelListener = cancelListener;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // requestWindowFeature has to run before setContentView below. A failure here is
            // reported through ErrorReporter, and the dialog is still built.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        } catch (Exception e) {

            ErrorReporter.report(activity, tag, e);

        }
        setContentView(R.layout.dialog_download_image_pg_bar);
        try {
            int dialogWindowWidth = ViewGroup.LayoutParams.MATCH_PARENT;
            int dialogWindowHeight = ViewGroup.LayoutParams.MATCH_PARENT;
            // Match-parent size, a transparent background and no dimming let the layout fill the
            // screen without greying the activity behind it.
            getWindow().setLayout(dialogWindowWidth, dialogWindowHeight);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } catch (Exception e) {

            ErrorReporter.report(activity, tag, e);

        }
        TextView titleText = findViewById(R.id.txt_roung_pg_title);
        titleText.setTypeface(AppUtils.getRegularTypeface(activity));


        // A null title keeps the text the layout already defines.
        if (title != null)
            titleText.setText(title);

        closeButton = findViewById(R.id.imgClose);
        percentText = findViewById(R.id.progress);
        cancelText = findViewById(R.id.txt_cancel);

        // The close icon uses the fixed default colour, not the APP_COLOR_THEME preference that
        // the alert dialogs read.
        int themeColor = Color.parseColor("#50B6FF");
        closeButton.setColorFilter(themeColor, PorterDuff.Mode.MULTIPLY);

        progressBar = findViewById(R.id.roung_pg_bar);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no listener the tap does nothing, not even a dismiss, because dismiss sits
                // inside the check.
                if (cancelListener != null) {
                    cancelListener.onCancel(true);
                    dismiss();
                }

            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (cancelListener != null) {
                    cancelListener.onCancel(true);
                    dismiss();
                }

            }
        });

    }
}
