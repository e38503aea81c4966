/*
 * Shows the downloaded images as a paged grid of six image slots, with next and previous arrows.
 * loadImages refills the shared image list inside a posted Runnable and then calls showPage.
 * showPage clears all six slots, moves the shared pageIndex by its action code, and starts a load
 * for each slot that has an item, showing that slot's progress bar while it loads. Each filled
 * slot keeps its ImageData as the view tag. A tap turns that slot into an absolute list index and
 * opens ImageViewsFragmant through the gallery activity. Both page turns and page drawing stop at
 * the start when no network is available.
 */
package com.app.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ImperialMinds.Photo.to.Video.Maker.with.Songs.Movie.Maker.Photo.to.Video.Editor.R;
import com.android.objects.ImageData;
import com.android.utils.AppUtils;
import com.android.utils.ShareIntentHelper;
import com.app.wallpaper.MyGalleryActivity;
import com.google.gson.Gson;
import com.pelvavex.photosuit.helper.ActivityHelper;
import com.pelvavex.photosuit.dialog.AlertDialogManager;
import com.pelvavex.photosuit.images.ImageLoader;
import com.pelvavex.photosuit.listener.ImageLoadListener;
import com.pelvavex.photosuit.strings.WallpaperUrls;

import java.util.ArrayList;

public class DownLoadFragmant extends Fragment{
	private final String logTag = this.getClass().getSimpleName();

	private AlertDialogManager alertHelper = new AlertDialogManager();

	/**
	 * Size passed to WallpaperUrls.buildImageUrl for every slot; 720 holds only until onCreate
	 * replaces it with ShareIntentHelper.getImageSize.
	 */
	int imageSize = 720;

	/**
	 * One loader serves all six slots; showPage cancels each slot's pending display task through
	 * it before the view is reused.
	 */
	ImageLoader imageLoader;

	private TextView noMediaText;
	private TextView pageText;
	private ImageView nextIcon;
	private ImageView previousIcon;
	
	private FrameLayout nextButton;
	private FrameLayout previousButton;
	
	/**
	 * Created with the fragment, so loadImages posts its work to the looper of the thread that
	 * constructed this fragment.
	 */
	private Handler handler = new Handler();
	/**
	 * imageView1 to imageView6 show items start to start + 5 of the current page, where start is
	 * pageIndex * itemsPerPage.
	 */
	ImageView imageView1, imageView2, imageView3, imageView4, imageView5, imageView6;
	private ProgressBar progressBar1, progressBar2, progressBar3, progressBar4, progressBar5, progressBar6;

	/**
	 * Runs before onCreateView, so imageSize and imageLoader are set before the first loadImages
	 * call queued from there.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityHelper.applyTheme(getActivity());
		imageSize = ShareIntentHelper.getImageSize(getActivity());
		try {
			imageLoader = ImageLoader.getInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Every view lookup and listener hookup sits in one try, so a missing view id stops the
		// rest of the setup, but the inflated view is still returned.
		View rootView = inflater.inflate(R.layout.fragment_downloads, container, false);		
		try {
			noMediaText = rootView.findViewById(R.id.imgNoMedia);
			noMediaText.setBackgroundResource(R.drawable.bg_white);
			noMediaText.setText(R.string.no_download);
			noMediaText.setTextColor(getResources().getColor(R.color.colorAccent));
			// Stays hidden until loadImages finds the fetched list empty.
			noMediaText.setVisibility(View.GONE);

			pageText = rootView.findViewById(R.id.txt_page);
			pageText.setVisibility(View.INVISIBLE);

			nextIcon = rootView.findViewById(R.id.img_next);
			nextButton = rootView.findViewById(R.id.frm_next);
			nextButton.setOnClickListener(navClickListener);

			previousIcon = rootView.findViewById(R.id.img_previous);
			previousButton = rootView.findViewById(R.id.frm_previous);
			previousButton.setOnClickListener(navClickListener);
			
			imageView1 = rootView.findViewById(R.id.image01);
			imageView1.setOnClickListener(imageClickListener);
			
			imageView2 = rootView.findViewById(R.id.image02);
			imageView2.setOnClickListener(imageClickListener);

			imageView3 = rootView.findViewById(R.id.image03);
			imageView3.setOnClickListener(imageClickListener);
			
			imageView4 = rootView.findViewById(R.id.image04);
			imageView4.setOnClickListener(imageClickListener);
			
			imageView5 = rootView.findViewById(R.id.image05);
			imageView5.setOnClickListener(imageClickListener);
			
			imageView6 = rootView.findViewById(R.id.image06);
			imageView6.setOnClickListener(imageClickListener);

			progressBar1 = rootView.findViewById(R.id.progressBar01);
			// All six bars start hidden; the load listeners in showPage show each bar only while
			// its slot is loading.
			progressBar1.setVisibility(View.GONE);
			
			progressBar2 = rootView.findViewById(R.id.progressBar02);
			progressBar2.setVisibility(View.GONE);
			
			progressBar3 = rootView.findViewById(R.id.progressBar03);
			progressBar3.setVisibility(View.GONE);
			
			progressBar4 = rootView.findViewById(R.id.progressBar04);
			progressBar4.setVisibility(View.GONE);
			
			progressBar5 = rootView.findViewById(R.id.progressBar05);
			progressBar5.setVisibility(View.GONE);
			
			progressBar6 = rootView.findViewById(R.id.progressBar06);
			progressBar6.setVisibility(View.GONE);

			// Falls back to the default colour string when the APP_COLOR_THEME preference is
			// unset; navClickListener repeats the same lookup whenever a page turn restores the
			// tint.
			int themeColor = Color.parseColor(AppUtils.getStringPref(getActivity(), "APP_COLOR_THEME", "#50B6FF"));
			// MULTIPLY tints the arrow icons with the theme colour; dimNextButton and
			// dimPreviousButton replace it with grey.
			nextIcon.setColorFilter(themeColor, PorterDuff.Mode.MULTIPLY);
			previousIcon.setColorFilter(themeColor, PorterDuff.Mode.MULTIPLY);

			// -2 keeps the current page index
			loadImages(-2);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return rootView;
	}
	
	/**
	 * Shared source for paging: loadImages clears and refills it, and showPage, both listeners and
	 * the image callbacks index into it through pageIndex * itemsPerPage.
	 */
	ArrayList<ImageData> imageDataList = new ArrayList<ImageData>();
	
	/**
	 * Refills the list and redraws through showPage(action) inside the posted Runnable. When the
	 * host is not MyGalleryActivity, or it lacks storage permission, the list is left cleared and
	 * no page is drawn, so the slots keep what they showed before.
	 */
	public void loadImages(final int action) {
		handler.post(new Runnable () {
			@Override
			public void run() {
				imageDataList.clear();
				if (getActivity() instanceof MyGalleryActivity) {
					MyGalleryActivity activity = (MyGalleryActivity)getActivity();
					if (activity == null) {
						return;
					}
					if (activity.hasStoragePermission()) {
						imageDataList.addAll(AppUtils.fetchImageData());
						showPage(action);
						Log.e(logTag, "imageData:" + imageDataList.size());
						// The empty-text view is switched only after showPage has run, so an empty
						// fetch shows the message alongside the placeholder slots that the reset
						// left behind.
						if (imageDataList != null && imageDataList.isEmpty()) {
							if (noMediaText.getVisibility() == View.GONE) {
								noMediaText.setVisibility(View.VISIBLE);
							}
						} else {
							if (noMediaText.getVisibility() == View.VISIBLE) {
								noMediaText.setVisibility(View.GONE);
							}
						}
					}
				}
			}
		});
	}

	/**
	 * Both arrow buttons share this listener, and it tells them apart by comparing the view with
	 * nextButton and previousButton. Each turn that succeeds restores the theme tint on both
	 * arrows and calls showPage with 1 or -1. It then asks the gallery activity to load an
	 * interstitial and rotate its ad.
	 */
	View.OnClickListener navClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			if(!AppUtils.isNetworkAvailable(getActivity())) {
				alertHelper.showSettingsDialog(getActivity(), getString(R.string.connection_title),
						getString(R.string.connection_not_available));
				return;
			}
			// totalImages stays 0 until showPage has drawn a non-empty list, so taps before the
			// first successful load only log.
			if (totalImages != 0) {
				if (view == nextButton) {
					Log.e(logTag, "page number:" + totalImages/itemsPerPage);
					// totalImages / itemsPerPage is the highest page index that can hold an item:
					// with 13 images it is 2, and page 2 holds only item 12.
					if (pageIndex == (totalImages/itemsPerPage)) {
						dimNextButton();
							return;
					}
					// Covers the exact-multiple case that the check above misses. With 12 images,
					// 12 / 6 is 2, but from page 1 startIndex is 12, equal to the size. Page 2
					// would then be empty, so the arrow is dimmed instead.
					int startIndex = (pageIndex + 1) * itemsPerPage;
					if (imageDataList.size() == startIndex) {
						dimNextButton();
					} else {
						int themeColor = Color.parseColor(AppUtils.getStringPref(getActivity(), "APP_COLOR_THEME", "#50B6FF"));
						nextIcon.setColorFilter(themeColor, PorterDuff.Mode.MULTIPLY);
						previousIcon.setColorFilter(themeColor, PorterDuff.Mode.MULTIPLY);
						showPage(1);
						if (getActivity() instanceof MyGalleryActivity) {
							MyGalleryActivity activity = (MyGalleryActivity)getActivity();
							if (activity != null) {
								activity.loadInterstitialAd();
								activity.rotateAd();
							}
						}
					}
				} else {
					if (view == previousButton) {
						// Page 0 is the floor: the arrow is dimmed and pageIndex is not lowered.
						if (pageIndex == 0) {
							dimPreviousButton();
						} else {
							int themeColor = Color.parseColor(AppUtils.getStringPref(getActivity(), "APP_COLOR_THEME", "#50B6FF"));
							nextIcon.setColorFilter(themeColor, PorterDuff.Mode.MULTIPLY);
							previousIcon.setColorFilter(themeColor, PorterDuff.Mode.MULTIPLY);
							showPage(-1);
							if (getActivity() instanceof MyGalleryActivity) {
								MyGalleryActivity activity = (MyGalleryActivity)getActivity();
								if (activity != null) {
									activity.loadInterstitialAd();
									activity.rotateAd();
								}
							}
						}
					}
				}
			} else {
				Log.e(logTag, "total page is " + totalImages);
			}
		}
	};

	/**
	 * Only swaps the theme tint for the grey filter; the click is refused by the listener's own
	 * index checks, not by this.
	 */
	private void dimNextButton() {
		int colorNext = Color.parseColor("#77777777");
		nextIcon.setColorFilter(colorNext, PorterDuff.Mode.MULTIPLY);
	}

	private void dimPreviousButton() {
		int colorPrevious = Color.parseColor("#77777777");
		previousIcon.setColorFilter(colorPrevious, PorterDuff.Mode.MULTIPLY);
	}

	/**
	 * Fixed at six to match the six slots; every index calculation in this class multiplies by it.
	 */
	private int itemsPerPage = 6;
	/**
	 * Zero-based page now on screen; only showPage changes it, and both listeners and the load
	 * callbacks read it.
	 */
	private int pageIndex = 0;
	/**
	 * Size of imageDataList as of the last showPage that found it non-empty; an empty list leaves
	 * the old value in place.
	 */
	private int totalImages = 0;
	/**
	 * Shared by all six slots. A null tag means showPage left the slot empty, so the tap only
	 * logs.
	 */
	View.OnClickListener imageClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			ImageData imageData = (ImageData) v.getTag();
			if (imageData != null) {
				// Turns the slot into an absolute list index: on page 2, imageView4 gives 2 * 6 +
				// 3 = 15.
				int index = (pageIndex * itemsPerPage);
				if (v != imageView1) {
					if (v == imageView2) {
						index = index + 1;
					} else if (v == imageView3) {
						index = index + 2;
					} else if (v == imageView4) {
						index = index + 3;
					} else if (v == imageView5) {
						index = index + 4;
					} else if (v == imageView6) {
						index = index + 5;
					}
				}

				try {
					// The tapped item travels as Gson JSON under the Category key, while start and
					// total go into the bundle as decimal strings rather than ints.
					String category = new Gson().toJson(imageData);
					Log.e(logTag, "Category::" + category);
					if (getActivity() instanceof MyGalleryActivity) {
						MyGalleryActivity activity = (MyGalleryActivity)getActivity();
						if (activity == null) {
							return;
						}
						String start = String.valueOf(index);
						String total = "" + totalImages;
						try {
							ImageViewsFragmant fragment = new ImageViewsFragmant();
							Bundle bundle = new Bundle();
							bundle.putString("start", start);
							bundle.putString("total", total);
							bundle.putString("Category", category);
							bundle.putBoolean("isHandleimage", activity.isHandleImage);
							fragment.setArguments(bundle);
							// The viewer fragment is switched in before startActivityWithAd is
							// called; an exception from either call is printed and swallowed.
							activity.switchFragment(fragment, "ImageViewsFragmant");
							activity.startActivityWithAd(activity, null, 108);
						} catch (Exception ex){
							ex.printStackTrace();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				Log.e(logTag, "No photo");
			}
		}
	};

	// action: 1 next page, -1 previous page, 0 first page, 2 reload current page
	public void showPage(int action) {

		// Without a network this returns before any slot is reset or pageIndex moves, and the
		// settings dialog is shown instead.
		if (!AppUtils.isNetworkAvailable(getActivity())) {
			alertHelper.showSettingsDialog(getActivity(), getString(R.string.connection_title),
					getString(R.string.connection_not_available));
			return;
		}
		// Each slot gets the placeholder image and a null tag, so taps on it are ignored until a
		// new item is assigned. Any display task still queued for the view is cancelled before the
		// new page reuses it.
		try {
			imageView1.invalidate();
			imageView1.setImageResource(R.drawable.home_bg);
			imageView1.setTag(null);
			imageLoader.cancelDisplayTask(imageView1);

			imageView2.invalidate();
			imageView2.setImageResource(R.drawable.home_bg);
			imageView2.setTag(null);
			imageLoader.cancelDisplayTask(imageView2);

			imageView3.invalidate();
			imageView3.setImageResource(R.drawable.home_bg);
			imageView3.setTag(null);
			imageLoader.cancelDisplayTask(imageView3);

			imageView4.invalidate();
			imageView4.setImageResource(R.drawable.home_bg);
			imageView4.setTag(null);
			imageLoader.cancelDisplayTask(imageView4);

			imageView5.invalidate();
			imageView5.setImageResource(R.drawable.home_bg);
			imageView5.setTag(null);
			imageLoader.cancelDisplayTask(imageView5);

			imageView6.invalidate();
			imageView6.setImageResource(R.drawable.home_bg);
			imageView6.setTag(null);
			imageLoader.cancelDisplayTask(imageView6);

			// Bars are hidden here and come back only through onLoadingStarted of the new loads.
			setProgressBar1Visible(false);
			setProgressBar2Visible(false);
			setProgressBar3Visible(false);
			setProgressBar4Visible(false);
			setProgressBar5Visible(false);
			setProgressBar6Visible(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
			
		try {
			// pageIndex moves without a bounds check here; navClickListener checks both ends
			// before it passes 1 or -1.
			if (action == 1) {
				pageIndex = pageIndex + 1;
			} else if (action == -1) {
				pageIndex = pageIndex - 1;
			} else if (action == 0) {
				pageIndex = 0;
			} else if (action == 2) {
				// Reload page
				if (imageDataList.size() > 0) {
					// If the reloaded list has shrunk so that the current page now starts past its
					// end, the page is stepped back.
					int start = (pageIndex * itemsPerPage);
					Log.e(logTag, "imageData.size():" + imageDataList.size());
					Log.e(logTag, "start:" + start);
					if (imageDataList.size() > start) {
						Log.e(logTag, "No Need previous click");
					} else {
						Log.e(logTag, "Need previous click");
						// performClick runs navClickListener at once, and that calls showPage(-1)
						// to draw the previous page. This call then carries on with the lowered
						// pageIndex and draws that page again. Example: with 12 images on page 2,
						// start is 12, which is not below the size of 12, so page 1 is used.
						previousButton.performClick();
					}
				}
			}

			// Only a non-empty list is drawn; with an empty list the slots keep the placeholder
			// from the reset above.
			int total = imageDataList.size();
			if (total > 0) {
				totalImages = total;
				Log.e(logTag, "total images :" + totalImages);
				// Shown one-based, so pageIndex 0 reads 1.
				pageText.setText("" + (pageIndex + 1));

				int start = pageIndex * itemsPerPage;

				// Uses the same last-page test as the next arrow, and the arrow tint is restored
				// only by a successful page turn.
				if (pageIndex == (totalImages/itemsPerPage)) {
						dimNextButton();
				}

				if (pageIndex == 0) {
					dimPreviousButton();
				}

				// Each of the six blocks fills its slot only when the list reaches that far. On
				// the last page of 13 images, start is 12, so only imageView1 is filled and the
				// other five keep their null tag.
				if (imageDataList.size() > start) {
					imageView1.setTag(imageDataList.get(start));
					// The tag is set before the load starts, so the slot responds to taps even
					// while its image is still loading.
					imageLoader.loadImage(WallpaperUrls.buildImageUrl(imageDataList.get(start), imageSize, true), imageView1, new ImageLoadListener() {
						@Override
						public void onLoadingStarted() {
							setProgressBar1Visible(true);
						}

						@Override
						public void onLoadingFailed() {
							// On failure the bar is hidden and the same URL goes to displayImage
							// for a second try; no listener is attached, so no progress bar tracks
							// that try.
							setProgressBar1Visible(false);
							imageLoader.displayImage(WallpaperUrls.buildImageUrl(imageDataList.get(start), imageSize, true), imageView1);
						}

						@Override
						public void onLoadingComplete(Bitmap bitmap) {
							setProgressBar1Visible(false);
						}

						@Override
						public void onLoadingCancelled() {
							setProgressBar1Visible(false);
						}
					});
				}

				// Slots two to six repeat the slot-one pattern with offsets 1 to 5, each with its
				// own progress bar.
				if (imageDataList.size() > start + 1) {
					imageView2.setTag(imageDataList.get(start + 1));
					imageLoader.loadImage(WallpaperUrls.buildImageUrl(imageDataList.get(start + 1), imageSize, true), imageView2, new ImageLoadListener() {
						@Override
						public void onLoadingStarted() {
							setProgressBar2Visible(true);
						}

						@Override
						public void onLoadingFailed() {
							setProgressBar2Visible(false);
							imageLoader.displayImage(WallpaperUrls.buildImageUrl(imageDataList.get(start  + 1), imageSize, true), imageView2);
						}

						@Override
						public void onLoadingComplete(Bitmap bitmap) {
							setProgressBar2Visible(false);
						}

						@Override
						public void onLoadingCancelled() {
							setProgressBar2Visible(false);
						}
					});
				}
				
				if (imageDataList.size() > start + 2) {
					imageView3.setTag(imageDataList.get(start + 2));
					imageLoader.loadImage(WallpaperUrls.buildImageUrl(imageDataList.get(start + 2), imageSize, true), imageView3, new ImageLoadListener() {
						@Override
						public void onLoadingStarted() {
							setProgressBar3Visible(true);
						}

						@Override
						public void onLoadingFailed() {
							setProgressBar3Visible(false);
							imageLoader.displayImage(WallpaperUrls.buildImageUrl(imageDataList.get(start + 2), imageSize, true), imageView3);
						}

						@Override
						public void onLoadingComplete(Bitmap bitmap) {
							setProgressBar3Visible(false);
						}

						@Override
						public void onLoadingCancelled() {
							setProgressBar3Visible(false);
						}
					});
				}
				if (imageDataList.size() > start + 3) {
					imageView4.setTag(imageDataList.get(start + 3));
					imageLoader.loadImage(WallpaperUrls.buildImageUrl(imageDataList.get(start + 3), imageSize, true), imageView4, new ImageLoadListener() {
						@Override
						public void onLoadingStarted() {
							setProgressBar4Visible(true);
						}

						@Override
						public void onLoadingFailed() {
							setProgressBar4Visible(false);
							imageLoader.displayImage(WallpaperUrls.buildImageUrl(imageDataList.get(start + 3), imageSize, true), imageView4);
						}

						@Override
						public void onLoadingComplete(Bitmap bitmap) {
							setProgressBar4Visible(false);
						}

						@Override
						public void onLoadingCancelled() {
							setProgressBar4Visible(false);
						}
					});
				}
				if (imageDataList.size() > start + 4) {
					imageView5.setTag(imageDataList.get(start + 4));
					imageLoader.loadImage(WallpaperUrls.buildImageUrl(imageDataList.get(start + 4), imageSize, true), imageView5, new ImageLoadListener() {
						@Override
						public void onLoadingStarted() {
							setProgressBar5Visible(true);
						}

						@Override
						public void onLoadingFailed() {
							setProgressBar5Visible(false);
							imageLoader.displayImage(WallpaperUrls.buildImageUrl(imageDataList.get(start + 4), imageSize, true), imageView5);
						}

						@Override
						public void onLoadingComplete(Bitmap bitmap) {
							setProgressBar5Visible(false);
						}

						@Override
						public void onLoadingCancelled() {
							setProgressBar5Visible(false);
						}
					});
				}
				if (imageDataList.size() > start + 5) {
					imageView6.setTag(imageDataList.get(start + 5));
					imageLoader.loadImage(WallpaperUrls.buildImageUrl(imageDataList.get(start + 5), imageSize, true), imageView6, new ImageLoadListener() {
						@Override
						public void onLoadingStarted() {
							setProgressBar6Visible(true);
						}

						@Override
						public void onLoadingFailed() {
							setProgressBar6Visible(false);
							imageLoader.displayImage(WallpaperUrls.buildImageUrl(imageDataList.get(start + 5), imageSize, true), imageView6);
						}

						@Override
						public void onLoadingComplete(Bitmap bitmap) {
							setProgressBar6Visible(false);
						}

						@Override
						public void onLoadingCancelled() {
							setProgressBar6Visible(false);
						}
					});
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * All six setters map true to VISIBLE and false to GONE, so a hidden bar takes no space in the
	 * layout.
	 */
	public void setProgressBar1Visible(boolean visible) {
		if (visible) {
			progressBar1.setVisibility(View.VISIBLE);
		} else {
			progressBar1.setVisibility(View.GONE);
		}
	}

	public void setProgressBar2Visible(boolean visible) {
		if (visible) {
			progressBar2.setVisibility(View.VISIBLE);
		} else {
			progressBar2.setVisibility(View.GONE);
		}
	}

	public void setProgressBar3Visible(boolean visible) {
		if (visible) {
			progressBar3.setVisibility(View.VISIBLE);
		} else {
			progressBar3.setVisibility(View.GONE);
		}
	}
	
	public void setProgressBar4Visible(boolean visible) {
		if (visible) {
			progressBar4.setVisibility(View.VISIBLE);
		} else {
			progressBar4.setVisibility(View.GONE);
		}
	}
	
	public void setProgressBar5Visible(boolean visible) {
		if (visible) {
			progressBar5.setVisibility(View.VISIBLE);
		} else {
			progressBar5.setVisibility(View.GONE);
		}
	}
	
	public void setProgressBar6Visible(boolean visible) {
		if (visible) {
			progressBar6.setVisibility(View.VISIBLE);
		} else {
			progressBar6.setVisibility(View.GONE);
		}
	}

}
