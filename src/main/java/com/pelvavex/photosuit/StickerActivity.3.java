package com.pelvavex.photosuit;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.utils.i;
import com.pelvavex.fragments.StickerDownloadTask;
import com.pelvavex.photosuit.dialog.AlertDialogManager;
import java.util.ArrayList;

public class StickerActivity extends LocalBaseActivity {
    int categoryPageCount27;
    int categoryPageCount28;
    int categoryPageCount29;
    int categoryPageCount30;
    int categoryPageCount31;
    int categoryPageCount32;
    int categoryPageCount33;
    int categoryPageCount34;
    int categoryPageCount35;
    int categoryPageCount36;
    int categoryPageCount37;
    int categoryPageCount38;
    int categoryPageCount39;
    int categoryPageCount40;
    int categoryPageCount41;
    int categoryPageCount42;
    int categoryPageCount43;
    int categoryPageCount44;
    int categoryPageCount45;
    int categoryPageCount46;
    int categoryPageCount47;
    int categoryPageCount48;
    View downloadMoreIndicator;
    ImageView previewImage;
    FrameLayout categoryContainer;
    StickerDownloadTask loadTask;
    int categoryPageCount2;
    int categoryPageCount5;
    int categoryPageCount7;
    Context appContext;
    private String imagePath;
    int categoryPageCount8;
    int categoryPageCount10;
    int categoryPageCount11;
    int categoryPageCount12;
    int categoryPageCount13;
    int categoryPageCount14;
    int categoryPageCount15;
    int categoryPageCount16;
    int categoryPageCount17;
    int categoryPageCount18;
    int categoryPageCount19;
    int categoryPageCount20;
    int categoryPageCount21;
    int categoryPageCount22;
    int categoryPageCount23;
    int categoryPageCount24;
    int categoryPageCount25;
    int categoryPageCount26;
    /**
     * This starts at 0, so openStickerEditor reads the first sticker until the selection changes.
     */
    private int selectedPosition = 0;
    /**
     * One alert helper per activity, reused for every connection alert from startStickerDownload.
     */
    AlertDialogManager alertHelper = new AlertDialogManager();
    /**
     * This list is read by index in openStickerEditor, so it must hold an entry at
     * selectedPosition before that runs.
     */
    private ArrayList<String> stickerData = new ArrayList<>();
    int unselectedDotRes = com.ImperialMinds.Photo.to.Video.Maker.with.Songs.Movie.Maker.Photo.to.Video.Editor.R.drawable.unselected_dots;
    ArrayList<String> categoryKeys = new ArrayList<>();
    ArrayList<String> categoryValues = new ArrayList<>();
    ArrayList<String> favoriteStickers = new ArrayList<>();

    /**
     * Every reloadCategoryN helper forwards -2 to the matching loadCategoryN. They are static and
     * take the activity explicitly, so they can be called without an instance reference in scope.
     */
    static void reloadCategory4(StickerActivity activity) {
        activity.loadCategory4(-2);
    }

    static void reloadCategory5(StickerActivity activity) {
        activity.loadCategory5(-2);
    }

    static void reloadCategory6(StickerActivity activity) {
        activity.loadCategory6(-2);
    }

    static void reloadCategory7(StickerActivity activity) {
        activity.loadCategory7(-2);
    }

    static void reloadCategory8(StickerActivity activity) {
        activity.loadCategory8(-2);
    }

    static void reloadCategory9(StickerActivity activity) {
        activity.loadCategory9(-2);
    }

    static void reloadCategory10(StickerActivity activity) {
        activity.loadCategory10(-2);
    }

    static void reloadCategory11(StickerActivity activity) {
        activity.loadCategory11(-2);
    }

    static void reloadCategory12(StickerActivity activity) {
        activity.loadCategory12(-2);
    }

    // Shows the "download stickers" prompt; sizeMb is the download size, empty hides the size line.
    static void showDownloadDialog(StickerActivity activity, String sizeMb) {
        Dialog dialog = new Dialog(i.b(activity));
        // Feature 1 is Window.FEATURE_NO_TITLE. It must be requested before setContentView below,
        // or the platform throws.
        dialog.requestWindowFeature(1);
        // If the dialog has no window, nothing is inflated or shown and the call returns without
        // any feedback.
        if (dialog.getWindow() != null) {
            // A transparent window background lets the inflated layout's own background and
            // margins define what the user sees.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // -1 is MATCH_PARENT for both width and height, so the dialog window fills the screen.
            dialog.getWindow().setLayout(-1, -1);
            View view = activity.getLayoutInflater()
                    .inflate(com.ImperialMinds.Photo.to.Video.Maker.with.Songs.Movie.Maker.Photo.to.Video.Editor.R.layout.dialog_download_sticker,
                    null);
            ((TextView) view.findViewById(com.ImperialMinds.Photo.to.Video.Maker.with.Songs.Movie.Maker.Photo.to.Video.Editor.R.id.tvTitleText))
                    .setTypeface(i.f(activity));
            ImageView closeButton = (ImageView) view.findViewById(com.ImperialMinds.Photo.to.Video.Maker.with.Songs.Movie.Maker.Photo.to.Video.Editor.R.id.iv_close_dialog);
            TextView nowButton = (TextView) view.findViewById(com.ImperialMinds.Photo.to.Video.Maker.with.Songs.Movie.Maker.Photo.to.Video.Editor.R.id.txt_now);
            TextView laterButton = (TextView) view.findViewById(com.ImperialMinds.Photo.to.Video.Maker.with.Songs.Movie.Maker.Photo.to.Video.Editor.R.id.txt_later);
            TextView sizeMessage = (TextView) view.findViewById(com.ImperialMinds.Photo.to.Video.Maker.with.Songs.Movie.Maker.Photo.to.Video.Editor.R.id.txt_msg_mb);
            // A null sizeMb throws here, since only an empty string is handled.
            if (sizeMb.isEmpty()) {
                // 8 is View.GONE, so the hidden line also gives up its layout space.
                sizeMessage.setVisibility(8);
            } else {
                // For example, sizeMb "12" gives the download_sub_mb_msg text followed by " 12
                // MB.".
                sizeMessage.setText(activity.getString(com.ImperialMinds.Photo.to.Video.Maker.with.Songs.Movie.Maker.Photo.to.Video.Editor.R.string.download_sub_mb_msg)
                        + " " + sizeMb + " MB.");
            }
            dialog.setContentView(view);
            dialog.show();
            // The listeners are attached after show(). Each one receives both the activity and
            // this dialog instance.
            closeButton.setOnClickListener(new StickerActivity$19(activity, dialog));
            nowButton.setOnClickListener(new StickerActivity$20(activity, dialog));
            laterButton.setOnClickListener(new StickerActivity$21(activity, dialog));
        }
    }

    static void reloadCategory21(StickerActivity activity) {
        activity.loadCategory21(-2);
    }

    static void reloadCategory22(StickerActivity activity) {
        activity.loadCategory22(-2);
    }

    static void reloadCategory23(StickerActivity activity) {
        activity.loadCategory23(-2);
    }

    static void reloadCategory24(StickerActivity activity) {
        activity.loadCategory24(-2);
    }

    static void reloadCategory25(StickerActivity activity) {
        activity.loadCategory25(-2);
    }

    static void reloadCategory26(StickerActivity activity) {
        activity.loadCategory26(-2);
    }

    static void reloadCategory27(StickerActivity activity) {
        activity.loadCategory27(-2);
    }

    static void reloadCategory28(StickerActivity activity) {
        activity.loadCategory28(-2);
    }

    static void reloadCategory29(StickerActivity activity) {
        activity.loadCategory29(-2);
    }

    static void reloadCategory13(StickerActivity activity) {
        activity.loadCategory13(-2);
    }

    static void reloadCategory14(StickerActivity activity) {
        activity.loadCategory14(-2);
    }

    static void reloadCategory15(StickerActivity activity) {
        activity.loadCategory15(-2);
    }

    static void reloadCategory16(StickerActivity activity) {
        activity.loadCategory16(-2);
    }

    static void reloadCategory17(StickerActivity activity) {
        activity.loadCategory17(-2);
    }

    static void reloadCategory18(StickerActivity activity) {
        activity.loadCategory18(-2);
    }

    static void reloadCategory19(StickerActivity activity) {
        activity.loadCategory19(-2);
    }

    static void reloadCategory20(StickerActivity activity) {
        activity.loadCategory20(-2);
    }

    static void reloadCategory39(StickerActivity activity) {
        activity.loadCategory39(-2);
    }

    static void reloadCategory40(StickerActivity activity) {
        activity.loadCategory40(-2);
    }

    static void reloadCategory41(StickerActivity activity) {
        activity.loadCategory41(-2);
    }

    static void reloadCategory42(StickerActivity activity) {
        activity.loadCategory42(-2);
    }

    static void reloadCategory43(StickerActivity activity) {
        activity.loadCategory43(-2);
    }

    static void reloadCategory49(StickerActivity activity) {
        activity.loadCategory49(-2);
    }

    static void reloadCategory44(StickerActivity activity) {
        activity.loadCategory44(-2);
    }

    static void reloadCategory45(StickerActivity activity) {
        activity.loadCategory45(-2);
    }

    static void reloadCategory30(StickerActivity activity) {
        activity.loadCategory30(-2);
    }

    static void reloadCategory31(StickerActivity activity) {
        activity.loadCategory31(-2);
    }

    static void reloadCategory32(StickerActivity activity) {
        activity.loadCategory32(-2);
    }

    static void reloadCategory33(StickerActivity activity) {
        activity.loadCategory33(-2);
    }

    static void reloadCategory34(StickerActivity activity) {
        activity.loadCategory34(-2);
    }

    static void reloadCategory35(StickerActivity activity) {
        activity.loadCategory35(-2);
    }

    static void reloadCategory36(StickerActivity activity) {
        activity.loadCategory36(-2);
    }

    static void reloadCategory37(StickerActivity activity) {
        activity.loadCategory37(-2);
    }

    static void reloadCategory38(StickerActivity activity) {
        activity.loadCategory38(-2);
    }

    static void reloadCategory46(StickerActivity activity) {
        activity.loadCategory46(-2);
    }

    static void reloadCategory47(StickerActivity activity) {
        activity.loadCategory47(-2);
    }

    static void reloadCategory48(StickerActivity activity) {
        activity.loadCategory48(-2);
    }

    static void reloadCategory50(StickerActivity activity) {
        activity.loadCategory50(-2);
    }

    // Starts the sticker download when a connection is available, otherwise shows an alert.
    static void startStickerDownload(StickerActivity activity) {
        if (i.h(activity)) {
            // A new task is built on every call and replaces any earlier loadTask reference. It is
            // given appContext rather than the activity itself.
            activity.loadTask = new StickerDownloadTask(activity.appContext, new StickerActivity$22(activity));
            // Runs with an empty argument array, so the task gets no input beyond its constructor
            // arguments.
            activity.loadTask.execute(new Void[0]);
        } else {
            activity.alertHelper.showAlertDialog(activity,
                    activity.getString(com.ImperialMinds.Photo.to.Video.Maker.with.Songs.Movie.Maker.Photo.to.Video.Editor.R.string.connection_title),
                    activity.getString(com.ImperialMinds.Photo.to.Video.Maker.with.Songs.Movie.Maker.Photo.to.Video.Editor.R.string.connection_not_available));
        }
    }

    // Opens the editor with the selected sticker and the current image, then closes this screen.
    static void openStickerEditor(StickerActivity activity) {
        // This read is outside the try block. An empty stickerData, or a selectedPosition past its
        // end, throws here instead of being caught below.
        Log.e(activity.logTag, "stickerData.get(position)" + (String) activity.stickerData.get(activity.selectedPosition));
        try {
            Intent intent = new Intent(activity, StickerEditActivity.class);
            // Any code reading these extras must use the same key strings, "sticker_path" and
            // "image_path".
            intent.putExtra("sticker_path", activity.stickerData.get(activity.selectedPosition));
            // imagePath is passed as is, so a null path reaches the editor as a null extra.
            intent.putExtra("image_path", activity.imagePath);
            activity.startActivity(intent);
            // finish() comes after startActivity, so this screen leaves the back stack and Back
            // from the editor does not return here.
            activity.finish();
        } catch (Exception e1) {
            // On failure the trace is only printed. If startActivity itself throws, finish() is
            // skipped and this screen stays open.
            e1.printStackTrace();
        }
    }

    static void reloadCategory1(StickerActivity activity) {
        activity.loadCategory1(-2);
    }

    static void reloadCategory2(StickerActivity activity) {
        activity.loadCategory2(-2);
    }

    static void reloadCategory3(StickerActivity activity) {
        activity.loadCategory3(-2);
    }
}
