/*
 * Shows a full-screen dialog for picking a frame image from the files under AppConstants.basePath
 * + "frames/", grouped by sub-folder into at most ten categories with twelve thumbnails per page.
 * onCreateView scans that folder once into categoryNames, thumbUris and frameUris, then opens the
 * first category. Category clicks and the Next and Previous arrows move between categories and
 * pages by setting the one-hot categoryNActive flags and calling showCategory; it filters the
 * frame paths into loadedFramePaths, and loadCategoryPage and bindPageThumbnails then fill the
 * slots and the page dots. Each bound thumbnail carries its path as a view tag, and a tap hands
 * that path's index to the host through applySelectedFrame. RemoteSizeTask asks a server for the
 * size of a remote archive, which decides whether Download More is shown and fills the size line
 * of the download prompt; banner and interstitial ads go through the LocalBaseActivity host.
 */
package com.pelvavex.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ImperialMinds.Photo.to.Video.Maker.with.Songs.Movie.Maker.Photo.to.Video.Editor.R;
import com.android.progressview.ProgressView;
import com.android.utils.AppConstants;
import com.android.utils.AppUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.pelvavex.photosuit.LocalBaseActivity;
import com.pelvavex.photosuit.VedioEdit;
import com.pelvavex.photosuit.dialog.AlertDialogManager;
import com.pelvavex.photosuit.images.ImageLoader;
import com.pelvavex.photosuit.listener.ImageLoadListener;
import com.pelvavex.photosuit.strings.ShiftDecoder;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class FrameDialogFragment extends DialogFragment {

    /**
     * Log tag for every Log.e call in this class: the simple name of the runtime class,
     * FrameDialogFragment for an instance of this class itself.
     */
    String logTag = getClass().getSimpleName();
    View rootView;
    ProgressView progressView;
    /**
     * Set from getActivity() in onCreateView. toggleProgress and applySelectedFrame test its type
     * with instanceof to choose their behaviour, and downloadFrames passes it to the download task
     * as its context.
     */
    Context hostActivity;
    private TextView categoryLabel1;
    private TextView categoryLabel2;
    private TextView categoryLabel3;
    private TextView categoryLabel4;
    private TextView categoryLabel5;
    private TextView categoryLabel6;
    private TextView categoryLabel7;
    private TextView categoryLabel8;
    private TextView categoryLabel9;
    private TextView categoryLabel10;
    private ImageView categoryIcon1;
    private ImageView categoryIcon2;
    private ImageView categoryIcon3;
    private ImageView categoryIcon4;
    private ImageView categoryIcon5;
    private ImageView categoryIcon6;
    private ImageView categoryIcon7;
    private ImageView categoryIcon8;
    private ImageView categoryIcon9;
    private ImageView categoryIcon10;
    ImageView nextIcon;
    ImageView previousIcon;
    private View indicator1;
    private View indicator2;
    private View indicator3;
    private View indicator4;
    private View indicator5;
    private View indicator6;
    private View indicator7;
    private View indicator8;
    private View indicator9;
    private View indicator10;
    private FrameLayout categoryFrame1;
    private FrameLayout categoryFrame2;
    private FrameLayout categoryFrame3;
    private FrameLayout categoryFrame4;
    private FrameLayout categoryFrame5;
    private FrameLayout categoryFrame6;
    private FrameLayout categoryFrame7;
    private FrameLayout categoryFrame8;
    private FrameLayout categoryFrame9;
    private FrameLayout categoryFrame10;
    private FrameLayout nextFrame;
    private FrameLayout previousFrame;
    /**
     * categoryFrames, categoryLabels and categoryIcons are filled in onCreateView in category
     * order, so list index x always belongs to category x + 1; the label, visibility and icon
     * loops there depend on that order.
     */
    private ArrayList<FrameLayout> categoryFrames = new ArrayList<FrameLayout>();
    private ArrayList<TextView> categoryLabels = new ArrayList<TextView>();
    private AdView bannerAd;
    /**
     * Root folder scanned by listFrameUris in onCreateView; each sub-folder under it becomes a
     * category.
     */
    private File framesDirectory;
    String framesPath;
    ArrayList<ImageView> categoryIcons = new ArrayList<ImageView>();
    /**
     * frameSlotNN, thumbnailNN and loadingBarNN with the same number make up one of the twelve
     * page slots; bindPageThumbnails switches the slot container between VISIBLE and INVISIBLE as
     * the page needs it.
     */
    FrameLayout frameSlot01;
    FrameLayout frameSlot02;
    FrameLayout frameSlot03;
    FrameLayout frameSlot04;
    FrameLayout frameSlot12;
    FrameLayout frameSlot11;
    FrameLayout frameSlot10;
    FrameLayout frameSlot09;
    FrameLayout frameSlot08;
    FrameLayout frameSlot07;
    FrameLayout frameSlot06;
    FrameLayout frameSlot05;
    ImageView thumbnail01;
    ImageView thumbnail02;
    ImageView thumbnail03;
    ImageView thumbnail04;
    ImageView thumbnail05;
    ImageView thumbnail06;
    ImageView thumbnail07;
    ImageView thumbnail08;
    ImageView thumbnail09;
    ImageView thumbnail10;
    ImageView thumbnail11;
    ImageView thumbnail12;
    private ProgressBar loadingBar01;


    ProgressBar pageLoadingBar;
    private ProgressBar loadingBar02;
    private ProgressBar loadingBar03;
    private ProgressBar loadingBar04;
    private ProgressBar loadingBar05;
    private ProgressBar loadingBar06;
    private ProgressBar loadingBar07;
    private ProgressBar loadingBar08;
    private ProgressBar loadingBar09;
    private ProgressBar loadingBar10;
    private ProgressBar loadingBar11;
    private ProgressBar loadingBar12;
    private ImageView pageDot9;
    private ImageView pageDot10;
    private ImageView pageDot1;
    private ImageView pageDot2;
    private ImageView pageDot3;
    private ImageView pageDot4;
    private ImageView pageDot5;
    private ImageView pageDot6;
    private ImageView pageDot7;
    private ImageView pageDot8;
    HorizontalScrollView categoryScroll;
    /**
     * Download More item. onCreateView and RemoteSizeTask decide whether it is visible, and its
     * clicks go to categoryClickListener like the ten category items.
     */
    FrameLayout downloadMoreFrame;
    ImageView downloadMoreIcon;
    View downloadMoreIndicator;
    /**
     * Index of the tapped frame within loadedFramePaths, that is within the whole category list
     * and not within the page. It stays 0 until a thumbnail is tapped, and indexOf makes it -1 if
     * the tapped path is not in the list.
     */
    int selectedFrame = 0;
    /**
     * Obtained with ImageLoader.getInstance() in onCreateView and fetched again in
     * bindPageThumbnails. clearThumbnails calls it for every slot, so it has to be set before the
     * first page load.
     */
    ImageLoader imageLoader;
    /**
     * Used by downloadFrames to show the connection alert when no network is available.
     */
    AlertDialogManager alertHelper = new AlertDialogManager();
    /**
     * list frame file paths
     */
    private ArrayList<String> frameFileUris = new ArrayList<>();
    /**
     * 1 when the user asked to download more frames
     */
    private int downloadRequested = 0;
    /**
     * Folders and .data files found by collectFrameFiles. Only its size is used, as the local
     * entry count that onCreateView compares with the frames_shared_size preference.
     */
    ArrayList<File> frameFiles = new ArrayList<File>();
    /**
     * Last page index of each category ((frames - 1) / 12), set when the category loads. The dot
     * count is this plus one.
     */
    int category1Pages;
    int category2Pages;
    int category3Pages;
    int category4Pages;
    int category5Pages;
    int category6Pages;
    int category7Pages;
    int category8Pages;
    int category9Pages;
    int category10Pages;


    /**
     * Listener called when a category option or the download more option is clicked
     */
    View.OnClickListener categoryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Download More. Online, the prompt opens only after RemoteSizeTask has fetched the
            // size, and downloadRequested = 1 tells its onPostExecute to build it. Offline, the
            // same prompt opens at once, without a size line.
            if (v == downloadMoreFrame) {


                if (AppUtils.isNetworkAvailable(getActivity())) {
                    // Set before execute() so that onPostExecute, which runs later on the UI
                    // thread, sees 1 and opens the prompt instead of only changing the button's
                    // visibility.
                    downloadRequested = 1;
                    // The spinner shown here stays up until RemoteSizeTask.onPostExecute calls
                    // toggleProgress(false) at its end.
                    toggleProgress(true);
                    new RemoteSizeTask().execute();
                } else {


                    TextView downloadNowText;
                    TextView titleText;
                    ImageView closeIcon;
                    TextView downloadLaterText, sizeMessageText;

                    // Empty on this branch, so the check further down hides the size line; without
                    // a connection there is no size to report.
                    String sizeValue = "";
                    final Dialog dialog = new Dialog(AppUtils.getDialogContext(getActivity()));
                    // requestWindowFeature must run before setContentView adds content to the
                    // window, because a window feature cannot be requested once content is there.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    if (dialog.getWindow() != null) {
                        // A transparent window background with a full-screen window size leaves
                        // the inflated dialog_download_sticker view to draw the whole visible
                        // prompt.
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);

                        // Inflated with a null parent, so the layout_ attributes of the layout's
                        // root view are not applied when it is inflated.
                        View dialogView = getActivity().getLayoutInflater()
                                .inflate(R.layout.dialog_download_sticker, null);

                        titleText = dialogView.findViewById(R.id.tvTitleText);
                        titleText.setTypeface(AppUtils.getRegularTypeface(getActivity()));
                        titleText.setText("Download Frames");
                        downloadNowText = dialogView.findViewById(R.id.txt_now);
                        closeIcon = dialogView.findViewById(R.id.iv_close_dialog);
                        downloadLaterText = dialogView.findViewById(R.id.txt_later);
                        sizeMessageText = dialogView.findViewById(R.id.txt_msg_mb);

                        if (sizeValue.isEmpty()) {
                            sizeMessageText.setVisibility(View.GONE);
                        } else {
                            sizeMessageText.setText(getString(R.string.download_sub_mb_msg) + " " + sizeValue + " MB.");
                        }

                        // The dialog is shown before its click listeners are set; this is fine
                        // because taps are delivered on this same UI thread, and only after this
                        // handler has returned.
                        dialog.setContentView(dialogView);
                        dialog.show();
                        closeIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        downloadNowText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                // downloadFrames checks the network again; while the device is
                                // still offline it only shows the connection alert, so this button
                                // never starts a download on this branch.
                                downloadFrames();
                            }
                        });
                        downloadLaterText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });

                    }
                }


            } else if (v == categoryFrame1) {
                // selectCategory1 runs showCategory, whose loadCategoryPage recomputes
                // category1Pages, so the dot count read two lines below is the fresh value.
                // resetDots is needed because showCategory sets pageIndex to 0 but leaves the dot
                // images as they were.
                selectCategory1(-2);
                resetDots();
                setDotsVisible(category1Pages + 1);
            } else if (v == categoryFrame2) {
                // Category items 2 to 10 follow the same load, reselect-dot-1, show-dot-count
                // steps. A category's item is visible only when categoryNames has an entry for it,
                // as set by the label loop in onCreateView.
                selectCategory2(-2);
                resetDots();
                setDotsVisible(category2Pages + 1);

            } else if (v == categoryFrame3) {
                selectCategory3(-2);
                resetDots();
                setDotsVisible(category3Pages + 1);

            } else if (v == categoryFrame4) {
                selectCategory4(-2);
                resetDots();
                setDotsVisible(category4Pages + 1);

            } else if (v == categoryFrame5) {
                selectCategory5(-2);
                resetDots();
                setDotsVisible(category5Pages + 1);

            } else if (v == categoryFrame6) {
                selectCategory6(-2);
                resetDots();
                setDotsVisible(category6Pages + 1);

            } else if (v == categoryFrame7) {
                selectCategory7(-2);
                resetDots();
                setDotsVisible(category7Pages + 1);

            } else if (v == categoryFrame8) {
                selectCategory8(-2);
                resetDots();
                setDotsVisible(category8Pages + 1);

            } else if (v == categoryFrame9) {
                selectCategory9(-2);
                resetDots();
                setDotsVisible(category9Pages + 1);

            } else if (v == categoryFrame10) {
                // The category 10 item is visible only when at least ten category folders exist;
                // folders beyond the tenth have no item and cannot be opened from the strip.
                selectCategory10(-2);
                resetDots();
                setDotsVisible(category10Pages + 1);

            }
        }
    };
    /**
     * Listener called for paging related actions
     */
    View.OnClickListener pageNavListener = new View.OnClickListener() {


        @Override
        public void onClick(View v) {
            // totalFrames is 0 when nothing has loaded for the active category. Both arrows then
            // fall through to the final else branch, which tries to load page 0 again.
            if (totalFrames != 0) {
                // totalFrames / pageSize logs a page count rounded down: 30 frames give 30 / 12 =
                // 2.
                Log.e(logTag, "page number:" + totalFrames / pageSize);
                //navigating between patterns on pages
                if (v == nextFrame) {
                    // (totalFrames - 1) / pageSize is the last page index (30 frames: 29 / 12 = 2).
                    // So this is Next on the last page: it moves to the next category instead,
                    // wrapping to category 1 when no further category exists.
                    if (pageIndex == ((totalFrames - 1) / pageSize)) {
                        // Marks the dot after the current one. In every category branch below,
                        // resetDots then selects dot 1 again, so this mark stays only when the
                        // final fallback branch runs.
                        highlightDot(pageIndex + 1);
                        // Clears any grey tint that the fallback branches of this listener may
                        // have put on the Next arrow.
                        resetNextTint();
                        // Each branch opens the following category when categoryNames has an entry
                        // for it and otherwise wraps to category 1. Example: with three
                        // categories, Next on the last page of category 3 tests 3 > 3, which
                        // fails, so category 1 opens.
                        if (category1Active) {
                            Log.e(logTag, "places_emojis_loaded:");
                            if (categoryNames.size() > 1) {
                                selectCategory2(-2);
                                resetDots();
                                setDotsVisible(category2Pages + 1);
                            } else {
                                selectCategory1(-2);
                                resetDots();
                                setDotsVisible(category1Pages + 1);
                            }

                        } else if (category2Active) {
                            Log.e(logTag, "smiley_emojis_loaded:");
                            if (categoryNames.size() > 2) {
                                selectCategory3(-2);
                                resetDots();
                                setDotsVisible(category3Pages + 1);
                            } else {
                                selectCategory1(-2);
                                resetDots();
                                setDotsVisible(category1Pages + 1);
                            }

                        } else if (category3Active) {
                            Log.e(logTag, "objects_emojis_loaded:");
                            if (categoryNames.size() > 3) {
                                selectCategory4(-2);
                                resetDots();
                                setDotsVisible(category4Pages + 1);
                            } else {
                                selectCategory1(-2);
                                resetDots();
                                setDotsVisible(category1Pages + 1);
                            }

                        } else if (category4Active) {
                            Log.e(logTag, "symbols_emojis_loaded:");
                            if (categoryNames.size() > 4) {
                                selectCategory5(-2);
                                resetDots();
                                setDotsVisible(category5Pages + 1);
                            } else {
                                selectCategory1(-2);
                                resetDots();
                                setDotsVisible(category1Pages + 1);
                            }

                        } else if (category5Active) {
                            Log.e(logTag, "nature_emojis_loaded:");
                            if (categoryNames.size() > 5) {
                                selectCategory6(-2);
                                resetDots();
                                setDotsVisible(category6Pages + 1);
                            } else {
                                selectCategory1(-2);
                                resetDots();
                                setDotsVisible(category1Pages + 1);
                            }

                        } else if (category6Active) {
                            Log.e(logTag, "nature_emojis_loaded:");
                            if (categoryNames.size() > 6) {
                                selectCategory7(-2);
                                resetDots();
                                setDotsVisible(category7Pages + 1);
                            } else {
                                selectCategory1(-2);
                                resetDots();
                                setDotsVisible(category1Pages + 1);
                            }

                        } else if (category7Active) {
                            Log.e(logTag, "nature_emojis_loaded:");
                            if (categoryNames.size() > 7) {
                                selectCategory8(-2);
                                resetDots();
                                setDotsVisible(category8Pages + 1);
                            } else {
                                selectCategory1(-2);
                                resetDots();
                                setDotsVisible(category1Pages + 1);
                            }

                        } else if (category8Active) {
                            Log.e(logTag, "nature_emojis_loaded:");
                            if (categoryNames.size() > 8) {
                                selectCategory9(-2);
                                resetDots();
                                setDotsVisible(category9Pages + 1);
                            } else {
                                selectCategory1(-2);
                                resetDots();
                                setDotsVisible(category1Pages + 1);
                            }

                        } else if (category9Active) {
                            Log.e(logTag, "nature_emojis_loaded:");
                            if (categoryNames.size() > 9) {
                                selectCategory10(-2);
                                resetDots();
                                setDotsVisible(category10Pages + 1);
                            } else {
                                selectCategory1(-2);
                                resetDots();
                                setDotsVisible(category1Pages + 1);
                            }

                        } else if (category10Active) {
                            Log.e(logTag, "nature_emojis_loaded:");
                            // Folders beyond the tenth have no category of their own here, so both
                            // outcomes of this test open category 1.
                            if (categoryNames.size() > 10) {
                                selectCategory1(-2);
                                resetDots();
                                setDotsVisible(category1Pages + 1);
                            } else {
                                selectCategory1(-2);
                                resetDots();
                                setDotsVisible(category1Pages + 1);
                            }

                        } else {


                            // Reached only when no category flag is set. The Next arrow is dimmed
                            // with a grey MULTIPLY tint and no page or category changes.
                            nextIcon.setColorFilter(Color.parseColor("#4D4D4D"), PorterDuff.Mode.MULTIPLY);
                        }
                        // The host (VedioEdit or FrameActivity) is told after every page or
                        // category change.
                        LocalBaseActivity host = ((LocalBaseActivity) getActivity());
                        host.loadInterstitialAd();
                        host.rotateAd();
                    } else {
                        // Not on the last page yet. The dot moves one step right, and
                        // loadCategoryPage(1) increments pageIndex and binds the next twelve paths
                        // from the list that is already loaded, without scanning or filtering
                        // again. Example: 30 frames on page 0 move to page 1, whose slots show
                        // entries 12 to 23.
                        highlightDot(pageIndex + 1);
                        resetPreviousTint();
                        resetNextTint();
                        loadCategoryPage(1);
                        // getActivity() has to be a LocalBaseActivity; for any other host this
                        // cast throws ClassCastException, and nothing in this listener catches it.
                        LocalBaseActivity host = ((LocalBaseActivity) getActivity());
                        host.loadInterstitialAd();
                        host.rotateAd();

                    }

                } else if (v == previousFrame) {

                    // Previous on the first page steps back one category and opens it on its last
                    // page. Page value -3 makes bindPageThumbnails set pageIndex to (totalFrames -
                    // 1) / pageSize.
                    if (pageIndex == 0) {
                        if (category1Active) {
                            Log.e(logTag, "smiley_emojis_loaded:");
                            // From category 1 the search wraps to the highest category that exists
                            // among the first ten. Example: with four categories, the tests 4 > 9
                            // through 4 > 4 fail and 4 > 3 holds, so category 4 opens on its last
                            // page.
                            if (categoryNames.size() > 9) {
                                selectCategory10(-3);
                                resetDots();
                                setDotsVisible(category10Pages + 1);
                                // highlightDot runs after selectCategory10, so category10Pages
                                // already holds the value computed by this load. It is the
                                // zero-based index of the last page, which is the page pageIndex
                                // now points at.
                                highlightDot(category10Pages);
                            } else if (categoryNames.size() > 8) {
                                selectCategory9(-3);
                                resetDots();
                                setDotsVisible(category9Pages + 1);
                                highlightDot(category9Pages);
                            } else if (categoryNames.size() > 7) {
                                selectCategory8(-3);
                                resetDots();
                                setDotsVisible(category8Pages + 1);
                                highlightDot(category8Pages);
                            } else if (categoryNames.size() > 6) {
                                selectCategory7(-3);
                                resetDots();
                                setDotsVisible(category7Pages + 1);
                                highlightDot(category7Pages);
                            } else if (categoryNames.size() > 5) {
                                selectCategory6(-3);
                                resetDots();
                                setDotsVisible(category6Pages + 1);
                                highlightDot(category6Pages);
                            } else if (categoryNames.size() > 4) {
                                selectCategory5(-3);
                                resetDots();
                                setDotsVisible(category5Pages + 1);
                                highlightDot(category5Pages);
                            } else if (categoryNames.size() > 3) {
                                selectCategory4(-3);
                                resetDots();
                                setDotsVisible(category4Pages + 1);
                                highlightDot(category4Pages);
                            } else if (categoryNames.size() > 2) {
                                selectCategory3(-3);
                                resetDots();
                                setDotsVisible(category3Pages + 1);
                                highlightDot(category3Pages);
                            } else if (categoryNames.size() > 1) {
                                selectCategory2(-3);
                                resetDots();
                                setDotsVisible(category2Pages + 1);
                                highlightDot(category2Pages);
                            } else {
                                selectCategory1(-3);
                                resetDots();
                                setDotsVisible(category1Pages + 1);
                                highlightDot(category1Pages);
                            }

                        } else if (category2Active) {
                            Log.e(logTag, "objects_emojis_loaded:");

                            // Each of categories 2 to 10 steps back to the category numbered one
                            // lower, opened on its last page with its last dot marked.
                            selectCategory1(-3);
                            resetDots();
                            setDotsVisible(category1Pages + 1);
                            highlightDot(category1Pages);
                        } else if (category3Active) {
                            Log.e(logTag, "places_emojis_loaded:");


                            selectCategory2(-3);
                            resetDots();
                            setDotsVisible(category2Pages + 1);
                            highlightDot(category2Pages);
                        } else if (category4Active) {
                            Log.e(logTag, "symbols_emojis_loaded:");


                            selectCategory3(-3);
                            resetDots();
                            setDotsVisible(category3Pages + 1);
                            highlightDot(category3Pages);
                        } else if (category5Active) {
                            Log.e(logTag, "nature_emojis_loaded:");


                            selectCategory4(-3);
                            resetDots();
                            setDotsVisible(category4Pages + 1);
                            highlightDot(category4Pages);
                        } else if (category6Active) {
                            Log.e(logTag, "objects_emojis_loaded:");


                            selectCategory5(-3);
                            resetDots();
                            setDotsVisible(category5Pages + 1);
                            highlightDot(category5Pages);
                        } else if (category7Active) {
                            Log.e(logTag, "places_emojis_loaded:");


                            selectCategory6(-3);
                            resetDots();
                            setDotsVisible(category6Pages + 1);
                            highlightDot(category6Pages);
                        } else if (category8Active) {
                            Log.e(logTag, "symbols_emojis_loaded:");


                            selectCategory7(-3);
                            resetDots();
                            setDotsVisible(category7Pages + 1);
                            highlightDot(category7Pages);
                        } else if (category9Active) {
                            Log.e(logTag, "nature_emojis_loaded:");


                            selectCategory8(-3);
                            resetDots();
                            setDotsVisible(category8Pages + 1);
                            highlightDot(category8Pages);
                        } else if (category10Active) {
                            Log.e(logTag, "nature_emojis_loaded:");


                            selectCategory9(-3);
                            resetDots();
                            setDotsVisible(category9Pages + 1);
                            highlightDot(category9Pages);
                        } else {


                            // Reached only when no category flag is set. The Previous arrow is
                            // dimmed with a grey MULTIPLY tint and nothing loads.
                            previousIcon.setColorFilter(Color.parseColor("#4D4D4D"), PorterDuff.Mode.MULTIPLY);
                        }
                        LocalBaseActivity host = ((LocalBaseActivity) getActivity());
                        host.loadInterstitialAd();
                        host.rotateAd();
                    } else {
                        // Within a category, the dot one step left is marked and
                        // loadCategoryPage(-1) decrements pageIndex and rebinds from the list that
                        // is already loaded. Example: page 2 of 30 frames goes back to page 1,
                        // entries 12 to 23.
                        highlightDot(pageIndex - 1);
                        resetNextTint();
                        resetPreviousTint();
                        loadCategoryPage(-1);
                        LocalBaseActivity host = ((LocalBaseActivity) getActivity());
                        host.loadInterstitialAd();
                        host.rotateAd();
                    }

                }

            } else {
                Log.e(logTag, "total page is " + totalFrames);
                // Nothing is loaded for the active category. Page value 0 sets pageIndex back to 0
                // and loadCategoryPage tries to load the category again.
                loadCategoryPage(0);
            }
        }
    };
    /**
     * Slots per page, matching the twelve slot views. Every page calculation multiplies or divides
     * by it, so changing it also needs a matching number of slot views and bind blocks.
     */
    private int pageSize = 12;
    /**
     * Zero-based page within the active category. showCategory sets it to 0, loadCategoryPage
     * moves it with page values 1 and -1 or resets it with 0, and bindPageThumbnails jumps it to
     * the last page for -3.
     */
    int pageIndex = 0;
    /**
     * Frame count of the active category once it is loaded. 0 means nothing is loaded, which
     * loadCategoryPage and the arrow listener treat as not loaded yet.
     */
    private int totalFrames = 0;
    /**
     * Frame URIs of the active category, in frameFileUris order. showCategory clears it,
     * loadCategoryPage refills it, bindPageThumbnails and the thumbnail listener read it, and
     * applySelectedFrame hands it to the host.
     */
    ArrayList<String> loadedFramePaths = new ArrayList<String>();



    /**
     * Name of the active category folder. loadCategoryPage sets it from categoryNames just before
     * filtering, so the initial value is replaced on the first load that finds a category.
     */
    private String currentCategory = "flower";
    /**
     * One flag per category. selectCategory1 to selectCategory10 and onCreateView set exactly one
     * of them to true, and every branch that depends on the active category tests them in order
     * from 1 to 10.
     */
    boolean category1Active    = false;
    boolean category2Active = false;
    boolean category3Active = false;
    boolean category4Active = false;
    boolean category5Active = false;
    boolean category6Active = false;
    boolean category7Active = false;
    boolean category8Active = false;
    boolean category9Active = false;
    boolean category10Active = false;
    /**
     * filterContaining results for each category: arrays as long as frameFileUris, with the
     * matches first and nulls after them. loadCategoryPage writes them, and so does the background
     * task.
     */
    private String[] categoryPaths1 = {};
    private String[] categoryPaths2 = {};
    private String[] categoryPaths3 = {};
    private String[] categoryPaths4 = {};
    private String[] categoryPaths5 = {};
    private String[] categoryPaths6 = {};
    private String[] categoryPaths7 = {};
    private String[] categoryPaths8 = {};
    private String[] categoryPaths9 = {};
    private String[] categoryPaths10 = {};
    /**
     * Drawable ids for the page dots; highlightDot and resetDots give each dot one of the two.
     */
    int selectedDotRes = R.drawable.selected_dots;
    int unselectedDotRes = R.drawable.unselected_dots;
    /**
     * Category folder names added by listFrameUris and sorted case-insensitively in onCreateView.
     * Index n means category n + 1 in the labels, in loadCategoryPage and in the paging checks.
     */
    ArrayList<String> categoryNames = new ArrayList<String>();
    /**
     * URIs of the .data files that are not thumbnails, filled by listFrameUris. The same list
     * object is returned and stored as frameFileUris, so the two fields refer to one list.
     */
    ArrayList<String> frameUris = new ArrayList<String>();
    /**
     * URIs of the thumb.data files, kept sorted. Entry n becomes the strip icon of category n + 1,
     * and loadCategoryPage loads category n + 1 only when this list has more than n entries.
     */
    ArrayList<String> thumbUris = new ArrayList<String>();

    /**
     * Converts the float to its exact BigDecimal value, rounds that to two decimals with HALF_EVEN
     * and converts back to float. Example: 3.14159f gives 3.14; RemoteSizeTask uses it to turn
     * 3670016 bytes into 3.5 MB.
     */
    public static float roundToTwoDecimals(float value) {
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_EVEN).floatValue();
    }

    /**
     * Starts the frame download when online; FramesDownloadCallback dismisses this dialog when it
     * completes. Offline it only shows a connection alert.
     */
    void downloadFrames() {
        // downloadFrames can be reached from the offline prompt, so the network is checked again
        // here, at the moment of the tap.
        if (AppUtils.isNetworkAvailable(getActivity())) {
            // hostActivity, the context captured in onCreateView, goes to the task;
            // FramesDownloadCallback is given this fragment so it can act on it when the download
            // ends.
            new FramesDownloadTask(hostActivity, new FramesDownloadCallback(this)).execute();
        } else {
            alertHelper.showAlertDialog(getActivity(), getString(R.string.connection_title),
                    getString(R.string.connection_not_available));
        }
    }

    // hands the loaded frame list and the selected frame to the editor and closes the dialog
    void applySelectedFrame() {
        // A VedioEdit host receives the selection directly; any other host (FrameActivity, started
        // for request 222) returns it as its result. The dialog is dismissed either way.
        if (hostActivity instanceof VedioEdit) {
            VedioEdit vedioEdit = (VedioEdit) hostActivity;
            // The editor receives this fragment's own list object, not a copy. selectedFramePos,
            // set below, is an index into that same list.
            vedioEdit.frameFiles = loadedFramePaths;
            // A frame_bitmap value of "1" asks for the frame view to be sized once from
            // previewImage. The measured size is saved in prefs and the flag is set back to "0",
            // so later selections skip this block.
            if (AppUtils.getStringPref(vedioEdit, "frame_bitmap", "0").equals("1")) {
                // previewImage is drawn into a bitmap and passed through VedioEdit.trimBitmap; the
                // trimmed bitmap's height and width become the frame view's size and are stored in
                // the frame_bitmap_h and frame_bitmap_w preferences.
                Bitmap bitmap = VedioEdit.trimBitmap(AppUtils.getBitmapFromView(vedioEdit.previewImage));
                vedioEdit.bitmapHeight = bitmap.getHeight();
                vedioEdit.bitmapWidth = bitmap.getWidth();
                AppUtils.putIntPref(vedioEdit, "frame_bitmap_h", vedioEdit.bitmapHeight);
                AppUtils.putIntPref(vedioEdit, "frame_bitmap_w", vedioEdit.bitmapWidth);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(vedioEdit.bitmapWidth,
                        vedioEdit.bitmapHeight);
                params.gravity = Gravity.CENTER;
                // The frame view is centred in its parent at exactly the measured size.
                vedioEdit.frameLayout.setLayoutParams(params);
                AppUtils.putStringPref(vedioEdit, "frame_bitmap", "0");
            }
            vedioEdit.refreshFrameList();
            vedioEdit.selectedFramePos = selectedFrame;
        } else {
            // Read by VedioEdit.onActivityResult (request 222); dismissing the dialog below closes
            // the host.
            Intent result = new Intent();
            // frame_array and frame_position are the extra keys the result carries; the position
            // is an index into frame_array.
            result.putStringArrayListExtra("frame_array", loadedFramePaths);
            result.putExtra("frame_position", selectedFrame);
            getActivity().setResult(Activity.RESULT_OK, result);
        }
        // getDialog() is null when the fragment has no dialog, so the null and isShowing checks
        // keep dismiss() from running on a dialog that is missing or already hidden.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStyle must be called before the dialog is created in onCreateDialog, which runs after
        // onCreate; dialog_theme then styles the dialog's window.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_theme);

    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        //add fullscreen style now
        if (dialog != null) {
            // DialogFragment.onStart shows the dialog, so once super.onStart has returned the
            // window exists and this full-screen size is applied to it.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        }

    }

    /**
     * Finds and wires every view, scans the frames folder, fills the category strip, opens
     * category 1, decides whether Download More is shown and starts the ads. The order of steps
     * matters: categoryNames has to be complete and sorted before the label loop runs and before
     * showCategory takes category 1's name.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //inflate fragment layout

        rootView = inflater.inflate(R.layout.fragment_frames_dialog, container, false);

        // onCreateView needs the fragment to be running as a dialog; otherwise getDialog() returns
        // null and this line throws.
        getDialog().setTitle("Simple Dialog");

        hostActivity = getActivity();
        try {
            // A failure here is only printed, which leaves imageLoader null for the steps below.
            imageLoader = ImageLoader.getInstance();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Emptied so that the ten add() calls below place the category icons at indices 0 to 9.
        categoryIcons.clear();
        AppUtils.putStringPref(getActivity(), "help_video_edit", "0");

        categoryScroll = rootView.findViewById(R.id.horizontal);
        //============== START Download More ==================================
        downloadMoreFrame = rootView.findViewById(R.id.frm_download_more);
        //download more frames
        downloadMoreFrame.setOnClickListener(categoryClickListener);
        downloadMoreIcon = rootView.findViewById(R.id.img_download_more);
        downloadMoreIndicator = rootView.findViewById(R.id.indicator_download_more);
        //============== END Download More ==================================
        //============== START Category 1 ==================================
        categoryIcon1 = rootView.findViewById(R.id.img_category_1);
        // Each category block adds its icon, label and item to the lists in category order; the
        // label, visibility and icon loops further down use these list positions.
        categoryIcons.add(categoryIcon1);
        categoryLabel1 = rootView.findViewById(R.id.txt_category_1);
        categoryLabels.add(categoryLabel1);
        indicator1 = rootView.findViewById(R.id.indicator_category_1);
        categoryFrame1 = rootView.findViewById(R.id.frm_category_1);
        categoryFrames.add(categoryFrame1);
        categoryFrame1.setOnClickListener(categoryClickListener);

        //============== END Category 1 ==================================
        //============== START Category 2 ==================================
        categoryIcon2 = rootView.findViewById(R.id.img_category_2);
        categoryIcons.add(categoryIcon2);
        categoryLabel2 = rootView.findViewById(R.id.txt_category_2);
        categoryLabels.add(categoryLabel2);
        indicator2 = rootView.findViewById(R.id.indicator_category_2);
        categoryFrame2 = rootView.findViewById(R.id.frm_category_2);
        categoryFrames.add(categoryFrame2);
        categoryFrame2.setOnClickListener(categoryClickListener);

        //============== END Category 2 ==================================
        //============== START Category 3 ==================================
        categoryIcon3 = rootView.findViewById(R.id.img_category_3);
        categoryIcons.add(categoryIcon3);
        categoryLabel3 = rootView.findViewById(R.id.txt_category_3);
        categoryLabels.add(categoryLabel3);
        indicator3 = rootView.findViewById(R.id.indicator_category_3);
        categoryFrame3 = rootView.findViewById(R.id.frm_category_3);
        categoryFrames.add(categoryFrame3);
        categoryFrame3.setOnClickListener(categoryClickListener);
        //============== END Category 3 ==================================
        //============== START Category 4 ==================================
        categoryIcon4 = rootView.findViewById(R.id.img_category_4);
        categoryIcons.add(categoryIcon4);
        categoryLabel4 = rootView.findViewById(R.id.txt_category_4);
        categoryLabels.add(categoryLabel4);
        indicator4 = rootView.findViewById(R.id.indicator_category_4);
        categoryFrame4 = rootView.findViewById(R.id.frm_category_4);
        categoryFrames.add(categoryFrame4);
        categoryFrame4.setOnClickListener(categoryClickListener);
        //============== END Category 4 ==================================
        //============== START Category 5 ==================================
        categoryIcon5 = rootView.findViewById(R.id.img_category_5);
        categoryIcons.add(categoryIcon5);
        categoryLabel5 = rootView.findViewById(R.id.txt_category_5);
        categoryLabels.add(categoryLabel5);
        indicator5 = rootView.findViewById(R.id.indicator_category_5);
        categoryFrame5 = rootView.findViewById(R.id.frm_category_5);
        categoryFrames.add(categoryFrame5);
        categoryFrame5.setOnClickListener(categoryClickListener);
        //============== END Category 5 ==================================
        //============== START Category 6 ==================================
        categoryIcon6 = rootView.findViewById(R.id.img_category_6);
        categoryIcons.add(categoryIcon6);
        categoryLabel6 = rootView.findViewById(R.id.txt_category_6);
        categoryLabels.add(categoryLabel6);
        indicator6 = rootView.findViewById(R.id.indicator_category_6);
        categoryFrame6 = rootView.findViewById(R.id.frm_category_6);
        categoryFrames.add(categoryFrame6);
        categoryFrame6.setOnClickListener(categoryClickListener);
        //============== END Category 6 ==================================
        //============== START Category 7 ==================================
        categoryIcon7 = rootView.findViewById(R.id.img_category_7);
        categoryIcons.add(categoryIcon7);
        categoryLabel7 = rootView.findViewById(R.id.txt_category_7);
        categoryLabels.add(categoryLabel7);
        indicator7 = rootView.findViewById(R.id.indicator_category_7);
        categoryFrame7 = rootView.findViewById(R.id.frm_category_7);
        categoryFrames.add(categoryFrame7);
        categoryFrame7.setOnClickListener(categoryClickListener);
        //============== END Category 7 ==================================
        //============== START Category 8 ==================================
        categoryIcon8 = rootView.findViewById(R.id.img_category_8);
        categoryIcons.add(categoryIcon8);
        categoryLabel8 = rootView.findViewById(R.id.txt_category_8);
        categoryLabels.add(categoryLabel8);
        indicator8 = rootView.findViewById(R.id.indicator_category_8);
        categoryFrame8 = rootView.findViewById(R.id.frm_category_8);
        categoryFrames.add(categoryFrame8);
        categoryFrame8.setOnClickListener(categoryClickListener);
        //============== END Category 8 ==================================
        //============== START Category 9 ==================================
        categoryIcon9 = rootView.findViewById(R.id.img_category_9);
        categoryIcons.add(categoryIcon9);

        categoryLabel9 = rootView.findViewById(R.id.txt_category_9);
        categoryLabels.add(categoryLabel9);
        indicator9 = rootView.findViewById(R.id.indicator_category_9);
        categoryFrame9 = rootView.findViewById(R.id.frm_category_9);
        categoryFrames.add(categoryFrame9);
        categoryFrame9.setOnClickListener(categoryClickListener);
        //============== END Category 9 ==================================
        //============== START Category 10 ==================================
        categoryIcon10 = rootView.findViewById(R.id.img_category_10);
        categoryIcons.add(categoryIcon10);

        categoryLabel10 = rootView.findViewById(R.id.txt_category_10);
        categoryLabels.add(categoryLabel10);
        indicator10 = rootView.findViewById(R.id.indicator_category_10);
        categoryFrame10 = rootView.findViewById(R.id.frm_category_10);
        categoryFrames.add(categoryFrame10);
        categoryFrame10.setOnClickListener(categoryClickListener);
        //============== END Category 10 ==================================

        nextIcon = rootView.findViewById(R.id.img_next);
        nextFrame = rootView.findViewById(R.id.frm_next);
        // Next and Previous share pageNavListener, which compares the clicked view with nextFrame
        // and previousFrame.
        nextFrame.setOnClickListener(pageNavListener);
        previousIcon = rootView.findViewById(R.id.img_previous);
        previousFrame = rootView.findViewById(R.id.frm_previous);
        previousFrame.setOnClickListener(pageNavListener);
        //============== START FRAMESlOT-01 ==================================
        frameSlot01 = rootView.findViewById(R.id.frmImage01);
        //============== END FRAMESlOT-01 ==================================
        //============== START FRAMESlOT-02 ==================================
        frameSlot02 = rootView.findViewById(R.id.frmImage02);
        //============== END FRAMESlOT-02 ==================================
        //============== START FRAMESlOT-03 ==================================
        frameSlot03 = rootView.findViewById(R.id.frmImage03);
        //============== END FRAMESlOT-03 ==================================
        //============== START FRAMESlOT-04 ==================================
        frameSlot04 = rootView.findViewById(R.id.frmImage04);
        //============== END FRAMESlOT-04 ==================================
        //============== START FRAMESlOT-05 ==================================
        frameSlot05 = rootView.findViewById(R.id.frmImage05);
        //============== END FRAMESlOT-05 ==================================
        //============== START FRAMESlOT-06 ==================================
        frameSlot06 = rootView.findViewById(R.id.frmImage06);
        //============== END FRAMESlOT-06 ==================================
        //============== START FRAMESlOT-07 ==================================
        frameSlot07 = rootView.findViewById(R.id.frmImage07);
        //============== END FRAMESlOT-07 ==================================
        //============== START FRAMESlOT-08 ==================================
        frameSlot08 = rootView.findViewById(R.id.frmImage08);
        //============== END FRAMESlOT-08 ==================================
        //============== START FRAMESlOT-09 ==================================
        frameSlot09 = rootView.findViewById(R.id.frmImage09);
        //============== END FRAMESlOT-09 ==================================
        //============== START FRAMESlOT-10 ==================================
        frameSlot10 = rootView.findViewById(R.id.frmImage10);
        //============== END FRAMESlOT-10 ==================================
        //============== START FRAMESlOT-11 ==================================
        frameSlot11 = rootView.findViewById(R.id.frmImage11);
        //============== END FRAMESlOT-11 ==================================
        //============== START FRAMESlOT-12 ==================================
        frameSlot12 = rootView.findViewById(R.id.frmImage12);
        //============== END FRAMESlOT-12 ==================================
        //============== START IMAGESlOT-01 ==================================
        thumbnail01 = rootView.findViewById(R.id.image01);
        //select frame on click
        thumbnail01.setOnClickListener(thumbnailClickListener);
        //============== END IMAGESlOT-01 ==================================

        //============== START IMAGESlOT-02 ==================================
        thumbnail02 = rootView.findViewById(R.id.image02);
        //select frame on click
        thumbnail02.setOnClickListener(thumbnailClickListener);
        //============== END IMAGESlOT-02 ==================================
        //============== START IMAGESlOT-03 ==================================
        thumbnail03 = rootView.findViewById(R.id.image03);
        //select frame on click
        thumbnail03.setOnClickListener(thumbnailClickListener);
        //============== END IMAGESlOT-03 ==================================
        //============== START IMAGESlOT-04 ==================================
        thumbnail04 = rootView.findViewById(R.id.image04);
        //select frame on click
        thumbnail04.setOnClickListener(thumbnailClickListener);
        //============== END IMAGESlOT-04 ==================================
        //============== START IMAGESlOT-05 ==================================
        thumbnail05 = rootView.findViewById(R.id.image05);
        //select frame on click
        thumbnail05.setOnClickListener(thumbnailClickListener);
        //============== END IMAGESlOT-05 ==================================
        //============== START IMAGESlOT-06 ==================================
        thumbnail06 = rootView.findViewById(R.id.image06);
        //select frame on click
        thumbnail06.setOnClickListener(thumbnailClickListener);
        //============== END IMAGESlOT-06 ==================================
        //============== START IMAGESlOT-07 ==================================
        thumbnail07 = rootView.findViewById(R.id.image07);
        //select frame on click
        thumbnail07.setOnClickListener(thumbnailClickListener);
        //============== END IMAGESlOT-07 ==================================
        //============== START IMAGESlOT-08 ==================================
        thumbnail08 = rootView.findViewById(R.id.image08);
        //select frame on click
        thumbnail08.setOnClickListener(thumbnailClickListener);
        //============== END IMAGESlOT-08 ==================================
        //============== START IMAGESlOT-09 ==================================
        thumbnail09 = rootView.findViewById(R.id.image09);
        //select frame on click
        thumbnail09.setOnClickListener(thumbnailClickListener);
        //============== END IMAGESlOT-09 ==================================
        //============== START IMAGESlOT-10 ==================================
        thumbnail10 = rootView.findViewById(R.id.image10);
        //select frame on click
        thumbnail10.setOnClickListener(thumbnailClickListener);
        //============== END IMAGESlOT-10 ==================================
        //============== START IMAGESlOT-11 ==================================
        thumbnail11 = rootView.findViewById(R.id.image11);
        //select frame on click
        thumbnail11.setOnClickListener(thumbnailClickListener);

        //============== END IMAGESlOT-11 ==================================
        //============== START IMAGESlOT-12 ==================================
        thumbnail12 = rootView.findViewById(R.id.image12);
        //select frame on click
        thumbnail12.setOnClickListener(thumbnailClickListener);
        //============== END IMAGESlOT-12 ==================================

        //============== START LOADING-00 ==================================
        pageLoadingBar = rootView.findViewById(R.id.progressBar00);
        // All thirteen spinners start hidden; a slot's spinner becomes visible only through
        // setLoadingN(true), when that slot's image starts loading.
        pageLoadingBar.setVisibility(View.GONE);
//============== END LOADING-00 ==================================
//============== START LOADING-01 ==================================
        loadingBar01 = rootView.findViewById(R.id.progressBar01);
        loadingBar01.setVisibility(View.GONE);
        //============== END LOADING-01 ==================================

        //============== START LOADING-02 ==================================
        loadingBar02 = rootView.findViewById(R.id.progressBar02);
        loadingBar02.setVisibility(View.GONE);
        //============== END LOADING-02 ==================================

        //============== START LOADING-03 ==================================
        loadingBar03 = rootView.findViewById(R.id.progressBar03);
        loadingBar03.setVisibility(View.GONE);
        //============== END LOADING-03 ==================================

        //============== START LOADING-04 ==================================
        loadingBar04 = rootView.findViewById(R.id.progressBar04);
        loadingBar04.setVisibility(View.GONE);
        //============== END LOADING-04 ==================================

        //============== START LOADING-05 ==================================
        loadingBar05 = rootView.findViewById(R.id.progressBar05);
        loadingBar05.setVisibility(View.GONE);
        //============== END LOADING-05 ==================================

        //============== START LOADING-06 ==================================
        loadingBar06 = rootView.findViewById(R.id.progressBar06);
        loadingBar06.setVisibility(View.GONE);
        //============== END LOADING-06 ==================================

        //============== START LOADING-07 ==================================
        loadingBar07 = rootView.findViewById(R.id.progressBar07);
        loadingBar07.setVisibility(View.GONE);
        //============== END LOADING-07 ==================================

        //============== START LOADING-08 ==================================
        loadingBar08 = rootView.findViewById(R.id.progressBar08);
        loadingBar08.setVisibility(View.GONE);
        //============== END LOADING-08 ==================================

        //============== START LOADING-09 ==================================
        loadingBar09 = rootView.findViewById(R.id.progressBar09);
        loadingBar09.setVisibility(View.GONE);
        //============== END LOADING-09 ==================================

        //============== START LOADING-10 ==================================
        loadingBar10 = rootView.findViewById(R.id.progressBar10);
        loadingBar10.setVisibility(View.GONE);
        //============== END LOADING-10 ==================================

        //============== START LOADING-11 ==================================
        loadingBar11 = rootView.findViewById(R.id.progressBar11);
        loadingBar11.setVisibility(View.GONE);
        //============== END LOADING-11 ==================================

        //============== START LOADING-12 ==================================
        loadingBar12 = rootView.findViewById(R.id.progressBar12);
        loadingBar12.setVisibility(View.GONE);
        //============== END LOADING-12 ==================================
        //============== START PAGE DOTS ==================================
        pageDot1 = rootView.findViewById(R.id.dot1);
        // dot1 to dot10 give ten page dots, so highlightDot and setDotsVisible can show at most
        // ten pages.
        pageDot2 = rootView.findViewById(R.id.dot2);
        pageDot3 = rootView.findViewById(R.id.dot3);
        pageDot4 = rootView.findViewById(R.id.dot4);
        pageDot5 = rootView.findViewById(R.id.dot5);
        pageDot6 = rootView.findViewById(R.id.dot6);
        pageDot7 = rootView.findViewById(R.id.dot7);
        pageDot8 = rootView.findViewById(R.id.dot8);
        pageDot9 = rootView.findViewById(R.id.dot9);
        pageDot10 = rootView.findViewById(R.id.dot10);

//============== END PAGE DOTS ==================================
        //============== START LOAD FRAMES ==================================
        //locate folder
        framesPath = AppConstants.basePath + "frames/";
        // Each sub-folder of this directory becomes a category. Each .data file becomes a frame,
        // or a category icon when its name ends in thumb.data.
        framesDirectory = new File(framesPath);
        //get uris from files in folder
        frameFileUris = listFrameUris(framesDirectory);
        try {
            // The arrows are tinted before parseColor runs. parseColor throws
            // IllegalArgumentException for a malformed theme string, and the catch then leaves the
            // spinners untinted while the arrows keep their white tint.
            nextIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
            previousIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);

            // APP_COLOR_THEME holds a colour string, by default "#50B6FF"; MULTIPLY mode tints
            // each spinner's indeterminate drawable with it.
            String themeColor = AppUtils.getStringPref(getActivity(), "APP_COLOR_THEME", "#50B6FF");
            int spinnerColor = Color.parseColor(themeColor);

            pageLoadingBar.getIndeterminateDrawable().setColorFilter(
                    spinnerColor, android.graphics.PorterDuff.Mode.MULTIPLY);
            loadingBar01.getIndeterminateDrawable().setColorFilter(
                    spinnerColor, android.graphics.PorterDuff.Mode.MULTIPLY);
            loadingBar02.getIndeterminateDrawable().setColorFilter(
                    spinnerColor, android.graphics.PorterDuff.Mode.MULTIPLY);
            loadingBar03.getIndeterminateDrawable().setColorFilter(
                    spinnerColor, android.graphics.PorterDuff.Mode.MULTIPLY);
            loadingBar04.getIndeterminateDrawable().setColorFilter(
                    spinnerColor, android.graphics.PorterDuff.Mode.MULTIPLY);
            loadingBar05.getIndeterminateDrawable().setColorFilter(
                    spinnerColor, android.graphics.PorterDuff.Mode.MULTIPLY);
            loadingBar06.getIndeterminateDrawable().setColorFilter(
                    spinnerColor, android.graphics.PorterDuff.Mode.MULTIPLY);
            loadingBar07.getIndeterminateDrawable().setColorFilter(
                    spinnerColor, android.graphics.PorterDuff.Mode.MULTIPLY);
            loadingBar08.getIndeterminateDrawable().setColorFilter(
                    spinnerColor, android.graphics.PorterDuff.Mode.MULTIPLY);
            loadingBar09.getIndeterminateDrawable().setColorFilter(
                    spinnerColor, android.graphics.PorterDuff.Mode.MULTIPLY);
            loadingBar10.getIndeterminateDrawable().setColorFilter(
                    spinnerColor, android.graphics.PorterDuff.Mode.MULTIPLY);
            loadingBar11.getIndeterminateDrawable().setColorFilter(
                    spinnerColor, android.graphics.PorterDuff.Mode.MULTIPLY);
            loadingBar12.getIndeterminateDrawable().setColorFilter(
                    spinnerColor, android.graphics.PorterDuff.Mode.MULTIPLY);


        } catch (Exception e) {
            e.printStackTrace();
        }
//============== END LOAD FRAMES ==================================
//============== START SORT CATEGORIES ==================================
        if (categoryNames != null) {
            // Sorted once, after listFrameUris has added every folder, so category order is by
            // name ignoring case and not the order of the directory listing.
            Collections.sort(categoryNames, new Comparator<String>() {
                @Override
                public int compare(String string1, String string2) {
                    return string1.compareToIgnoreCase(string2);
                }
            });
        }
//============== END SORT CATEGORIES ==================================
//============== START LOAD CATEGORIES ==================================
        for (int x = 0; x < 10; x++) {
            // At most ten categories get a strip item. Items past the last folder are set GONE,
            // and folders beyond the tenth have no item.
            if (categoryNames.size() > x) {

                // A label is the text after the first underscore with its first letter
                // upper-cased: a folder named "01_birds" shows "Birds". A name without an
                // underscore leaves the label with the text the layout gave it.
                if (categoryNames.get(x).contains("_")) {
                    String name = categoryNames.get(x);
                    String suffix = name.substring(name.indexOf("_") + 1);
                    String label = suffix.substring(0, 1).toUpperCase() + suffix.substring(1);
                    categoryLabels.get(x).setText(label);
                }
                categoryFrames.get(x).setVisibility(View.VISIBLE);
            } else {
                categoryFrames.get(x).setVisibility(View.GONE);
            }
        }
//============== END LOAD CATEGORIES ==================================
//============== START CATEGORY ICONS ==================================
        for (int x = 0; x < 10; x++) {
            //load the category thumbnail if available
            if (thumbUris.size() > x) {
                // Copied into a final local because the callback runs later and needs to know
                // which of the ten icons to fill. Only a completed load sets an image; a failed or
                // cancelled one leaves the icon as the layout set it.
                final int index = x;
                // Icon x is paired with thumbUris entry x, so the icon order follows the sorted
                // thumbnail paths.
                imageLoader.loadImageWithProgress(thumbUris.get(x), new ImageLoadListener() {
                    @Override
                    public void onLoadingStarted() {
                    }

                    @Override
                    public void onLoadingFailed() {
                    }

                    @Override
                    public void onLoadingComplete(Bitmap bitmap) {
                        categoryIcons.get(index).setImageBitmap(bitmap);
                    }

                    @Override
                    public void onLoadingCancelled() {
                    }
                });
            }
        }
//============== END CATEGORY ICONS ==================================
//============== START CATEGORY FRAMES ==================================
        category1Active  = true;
        category2Active  = false;
        category3Active  = false;
        category4Active  = false;
        category5Active  = false;
        category6Active  = false;
        category7Active  = false;
        category8Active  = false;
        category9Active  = false;
        category10Active  = false;
        showCategory(-2);
        // Dot 1 is selected for the first page; showCategory only sets the dot visibility.
        resetDots();
//============== END CATEGORY FRAMES ==================================
        framesPath = AppConstants.basePath + "frames/";

        // The folder is walked a second time, now collecting folders and .data files into
        // frameFiles in order to count them.
        final File file = new File(framesPath);
        // Cleared first because collectFrameFiles appends to the field and returns its total size.
        frameFiles.clear();
        //collect frame files in folder
        int frameCount = collectFrameFiles(file);
        Log.e(logTag, "--==framsSize==--" + frameCount);
        int savedFrameCount = AppUtils.getIntPref(getActivity(), "frames_shared_size", 0);

        Log.e(logTag, "--==framsSSSize==--" + savedFrameCount);

        // The local count, folders plus .data files, is compared with the frames_shared_size
        // preference. Equal counts hide Download More and, when online, start a silent
        // RemoteSizeTask; a smaller or larger count shows the item at once.
        if (frameCount == AppUtils.getIntPref(getActivity(), "frames_shared_size", 0)) {
            Log.e(logTag, "--==framsSizeINN==--" + frameCount);


            downloadMoreFrame.setVisibility(View.GONE);
            // 0 makes RemoteSizeTask only decide the item's visibility, without opening the
            // prompt.
            downloadRequested = 0;
            if (AppUtils.isNetworkAvailable(getActivity())) {
                // Its onPostExecute shows Download More again when the remote size differs from
                // the frame_imagesize preference, and keeps it hidden when they match or the size
                // cannot be read.
                new RemoteSizeTask().execute();
            }

        } else if (frameCount < AppUtils.getIntPref(getActivity(), "frames_shared_size", 0)) {
            Log.e(logTag, "--==framsSizeOUT=<<<=--" + frameCount);
            // Fewer local entries than recorded: the item is shown without any network request.
            downloadMoreFrame.setVisibility(View.VISIBLE);
        } else {
            Log.e(logTag, "--==framsSizeOUT==--" + frameCount);
            // More local entries than recorded: the item is shown in this case too.
            downloadMoreFrame.setVisibility(View.VISIBLE);
        }

//============== START LOAD AD ==================================
        //add banner ad
        LocalBaseActivity host = ((LocalBaseActivity) getActivity());
        Log.e(logTag, "adLayout");
        // The host's own banner and interstitial hooks run first; this fragment then adds and
        // loads its own banner in adLayout.
        host.startBannerAds();

        host.showInterstitialIfNeeded();
        // The ad unit id and ad size are set before loadAd is called, which the Mobile Ads SDK
        // requires for an AdView.
        bannerAd = new AdView(getActivity());
        bannerAd.setAdUnitId("YOUR_AD_UNIT_ID");
        bannerAd.setAdSize(AdSize.BANNER);

        LinearLayout adLayout = rootView.findViewById(R.id.adLayout);
        // The AdView is attached to the adLayout container of the inflated layout before its first
        // load.
        adLayout.addView(bannerAd);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
//============== END LOAD AD ==================================
        return rootView;
    }

    /**
     * Walks the tree depth-first. Every folder name, at any depth, goes to categoryNames;
     * thumb.data files go to thumbUris; other .data files go to frameUris; all other files are
     * skipped. The recursive results are ignored because all three lists are fields, and the value
     * returned is frameUris itself, including anything added by earlier calls.
     */
    private ArrayList<String> listFrameUris(File file) {


        // listFiles returns null when the path is not a readable directory, so a missing frames
        // folder gives no categories and an empty list.
        File[] fileList = file.listFiles();
        if (fileList != null && fileList.length > 0) {

            for (int i = 0; i < fileList.length; i++) {
                //each folder is a category
                if (fileList[i].isDirectory()) {
                    // Only the folder's name is kept, so nested folders add category names as
                    // well. filterContaining later finds a category's frames by looking for this
                    // name inside each path.
                    categoryNames.add(fileList[i].getName());
                    //recursive call to look for embedded collection folders if present
                    listFrameUris(fileList[i]);
                }
                //if this is a frame data file
                else if (fileList[i].getName().endsWith(".data")) {
                    //create uri and add to list
                    if (fileList[i].getName().endsWith("thumb.data")) {
                        // Each URI is "file:/" followed by the absolute path. The list is sorted
                        // again after every add, so it ends up ordered by path, ignoring case,
                        // whatever order listFiles returned.
                        thumbUris.add(("file:/" + fileList[i].getAbsolutePath()));
                        Collections.sort(thumbUris, new Comparator<String>() {
                            @Override
                            public int compare(String string1, String string2) {
                                return string1.compareToIgnoreCase(string2);
                            }
                        });
                    } else {
                        // Frame URIs keep the order of the directory walk, and loadedFramePaths
                        // inherits that order.
                        frameUris.add(("file:/" + fileList[i].getAbsolutePath()));
                    }


                }

            }
        }
        return frameUris;
    }

    /*
    * String filter
    * */
    public static String[] filterContaining(String[] list, String substring) {
        // The result is as long as the input: matches are packed at the front and the remaining
        // entries stay null. Example: three paths where the first and third contain "flower" give
        // [first, third, null]. Callers remove the nulls with removeAll. Matching is a plain
        // substring test on the whole path, so the name also matches inside another folder's name
        // or a file name.
        String[] result = new String[list.length];
        int counter = 0;
        for (int i = 0; i < list.length; i++) {
            if (list[i].contains(substring)) {
                result[counter] = list[i];
                counter++;
            }
        }
        return result;
    }

    /**
     * Appends every folder and every .data file below file to frameFiles, recursing into folders,
     * and returns the list's total size. Thumbnails are counted too, since thumb.data ends in
     * .data. The list is a field, so the caller has to clear it first, and the outer call's result
     * includes everything the recursive calls added.
     */
    public final int collectFrameFiles(File file) {

        // A null listing, for a missing or unreadable folder, adds nothing, and the current size
        // is returned.
        File[] fileList = file.listFiles();
        if (fileList != null && fileList.length > 0) {

            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    frameFiles.add(fileList[i]);
                    //recursive call to look for embedded collection folders if present
                    collectFrameFiles(fileList[i]);
                }
                //if this is a frame data file
                else if (fileList[i].getName().endsWith(".data")) {
                    frameFiles.add(fileList[i]);


                }
                Log.e(logTag, "--==fileListframes==--" + frameFiles.size());
            }
        }
        return frameFiles.size();
    }

    /**
     * INVISIBLE rather than GONE keeps each indicator's space, so the strip layout stays the same
     * when the selection moves.
     */
    private void hideCategoryIndicators() {
        //use to make sure each category indicator is hidden before showing the selected category
        indicator1.setVisibility(View.INVISIBLE);
        indicator2.setVisibility(View.INVISIBLE);
        indicator3.setVisibility(View.INVISIBLE);
        indicator4.setVisibility(View.INVISIBLE);
        indicator5.setVisibility(View.INVISIBLE);
        indicator6.setVisibility(View.INVISIBLE);
        indicator7.setVisibility(View.INVISIBLE);
        indicator8.setVisibility(View.INVISIBLE);
        indicator9.setVisibility(View.INVISIBLE);
        indicator10.setVisibility(View.INVISIBLE);
    }

    /**
     * White with MULTIPLY leaves the arrow's own colours unchanged. The grey "#4D4D4D" set by the
     * arrow listener's fallback branches darkens it, and this call undoes that.
     */
    private void resetNextTint() {
        nextIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
    }

    /**
     * The same reset for the Previous arrow. showCategory and the paging branches call both resets
     * before loading.
     */
    private void resetPreviousTint() {
        previousIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Makes category 1 the only active category and loads it through showCategory, passing page on
     * unchanged: -2 opens the first page and -3 the last. Besides its strip item, Next calls it
     * when a last page has no following category, and Previous calls it from category 2, or from
     * category 1 when there is at most one category.
     */
    final void selectCategory1(int page) {
        category1Active    = true;
        category2Active = false;
        category3Active = false;
        category4Active = false;
        category5Active = false;
        category6Active = false;
        category7Active = false;
        category8Active = false;
        category9Active = false;
        category10Active = false;

        showCategory(page);
    }

    /**
     * Reached from its strip item, from Next on the last page of category 1 when at least two
     * categories exist, from Previous on the first page of category 3, and from Previous on
     * category 1 when exactly two categories exist.
     */
    final void selectCategory2(int page) {
        category1Active    = false;
        category2Active = true;
        category3Active = false;
        category4Active = false;
        category5Active = false;
        category6Active = false;
        category7Active = false;
        category8Active = false;
        category9Active = false;
        category10Active = false;

        showCategory(page);
    }

    /**
     * Reached from its strip item, from Next on category 2's last page when at least three
     * categories exist, from Previous on category 4's first page, and from category 1's Previous
     * wrap when exactly three exist.
     */
    final void selectCategory3(int page) {
        category1Active    = false;
        category2Active = false;
        category3Active = true;
        category4Active = false;
        category5Active = false;
        category6Active = false;
        category7Active = false;
        category8Active = false;
        category9Active = false;
        category10Active = false;
        showCategory(page);
    }

    /**
     * Reached from its strip item, from Next at the end of category 3 with four or more
     * categories, from Previous at the start of category 5, and from category 1's Previous wrap
     * with exactly four categories.
     */
    final void selectCategory4(int page) {
        category1Active    = false;
        category2Active = false;
        category3Active = false;
        category4Active = true;
        category5Active = false;
        category6Active = false;
        category7Active = false;
        category8Active = false;
        category9Active = false;
        category10Active = false;

        showCategory(page);
    }

    /**
     * Reached from its strip item, from Next at the end of category 4 with five or more
     * categories, from Previous at the start of category 6, and from category 1's Previous wrap
     * with exactly five categories.
     */
    final void selectCategory5(int page) {
        category1Active    = false;
        category2Active = false;
        category3Active = false;
        category4Active = false;
        category5Active = true;
        category6Active = false;
        category7Active = false;
        category8Active = false;
        category9Active = false;
        category10Active = false;

        showCategory(page);
    }

    /**
     * Reached from its strip item, from Next at the end of category 5 with six or more categories,
     * from Previous at the start of category 7, and from category 1's Previous wrap with exactly
     * six categories.
     */
    final void selectCategory6(int page) {
        category1Active    = false;
        category2Active = false;
        category3Active = false;
        category4Active = false;
        category5Active = false;
        category6Active = true;
        category7Active = false;
        category8Active = false;
        category9Active = false;
        category10Active = false;

        showCategory(page);
    }

    /**
     * Reached from its strip item, from Next at the end of category 6 with seven or more
     * categories, from Previous at the start of category 8, and from category 1's Previous wrap
     * with exactly seven categories.
     */
    final void selectCategory7(int page) {
        category1Active    = false;
        category2Active = false;
        category3Active = false;
        category4Active = false;
        category5Active = false;
        category6Active = false;
        category7Active = true;
        category8Active = false;
        category9Active = false;
        category10Active = false;

        showCategory(page);
    }

    /**
     * Reached from its strip item, from Next at the end of category 7 with eight or more
     * categories, from Previous at the start of category 9, and from category 1's Previous wrap
     * with exactly eight categories.
     */
    final void selectCategory8(int page) {
        category1Active    = false;
        category2Active = false;
        category3Active = false;
        category4Active = false;
        category5Active = false;
        category6Active = false;
        category7Active = false;
        category8Active = true;
        category9Active = false;
        category10Active = false;

        showCategory(page);
    }

    /**
     * Reached from its strip item, from Next at the end of category 8 with nine or more
     * categories, from Previous at the start of category 10, and from category 1's Previous wrap
     * with exactly nine categories.
     */
    final void selectCategory9(int page) {
        category1Active    = false;
        category2Active = false;
        category3Active = false;
        category4Active = false;
        category5Active = false;
        category6Active = false;
        category7Active = false;
        category8Active = false;
        category9Active = true;
        category10Active = false;
        showCategory(page);
    }

    /**
     * The last category: reached from its strip item, from Next at the end of category 9, or from
     * Previous on category 1, both only when ten or more categories exist. Next from its last page
     * goes back to category 1, and Previous from its first page goes to category 9.
     */
    final void selectCategory10(int page) {
        category1Active    = false;
        category2Active = false;
        category3Active = false;
        category4Active = false;
        category5Active = false;
        category6Active = false;
        category7Active = false;
        category8Active = false;
        category9Active = false;
        category10Active = true;

        showCategory(page);
    }

    /**
     * Resets paging for the newly active category and reloads it. With pageIndex and totalFrames
     * at 0 and loadedFramePaths empty, loadCategoryPage finds no loaded list for the -2 and -3
     * values used here and filters the category again; before that, the strip indicator and scroll
     * position follow the active flag.
     */
    private void showCategory(final int page) {
        toggleProgress(true);
        //reset current page index
        pageIndex = 0;
        //reset total frames
        totalFrames = 0;
        //clear the frames list for new set of patterns
        loadedFramePaths.clear();

        resetPreviousTint();
        resetNextTint();
        // Icons 1 to 5 get a white MULTIPLY tint, which leaves their own colours unchanged.
        categoryIcon1.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
        categoryIcon2.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
        categoryIcon3.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
        categoryIcon4.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
        categoryIcon5.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);

        if (category1Active) {

            // hideCategoryIndicators runs before one indicator is shown, so exactly one indicator
            // is visible afterwards.
            hideCategoryIndicators();
            indicator1.setVisibility(View.VISIBLE);
            // requestChildFocus makes the HorizontalScrollView scroll the active category's icon
            // into view, which matters when paging moves to a category whose item is off screen.
            categoryScroll.requestChildFocus(categoryIcon1, categoryIcon1);
        } else if (category2Active) {

            hideCategoryIndicators();
            indicator2.setVisibility(View.VISIBLE);
            categoryScroll.requestChildFocus(categoryIcon2, categoryIcon2);
        } else if (category3Active) {

            hideCategoryIndicators();
            indicator3.setVisibility(View.VISIBLE);
            categoryScroll.requestChildFocus(categoryIcon3, categoryIcon3);
        } else if (category4Active) {

            hideCategoryIndicators();
            indicator4.setVisibility(View.VISIBLE);
            categoryScroll.requestChildFocus(categoryIcon4, categoryIcon4);
        } else if (category5Active) {

            hideCategoryIndicators();
            indicator5.setVisibility(View.VISIBLE);
            categoryScroll.requestChildFocus(categoryIcon5, categoryIcon5);
        } else if (category6Active) {

            hideCategoryIndicators();
            indicator6.setVisibility(View.VISIBLE);
            categoryScroll.requestChildFocus(categoryIcon6, categoryIcon6);
        } else if (category7Active) {

            hideCategoryIndicators();
            indicator7.setVisibility(View.VISIBLE);
            categoryScroll.requestChildFocus(categoryIcon7, categoryIcon7);
        } else if (category8Active) {

            hideCategoryIndicators();
            indicator8.setVisibility(View.VISIBLE);
            categoryScroll.requestChildFocus(categoryIcon8, categoryIcon8);
        } else if (category9Active) {

            hideCategoryIndicators();
            indicator9.setVisibility(View.VISIBLE);
            categoryScroll.requestChildFocus(categoryIcon9, categoryIcon9);
        } else if (category10Active) {

            hideCategoryIndicators();
            indicator10.setVisibility(View.VISIBLE);
            categoryScroll.requestChildFocus(categoryIcon10, categoryIcon10);
        }


        //bind the thumbnails in the category page
        //load more thumbnails if necessary
        //then update page index as necessary
        loadCategoryPage(page);
        // Hides the spinner once loading has returned; each image slot shows its own spinner while
        // its bitmap loads.
        toggleProgress(false);

    }

    /**
     * Applies a page step and binds the page. Page values 1 and -1 move pageIndex forward or back
     * and 0 resets it; other values, -2 from a category click and -3 from paging back into a
     * category, leave it as showCategory set it. A loaded list is bound directly; otherwise the
     * active category's paths are filtered from frameFileUris, bound, and its page and dot counts
     * updated. Exceptions are printed and swallowed.
     */
    public final void loadCategoryPage(int page) {

        try {


            //clear out any thumbnails before loading new ones to use less memory
            clearThumbnails();

            //page forward
            if (page == 1) {
                pageIndex++;
            }
            //page back
            else if (page == -1) {
                pageIndex--;
            } else if (page == 0) {
                pageIndex = 0;
            }
            //end index of the current page
            int pageEnd = pageIndex * pageSize + pageSize;

            //got patterns for page
            if (loadedFramePaths.size() >= pageEnd) {
                // The whole page lies inside the list. pageEnd is one past the last index the page
                // needs: for pageIndex 1 it is 24, so a list of 24 or more entries covers entries
                // 12 to 23.
                bindPageThumbnails(page);
            }
            //reached total possible of category end
            else if (totalFrames != 0 && totalFrames == loadedFramePaths.size()) {
                // A short last page: the list is complete, since totalFrames equals its size, but
                // it ends before pageEnd. Example: 30 frames on page 2 give pageEnd 36, and the
                // slots show entries 24 to 29.
                bindPageThumbnails(page);
            }
            //no patterns for page yet
            else {
                // Nothing is loaded yet. Category n + 1 is filtered only when both categoryNames
                // and thumbUris have an entry at index n; if either is missing, the category stays
                // empty and shows one dot.
                if (category1Active) {
                    if (categoryNames.size() > 0 && thumbUris.size() > 0) {
                        currentCategory = categoryNames.get(0);

                        // The category name is looked for inside each full frame URI, so a frame
                        // belongs to every category whose name appears in its path.
                        categoryPaths1 = filterContaining(frameFileUris.toArray(new String[frameFileUris.size()]), currentCategory);
                        // filterContaining returns an array as long as its input, so this length
                        // is zero only when frameFileUris is empty. Then the per-category arrays
                        // are filled on a background thread, and this method runs again from
                        // onPostExecute only if there are frame files by then.
                        if (categoryPaths1 != null && categoryPaths1.length == 0) {
                            loadCategoryFilesInBackground(page);
                        } else {
                            Collections.addAll(loadedFramePaths, categoryPaths1);
                            // The null tail of the filtered array is added with it and removed
                            // again here, leaving only matching URIs in loadedFramePaths.
                            loadedFramePaths.removeAll(Collections.singleton(null));
                        }

                    }


                    // invalidate() asks for the root view to be redrawn with the new slot
                    // contents.
                    rootView.invalidate();
                } else if (category2Active) {
                    if (categoryNames.size() > 1 && thumbUris.size() > 1) {


                        currentCategory = categoryNames.get(1);

                        categoryPaths2 = filterContaining(frameFileUris.toArray(new String[frameFileUris.size()]), currentCategory);
                        if (categoryPaths2 != null && categoryPaths2.length == 0) {
                            loadCategoryFilesInBackground(page);
                        } else {
                            Collections.addAll(loadedFramePaths, categoryPaths2);
                            loadedFramePaths.removeAll(Collections.singleton(null));
                        }
                    }


                    rootView.invalidate();
                } else if (category3Active) {
                    if (categoryNames.size() > 2 && thumbUris.size() > 2) {
                        currentCategory = categoryNames.get(2);

                        categoryPaths3 = filterContaining(frameFileUris.toArray(new String[frameFileUris.size()]), currentCategory);
                        if (categoryPaths3 != null && categoryPaths3.length == 0) {
                            loadCategoryFilesInBackground(page);
                        } else {
                            Collections.addAll(loadedFramePaths, categoryPaths3);
                            loadedFramePaths.removeAll(Collections.singleton(null));
                        }

                    }


                    rootView.invalidate();
                } else if (category4Active) {
                    if (categoryNames.size() > 3 && thumbUris.size() > 3) {
                        currentCategory = categoryNames.get(3);


                        categoryPaths4 = filterContaining(frameFileUris.toArray(new String[frameFileUris.size()]), currentCategory);
                        if (categoryPaths4 != null && categoryPaths4.length == 0) {
                            loadCategoryFilesInBackground(page);
                        } else {
                            Collections.addAll(loadedFramePaths, categoryPaths4);
                            loadedFramePaths.removeAll(Collections.singleton(null));
                        }

                    }


                    rootView.invalidate();
                } else if (category5Active) {
                    if (categoryNames.size() > 4 && thumbUris.size() > 4) {
                        currentCategory = categoryNames.get(4);


                        categoryPaths5 = filterContaining(frameFileUris.toArray(new String[frameFileUris.size()]), currentCategory);
                        if (categoryPaths5 != null && categoryPaths5.length == 0) {
                            loadCategoryFilesInBackground(page);
                        } else {
                            Collections.addAll(loadedFramePaths, categoryPaths5);
                            loadedFramePaths.removeAll(Collections.singleton(null));
                        }

                    }


                    rootView.invalidate();
                } else if (category6Active) {
                    if (categoryNames.size() > 5 && thumbUris.size() > 5) {
                        currentCategory = categoryNames.get(5);


                        categoryPaths6 = filterContaining(frameFileUris.toArray(new String[frameFileUris.size()]), currentCategory);
                        if (categoryPaths6 != null && categoryPaths6.length == 0) {
                            loadCategoryFilesInBackground(page);
                        } else {
                            Collections.addAll(loadedFramePaths, categoryPaths6);
                            loadedFramePaths.removeAll(Collections.singleton(null));
                        }

                    }


                    rootView.invalidate();
                } else if (category7Active) {
                    if (categoryNames.size() > 6 && thumbUris.size() > 6) {
                        currentCategory = categoryNames.get(6);


                        categoryPaths7 = filterContaining(frameFileUris.toArray(new String[frameFileUris.size()]), currentCategory);
                        if (categoryPaths7 != null && categoryPaths7.length == 0) {
                            loadCategoryFilesInBackground(page);
                        } else {
                            Collections.addAll(loadedFramePaths, categoryPaths7);
                            loadedFramePaths.removeAll(Collections.singleton(null));
                        }

                    }


                    rootView.invalidate();
                } else if (category8Active) {
                    if (categoryNames.size() > 7 && thumbUris.size() > 7) {
                        currentCategory = categoryNames.get(7);


                        categoryPaths8 = filterContaining(frameFileUris.toArray(new String[frameFileUris.size()]), currentCategory);
                        if (categoryPaths8 != null && categoryPaths8.length == 0) {
                            loadCategoryFilesInBackground(page);
                        } else {
                            Collections.addAll(loadedFramePaths, categoryPaths8);
                            loadedFramePaths.removeAll(Collections.singleton(null));
                        }

                    }


                    rootView.invalidate();
                } else if (category9Active) {
                    if (categoryNames.size() > 8 && thumbUris.size() > 8) {
                        currentCategory = categoryNames.get(8);


                        categoryPaths9 = filterContaining(frameFileUris.toArray(new String[frameFileUris.size()]), currentCategory);
                        if (categoryPaths9 != null && categoryPaths9.length == 0) {
                            loadCategoryFilesInBackground(page);
                        } else {
                            Collections.addAll(loadedFramePaths, categoryPaths9);
                            loadedFramePaths.removeAll(Collections.singleton(null));
                        }

                    }


                    rootView.invalidate();
                } else if (category10Active) {
                    if (categoryNames.size() > 9 && thumbUris.size() > 9) {
                        currentCategory = categoryNames.get(9);


                        categoryPaths10 = filterContaining(frameFileUris.toArray(new String[frameFileUris.size()]), currentCategory);
                        if (categoryPaths10 != null && categoryPaths10.length == 0) {
                            loadCategoryFilesInBackground(page);
                        } else {
                            Collections.addAll(loadedFramePaths, categoryPaths10);
                            loadedFramePaths.removeAll(Collections.singleton(null));
                        }

                    }


                    rootView.invalidate();
                }

                // The list size becomes the category's frame count; from here on the complete-list
                // branch above handles paging without filtering again.
                totalFrames = loadedFramePaths.size();
                // Binds only when something was found; an empty category leaves all twelve slots
                // as clearThumbnails left them.
                if (totalFrames != 0 && totalFrames == loadedFramePaths.size()) {
                    bindPageThumbnails(page);
                }
                // The last page index is stored per category, so category clicks and wrap-around
                // can restore the dot count without reloading. Example: 35 frames gives 34 / 12 =
                // 2, shown as 3 dots; 24 frames give 23 / 12 = 1, shown as 2 dots.
                if (category1Active) {
                    // An empty category gives (0 - 1) / 12, which Java truncates toward zero, so
                    // the result is 0 and one dot still shows.
                    category1Pages = (totalFrames - 1) / pageSize;
                    setDotsVisible(category1Pages + 1);
                } else if (category2Active) {
                    category2Pages = (totalFrames - 1) / pageSize;
                    setDotsVisible(category2Pages + 1);
                } else if (category3Active) {
                    category3Pages = (totalFrames - 1) / pageSize;
                    setDotsVisible(category3Pages + 1);
                } else if (category4Active) {
                    category4Pages = (totalFrames - 1) / pageSize;
                    setDotsVisible(category4Pages + 1);
                } else if (category5Active) {
                    category5Pages = (totalFrames - 1) / pageSize;
                    setDotsVisible(category5Pages + 1);
                } else if (category6Active) {
                    category6Pages = (totalFrames - 1) / pageSize;
                    setDotsVisible(category6Pages + 1);
                } else if (category7Active) {
                    category7Pages = (totalFrames - 1) / pageSize;
                    setDotsVisible(category7Pages + 1);
                } else if (category8Active) {
                    category8Pages = (totalFrames - 1) / pageSize;
                    setDotsVisible(category8Pages + 1);
                } else if (category9Active) {
                    category9Pages = (totalFrames - 1) / pageSize;
                    setDotsVisible(category9Pages + 1);
                } else if (category10Active) {
                    category10Pages = (totalFrames - 1) / pageSize;
                    setDotsVisible(category10Pages + 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills all ten per-category path arrays off the UI thread, then runs loadCategoryPage(page)
     * again on the UI thread. When frameFileUris is empty nothing is filled and nothing runs
     * again, so a category with a thumbnail but no frames ends on an empty page.
     */
    private void loadCategoryFilesInBackground(final int page) {

        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {

                // Runs on a worker thread. It reads frameFileUris and categoryNames and writes the
                // ten categoryPaths fields, which loadCategoryPage reads on the UI thread once
                // onPostExecute runs.
                if (frameFileUris != null && frameFileUris.size() > 0) {


                    if (categoryNames.size() > 0) {
                        // The same filter loadCategoryPage applies, done here for every existing
                        // category at once instead of only the active one.
                        categoryPaths1 = filterContaining(frameFileUris.toArray(new String[frameFileUris.size()]), categoryNames.get(0));
                    }

                    if (categoryNames.size() > 1) {
                        categoryPaths2 = filterContaining(frameFileUris.toArray(new String[frameFileUris.size()]), categoryNames.get(1));
                    }
                    if (categoryNames.size() > 2) {
                        categoryPaths3 = filterContaining(frameFileUris.toArray(new String[frameFileUris.size()]), categoryNames.get(2));
                    }
                    if (categoryNames.size() > 3) {
                        categoryPaths4 = filterContaining(frameFileUris.toArray(new String[frameFileUris.size()]), categoryNames.get(3));
                    }
                    if (categoryNames.size() > 4) {
                        categoryPaths5 = filterContaining(frameFileUris.toArray(new String[frameFileUris.size()]), categoryNames.get(4));
                    }
                    if (categoryNames.size() > 5) {
                        categoryPaths6 = filterContaining(frameFileUris.toArray(new String[frameFileUris.size()]), categoryNames.get(5));
                    }
                    if (categoryNames.size() > 6) {
                        categoryPaths7 = filterContaining(frameFileUris.toArray(new String[frameFileUris.size()]), categoryNames.get(6));
                    }
                    if (categoryNames.size() > 7) {
                        categoryPaths8 = filterContaining(frameFileUris.toArray(new String[frameFileUris.size()]), categoryNames.get(7));
                    }
                    if (categoryNames.size() > 8) {
                        categoryPaths9 = filterContaining(frameFileUris.toArray(new String[frameFileUris.size()]), categoryNames.get(8));
                    }
                    if (categoryNames.size() > 9) {
                        categoryPaths10 = filterContaining(frameFileUris.toArray(new String[frameFileUris.size()]), categoryNames.get(9));
                    }

                }
                return null;

            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                toggleProgress(false);
                if (frameFileUris != null && frameFileUris.size() > 0) {
                    // Guarded by the same non-empty test, so the repeated load cannot start this
                    // task again: loadCategoryPage starts it only when frameFileUris is empty.
                    loadCategoryPage(page);
                }
                rootView.invalidate();
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // onPreExecute runs on the calling thread inside execute(), before doInBackground
                // starts.
                toggleProgress(true);

            }

        }.execute();

    }

    /**
     * Shows or hides the shared progress view. The view is created once, only for a
     * LocalBaseActivity host (VedioEdit, FrameActivity), and tinted with the stored theme color (0
     * for other hosts). Any exception while showing or hiding is logged and not rethrown.
     */
    private void toggleProgress(boolean on) {


        if (on) {
            try {
                //show any progress
                if (progressView == null) {
                    if(hostActivity instanceof LocalBaseActivity){
                        progressView = new ProgressView( (LocalBaseActivity) hostActivity);
                    }
                }
                int color=0;
                if(hostActivity instanceof LocalBaseActivity) {

                    String themeColor = AppUtils.getStringPref(hostActivity, "APP_COLOR_THEME", "#50B6FF");
                    // A malformed APP_COLOR_THEME string makes parseColor throw; the catch below
                    // then skips show(), so no spinner appears.
                    color = Color.parseColor(themeColor);

                }
                progressView.setColor(color);

                progressView.show();

            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            try {
                //hide any progress

                if (progressView != null)
                    progressView.hide();
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Fills the twelve slots from loadedFramePaths, starting at pageIndex * pageSize. Slot k shows
     * entry pageStart + k - 1. Slots past the end become INVISIBLE rather than GONE, so the grid
     * keeps its shape. Example: 30 frames on page 2 gives pageStart 24; slots 1 to 6 show entries
     * 24 to 29, and slots 7 to 12 are hidden. Nothing happens when the list is empty.
     */
    private void bindPageThumbnails(int page) {

        if (loadedFramePaths.size() > 0) {
            // -3 comes from paging back into a category. It jumps to that category's last page
            // before pageStart is computed; 30 frames give 29 / 12 = 2.
            if (page == -3) {
                pageIndex = ((totalFrames - 1) / pageSize);
                Log.e(logTag, "page number:" + pageIndex);
            }
            //index of the first frame on the current page
            int pageStart = pageIndex * pageSize;

            //last page
            if (pageIndex == ((totalFrames - 1) / pageSize)) {
                // At the last or the first page, the matching arrow is reset to its untinted
                // white. The arrows stay clickable, and pageNavListener decides what a tap at
                // either end does.
                resetNextTint();
            }
            if (pageIndex == 0) {
                resetPreviousTint();
            }

            // The loader is fetched again before the slots use it.
            imageLoader = ImageLoader.getInstance();
            //display any thumbs for category available on this page
            if (loadedFramePaths.size() > pageStart) {

                frameSlot01.setVisibility(View.VISIBLE);

                //keep the frame path on the view for the click listener
                thumbnail01.setTag(loadedFramePaths.get(pageStart));
                imageLoader.displayImageWithProgress(loadedFramePaths.get(pageStart), thumbnail01, new ImageLoadListener() {
                    @Override
                    public void onLoadingStarted() {
                        // Slot 1's spinner is visible from the start of its load until the load
                        // fails, completes or is cancelled.
                        setLoading1(true);


                    }

                    @Override
                    public void onLoadingFailed() {
                        setLoading1(false);

                    }

                    @Override
                    public void onLoadingComplete(Bitmap bitmap) {
                        setLoading1(false);

                    }

                    @Override
                    public void onLoadingCancelled() {
                        setLoading1(false);

                    }


                });


            } else {
                frameSlot01.setVisibility(View.INVISIBLE);
            }
            //display any thumbs for category available on this page
            if (loadedFramePaths.size() > pageStart + 1) {
                // Copied into a final local so the failure callback can read it. From slot 2 on, a
                // failed load is retried through displayImage with the same path.
                final int frameIndex = pageStart + 1;
                frameSlot02.setVisibility(View.VISIBLE);
                thumbnail02.setTag(loadedFramePaths.get(pageStart + 1));
                imageLoader.displayImageWithProgress(loadedFramePaths.get(pageStart + 1), thumbnail02, new ImageLoadListener() {
                    @Override
                    public void onLoadingStarted() {
                        setLoading2(true);


                    }

                    @Override
                    public void onLoadingFailed() {
                        setLoading2(false);
                        // The retry calls displayImage without a listener, so no callback in this
                        // class follows it and spinner 2 stays hidden while it runs.
                        imageLoader.displayImage(loadedFramePaths.get(frameIndex), thumbnail02);


                    }

                    @Override
                    public void onLoadingComplete(Bitmap bitmap) {
                        setLoading2(false);

                    }

                    @Override
                    public void onLoadingCancelled() {
                        setLoading2(false);

                    }
                });

            } else {
                frameSlot02.setVisibility(View.INVISIBLE);
            }
            //display any thumbs for category available on this page
            if (loadedFramePaths.size() > pageStart + 2) {
                // Slot 3 shows entry pageStart + 2; on page 1 that is entry 14.
                final int frameIndex = pageStart + 2;
                frameSlot03.setVisibility(View.VISIBLE);
                thumbnail03.setTag(loadedFramePaths.get(pageStart + 2));
                imageLoader.displayImageWithProgress(loadedFramePaths.get(pageStart + 2), thumbnail03, new ImageLoadListener() {
                    @Override
                    public void onLoadingStarted() {
                        setLoading3(true);
                    }

                    @Override
                    public void onLoadingFailed() {
                        setLoading3(false);
                        imageLoader.displayImage(loadedFramePaths.get(frameIndex), thumbnail03);

                    }

                    @Override
                    public void onLoadingComplete(Bitmap bitmap) {
                        setLoading3(false);
                    }

                    @Override
                    public void onLoadingCancelled() {
                        setLoading3(false);
                    }
                });

            } else {
                frameSlot03.setVisibility(View.INVISIBLE);
            }
            //display any thumbs for category available on this page
            if (loadedFramePaths.size() > pageStart + 3) {
                frameSlot04.setVisibility(View.VISIBLE);
                final int frameIndex = pageStart + 3;
                thumbnail04.setTag(loadedFramePaths.get(pageStart + 3));
                // The tag set just above is the same string loaded here, so a tap on this slot
                // selects the frame it shows.
                imageLoader.displayImageWithProgress(loadedFramePaths.get(pageStart + 3), thumbnail04, new ImageLoadListener() {
                    @Override
                    public void onLoadingStarted() {
                        setLoading4(true);
                    }

                    @Override
                    public void onLoadingFailed() {
                        setLoading4(false);
                        imageLoader.displayImage(loadedFramePaths.get(frameIndex), thumbnail04);

                    }

                    @Override
                    public void onLoadingComplete(Bitmap bitmap) {
                        setLoading4(false);
                    }

                    @Override
                    public void onLoadingCancelled() {
                        setLoading4(false);
                    }
                });


            } else {
                frameSlot04.setVisibility(View.INVISIBLE);
            }
            //display any thumbs for category available on this page
            if (loadedFramePaths.size() > pageStart + 4) {
                frameSlot05.setVisibility(View.VISIBLE);
                final int frameIndex = pageStart + 4;
                thumbnail05.setTag(loadedFramePaths.get(pageStart + 4));

                imageLoader.displayImageWithProgress(loadedFramePaths.get(pageStart + 4), thumbnail05, new ImageLoadListener() {
                    @Override
                    public void onLoadingStarted() {
                        setLoading5(true);
                    }

                    @Override
                    public void onLoadingFailed() {
                        setLoading5(false);
                        imageLoader.displayImage(loadedFramePaths.get(frameIndex), thumbnail05);

                    }

                    @Override
                    public void onLoadingComplete(Bitmap bitmap) {
                        setLoading5(false);
                    }

                    @Override
                    public void onLoadingCancelled() {
                        setLoading5(false);
                    }
                });

            } else {
                frameSlot05.setVisibility(View.INVISIBLE);
            }
//display any thumbs for category available on this page
            if (loadedFramePaths.size() > pageStart + 5) {
                frameSlot06.setVisibility(View.VISIBLE);
                final int frameIndex = pageStart + 5;
                thumbnail06.setTag(loadedFramePaths.get(pageStart + 5));
                // Slot 6 shows entry pageStart + 5; on page 2 of a 30-frame category that is entry
                // 29, the last one, so slots 7 to 12 are hidden.
                imageLoader.displayImageWithProgress(loadedFramePaths.get(pageStart + 5), thumbnail06, new ImageLoadListener() {
                    @Override
                    public void onLoadingStarted() {
                        setLoading6(true);
                    }

                    @Override
                    public void onLoadingFailed() {
                        setLoading6(false);
                        imageLoader.displayImage(loadedFramePaths.get(frameIndex), thumbnail06);

                    }

                    @Override
                    public void onLoadingComplete(Bitmap bitmap) {
                        setLoading6(false);
                    }

                    @Override
                    public void onLoadingCancelled() {
                        setLoading6(false);
                    }
                });

            } else {
                frameSlot06.setVisibility(View.INVISIBLE);
            }
//display any thumbs for category available on this page
            if (loadedFramePaths.size() > pageStart + 6) {
                final int frameIndex = pageStart + 6;
                frameSlot07.setVisibility(View.VISIBLE);
                thumbnail07.setTag(loadedFramePaths.get(pageStart + 6));
                imageLoader.displayImageWithProgress(loadedFramePaths.get(pageStart + 6), thumbnail07, new ImageLoadListener() {
                    @Override
                    public void onLoadingStarted() {
                        setLoading7(true);
                    }

                    @Override
                    public void onLoadingFailed() {
                        setLoading7(false);
                        imageLoader.displayImage(loadedFramePaths.get(frameIndex), thumbnail07);

                    }

                    @Override
                    public void onLoadingComplete(Bitmap bitmap) {
                        setLoading7(false);
                    }

                    @Override
                    public void onLoadingCancelled() {
                        setLoading7(false);
                    }
                });

            } else {
                frameSlot07.setVisibility(View.INVISIBLE);
            }
//display any thumbs for category available on this page
            if (loadedFramePaths.size() > pageStart + 7) {
                final int frameIndex = pageStart + 7;
                frameSlot08.setVisibility(View.VISIBLE);
                thumbnail08.setTag(loadedFramePaths.get(pageStart + 7));
                imageLoader.displayImageWithProgress(loadedFramePaths.get(pageStart + 7), thumbnail08, new ImageLoadListener() {
                    @Override
                    public void onLoadingStarted() {
                        setLoading8(true);
                    }

                    @Override
                    public void onLoadingFailed() {
                        setLoading8(false);
                        imageLoader.displayImage(loadedFramePaths.get(frameIndex), thumbnail08);

                    }

                    @Override
                    public void onLoadingComplete(Bitmap bitmap) {
                        setLoading8(false);
                    }

                    @Override
                    public void onLoadingCancelled() {
                        setLoading8(false);
                    }
                });


            } else {
                frameSlot08.setVisibility(View.INVISIBLE);
            }
//display any thumbs for category available on this page
            if (loadedFramePaths.size() > pageStart + 8) {
                frameSlot09.setVisibility(View.VISIBLE);
                final int frameIndex = pageStart + 8;
                thumbnail09.setTag(loadedFramePaths.get(pageStart + 8));
                imageLoader.displayImageWithProgress(loadedFramePaths.get(pageStart + 8), thumbnail09, new ImageLoadListener() {
                    @Override
                    public void onLoadingStarted() {
                        setLoading9(true);
                    }

                    @Override
                    public void onLoadingFailed() {
                        setLoading9(false);
                        imageLoader.displayImage(loadedFramePaths.get(frameIndex), thumbnail09);

                    }

                    @Override
                    public void onLoadingComplete(Bitmap bitmap) {
                        setLoading9(false);
                    }

                    @Override
                    public void onLoadingCancelled() {
                        setLoading9(false);
                    }
                });


            } else {
                frameSlot09.setVisibility(View.INVISIBLE);
            }
//display any thumbs for category available on this page
            if (loadedFramePaths.size() > pageStart + 9) {
                frameSlot10.setVisibility(View.VISIBLE);
                final int frameIndex = pageStart + 9;
                thumbnail10.setTag(loadedFramePaths.get(pageStart + 9));

                imageLoader.displayImageWithProgress(loadedFramePaths.get(pageStart + 9), thumbnail10, new ImageLoadListener() {
                    @Override
                    public void onLoadingStarted() {
                        setLoading10(true);
                    }

                    @Override
                    public void onLoadingFailed() {
                        setLoading10(false);
                        imageLoader.displayImage(loadedFramePaths.get(frameIndex), thumbnail10);

                    }

                    @Override
                    public void onLoadingComplete(Bitmap bitmap) {
                        setLoading10(false);
                    }

                    @Override
                    public void onLoadingCancelled() {
                        setLoading10(false);
                    }
                });

            } else {
                frameSlot10.setVisibility(View.INVISIBLE);
            }
//display any thumbs for category available on this page
            if (loadedFramePaths.size() > pageStart + 10) {
                frameSlot11.setVisibility(View.VISIBLE);
                final int frameIndex = pageStart + 10;
                thumbnail11.setTag(loadedFramePaths.get(pageStart + 10));
                imageLoader.displayImageWithProgress(loadedFramePaths.get(pageStart + 10), thumbnail11, new ImageLoadListener() {
                    @Override
                    public void onLoadingStarted() {
                        setLoading11(true);
                    }

                    @Override
                    public void onLoadingFailed() {
                        setLoading11(false);
                        imageLoader.displayImage(loadedFramePaths.get(frameIndex), thumbnail11);

                    }

                    @Override
                    public void onLoadingComplete(Bitmap bitmap) {
                        setLoading11(false);
                    }

                    @Override
                    public void onLoadingCancelled() {
                        setLoading11(false);
                    }
                });

            } else {
                frameSlot11.setVisibility(View.INVISIBLE);
            }
//display any thumbs for category available on this page
            if (loadedFramePaths.size() > pageStart + 11) {
                frameSlot12.setVisibility(View.VISIBLE);
                final int frameIndex = pageStart + 11;
                thumbnail12.setTag(loadedFramePaths.get(pageStart + 11));
                // Slot 12 is the last entry of a full page, pageStart + 11; for example entry 35
                // on page 2 of a 36-frame category.
                imageLoader.displayImageWithProgress(loadedFramePaths.get(pageStart + 11), thumbnail12, new ImageLoadListener() {
                    @Override
                    public void onLoadingStarted() {
                        setLoading12(true);
                    }

                    @Override
                    public void onLoadingFailed() {
                        setLoading12(false);
                        imageLoader.displayImage(loadedFramePaths.get(frameIndex), thumbnail12);

                    }

                    @Override
                    public void onLoadingComplete(Bitmap bitmap) {
                        setLoading12(false);
                    }

                    @Override
                    public void onLoadingCancelled() {
                        setLoading12(false);
                    }
                });

            } else {
                // A hidden slot keeps the null tag clearThumbnails gave it, so the thumbnail
                // listener ignores it.
                frameSlot12.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        Log.e(logTag, "ONDESTROYYY FRAGMENT");
        // clearThumbnails hides the spinners and resets the slots first; the three blocks below
        // then clear each slot's image in three different ways.
        clearThumbnails();
        // Each block has its own try, so an exception in one, for example from a null view when
        // onCreateView never ran, does not skip the next block or super.onDestroy().
        try {
            thumbnail01.setImageBitmap(null);
            thumbnail02.setImageBitmap(null);
            thumbnail03.setImageBitmap(null);
            thumbnail04.setImageBitmap(null);
            thumbnail05.setImageBitmap(null);
            thumbnail06.setImageBitmap(null);
            thumbnail07.setImageBitmap(null);
            thumbnail08.setImageBitmap(null);
            thumbnail09.setImageBitmap(null);
            thumbnail10.setImageBitmap(null);
            thumbnail11.setImageBitmap(null);
            thumbnail12.setImageBitmap(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            thumbnail01.setImageResource(0);
            thumbnail02.setImageResource(0);
            thumbnail03.setImageResource(0);
            thumbnail04.setImageResource(0);
            thumbnail05.setImageResource(0);
            thumbnail06.setImageResource(0);
            thumbnail07.setImageResource(0);
            thumbnail08.setImageResource(0);
            thumbnail09.setImageResource(0);
            thumbnail10.setImageResource(0);
            thumbnail11.setImageResource(0);
            thumbnail12.setImageResource(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            thumbnail01.setImageDrawable(null);
            thumbnail02.setImageDrawable(null);
            thumbnail03.setImageDrawable(null);
            thumbnail04.setImageDrawable(null);
            thumbnail05.setImageDrawable(null);
            thumbnail06.setImageDrawable(null);
            thumbnail07.setImageDrawable(null);
            thumbnail08.setImageDrawable(null);
            thumbnail09.setImageDrawable(null);
            thumbnail10.setImageDrawable(null);
            thumbnail11.setImageDrawable(null);
            thumbnail12.setImageDrawable(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // super.onDestroy() comes last, after all slot images have been cleared.
        super.onDestroy();
    }

    private void clearThumbnails() {


        // One try covers every slot, so an exception stops the clearing of the slots after it and
        // of all the spinners.
        try {


            // The null checks let this run before onCreateView has found the views. Each slot gets
            // the transparent drawable and a null tag, so thumbnailClickListener ignores taps on
            // it, and cancelDisplayTask is called for its view.
            if (thumbnail01 != null) {

                thumbnail01.invalidate();
                thumbnail01.setImageBitmap(null);
                thumbnail01.setImageResource(R.drawable.transperent_full);
                thumbnail01.setTag(null);
                imageLoader.cancelDisplayTask(thumbnail01);

            }

            if (thumbnail02 != null) {

                thumbnail02.invalidate();
                thumbnail02.setImageBitmap(null);
                thumbnail02.setImageResource(R.drawable.transperent_full);
                thumbnail02.setTag(null);
                imageLoader.cancelDisplayTask(thumbnail02);

            }

            if (thumbnail03 != null) {

                thumbnail03.invalidate();
                thumbnail03.setImageBitmap(null);
                thumbnail03.setImageResource(R.drawable.transperent_full);
                thumbnail03.setTag(null);
                imageLoader.cancelDisplayTask(thumbnail03);

            }
            if (thumbnail04 != null) {
                thumbnail04.invalidate();

                thumbnail04.setImageBitmap(null);
                thumbnail04.setImageResource(R.drawable.transperent_full);
                thumbnail04.setTag(null);
                imageLoader.cancelDisplayTask(thumbnail04);

            }
            if (thumbnail05 != null) {
                thumbnail05.invalidate();
                thumbnail05.setImageBitmap(null);
                thumbnail05.setImageResource(R.drawable.transperent_full);
                thumbnail05.setTag(null);
                imageLoader.cancelDisplayTask(thumbnail05);

            }
            if (thumbnail06 != null) {
                thumbnail06.invalidate();
                thumbnail06.setImageBitmap(null);
                thumbnail06.setImageResource(R.drawable.transperent_full);
                thumbnail06.setTag(null);
                imageLoader.cancelDisplayTask(thumbnail06);

            }
            if (thumbnail07 != null) {
                thumbnail07.invalidate();
                thumbnail07.setImageBitmap(null);
                thumbnail07.setImageResource(R.drawable.transperent_full);
                thumbnail07.setTag(null);
                imageLoader.cancelDisplayTask(thumbnail07);

            }
            if (thumbnail08 != null) {
                thumbnail08.invalidate();
                thumbnail08.setImageBitmap(null);
                thumbnail08.setImageResource(R.drawable.transperent_full);
                thumbnail08.setTag(null);
                imageLoader.cancelDisplayTask(thumbnail08);

            }
            if (thumbnail09 != null) {
                thumbnail09.invalidate();
                thumbnail09.setImageBitmap(null);
                thumbnail09.setImageResource(R.drawable.transperent_full);
                thumbnail09.setTag(null);
                imageLoader.cancelDisplayTask(thumbnail09);

            }
            if (thumbnail10 != null) {
                thumbnail10.invalidate();
                thumbnail10.setImageBitmap(null);
                thumbnail10.setImageResource(R.drawable.transperent_full);
                thumbnail10.setTag(null);
                imageLoader.cancelDisplayTask(thumbnail10);

            }
            if (thumbnail11 != null) {
                thumbnail11.invalidate();
                thumbnail11.setImageBitmap(null);
                thumbnail11.setImageResource(R.drawable.transperent_full);
                thumbnail11.setTag(null);
                imageLoader.cancelDisplayTask(thumbnail11);

            }
            if (thumbnail12 != null) {
                thumbnail12.invalidate();
                thumbnail12.setImageBitmap(null);
                thumbnail12.setImageResource(R.drawable.transperent_full);
                thumbnail12.setTag(null);
                imageLoader.cancelDisplayTask(thumbnail12);

            }


            // Spinners are hidden through setLoadingN. Each call is guarded by its own null check
            // because setLoadingN uses the bar without checking it.
            if (loadingBar01 != null) {

                setLoading1(false);

            }

            if (loadingBar02 != null) {

                setLoading2(false);

            }

            if (loadingBar03 != null) {

                setLoading3(false);

            }
            if (loadingBar04 != null) {
                setLoading4(false);

            }
            if (loadingBar05 != null) {
                setLoading5(false);

            }
            if (loadingBar06 != null) {
                setLoading6(false);

            }
            if (loadingBar07 != null) {
                setLoading7(false);

            }
            if (loadingBar08 != null) {
                setLoading8(false);

            }
            if (loadingBar09 != null) {
                setLoading9(false);

            }
            if (loadingBar10 != null) {
                setLoading10(false);

            }
            if (loadingBar11 != null) {
                setLoading11(false);

            }
            if (loadingBar12 != null) {
                setLoading12(false);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Switches slot 1's spinner between VISIBLE and GONE. bindPageThumbnails turns it on when a
     * load starts and off when it fails, completes or is cancelled, and clearThumbnails turns it
     * off before every page. The bar has to be found already, so a call before onCreateView
     * throws.
     */
    public final void setLoading1(boolean on) {
        if (on) {
            loadingBar01.setVisibility(View.VISIBLE);
        } else {
            loadingBar01.setVisibility(View.GONE);

        }

    }

    /**
     * The same switch for slot 2. Its failure callback hides the spinner before the listener-less
     * retry, so the retry runs without a visible spinner.
     */
    public final void setLoading2(boolean on) {
        if (on) {
            loadingBar02.setVisibility(View.VISIBLE);
        } else {
            loadingBar02.setVisibility(View.GONE);

        }

    }

    public final void setLoading3(boolean on) {
        if (on) {
            loadingBar03.setVisibility(View.VISIBLE);
        } else {
            loadingBar03.setVisibility(View.GONE);

        }

    }

    public final void setLoading4(boolean on) {
        if (on) {
            loadingBar04.setVisibility(View.VISIBLE);
        } else {
            loadingBar04.setVisibility(View.GONE);

        }

    }

    public final void setLoading5(boolean on) {
        if (on) {
            loadingBar05.setVisibility(View.VISIBLE);
        } else {
            loadingBar05.setVisibility(View.GONE);

        }

    }

    public final void setLoading6(boolean on) {
        if (on) {
            loadingBar06.setVisibility(View.VISIBLE);
        } else {
            loadingBar06.setVisibility(View.GONE);

        }

    }

    public final void setLoading7(boolean on) {
        if (on) {
            loadingBar07.setVisibility(View.VISIBLE);
        } else {
            loadingBar07.setVisibility(View.GONE);

        }

    }

    public final void setLoading8(boolean on) {
        if (on) {
            loadingBar08.setVisibility(View.VISIBLE);
        } else {
            loadingBar08.setVisibility(View.GONE);

        }

    }

    public final void setLoading9(boolean on) {
        if (on) {
            loadingBar09.setVisibility(View.VISIBLE);
        } else {
            loadingBar09.setVisibility(View.GONE);

        }

    }

    /**
     * Slots 3 to 12 work the same way, each driven only by its own slot's load callbacks and by
     * clearThumbnails.
     */
    public final void setLoading10(boolean on) {
        if (on) {
            loadingBar10.setVisibility(View.VISIBLE);
        } else {
            loadingBar10.setVisibility(View.GONE);

        }

    }

    public final void setLoading11(boolean on) {
        if (on) {
            loadingBar11.setVisibility(View.VISIBLE);
        } else {
            loadingBar11.setVisibility(View.GONE);

        }

    }

    public final void setLoading12(boolean on) {
        if (on) {
            loadingBar12.setVisibility(View.VISIBLE);
        } else {
            loadingBar12.setVisibility(View.GONE);

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result delivered to this fragment, whatever its request or result code, hides the
        // shared progress view.
        super.onActivityResult(requestCode, resultCode, data);
        toggleProgress(false);
    }

    /**
     * Marks dot page + 1 as selected and all others as unselected. page is a zero-based page index
     * from 0 to 9; any other value leaves the dots as they are.
     */
    final void highlightDot(int page) {

        switch (page) {
            case 0:
                // Each case writes all ten dots, so the previous selection is cleared without
                // having to remember which dot held it.
                pageDot1.setImageResource(selectedDotRes);
                pageDot2.setImageResource(unselectedDotRes);
                pageDot3.setImageResource(unselectedDotRes);
                pageDot4.setImageResource(unselectedDotRes);
                pageDot5.setImageResource(unselectedDotRes);
                pageDot6.setImageResource(unselectedDotRes);
                pageDot7.setImageResource(unselectedDotRes);
                pageDot8.setImageResource(unselectedDotRes);
                pageDot9.setImageResource(unselectedDotRes);
                pageDot10.setImageResource(unselectedDotRes);
                break;
            case 1:
                pageDot1.setImageResource(unselectedDotRes);
                pageDot2.setImageResource(selectedDotRes);
                pageDot3.setImageResource(unselectedDotRes);
                pageDot4.setImageResource(unselectedDotRes);
                pageDot5.setImageResource(unselectedDotRes);
                pageDot6.setImageResource(unselectedDotRes);
                pageDot7.setImageResource(unselectedDotRes);
                pageDot8.setImageResource(unselectedDotRes);
                pageDot9.setImageResource(unselectedDotRes);
                pageDot10.setImageResource(unselectedDotRes);


                break;
            case 2:
                pageDot1.setImageResource(unselectedDotRes);
                pageDot2.setImageResource(unselectedDotRes);
                pageDot3.setImageResource(selectedDotRes);
                pageDot4.setImageResource(unselectedDotRes);
                pageDot5.setImageResource(unselectedDotRes);
                pageDot6.setImageResource(unselectedDotRes);
                pageDot7.setImageResource(unselectedDotRes);
                pageDot8.setImageResource(unselectedDotRes);
                pageDot9.setImageResource(unselectedDotRes);
                pageDot10.setImageResource(unselectedDotRes);


                break;
            case 3:
                pageDot1.setImageResource(unselectedDotRes);
                pageDot2.setImageResource(unselectedDotRes);
                pageDot3.setImageResource(unselectedDotRes);
                pageDot4.setImageResource(selectedDotRes);
                pageDot5.setImageResource(unselectedDotRes);
                pageDot6.setImageResource(unselectedDotRes);
                pageDot7.setImageResource(unselectedDotRes);
                pageDot8.setImageResource(unselectedDotRes);
                pageDot9.setImageResource(unselectedDotRes);
                pageDot10.setImageResource(unselectedDotRes);


                break;
            case 4:
                pageDot1.setImageResource(unselectedDotRes);
                pageDot2.setImageResource(unselectedDotRes);
                pageDot3.setImageResource(unselectedDotRes);
                pageDot4.setImageResource(unselectedDotRes);
                pageDot5.setImageResource(selectedDotRes);
                pageDot6.setImageResource(unselectedDotRes);
                pageDot7.setImageResource(unselectedDotRes);
                pageDot8.setImageResource(unselectedDotRes);
                pageDot9.setImageResource(unselectedDotRes);
                pageDot10.setImageResource(unselectedDotRes);


                break;
            case 5:
                pageDot1.setImageResource(unselectedDotRes);
                pageDot2.setImageResource(unselectedDotRes);
                pageDot3.setImageResource(unselectedDotRes);
                pageDot4.setImageResource(unselectedDotRes);
                pageDot5.setImageResource(unselectedDotRes);
                pageDot6.setImageResource(selectedDotRes);
                pageDot7.setImageResource(unselectedDotRes);
                pageDot8.setImageResource(unselectedDotRes);
                pageDot9.setImageResource(unselectedDotRes);
                pageDot10.setImageResource(unselectedDotRes);


                break;
            case 6:
                pageDot1.setImageResource(unselectedDotRes);
                pageDot2.setImageResource(unselectedDotRes);
                pageDot3.setImageResource(unselectedDotRes);
                pageDot4.setImageResource(unselectedDotRes);
                pageDot5.setImageResource(unselectedDotRes);
                pageDot6.setImageResource(unselectedDotRes);
                pageDot7.setImageResource(selectedDotRes);
                pageDot8.setImageResource(unselectedDotRes);
                pageDot9.setImageResource(unselectedDotRes);
                pageDot10.setImageResource(unselectedDotRes);


                break;
            case 7:
                pageDot1.setImageResource(unselectedDotRes);
                pageDot2.setImageResource(unselectedDotRes);
                pageDot3.setImageResource(unselectedDotRes);
                pageDot4.setImageResource(unselectedDotRes);
                pageDot5.setImageResource(unselectedDotRes);
                pageDot6.setImageResource(unselectedDotRes);
                pageDot7.setImageResource(unselectedDotRes);
                pageDot8.setImageResource(selectedDotRes);
                pageDot9.setImageResource(unselectedDotRes);
                pageDot10.setImageResource(unselectedDotRes);


                break;
            case 8:
                pageDot1.setImageResource(unselectedDotRes);
                pageDot2.setImageResource(unselectedDotRes);
                pageDot3.setImageResource(unselectedDotRes);
                pageDot4.setImageResource(unselectedDotRes);
                pageDot5.setImageResource(unselectedDotRes);
                pageDot6.setImageResource(unselectedDotRes);
                pageDot7.setImageResource(unselectedDotRes);
                pageDot8.setImageResource(unselectedDotRes);
                pageDot9.setImageResource(selectedDotRes);
                pageDot10.setImageResource(unselectedDotRes);


                break;
            case 9:
                pageDot1.setImageResource(unselectedDotRes);
                pageDot2.setImageResource(unselectedDotRes);
                pageDot3.setImageResource(unselectedDotRes);
                pageDot4.setImageResource(unselectedDotRes);
                pageDot5.setImageResource(unselectedDotRes);
                pageDot6.setImageResource(unselectedDotRes);
                pageDot7.setImageResource(unselectedDotRes);
                pageDot8.setImageResource(unselectedDotRes);
                pageDot9.setImageResource(unselectedDotRes);
                pageDot10.setImageResource(selectedDotRes);


                break;
        }
    }

    /**
     * Selects dot 1, giving the same images as highlightDot(0); visibility is left to
     * setDotsVisible. Category changes call it because showCategory returns with pageIndex 0 but
     * does not change the dot images.
     */
    final void resetDots() {
        pageDot1.setImageResource(selectedDotRes);
        pageDot2.setImageResource(unselectedDotRes);
        pageDot3.setImageResource(unselectedDotRes);
        pageDot4.setImageResource(unselectedDotRes);
        pageDot5.setImageResource(unselectedDotRes);
        pageDot6.setImageResource(unselectedDotRes);
        pageDot7.setImageResource(unselectedDotRes);
        pageDot8.setImageResource(unselectedDotRes);
        pageDot9.setImageResource(unselectedDotRes);
        pageDot10.setImageResource(unselectedDotRes);
    }

    /**
     * Shows the first dots dots and hides the rest with GONE, so the visible row shrinks to fit.
     * Any value outside 1 to 10 hides all ten: 121 frames give a last page index of (121 - 1) / 12
     * = 10, so 11 is passed and no dot shows.
     */
    final void setDotsVisible(int dots) {
        if (dots == 1) {
            pageDot1.setVisibility(View.VISIBLE);
            pageDot2.setVisibility(View.GONE);
            pageDot3.setVisibility(View.GONE);
            pageDot4.setVisibility(View.GONE);
            pageDot5.setVisibility(View.GONE);
            pageDot6.setVisibility(View.GONE);
            pageDot7.setVisibility(View.GONE);
            pageDot8.setVisibility(View.GONE);
            pageDot9.setVisibility(View.GONE);
            pageDot10.setVisibility(View.GONE);
        } else if (dots == 2) {
            pageDot1.setVisibility(View.VISIBLE);
            pageDot2.setVisibility(View.VISIBLE);
            pageDot3.setVisibility(View.GONE);
            pageDot4.setVisibility(View.GONE);
            pageDot5.setVisibility(View.GONE);
            pageDot6.setVisibility(View.GONE);
            pageDot7.setVisibility(View.GONE);
            pageDot8.setVisibility(View.GONE);
            pageDot9.setVisibility(View.GONE);
            pageDot10.setVisibility(View.GONE);
        } else if (dots == 3) {
            pageDot1.setVisibility(View.VISIBLE);
            pageDot2.setVisibility(View.VISIBLE);
            pageDot3.setVisibility(View.VISIBLE);
            pageDot4.setVisibility(View.GONE);
            pageDot5.setVisibility(View.GONE);
            pageDot6.setVisibility(View.GONE);
            pageDot7.setVisibility(View.GONE);
            pageDot8.setVisibility(View.GONE);
            pageDot9.setVisibility(View.GONE);
            pageDot10.setVisibility(View.GONE);
        } else if (dots == 4) {
            pageDot1.setVisibility(View.VISIBLE);
            pageDot2.setVisibility(View.VISIBLE);
            pageDot3.setVisibility(View.VISIBLE);
            pageDot4.setVisibility(View.VISIBLE);
            pageDot5.setVisibility(View.GONE);
            pageDot6.setVisibility(View.GONE);
            pageDot7.setVisibility(View.GONE);
            pageDot8.setVisibility(View.GONE);
            pageDot9.setVisibility(View.GONE);
            pageDot10.setVisibility(View.GONE);
        } else if (dots == 5) {
            pageDot1.setVisibility(View.VISIBLE);
            pageDot2.setVisibility(View.VISIBLE);
            pageDot3.setVisibility(View.VISIBLE);
            pageDot4.setVisibility(View.VISIBLE);
            pageDot5.setVisibility(View.VISIBLE);
            pageDot6.setVisibility(View.GONE);
            pageDot7.setVisibility(View.GONE);
            pageDot8.setVisibility(View.GONE);
            pageDot9.setVisibility(View.GONE);
            pageDot10.setVisibility(View.GONE);
        } else if (dots == 6) {
            pageDot1.setVisibility(View.VISIBLE);
            pageDot2.setVisibility(View.VISIBLE);
            pageDot3.setVisibility(View.VISIBLE);
            pageDot4.setVisibility(View.VISIBLE);
            pageDot5.setVisibility(View.VISIBLE);
            pageDot6.setVisibility(View.VISIBLE);
            pageDot7.setVisibility(View.GONE);
            pageDot8.setVisibility(View.GONE);
            pageDot9.setVisibility(View.GONE);
            pageDot10.setVisibility(View.GONE);
        } else if (dots == 7) {
            pageDot1.setVisibility(View.VISIBLE);
            pageDot2.setVisibility(View.VISIBLE);
            pageDot3.setVisibility(View.VISIBLE);
            pageDot4.setVisibility(View.VISIBLE);
            pageDot5.setVisibility(View.VISIBLE);
            pageDot6.setVisibility(View.VISIBLE);
            pageDot7.setVisibility(View.VISIBLE);
            pageDot8.setVisibility(View.GONE);
            pageDot9.setVisibility(View.GONE);
            pageDot10.setVisibility(View.GONE);
        } else if (dots == 8) {
            pageDot1.setVisibility(View.VISIBLE);
            pageDot2.setVisibility(View.VISIBLE);
            pageDot3.setVisibility(View.VISIBLE);
            pageDot4.setVisibility(View.VISIBLE);
            pageDot5.setVisibility(View.VISIBLE);
            pageDot6.setVisibility(View.VISIBLE);
            pageDot7.setVisibility(View.VISIBLE);
            pageDot8.setVisibility(View.VISIBLE);
            pageDot9.setVisibility(View.GONE);
            pageDot10.setVisibility(View.GONE);
        } else if (dots == 9) {
            pageDot1.setVisibility(View.VISIBLE);
            pageDot2.setVisibility(View.VISIBLE);
            pageDot3.setVisibility(View.VISIBLE);
            pageDot4.setVisibility(View.VISIBLE);
            pageDot5.setVisibility(View.VISIBLE);
            pageDot6.setVisibility(View.VISIBLE);
            pageDot7.setVisibility(View.VISIBLE);
            pageDot8.setVisibility(View.VISIBLE);
            pageDot9.setVisibility(View.VISIBLE);
            pageDot10.setVisibility(View.GONE);
        } else if (dots == 10) {
            pageDot1.setVisibility(View.VISIBLE);
            pageDot2.setVisibility(View.VISIBLE);
            pageDot3.setVisibility(View.VISIBLE);
            pageDot4.setVisibility(View.VISIBLE);
            pageDot5.setVisibility(View.VISIBLE);
            pageDot6.setVisibility(View.VISIBLE);
            pageDot7.setVisibility(View.VISIBLE);
            pageDot8.setVisibility(View.VISIBLE);
            pageDot9.setVisibility(View.VISIBLE);
            pageDot10.setVisibility(View.VISIBLE);
        } else {
            pageDot1.setVisibility(View.GONE);
            pageDot2.setVisibility(View.GONE);
            pageDot3.setVisibility(View.GONE);
            pageDot4.setVisibility(View.GONE);
            pageDot5.setVisibility(View.GONE);
            pageDot6.setVisibility(View.GONE);
            pageDot7.setVisibility(View.GONE);
            pageDot8.setVisibility(View.GONE);
            pageDot9.setVisibility(View.GONE);
            pageDot10.setVisibility(View.GONE);
        }
    }

    /**
     * Listener called when a frame option is clicked
     */
    ImageView.OnClickListener thumbnailClickListener = new ImageView.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The tag holds the frame URI set by bindPageThumbnails. clearThumbnails sets it to
            // null, and a null tag means the tap is ignored.
            String framePath = (String) v.getTag();
            if (framePath != null) {
                try {
                    Log.e(logTag, "SELECTED PATH:::" + framePath);
                    // indexOf gives the position in the whole category list, for example 14 for
                    // the third slot on page 1, and the first position when the same URI occurs
                    // twice.
                    selectedFrame = loadedFramePaths.indexOf(framePath);
                    // applySelectedFrame hands the list and index to the host and dismisses the
                    // dialog; an exception thrown on the way is printed and the dialog stays open.
                    applySelectedFrame();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };


    /**
     * Fetches the remote archive's content length off the UI thread and then, back on it, either
     * opens the download prompt with that size (downloadRequested 1) or shows or hides Download
     * More by comparing the size with the frame_imagesize preference. The Download More click and
     * onCreateView's silent check both start it.
     */
    final class RemoteSizeTask extends AsyncTask<Void, Void, Float> {

        /**
         * Returns the length URLConnection reports for the response. getContentLength gives -1
         * when the length is unknown; -1 is also returned when the request fails.
         */
        float fetchRemoteSize() {
            float fileSize;
            URL url;
            URLConnection connection;
            try {
                // The URL is ShiftDecoder.baseUrl() plus a fixed path; if the result is malformed,
                // -1 is returned.
                url = new URL(
                        ShiftDecoder.baseUrl() + "data/uploads/tma_resources/other_frames.zip");
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return -1;
            }
            try {
                // Opening, connecting and reading each have their own try, and any failure returns
                // -1, the same value getContentLength uses for an unknown length.
                connection = url.openConnection();
            } catch (IOException e) {
                e.printStackTrace();
                return -1;
            }
            try {
                // connect() sends the request. getContentLength then reads the length from the
                // response and returns -1 when it is unknown or larger than Integer.MAX_VALUE.
                connection.connect();
            } catch (IOException e) {
                e.printStackTrace();
                return -1;
            }
            fileSize = connection.getContentLength();
            // Only the length is read, so the connection is closed at once.
            ((HttpURLConnection) connection).disconnect();
            return fileSize;
        }

        @Override
        protected Float doInBackground(Void... params) {

            // Runs on a worker thread; the float is boxed to a Float for onPostExecute.
            return fetchRemoteSize();
        }

        @Override
        protected void onPostExecute(Float result) {
            // Closed meanwhile: without its activity there is no dialog or button left to update.
            if (getActivity() == null) {
                toggleProgress(false);
                return;
            }
            // Bytes become megabytes by dividing twice by 1024, then are rounded to two decimals:
            // 3670016 bytes give 3.5.
            float fileSizeInMB = result / 1024 / 1024;
            fileSizeInMB = roundToTwoDecimals(fileSizeInMB);
            Log.e(logTag, "fileSizeInMB ::" + fileSizeInMB);

            // 1 comes from the Download More click and 0 from onCreateView's silent check, which
            // sets it just before starting the task.
            if (downloadRequested == 1) {
                TextView downloadNowText;
                TextView titleText;
                ImageView closeIcon;
                TextView downloadLaterText, sizeMessageText;

                // An unknown size (-1) leaves the size line out, as offline.
                String sizeValue = result < 0 ? "" : String.valueOf(fileSizeInMB);


                // The same prompt as the offline one in categoryClickListener, now with the size
                // line filled in whenever the size is known.
                final Dialog dialog = new Dialog(AppUtils.getDialogContext(getActivity()));
                // requestWindowFeature has to come before setContentView, as in the offline
                // prompt.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);

                    View dialogView = getActivity().getLayoutInflater()
                            .inflate(R.layout.dialog_download_sticker, null);

                    titleText = dialogView.findViewById(R.id.tvTitleText);
                    titleText.setTypeface(AppUtils.getRegularTypeface(getActivity()));
                    titleText.setText("Download Frames");
                    downloadNowText = dialogView.findViewById(R.id.txt_now);
                    closeIcon = dialogView.findViewById(R.id.iv_close_dialog);
                    downloadLaterText = dialogView.findViewById(R.id.txt_later);
                    sizeMessageText = dialogView.findViewById(R.id.txt_msg_mb);

                    if (sizeValue.isEmpty()) {
                        sizeMessageText.setVisibility(View.GONE);
                    } else {
                        // Example: a size of 3.5 gives the download_sub_mb_msg text followed by "
                        // 3.5 MB.".
                        sizeMessageText.setText(getString(R.string.download_sub_mb_msg) + " " + sizeValue + " MB.");
                    }

                    dialog.setContentView(dialogView);
                    dialog.show();
                    closeIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    downloadNowText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            // downloadFrames checks the network once more before it starts the
                            // download task.
                            downloadFrames();


                        }
                    });
                    downloadLaterText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                }


            } else if (result < 0 || AppUtils.getStringPref(getActivity(), "frame_imagesize", "0").equals(String.valueOf(fileSizeInMB))) {
                // frame_imagesize is compared as text with the float's string form, for example
                // "3.5". A match, or a size that could not be read, keeps the button hidden.
                downloadMoreFrame.setVisibility(View.GONE);
                Log.e(logTag, "ELSE MMMMBBBB" + fileSizeInMB);
            } else {
                Log.e(logTag, "MMMMBBBB" + fileSizeInMB);
                downloadMoreFrame.setVisibility(View.VISIBLE);


            }

            // Reached after either branch, so the spinner from the Download More click is hidden
            // whether or not the prompt opened.
            toggleProgress(false);
        }
    }
}
