/*
 * Shows one wallpaper and downloads it on request through a first-in, first-out queue.
 * downloadQueue and the downloading flag keep only one DownloadImageTask running at a time.
 * addToQueue appends and starts a task only when idle, and each onDownloadResult clears the flag,
 * reports the outcome and starts the next item. download() never sets isShare, so share items
 * reach the queue only through the public addToQueue.
 */
package com.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.ImperialMinds.Photo.to.Video.Maker.with.Songs.Movie.Maker.Photo.to.Video.Editor.R;
import com.android.objects.ImageData;
import com.android.objects.MyQueue;
import com.android.utils.AppConstants;
import com.android.utils.AppUtils;
import com.android.utils.ShareIntentHelper;
import com.app.wallpaper.DashboardActivity;
import com.google.gson.Gson;
import com.pelvavex.photosuit.LocalBaseActivity;
import com.pelvavex.photosuit.download.DownloadCallback;
import com.pelvavex.photosuit.download.DownloadImageTask;
import com.pelvavex.photosuit.images.ImageLoader;
import com.pelvavex.photosuit.strings.WallpaperUrls;

import java.util.ArrayList;

/**
 * One wallpaper (argument "Category", the photo as Gson JSON) with download and share actions.
 * Each action queues a MyQueue item; the items are downloaded one at a time by
 * DownloadImageTask. A finished share item is shared; a finished download is announced with the
 * "ACTION_GALLERY_ACTIVITY" broadcast that DashboardActivity listens for.
 */
public class ImageDetailsFragmant extends Fragment implements DownloadCallback {

    /**
     * Set only from the "Category" argument; stays null without it.
     */
    public ImageData photo;

    int imageSize = 720;
    /**
     * Items are appended at the end and taken from index 0, oldest first.
     */
    private final ArrayList<MyQueue> downloadQueue = new ArrayList<MyQueue>();
    /**
     * True from the start of a task until its onDownloadResult.
     */
    private boolean downloading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageSize = ShareIntentHelper.getImageSize(getActivity());
        // The JSON comes from DashBoardFragmant.openDetails.
        if (getArguments() != null && getArguments().containsKey("Category")) {
            photo = new Gson().fromJson(getArguments().getString("Category"), ImageData.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_image_details, container, false);
        ImageView fullPhoto = rootView.findViewById(R.id.imgFullPhoto);
        ImageLoader.getInstance().displayImage(WallpaperUrls.buildImageUrl(photo, imageSize, true), fullPhoto);

        rootView.findViewById(R.id.btnDownload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download();
            }
        });

        // The toolbar item turns into the share action while a photo is shown.
        if (getActivity() instanceof DashboardActivity) {
            ((DashboardActivity) getActivity()).setShareIconShown(true);
        }
        return rootView;
    }

    /**
     * Needs storage permission. A photo already on disk is reported saved; otherwise it is queued
     * for download. (Sharing is the toolbar's action, DashboardActivity.onOptionsItemSelected.)
     */
    private void download() {
        // The host must be a LocalBaseActivity; any other host makes this cast throw
        // ClassCastException.
        LocalBaseActivity activity = (LocalBaseActivity) getActivity();
        if (activity == null) {
            return;
        }
        if (!activity.hasStoragePermission()) {
            // The tap is dropped here, and nothing in this class retries it after the grant.
            activity.requestStoragePermission(AppConstants.SHARE_PERMISSION_REQUEST);
            return;
        }
        // A photo whose file is already saved is not fetched again.
        if (AppUtils.isDownloaded(photo.id)) {
            Toast.makeText(activity, R.string.wallpaper_downloaded, Toast.LENGTH_SHORT).show();
            return;
        }
        MyQueue myQueue = new MyQueue();
        myQueue.photo = photo;
        myQueue.setAsWallpaper = false;
        addToQueue(activity, myQueue);
    }

    /**
     * Adds the item and starts it when no download is running; otherwise it runs after the
     * current one.
     */
    public void addToQueue(FragmentActivity activity, MyQueue queue) {
        downloadQueue.add(queue);
        // E.g. two quick taps: the first starts a task and sets downloading, and the second waits
        // in the list until the first result arrives.
        if (!downloading) {
            startNextDownload(activity);
        }
    }

    private void startNextDownload(FragmentActivity activity) {
        if (activity == null || downloadQueue.isEmpty()) {
            return;
        }
        // Set before the task starts, so any addToQueue call in the meantime only appends.
        downloading = true;
        new DownloadImageTask(activity, downloadQueue.remove(0), this).execute();
    }

    @Override
    public void onDownloadResult(boolean success, MyQueue queue) {
        downloading = false;
        FragmentActivity activity = getActivity();
        // When detached, nothing is reported and the next item is not started. Remaining items
        // wait until a later addToQueue finds downloading false.
        if (activity == null) {
            return;
        }
        if (!success) {
            Toast.makeText(activity, R.string.wallpaper_download_failed, Toast.LENGTH_SHORT).show();
        } else if (queue.isShare) {
            // The saved file, found by the photo id, goes to the system chooser.
            ShareIntentHelper.shareToOthers(activity, AppUtils.getDownloadedPath(queue.photo.id));
        } else {
            Intent intent = new Intent("ACTION_GALLERY_ACTIVITY");
            // Limited to this app's package, so only its own receivers get it.
            intent.setPackage(activity.getPackageName());
            intent.putExtra("isDownload", true);
            activity.sendBroadcast(intent);
        }
        // Chains the next queued item, if any.
        startNextDownload(activity);
    }
}
