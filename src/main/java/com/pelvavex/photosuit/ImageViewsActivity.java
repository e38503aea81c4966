/*
 * Shows saved photos and videos one at a time, with pinch zoom, previous and next navigation,
 * delete, share and set-as-wallpaper actions. onCreate reads a start position, a count and an
 * optional JSON-encoded FrameData from the intent and wires the buttons. It then either shows the
 * passed frame or lets loadFrames fill frameList from AppUtils and show the frame at startPos.
 * showCurrentFrame loads the frame as an image; when that load fails, playVideo switches to a
 * VideoView for .mp4 paths and swaps in the video share and delete buttons, and navClickListener
 * swaps them back. startPos, total, frameList and frameData are shared by navigation, deletion and
 * loading, and loadFrames posts its work to loadHandler so it runs after the current callback
 * returns.
 */
package com.pelvavex.photosuit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.ImperialMinds.Photo.to.Video.Maker.with.Songs.Movie.Maker.Photo.to.Video.Editor.R;
import com.android.objects.FrameData;
import com.android.pinchzoom.PinchZoomAttacher;
import com.android.utils.AppConstants;
import com.android.utils.AppUtils;
import com.android.utils.ShareIntentHelper;
import com.github.ogapants.playercontrolview.PlayerControlView;
import com.google.gson.Gson;
import com.pelvavex.photosuit.cache.MemoryImageCache;
import com.pelvavex.photosuit.cache.DiskImageCache;
import com.pelvavex.photosuit.dialog.AlertDialogManager;
import com.pelvavex.photosuit.helper.ActivityHelper;
import com.pelvavex.photosuit.listener.ImageLoadListener;
import com.pelvavex.photosuit.images.ImageLoader;
import com.pelvavex.photosuit.strings.WallpaperUrls;

import java.io.File;
import java.util.ArrayList;

/**
 * Wallpaper Image Preview/ SS
 *
 */
public class ImageViewsActivity extends LocalBaseActivity {
	/**
	 * The open share dialog, or null; dismissShareDialog dismisses and clears it, so only one
	 * share dialog is tracked at a time.
	 */
	AlertDialog shareDialog;
	private FrameLayout shareFrame, wallpaperFrame;
	private ImageView shareImage, photoDeleteImage, wallpaperIcon;
	private ImageView fullPhoto;
	private PinchZoomAttacher zoomAttacher;
	/**
	 * videoShare and videoDeleteImage stand in for shareImage and photoDeleteImage while a video
	 * is shown; playVideo shows them and navClickListener hides them again.
	 */
	private ImageView nextImage, previousImage,videoShare,videoDeleteImage;
	private FrameLayout nextFrame, previousFrame;
	// For Logging
	String tag = getClass().getSimpleName();
	private AlertDialogManager toaster = new AlertDialogManager();
	private boolean imageLoaded = false;
	/**
	 * Refilled from AppUtils.getFrameDataList on every loadFrames call; startPos indexes into it
	 * and total mirrors its size.
	 */
	private ArrayList<FrameData> frameList = new ArrayList<FrameData>();
	/**
	 * The frame on screen, either decoded from the intent or the frameList entry at startPos;
	 * every action button reads its sdcardPath.
	 */
	FrameData frameData;
	ImageLoader imageLoader;
	VideoView videoView;
	/**
	 * Set by playVideo to the shown video's path and stays null until a video has been shown;
	 * navigation back to photo mode leaves its last value in place.
	 */
	String videoPath=null;
	/**
	 * Position of the shown frame and number of frames
	 */
	private int startPos = 0, total = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_views);

		// start and total arrive as string extras and go through Integer.parseInt, so a
		// non-numeric value throws NumberFormatException out of onCreate.
		Bundle data = getIntent().getExtras();
		if (data != null) {
			if (data.containsKey("start"))
				startPos = Integer.parseInt(data.getString("start"));
			if (data.containsKey("total"))
				total = Integer.parseInt(data.getString("total"));
			if (data.containsKey("FrameCategory")) {
				String frameCategory = data.getString("FrameCategory");
				Log.e(tag, "FrameCategory Image Deatails::" + frameCategory);
				Gson gson = new Gson();
				// The JSON must decode to a FrameData. When set, this frame is shown directly
				// instead of being taken from frameList.
				frameData = gson.fromJson(frameCategory, FrameData.class);
				Log.e(tag, "FrameCategory Image Deatails:::::" + frameData.sdcardPath);
			}

		}
		Log.e(tag, "total::I" + total);
		Log.e(tag, "startPos::I" + startPos);

		ActivityHelper.applyTheme(this);

		// Both image caches are emptied on entry so files at an existing path are read afresh; any
		// failure here is only logged.
		try {
			imageLoader = ImageLoader.getInstance();
			ImageLoader.getInstance().clearMemoryCache();
			ImageLoader.getInstance().clearDiskCache();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// loadFrames only queues work on loadHandler, so the views below are bound before the
		// posted runnable reads frameList or calls loadCurrentFrame.
		loadFrames(0);
		// Set previous and next button references
		nextImage = findViewById(R.id.img_next);
		// videoView and fullPhoto share the screen with only one visible at a time, toggled by
		// playVideo and navClickListener.
		videoView = findViewById(R.id.vv_full);
		nextFrame = findViewById(R.id.frm_next);
		nextFrame.setOnClickListener(navClickListener);
		previousImage = findViewById(R.id.img_previous);
		previousFrame = findViewById(R.id.frm_previous);
		previousFrame.setOnClickListener(navClickListener);

		// Set share button references
		shareImage = findViewById(R.id.imgShare);
		// Hidden until playVideo shows a video; shareFrame handles photos.
		videoShare = findViewById(R.id.videoShare);
		videoShare.setOnClickListener(actionClickListener);
		shareFrame = findViewById(R.id.frmShare);
		shareFrame.setOnClickListener(actionClickListener);

		// Set photo delete button references (the layout's download button)
		photoDeleteImage = findViewById(R.id.imgDownload);
		photoDeleteImage.setImageResource(R.drawable.ic_delete);

		photoDeleteImage.setOnClickListener(actionClickListener);
		// Set video delete button references (shown by playVideo in place of photoDeleteImage)
		videoDeleteImage = findViewById(R.id.imgDelete);
		videoDeleteImage.setImageResource(R.drawable.ic_delete);
		videoDeleteImage.setOnClickListener(actionClickListener);

		// Set Wallpaper refs
		wallpaperIcon = findViewById(R.id.imgSetAsWallpaper);
		wallpaperFrame = findViewById(R.id.frmSetAsWallpaper);
		wallpaperFrame.setOnClickListener(actionClickListener);
		// Set Image refs
		fullPhoto = findViewById(R.id.imgFullPhoto);
		// showCurrentFrame calls reset and update on this attacher after each completed load.
		zoomAttacher = new PinchZoomAttacher(fullPhoto);
		zoomAttacher.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

		try {
			// White under MULTIPLY leaves the icons' colours unchanged; the dim methods multiply
			// by grey to darken an arrow at a list end and the brighten methods restore white.
			int color = Color.WHITE;
			nextImage.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
			previousImage.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
			shareImage.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
			photoDeleteImage.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
			wallpaperIcon.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// A frame passed in the intent is shown as is. Otherwise loadFrames shows the frame at
		// startPos once it has filled frameList.
		if (frameData != null) {
			// With a frame from the intent, loadFrames(0) still fills frameList and total but
			// skips loading, so next and previous work over the full list from startPos.
			showCurrentFrame();
		} else
			loadCurrentFrame();

		// Ads start only when AppUtils.shouldShowAds allows; showNext and showPrevious also call
		// loadInterstitialAd and rotateAd on every tap.
		if (AppUtils.shouldShowAds(this)) {
			startBannerAds();
			showInterstitialIfNeeded();
		}
	}

	/**
	 * Back always opens MyWorksActivity as a new screen and finishes this one; loadFrames also
	 * calls this when the last frame has been deleted.
	 */
	@Override
	public void onBackPressed() {
		// starting new Intent
		Intent previousScreen = new Intent(getApplicationContext(), MyWorksActivity.class);

		startActivity(previousScreen);

		// closing current screen
		finish();
		super.onBackPressed();
	}


	@Override
	public void onDestroy() {
		// hideAds(true) runs before the superclass tears the activity down; a failure there is
		// only logged so destruction continues.
		try {
			hideAds(true);
		} catch (Exception e) {
			e.printStackTrace();
		}

		super.onDestroy();
	}

	/**
	 * Darkens the next arrow, marking that startPos is at the last frame.
	 */
	private void dimNextButton() {
		int color = Color.parseColor("#4D4D4D");
		nextImage.setColorFilter(color, PorterDuff.Mode.MULTIPLY);

	}

	private void brightenNextButton() {
		int color = Color.WHITE;
		nextImage.setColorFilter(color, PorterDuff.Mode.MULTIPLY);

	}

	/**
	 * Darkens the previous arrow, marking that startPos is at the first frame.
	 */
	private void dimPreviousButton() {
		int color = Color.parseColor("#4D4D4D");
		previousImage.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
	}

	private void brightenPreviousButton() {
		int color = Color.WHITE;
		previousImage.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
	}

	/**
	 * Handles clicks on Share/Delete/WallpaperIcon buttons
	 */
	View.OnClickListener actionClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			boolean permissionRequested = false;
			// permissionRequested is true when storage permission was missing and a request was just
			// issued. The click is then dropped, and the user has to tap again once permission is
			// granted.
			if (!hasStoragePermission()) {
				permissionRequested = true;
				requestStoragePermission(AppConstants.REQUEST_STORAGE_PERMISSION);
			}

			if (!permissionRequested) {
				// Every action needs frameData; a click before any frame is set does nothing.
				if (frameData != null) {
					// Photo delete removes the file through AppUtils.deleteMediaFile, then reloads
					// the list in mode 1 so a neighbouring frame replaces the deleted one.
					if (v == photoDeleteImage) {
						if (frameData.sdcardPath != null && frameData.sdcardPath.length() > 0) {
							File imageFile = new File(frameData.sdcardPath);
							AppUtils.deleteMediaFile(ImageViewsActivity.this, imageFile);


							// Mode 1 rereads the files while startPos still points at the deleted
							// slot, then moves to the next or previous frame, or leaves when none
							// remain.
							loadFrames(1);
						} else
							toaster.showToast(ImageViewsActivity.this,
									getResources().getString(R.string.Picture_not_exist_in_memory_card));

					} else if (v == wallpaperFrame) {
						// setAsWallpaper shows its own toast for a null or empty path.
						setAsWallpaper(frameData.sdcardPath);
					} else if (v == videoDeleteImage) {
						// videoPath is null until playVideo has shown a video, so this toast also
						// covers a delete tap before any video was played.
						if (videoPath != null) {
							File videoFile = new File(videoPath);
							if (AppUtils.deleteMediaFile(ImageViewsActivity.this, videoFile)) {
								toaster.showToast(ImageViewsActivity.this,
										getResources().getString(R.string.Deleted_successfully));
								// Back to image mode as navigation does, then on to a neighbour
								// like a deleted photo (mode 1).
								navClickListener.onClick(v);
								loadFrames(1);
							}
						} else
							toaster.showToast(ImageViewsActivity.this,
									getResources().getString(R.string.Picture_not_exist_in_memory_card));


					} else if (v == shareFrame) {
						// Final local so every share listener below captures the path of the frame
						// shown when the dialog opened, even if frameData changes later.
						final String imagePath = frameData.sdcardPath;
						if (imagePath != null && imagePath.length() > 0) {

							try {
								// Any earlier share dialog is closed first so shareDialog refers
								// only to the new one.
								dismissShareDialog();
								AlertDialog.Builder builder = new AlertDialog.Builder(AppUtils.getDialogContext(ImageViewsActivity.this));
								LayoutInflater inflater = getLayoutInflater();

								View view = inflater.inflate(R.layout.dialog_share_photo_layout, null);
								builder.setView(view);
								ImageView shareImageView = view.findViewById(R.id.crop_photo);
								// This file's URI is dropped from both caches so the dialog
								// preview shows the file's current content rather than a cached
								// copy.
								MemoryImageCache.removeFromCache("file://" + imagePath, imageLoader.getMemoryCache());
								DiskImageCache.removeFromCache("file://" + imagePath, imageLoader.getDiskCache());
								imageLoader.displayImage("file://" + imagePath,
										shareImageView);

								final ImageView closeShare = view.findViewById(R.id.iv_close_dialog_ss);
								final ImageView facebookButton = view.findViewById(R.id.share_facebook);
								final ImageView whatsappButton = view.findViewById(R.id.share_whatup);
								final ImageView instagramButton = view.findViewById(R.id.share_instagram);
								final ImageView gplusButton = view.findViewById(R.id.share_gplus);
								final ImageView twitterButton = view.findViewById(R.id.share_twitter);
								ImageView shareOther = view.findViewById(R.id.share_other);

								closeShare.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										try {
											dismissShareDialog();
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								});

								// Share on Facebook
								facebookButton.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										try {
											// Each app button closes the dialog, calls
											// ActivityHelper.prepareShare, shows the progress view
											// and passes the path with a target package name to
											// ShareIntentHelper.shareToApp; onActivityResult hides
											// the progress view again.
											dismissShareDialog();
											ActivityHelper.prepareShare(ImageViewsActivity.this);
											toggleProgressView(true);
											ShareIntentHelper.shareToApp(ImageViewsActivity.this, imagePath, "com.facebook.katana");
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								});

								// SHare on WhatsApp
								whatsappButton.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										try {
											dismissShareDialog();
											ActivityHelper.prepareShare(ImageViewsActivity.this);
											toggleProgressView(true);
											ShareIntentHelper.shareToApp(ImageViewsActivity.this, imagePath, "com.whatsapp");
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								});

								// Share on Instagram
								instagramButton.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										try {
											dismissShareDialog();
											ActivityHelper.prepareShare(ImageViewsActivity.this);
											toggleProgressView(true);
											ShareIntentHelper.shareToApp(ImageViewsActivity.this, imagePath, "com.instagram.android");
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								});

								// Share on Gplus
								gplusButton.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										try {
											dismissShareDialog();
											ActivityHelper.prepareShare(ImageViewsActivity.this);
											toggleProgressView(true);
											ShareIntentHelper.shareToApp(ImageViewsActivity.this, imagePath, "com.google.android.apps.plus");
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								});

								// Share on Twitter
								twitterButton.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										try {
											dismissShareDialog();
											ActivityHelper.prepareShare(ImageViewsActivity.this);
											toggleProgressView(true);
											ShareIntentHelper.shareToApp(ImageViewsActivity.this, imagePath, "com.twitter.android");
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								});

								// Other Options
								shareOther.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// Unlike the app buttons, the progress view and
										// shareToOthers run even if dismissing or prepareShare
										// throws, because they sit outside the try block.
										try {
											dismissShareDialog();
											ActivityHelper.prepareShare(ImageViewsActivity.this);
										} catch (Exception e) {
											e.printStackTrace();
										}
										toggleProgressView(true);
										ShareIntentHelper.shareToOthers(ImageViewsActivity.this, imagePath);
									}
								});

								//Hide non installed
								if (AppUtils.isPackageInstalled(ImageViewsActivity.this, "com.facebook.katana"))
									facebookButton.setVisibility(View.VISIBLE);
								else
									facebookButton.setVisibility(View.GONE);

								// Each app button is shown only when AppUtils.isPackageInstalled
								// finds the same package that its listener passes to shareToApp.
								if (AppUtils.isPackageInstalled(ImageViewsActivity.this, "com.whatsapp"))
									whatsappButton.setVisibility(View.VISIBLE);
								else
									whatsappButton.setVisibility(View.GONE);

								if (AppUtils.isPackageInstalled(ImageViewsActivity.this, "com.instagram.android"))
									instagramButton.setVisibility(View.VISIBLE);
								else
									instagramButton.setVisibility(View.GONE);

								if (AppUtils.isPackageInstalled(ImageViewsActivity.this, "com.google.android.apps.plus"))
									gplusButton.setVisibility(View.VISIBLE);
								else
									gplusButton.setVisibility(View.GONE);

								if (AppUtils.isPackageInstalled(ImageViewsActivity.this, "com.twitter.android"))
									twitterButton.setVisibility(View.VISIBLE);
								else
									twitterButton.setVisibility(View.GONE);

								// The dialog is kept in a field so dismissShareDialog can dismiss it
								// from any share button.
								shareDialog = builder.create();
								shareDialog.show();

								// The button colour comes from the APP_COLOR_THEME preference with
								// #50B6FF as default; Color.parseColor throws
								// IllegalArgumentException on a malformed stored value, which the
								// outer catch only logs after the dialog is already showing.
								int primaryColor = Color.parseColor(AppUtils.getStringPref(ImageViewsActivity.this, "APP_COLOR_THEME", "#50B6FF"));
								shareDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(primaryColor);
								shareDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(primaryColor);
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else
							toaster.showToast(ImageViewsActivity.this,
									getResources().getString(R.string.Picture_not_exist_in_memory_card));
					} else if (v == videoShare) {
						// Copied into a final local so the listeners keep the path that was
						// current when the dialog opened.
						final String sharedVideoPath = videoPath;
						if (sharedVideoPath != null) {
							try {
								// The main VideoView is stopped before the dialog's own VideoView
								// plays the same file with a standard MediaController.
								stopVideo();
								dismissShareDialog();
								AlertDialog.Builder builder = new AlertDialog.Builder(AppUtils.getDialogContext(ImageViewsActivity.this));
								LayoutInflater inflater = getLayoutInflater();

								View view = inflater.inflate(R.layout.dialog_share_video_layout, null);
								builder.setView(view);
								TextView pathText = view.findViewById(R.id.txt_video_path);
								pathText.setText(sharedVideoPath);
								VideoView shareVideoView = view.findViewById(R.id.vv_ss);
								try {
									// Start the video with a MediaController
									shareVideoView.setVideoPath(sharedVideoPath);
									shareVideoView.setMediaController(new MediaController(ImageViewsActivity.this));
									shareVideoView.requestFocus();
									shareVideoView.start();
								} catch (Exception e) {
									Log.e("Error", e.getMessage());
									e.printStackTrace();
								}
								TextView txtGoBack= view.findViewById(R.id.txt_dash);
								txtGoBack.setText("Go Back");
								// Go Back closes the dialog, stops the main video and finishes
								// this activity directly, without the MyWorksActivity start that
								// onBackPressed makes.
								txtGoBack.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										try {
											dismissShareDialog();
											stopVideo();
											finish();
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								});


								final ImageView closeShare = view.findViewById(R.id.iv_close_dialog_ss);
								final ImageView facebookButton = view.findViewById(R.id.share_facebook);
								final ImageView whatsappButton = view.findViewById(R.id.share_whatup);
								final ImageView instagramButton = view.findViewById(R.id.share_instagram);
								final ImageView gplusButton = view.findViewById(R.id.share_gplus);
								final ImageView twitterButton = view.findViewById(R.id.share_twitter);
								ImageView shareOther = view.findViewById(R.id.share_other);

								closeShare.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										try {
											dismissShareDialog();
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								});

								// Share on Facebook
								facebookButton.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										try {
											// Same sequence as the photo dialog's buttons, but
											// sharing sharedVideoPath.
											dismissShareDialog();
											ActivityHelper.prepareShare(ImageViewsActivity.this);
											toggleProgressView(true);
											ShareIntentHelper.shareToApp(ImageViewsActivity.this, sharedVideoPath, "com.facebook.katana");
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								});

								// SHare on WhatsApp
								whatsappButton.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										try {
											dismissShareDialog();
											ActivityHelper.prepareShare(ImageViewsActivity.this);
											toggleProgressView(true);
											ShareIntentHelper.shareToApp(ImageViewsActivity.this, sharedVideoPath, "com.whatsapp");
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								});

								// Share on Instagram
								instagramButton.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										try {
											dismissShareDialog();
											ActivityHelper.prepareShare(ImageViewsActivity.this);
											toggleProgressView(true);
											ShareIntentHelper.shareToApp(ImageViewsActivity.this, sharedVideoPath, "com.instagram.android");
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								});

								// Share on Gplus
								gplusButton.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										try {
											dismissShareDialog();
											ActivityHelper.prepareShare(ImageViewsActivity.this);
											toggleProgressView(true);
											ShareIntentHelper.shareToApp(ImageViewsActivity.this, sharedVideoPath, "com.google.android.apps.plus");
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								});

								// Share on Twitter
								twitterButton.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										try {
											dismissShareDialog();
											ActivityHelper.prepareShare(ImageViewsActivity.this);
											toggleProgressView(true);
											ShareIntentHelper.shareToApp(ImageViewsActivity.this, sharedVideoPath, "com.twitter.android");
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								});

								// Other Options
								shareOther.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// As in the photo dialog, the progress view and
										// shareToOthers run outside the try block.
										try {
											dismissShareDialog();
											ActivityHelper.prepareShare(ImageViewsActivity.this);
										} catch (Exception e) {
											e.printStackTrace();
										}
										toggleProgressView(true);
										ShareIntentHelper.shareToOthers(ImageViewsActivity.this, sharedVideoPath);
									}
								});

								//Hide non installed
								if (AppUtils.isPackageInstalled(ImageViewsActivity.this, "com.facebook.katana"))
									facebookButton.setVisibility(View.VISIBLE);
								else
									facebookButton.setVisibility(View.GONE);

								if (AppUtils.isPackageInstalled(ImageViewsActivity.this, "com.whatsapp"))
									whatsappButton.setVisibility(View.VISIBLE);
								else
									whatsappButton.setVisibility(View.GONE);

								if (AppUtils.isPackageInstalled(ImageViewsActivity.this, "com.instagram.android"))
									instagramButton.setVisibility(View.VISIBLE);
								else
									instagramButton.setVisibility(View.GONE);

								if (AppUtils.isPackageInstalled(ImageViewsActivity.this, "com.google.android.apps.plus"))
									gplusButton.setVisibility(View.VISIBLE);
								else
									gplusButton.setVisibility(View.GONE);

								if (AppUtils.isPackageInstalled(ImageViewsActivity.this, "com.twitter.android"))
									twitterButton.setVisibility(View.VISIBLE);
								else
									twitterButton.setVisibility(View.GONE);

								// Kept in the field so dismissShareDialog can close it from any
								// button.
								shareDialog = builder.create();
								shareDialog.show();

								int primaryColor = Color.parseColor(AppUtils.getStringPref(ImageViewsActivity.this, "APP_COLOR_THEME", "#50B6FF"));
								shareDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(primaryColor);
								shareDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(primaryColor);
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else
							toaster.showToast(ImageViewsActivity.this,
									getResources().getString(R.string.Picture_not_exist_in_memory_card));
					}
				}
			}
		}
	};

	/**
	 * Handles Next/Previous Button Click
	 */
	View.OnClickListener navClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Navigation first returns the screen to photo mode, undoing playVideo's swap of views
			// and buttons; showCurrentFrame goes back to video only if the next image load fails.
			videoView.setVisibility(View.GONE);
			fullPhoto.setVisibility(View.VISIBLE);
			wallpaperFrame.setVisibility(View.VISIBLE) ;
			shareImage.setVisibility(View.VISIBLE);
			videoShare.setVisibility(View.GONE);
			photoDeleteImage.setVisibility(View.VISIBLE);
			videoDeleteImage.setVisibility(View.GONE);
			// For any other view, such as videoDeleteImage after a video delete, only the
			// photo-mode reset above happens.
			if (v == nextFrame) {
				showNext();
			} else if (v == previousFrame) {
				showPrevious();
			}

		}
	};

	/**
	 * Scans the file first so that its Uri can be offered to "Set as" targets
	 */
	private void setAsWallpaper(String imagePath) {
		// Only an existing regular file is scanned; a path that is not a file does nothing and
		// shows no toast.
		if (imagePath != null && imagePath.length() > 0) {
			try {
				File imageFile = new File(imagePath);
				if (imageFile.isFile()) {
					// The scanner reports completion off the main thread, so starting the chooser
					// is wrapped in runOnUiThread.
					MediaScannerConnection.scanFile(this, new String[]{imageFile.toString()}, null,
							new MediaScannerConnection.OnScanCompletedListener() {
								@Override
								public void onScanCompleted(String path, final Uri uri) {
									try {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												toggleProgressView(false);
												Log.e(tag, "picUri : " + String.valueOf(uri));
												try {
													// ACTION_ATTACH_DATA with an image MIME type lists
													// apps that can take the picture, such as wallpaper
													// setters; if starting the chooser throws, the image
													// is opened with ACTION_VIEW instead.
													Intent wallpaperIntent = new Intent(Intent.ACTION_ATTACH_DATA);
													wallpaperIntent.addCategory(Intent.CATEGORY_DEFAULT);
													wallpaperIntent.setDataAndType(uri, "image/*");
													wallpaperIntent.putExtra("mimeType", "image/*");
													startActivity(Intent.createChooser(wallpaperIntent, "Set as:"));
												} catch (Exception e) {
													e.printStackTrace();
													try {
														Intent viewIntent = new Intent();
														viewIntent.setAction(Intent.ACTION_VIEW);
														viewIntent.setDataAndType(uri, "image/*");
														startActivity(viewIntent);
													} catch (Exception e1) {
														e1.printStackTrace();
													}
												}
											}
										});
									} catch (Exception e) {
										e.printStackTrace();
										toggleProgressView(false);
										playVideo();
									}
								}
							});
				}
			} catch (Exception e) {
				e.printStackTrace();
				toggleProgressView(false);
				playVideo();
			}
		} else
			toaster.showToast(ImageViewsActivity.this,
					getString(R.string.Picture_not_exist_in_memory_card));
	}

	private void showNext() {
		Log.e(tag, "N:::total - " + total);
		Log.e(tag, "N:::startPos++" + startPos);

		// startPos moves only while below total - 1; for example with total 5 and startPos 4 it
		// stays and the next arrow is dimmed. The ad calls run in both branches.
		if (startPos < total - 1) {
			startPos++;
			brightenNextButton();
			brightenPreviousButton();
			loadCurrentFrame();
			loadInterstitialAd();
			rotateAd();
		} else {
			dimNextButton();
			loadInterstitialAd();
			rotateAd();
		}
	}

	private void showPrevious() {
		Log.e(tag, "P:::total - " + total);
		Log.e(tag, "P:::startPos++" + startPos);
		// Mirror of showNext: at startPos 0 the position stays and the previous arrow is dimmed.
		if (startPos > 0) {
			startPos--;
			brightenNextButton();
			brightenPreviousButton();
			loadCurrentFrame();
			loadInterstitialAd();
			rotateAd();
		} else {
			dimPreviousButton();
			loadInterstitialAd();
			rotateAd();
		}
	}

	/**
	 * Built with the activity, so runnables posted by loadFrames run on that thread's looper after
	 * the current callback returns.
	 */
	Handler loadHandler = new Handler();

	public final void loadFrames(final int mode) {

		loadHandler.post(new Runnable() {
			public void run() {

				// reset list
				frameList.clear();

				// Without storage permission the list stays empty and total becomes 0.
				if (hasStoragePermission()) {
					frameList.addAll(AppUtils.getFrameDataList());
				}
				total = frameList.size();
				Log.e(tag, "total::::::I" + total);
				// Mode 1 follows a deletion with startPos still at the removed index. With 3
				// frames, deleting index 2 leaves total 2, so startPos equals total and
				// showPrevious moves to 1; deleting index 1 leads to showPrevious and index 0;
				// deleting index 0 leads to showNext and index 1 of the new list; deleting the
				// only frame leaves total 0 and calls onBackPressed.
				if (mode == 1) {
					if (startPos == total) {// deleted last image
						if (total == 0) {
							onBackPressed();
						} else
							showPrevious();
					} else {
						if (total == 1 && startPos == 0) {
							loadCurrentFrame();
						} else if (total > 1 && startPos == 0) {
							showNext();
						} else {
							showPrevious();
						}
					}

				} else if (frameData == null) {
					// Mode 0 loads only when no frame came from the intent, so an intent frame is
					// not replaced by the list entry.
					loadCurrentFrame();
				}
			}
		});

	}

	private void loadCurrentFrame() {
		try {
			// An out-of-range startPos, as in onCreate's call before the posted load has filled
			// frameList, leaves the screen unchanged.
			if (frameList.size() > startPos) {
				frameData = frameList.get(startPos);
				showCurrentFrame();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void showCurrentFrame() {
		// The old picture is cleared and both caches emptied before loading, so a file rewritten
		// at the same path is read fresh.
		fullPhoto.setImageResource(android.R.color.transparent);
		fullPhoto.setImageBitmap(null);
		imageLoader.clearMemoryCache();
		imageLoader.clearDiskCache();
		// WallpaperUrls.buildFrameUrl turns frameData into the address the loader reads; the
		// listener decides between photo mode and video mode.
		imageLoader.loadImage(WallpaperUrls.buildFrameUrl(frameData), fullPhoto,
				new ImageLoadListener() {

					@Override
					public void onLoadingCancelled() {
						try {
							toggleProgressView(false);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onLoadingStarted() {

					}

					@Override
					public void onLoadingComplete(Bitmap loadedImage) {
						try {
							toggleProgressView(false);
							zoomAttacher.reset();
							zoomAttacher.update();
							imageLoaded = true;
							wallpaperFrame.setEnabled(true);
							shareFrame.setEnabled(true);
							// Arrow dimming is refreshed only after a successful image load: with
							// total 4, startPos 3 dims next and startPos 0 dims previous, and a
							// single frame dims both.
							if (startPos == total - 1) {
								dimNextButton();
							}
							if (startPos == 0) {
								dimPreviousButton();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onLoadingFailed() {
						// A failed image load is treated as a possible video: playVideo shows it
						// when the path ends in .mp4, otherwise it returns to photo mode. The
						// wallpaper and share frames are disabled in both cases.
						toggleProgressView(true);
						try {
							Log.e(tag,"PLAYYYYYYYY");
							toggleProgressView(false);
							playVideo();
						} catch (Exception e) {
							e.printStackTrace();
						}
						wallpaperFrame.setEnabled(false);
						shareFrame.setEnabled(false);
					}
				});
	}

	final void dismissShareDialog() {
		try {
			// Does nothing when no dialog is stored; after closing one the field is set to null so
			// a repeated call is a no-op.
			if (shareDialog != null) {
				if (shareDialog.isShowing()) {
					shareDialog.dismiss();
				}
				shareDialog.cancel();
				shareDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void stopVideo() {

		try {
			// Stops the main VideoView; called before the video share dialog plays its own copy
			// and when leaving through Go Back.
			videoView.stopPlayback();

		} catch (Exception e) {
			Log.e("Error", e.getMessage());
			e.printStackTrace();
		}
	}
	final void playVideo() {
		// Only paths ending in lowercase .mp4 count as video, because endsWith is case-sensitive;
		// any other path falls to the photo branch.
		if (frameData.sdcardPath.endsWith(".mp4")) {
			String videopath = "" + frameData.sdcardPath;

				fullPhoto.setVisibility(View.GONE);
				videoView.setVisibility(View.VISIBLE);
				videoView.setVideoPath(videopath);
				// A new PlayerControlView is made on each call and its controller wrapper
				// attached; the prepared listener shows the controls once the player is ready.
				final PlayerControlView playerControlView = new PlayerControlView(this);
				videoView.setMediaController(playerControlView.getMediaControllerWrapper());
				videoView.start();
				videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer mp) {
						playerControlView.show();
					}
				});
			// videoPath records the shown video for videoShare and videoDeleteImage; the wallpaper
			// frame becomes invisible and the photo share and delete controls give way to the
			// video ones.
			videoPath=""+frameData.sdcardPath;
			Log.e(tag, "playVideo:::::");
			wallpaperFrame.setVisibility(View.INVISIBLE);
			shareImage.setVisibility(View.GONE);
			videoShare.setVisibility(View.VISIBLE);
			photoDeleteImage.setVisibility(View.GONE);
			videoDeleteImage.setVisibility(View.VISIBLE);
		} else {
			videoView.setVisibility(View.GONE);
			fullPhoto.setVisibility(View.VISIBLE);
			Log.e(tag, " not playing Video:::::");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result delivered here hides the progress view that the share buttons turn on before
		// handing off.
		toggleProgressView(false);
	}
}
