package com.pelvavex.photosuit;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.ImperialMinds.Photo.to.Video.Maker.with.Songs.Movie.Maker.Photo.to.Video.Editor.R;
import com.android.utils.AppConstants;
import com.android.utils.AppUtils;
import com.android.utils.ErrorReporter;
import com.android.volley.VolleyError;
import com.pelvavex.fragments.StickerDownloadTask;
import com.pelvavex.photosuit.dialog.AlertDialogManager;
import com.pelvavex.photosuit.images.ImageLoader;
import com.pelvavex.photosuit.listener.ImageLoadListener;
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

/**
 * Sticker picker screen with up to 50 category frames, each with its own indicator, text, image
 * and page count, and a grid of 12 sticker slots per page with matching progress bars and frames.
 */
public class StickerActivity extends LocalBaseActivity {


	FrameLayout downloadMoreFrame;

	private File stickerFile;

	String stickerPath;

	private ArrayList<FrameLayout> frameLayouts = new ArrayList<FrameLayout>();
	private ArrayList<TextView> textViews = new ArrayList<TextView>();
	ArrayList<ImageView> imageViews = new ArrayList<ImageView>();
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
	private FrameLayout categoryFrame11;
	private FrameLayout categoryFrame12;
	private FrameLayout categoryFrame13;
	private FrameLayout categoryFrame14;
	private FrameLayout categoryFrame15;
	private FrameLayout categoryFrame16;
	private FrameLayout categoryFrame17;
	private FrameLayout categoryFrame18;
	private FrameLayout categoryFrame19;
	private FrameLayout categoryFrame20;
	private FrameLayout categoryFrame21;
	private FrameLayout categoryFrame22;
	private FrameLayout categoryFrame23;
	private FrameLayout categoryFrame24;
	private FrameLayout categoryFrame25;
	private FrameLayout categoryFrame26;
	private FrameLayout categoryFrame27;
	private FrameLayout categoryFrame28;
	private FrameLayout categoryFrame29;
	private FrameLayout categoryFrame30;
	private FrameLayout categoryFrame31;
	private FrameLayout categoryFrame32;
	private FrameLayout categoryFrame33;
	private FrameLayout categoryFrame34;
	private FrameLayout categoryFrame35;
	private FrameLayout categoryFrame36;
	private FrameLayout categoryFrame37;
	private FrameLayout categoryFrame38;
	private FrameLayout categoryFrame39;
	private FrameLayout categoryFrame40;
	private FrameLayout categoryFrame41;
	private FrameLayout categoryFrame42;
	private FrameLayout categoryFrame43;
	private FrameLayout categoryFrame44;
	private FrameLayout categoryFrame45;
	private FrameLayout categoryFrame46;
	private FrameLayout categoryFrame47;
	private FrameLayout categoryFrame48;
	private FrameLayout categoryFrame49;
	private FrameLayout categoryFrame50;
	private View categoryIndicator1;
	private View categoryIndicator2;
	private View categoryIndicator3;
	private View categoryIndicator4;
	private View categoryIndicator5;
	private View categoryIndicator6;
	private View categoryIndicator7;
	private View categoryIndicator8;
	private View categoryIndicator9;
	private View categoryIndicator10;
	private View categoryIndicator11;
	private View categoryIndicator12;
	private View categoryIndicator13;
	private View categoryIndicator14;
	private View categoryIndicator15;
	private View categoryIndicator16;
	private View categoryIndicator17;
	private View categoryIndicator18;
	private View categoryIndicator19;
	private View categoryIndicator20;
	private View categoryIndicator21;
	private View categoryIndicator22;
	private View categoryIndicator23;
	private View categoryIndicator24;
	private View categoryIndicator25;
	private View categoryIndicator26;
	private View categoryIndicator27;
	private View categoryIndicator28;
	private View categoryIndicator29;
	private View categoryIndicator30;
	private View categoryIndicator31;
	private View categoryIndicator32;
	private View categoryIndicator33;
	private View categoryIndicator34;
	private View categoryIndicator35;
	private View categoryIndicator36;
	private View categoryIndicator37;
	private View categoryIndicator38;
	private View categoryIndicator39;
	private View categoryIndicator40;
	private View categoryIndicator41;
	private View categoryIndicator42;
	private View categoryIndicator43;
	private View categoryIndicator44;
	private View categoryIndicator45;
	private View categoryIndicator46;
	private View categoryIndicator47;
	private View categoryIndicator48;
	private View categoryIndicator49;
	private View categoryIndicator50;
	private TextView categoryText1;
	private TextView categoryText2;
	private TextView categoryText3;
	private TextView categoryText4;
	private TextView categoryText5;
	private TextView categoryText6;
	private TextView categoryText7;
	private TextView categoryText8;
	private TextView categoryText9;
	private TextView categoryText10;
	private TextView categoryText11;
	private TextView categoryText12;
	private TextView categoryText13;
	private TextView categoryText14;
	private TextView categoryText15;
	private TextView categoryText16;
	private TextView categoryText17;
	private TextView categoryText18;
	private TextView categoryText19;
	private TextView categoryText20;
	private TextView categoryText21;
	private TextView categoryText22;
	private TextView categoryText23;
	private TextView categoryText24;
	private TextView categoryText25;
	private TextView categoryText26;
	private TextView categoryText27;
	private TextView categoryText28;
	private TextView categoryText29;
	private TextView categoryText30;
	private TextView categoryText31;
	private TextView categoryText32;
	private TextView categoryText33;
	private TextView categoryText34;
	private TextView categoryText35;
	private TextView categoryText36;
	private TextView categoryText37;
	private TextView categoryText38;
	private TextView categoryText39;
	private TextView categoryText40;
	private TextView categoryText41;
	private TextView categoryText42;
	private TextView categoryText43;
	private TextView categoryText44;
	private TextView categoryText45;
	private TextView categoryText46;
	private TextView categoryText47;
	private TextView categoryText48;
	private TextView categoryText49;
	private TextView categoryText50;
	private ImageView categoryImage1;
	private ImageView categoryImage2;
	private ImageView categoryImage3;
	private ImageView categoryImage4;
	private ImageView categoryImage5;
	private ImageView categoryImage6;
	private ImageView categoryImage7;
	private ImageView categoryImage8;
	private ImageView categoryImage9;
	private ImageView categoryImage10;
	private ImageView categoryImage11;
	private ImageView categoryImage12;
	private ImageView categoryImage13;
	private ImageView categoryImage14;
	private ImageView categoryImage15;
	private ImageView categoryImage16;
	private ImageView categoryImage17;
	private ImageView categoryImage18;
	private ImageView categoryImage19;
	private ImageView categoryImage20;
	private ImageView categoryImage21;
	private ImageView categoryImage22;
	private ImageView categoryImage23;
	private ImageView categoryImage24;
	private ImageView categoryImage25;
	private ImageView categoryImage26;
	private ImageView categoryImage27;
	private ImageView categoryImage28;
	private ImageView categoryImage29;
	private ImageView categoryImage30;
	private ImageView categoryImage31;
	private ImageView categoryImage32;
	private ImageView categoryImage33;
	private ImageView categoryImage34;
	private ImageView categoryImage35;
	private ImageView categoryImage36;
	private ImageView categoryImage37;
	private ImageView categoryImage38;
	private ImageView categoryImage39;
	private ImageView categoryImage40;
	private ImageView categoryImage41;
	private ImageView categoryImage42;
	private ImageView categoryImage43;
	private ImageView categoryImage44;
	private ImageView categoryImage45;
	private ImageView categoryImage46;
	private ImageView categoryImage47;
	private ImageView categoryImage48;
	private ImageView categoryImage49;
	private ImageView categoryImage50;
	private ArrayList<String> allStickerPaths = new ArrayList<String>();
	private ImageView image01;
	private ImageView image02;
	private ImageView image03;
	private ImageView image04;
	private ImageView image05;
	private ImageView image06;
	private ImageView image07;
	private ImageView image08;
	private ImageView image09;
	private ImageView image10;
	private ImageView image11;
	private ImageView image12;
	private ImageView previousArrow;

	ImageView nextArrow;
	private ProgressBar loadingBar0, loadingBar1, loadingBar2, loadingBar3, loadingBar4, loadingBar5, loadingBar6, loadingBar7, loadingBar8, loadingBar9, loadingBar10, loadingBar11;
	private FrameLayout nextButton;
	private FrameLayout prevButton;
	String imagePath;

	Context appContext;
	StickerDownloadTask loadTask;
	ImageLoader imageLoader;
	FrameLayout imageFrame01,imageFrame02,imageFrame03,imageFrame04;
	FrameLayout imageFrame05,imageFrame06,imageFrame07,imageFrame08;
	FrameLayout imageFrame09,imageFrame10,imageFrame11,imageFrame12;
	View downloadMoreIndicator;
	HorizontalScrollView stickerScroll;
	ImageView downloadMoreImage;
	private ImageView dot1;
	private ImageView dot2;
	private ImageView dot3;
	private ImageView dot4;
	private ImageView dot5;
	private ImageView dot6;
	private ImageView dot7;
	private ImageView dot8;
	private ImageView dot9;
	private ImageView dot10;
	int categoryPageCount1;
	int categoryPageCount2;
	int categoryPageCount3;
	int categoryPageCount5;
	int categoryPageCount6;
	int categoryPageCount7;
	int categoryPageCount8;
	int categoryPageCount9;
	int categoryPageCount12;
	int categoryPageCount13;
	int categoryPageCount14;
	int categoryPageCount15;
	int categoryPageCount16;
	int categoryPageCount17;
	int categoryPageCount18;
	int categoryPageCount19;
	int categoryPageCount20;
	int categoryPageCount22;
	int categoryPageCount24;
	int categoryPageCount25;
	int categoryPageCount26;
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
	/**
	 * Zero-based page of the sticker grid; the slot listener multiplies it by 12 to turn a slot
	 * into an absolute sticker position.
	 */
	int currentPage = 0;

	int categoryPageCount45;
	int categoryPageCount46;
	int categoryPageCount47;
	int categoryPageCount48;
	int categoryPageCount49;
	int categoryPageCount44;

	private int categoryPageCount50;

	/**
	 * Absolute sticker index across all pages, not the slot index on the visible page; it starts
	 * at 0, so the first sticker counts as selected before any tap.
	 */
	int selectedPosition = 0;

	AlertDialogManager alertHelper = new AlertDialogManager();
	/**
	 * Starts at 0; the category listener sets it to 1 just before starting the size check for the
	 * download-more action.
	 */
	int mode = 0;
	ArrayList<File> collectedFiles = new ArrayList<File>();
	/**
	 * Shared click handler for the twelve sticker slots image01..image12; it works out which
	 * sticker was tapped and then opens the sticker editor.
	 */
	View.OnClickListener imageSelectListener = new View.OnClickListener() {
		// Held on the listener instance but overwritten on every click, so no value carries over
		// from one tap to the next.
		private int offset;

		@Override
		public final void onClick(View view) {
			// Each page holds 12 stickers
			if (currentPage == 0) {
				// Gives the same result as currentPage * 12 when currentPage is 0.
				offset = 0;
			} else {
				// For example, on page 2 a tap on image05 gives 2 * 12 + 4 = 28.
				offset = currentPage * 12;
			}
			// Views are matched by reference against the slot fields. A view that is none of the
			// twelve leaves selectedPosition at its previous value.
			if (view == image01) {
				selectedPosition = offset + 0;
			} else if (view == image02) {
				selectedPosition = offset + 1;
			} else if (view == image03) {
				selectedPosition = offset + 2;
			} else if (view == image04) {
				selectedPosition = offset + 3;
			} else if (view == image05) {
				selectedPosition = offset + 4;
			} else if (view == image06) {
				selectedPosition = offset + 5;
			} else if (view == image07) {
				selectedPosition = offset + 6;
			} else if (view == image08) {
				selectedPosition = offset + 7;
			} else if (view == image09) {
				selectedPosition = offset + 8;
			} else if (view == image10) {
				selectedPosition = offset + 9;
			} else if (view == image11) {
				selectedPosition = offset + 10;
			} else if (view == image12) {
				selectedPosition = offset + 11;
			}
			Log.v(logTag, "Position==>" + selectedPosition);
			// Runs after every tap, including one that matched no slot, so the editor opens with
			// whatever selectedPosition holds.
			openStickerEditor(StickerActivity.this);
		}
	};

	/**
	 * Shared click handler for the download-more frame and the 50 category frames. Each category
	 * branch calls its own reloadCategory method, then resets the page dots and shows one more
	 * dot than that category's stored page count.
	 */
	View.OnClickListener categoryClickListener = new View.OnClickListener() {

		@Override
		public final void onClick(View view) {
			// Both ad calls come before the branch test, so they run on every click on this
			// listener, even when the network is down or the view matches no branch.
			loadInterstitialAd();
			rotateAd();
			if (view == downloadMoreFrame) {
				// The size check and progress view start only with a network connection; without
				// one, mode and the progress view stay as they were.
				if (AppUtils.isNetworkAvailable(StickerActivity.this)) {
					// mode is set before the task starts, so it already reads 1 while the task
					// runs.
					mode = 1;
					toggleProgressView(true);
					// The task is started with an empty argument array.
					new FileSizeTask().execute(new Void[0]);
				} else {
					// No network: a toast says so in place of the download.
					alertHelper.showToast(StickerActivity.this, getString(R.string.connection_not_available));
				}
			} else if (view == categoryFrame1) {
				// Each categoryFrameN selects category N through reloadCategoryN.
				reloadCategory1(StickerActivity.this);
				// Dots are reset before showDots on every category tap, so the count shown always
				// comes from the category just chosen.
				resetDots();
				// The stored count is one less than the number of dots passed, so a count of 2
				// shows 3 dots.
				showDots(categoryPageCount1 + 1);
			} else if (view == categoryFrame2) {
				reloadCategory2(StickerActivity.this);
				resetDots();
				showDots(categoryPageCount2 + 1);
			} 
			else if(view == categoryFrame3){
				reloadCategory3(StickerActivity.this);
				resetDots();
				showDots(categoryPageCount3 + 1);
			}
			else if(view == categoryFrame4){
				reloadCategory4(StickerActivity.this);
				resetDots();
				showDots(categoryPageCount4 + 1);				
			}else if(view == categoryFrame5){
				reloadCategory5(StickerActivity.this);
				resetDots();
				showDots(categoryPageCount5 + 1);
			}
			else if(view == categoryFrame6){
				reloadCategory6(StickerActivity.this);
				resetDots();
				showDots(categoryPageCount6 + 1);
			}
			else if(view == categoryFrame7){
				reloadCategory7(StickerActivity.this);
				resetDots();
				showDots(categoryPageCount7 + 1);
			}			
			else if (view == categoryFrame8) {
				reloadCategory8(StickerActivity.this);
				resetDots();
				showDots(categoryPageCount8 + 1);
			}
			else if (view == categoryFrame9) {
				reloadCategory9(StickerActivity.this);
				resetDots();
				showDots(categoryPageCount9 + 1);
			}
			else if (view == categoryFrame10) {
				reloadCategory10(StickerActivity.this);
				resetDots();
				showDots(categoryPageCount10 + 1);
			}
			else if (view == categoryFrame11) {
				reloadCategory11(StickerActivity.this);
				resetDots();
				showDots(categoryPageCount11 + 1);
			}
			else if (view == categoryFrame12) {
				reloadCategory12(StickerActivity.this);
				resetDots();
				showDots(categoryPageCount12 + 1);
			}
			else if (view == categoryFrame13) {
				reloadCategory13(StickerActivity.this);
				resetDots();
				showDots(categoryPageCount13 + 1);
			}
			else if (view == categoryFrame14) {
				reloadCategory14(StickerActivity.this);
				resetDots();
				showDots(categoryPageCount14 + 1);
			}		
			else if (view == categoryFrame15) {
				reloadCategory15(StickerActivity.this);
				resetDots();
				showDots(categoryPageCount15 + 1);
			}
			else if (view == categoryFrame16) {
				reloadCategory16(StickerActivity.this);
				resetDots();
				showDots(categoryPageCount16 + 1);
			}
			else if (view == categoryFrame17) {
				reloadCategory17(StickerActivity.this);
				resetDots();
				showDots(categoryPageCount17 + 1);
			}
			else if (view == categoryFrame18) {
				reloadCategory18(StickerActivity.this);
				resetDots();
				showDots(categoryPageCount18 + 1);
			}
			else if (view == categoryFrame19) {
				reloadCategory19(StickerActivity.this);
				resetDots();
				showDots(categoryPageCount19 + 1);
			}
			else if (view == categoryFrame20) {
				reloadCategory20(StickerActivity.this);
				resetDots();
				showDots(categoryPageCount20 + 1);
			}
			else if (view == categoryFrame21) {
				reloadCategory21(StickerActivity.this);
				resetDots();
				showDots(categoryPageCount21 + 1);
			}
			else if (view == categoryFrame22) {
				// Adding or removing a frame means keeping the matching page count field in step.
				reloadCategory22(StickerActivity.this);
				resetDots();
				showDots(categoryPageCount22 + 1);
			}
			else if (view == categoryFrame23) {
				reloadCategory23(StickerActivity.this);
				resetDots();
				showDots(categoryPageCount23 + 1);
			}
			else if (view == categoryFrame24) {
				reloadCategory24(StickerActivity.this);
				resetDots();
				showDots(categoryPageCount24 + 1);
			}
			else if (view == categoryFrame25) {
				reloadCategory25(StickerActivity.this);
				resetDots();
				showDots(categoryPageCount25 + 1);
			}
			else if (view == categoryFrame26) {
				reloadCategory26(StickerActivity.this);
				resetDots();
				showDots(categoryPageCount26 + 1);
			}
			else if (view == categoryFrame27) {
				reloadCategory27(StickerActivity.this);
				resetDots();
				showDots(categoryPageCount27 + 1);
			}
			else if (view == categoryFrame28) {
				reloadCategory28(StickerActivity.this);
				resetDots();
				showDots(categoryPageCount28 + 1);
			}	
			else if (view == categoryFrame29) {
				reloadCategory29(StickerActivity.this);
				resetDots();
				showDots(categoryPageCount29 + 1);
			}	
			else if (view == categoryFrame30) {
				reloadCategory30(StickerActivity.this);
				resetDots();
				showDots(categoryPageCount30 + 1);
			}
			else if (view == categoryFrame31) {
				reloadCategory31(StickerActivity.this);
				resetDots();
				showDots(categoryPageCount31 + 1);
			}
			else if (view == categoryFrame32) {
				reloadCategory32(StickerActivity.this);
				resetDots();
				showDots(categoryPageCount32 + 1);
			}		
			else if (view == categoryFrame33) {
				reloadCategory33(StickerActivity.this);
				resetDots();
				showDots(categoryPageCount33 + 1);
			}
			else if (view == categoryFrame34) {
				reloadCategory34(StickerActivity.this);
				resetDots();
				showDots(categoryPageCount34 + 1);
			}
			else if (view == categoryFrame35) {
				reloadCategory35(StickerActivity.this);
				resetDots();
				showDots(categoryPageCount35 + 1);
			}
			else if (view == categoryFrame36) {
				reloadCategory36(StickerActivity.this);
				resetDots();
				showDots(categoryPageCount36 + 1);
			}
			else if (view == categoryFrame37) {
				reloadCategory37(StickerActivity.this);
				resetDots();
				showDots(categoryPageCount37 + 1);
			}
			else if (view == categoryFrame38) {
				reloadCategory38(StickerActivity.this);
				resetDots();
				showDots(categoryPageCount38 + 1);
			}
			else if (view == categoryFrame39) {
				reloadCategory39(StickerActivity.this);
				resetDots();
				showDots(categoryPageCount39 + 1);
			}
			else if (view == categoryFrame40) {
				reloadCategory40(StickerActivity.this);
				resetDots();
				showDots(categoryPageCount40 + 1);
			}
			else if (view == categoryFrame41) {
				reloadCategory41(StickerActivity.this);
				resetDots();
				showDots(categoryPageCount41 + 1);
			}	
			else if (view == categoryFrame42) {
				reloadCategory42(StickerActivity.this);
				resetDots();
				showDots(categoryPageCount42 + 1);
			}	
			else if (view == categoryFrame43) {
				reloadCategory43(StickerActivity.this);
				resetDots();
				showDots(categoryPageCount43 + 1);
			}
			else if (view == categoryFrame44) {
				reloadCategory44(StickerActivity.this);
				resetDots();
				showDots(categoryPageCount44 + 1);
			}
			else if (view == categoryFrame45) {
				reloadCategory45(StickerActivity.this);
				resetDots();
				showDots(categoryPageCount45 + 1);
			}
			else if (view == categoryFrame46) {
				reloadCategory46(StickerActivity.this);
				resetDots();
				showDots(categoryPageCount46 + 1);
			}
			else if (view == categoryFrame47) {
				reloadCategory47(StickerActivity.this);
				resetDots();
				showDots(categoryPageCount47 + 1);
			}
			else if (view == categoryFrame48) {
				reloadCategory48(StickerActivity.this);
				resetDots();
				showDots(categoryPageCount48 + 1);
			}
			else if (view == categoryFrame49) {
				reloadCategory49(StickerActivity.this);
				resetDots();
				showDots(categoryPageCount49 + 1);
			}
			else if (view == categoryFrame50) {
				reloadCategory50(StickerActivity.this);
				resetDots();
				showDots(categoryPageCount50 + 1);
			}
		}
	};
	/*
	 * This activity is the sticker picker. It pages a grid of stickers pageSize at a time, and when
	 * next is pressed on a category's last page it moves on to the following loaded category, wrapping
	 * to the first.
	 */


    /**
     * These are the keys of the loaded sticker categories. Only the size is read in the shown
     * code, and it decides whether next on a last page advances to a further category or wraps to
     * the first.
     */
    ArrayList<String> categoryKeys = new ArrayList<>();
    /**
     * The next arrow is the view that receives the grey multiply tint when next is pressed on a
     * last page with no category flag set.
     */


    FrameLayout emojiContainer;

    // Pages through the sticker grid; past the last page it moves on to the next loaded category.
    View.OnClickListener pageClickListener = new View.OnClickListener() {
        // The click handler is shared by the next and previous buttons and branches on which view
        // was clicked.
        @Override
        public final void onClick(View view) {
            // A zero total skips all paging and drops to the else branch that calls flipPage(0).
            // This guard also means the divisions by pageSize below only run once at least one
            // item is counted.
            if (StickerActivity.this.totalItems != 0) {
                // This logs the last page index, not a count of pages. With 30 items it prints 2
                // although three pages exist.
                Log.e(StickerActivity.this.logTag, "page number:" + (StickerActivity.this.totalItems - 1) / StickerActivity.this.pageSize);
                // The buttons are matched by reference to the stored FrameLayouts. A click from
                // any other view passes both checks and does nothing when there are items.
                if (view == StickerActivity.this.nextButton) {
                    // The last page index is (totalItems - 1) / pageSize in integer division. With
                    // 30 items and a page size of 12, 29 / 12 = 2, so pages 0, 1 and 2 exist, and
                    // pressing next on page 2 leaves this category instead of flipping. With 11 or
                    // 12 items it is 0, so next on the only page switches category at once.
                    if (StickerActivity.this.currentPage == (StickerActivity.this.totalItems - 1) / StickerActivity.this.pageSize) {
                        // The dot is chosen from currentPage before any category switch, one past
                        // the current page. resetDots and showDots in the chosen branch then act
                        // after it, so their result is what stays on screen.
                        StickerActivity.this.selectDot(StickerActivity.this.currentPage + 1);
                        // Only the next arrow's tint is reset on this path. The in-category flip
                        // below resets both arrows' tints.
                        StickerActivity.this.resetNextArrowTint();
                        StickerActivity activity = StickerActivity.this;
                        // The category flags are tested strictly in order, and the first true one
                        // wins. If more than one is set, only the lowest-numbered takes effect.
                        // Each branch follows one rule: if categoryKeys holds more entries than
                        // the current position, the next category's activator runs; otherwise the
                        // list wraps back to the first category through selectCategory1. After
                        // either path, resetDots runs before showDots, so the dot strip is reset
                        // and then rebuilt for the category just entered.
                        if (activity.categorySelected1) {
                            Log.e(activity.logTag, "places_emojis_loaded:");
                            // With only one loaded key, this check fails and the first category is
                            // activated again. Next on the last page then reloads the same
                            // category rather than doing nothing.
                            if (activity.categoryKeys.size() > 1) {
                                activity.selectCategory2(-2);
                                activity.resetDots();
                                // The dot count passed is the stored page count plus one. A stored
                                // count of 2 gives showDots(3), and an unset count of 0 still
                                // gives one dot.
                                activity.showDots(activity.categoryPageCount2 + 1);
                            } else {
                                activity.selectCategory1(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected2) {
                            Log.e(activity.logTag, "smiley_emojis_loaded:");
                            if (activity.categoryKeys.size() > 2) {
                                activity.selectCategory3(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount3 + 1);
                            } else {
                                activity.selectCategory1(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected3) {
                            Log.e(activity.logTag, "objects_emojis_loaded:");
                            if (activity.categoryKeys.size() > 3) {
                                activity.selectCategory4(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount4 + 1);
                            } else {
                                activity.selectCategory1(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected4) {
                            Log.e(activity.logTag, "symbols_emojis_loaded:");
                            if (activity.categoryKeys.size() > 4) {
                                activity.selectCategory5(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount5 + 1);
                            } else {
                                activity.selectCategory1(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected5) {
                            Log.e(activity.logTag, "nature_emojis_loaded:");
                            if (activity.categoryKeys.size() > 5) {
                                activity.selectCategory6(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount6 + 1);
                            } else {
                                activity.selectCategory1(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected6) {
                            Log.e(activity.logTag, "nature_emojis_loaded:");
                            if (activity.categoryKeys.size() > 6) {
                                activity.selectCategory7(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount7 + 1);
                            } else {
                                activity.selectCategory1(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected7) {
                            Log.e(activity.logTag, "nature_emojis_loaded:");
                            if (activity.categoryKeys.size() > 7) {
                                activity.selectCategory8(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount8 + 1);
                            } else {
                                activity.selectCategory1(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected8) {
                            Log.e(activity.logTag, "nature_emojis_loaded:");
                            if (activity.categoryKeys.size() > 8) {
                                activity.selectCategory9(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount9 + 1);
                            } else {
                                activity.selectCategory1(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected9) {
                            Log.e(activity.logTag, "nature_emojis_loaded:");
                            if (activity.categoryKeys.size() > 9) {
                                activity.selectCategory10(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount10 + 1);
                            } else {
                                activity.selectCategory1(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected10) {
                            Log.e(activity.logTag, "nature_emojis_loaded:");
                            if (activity.categoryKeys.size() > 10) {
                                activity.selectCategory11(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount11 + 1);
                            } else {
                                activity.selectCategory1(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected11) {
                            Log.e(activity.logTag, "nature_emojis_loaded:");
                            if (activity.categoryKeys.size() > 11) {
                                activity.selectCategory12(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount12 + 1);
                            } else {
                                activity.selectCategory1(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected12) {
                            Log.e(activity.logTag, "nature_emojis_loaded:");
                            if (activity.categoryKeys.size() > 12) {
                                activity.selectCategory13(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount13 + 1);
                            } else {
                                activity.selectCategory1(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected13) {
                            Log.e(activity.logTag, "nature_emojis_loaded:");
                            if (activity.categoryKeys.size() > 13) {
                                activity.selectCategory14(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount14 + 1);
                            } else {
                                activity.selectCategory1(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected14) {
                            Log.e(activity.logTag, "nature_emojis_loaded:");
                            if (activity.categoryKeys.size() > 14) {
                                activity.selectCategory15(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount15 + 1);
                            } else {
                                activity.selectCategory1(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected15) {
                            Log.e(activity.logTag, "nature_emojis_loaded:");
                            if (activity.categoryKeys.size() > 15) {
                                activity.selectCategory16(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount16 + 1);
                            } else {
                                activity.selectCategory1(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected16) {
                            Log.e(activity.logTag, "nature_emojis_loaded:");
                            if (activity.categoryKeys.size() > 16) {
                                activity.selectCategory17(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount17 + 1);
                            } else {
                                activity.selectCategory1(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected17) {
                            Log.e(activity.logTag, "nature_emojis_loaded:");
                            if (activity.categoryKeys.size() > 17) {
                                activity.selectCategory18(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount18 + 1);
                            } else {
                                activity.selectCategory1(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected18) {
                            Log.e(activity.logTag, "nature_emojis_loaded:");
                            if (activity.categoryKeys.size() > 18) {
                                activity.selectCategory19(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount19 + 1);
                            } else {
                                activity.selectCategory1(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected19) {
                            Log.e(activity.logTag, "nature_emojis_loaded:");
                            if (activity.categoryKeys.size() > 19) {
                                activity.selectCategory20(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount20 + 1);
                            } else {
                                activity.selectCategory1(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected20) {
                            Log.e(activity.logTag, "nature_emojis_loaded:");
                            if (activity.categoryKeys.size() > 20) {
                                activity.selectCategory21(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount21 + 1);
                            } else {
                                activity.selectCategory1(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected21) {
                            Log.e(activity.logTag, "nature_emojis_loaded:");
                            if (activity.categoryKeys.size() > 21) {
                                activity.selectCategory22(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount22 + 1);
                            } else {
                                activity.selectCategory1(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected22) {
                            Log.e(activity.logTag, "nature_emojis_loaded:");
                            if (activity.categoryKeys.size() > 22) {
                                activity.selectCategory23(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount23 + 1);
                            } else {
                                activity.selectCategory1(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected23) {
                            Log.e(activity.logTag, "nature_emojis_loaded:");
                            if (activity.categoryKeys.size() > 23) {
                                activity.selectCategory24(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount24 + 1);
                            } else {
                                activity.selectCategory1(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected24) {
                            Log.e(activity.logTag, "nature_emojis_loaded:");
                            if (activity.categoryKeys.size() > 24) {
                                activity.selectCategory25(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount25 + 1);
                            } else {
                                activity.selectCategory1(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected25) {
                            Log.e(activity.logTag, "nature_emojis_loaded:");
                            if (activity.categoryKeys.size() > 25) {
                                activity.selectCategory26(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount26 + 1);
                            } else {
                                activity.selectCategory1(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected26) {
                            Log.e(activity.logTag, "nature_emojis_loaded:");
                            if (activity.categoryKeys.size() > 26) {
                                activity.selectCategory27(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount27 + 1);
                            } else {
                                activity.selectCategory1(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected27) {
                            Log.e(activity.logTag, "nature_emojis_loaded:");
                            if (activity.categoryKeys.size() > 27) {
                                activity.selectCategory28(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount28 + 1);
                            } else {
                                activity.selectCategory1(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected28) {
                            Log.e(activity.logTag, "nature_emojis_loaded:");
                            if (activity.categoryKeys.size() > 28) {
                                activity.selectCategory29(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount29 + 1);
                            } else {
                                activity.selectCategory1(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected29) {
                            if (activity.categoryKeys.size() > 29) {
                                activity.selectCategory30(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount30 + 1);
                            } else {
                                activity.selectCategory1(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected30) {
                            if (activity.categoryKeys.size() > 30) {
                                activity.selectCategory31(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount31 + 1);
                            } else {
                                activity.selectCategory1(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected31) {
                            if (activity.categoryKeys.size() > 31) {
                                activity.selectCategory32(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount32 + 1);
                            } else {
                                activity.selectCategory1(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected32) {
                            if (activity.categoryKeys.size() > 32) {
                                activity.selectCategory33(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount33 + 1);
                            } else {
                                activity.selectCategory1(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected33) {
                            if (activity.categoryKeys.size() > 33) {
                                activity.selectCategory34(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount34 + 1);
                            } else {
                                activity.selectCategory1(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected34) {
                            if (activity.categoryKeys.size() > 34) {
                                activity.selectCategory35(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount35 + 1);
                            } else {
                                activity.selectCategory1(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected35) {
                            if (activity.categoryKeys.size() > 35) {
                                activity.selectCategory36(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount36 + 1);
                            } else {
                                activity.selectCategory1(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected36) {
                            if (activity.categoryKeys.size() > 36) {
                                activity.selectCategory37(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount37 + 1);
                            } else {
                                activity.selectCategory1(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected37) {
                            if (activity.categoryKeys.size() > 37) {
                                activity.selectCategory38(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount38 + 1);
                            } else {
                                activity.selectCategory1(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected38) {
                            if (activity.categoryKeys.size() > 38) {
                                activity.selectCategory39(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount39 + 1);
                            } else {
                                activity.selectCategory1(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected39) {
                            if (activity.categoryKeys.size() > 39) {
                                activity.selectCategory40(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount40 + 1);
                            } else {
                                activity.selectCategory1(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected40) {
                            if (activity.categoryKeys.size() > 40) {
                                activity.selectCategory41(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount41 + 1);
                            } else {
                                activity.selectCategory1(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected41) {
                            if (activity.categoryKeys.size() > 41) {
                                activity.selectCategory42(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount42 + 1);
                            } else {
                                activity.selectCategory1(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected42) {
                            if (activity.categoryKeys.size() > 42) {
                                activity.selectCategory43(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount43 + 1);
                            } else {
                                activity.selectCategory1(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected43) {
                            if (activity.categoryKeys.size() > 43) {
                                activity.selectCategory44(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount44 + 1);
                            } else {
                                activity.selectCategory1(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected44) {
                            if (activity.categoryKeys.size() > 44) {
                                activity.selectCategory45(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount45 + 1);
                            } else {
                                activity.selectCategory1(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected45) {
                            if (activity.categoryKeys.size() > 45) {
                                activity.selectCategory46(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount46 + 1);
                            } else {
                                activity.selectCategory1(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected46) {
                            if (activity.categoryKeys.size() > 46) {
                                activity.selectCategory47(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount47 + 1);
                            } else {
                                activity.selectCategory1(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected47) {
                            if (activity.categoryKeys.size() > 47) {
                                activity.selectCategory48(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount48 + 1);
                            } else {
                                activity.selectCategory1(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected48) {
                            if (activity.categoryKeys.size() > 48) {
                                activity.selectCategory49(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount49 + 1);
                            } else {
                                activity.selectCategory1(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected49) {
                            if (activity.categoryKeys.size() > 49) {
                                activity.selectCategory50(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount50 + 1);
                            } else {
                                activity.selectCategory1(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected50) {
                            if (activity.categoryKeys.size() > 1) {
                                activity.selectCategory1(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            } else {
                                activity.selectCategory1(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else {
                            // "#4D4D4D" is an opaque dark grey. Color.parseColor throws
                            // IllegalArgumentException on a malformed string, so this literal must
                            // keep its #RRGGBB form.
                            activity.nextArrow.setColorFilter(Color.parseColor("#4D4D4D"), PorterDuff.Mode.MULTIPLY);
                        }
                        // As on every paging tap, the interstitial and the ad rotation run after
                        // whichever branch of the category chain ran.
                        StickerActivity.this.loadInterstitialAd();
                        StickerActivity.this.rotateAd();
                    } else {
                        // This is the ordinary next step inside a category. The dot index is taken
                        // from currentPage before flipPage(1) runs, so it names the page being
                        // moved to. Swapping the two calls would read a page index that had
                        // already moved.
                        StickerActivity.this.selectDot(StickerActivity.this.currentPage + 1);
                        StickerActivity.this.resetPreviousArrowTint();
                        StickerActivity.this.resetNextArrowTint();
                        // flipPage receives a relative step here: +1 for next, -1 for previous,
                        // and 0 when there are no items. The ad calls follow, as on every paging
                        // tap.
                        StickerActivity.this.flipPage(1);
                        StickerActivity.this.loadInterstitialAd();
                        StickerActivity.this.rotateAd();
                    }
                } else if (view == StickerActivity.this.prevButton) {
                    // The first page has index 0. On page 0 previous runs showPreviousCategory and
                    // the ad calls instead of flipping a page.
                    if (StickerActivity.this.currentPage == 0) {
                        StickerActivity.this.showPreviousCategory();
                        StickerActivity.this.loadInterstitialAd();
                        StickerActivity.this.rotateAd();
                    } else {
                        // As with next, the target dot comes from currentPage before flipPage(-1)
                        // moves it. This branch is only reached with currentPage above 0, so the
                        // index passed is never negative.
                        StickerActivity.this.selectDot(StickerActivity.this.currentPage - 1);
                        StickerActivity.this.resetNextArrowTint();
                        // The tint resets here run next arrow then previous arrow, the reverse of the
                        // next path. Both are reset before the flip in either direction.
                        StickerActivity.this.resetPreviousArrowTint();
                        StickerActivity.this.flipPage(-1);
                        StickerActivity.this.loadInterstitialAd();
                        StickerActivity.this.rotateAd();
                    }
                }
            } else {
                // A zero total reaches only this log line and flipPage(0). No category switch or
                // button refresh happens until items are counted.
                Log.e(StickerActivity.this.logTag, "total page is " + StickerActivity.this.totalItems);
                StickerActivity.this.flipPage(0);
            }
        }
    };

    /**
     * These are per-category page counts, 0 until assigned. When a category is entered from the
     * next button, its count plus one goes to showDots.
     */


    int categoryPageCount23;
    int categoryPageCount21;
    int categoryPageCount11;
    int categoryPageCount10;
    int categoryPageCount4;

    /**
     * These two button views are compared by identity in the click listener, so the listener has
     * to be attached to these same instances.
     */


    /**
     * This is the number of stickers per grid page and the divisor for the last page index. It
     * must stay above zero, since totalItems / pageSize would throw ArithmeticException on zero
     * whenever totalItems is non-zero.
     */
    private int pageSize = 12;
    /**
     * This is a zero-based page index. 0 is the first page, where previous stops, and (totalItems -
     * 1) / pageSize is the last, where next changes category.
     */


    /**
     * This holds zero until items are counted. While it stays zero, both buttons only trigger
     * flipPage(0).
     */
    private int totalItems = 0;

    /**
     * These are the file paths of stickers, starting out empty.
     */
    private ArrayList<String> stickerPaths = new ArrayList<>();
    /**
     * The category key is preset to "love" until another key is chosen.
     */
    private String currentKey = "love";

    /**
     * These are the category selection flags, all false by default. The next button reads them in
     * numeric order to find the current category, so only the first true flag counts.
     */
    boolean categorySelected1;
    boolean categorySelected2;
    boolean categorySelected3;
    boolean categorySelected4;
    boolean categorySelected5;
    boolean categorySelected6;
    boolean categorySelected7;
    boolean categorySelected8;
    boolean categorySelected9;
    boolean categorySelected10;
    boolean categorySelected11;
    boolean categorySelected12;
    boolean categorySelected13;
    boolean categorySelected14;
    boolean categorySelected15;
    boolean categorySelected16;
    boolean categorySelected17;
    boolean categorySelected18;
    boolean categorySelected19;
    boolean categorySelected20;
    boolean categorySelected21;
    boolean categorySelected22;
    boolean categorySelected23;
    boolean categorySelected24;
    boolean categorySelected25;
    boolean categorySelected26;
    boolean categorySelected27;
    boolean categorySelected28;
    boolean categorySelected29;
    boolean categorySelected30;
    boolean categorySelected31;
    boolean categorySelected32;
    boolean categorySelected33;
    boolean categorySelected34;
    boolean categorySelected35;
    boolean categorySelected36;
    boolean categorySelected37;
    boolean categorySelected38;
    boolean categorySelected39;
    boolean categorySelected40;
    boolean categorySelected41;
    boolean categorySelected42;
    boolean categorySelected43;
    boolean categorySelected44;
    boolean categorySelected45;
    boolean categorySelected46;
    boolean categorySelected47;
    boolean categorySelected48;

    /**
     * This flag is the only one given an explicit initial value, which equals the default for a
     * boolean field.
     */
    private boolean categorySelected49 = false;
    boolean categorySelected50;
    /**
     * Every category list starts as an empty array rather than null, so its length reads as 0
     * before any stickers are loaded.
     */
    private String[] categoryStickers1 = new String[0];
    private String[] categoryStickers2 = new String[0];
    private String[] categoryStickers3 = new String[0];
    private String[] categoryStickers4 = new String[0];
    private String[] categoryStickers5 = new String[0];
    private String[] categoryStickers6 = new String[0];
    private String[] categoryStickers7 = new String[0];
    private String[] categoryStickers8 = new String[0];
    private String[] categoryStickers9 = new String[0];
    private String[] categoryStickers10 = new String[0];
    private String[] categoryStickers11 = new String[0];
    private String[] categoryStickers12 = new String[0];
    private String[] categoryStickers13 = new String[0];
    private String[] categoryStickers14 = new String[0];
    private String[] categoryStickers15 = new String[0];
    private String[] categoryStickers16 = new String[0];
    private String[] categoryStickers17 = new String[0];
    private String[] categoryStickers18 = new String[0];
    private String[] categoryStickers19 = new String[0];
    private String[] categoryStickers20 = new String[0];
    private String[] categoryStickers21 = new String[0];
    private String[] categoryStickers22 = new String[0];
    private String[] categoryStickers23 = new String[0];
    private String[] categoryStickers24 = new String[0];
    private String[] categoryStickers25 = new String[0];
    private String[] categoryStickers26 = new String[0];
    private String[] categoryStickers27 = new String[0];
    private String[] categoryStickers28 = new String[0];
    private String[] categoryStickers29 = new String[0];
    private String[] categoryStickers30 = new String[0];
    private String[] categoryStickers31 = new String[0];
    private String[] categoryStickers32 = new String[0];
    private String[] categoryStickers33 = new String[0];
    private String[] categoryStickers34 = new String[0];
    private String[] categoryStickers35 = new String[0];
    private String[] categoryStickers36 = new String[0];
    private String[] categoryStickers37 = new String[0];
    private String[] categoryStickers38 = new String[0];
    private String[] categoryStickers39 = new String[0];
    private String[] categoryStickers40 = new String[0];
    private String[] categoryStickers41 = new String[0];
    private String[] categoryStickers42 = new String[0];
    private String[] categoryStickers43 = new String[0];
    private String[] categoryStickers44 = new String[0];
    private String[] categoryStickers45 = new String[0];
    private String[] categoryStickers46 = new String[0];
    private String[] categoryStickers47 = new String[0];
    private String[] categoryStickers48 = new String[0];
    private String[] categoryStickers49 = new String[0];
    private String[] categoryStickers50 = new String[0];


    /**
     * This holds the drawable resource id used for the highlighted page dot.
     */
    int selectedDotRes = R.drawable.selected_dots;

    FrameLayout categoryContainer;
    /**
     * This starts at 0, so openStickerEditor reads the first sticker until the selection changes.
     */


    /**
     * One alert helper per activity, reused for every connection alert from startStickerDownload.
     */


    /**
     * Nothing fills this list; openStickerEditor reads the chosen sticker from stickerPaths, the
     * list the grid shows.
     */
    private ArrayList<String> stickerData = new ArrayList<>();
    int unselectedDotRes = R.drawable.unselected_dots;
    ArrayList<String> categoryValues = new ArrayList<>();
    ArrayList<String> stickerFilePaths = new ArrayList<>();

    /**
     * Every reloadCategoryN helper forwards -2 to selectCategoryN, the selector of category N; the
     * category frames' click listener calls them. They are static and take the activity
     * explicitly, so they can be called without an instance reference in scope.
     */
    static void reloadCategory4(StickerActivity activity) {
        activity.selectCategory4(-2);
    }

    static void reloadCategory5(StickerActivity activity) {
        activity.selectCategory5(-2);
    }

    static void reloadCategory6(StickerActivity activity) {
        activity.selectCategory6(-2);
    }

    static void reloadCategory7(StickerActivity activity) {
        activity.selectCategory7(-2);
    }

    static void reloadCategory8(StickerActivity activity) {
        activity.selectCategory8(-2);
    }

    static void reloadCategory9(StickerActivity activity) {
        activity.selectCategory9(-2);
    }

    static void reloadCategory10(StickerActivity activity) {
        activity.selectCategory10(-2);
    }

    static void reloadCategory11(StickerActivity activity) {
        activity.selectCategory11(-2);
    }

    static void reloadCategory12(StickerActivity activity) {
        activity.selectCategory12(-2);
    }

    // Shows the "download stickers" prompt; sizeMb is the download size, empty hides the size line.
    static void showDownloadDialog(StickerActivity activity, String sizeMb) {
        Dialog dialog = new Dialog(AppUtils.getDialogContext(activity));
        // It must be requested before setContentView below, or the platform throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // If the dialog has no window, nothing is inflated or shown and the call returns without
        // any feedback.
        if (dialog.getWindow() != null) {
            // A transparent window background lets the inflated layout's own background and
            // margins define what the user sees.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // The dialog window fills the screen.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            View view = activity.getLayoutInflater()
                    .inflate(R.layout.dialog_download_sticker,
                    null);
            ((TextView) view.findViewById(R.id.tvTitleText))
                    .setTypeface(AppUtils.getRegularTypeface(activity));
            ImageView closeButton = view.findViewById(R.id.iv_close_dialog);
            TextView nowButton = view.findViewById(R.id.txt_now);
            TextView laterButton = view.findViewById(R.id.txt_later);
            TextView sizeMessage = view.findViewById(R.id.txt_msg_mb);
            // A null sizeMb throws here, since only an empty string is handled.
            if (sizeMb.isEmpty()) {
                // GONE, so the hidden line also gives up its layout space.
                sizeMessage.setVisibility(View.GONE);
            } else {
                // For example, sizeMb "12" gives the download_sub_mb_msg text followed by " 12
                // MB.".
                sizeMessage.setText(activity.getString(R.string.download_sub_mb_msg)
                        + " " + sizeMb + " MB.");
            }
            dialog.setContentView(view);
            dialog.show();
            // The listeners are attached after show(). Each one receives both the activity and
            // this dialog instance.
            closeButton.setOnClickListener(new DialogDismissListener(activity, dialog));
            nowButton.setOnClickListener(new DialogConfirmListener(activity, dialog));
            laterButton.setOnClickListener(new DialogDismissListener(activity, dialog));
        }
    }

    static void reloadCategory21(StickerActivity activity) {
        activity.selectCategory21(-2);
    }

    static void reloadCategory22(StickerActivity activity) {
        activity.selectCategory22(-2);
    }

    static void reloadCategory23(StickerActivity activity) {
        activity.selectCategory23(-2);
    }

    static void reloadCategory24(StickerActivity activity) {
        activity.selectCategory24(-2);
    }

    static void reloadCategory25(StickerActivity activity) {
        activity.selectCategory25(-2);
    }

    static void reloadCategory26(StickerActivity activity) {
        activity.selectCategory26(-2);
    }

    static void reloadCategory27(StickerActivity activity) {
        activity.selectCategory27(-2);
    }

    static void reloadCategory28(StickerActivity activity) {
        activity.selectCategory28(-2);
    }

    static void reloadCategory29(StickerActivity activity) {
        activity.selectCategory29(-2);
    }

    static void reloadCategory13(StickerActivity activity) {
        activity.selectCategory13(-2);
    }

    static void reloadCategory14(StickerActivity activity) {
        activity.selectCategory14(-2);
    }

    static void reloadCategory15(StickerActivity activity) {
        activity.selectCategory15(-2);
    }

    static void reloadCategory16(StickerActivity activity) {
        activity.selectCategory16(-2);
    }

    static void reloadCategory17(StickerActivity activity) {
        activity.selectCategory17(-2);
    }

    static void reloadCategory18(StickerActivity activity) {
        activity.selectCategory18(-2);
    }

    static void reloadCategory19(StickerActivity activity) {
        activity.selectCategory19(-2);
    }

    static void reloadCategory20(StickerActivity activity) {
        activity.selectCategory20(-2);
    }

    static void reloadCategory39(StickerActivity activity) {
        activity.selectCategory39(-2);
    }

    static void reloadCategory40(StickerActivity activity) {
        activity.selectCategory40(-2);
    }

    static void reloadCategory41(StickerActivity activity) {
        activity.selectCategory41(-2);
    }

    static void reloadCategory42(StickerActivity activity) {
        activity.selectCategory42(-2);
    }

    static void reloadCategory43(StickerActivity activity) {
        activity.selectCategory43(-2);
    }

    static void reloadCategory49(StickerActivity activity) {
        activity.selectCategory49(-2);
    }

    static void reloadCategory44(StickerActivity activity) {
        activity.selectCategory44(-2);
    }

    static void reloadCategory45(StickerActivity activity) {
        activity.selectCategory45(-2);
    }

    static void reloadCategory30(StickerActivity activity) {
        activity.selectCategory30(-2);
    }

    static void reloadCategory31(StickerActivity activity) {
        activity.selectCategory31(-2);
    }

    static void reloadCategory32(StickerActivity activity) {
        activity.selectCategory32(-2);
    }

    static void reloadCategory33(StickerActivity activity) {
        activity.selectCategory33(-2);
    }

    static void reloadCategory34(StickerActivity activity) {
        activity.selectCategory34(-2);
    }

    static void reloadCategory35(StickerActivity activity) {
        activity.selectCategory35(-2);
    }

    static void reloadCategory36(StickerActivity activity) {
        activity.selectCategory36(-2);
    }

    static void reloadCategory37(StickerActivity activity) {
        activity.selectCategory37(-2);
    }

    static void reloadCategory38(StickerActivity activity) {
        activity.selectCategory38(-2);
    }

    static void reloadCategory46(StickerActivity activity) {
        activity.selectCategory46(-2);
    }

    static void reloadCategory47(StickerActivity activity) {
        activity.selectCategory47(-2);
    }

    static void reloadCategory48(StickerActivity activity) {
        activity.selectCategory48(-2);
    }

    static void reloadCategory50(StickerActivity activity) {
        activity.selectCategory50(-2);
    }

    // Starts the sticker download when a connection is available, otherwise shows an alert.
    static void startStickerDownload(StickerActivity activity) {
        if (AppUtils.isNetworkAvailable(activity)) {
            // A new task is built on every call and replaces any earlier loadTask reference. It is
            // given appContext rather than the activity itself.
            activity.loadTask = new StickerDownloadTask(activity.appContext, new StickerDownloadFinishedListener(activity));
            // Runs with an empty argument array, so the task gets no input beyond its constructor
            // arguments.
            activity.loadTask.execute(new Void[0]);
        } else {
            activity.alertHelper.showAlertDialog(activity,
                    activity.getString(R.string.connection_title),
                    activity.getString(R.string.connection_not_available));
        }
    }

    // Opens the editor with the selected sticker and the current image, then closes this screen.
    static void openStickerEditor(StickerActivity activity) {
        // The sticker is read from stickerPaths, the list the grid shows. This read is outside the
        // try block: a selectedPosition past its end throws here instead of being caught below.
        Log.e(activity.logTag, "stickerData.get(position)" + activity.stickerPaths.get(activity.selectedPosition));
        try {
            Intent intent = new Intent(activity, StickerEditActivity.class);
            // Any code reading these extras must use the same key strings, "sticker_path" and
            // "image_path".
            intent.putExtra("sticker_path", activity.stickerPaths.get(activity.selectedPosition));
            // imagePath is passed as is, so a null path reaches the editor as a null extra.
            intent.putExtra("image_path", activity.imagePath);
            activity.startActivity(intent);
            // finish() comes after startActivity, so this screen leaves the back stack and Back
            // from the editor does not return here.
            activity.finish();
        } catch (Exception e) {
            // On failure the trace is only printed. If startActivity itself throws, finish() is
            // skipped and this screen stays open.
            e.printStackTrace();
        }
    }

    static void reloadCategory1(StickerActivity activity) {
        activity.selectCategory1(-2);
    }

    static void reloadCategory2(StickerActivity activity) {
        activity.selectCategory2(-2);
    }

    static void reloadCategory3(StickerActivity activity) {
        activity.selectCategory3(-2);
    }
	/*
	 * Sticker picker screen. It binds fixed layout slots: 50 category tabs, a grid of 12 sticker
	 * images with their frames and progress bars, previous and next page buttons, and 10 page dots.
	 * Category names come from the sticker folder under AppConstants.basePath and are shown in sorted
	 * order.
	 */

    ImageView nextImage;
    /**
     * Twelve frames pair with image01 to image12 and the twelve progress bars, so one page holds
     * at most 12 stickers.
     */


    int currentCategory;
    private ImageView previousImage;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker);
        appContext = this;
        Intent intent = getIntent();
        // The extra is optional. Without it, imagePath keeps whatever value it already had.
        if (intent.hasExtra("image_path")) {
            imagePath = intent.getStringExtra("image_path");
        }
        // A failure to get the loader is only printed, and setup goes on.
        try {
            imageLoader = ImageLoader.getInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        stickerScroll = findViewById(R.id.sticker_horizontal);
        downloadMoreFrame = findViewById(R.id.sticker_frm_download_more);
        // The download-more frame shares categoryClickListener with all 50 category frames, so
        // that listener has to tell them apart by the clicked view.
        downloadMoreFrame.setOnClickListener(categoryClickListener);
        downloadMoreImage = findViewById(R.id.sticker_img_download_more);
        downloadMoreIndicator = findViewById(R.id.sticker_indicator_download_more);
        // Each block adds one slot to imageViews, textViews and frameLayouts in
        // tab order. Index i in those lists is therefore tab i + 1, and the loops below rely on
        // that. If any list already held entries, every index would shift by that many.
        categoryImage1 = findViewById(R.id.sticker_img_category_1);
        imageViews.add(categoryImage1);
        categoryText1 = findViewById(R.id.sticker_txt_category_1);
        textViews.add(categoryText1);
        // Indicators are kept only as fields and are never added to a list, so index-based code
        // cannot reach them.
        categoryIndicator1 = findViewById(R.id.sticker_indicator_category_1);
        categoryFrame1 = findViewById(R.id.sticker_frm_category_1);
        frameLayouts.add(categoryFrame1);
        categoryFrame1.setOnClickListener(categoryClickListener);
        categoryImage2 = findViewById(R.id.sticker_img_category_2);
        imageViews.add(categoryImage2);
        categoryText2 = findViewById(R.id.sticker_txt_category_2);
        textViews.add(categoryText2);
        categoryIndicator2 = findViewById(R.id.sticker_indicator_category_2);
        categoryFrame2 = findViewById(R.id.sticker_frm_category_2);
        frameLayouts.add(categoryFrame2);
        categoryFrame2.setOnClickListener(categoryClickListener);
        categoryImage3 = findViewById(R.id.sticker_img_category_3);
        imageViews.add(categoryImage3);
        categoryText3 = findViewById(R.id.sticker_txt_category_3);
        textViews.add(categoryText3);
        categoryIndicator3 = findViewById(R.id.sticker_indicator_category_3);
        categoryFrame3 = findViewById(R.id.sticker_frm_category_3);
        frameLayouts.add(categoryFrame3);
        categoryFrame3.setOnClickListener(categoryClickListener);
        categoryImage4 = findViewById(R.id.sticker_img_category_4);
        imageViews.add(categoryImage4);
        categoryText4 = findViewById(R.id.sticker_txt_category_4);
        textViews.add(categoryText4);
        categoryIndicator4 = findViewById(R.id.sticker_indicator_category_4);
        categoryFrame4 = findViewById(R.id.sticker_frm_category_4);
        frameLayouts.add(categoryFrame4);
        categoryFrame4.setOnClickListener(categoryClickListener);
        categoryImage5 = findViewById(R.id.sticker_img_category_5);
        imageViews.add(categoryImage5);
        categoryText5 = findViewById(R.id.sticker_txt_category_5);
        textViews.add(categoryText5);
        categoryIndicator5 = findViewById(R.id.sticker_indicator_category_5);
        categoryFrame5 = findViewById(R.id.sticker_frm_category_5);
        frameLayouts.add(categoryFrame5);
        categoryFrame5.setOnClickListener(categoryClickListener);
        categoryImage6 = findViewById(R.id.sticker_img_category_6);
        imageViews.add(categoryImage6);
        categoryText6 = findViewById(R.id.sticker_txt_category_6);
        textViews.add(categoryText6);
        categoryIndicator6 = findViewById(R.id.sticker_indicator_category_6);
        categoryFrame6 = findViewById(R.id.sticker_frm_category_6);
        frameLayouts.add(categoryFrame6);
        categoryFrame6.setOnClickListener(categoryClickListener);
        categoryImage7 = findViewById(R.id.sticker_img_category_7);
        imageViews.add(categoryImage7);
        categoryText7 = findViewById(R.id.sticker_txt_category_7);
        textViews.add(categoryText7);
        categoryIndicator7 = findViewById(R.id.sticker_indicator_category_7);
        categoryFrame7 = findViewById(R.id.sticker_frm_category_7);
        frameLayouts.add(categoryFrame7);
        categoryFrame7.setOnClickListener(categoryClickListener);
        categoryImage8 = findViewById(R.id.sticker_img_category_8);
        imageViews.add(categoryImage8);
        categoryText8 = findViewById(R.id.sticker_txt_category_8);
        textViews.add(categoryText8);
        categoryIndicator8 = findViewById(R.id.sticker_indicator_category_8);
        categoryFrame8 = findViewById(R.id.sticker_frm_category_8);
        frameLayouts.add(categoryFrame8);
        categoryFrame8.setOnClickListener(categoryClickListener);
        categoryImage9 = findViewById(R.id.sticker_img_category_9);
        imageViews.add(categoryImage9);
        categoryText9 = findViewById(R.id.sticker_txt_category_9);
        textViews.add(categoryText9);
        categoryIndicator9 = findViewById(R.id.sticker_indicator_category_9);
        categoryFrame9 = findViewById(R.id.sticker_frm_category_9);
        frameLayouts.add(categoryFrame9);
        categoryFrame9.setOnClickListener(categoryClickListener);
        categoryImage10 = findViewById(R.id.sticker_img_category_10);
        imageViews.add(categoryImage10);
        categoryText10 = findViewById(R.id.sticker_txt_category_10);
        textViews.add(categoryText10);
        categoryIndicator10 = findViewById(R.id.sticker_indicator_category_10);
        categoryFrame10 = findViewById(R.id.sticker_frm_category_10);
        frameLayouts.add(categoryFrame10);
        categoryFrame10.setOnClickListener(categoryClickListener);
        categoryImage11 = findViewById(R.id.sticker_img_category_11);
        imageViews.add(categoryImage11);
        categoryText11 = findViewById(R.id.sticker_txt_category_11);
        textViews.add(categoryText11);
        categoryIndicator11 = findViewById(R.id.sticker_indicator_category_11);
        categoryFrame11 = findViewById(R.id.sticker_frm_category_11);
        frameLayouts.add(categoryFrame11);
        categoryFrame11.setOnClickListener(categoryClickListener);
        categoryImage12 = findViewById(R.id.sticker_img_category_12);
        imageViews.add(categoryImage12);
        categoryText12 = findViewById(R.id.sticker_txt_category_12);
        textViews.add(categoryText12);
        categoryIndicator12 = findViewById(R.id.sticker_indicator_category_12);
        categoryFrame12 = findViewById(R.id.sticker_frm_category_12);
        frameLayouts.add(categoryFrame12);
        categoryFrame12.setOnClickListener(categoryClickListener);
        categoryImage13 = findViewById(R.id.sticker_img_category_13);
        imageViews.add(categoryImage13);
        categoryText13 = findViewById(R.id.sticker_txt_category_13);
        textViews.add(categoryText13);
        categoryIndicator13 = findViewById(R.id.sticker_indicator_category_13);
        categoryFrame13 = findViewById(R.id.sticker_frm_category_13);
        frameLayouts.add(categoryFrame13);
        categoryFrame13.setOnClickListener(categoryClickListener);
        categoryImage14 = findViewById(R.id.sticker_img_category_14);
        imageViews.add(categoryImage14);
        categoryText14 = findViewById(R.id.sticker_txt_category_14);
        textViews.add(categoryText14);
        categoryIndicator14 = findViewById(R.id.sticker_indicator_category_14);
        categoryFrame14 = findViewById(R.id.sticker_frm_category_14);
        frameLayouts.add(categoryFrame14);
        categoryFrame14.setOnClickListener(categoryClickListener);
        categoryImage15 = findViewById(R.id.sticker_img_category_15);
        imageViews.add(categoryImage15);
        categoryText15 = findViewById(R.id.sticker_txt_category_15);
        textViews.add(categoryText15);
        categoryIndicator15 = findViewById(R.id.sticker_indicator_category_15);
        categoryFrame15 = findViewById(R.id.sticker_frm_category_15);
        frameLayouts.add(categoryFrame15);
        categoryFrame15.setOnClickListener(categoryClickListener);
        categoryImage16 = findViewById(R.id.sticker_img_category_16);
        imageViews.add(categoryImage16);
        categoryText16 = findViewById(R.id.sticker_txt_category_16);
        textViews.add(categoryText16);
        categoryIndicator16 = findViewById(R.id.sticker_indicator_category_16);
        categoryFrame16 = findViewById(R.id.sticker_frm_category_16);
        frameLayouts.add(categoryFrame16);
        categoryFrame16.setOnClickListener(categoryClickListener);
        categoryImage17 = findViewById(R.id.sticker_img_category_17);
        imageViews.add(categoryImage17);
        categoryText17 = findViewById(R.id.sticker_txt_category_17);
        textViews.add(categoryText17);
        categoryIndicator17 = findViewById(R.id.sticker_indicator_category_17);
        categoryFrame17 = findViewById(R.id.sticker_frm_category_17);
        frameLayouts.add(categoryFrame17);
        categoryFrame17.setOnClickListener(categoryClickListener);
        categoryImage18 = findViewById(R.id.sticker_img_category_18);
        imageViews.add(categoryImage18);
        categoryText18 = findViewById(R.id.sticker_txt_category_18);
        textViews.add(categoryText18);
        categoryIndicator18 = findViewById(R.id.sticker_indicator_category_18);
        categoryFrame18 = findViewById(R.id.sticker_frm_category_18);
        frameLayouts.add(categoryFrame18);
        categoryFrame18.setOnClickListener(categoryClickListener);
        categoryImage19 = findViewById(R.id.sticker_img_category_19);
        imageViews.add(categoryImage19);
        categoryText19 = findViewById(R.id.sticker_txt_category_19);
        textViews.add(categoryText19);
        categoryIndicator19 = findViewById(R.id.sticker_indicator_category_19);
        categoryFrame19 = findViewById(R.id.sticker_frm_category_19);
        frameLayouts.add(categoryFrame19);
        categoryFrame19.setOnClickListener(categoryClickListener);
        categoryImage20 = findViewById(R.id.sticker_img_category_20);
        imageViews.add(categoryImage20);
        categoryText20 = findViewById(R.id.sticker_txt_category_20);
        textViews.add(categoryText20);
        categoryIndicator20 = findViewById(R.id.sticker_indicator_category_20);
        categoryFrame20 = findViewById(R.id.sticker_frm_category_20);
        frameLayouts.add(categoryFrame20);
        categoryFrame20.setOnClickListener(categoryClickListener);
        categoryImage21 = findViewById(R.id.sticker_img_category_21);
        imageViews.add(categoryImage21);
        categoryText21 = findViewById(R.id.sticker_txt_category_21);
        textViews.add(categoryText21);
        categoryIndicator21 = findViewById(R.id.sticker_indicator_category_21);
        categoryFrame21 = findViewById(R.id.sticker_frm_category_21);
        frameLayouts.add(categoryFrame21);
        categoryFrame21.setOnClickListener(categoryClickListener);
        categoryImage22 = findViewById(R.id.sticker_img_category_22);
        imageViews.add(categoryImage22);
        categoryText22 = findViewById(R.id.sticker_txt_category_22);
        textViews.add(categoryText22);
        categoryIndicator22 = findViewById(R.id.sticker_indicator_category_22);
        categoryFrame22 = findViewById(R.id.sticker_frm_category_22);
        frameLayouts.add(categoryFrame22);
        categoryFrame22.setOnClickListener(categoryClickListener);
        categoryImage23 = findViewById(R.id.sticker_img_category_23);
        imageViews.add(categoryImage23);
        categoryText23 = findViewById(R.id.sticker_txt_category_23);
        textViews.add(categoryText23);
        categoryIndicator23 = findViewById(R.id.sticker_indicator_category_23);
        categoryFrame23 = findViewById(R.id.sticker_frm_category_23);
        frameLayouts.add(categoryFrame23);
        categoryFrame23.setOnClickListener(categoryClickListener);
        categoryImage24 = findViewById(R.id.sticker_img_category_24);
        imageViews.add(categoryImage24);
        categoryText24 = findViewById(R.id.sticker_txt_category_24);
        textViews.add(categoryText24);
        categoryIndicator24 = findViewById(R.id.sticker_indicator_category_24);
        categoryFrame24 = findViewById(R.id.sticker_frm_category_24);
        frameLayouts.add(categoryFrame24);
        categoryFrame24.setOnClickListener(categoryClickListener);
        categoryImage25 = findViewById(R.id.sticker_img_category_25);
        imageViews.add(categoryImage25);
        categoryText25 = findViewById(R.id.sticker_txt_category_25);
        textViews.add(categoryText25);
        categoryIndicator25 = findViewById(R.id.sticker_indicator_category_25);
        categoryFrame25 = findViewById(R.id.sticker_frm_category_25);
        frameLayouts.add(categoryFrame25);
        categoryFrame25.setOnClickListener(categoryClickListener);
        categoryImage26 = findViewById(R.id.sticker_img_category_26);
        imageViews.add(categoryImage26);
        categoryText26 = findViewById(R.id.sticker_txt_category_26);
        textViews.add(categoryText26);
        categoryIndicator26 = findViewById(R.id.sticker_indicator_category_26);
        categoryFrame26 = findViewById(R.id.sticker_frm_category_26);
        frameLayouts.add(categoryFrame26);
        categoryFrame26.setOnClickListener(categoryClickListener);
        categoryImage27 = findViewById(R.id.sticker_img_category_27);
        imageViews.add(categoryImage27);
        categoryText27 = findViewById(R.id.sticker_txt_category_27);
        textViews.add(categoryText27);
        categoryIndicator27 = findViewById(R.id.sticker_indicator_category_27);
        categoryFrame27 = findViewById(R.id.sticker_frm_category_27);
        frameLayouts.add(categoryFrame27);
        categoryFrame27.setOnClickListener(categoryClickListener);
        categoryImage28 = findViewById(R.id.sticker_img_category_28);
        imageViews.add(categoryImage28);
        categoryText28 = findViewById(R.id.sticker_txt_category_28);
        textViews.add(categoryText28);
        categoryIndicator28 = findViewById(R.id.sticker_indicator_category_28);
        categoryFrame28 = findViewById(R.id.sticker_frm_category_28);
        frameLayouts.add(categoryFrame28);
        categoryFrame28.setOnClickListener(categoryClickListener);
        categoryImage29 = findViewById(R.id.sticker_img_category_29);
        imageViews.add(categoryImage29);
        categoryText29 = findViewById(R.id.sticker_txt_category_29);
        textViews.add(categoryText29);
        categoryIndicator29 = findViewById(R.id.sticker_indicator_category_29);
        categoryFrame29 = findViewById(R.id.sticker_frm_category_29);
        frameLayouts.add(categoryFrame29);
        categoryFrame29.setOnClickListener(categoryClickListener);
        categoryImage30 = findViewById(R.id.sticker_img_category_30);
        imageViews.add(categoryImage30);
        categoryText30 = findViewById(R.id.sticker_txt_category_30);
        textViews.add(categoryText30);
        categoryIndicator30 = findViewById(R.id.sticker_indicator_category_30);
        categoryFrame30 = findViewById(R.id.sticker_frm_category_30);
        frameLayouts.add(categoryFrame30);
        categoryFrame30.setOnClickListener(categoryClickListener);
        categoryImage31 = findViewById(R.id.sticker_img_category_31);
        imageViews.add(categoryImage31);
        categoryText31 = findViewById(R.id.sticker_txt_category_31);
        textViews.add(categoryText31);
        categoryIndicator31 = findViewById(R.id.sticker_indicator_category_31);
        categoryFrame31 = findViewById(R.id.sticker_frm_category_31);
        frameLayouts.add(categoryFrame31);
        categoryFrame31.setOnClickListener(categoryClickListener);
        categoryImage32 = findViewById(R.id.sticker_img_category_32);
        imageViews.add(categoryImage32);
        categoryText32 = findViewById(R.id.sticker_txt_category_32);
        textViews.add(categoryText32);
        categoryIndicator32 = findViewById(R.id.sticker_indicator_category_32);
        categoryFrame32 = findViewById(R.id.sticker_frm_category_32);
        frameLayouts.add(categoryFrame32);
        categoryFrame32.setOnClickListener(categoryClickListener);
        categoryImage33 = findViewById(R.id.sticker_img_category_33);
        imageViews.add(categoryImage33);
        categoryText33 = findViewById(R.id.sticker_txt_category_33);
        textViews.add(categoryText33);
        categoryIndicator33 = findViewById(R.id.sticker_indicator_category_33);
        categoryFrame33 = findViewById(R.id.sticker_frm_category_33);
        frameLayouts.add(categoryFrame33);
        categoryFrame33.setOnClickListener(categoryClickListener);
        categoryImage34 = findViewById(R.id.sticker_img_category_34);
        imageViews.add(categoryImage34);
        categoryText34 = findViewById(R.id.sticker_txt_category_34);
        textViews.add(categoryText34);
        categoryIndicator34 = findViewById(R.id.sticker_indicator_category_34);
        categoryFrame34 = findViewById(R.id.sticker_frm_category_34);
        frameLayouts.add(categoryFrame34);
        categoryFrame34.setOnClickListener(categoryClickListener);
        categoryImage35 = findViewById(R.id.sticker_img_category_35);
        imageViews.add(categoryImage35);
        categoryText35 = findViewById(R.id.sticker_txt_category_35);
        textViews.add(categoryText35);
        categoryIndicator35 = findViewById(R.id.sticker_indicator_category_35);
        categoryFrame35 = findViewById(R.id.sticker_frm_category_35);
        frameLayouts.add(categoryFrame35);
        categoryFrame35.setOnClickListener(categoryClickListener);
        categoryImage36 = findViewById(R.id.sticker_img_category_36);
        imageViews.add(categoryImage36);
        categoryText36 = findViewById(R.id.sticker_txt_category_36);
        textViews.add(categoryText36);
        categoryIndicator36 = findViewById(R.id.sticker_indicator_category_36);
        categoryFrame36 = findViewById(R.id.sticker_frm_category_36);
        frameLayouts.add(categoryFrame36);
        categoryFrame36.setOnClickListener(categoryClickListener);
        categoryImage37 = findViewById(R.id.sticker_img_category_37);
        imageViews.add(categoryImage37);
        categoryText37 = findViewById(R.id.sticker_txt_category_37);
        textViews.add(categoryText37);
        categoryIndicator37 = findViewById(R.id.sticker_indicator_category_37);
        categoryFrame37 = findViewById(R.id.sticker_frm_category_37);
        frameLayouts.add(categoryFrame37);
        categoryFrame37.setOnClickListener(categoryClickListener);
        categoryImage38 = findViewById(R.id.sticker_img_category_38);
        imageViews.add(categoryImage38);
        categoryText38 = findViewById(R.id.sticker_txt_category_38);
        textViews.add(categoryText38);
        categoryIndicator38 = findViewById(R.id.sticker_indicator_category_38);
        categoryFrame38 = findViewById(R.id.sticker_frm_category_38);
        frameLayouts.add(categoryFrame38);
        categoryFrame38.setOnClickListener(categoryClickListener);
        categoryImage39 = findViewById(R.id.sticker_img_category_39);
        imageViews.add(categoryImage39);
        categoryText39 = findViewById(R.id.sticker_txt_category_39);
        textViews.add(categoryText39);
        categoryIndicator39 = findViewById(R.id.sticker_indicator_category_39);
        categoryFrame39 = findViewById(R.id.sticker_frm_category_39);
        frameLayouts.add(categoryFrame39);
        categoryFrame39.setOnClickListener(categoryClickListener);
        categoryImage40 = findViewById(R.id.sticker_img_category_40);
        imageViews.add(categoryImage40);
        categoryText40 = findViewById(R.id.sticker_txt_category_40);
        textViews.add(categoryText40);
        categoryIndicator40 = findViewById(R.id.sticker_indicator_category_40);
        categoryFrame40 = findViewById(R.id.sticker_frm_category_40);
        frameLayouts.add(categoryFrame40);
        categoryFrame40.setOnClickListener(categoryClickListener);
        categoryImage41 = findViewById(R.id.sticker_img_category_41);
        imageViews.add(categoryImage41);
        categoryText41 = findViewById(R.id.sticker_txt_category_41);
        textViews.add(categoryText41);
        categoryIndicator41 = findViewById(R.id.sticker_indicator_category_41);
        categoryFrame41 = findViewById(R.id.sticker_frm_category_41);
        frameLayouts.add(categoryFrame41);
        categoryFrame41.setOnClickListener(categoryClickListener);
        categoryImage42 = findViewById(R.id.sticker_img_category_42);
        imageViews.add(categoryImage42);
        categoryText42 = findViewById(R.id.sticker_txt_category_42);
        textViews.add(categoryText42);
        categoryIndicator42 = findViewById(R.id.sticker_indicator_category_42);
        categoryFrame42 = findViewById(R.id.sticker_frm_category_42);
        frameLayouts.add(categoryFrame42);
        categoryFrame42.setOnClickListener(categoryClickListener);
        categoryImage43 = findViewById(R.id.sticker_img_category_43);
        imageViews.add(categoryImage43);
        categoryText43 = findViewById(R.id.sticker_txt_category_43);
        textViews.add(categoryText43);
        categoryIndicator43 = findViewById(R.id.sticker_indicator_category_43);
        categoryFrame43 = findViewById(R.id.sticker_frm_category_43);
        frameLayouts.add(categoryFrame43);
        categoryFrame43.setOnClickListener(categoryClickListener);
        categoryImage44 = findViewById(R.id.sticker_img_category_44);
        imageViews.add(categoryImage44);
        categoryText44 = findViewById(R.id.sticker_txt_category_44);
        textViews.add(categoryText44);
        categoryIndicator44 = findViewById(R.id.sticker_indicator_category_44);
        categoryFrame44 = findViewById(R.id.sticker_frm_category_44);
        frameLayouts.add(categoryFrame44);
        categoryFrame44.setOnClickListener(categoryClickListener);
        categoryImage45 = findViewById(R.id.sticker_img_category_45);
        imageViews.add(categoryImage45);
        categoryText45 = findViewById(R.id.sticker_txt_category_45);
        textViews.add(categoryText45);
        categoryIndicator45 = findViewById(R.id.sticker_indicator_category_45);
        categoryFrame45 = findViewById(R.id.sticker_frm_category_45);
        frameLayouts.add(categoryFrame45);
        categoryFrame45.setOnClickListener(categoryClickListener);
        categoryImage46 = findViewById(R.id.sticker_img_category_46);
        imageViews.add(categoryImage46);
        categoryText46 = findViewById(R.id.sticker_txt_category_46);
        textViews.add(categoryText46);
        categoryIndicator46 = findViewById(R.id.sticker_indicator_category_46);
        categoryFrame46 = findViewById(R.id.sticker_frm_category_46);
        frameLayouts.add(categoryFrame46);
        categoryFrame46.setOnClickListener(categoryClickListener);
        categoryImage47 = findViewById(R.id.sticker_img_category_47);
        imageViews.add(categoryImage47);
        categoryText47 = findViewById(R.id.sticker_txt_category_47);
        textViews.add(categoryText47);
        categoryIndicator47 = findViewById(R.id.sticker_indicator_category_47);
        categoryFrame47 = findViewById(R.id.sticker_frm_category_47);
        frameLayouts.add(categoryFrame47);
        categoryFrame47.setOnClickListener(categoryClickListener);
        categoryImage48 = findViewById(R.id.sticker_img_category_48);
        imageViews.add(categoryImage48);
        categoryText48 = findViewById(R.id.sticker_txt_category_48);
        textViews.add(categoryText48);
        categoryIndicator48 = findViewById(R.id.sticker_indicator_category_48);
        categoryFrame48 = findViewById(R.id.sticker_frm_category_48);
        frameLayouts.add(categoryFrame48);
        categoryFrame48.setOnClickListener(categoryClickListener);
        categoryImage49 = findViewById(R.id.sticker_img_category_49);
        imageViews.add(categoryImage49);
        categoryText49 = findViewById(R.id.sticker_txt_category_49);
        textViews.add(categoryText49);
        categoryIndicator49 = findViewById(R.id.sticker_indicator_category_49);
        categoryFrame49 = findViewById(R.id.sticker_frm_category_49);
        frameLayouts.add(categoryFrame49);
        categoryFrame49.setOnClickListener(categoryClickListener);
        categoryImage50 = findViewById(R.id.sticker_img_category_50);
        imageViews.add(categoryImage50);
        categoryText50 = findViewById(R.id.sticker_txt_category_50);
        textViews.add(categoryText50);
        categoryIndicator50 = findViewById(R.id.sticker_indicator_category_50);
        categoryFrame50 = findViewById(R.id.sticker_frm_category_50);
        frameLayouts.add(categoryFrame50);
        categoryFrame50.setOnClickListener(categoryClickListener);
        // Previous and next share pageClickListener, so the listener has to branch on which frame
        // was clicked.
        nextArrow = findViewById(R.id.sticker_img_next);
        nextButton = findViewById(R.id.sticker_frm_next);
        nextButton.setOnClickListener(pageClickListener);
        previousArrow = findViewById(R.id.sticker_img_previous);
        prevButton = findViewById(R.id.sticker_frm_previous);
        prevButton.setOnClickListener(pageClickListener);
        imageFrame01 = findViewById(R.id.frmImage01);
        imageFrame02 = findViewById(R.id.frmImage02);
        imageFrame03 = findViewById(R.id.frmImage03);
        imageFrame04 = findViewById(R.id.frmImage04);
        imageFrame05 = findViewById(R.id.frmImage05);
        imageFrame06 = findViewById(R.id.frmImage06);
        imageFrame07 = findViewById(R.id.frmImage07);
        imageFrame08 = findViewById(R.id.frmImage08);
        imageFrame09 = findViewById(R.id.frmImage09);
        imageFrame10 = findViewById(R.id.frmImage10);
        imageFrame11 = findViewById(R.id.frmImage11);
        imageFrame12 = findViewById(R.id.frmImage12);
        image01 = findViewById(R.id.image01);
        // All twelve grid images share imageSelectListener, so the tapped sticker has to be found
        // from the view itself.
        image01.setOnClickListener(imageSelectListener);
        image02 = findViewById(R.id.image02);
        image02.setOnClickListener(imageSelectListener);
        image03 = findViewById(R.id.image03);
        image03.setOnClickListener(imageSelectListener);
        image04 = findViewById(R.id.image04);
        image04.setOnClickListener(imageSelectListener);
        image05 = findViewById(R.id.image05);
        image05.setOnClickListener(imageSelectListener);
        image06 = findViewById(R.id.image06);
        image06.setOnClickListener(imageSelectListener);
        image07 = findViewById(R.id.image07);
        image07.setOnClickListener(imageSelectListener);
        image08 = findViewById(R.id.image08);
        image08.setOnClickListener(imageSelectListener);
        image09 = findViewById(R.id.image09);
        image09.setOnClickListener(imageSelectListener);
        image10 = findViewById(R.id.image10);
        image10.setOnClickListener(imageSelectListener);
        image11 = findViewById(R.id.image11);
        image11.setOnClickListener(imageSelectListener);
        image12 = findViewById(R.id.image12);
        image12.setOnClickListener(imageSelectListener);
        loadingBar0 = findViewById(R.id.progressBar01);
        // All twelve bars start hidden. Nothing in setup shows them.
        loadingBar0.setVisibility(View.GONE);
        loadingBar1 = findViewById(R.id.progressBar02);
        loadingBar1.setVisibility(View.GONE);
        loadingBar2 = findViewById(R.id.progressBar03);
        loadingBar2.setVisibility(View.GONE);
        loadingBar3 = findViewById(R.id.progressBar04);
        loadingBar3.setVisibility(View.GONE);
        loadingBar4 = findViewById(R.id.progressBar05);
        loadingBar4.setVisibility(View.GONE);
        loadingBar5 = findViewById(R.id.progressBar06);
        loadingBar5.setVisibility(View.GONE);
        loadingBar6 = findViewById(R.id.progressBar07);
        loadingBar6.setVisibility(View.GONE);
        loadingBar7 = findViewById(R.id.progressBar08);
        loadingBar7.setVisibility(View.GONE);
        loadingBar8 = findViewById(R.id.progressBar09);
        loadingBar8.setVisibility(View.GONE);
        loadingBar9 = findViewById(R.id.progressBar10);
        loadingBar9.setVisibility(View.GONE);
        loadingBar10 = findViewById(R.id.progressBar11);
        loadingBar10.setVisibility(View.GONE);
        loadingBar11 = findViewById(R.id.progressBar12);
        loadingBar11.setVisibility(View.GONE);
        // Ten page dots. resetDots runs after the tabs are set up.
        dot1 = findViewById(R.id.dot1);
        dot2 = findViewById(R.id.dot2);
        dot3 = findViewById(R.id.dot3);
        dot4 = findViewById(R.id.dot4);
        dot5 = findViewById(R.id.dot5);
        dot6 = findViewById(R.id.dot6);
        dot7 = findViewById(R.id.dot7);
        dot8 = findViewById(R.id.dot8);
        dot9 = findViewById(R.id.dot9);
        dot10 = findViewById(R.id.dot10);
        // The same folder is built again before the count below, so both places must change
        // together.
        stickerPath = AppConstants.basePath + "sticker/";
        stickerFile = new File(stickerPath);
        // The sticker list and categories are read from the folder before categoryKeys and
        // categoryValues are used just below; then the arrows and loading bars are tinted.
        allStickerPaths = listStickerFiles(stickerFile);
        applyThemeColor();

        if (categoryKeys != null) {
            // Plain String.compareTo gives a case-sensitive, character-by-character order, not a
            // numeric one. For example, "10_food" sorts before "2_animals" because '1' < '2'.
            // Numeric prefixes need equal width, such as "02_", to come out in number order.
            Collections.sort(categoryKeys, new Comparator<String>() {
                @Override
                public int compare(final String first, final String second) {
                    return first.compareTo(second);
                }
            });
        }

        // With more than two categories, download-more is hidden here. The sticker-count check
        // near the end of onCreate sets its visibility again, and that later call decides what
        // shows.
        if (categoryKeys.size() > 2) {
            downloadMoreFrame.setVisibility(View.GONE);
        }
        // Only 50 tab slots exist. Keys past index 49 are never shown, and slots with no key are
        // removed with GONE so the strip leaves no gaps.
        for (int i = 0; i < 50; i++) {
            if (categoryKeys.size() > i) {
                // Keys without an underscore leave the tab text as the layout set it. The frame is
                // still made visible.
                if (categoryKeys.get(i).contains("_")) {

                    // The label is everything after the first underscore. For example,
                    // "03_sea_life" becomes "sea_life" and then "Sea_life". Only the first
                    // character is upper-cased, and later underscores stay.
                    String label = categoryKeys.get(i).substring(categoryKeys.get(i).indexOf("_") + 1);

                    // This step needs at least one character after the underscore. A key such as
                    // "03_" gives an empty label, and substring(0, 1) then throws
                    // StringIndexOutOfBoundsException.
                    label = label.substring(0, 1).toUpperCase() + label.substring(1);

                    textViews.get(i).setText(label);
                }
                frameLayouts.get(i).setVisibility(View.VISIBLE);
            } else {
                frameLayouts.get(i).setVisibility(View.GONE);
            }
        }
        // Thumbnail i goes into the i-th tab image, while the labels come from the sorted
        // categoryKeys. A label and its thumbnail only match when categoryValues is in that same
        // sorted order.
        for (int i = 0; i < 50; i++) {
            if (categoryValues.size() > i) {
                // A final copy of i is needed because the anonymous listener captures it. The
                // callback fires later, after the loop has moved on.
                final int index = i;
                imageLoader.loadImage(categoryValues.get(i), new ImageLoader.ImageListener() {
                    @Override
                    public void onErrorResponse(final VolleyError volleyError) {
                    }

                    @Override
                    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                        // Responses that carry no bitmap are skipped, so only a real bitmap
                        // replaces the tab image.
                        if (response.getBitmap() != null) {
                            if (imageViews.get(index) != null) {
                                Bitmap bitmap = response.getBitmap();
                                imageViews.get(index).setImageBitmap(bitmap);
                            }
                        }
                    }
                });
            }
        }

        // The first tab starts as the selected one. Exactly one flag is true, and the other 49 are
        // cleared in case any were set before.
        categorySelected1 = true;
        categorySelected2 = false;
        categorySelected3 = false;
        categorySelected4 = false;
        categorySelected5 = false;
        categorySelected6 = false;
        categorySelected7 = false;
        categorySelected8 = false;
        categorySelected9 = false;
        categorySelected10 = false;
        categorySelected11 = false;
        categorySelected12 = false;
        categorySelected13 = false;
        categorySelected14 = false;
        categorySelected15 = false;
        categorySelected16 = false;
        categorySelected17 = false;
        categorySelected18 = false;
        categorySelected19 = false;
        categorySelected20 = false;
        categorySelected21 = false;
        categorySelected22 = false;
        categorySelected23 = false;
        categorySelected24 = false;
        categorySelected25 = false;
        categorySelected26 = false;
        categorySelected27 = false;
        categorySelected28 = false;
        categorySelected29 = false;
        categorySelected30 = false;
        categorySelected31 = false;
        categorySelected32 = false;
        categorySelected33 = false;
        categorySelected34 = false;
        categorySelected35 = false;
        categorySelected36 = false;
        categorySelected37 = false;
        categorySelected38 = false;
        categorySelected39 = false;
        categorySelected40 = false;
        categorySelected41 = false;
        categorySelected42 = false;
        categorySelected43 = false;
        categorySelected44 = false;
        categorySelected45 = false;
        categorySelected46 = false;
        categorySelected47 = false;
        categorySelected48 = false;
        categorySelected49 = false;
        categorySelected50 = false;
        showSelectedTab(-2);
        resetDots();
        stickerPath = AppConstants.basePath + "sticker/";
        File file = new File(stickerPath);
        // The collected list is emptied before countDataFiles walks the folder.
        collectedFiles.clear();
        // The stored size is compared with this count to decide whether the download-more entry is
        // shown.
        int stickerSize = countDataFiles(file);
        Log.e(logTag, "--==stickerSize==--" + stickerSize);
        // The default is 0 when nothing has been stored yet. A folder with zero counted files then
        // matches and takes the "equal" branch below.
        int storedStickerSize = AppUtils.getIntPref(StickerActivity.this, "sticker_shared_size", 0);
        Log.e(logTag, "--==stickerSSSize==--" + storedStickerSize);
        // The preference is read again here. It returns the same value as storedStickerSize unless it
        // changes in between.
        if (stickerSize == AppUtils.getIntPref(StickerActivity.this, "sticker_shared_size", 0)) {
            Log.e(logTag, "--==stickerSizeINN==--" + stickerSize);
            // Counts match: download-more is hidden, mode is set to 0, and a FileSizeTask is
            // started only when a network is available. Offline, nothing more happens.
            downloadMoreFrame.setVisibility(View.GONE);
            // mode is assigned only in this branch. In the other branches it keeps its earlier
            // value.
            mode = 0;
            if (AppUtils.isNetworkAvailable(StickerActivity.this))
                new FileSizeTask().execute();
        } else {
            // Any mismatch, whether fewer or more files than stored, makes download-more visible.
            // The two inner branches differ only in what they log.
            if (stickerSize < AppUtils.getIntPref(StickerActivity.this, "sticker_shared_size", 0)) {
                Log.e(logTag, "--==stickerSizeOUT=<<<=--" + stickerSize);
                downloadMoreFrame.setVisibility(View.VISIBLE);
            } else {
                Log.e(logTag, "--==stickerSizeOUT==--" + stickerSize);
                downloadMoreFrame.setVisibility(View.VISIBLE);
            }
        }

        // Banner and interstitial ads start only when a network is available at creation. Nothing
        // here retries them if the connection comes back later.
        if (AppUtils.isNetworkAvailable(StickerActivity.this)) {
            startBannerAds();
            showInterstitialIfNeeded();
        }
    }
	/*
	 * Screen state lives in numbered fields rather than arrays, so adding a category means adding a
	 * field and updating every method that lists the fields by name.
	 */

	FrameLayout frameContainer;

	int categoryPageCount0;

	/**
	 * Shared accumulator for countDataFiles and its recursive calls. That method adds to it but
	 * does not clear it, so entries from earlier calls stay.
	 */


	/**
	 * Indicators are numbered from 1 to 50, while loadingBar and categoryPageCount fields start at
	 * 0. hideCategoryIndicators dereferences all fifty, so each one must be bound before it runs.
	 */


	/**
	 * At most one of these flags is true once any selectCategory method has run. A new flag must
	 * be set false in every selectCategory method, or two categories can read as selected at once.
	 */


	/**
	 * Twelve bars, loadingBar0 to loadingBar11, all tinted in applyThemeColor. Each must be bound
	 * before that call.
	 */


	// Collects sub-directories and ".data" files recursively; returns the running total
	public final int countDataFiles(File directory) {
		// listFiles gives null when the path is not a directory or cannot be read. In that case,
		// and for an empty directory, nothing is added and the current list size is returned.
		File [] files = directory.listFiles();
		if(files != null && files.length > 0) {
			for (int i = 0; i < files.length; i++) {
		       // A directory is added before its contents and counts toward the returned size. For
		       // example, an empty list plus a folder holding sub/ (with a.data and b.txt) and
		       // c.data yields sub, a.data and c.data: 3 entries.
		       if (files[i].isDirectory()) {
		          collectedFiles.add(files[i]);
		          // The child call's return value is dropped. Its files go straight into the same
		          // shared list.
		          countDataFiles(files[i]);
		         } 
		       else {
		          // The suffix test is case-sensitive, so "x.DATA" is skipped. A file named
		          // exactly ".data" is collected.
		          if(files[i].getName().endsWith(".data")) {
		              collectedFiles.add(files[i]);
		            }
		          }
		       }
		  }
		// The size covers everything already in the list, including earlier calls. Scanning the
		// same folder twice returns 3, then 6.
		return collectedFiles.size();
		}

	/**
	 * Tints the two arrows with a fixed blue and the loading spinners with the stored theme
	 * color. The stored color falls back to the same blue when none is saved. Any failure stops
	 * the remaining steps, and they are not retried.
	 */
	private void applyThemeColor()
	{
		try
		{
			// The arrows always get this fixed value. A stored theme color does not affect
			// them.
			final int colorPick = Color.parseColor("#50B6FF");
			nextArrow.setColorFilter(colorPick,PorterDuff.Mode.MULTIPLY);
			previousArrow.setColorFilter(colorPick,PorterDuff.Mode.MULTIPLY);
			
			// Color.parseColor throws IllegalArgumentException for a malformed string. A bad
			// stored value therefore leaves every loading bar untinted, while both arrows are
			// already tinted.
			final int animLoaderTint = Color.parseColor(AppUtils.getStringPref(this,"APP_COLOR_THEME", "#50B6FF"));
			// Bars are tinted in order. If one is null, the NullPointerException skips every later
			// bar, and earlier bars keep their new tint.
			loadingBar0.getIndeterminateDrawable().setColorFilter(animLoaderTint, PorterDuff.Mode.MULTIPLY);
			loadingBar1.getIndeterminateDrawable().setColorFilter(animLoaderTint, PorterDuff.Mode.MULTIPLY);
			loadingBar2.getIndeterminateDrawable().setColorFilter(animLoaderTint, PorterDuff.Mode.MULTIPLY);
			loadingBar3.getIndeterminateDrawable().setColorFilter(animLoaderTint, PorterDuff.Mode.MULTIPLY);
			loadingBar4.getIndeterminateDrawable().setColorFilter(animLoaderTint, PorterDuff.Mode.MULTIPLY);
			loadingBar5.getIndeterminateDrawable().setColorFilter(animLoaderTint, PorterDuff.Mode.MULTIPLY);
			loadingBar6.getIndeterminateDrawable().setColorFilter(animLoaderTint, PorterDuff.Mode.MULTIPLY);
			loadingBar7.getIndeterminateDrawable().setColorFilter(animLoaderTint, PorterDuff.Mode.MULTIPLY);
			loadingBar8.getIndeterminateDrawable().setColorFilter(animLoaderTint, PorterDuff.Mode.MULTIPLY);
			loadingBar9.getIndeterminateDrawable().setColorFilter(animLoaderTint, PorterDuff.Mode.MULTIPLY);
			loadingBar10.getIndeterminateDrawable().setColorFilter(animLoaderTint, PorterDuff.Mode.MULTIPLY);
			loadingBar11.getIndeterminateDrawable().setColorFilter(animLoaderTint, PorterDuff.Mode.MULTIPLY);
			
		}catch(Exception e) {
			// Failures are only logged. The activity keeps running with whatever tint was applied
			// before the exception.
			e.printStackTrace();
		}
	}

	/**
	 * INVISIBLE keeps each indicator's layout space, unlike GONE, so hiding them does not shift
	 * neighbouring views. There is no null check or catch here: one unbound indicator throws and
	 * leaves all later ones visible.
	 */
	private void hideCategoryIndicators(){
		categoryIndicator1.setVisibility(View.INVISIBLE);
		categoryIndicator2.setVisibility(View.INVISIBLE);
		categoryIndicator3.setVisibility(View.INVISIBLE);
		categoryIndicator4.setVisibility(View.INVISIBLE);
		categoryIndicator5.setVisibility(View.INVISIBLE);
		categoryIndicator6.setVisibility(View.INVISIBLE);
		categoryIndicator7.setVisibility(View.INVISIBLE);
		categoryIndicator8.setVisibility(View.INVISIBLE);
		categoryIndicator9.setVisibility(View.INVISIBLE);
		categoryIndicator10.setVisibility(View.INVISIBLE);
		categoryIndicator11.setVisibility(View.INVISIBLE);
		categoryIndicator12.setVisibility(View.INVISIBLE);
		categoryIndicator13.setVisibility(View.INVISIBLE);
		categoryIndicator14.setVisibility(View.INVISIBLE);
		categoryIndicator15.setVisibility(View.INVISIBLE);
		categoryIndicator16.setVisibility(View.INVISIBLE);
		categoryIndicator17.setVisibility(View.INVISIBLE);
		categoryIndicator18.setVisibility(View.INVISIBLE);
		categoryIndicator19.setVisibility(View.INVISIBLE);
		categoryIndicator20.setVisibility(View.INVISIBLE);
		categoryIndicator21.setVisibility(View.INVISIBLE);
		categoryIndicator22.setVisibility(View.INVISIBLE);
		categoryIndicator23.setVisibility(View.INVISIBLE);
		categoryIndicator24.setVisibility(View.INVISIBLE);
		categoryIndicator25.setVisibility(View.INVISIBLE);
		categoryIndicator26.setVisibility(View.INVISIBLE);
		categoryIndicator27.setVisibility(View.INVISIBLE);
		categoryIndicator28.setVisibility(View.INVISIBLE);
		categoryIndicator29.setVisibility(View.INVISIBLE);
		categoryIndicator30.setVisibility(View.INVISIBLE);
		categoryIndicator31.setVisibility(View.INVISIBLE);
		categoryIndicator32.setVisibility(View.INVISIBLE);
		categoryIndicator33.setVisibility(View.INVISIBLE);
		categoryIndicator34.setVisibility(View.INVISIBLE);
		categoryIndicator35.setVisibility(View.INVISIBLE);
		categoryIndicator36.setVisibility(View.INVISIBLE);
		categoryIndicator37.setVisibility(View.INVISIBLE);
		categoryIndicator38.setVisibility(View.INVISIBLE);
		categoryIndicator39.setVisibility(View.INVISIBLE);
		categoryIndicator40.setVisibility(View.INVISIBLE);
		categoryIndicator41.setVisibility(View.INVISIBLE);
		categoryIndicator42.setVisibility(View.INVISIBLE);
		categoryIndicator43.setVisibility(View.INVISIBLE);
		categoryIndicator44.setVisibility(View.INVISIBLE);
		categoryIndicator45.setVisibility(View.INVISIBLE);
		categoryIndicator46.setVisibility(View.INVISIBLE);
		categoryIndicator47.setVisibility(View.INVISIBLE);
		categoryIndicator48.setVisibility(View.INVISIBLE);
		categoryIndicator49.setVisibility(View.INVISIBLE);
		categoryIndicator50.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * MULTIPLY with opaque white leaves every channel as it was (0x80 times 0xFF / 0xFF stays
	 * 0x80). This undoes the blue from applyThemeColor while still keeping a filter set.
	 */
	private void resetNextArrowTint()
	{
		final int colorPick = Color.parseColor("#FFFFFF");
		nextArrow.setColorFilter(colorPick, PorterDuff.Mode.MULTIPLY);
	}
	
	/**
	 * Resets only previousArrow, independently of resetNextArrowTint. applyThemeColor tints
	 * both views, so restoring both takes both calls.
	 */
	private void resetPreviousArrowTint()
	{
		final int colorPick = Color.parseColor("#FFFFFF");
		previousArrow.setColorFilter(colorPick, PorterDuff.Mode.MULTIPLY);
	}

	// Each selectCategoryN marks only its own category as selected, then shows the tab
	final void selectCategory1(int direction){
		// All fifty flags are written, not just the previously selected one, so the
		// single-selection rule holds whatever the prior state was. The flags are set before
		// showSelectedTab so that it sees the new selection.
		categorySelected1 =true;
		categorySelected2 =false;
		categorySelected3 =false;
		categorySelected4 =false;
		categorySelected5 =false;
		categorySelected6 =false;
		categorySelected7 =false;
		categorySelected8 =false;
		categorySelected9 =false;
		categorySelected10 =false;
		categorySelected11 =false;
		categorySelected12 =false;
		categorySelected13 =false;
		categorySelected14 =false;
		categorySelected15 =false;
		categorySelected16 =false;
		categorySelected17 =false;
		categorySelected18 =false;
		categorySelected19 =false;
		categorySelected20 =false;
		categorySelected21 =false;
		categorySelected22 =false;
		categorySelected23 =false;
		categorySelected24 =false;
		categorySelected25 =false;
		categorySelected26 =false;
		categorySelected27 =false;
		categorySelected28 =false;
		categorySelected29 =false;
		categorySelected30 =false;
		categorySelected31 =false;
		categorySelected32 =false;
		categorySelected33 =false;
		categorySelected34 =false;
		categorySelected35 =false;
		categorySelected36 =false;
		categorySelected37 =false;
		categorySelected38 =false;
		categorySelected39 =false;
		categorySelected40 =false;
		categorySelected41 =false;
		categorySelected42 =false;
		categorySelected43 =false;
		categorySelected44 =false;
		categorySelected45 =false;
		categorySelected46 =false;
		categorySelected47 =false;
		categorySelected48 =false;
		categorySelected49 = false;
		categorySelected50 =false;
		// direction is handed on unchanged to flipPage; it is a paging step, not this method's
		// option number.
		showSelectedTab(direction);
	}
	
	/**
	 * Same pattern as selectCategory1, with only categorySelected2 set true.
	 */
	final void selectCategory2(int direction){
		categorySelected1 =false;
		categorySelected2 =true;
		categorySelected3 =false;
		categorySelected4 =false;
		categorySelected5 =false;
		categorySelected6 =false;
		categorySelected7 =false;
		categorySelected8 =false;
		categorySelected9 =false;
		categorySelected10 =false;
		categorySelected11 =false;
		categorySelected12 =false;
		categorySelected13 =false;
		categorySelected14 =false;
		categorySelected15 =false;
		categorySelected16 =false;
		categorySelected17 =false;
		categorySelected18 =false;
		categorySelected19 =false;
		categorySelected20 =false;
		categorySelected21 =false;
		categorySelected22 =false;
		categorySelected23 =false;
		categorySelected24 =false;
		categorySelected25 =false;
		categorySelected26 =false;
		categorySelected27 =false;
		categorySelected28 =false;
		categorySelected29 =false;
		categorySelected30 =false;
		categorySelected31 =false;
		categorySelected32 =false;
		categorySelected33 =false;
		categorySelected34 =false;
		categorySelected35 =false;
		categorySelected36 =false;
		categorySelected37 =false;
		categorySelected38 =false;
		categorySelected39 =false;
		categorySelected40 =false;
		categorySelected41 =false;
		categorySelected42 =false;
		categorySelected43 =false;
		categorySelected44 =false;
		categorySelected45 =false;
		categorySelected46 =false;
		categorySelected47 =false;
		categorySelected48 =false;
		categorySelected49 = false;
		categorySelected50 =false;
		showSelectedTab(direction);
	}
	
	
	final void selectCategory3(int direction){
		categorySelected1 =false;
		categorySelected2 =false;
		categorySelected3 =true;
		categorySelected4 =false;
		categorySelected5 =false;
		categorySelected6 =false;
		categorySelected7 =false;
		categorySelected8 =false;
		categorySelected9 =false;
		categorySelected10 =false;
		categorySelected11 =false;
		categorySelected12 =false;
		categorySelected13 =false;
		categorySelected14 =false;
		categorySelected15 =false;
		categorySelected16 =false;
		categorySelected17 =false;
		categorySelected18 =false;
		categorySelected19 =false;
		categorySelected20 =false;
		categorySelected21 =false;
		categorySelected22 =false;
		categorySelected23 =false;
		categorySelected24 =false;
		categorySelected25 =false;
		categorySelected26 =false;
		categorySelected27 =false;
		categorySelected28 =false;
		categorySelected29 =false;
		categorySelected30 =false;
		categorySelected31 =false;
		categorySelected32 =false;
		categorySelected33 =false;
		categorySelected34 =false;
		categorySelected35 =false;
		categorySelected36 =false;
		categorySelected37 =false;
		categorySelected38 =false;
		categorySelected39 =false;
		categorySelected40 =false;
		categorySelected41 =false;
		categorySelected42 =false;
		categorySelected43 =false;
		categorySelected44 =false;
		categorySelected45 =false;
		categorySelected46 =false;
		categorySelected47 =false;
		categorySelected48 =false;
		categorySelected49 = false;
		categorySelected50 =false;
		showSelectedTab(direction);
	}
	
	
	final void selectCategory4(int direction){
		categorySelected1 =false;
		categorySelected2 =false;
		categorySelected3 =false;
		categorySelected4 =true;
		categorySelected5 =false;
		categorySelected6 =false;
		categorySelected7 =false;
		categorySelected8 =false;
		categorySelected9 =false;
		categorySelected10 =false;
		categorySelected11 =false;
		categorySelected12 =false;
		categorySelected13 =false;
		categorySelected14 =false;
		categorySelected15 =false;
		categorySelected16 =false;
		categorySelected17 =false;
		categorySelected18 =false;
		categorySelected19 =false;
		categorySelected20 =false;
		categorySelected21 =false;
		categorySelected22 =false;
		categorySelected23 =false;
		categorySelected24 =false;
		categorySelected25 =false;
		categorySelected26 =false;
		categorySelected27 =false;
		categorySelected28 =false;
		categorySelected29 =false;
		categorySelected30 =false;
		categorySelected31 =false;
		categorySelected32 =false;
		categorySelected33 =false;
		categorySelected34 =false;
		categorySelected35 =false;
		categorySelected36 =false;
		categorySelected37 =false;
		categorySelected38 =false;
		categorySelected39 =false;
		categorySelected40 =false;
		categorySelected41 =false;
		categorySelected42 =false;
		categorySelected43 =false;
		categorySelected44 =false;
		categorySelected45 =false;
		categorySelected46 =false;
		categorySelected47 =false;
		categorySelected48 =false;
		categorySelected49 = false;
		categorySelected50 =false;
		showSelectedTab(direction);
	}
	
	final void selectCategory5(int direction){
		categorySelected1 =false;
		categorySelected2 =false;
		categorySelected3 =false;
		categorySelected4 =false;
		categorySelected5 =true;
		categorySelected6 =false;
		categorySelected7 =false;
		categorySelected8 =false;
		categorySelected9 =false;
		categorySelected10 =false;
		categorySelected11 =false;
		categorySelected12 =false;
		categorySelected13 =false;
		categorySelected14 =false;
		categorySelected15 =false;
		categorySelected16 =false;
		categorySelected17 =false;
		categorySelected18 =false;
		categorySelected19 =false;
		categorySelected20 =false;
		categorySelected21 =false;
		categorySelected22 =false;
		categorySelected23 =false;
		categorySelected24 =false;
		categorySelected25 =false;
		categorySelected26 =false;
		categorySelected27 =false;
		categorySelected28 =false;
		categorySelected29 =false;
		categorySelected30 =false;
		categorySelected31 =false;
		categorySelected32 =false;
		categorySelected33 =false;
		categorySelected34 =false;
		categorySelected35 =false;
		categorySelected36 =false;
		categorySelected37 =false;
		categorySelected38 =false;
		categorySelected39 =false;
		categorySelected40 =false;
		categorySelected41 =false;
		categorySelected42 =false;
		categorySelected43 =false;
		categorySelected44 =false;
		categorySelected45 =false;
		categorySelected46 =false;
		categorySelected47 =false;
		categorySelected48 =false;
		categorySelected49 = false;
		categorySelected50 =false;
		showSelectedTab(direction);
	}
	
	final void selectCategory6(int direction){
		categorySelected1 =false;
		categorySelected2 =false;
		categorySelected3 =false;
		categorySelected4 =false;
		categorySelected5 =false;
		categorySelected6 =true;
		categorySelected7 =false;
		categorySelected8 =false;
		categorySelected9 =false;
		categorySelected10=false;
		categorySelected11=false;
		categorySelected12=false;
		categorySelected13=false;
		categorySelected14=false;
		categorySelected15=false;
		categorySelected16=false;
		categorySelected17=false;
		categorySelected18=false;
		categorySelected19=false;
		categorySelected20=false;
		categorySelected21=false;
		categorySelected22=false;
		categorySelected23=false;
		categorySelected24=false;
		categorySelected25=false;
		categorySelected26=false;
		categorySelected27=false;
		categorySelected28=false;
		categorySelected29=false;
		categorySelected30=false;
		categorySelected31=false;
		categorySelected32=false;
		categorySelected33=false;
		categorySelected34=false;
		categorySelected35=false;
		categorySelected36=false;
		categorySelected37=false;
		categorySelected38=false;
		categorySelected39=false;
		categorySelected40=false;
		categorySelected41=false;
		categorySelected42=false;
		categorySelected43=false;
		categorySelected44=false;
		categorySelected45=false;
		categorySelected46=false;
		categorySelected47=false;
		categorySelected48=false;
		categorySelected49= false;
		categorySelected50=false;
		showSelectedTab(direction);
	}
	
	
	final void selectCategory7(int direction){
		categorySelected1 =false;
		categorySelected2 =false;
		categorySelected3 =false;
		categorySelected4 =false;
		categorySelected5 =false;
		categorySelected6 =false;
		categorySelected7 =true;
		categorySelected8 =false;
		categorySelected9 =false;
		categorySelected10 =false;
		categorySelected11 =false;
		categorySelected12 =false;
		categorySelected13 =false;
		categorySelected14 =false;
		categorySelected15 =false;
		categorySelected16 =false;
		categorySelected17 =false;
		categorySelected18 =false;
		categorySelected19 =false;
		categorySelected20 =false;
		categorySelected21 =false;
		categorySelected22 =false;
		categorySelected23 =false;
		categorySelected24 =false;
		categorySelected25 =false;
		categorySelected26 =false;
		categorySelected27 =false;
		categorySelected28 =false;
		categorySelected29 =false;
		categorySelected30 =false;
		categorySelected31 =false;
		categorySelected32 =false;
		categorySelected33 =false;
		categorySelected34 =false;
		categorySelected35 =false;
		categorySelected36 =false;
		categorySelected37 =false;
		categorySelected38 =false;
		categorySelected39 =false;
		categorySelected40 =false;
		categorySelected41 =false;
		categorySelected42 =false;
		categorySelected43 =false;
		categorySelected44 =false;
		categorySelected45 =false;
		categorySelected46 =false;
		categorySelected47 =false;
		categorySelected48 =false;
		categorySelected49= false;
		categorySelected50 =false;
		showSelectedTab(direction);
	}
	
	final void selectCategory8(int direction){
		categorySelected1 =false;
		categorySelected2 =false;
		categorySelected3 =false;
		categorySelected4 =false;
		categorySelected5 =false;
		categorySelected6 =false;
		categorySelected7 =false;
		categorySelected8 =true;
		categorySelected9 =false;
		categorySelected10=false;
		categorySelected11=false;
		categorySelected12=false;
		categorySelected13=false;
		categorySelected14=false;
		categorySelected15=false;
		categorySelected16=false;
		categorySelected17=false;
		categorySelected18=false;
		categorySelected19=false;
		categorySelected20=false;
		categorySelected21=false;
		categorySelected22=false;
		categorySelected23=false;
		categorySelected24=false;
		categorySelected25=false;
		categorySelected26=false;
		categorySelected27=false;
		categorySelected28=false;
		categorySelected29=false;
		categorySelected30=false;
		categorySelected31=false;
		categorySelected32=false;
		categorySelected33=false;
		categorySelected34=false;
		categorySelected35=false;
		categorySelected36=false;
		categorySelected37=false;
		categorySelected38=false;
		categorySelected39=false;
		categorySelected40=false;
		categorySelected41=false;
		categorySelected42=false;
		categorySelected43=false;
		categorySelected44=false;
		categorySelected45=false;
		categorySelected46=false;
		categorySelected47=false;
		categorySelected48=false;
		categorySelected49= false;
		categorySelected50=false;
		showSelectedTab(direction);
	}
	
	
	final void selectCategory9(int direction){
		categorySelected1 =false;
		categorySelected2 =false;
		categorySelected3 =false;
		categorySelected4 =false;
		categorySelected5 =false;
		categorySelected6 =false;
		categorySelected7 =false;
		categorySelected8 =false;
		categorySelected9 =true;
		categorySelected10 =false;
		categorySelected11 =false;
		categorySelected12 =false;
		categorySelected13 =false;
		categorySelected14 =false;
		categorySelected15 =false;
		categorySelected16 =false;
		categorySelected17 =false;
		categorySelected18 =false;
		categorySelected19 =false;
		categorySelected20 =false;
		categorySelected21 =false;
		categorySelected22 =false;
		categorySelected23 =false;
		categorySelected24 =false;
		categorySelected25 =false;
		categorySelected26 =false;
		categorySelected27 =false;
		categorySelected28 =false;
		categorySelected29 =false;
		categorySelected30 =false;
		categorySelected31 =false;
		categorySelected32 =false;
		categorySelected33 =false;
		categorySelected34 =false;
		categorySelected35 =false;
		categorySelected36 =false;
		categorySelected37 =false;
		categorySelected38 =false;
		categorySelected39 =false;
		categorySelected40 =false;
		categorySelected41 =false;
		categorySelected42 =false;
		categorySelected43 =false;
		categorySelected44 =false;
		categorySelected45 =false;
		categorySelected46 =false;
		categorySelected47 =false;
		categorySelected48 =false;
		categorySelected49= false;
		categorySelected50 =false;
		showSelectedTab(direction);
	}
	
	final void selectCategory10(int direction){
		categorySelected1 =false;
		categorySelected2 =false;
		categorySelected3 =false;
		categorySelected4 =false;
		categorySelected5 =false;
		categorySelected6 =false;
		categorySelected7 =false;
		categorySelected8 =false;
		categorySelected9 =false;
		categorySelected10 =true;
		categorySelected11 =false;
		categorySelected12 =false;
		categorySelected13 =false;
		categorySelected14 =false;
		categorySelected15 =false;
		categorySelected16 =false;
		categorySelected17 =false;
		categorySelected18 =false;
		categorySelected19 =false;
		categorySelected20 =false;
		categorySelected21 =false;
		categorySelected22 =false;
		categorySelected23 =false;
		categorySelected24 =false;
		categorySelected25 =false;
		categorySelected26 =false;
		categorySelected27 =false;
		categorySelected28 =false;
		categorySelected29 =false;
		categorySelected30 =false;
		categorySelected31 =false;
		categorySelected32 =false;
		categorySelected33 =false;
		categorySelected34 =false;
		categorySelected35 =false;
		categorySelected36 =false;
		categorySelected37 =false;
		categorySelected38 =false;
		categorySelected39 =false;
		categorySelected40 =false;
		categorySelected41 =false;
		categorySelected42 =false;
		categorySelected43 =false;
		categorySelected44 =false;
		categorySelected45 =false;
		categorySelected46 =false;
		categorySelected47 =false;
		categorySelected48 =false;
		categorySelected49= false;
		categorySelected50 =false;
		showSelectedTab(direction);
	}
	
	
	final void selectCategory11(int direction){
		categorySelected1 =false;
		categorySelected2 =false;
		categorySelected3 =false;
		categorySelected4 =false;
		categorySelected5 =false;
		categorySelected6 =false;
		categorySelected7 =false;
		categorySelected8 =false;
		categorySelected9 =false;
		categorySelected10 =false;
		categorySelected11 =true;
		categorySelected12 =false;
		categorySelected13 =false;
		categorySelected14 =false;
		categorySelected15 =false;
		categorySelected16 =false;
		categorySelected17 =false;
		categorySelected18 =false;
		categorySelected19 =false;
		categorySelected20 =false;
		categorySelected21 =false;
		categorySelected22 =false;
		categorySelected23 =false;
		categorySelected24 =false;
		categorySelected25 =false;
		categorySelected26 =false;
		categorySelected27 =false;
		categorySelected28 =false;
		categorySelected29 =false;
		categorySelected30 =false;
		categorySelected31 =false;
		categorySelected32 =false;
		categorySelected33 =false;
		categorySelected34 =false;
		categorySelected35 =false;
		categorySelected36 =false;
		categorySelected37 =false;
		categorySelected38 =false;
		categorySelected39 =false;
		categorySelected40 =false;
		categorySelected41 =false;
		categorySelected42 =false;
		categorySelected43 =false;
		categorySelected44 =false;
		categorySelected45 =false;
		categorySelected46 =false;
		categorySelected47 =false;
		categorySelected48 =false;
		categorySelected49 = false;
		categorySelected50 =false;
		showSelectedTab(direction);
	}
	
	final void selectCategory12(int direction){
		categorySelected1 =false;
		categorySelected2 =false;
		categorySelected3 =false;
		categorySelected4 =false;
		categorySelected5 =false;
		categorySelected6 =false;
		categorySelected7 =false;
		categorySelected8 =false;
		categorySelected9 =false;
		categorySelected10 =false;
		categorySelected11 =false;
		categorySelected12 =true;
		categorySelected13 =false;
		categorySelected14 =false;
		categorySelected15 =false;
		categorySelected16 =false;
		categorySelected17 =false;
		categorySelected18 =false;
		categorySelected19 =false;
		categorySelected20 =false;
		categorySelected21 =false;
		categorySelected22 =false;
		categorySelected23 =false;
		categorySelected24 =false;
		categorySelected25 =false;
		categorySelected26 =false;
		categorySelected27 =false;
		categorySelected28 =false;
		categorySelected29 =false;
		categorySelected30 =false;
		categorySelected31 =false;
		categorySelected32 =false;
		categorySelected33 =false;
		categorySelected34 =false;
		categorySelected35 =false;
		categorySelected36 =false;
		categorySelected37 =false;
		categorySelected38 =false;
		categorySelected39 =false;
		categorySelected40 =false;
		categorySelected41 =false;
		categorySelected42 =false;
		categorySelected43 =false;
		categorySelected44 =false;
		categorySelected45 =false;
		categorySelected46 =false;
		categorySelected47 =false;
		categorySelected48 =false;
		categorySelected49=false;
		categorySelected50 =false;
		showSelectedTab(direction);
	}
	
	
	final void selectCategory13(int direction){
		categorySelected1 =false;
		categorySelected2 =false;
		categorySelected3 =false;
		categorySelected4 =false;
		categorySelected5 =false;
		categorySelected6 =false;
		categorySelected7 =false;
		categorySelected8 =false;
		categorySelected9 =false;
		categorySelected10 =false;
		categorySelected11 =false;
		categorySelected12 =false;
		categorySelected13 =true;
		categorySelected14 =false;
		categorySelected15 =false;
		categorySelected16 =false;
		categorySelected17 =false;
		categorySelected18 =false;
		categorySelected19 =false;
		categorySelected20 =false;
		categorySelected21 =false;
		categorySelected22 =false;
		categorySelected23 =false;
		categorySelected24 =false;
		categorySelected25 =false;
		categorySelected26 =false;
		categorySelected27 =false;
		categorySelected28 =false;
		categorySelected29 =false;
		categorySelected30 =false;
		categorySelected31 =false;
		categorySelected32 =false;
		categorySelected33 =false;
		categorySelected34 =false;
		categorySelected35 =false;
		categorySelected36 =false;
		categorySelected37 =false;
		categorySelected38 =false;
		categorySelected39 =false;
		categorySelected40 =false;
		categorySelected41 =false;
		categorySelected42 =false;
		categorySelected43 =false;
		categorySelected44 =false;
		categorySelected45 =false;
		categorySelected46 =false;
		categorySelected47 =false;
		categorySelected48 =false;
		categorySelected49= false;
		categorySelected50 =false;
		showSelectedTab(direction);
	}
	
	final void selectCategory14(int direction){
		categorySelected1 =false;
		categorySelected2 =false;
		categorySelected3 =false;
		categorySelected4 =false;
		categorySelected5 =false;
		categorySelected6 =false;
		categorySelected7 =false;
		categorySelected8 =false;
		categorySelected9 =false;
		categorySelected10 =false;
		categorySelected11 =false;
		categorySelected12 =false;
		categorySelected13 =false;
		categorySelected14 =true;
		categorySelected15 =false;
		categorySelected16 =false;
		categorySelected17 =false;
		categorySelected18 =false;
		categorySelected19 =false;
		categorySelected20 =false;
		categorySelected21 =false;
		categorySelected22 =false;
		categorySelected23 =false;
		categorySelected24 =false;
		categorySelected25 =false;
		categorySelected26 =false;
		categorySelected27 =false;
		categorySelected28 =false;
		categorySelected29 =false;
		categorySelected30 =false;
		categorySelected31 =false;
		categorySelected32 =false;
		categorySelected33 =false;
		categorySelected34 =false;
		categorySelected35 =false;
		categorySelected36 =false;
		categorySelected37 =false;
		categorySelected38 =false;
		categorySelected39 =false;
		categorySelected40 =false;
		categorySelected41 =false;
		categorySelected42 =false;
		categorySelected43 =false;
		categorySelected44 =false;
		categorySelected45 =false;
		categorySelected46 =false;
		categorySelected47 =false;
		categorySelected48 =false;
		categorySelected49= false;
		categorySelected50 =false;
		showSelectedTab(direction);
	}
	
	/**
	 * Same pattern, with only categorySelected15 set true. Any flag missing from one of these
	 * lists keeps its old value after that option is chosen.
	 */
	final void selectCategory15(int direction){
		categorySelected1 =false;
		categorySelected2 =false;
		categorySelected3 =false;
		categorySelected4 =false;
		categorySelected5 =false;
		categorySelected6 =false;
		categorySelected7 =false;
		categorySelected8 =false;
		categorySelected9 =false;
		categorySelected10 =false;
		categorySelected11 =false;
		categorySelected12 =false;
		categorySelected13 =false;
		categorySelected14 =false;
		categorySelected15 =true;
		categorySelected16 =false;
		categorySelected17 =false;
		categorySelected18 =false;
		categorySelected19 =false;
		categorySelected20 =false;
		categorySelected21 =false;
		categorySelected22 =false;
		categorySelected23 =false;
		categorySelected24 =false;
		categorySelected25 =false;
		categorySelected26 =false;
		categorySelected27 =false;
		categorySelected28 =false;
		categorySelected29 =false;
		categorySelected30 =false;
		categorySelected31 =false;
		categorySelected32 =false;
		categorySelected33 =false;
		categorySelected34 =false;
		categorySelected35 =false;
		categorySelected36 =false;
		categorySelected37 =false;
		categorySelected38 =false;
		categorySelected39 =false;
		categorySelected40 =false;
		categorySelected41 =false;
		categorySelected42 =false;
		categorySelected43 =false;
		categorySelected44 =false;
		categorySelected45 =false;
		categorySelected46 =false;
		categorySelected47 =false;
		categorySelected48 =false;
		categorySelected49= false;
		categorySelected50 =false;
		showSelectedTab(direction);
	}
	/*
	 * Activity that tracks one selection through fifty boolean flags and a set of int fields. Each
	 * setter below, selectCategory16 to selectCategory37, leaves exactly one flag true, then
	 * passes its direction on to showSelectedTab.
	 */


    /**
     * Starts null, as every Java object field does. None of the setters in this file read or write
     * it, so it plays no part in the selection state they keep.
     */


    /**
     * Selection flags, all false at construction, so no flag is true until some setter has run.
     * Every setter here writes all fifty, raising one and clearing the other forty-nine, so after
     * any setter call exactly one flag is true. Flags 1 to 15 and 38 to 50 are cleared by every
     * setter in this file but raised by none of them. Adding a flag means adding a clearing line
     * to every setter; otherwise a stale true could survive next to the new selection. These are
     * plain fields, neither volatile nor guarded by a lock, so a thread other than the caller has
     * no guarantee of seeing all fifty writes together.
     */


    /**
     * This is the only flag declared private, so code outside this class can't read or set it
     * directly, unlike its neighbours. The setters still clear it on every call like the rest.
     */


    /**
     * Package-private again, like flags 1 to 48, so same-package code can read it directly.
     */


    /**
     * Java gives each of these 0 until something assigns them, and none of the setters in this
     * file change them. The numbered names skip values (no 2 to 14, 20, 21 or 23), so the number
     * in a name is not an index into a dense range. categoryPageCount21 is not updated by the
     * setters either. It can therefore differ both from the flag that is true and from the
     * direction last passed on.
     */


    /**
     * Raises flag 16, clears the other 49 and passes direction on unchanged. The raised flag is
     * fixed by the method, not by the argument: selectCategory16(5) still raises flag 16. The
     * method is final, so a subclass can't override it and skip the reset.
     */
    final void selectCategory16(int direction) {
        // The flag about to be raised is cleared too, so the result never depends on what was
        // selected before. Calling the same setter twice leaves the same flags.
        categorySelected1 = false;
        categorySelected2 = false;
        categorySelected3 = false;
        categorySelected4 = false;
        categorySelected5 = false;
        categorySelected6 = false;
        categorySelected7 = false;
        categorySelected8 = false;
        categorySelected9 = false;
        categorySelected10 = false;
        categorySelected11 = false;
        categorySelected12 = false;
        categorySelected13 = false;
        categorySelected14 = false;
        categorySelected15 = false;
        // This is the only flag this setter leaves true. If it were written false like the rest,
        // no flag would be set after the call.
        categorySelected16 = true;
        categorySelected17 = false;
        categorySelected18 = false;
        categorySelected19 = false;
        categorySelected20 = false;
        categorySelected21 = false;
        categorySelected22 = false;
        categorySelected23 = false;
        categorySelected24 = false;
        categorySelected25 = false;
        categorySelected26 = false;
        categorySelected27 = false;
        categorySelected28 = false;
        categorySelected29 = false;
        categorySelected30 = false;
        categorySelected31 = false;
        categorySelected32 = false;
        categorySelected33 = false;
        categorySelected34 = false;
        categorySelected35 = false;
        categorySelected36 = false;
        categorySelected37 = false;
        categorySelected38 = false;
        categorySelected39 = false;
        categorySelected40 = false;
        categorySelected41 = false;
        categorySelected42 = false;
        categorySelected43 = false;
        categorySelected44 = false;
        categorySelected45 = false;
        categorySelected46 = false;
        categorySelected47 = false;
        categorySelected48 = false;
        categorySelected49 = false;
        categorySelected50 = false;
        // Runs after all fifty writes, so anything showSelectedTab reads from the flags already
        // reflects the new selection. Calling it first would expose the previous one. direction
        // is not range-checked here, so any int, including 0 or a negative value, goes through as
        // given.
        showSelectedTab(direction);
    }

    /**
     * Same pattern with flag 17 raised. After selectCategory16 followed by selectCategory17, flag
     * 16 is false again and only 17 remains true.
     */
    final void selectCategory17(int direction) {
        categorySelected1 = false;
        categorySelected2 = false;
        categorySelected3 = false;
        categorySelected4 = false;
        categorySelected5 = false;
        categorySelected6 = false;
        categorySelected7 = false;
        categorySelected8 = false;
        categorySelected9 = false;
        categorySelected10 = false;
        categorySelected11 = false;
        categorySelected12 = false;
        categorySelected13 = false;
        categorySelected14 = false;
        categorySelected15 = false;
        categorySelected16 = false;
        categorySelected17 = true;
        categorySelected18 = false;
        categorySelected19 = false;
        categorySelected20 = false;
        categorySelected21 = false;
        categorySelected22 = false;
        categorySelected23 = false;
        categorySelected24 = false;
        categorySelected25 = false;
        categorySelected26 = false;
        categorySelected27 = false;
        categorySelected28 = false;
        categorySelected29 = false;
        categorySelected30 = false;
        categorySelected31 = false;
        categorySelected32 = false;
        categorySelected33 = false;
        categorySelected34 = false;
        categorySelected35 = false;
        categorySelected36 = false;
        categorySelected37 = false;
        categorySelected38 = false;
        categorySelected39 = false;
        categorySelected40 = false;
        categorySelected41 = false;
        categorySelected42 = false;
        categorySelected43 = false;
        categorySelected44 = false;
        categorySelected45 = false;
        categorySelected46 = false;
        categorySelected47 = false;
        categorySelected48 = false;
        categorySelected49 = false;
        categorySelected50 = false;
        showSelectedTab(direction);
    }

    /**
     * Raises flag 18. Flags 1 to 17 and 19 to 50 end false whatever
     * was selected before.
     */
    final void selectCategory18(int direction) {
        categorySelected1 = false;
        categorySelected2 = false;
        categorySelected3 = false;
        categorySelected4 = false;
        categorySelected5 = false;
        categorySelected6 = false;
        categorySelected7 = false;
        categorySelected8 = false;
        categorySelected9 = false;
        categorySelected10 = false;
        categorySelected11 = false;
        categorySelected12 = false;
        categorySelected13 = false;
        categorySelected14 = false;
        categorySelected15 = false;
        categorySelected16 = false;
        categorySelected17 = false;
        categorySelected18 = true;
        categorySelected19 = false;
        categorySelected20 = false;
        categorySelected21 = false;
        categorySelected22 = false;
        categorySelected23 = false;
        categorySelected24 = false;
        categorySelected25 = false;
        categorySelected26 = false;
        categorySelected27 = false;
        categorySelected28 = false;
        categorySelected29 = false;
        categorySelected30 = false;
        categorySelected31 = false;
        categorySelected32 = false;
        categorySelected33 = false;
        categorySelected34 = false;
        categorySelected35 = false;
        categorySelected36 = false;
        categorySelected37 = false;
        categorySelected38 = false;
        categorySelected39 = false;
        categorySelected40 = false;
        categorySelected41 = false;
        categorySelected42 = false;
        categorySelected43 = false;
        categorySelected44 = false;
        categorySelected45 = false;
        categorySelected46 = false;
        categorySelected47 = false;
        categorySelected48 = false;
        categorySelected49 = false;
        categorySelected50 = false;
        showSelectedTab(direction);
    }

    /**
     * Raises flag 19, and clears every other flag before
     * showSelectedTab runs.
     */
    final void selectCategory19(int direction) {
        categorySelected1 = false;
        categorySelected2 = false;
        categorySelected3 = false;
        categorySelected4 = false;
        categorySelected5 = false;
        categorySelected6 = false;
        categorySelected7 = false;
        categorySelected8 = false;
        categorySelected9 = false;
        categorySelected10 = false;
        categorySelected11 = false;
        categorySelected12 = false;
        categorySelected13 = false;
        categorySelected14 = false;
        categorySelected15 = false;
        categorySelected16 = false;
        categorySelected17 = false;
        categorySelected18 = false;
        categorySelected19 = true;
        categorySelected20 = false;
        categorySelected21 = false;
        categorySelected22 = false;
        categorySelected23 = false;
        categorySelected24 = false;
        categorySelected25 = false;
        categorySelected26 = false;
        categorySelected27 = false;
        categorySelected28 = false;
        categorySelected29 = false;
        categorySelected30 = false;
        categorySelected31 = false;
        categorySelected32 = false;
        categorySelected33 = false;
        categorySelected34 = false;
        categorySelected35 = false;
        categorySelected36 = false;
        categorySelected37 = false;
        categorySelected38 = false;
        categorySelected39 = false;
        categorySelected40 = false;
        categorySelected41 = false;
        categorySelected42 = false;
        categorySelected43 = false;
        categorySelected44 = false;
        categorySelected45 = false;
        categorySelected46 = false;
        categorySelected47 = false;
        categorySelected48 = false;
        categorySelected49 = false;
        categorySelected50 = false;
        showSelectedTab(direction);
    }

    /**
     * Raises flag 20. direction is forwarded untouched and does not
     * affect which flag is raised.
     */
    final void selectCategory20(int direction) {
        categorySelected1 = false;
        categorySelected2 = false;
        categorySelected3 = false;
        categorySelected4 = false;
        categorySelected5 = false;
        categorySelected6 = false;
        categorySelected7 = false;
        categorySelected8 = false;
        categorySelected9 = false;
        categorySelected10 = false;
        categorySelected11 = false;
        categorySelected12 = false;
        categorySelected13 = false;
        categorySelected14 = false;
        categorySelected15 = false;
        categorySelected16 = false;
        categorySelected17 = false;
        categorySelected18 = false;
        categorySelected19 = false;
        categorySelected20 = true;
        categorySelected21 = false;
        categorySelected22 = false;
        categorySelected23 = false;
        categorySelected24 = false;
        categorySelected25 = false;
        categorySelected26 = false;
        categorySelected27 = false;
        categorySelected28 = false;
        categorySelected29 = false;
        categorySelected30 = false;
        categorySelected31 = false;
        categorySelected32 = false;
        categorySelected33 = false;
        categorySelected34 = false;
        categorySelected35 = false;
        categorySelected36 = false;
        categorySelected37 = false;
        categorySelected38 = false;
        categorySelected39 = false;
        categorySelected40 = false;
        categorySelected41 = false;
        categorySelected42 = false;
        categorySelected43 = false;
        categorySelected44 = false;
        categorySelected45 = false;
        categorySelected46 = false;
        categorySelected47 = false;
        categorySelected48 = false;
        categorySelected49 = false;
        categorySelected50 = false;
        showSelectedTab(direction);
    }

    /**
     * Raises flag 21. It is final like the other setters, so the
     * one-true-flag rule can't be bypassed by overriding.
     */
    final void selectCategory21(int direction) {
        categorySelected1 = false;
        categorySelected2 = false;
        categorySelected3 = false;
        categorySelected4 = false;
        categorySelected5 = false;
        categorySelected6 = false;
        categorySelected7 = false;
        categorySelected8 = false;
        categorySelected9 = false;
        categorySelected10 = false;
        categorySelected11 = false;
        categorySelected12 = false;
        categorySelected13 = false;
        categorySelected14 = false;
        categorySelected15 = false;
        categorySelected16 = false;
        categorySelected17 = false;
        categorySelected18 = false;
        categorySelected19 = false;
        categorySelected20 = false;
        categorySelected21 = true;
        categorySelected22 = false;
        categorySelected23 = false;
        categorySelected24 = false;
        categorySelected25 = false;
        categorySelected26 = false;
        categorySelected27 = false;
        categorySelected28 = false;
        categorySelected29 = false;
        categorySelected30 = false;
        categorySelected31 = false;
        categorySelected32 = false;
        categorySelected33 = false;
        categorySelected34 = false;
        categorySelected35 = false;
        categorySelected36 = false;
        categorySelected37 = false;
        categorySelected38 = false;
        categorySelected39 = false;
        categorySelected40 = false;
        categorySelected41 = false;
        categorySelected42 = false;
        categorySelected43 = false;
        categorySelected44 = false;
        categorySelected45 = false;
        categorySelected46 = false;
        categorySelected47 = false;
        categorySelected48 = false;
        categorySelected49 = false;
        categorySelected50 = false;
        showSelectedTab(direction);
    }

    /**
     * Raises flag 22. Calling it when flag 22 is already the one
     * raised leaves the flags unchanged but still calls showSelectedTab again.
     */
    final void selectCategory22(int direction) {
        categorySelected1 = false;
        categorySelected2 = false;
        categorySelected3 = false;
        categorySelected4 = false;
        categorySelected5 = false;
        categorySelected6 = false;
        categorySelected7 = false;
        categorySelected8 = false;
        categorySelected9 = false;
        categorySelected10 = false;
        categorySelected11 = false;
        categorySelected12 = false;
        categorySelected13 = false;
        categorySelected14 = false;
        categorySelected15 = false;
        categorySelected16 = false;
        categorySelected17 = false;
        categorySelected18 = false;
        categorySelected19 = false;
        categorySelected20 = false;
        categorySelected21 = false;
        categorySelected22 = true;
        categorySelected23 = false;
        categorySelected24 = false;
        categorySelected25 = false;
        categorySelected26 = false;
        categorySelected27 = false;
        categorySelected28 = false;
        categorySelected29 = false;
        categorySelected30 = false;
        categorySelected31 = false;
        categorySelected32 = false;
        categorySelected33 = false;
        categorySelected34 = false;
        categorySelected35 = false;
        categorySelected36 = false;
        categorySelected37 = false;
        categorySelected38 = false;
        categorySelected39 = false;
        categorySelected40 = false;
        categorySelected41 = false;
        categorySelected42 = false;
        categorySelected43 = false;
        categorySelected44 = false;
        categorySelected45 = false;
        categorySelected46 = false;
        categorySelected47 = false;
        categorySelected48 = false;
        categorySelected49 = false;
        categorySelected50 = false;
        showSelectedTab(direction);
    }

    /**
     * Raises flag 23, and clears the rest, including the private flag
     * 49.
     */
    final void selectCategory23(int direction) {
        categorySelected1 = false;
        categorySelected2 = false;
        categorySelected3 = false;
        categorySelected4 = false;
        categorySelected5 = false;
        categorySelected6 = false;
        categorySelected7 = false;
        categorySelected8 = false;
        categorySelected9 = false;
        categorySelected10 = false;
        categorySelected11 = false;
        categorySelected12 = false;
        categorySelected13 = false;
        categorySelected14 = false;
        categorySelected15 = false;
        categorySelected16 = false;
        categorySelected17 = false;
        categorySelected18 = false;
        categorySelected19 = false;
        categorySelected20 = false;
        categorySelected21 = false;
        categorySelected22 = false;
        categorySelected23 = true;
        categorySelected24 = false;
        categorySelected25 = false;
        categorySelected26 = false;
        categorySelected27 = false;
        categorySelected28 = false;
        categorySelected29 = false;
        categorySelected30 = false;
        categorySelected31 = false;
        categorySelected32 = false;
        categorySelected33 = false;
        categorySelected34 = false;
        categorySelected35 = false;
        categorySelected36 = false;
        categorySelected37 = false;
        categorySelected38 = false;
        categorySelected39 = false;
        categorySelected40 = false;
        categorySelected41 = false;
        categorySelected42 = false;
        categorySelected43 = false;
        categorySelected44 = false;
        categorySelected45 = false;
        categorySelected46 = false;
        categorySelected47 = false;
        categorySelected48 = false;
        categorySelected49 = false;
        categorySelected50 = false;
        showSelectedTab(direction);
    }


    /**
     * Raises flag 24. All writes happen before showSelectedTab, as in
     * every other setter.
     */
    final void selectCategory24(int direction) {
        categorySelected1 = false;
        categorySelected2 = false;
        categorySelected3 = false;
        categorySelected4 = false;
        categorySelected5 = false;
        categorySelected6 = false;
        categorySelected7 = false;
        categorySelected8 = false;
        categorySelected9 = false;
        categorySelected10 = false;
        categorySelected11 = false;
        categorySelected12 = false;
        categorySelected13 = false;
        categorySelected14 = false;
        categorySelected15 = false;
        categorySelected16 = false;
        categorySelected17 = false;
        categorySelected18 = false;
        categorySelected19 = false;
        categorySelected20 = false;
        categorySelected21 = false;
        categorySelected22 = false;
        categorySelected23 = false;
        categorySelected24 = true;
        categorySelected25 = false;
        categorySelected26 = false;
        categorySelected27 = false;
        categorySelected28 = false;
        categorySelected29 = false;
        categorySelected30 = false;
        categorySelected31 = false;
        categorySelected32 = false;
        categorySelected33 = false;
        categorySelected34 = false;
        categorySelected35 = false;
        categorySelected36 = false;
        categorySelected37 = false;
        categorySelected38 = false;
        categorySelected39 = false;
        categorySelected40 = false;
        categorySelected41 = false;
        categorySelected42 = false;
        categorySelected43 = false;
        categorySelected44 = false;
        categorySelected45 = false;
        categorySelected46 = false;
        categorySelected47 = false;
        categorySelected48 = false;
        categorySelected49 = false;
        categorySelected50 = false;
        showSelectedTab(direction);
    }

    /**
     * Raises flag 25. Flags on both sides, 24 and 26, end false.
     */
    final void selectCategory25(int direction) {
        categorySelected1 = false;
        categorySelected2 = false;
        categorySelected3 = false;
        categorySelected4 = false;
        categorySelected5 = false;
        categorySelected6 = false;
        categorySelected7 = false;
        categorySelected8 = false;
        categorySelected9 = false;
        categorySelected10 = false;
        categorySelected11 = false;
        categorySelected12 = false;
        categorySelected13 = false;
        categorySelected14 = false;
        categorySelected15 = false;
        categorySelected16 = false;
        categorySelected17 = false;
        categorySelected18 = false;
        categorySelected19 = false;
        categorySelected20 = false;
        categorySelected21 = false;
        categorySelected22 = false;
        categorySelected23 = false;
        categorySelected24 = false;
        categorySelected25 = true;
        categorySelected26 = false;
        categorySelected27 = false;
        categorySelected28 = false;
        categorySelected29 = false;
        categorySelected30 = false;
        categorySelected31 = false;
        categorySelected32 = false;
        categorySelected33 = false;
        categorySelected34 = false;
        categorySelected35 = false;
        categorySelected36 = false;
        categorySelected37 = false;
        categorySelected38 = false;
        categorySelected39 = false;
        categorySelected40 = false;
        categorySelected41 = false;
        categorySelected42 = false;
        categorySelected43 = false;
        categorySelected44 = false;
        categorySelected45 = false;
        categorySelected46 = false;
        categorySelected47 = false;
        categorySelected48 = false;
        categorySelected49 = false;
        categorySelected50 = false;
        showSelectedTab(direction);
    }

    /**
     * Raises flag 26.
     */
    final void selectCategory26(int direction) {
        categorySelected1 = false;
        categorySelected2 = false;
        categorySelected3 = false;
        categorySelected4 = false;
        categorySelected5 = false;
        categorySelected6 = false;
        categorySelected7 = false;
        categorySelected8 = false;
        categorySelected9 = false;
        categorySelected10 = false;
        categorySelected11 = false;
        categorySelected12 = false;
        categorySelected13 = false;
        categorySelected14 = false;
        categorySelected15 = false;
        categorySelected16 = false;
        categorySelected17 = false;
        categorySelected18 = false;
        categorySelected19 = false;
        categorySelected20 = false;
        categorySelected21 = false;
        categorySelected22 = false;
        categorySelected23 = false;
        categorySelected24 = false;
        categorySelected25 = false;
        categorySelected26 = true;
        categorySelected27 = false;
        categorySelected28 = false;
        categorySelected29 = false;
        categorySelected30 = false;
        categorySelected31 = false;
        categorySelected32 = false;
        categorySelected33 = false;
        categorySelected34 = false;
        categorySelected35 = false;
        categorySelected36 = false;
        categorySelected37 = false;
        categorySelected38 = false;
        categorySelected39 = false;
        categorySelected40 = false;
        categorySelected41 = false;
        categorySelected42 = false;
        categorySelected43 = false;
        categorySelected44 = false;
        categorySelected45 = false;
        categorySelected46 = false;
        categorySelected47 = false;
        categorySelected48 = false;
        categorySelected49 = false;
        categorySelected50 = false;
        showSelectedTab(direction);
    }

    /**
     * Raises flag 27, one past selectCategory26.
     */
    final void selectCategory27(int direction) {
        categorySelected1 = false;
        categorySelected2 = false;
        categorySelected3 = false;
        categorySelected4 = false;
        categorySelected5 = false;
        categorySelected6 = false;
        categorySelected7 = false;
        categorySelected8 = false;
        categorySelected9 = false;
        categorySelected10 = false;
        categorySelected11 = false;
        categorySelected12 = false;
        categorySelected13 = false;
        categorySelected14 = false;
        categorySelected15 = false;
        categorySelected16 = false;
        categorySelected17 = false;
        categorySelected18 = false;
        categorySelected19 = false;
        categorySelected20 = false;
        categorySelected21 = false;
        categorySelected22 = false;
        categorySelected23 = false;
        categorySelected24 = false;
        categorySelected25 = false;
        categorySelected26 = false;
        categorySelected27 = true;
        categorySelected28 = false;
        categorySelected29 = false;
        categorySelected30 = false;
        categorySelected31 = false;
        categorySelected32 = false;
        categorySelected33 = false;
        categorySelected34 = false;
        categorySelected35 = false;
        categorySelected36 = false;
        categorySelected37 = false;
        categorySelected38 = false;
        categorySelected39 = false;
        categorySelected40 = false;
        categorySelected41 = false;
        categorySelected42 = false;
        categorySelected43 = false;
        categorySelected44 = false;
        categorySelected45 = false;
        categorySelected46 = false;
        categorySelected47 = false;
        categorySelected48 = false;
        categorySelected49 = false;
        categorySelected50 = false;
        showSelectedTab(direction);

    }

    /**
     * Raises flag 28. Everything else, including flag 27 from
     * selectCategory27, ends false.
     */
    final void selectCategory28(int direction) {
        categorySelected1 = false;
        categorySelected2 = false;
        categorySelected3 = false;
        categorySelected4 = false;
        categorySelected5 = false;
        categorySelected6 = false;
        categorySelected7 = false;
        categorySelected8 = false;
        categorySelected9 = false;
        categorySelected10 = false;
        categorySelected11 = false;
        categorySelected12 = false;
        categorySelected13 = false;
        categorySelected14 = false;
        categorySelected15 = false;
        categorySelected16 = false;
        categorySelected17 = false;
        categorySelected18 = false;
        categorySelected19 = false;
        categorySelected20 = false;
        categorySelected21 = false;
        categorySelected22 = false;
        categorySelected23 = false;
        categorySelected24 = false;
        categorySelected25 = false;
        categorySelected26 = false;
        categorySelected27 = false;
        categorySelected28 = true;
        categorySelected29 = false;
        categorySelected30 = false;
        categorySelected31 = false;
        categorySelected32 = false;
        categorySelected33 = false;
        categorySelected34 = false;
        categorySelected35 = false;
        categorySelected36 = false;
        categorySelected37 = false;
        categorySelected38 = false;
        categorySelected39 = false;
        categorySelected40 = false;
        categorySelected41 = false;
        categorySelected42 = false;
        categorySelected43 = false;
        categorySelected44 = false;
        categorySelected45 = false;
        categorySelected46 = false;
        categorySelected47 = false;
        categorySelected48 = false;
        categorySelected49 = false;
        categorySelected50 = false;
        showSelectedTab(direction);
    }

    /**
     * Raises flag 29, then forwards direction unchanged.
     */
    final void selectCategory29(int direction) {
        categorySelected1 = false;
        categorySelected2 = false;
        categorySelected3 = false;
        categorySelected4 = false;
        categorySelected5 = false;
        categorySelected6 = false;
        categorySelected7 = false;
        categorySelected8 = false;
        categorySelected9 = false;
        categorySelected10 = false;
        categorySelected11 = false;
        categorySelected12 = false;
        categorySelected13 = false;
        categorySelected14 = false;
        categorySelected15 = false;
        categorySelected16 = false;
        categorySelected17 = false;
        categorySelected18 = false;
        categorySelected19 = false;
        categorySelected20 = false;
        categorySelected21 = false;
        categorySelected22 = false;
        categorySelected23 = false;
        categorySelected24 = false;
        categorySelected25 = false;
        categorySelected26 = false;
        categorySelected27 = false;
        categorySelected28 = false;
        categorySelected29 = true;
        categorySelected30 = false;
        categorySelected31 = false;
        categorySelected32 = false;
        categorySelected33 = false;
        categorySelected34 = false;
        categorySelected35 = false;
        categorySelected36 = false;
        categorySelected37 = false;
        categorySelected38 = false;
        categorySelected39 = false;
        categorySelected40 = false;
        categorySelected41 = false;
        categorySelected42 = false;
        categorySelected43 = false;
        categorySelected44 = false;
        categorySelected45 = false;
        categorySelected46 = false;
        categorySelected47 = false;
        categorySelected48 = false;
        categorySelected49 = false;
        categorySelected50 = false;
        showSelectedTab(direction);
    }

    /**
     * Raises flag 30. No check ties direction to 30 or to any other
     * value.
     */
    final void selectCategory30(int direction) {
        categorySelected1 = false;
        categorySelected2 = false;
        categorySelected3 = false;
        categorySelected4 = false;
        categorySelected5 = false;
        categorySelected6 = false;
        categorySelected7 = false;
        categorySelected8 = false;
        categorySelected9 = false;
        categorySelected10 = false;
        categorySelected11 = false;
        categorySelected12 = false;
        categorySelected13 = false;
        categorySelected14 = false;
        categorySelected15 = false;
        categorySelected16 = false;
        categorySelected17 = false;
        categorySelected18 = false;
        categorySelected19 = false;
        categorySelected20 = false;
        categorySelected21 = false;
        categorySelected22 = false;
        categorySelected23 = false;
        categorySelected24 = false;
        categorySelected25 = false;
        categorySelected26 = false;
        categorySelected27 = false;
        categorySelected28 = false;
        categorySelected29 = false;
        categorySelected30 = true;
        categorySelected31 = false;
        categorySelected32 = false;
        categorySelected33 = false;
        categorySelected34 = false;
        categorySelected35 = false;
        categorySelected36 = false;
        categorySelected37 = false;
        categorySelected38 = false;
        categorySelected39 = false;
        categorySelected40 = false;
        categorySelected41 = false;
        categorySelected42 = false;
        categorySelected43 = false;
        categorySelected44 = false;
        categorySelected45 = false;
        categorySelected46 = false;
        categorySelected47 = false;
        categorySelected48 = false;
        categorySelected49 = false;
        categorySelected50 = false;
        showSelectedTab(direction);
    }

    /**
     * Raises flag 31. As in every setter, the flags are settled
     * before showSelectedTab is called.
     */
    final void selectCategory31(int direction) {
        categorySelected1 = false;
        categorySelected2 = false;
        categorySelected3 = false;
        categorySelected4 = false;
        categorySelected5 = false;
        categorySelected6 = false;
        categorySelected7 = false;
        categorySelected8 = false;
        categorySelected9 = false;
        categorySelected10 = false;
        categorySelected11 = false;
        categorySelected12 = false;
        categorySelected13 = false;
        categorySelected14 = false;
        categorySelected15 = false;
        categorySelected16 = false;
        categorySelected17 = false;
        categorySelected18 = false;
        categorySelected19 = false;
        categorySelected20 = false;
        categorySelected21 = false;
        categorySelected22 = false;
        categorySelected23 = false;
        categorySelected24 = false;
        categorySelected25 = false;
        categorySelected26 = false;
        categorySelected27 = false;
        categorySelected28 = false;
        categorySelected29 = false;
        categorySelected30 = false;
        categorySelected31 = true;
        categorySelected32 = false;
        categorySelected33 = false;
        categorySelected34 = false;
        categorySelected35 = false;
        categorySelected36 = false;
        categorySelected37 = false;
        categorySelected38 = false;
        categorySelected39 = false;
        categorySelected40 = false;
        categorySelected41 = false;
        categorySelected42 = false;
        categorySelected43 = false;
        categorySelected44 = false;
        categorySelected45 = false;
        categorySelected46 = false;
        categorySelected47 = false;
        categorySelected48 = false;
        categorySelected49 = false;
        categorySelected50 = false;
        showSelectedTab(direction);

    }

    /**
     * Raises flag 32, and clears the other 49.
     */
    final void selectCategory32(int direction) {
        categorySelected1 = false;
        categorySelected2 = false;
        categorySelected3 = false;
        categorySelected4 = false;
        categorySelected5 = false;
        categorySelected6 = false;
        categorySelected7 = false;
        categorySelected8 = false;
        categorySelected9 = false;
        categorySelected10 = false;
        categorySelected11 = false;
        categorySelected12 = false;
        categorySelected13 = false;
        categorySelected14 = false;
        categorySelected15 = false;
        categorySelected16 = false;
        categorySelected17 = false;
        categorySelected18 = false;
        categorySelected19 = false;
        categorySelected20 = false;
        categorySelected21 = false;
        categorySelected22 = false;
        categorySelected23 = false;
        categorySelected24 = false;
        categorySelected25 = false;
        categorySelected26 = false;
        categorySelected27 = false;
        categorySelected28 = false;
        categorySelected29 = false;
        categorySelected30 = false;
        categorySelected31 = false;
        categorySelected32 = true;
        categorySelected33 = false;
        categorySelected34 = false;
        categorySelected35 = false;
        categorySelected36 = false;
        categorySelected37 = false;
        categorySelected38 = false;
        categorySelected39 = false;
        categorySelected40 = false;
        categorySelected41 = false;
        categorySelected42 = false;
        categorySelected43 = false;
        categorySelected44 = false;
        categorySelected45 = false;
        categorySelected46 = false;
        categorySelected47 = false;
        categorySelected48 = false;
        categorySelected49 = false;
        categorySelected50 = false;
        showSelectedTab(direction);
    }

    /**
     * Raises flag 33. A repeated call gives the same flags.
     */
    final void selectCategory33(int direction) {
        categorySelected1 = false;
        categorySelected2 = false;
        categorySelected3 = false;
        categorySelected4 = false;
        categorySelected5 = false;
        categorySelected6 = false;
        categorySelected7 = false;
        categorySelected8 = false;
        categorySelected9 = false;
        categorySelected10 = false;
        categorySelected11 = false;
        categorySelected12 = false;
        categorySelected13 = false;
        categorySelected14 = false;
        categorySelected15 = false;
        categorySelected16 = false;
        categorySelected17 = false;
        categorySelected18 = false;
        categorySelected19 = false;
        categorySelected20 = false;
        categorySelected21 = false;
        categorySelected22 = false;
        categorySelected23 = false;
        categorySelected24 = false;
        categorySelected25 = false;
        categorySelected26 = false;
        categorySelected27 = false;
        categorySelected28 = false;
        categorySelected29 = false;
        categorySelected30 = false;
        categorySelected31 = false;
        categorySelected32 = false;
        categorySelected33 = true;
        categorySelected34 = false;
        categorySelected35 = false;
        categorySelected36 = false;
        categorySelected37 = false;
        categorySelected38 = false;
        categorySelected39 = false;
        categorySelected40 = false;
        categorySelected41 = false;
        categorySelected42 = false;
        categorySelected43 = false;
        categorySelected44 = false;
        categorySelected45 = false;
        categorySelected46 = false;
        categorySelected47 = false;
        categorySelected48 = false;
        categorySelected49 = false;
        categorySelected50 = false;
        showSelectedTab(direction);
    }

    /**
     * Raises flag 34. Flags below and above it all end false.
     */
    final void selectCategory34(int direction) {
        categorySelected1 = false;
        categorySelected2 = false;
        categorySelected3 = false;
        categorySelected4 = false;
        categorySelected5 = false;
        categorySelected6 = false;
        categorySelected7 = false;
        categorySelected8 = false;
        categorySelected9 = false;
        categorySelected10 = false;
        categorySelected11 = false;
        categorySelected12 = false;
        categorySelected13 = false;
        categorySelected14 = false;
        categorySelected15 = false;
        categorySelected16 = false;
        categorySelected17 = false;
        categorySelected18 = false;
        categorySelected19 = false;
        categorySelected20 = false;
        categorySelected21 = false;
        categorySelected22 = false;
        categorySelected23 = false;
        categorySelected24 = false;
        categorySelected25 = false;
        categorySelected26 = false;
        categorySelected27 = false;
        categorySelected28 = false;
        categorySelected29 = false;
        categorySelected30 = false;
        categorySelected31 = false;
        categorySelected32 = false;
        categorySelected33 = false;
        categorySelected34 = true;
        categorySelected35 = false;
        categorySelected36 = false;
        categorySelected37 = false;
        categorySelected38 = false;
        categorySelected39 = false;
        categorySelected40 = false;
        categorySelected41 = false;
        categorySelected42 = false;
        categorySelected43 = false;
        categorySelected44 = false;
        categorySelected45 = false;
        categorySelected46 = false;
        categorySelected47 = false;
        categorySelected48 = false;
        categorySelected49 = false;
        categorySelected50 = false;
        showSelectedTab(direction);
    }

    /**
     * Raises flag 35, then passes direction through as given.
     */
    final void selectCategory35(int direction) {
        categorySelected1 = false;
        categorySelected2 = false;
        categorySelected3 = false;
        categorySelected4 = false;
        categorySelected5 = false;
        categorySelected6 = false;
        categorySelected7 = false;
        categorySelected8 = false;
        categorySelected9 = false;
        categorySelected10 = false;
        categorySelected11 = false;
        categorySelected12 = false;
        categorySelected13 = false;
        categorySelected14 = false;
        categorySelected15 = false;
        categorySelected16 = false;
        categorySelected17 = false;
        categorySelected18 = false;
        categorySelected19 = false;
        categorySelected20 = false;
        categorySelected21 = false;
        categorySelected22 = false;
        categorySelected23 = false;
        categorySelected24 = false;
        categorySelected25 = false;
        categorySelected26 = false;
        categorySelected27 = false;
        categorySelected28 = false;
        categorySelected29 = false;
        categorySelected30 = false;
        categorySelected31 = false;
        categorySelected32 = false;
        categorySelected33 = false;
        categorySelected34 = false;
        categorySelected35 = true;
        categorySelected36 = false;
        categorySelected37 = false;
        categorySelected38 = false;
        categorySelected39 = false;
        categorySelected40 = false;
        categorySelected41 = false;
        categorySelected42 = false;
        categorySelected43 = false;
        categorySelected44 = false;
        categorySelected45 = false;
        categorySelected46 = false;
        categorySelected47 = false;
        categorySelected48 = false;
        categorySelected49 = false;
        categorySelected50 = false;
        showSelectedTab(direction);
    }

    /**
     * Raises flag 36, and clears all other flags first.
     */
    final void selectCategory36(int direction) {
        categorySelected1 = false;
        categorySelected2 = false;
        categorySelected3 = false;
        categorySelected4 = false;
        categorySelected5 = false;
        categorySelected6 = false;
        categorySelected7 = false;
        categorySelected8 = false;
        categorySelected9 = false;
        categorySelected10 = false;
        categorySelected11 = false;
        categorySelected12 = false;
        categorySelected13 = false;
        categorySelected14 = false;
        categorySelected15 = false;
        categorySelected16 = false;
        categorySelected17 = false;
        categorySelected18 = false;
        categorySelected19 = false;
        categorySelected20 = false;
        categorySelected21 = false;
        categorySelected22 = false;
        categorySelected23 = false;
        categorySelected24 = false;
        categorySelected25 = false;
        categorySelected26 = false;
        categorySelected27 = false;
        categorySelected28 = false;
        categorySelected29 = false;
        categorySelected30 = false;
        categorySelected31 = false;
        categorySelected32 = false;
        categorySelected33 = false;
        categorySelected34 = false;
        categorySelected35 = false;
        categorySelected36 = true;
        categorySelected37 = false;
        categorySelected38 = false;
        categorySelected39 = false;
        categorySelected40 = false;
        categorySelected41 = false;
        categorySelected42 = false;
        categorySelected43 = false;
        categorySelected44 = false;
        categorySelected45 = false;
        categorySelected46 = false;
        categorySelected47 = false;
        categorySelected48 = false;
        categorySelected49 = false;
        categorySelected50 = false;
        showSelectedTab(direction);
    }

    /**
     * Raises flag 37. This is the highest flag any setter in this
     * file raises, so flags 38 to 50 stay false after every setter call.
     */
    final void selectCategory37(int direction) {
        categorySelected1 = false;
        categorySelected2 = false;
        categorySelected3 = false;
        categorySelected4 = false;
        categorySelected5 = false;
        categorySelected6 = false;
        categorySelected7 = false;
        categorySelected8 = false;
        categorySelected9 = false;
        categorySelected10 = false;
        categorySelected11 = false;
        categorySelected12 = false;
        categorySelected13 = false;
        categorySelected14 = false;
        categorySelected15 = false;
        categorySelected16 = false;
        categorySelected17 = false;
        categorySelected18 = false;
        categorySelected19 = false;
        categorySelected20 = false;
        categorySelected21 = false;
        categorySelected22 = false;
        categorySelected23 = false;
        categorySelected24 = false;
        categorySelected25 = false;
        categorySelected26 = false;
        categorySelected27 = false;
        categorySelected28 = false;
        categorySelected29 = false;
        categorySelected30 = false;
        categorySelected31 = false;
        categorySelected32 = false;
        categorySelected33 = false;
        categorySelected34 = false;
        categorySelected35 = false;
        categorySelected36 = false;
        categorySelected37 = true;
        categorySelected38 = false;
        categorySelected39 = false;
        categorySelected40 = false;
        categorySelected41 = false;
        categorySelected42 = false;
        categorySelected43 = false;
        categorySelected44 = false;
        categorySelected45 = false;
        categorySelected46 = false;
        categorySelected47 = false;
        categorySelected48 = false;
        categorySelected49 = false;
        categorySelected50 = false;
        showSelectedTab(direction);
    }
	/*
	 * Screen that lists sticker categories as a horizontal strip of up to 50 icons. Each category
	 * number N ties together categoryImageN, categoryIndicatorN and categorySelectedN, and the
	 * selection logic depends on that shared numbering.
	 */

    FrameLayout stickerContainer;
    FrameLayout stickerFrame;

    /**
     * Icons and indicators are matched to the selection flags by their number suffix. Renumbering
     * one set without the others makes showSelectedTab highlight and scroll to the wrong category.
     */


    /**
     * Reset to 0 on every category switch, so paging always restarts from the first page of the
     * newly chosen category.
     */


    /**
     * Reset to 0 on every category switch, together with currentPage and stickerPaths.
     */


    /**
     * Cleared in place on every category switch rather than replaced. Anything holding a reference
     * to this list sees it emptied.
     */


    /**
     * One-hot selection state: each selectCategoryN call leaves exactly one flag true. If several flags
     * are ever true at once, showSelectedTab acts on the lowest-numbered one only. If none is
     * true, it shows no indicator and scrolls nowhere.
     */


/**
 * Makes category 38 the only selected one, then refreshes the strip. The direction argument does not
 * choose the category; the flags do. Direction is passed through to flipPage unchanged: -2 shows the
 * category's first page and -3 its last.
 */
final void selectCategory38(int direction) {
    categorySelected1 = false;
    categorySelected2 = false;
    categorySelected3 = false;
    categorySelected4 = false;
    categorySelected5 = false;
    categorySelected6 = false;
    categorySelected7 = false;
    categorySelected8 = false;
    categorySelected9 = false;
    categorySelected10 = false;
    categorySelected11 = false;
    categorySelected12 = false;
    categorySelected13 = false;
    categorySelected14 = false;
    categorySelected15 = false;
    categorySelected16 = false;
    categorySelected17 = false;
    categorySelected18 = false;
    categorySelected19 = false;
    categorySelected20 = false;
    categorySelected21 = false;
    categorySelected22 = false;
    categorySelected23 = false;
    categorySelected24 = false;
    categorySelected25 = false;
    categorySelected26 = false;
    categorySelected27 = false;
    categorySelected28 = false;
    categorySelected29 = false;
    categorySelected30 = false;
    categorySelected31 = false;
    categorySelected32 = false;
    categorySelected33 = false;
    categorySelected34 = false;
    categorySelected35 = false;
    categorySelected36 = false;
    categorySelected37 = false;
    // The only flag set true here. Every one of the 50 flags is written in each selectCategoryN method,
    // so no earlier selection can survive into showSelectedTab.
    categorySelected38 = true;
    categorySelected39 = false;
    categorySelected40 = false;
    categorySelected41 = false;
    categorySelected42 = false;
    categorySelected43 = false;
    categorySelected44 = false;
    categorySelected45 = false;
    categorySelected46 = false;
    categorySelected47 = false;
    categorySelected48 = false;
    categorySelected49 = false;
    categorySelected50 = false;
    // Must come after all flags are written, because showSelectedTab reads them to decide which
    // indicator to show.
    showSelectedTab(direction);
}
/**
 * Same pattern as selectCategory38, for category 39.
 */
final void selectCategory39(int direction) {
    categorySelected1 = false;
    categorySelected2 = false;
    categorySelected3 = false;
    categorySelected4 = false;
    categorySelected5 = false;
    categorySelected6 = false;
    categorySelected7 = false;
    categorySelected8 = false;
    categorySelected9 = false;
    categorySelected10 = false;
    categorySelected11 = false;
    categorySelected12 = false;
    categorySelected13 = false;
    categorySelected14 = false;
    categorySelected15 = false;
    categorySelected16 = false;
    categorySelected17 = false;
    categorySelected18 = false;
    categorySelected19 = false;
    categorySelected20 = false;
    categorySelected21 = false;
    categorySelected22 = false;
    categorySelected23 = false;
    categorySelected24 = false;
    categorySelected25 = false;
    categorySelected26 = false;
    categorySelected27 = false;
    categorySelected28 = false;
    categorySelected29 = false;
    categorySelected30 = false;
    categorySelected31 = false;
    categorySelected32 = false;
    categorySelected33 = false;
    categorySelected34 = false;
    categorySelected35 = false;
    categorySelected36 = false;
    categorySelected37 = false;
    categorySelected38 = false;
    categorySelected39 = true;
    categorySelected40 = false;
    categorySelected41 = false;
    categorySelected42 = false;
    categorySelected43 = false;
    categorySelected44 = false;
    categorySelected45 = false;
    categorySelected46 = false;
    categorySelected47 = false;
    categorySelected48 = false;
    categorySelected49 = false;
    categorySelected50 = false;
    showSelectedTab(direction);
}
/**
 * Same pattern as selectCategory38, for category 40.
 */
final void selectCategory40(int direction) {
    categorySelected1 = false;
    categorySelected2 = false;
    categorySelected3 = false;
    categorySelected4 = false;
    categorySelected5 = false;
    categorySelected6 = false;
    categorySelected7 = false;
    categorySelected8 = false;
    categorySelected9 = false;
    categorySelected10 = false;
    categorySelected11 = false;
    categorySelected12 = false;
    categorySelected13 = false;
    categorySelected14 = false;
    categorySelected15 = false;
    categorySelected16 = false;
    categorySelected17 = false;
    categorySelected18 = false;
    categorySelected19 = false;
    categorySelected20 = false;
    categorySelected21 = false;
    categorySelected22 = false;
    categorySelected23 = false;
    categorySelected24 = false;
    categorySelected25 = false;
    categorySelected26 = false;
    categorySelected27 = false;
    categorySelected28 = false;
    categorySelected29 = false;
    categorySelected30 = false;
    categorySelected31 = false;
    categorySelected32 = false;
    categorySelected33 = false;
    categorySelected34 = false;
    categorySelected35 = false;
    categorySelected36 = false;
    categorySelected37 = false;
    categorySelected38 = false;
    categorySelected39 = false;
    categorySelected40 = true;
    categorySelected41 = false;
    categorySelected42 = false;
    categorySelected43 = false;
    categorySelected44 = false;
    categorySelected45 = false;
    categorySelected46 = false;
    categorySelected47 = false;
    categorySelected48 = false;
    categorySelected49 = false;
    categorySelected50 = false;
    showSelectedTab(direction);
}
/**
 * Same pattern as selectCategory38, for category 41.
 */
final void selectCategory41(int direction) {
    categorySelected1 = false;
    categorySelected2 = false;
    categorySelected3 = false;
    categorySelected4 = false;
    categorySelected5 = false;
    categorySelected6 = false;
    categorySelected7 = false;
    categorySelected8 = false;
    categorySelected9 = false;
    categorySelected10 = false;
    categorySelected11 = false;
    categorySelected12 = false;
    categorySelected13 = false;
    categorySelected14 = false;
    categorySelected15 = false;
    categorySelected16 = false;
    categorySelected17 = false;
    categorySelected18 = false;
    categorySelected19 = false;
    categorySelected20 = false;
    categorySelected21 = false;
    categorySelected22 = false;
    categorySelected23 = false;
    categorySelected24 = false;
    categorySelected25 = false;
    categorySelected26 = false;
    categorySelected27 = false;
    categorySelected28 = false;
    categorySelected29 = false;
    categorySelected30 = false;
    categorySelected31 = false;
    categorySelected32 = false;
    categorySelected33 = false;
    categorySelected34 = false;
    categorySelected35 = false;
    categorySelected36 = false;
    categorySelected37 = false;
    categorySelected38 = false;
    categorySelected39 = false;
    categorySelected40 = false;
    categorySelected41 = true;
    categorySelected42 = false;
    categorySelected43 = false;
    categorySelected44 = false;
    categorySelected45 = false;
    categorySelected46 = false;
    categorySelected47 = false;
    categorySelected48 = false;
    categorySelected49 = false;
    categorySelected50 = false;
    showSelectedTab(direction);
}
/**
 * Same pattern as selectCategory38, for category 42.
 */
final void selectCategory42(int direction) {
    categorySelected1 = false;
    categorySelected2 = false;
    categorySelected3 = false;
    categorySelected4 = false;
    categorySelected5 = false;
    categorySelected6 = false;
    categorySelected7 = false;
    categorySelected8 = false;
    categorySelected9 = false;
    categorySelected10 = false;
    categorySelected11 = false;
    categorySelected12 = false;
    categorySelected13 = false;
    categorySelected14 = false;
    categorySelected15 = false;
    categorySelected16 = false;
    categorySelected17 = false;
    categorySelected18 = false;
    categorySelected19 = false;
    categorySelected20 = false;
    categorySelected21 = false;
    categorySelected22 = false;
    categorySelected23 = false;
    categorySelected24 = false;
    categorySelected25 = false;
    categorySelected26 = false;
    categorySelected27 = false;
    categorySelected28 = false;
    categorySelected29 = false;
    categorySelected30 = false;
    categorySelected31 = false;
    categorySelected32 = false;
    categorySelected33 = false;
    categorySelected34 = false;
    categorySelected35 = false;
    categorySelected36 = false;
    categorySelected37 = false;
    categorySelected38 = false;
    categorySelected39 = false;
    categorySelected40 = false;
    categorySelected41 = false;
    categorySelected42 = true;
    categorySelected43 = false;
    categorySelected44 = false;
    categorySelected45 = false;
    categorySelected46 = false;
    categorySelected47 = false;
    categorySelected48 = false;
    categorySelected49 = false;
    categorySelected50 = false;
    showSelectedTab(direction);
}
/**
 * Same pattern as selectCategory38, for category 43.
 */
final void selectCategory43(int direction) {
    categorySelected1 = false;
    categorySelected2 = false;
    categorySelected3 = false;
    categorySelected4 = false;
    categorySelected5 = false;
    categorySelected6 = false;
    categorySelected7 = false;
    categorySelected8 = false;
    categorySelected9 = false;
    categorySelected10 = false;
    categorySelected11 = false;
    categorySelected12 = false;
    categorySelected13 = false;
    categorySelected14 = false;
    categorySelected15 = false;
    categorySelected16 = false;
    categorySelected17 = false;
    categorySelected18 = false;
    categorySelected19 = false;
    categorySelected20 = false;
    categorySelected21 = false;
    categorySelected22 = false;
    categorySelected23 = false;
    categorySelected24 = false;
    categorySelected25 = false;
    categorySelected26 = false;
    categorySelected27 = false;
    categorySelected28 = false;
    categorySelected29 = false;
    categorySelected30 = false;
    categorySelected31 = false;
    categorySelected32 = false;
    categorySelected33 = false;
    categorySelected34 = false;
    categorySelected35 = false;
    categorySelected36 = false;
    categorySelected37 = false;
    categorySelected38 = false;
    categorySelected39 = false;
    categorySelected40 = false;
    categorySelected41 = false;
    categorySelected42 = false;
    categorySelected43 = true;
    categorySelected44 = false;
    categorySelected45 = false;
    categorySelected46 = false;
    categorySelected47 = false;
    categorySelected48 = false;
    categorySelected49 = false;
    categorySelected50 = false;
    showSelectedTab(direction);
}
/**
 * Same pattern as selectCategory38, for category 44. It is private, unlike most of its neighbours, so
 * only code inside this class can select category 44 this way.
 */
private void selectCategory44(int direction) {
    categorySelected1 = false;
    categorySelected2 = false;
    categorySelected3 = false;
    categorySelected4 = false;
    categorySelected5 = false;
    categorySelected6 = false;
    categorySelected7 = false;
    categorySelected8 = false;
    categorySelected9 = false;
    categorySelected10 = false;
    categorySelected11 = false;
    categorySelected12 = false;
    categorySelected13 = false;
    categorySelected14 = false;
    categorySelected15 = false;
    categorySelected16 = false;
    categorySelected17 = false;
    categorySelected18 = false;
    categorySelected19 = false;
    categorySelected20 = false;
    categorySelected21 = false;
    categorySelected22 = false;
    categorySelected23 = false;
    categorySelected24 = false;
    categorySelected25 = false;
    categorySelected26 = false;
    categorySelected27 = false;
    categorySelected28 = false;
    categorySelected29 = false;
    categorySelected30 = false;
    categorySelected31 = false;
    categorySelected32 = false;
    categorySelected33 = false;
    categorySelected34 = false;
    categorySelected35 = false;
    categorySelected36 = false;
    categorySelected37 = false;
    categorySelected38 = false;
    categorySelected39 = false;
    categorySelected40 = false;
    categorySelected41 = false;
    categorySelected42 = false;
    categorySelected43 = false;
    categorySelected44 = true;
    categorySelected45 = false;
    categorySelected46 = false;
    categorySelected47 = false;
    categorySelected48 = false;
    categorySelected49 = false;
    categorySelected50 = false;
    showSelectedTab(direction);
}
/**
 * Same pattern as selectCategory38, for category 45.
 */
final void selectCategory45(int direction) {
    categorySelected1 = false;
    categorySelected2 = false;
    categorySelected3 = false;
    categorySelected4 = false;
    categorySelected5 = false;
    categorySelected6 = false;
    categorySelected7 = false;
    categorySelected8 = false;
    categorySelected9 = false;
    categorySelected10 = false;
    categorySelected11 = false;
    categorySelected12 = false;
    categorySelected13 = false;
    categorySelected14 = false;
    categorySelected15 = false;
    categorySelected16 = false;
    categorySelected17 = false;
    categorySelected18 = false;
    categorySelected19 = false;
    categorySelected20 = false;
    categorySelected21 = false;
    categorySelected22 = false;
    categorySelected23 = false;
    categorySelected24 = false;
    categorySelected25 = false;
    categorySelected26 = false;
    categorySelected27 = false;
    categorySelected28 = false;
    categorySelected29 = false;
    categorySelected30 = false;
    categorySelected31 = false;
    categorySelected32 = false;
    categorySelected33 = false;
    categorySelected34 = false;
    categorySelected35 = false;
    categorySelected36 = false;
    categorySelected37 = false;
    categorySelected38 = false;
    categorySelected39 = false;
    categorySelected40 = false;
    categorySelected41 = false;
    categorySelected42 = false;
    categorySelected43 = false;
    categorySelected44 = false;
    categorySelected45 = true;
    categorySelected46 = false;
    categorySelected47 = false;
    categorySelected48 = false;
    categorySelected49 = false;
    categorySelected50 = false;
    showSelectedTab(direction);
}
/**
 * Same pattern as selectCategory38, for category 46.
 */
final void selectCategory46(int direction) {
    categorySelected1 = false;
    categorySelected2 = false;
    categorySelected3 = false;
    categorySelected4 = false;
    categorySelected5 = false;
    categorySelected6 = false;
    categorySelected7 = false;
    categorySelected8 = false;
    categorySelected9 = false;
    categorySelected10 = false;
    categorySelected11 = false;
    categorySelected12 = false;
    categorySelected13 = false;
    categorySelected14 = false;
    categorySelected15 = false;
    categorySelected16 = false;
    categorySelected17 = false;
    categorySelected18 = false;
    categorySelected19 = false;
    categorySelected20 = false;
    categorySelected21 = false;
    categorySelected22 = false;
    categorySelected23 = false;
    categorySelected24 = false;
    categorySelected25 = false;
    categorySelected26 = false;
    categorySelected27 = false;
    categorySelected28 = false;
    categorySelected29 = false;
    categorySelected30 = false;
    categorySelected31 = false;
    categorySelected32 = false;
    categorySelected33 = false;
    categorySelected34 = false;
    categorySelected35 = false;
    categorySelected36 = false;
    categorySelected37 = false;
    categorySelected38 = false;
    categorySelected39 = false;
    categorySelected40 = false;
    categorySelected41 = false;
    categorySelected42 = false;
    categorySelected43 = false;
    categorySelected44 = false;
    categorySelected45 = false;
    categorySelected46 = true;
    categorySelected47 = false;
    categorySelected48 = false;
    categorySelected49 = false;
    categorySelected50 = false;
    showSelectedTab(direction);
}
/**
 * Same pattern as selectCategory38, for category 47.
 */
final void selectCategory47(int direction) {
    categorySelected1 = false;
    categorySelected2 = false;
    categorySelected3 = false;
    categorySelected4 = false;
    categorySelected5 = false;
    categorySelected6 = false;
    categorySelected7 = false;
    categorySelected8 = false;
    categorySelected9 = false;
    categorySelected10 = false;
    categorySelected11 = false;
    categorySelected12 = false;
    categorySelected13 = false;
    categorySelected14 = false;
    categorySelected15 = false;
    categorySelected16 = false;
    categorySelected17 = false;
    categorySelected18 = false;
    categorySelected19 = false;
    categorySelected20 = false;
    categorySelected21 = false;
    categorySelected22 = false;
    categorySelected23 = false;
    categorySelected24 = false;
    categorySelected25 = false;
    categorySelected26 = false;
    categorySelected27 = false;
    categorySelected28 = false;
    categorySelected29 = false;
    categorySelected30 = false;
    categorySelected31 = false;
    categorySelected32 = false;
    categorySelected33 = false;
    categorySelected34 = false;
    categorySelected35 = false;
    categorySelected36 = false;
    categorySelected37 = false;
    categorySelected38 = false;
    categorySelected39 = false;
    categorySelected40 = false;
    categorySelected41 = false;
    categorySelected42 = false;
    categorySelected43 = false;
    categorySelected44 = false;
    categorySelected45 = false;
    categorySelected46 = false;
    categorySelected47 = true;
    categorySelected48 = false;
    categorySelected49 = false;
    categorySelected50 = false;
    showSelectedTab(direction);
}
/**
 * Same pattern as selectCategory38, for category 48.
 */
final void selectCategory48(int direction) {
    categorySelected1 = false;
    categorySelected2 = false;
    categorySelected3 = false;
    categorySelected4 = false;
    categorySelected5 = false;
    categorySelected6 = false;
    categorySelected7 = false;
    categorySelected8 = false;
    categorySelected9 = false;
    categorySelected10 = false;
    categorySelected11 = false;
    categorySelected12 = false;
    categorySelected13 = false;
    categorySelected14 = false;
    categorySelected15 = false;
    categorySelected16 = false;
    categorySelected17 = false;
    categorySelected18 = false;
    categorySelected19 = false;
    categorySelected20 = false;
    categorySelected21 = false;
    categorySelected22 = false;
    categorySelected23 = false;
    categorySelected24 = false;
    categorySelected25 = false;
    categorySelected26 = false;
    categorySelected27 = false;
    categorySelected28 = false;
    categorySelected29 = false;
    categorySelected30 = false;
    categorySelected31 = false;
    categorySelected32 = false;
    categorySelected33 = false;
    categorySelected34 = false;
    categorySelected35 = false;
    categorySelected36 = false;
    categorySelected37 = false;
    categorySelected38 = false;
    categorySelected39 = false;
    categorySelected40 = false;
    categorySelected41 = false;
    categorySelected42 = false;
    categorySelected43 = false;
    categorySelected44 = false;
    categorySelected45 = false;
    categorySelected46 = false;
    categorySelected47 = false;
    categorySelected48 = true;
    categorySelected49 = false;
    categorySelected50 = false;
    showSelectedTab(direction);
}
/**
 * Same pattern as selectCategory38, for category 49.
 */
final void selectCategory49(int direction) {
    categorySelected1 = false;
    categorySelected2 = false;
    categorySelected3 = false;
    categorySelected4 = false;
    categorySelected5 = false;
    categorySelected6 = false;
    categorySelected7 = false;
    categorySelected8 = false;
    categorySelected9 = false;
    categorySelected10 = false;
    categorySelected11 = false;
    categorySelected12 = false;
    categorySelected13 = false;
    categorySelected14 = false;
    categorySelected15 = false;
    categorySelected16 = false;
    categorySelected17 = false;
    categorySelected18 = false;
    categorySelected19 = false;
    categorySelected20 = false;
    categorySelected21 = false;
    categorySelected22 = false;
    categorySelected23 = false;
    categorySelected24 = false;
    categorySelected25 = false;
    categorySelected26 = false;
    categorySelected27 = false;
    categorySelected28 = false;
    categorySelected29 = false;
    categorySelected30 = false;
    categorySelected31 = false;
    categorySelected32 = false;
    categorySelected33 = false;
    categorySelected34 = false;
    categorySelected35 = false;
    categorySelected36 = false;
    categorySelected37 = false;
    categorySelected38 = false;
    categorySelected39 = false;
    categorySelected40 = false;
    categorySelected41 = false;
    categorySelected42 = false;
    categorySelected43 = false;
    categorySelected44 = false;
    categorySelected45 = false;
    categorySelected46 = false;
    categorySelected47 = false;
    categorySelected48 = false;
    categorySelected49 = true;
    categorySelected50 = false;
    showSelectedTab(direction);
}
/**
 * Same pattern as selectCategory38, for category 50. It is private, so only code inside this class can
 * select category 50 this way.
 */
private void selectCategory50(int direction) {
    categorySelected1 = false;
    categorySelected2 = false;
    categorySelected3 = false;
    categorySelected4 = false;
    categorySelected5 = false;
    categorySelected6 = false;
    categorySelected7 = false;
    categorySelected8 = false;
    categorySelected9 = false;
    categorySelected10 = false;
    categorySelected11 = false;
    categorySelected12 = false;
    categorySelected13 = false;
    categorySelected14 = false;
    categorySelected15 = false;
    categorySelected16 = false;
    categorySelected17 = false;
    categorySelected18 = false;
    categorySelected19 = false;
    categorySelected20 = false;
    categorySelected21 = false;
    categorySelected22 = false;
    categorySelected23 = false;
    categorySelected24 = false;
    categorySelected25 = false;
    categorySelected26 = false;
    categorySelected27 = false;
    categorySelected28 = false;
    categorySelected29 = false;
    categorySelected30 = false;
    categorySelected31 = false;
    categorySelected32 = false;
    categorySelected33 = false;
    categorySelected34 = false;
    categorySelected35 = false;
    categorySelected36 = false;
    categorySelected37 = false;
    categorySelected38 = false;
    categorySelected39 = false;
    categorySelected40 = false;
    categorySelected41 = false;
    categorySelected42 = false;
    categorySelected43 = false;
    categorySelected44 = false;
    categorySelected45 = false;
    categorySelected46 = false;
    categorySelected47 = false;
    categorySelected48 = false;
    categorySelected49 = false;
    categorySelected50 = true;
    showSelectedTab(direction);
}

    // Shows the indicator of the selected category and scrolls its icon into view
    private void showSelectedTab(int direction) {
    // The progress view is turned on before any state is touched and turned off only after
    // flipPage returns. An exception anywhere in between leaves it showing.
    toggleProgressView(true);
    // Paging state is cleared before flipPage runs, so flipPage always starts from page 0 with
    // totalItems 0 and an empty stickerPaths. For example, switching away from a category on its
    // third page does not carry that page into the new category.
    currentPage = 0;
    totalItems = 0;
    stickerPaths.clear();
    // Tints are reset on all icons before the branch below runs. No branch re-tints the selected
    // icon, so the indicator view is the only highlight this method sets.
    resetPreviousArrowTint();
    resetNextArrowTint();

    // First true flag wins: the chain is checked in order from 1 to 50 and stops at the first
    // match. This method only ever makes one indicator visible and never hides any itself.
    if (categorySelected1) {
    // Called only inside a matching branch, so the indicators stay as they are when no flag is set.
    hideCategoryIndicators();
    categoryIndicator1.setVisibility(View.VISIBLE);
    // The icon is passed as both the child and the focused view. The scroll view then brings that
    // icon into the visible part of the strip, or does so after the next layout pass if layout is
    // still pending.
    stickerScroll.requestChildFocus(categoryImage1, categoryImage1);
    } else if (categorySelected2) {
    hideCategoryIndicators();
    categoryIndicator2.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage2, categoryImage2);
    } else if (categorySelected3) {
    hideCategoryIndicators();
    categoryIndicator3.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage3, categoryImage3);
    } else if (categorySelected4) {
    hideCategoryIndicators();
    categoryIndicator4.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage4, categoryImage4);
    } else if (categorySelected5) {
    hideCategoryIndicators();
    categoryIndicator5.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage5, categoryImage5);
    } else if (categorySelected6) {
    hideCategoryIndicators();
    categoryIndicator6.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage6, categoryImage6);
    } else if (categorySelected7) {
    hideCategoryIndicators();
    categoryIndicator7.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage7, categoryImage7);
    } else if (categorySelected8) {
    hideCategoryIndicators();
    categoryIndicator8.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage8, categoryImage8);
    } else if (categorySelected9) {
    hideCategoryIndicators();
    categoryIndicator9.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage9, categoryImage9);
    } else if (categorySelected10) {
    hideCategoryIndicators();
    categoryIndicator10.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage10, categoryImage10);
    } else if (categorySelected11) {
    hideCategoryIndicators();
    categoryIndicator11.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage11, categoryImage11);
    } else if (categorySelected12) {
    hideCategoryIndicators();
    categoryIndicator12.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage12, categoryImage12);
    } else if (categorySelected13) {
    hideCategoryIndicators();
    categoryIndicator13.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage13, categoryImage13);
    } else if (categorySelected14) {
    hideCategoryIndicators();
    categoryIndicator14.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage14, categoryImage14);
    } else if (categorySelected15) {
    hideCategoryIndicators();
    categoryIndicator15.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage15, categoryImage15);
    } else if (categorySelected16) {
    hideCategoryIndicators();
    categoryIndicator16.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage16, categoryImage16);
    } else if (categorySelected17) {
    hideCategoryIndicators();
    categoryIndicator17.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage17, categoryImage17);
    } else if (categorySelected18) {
    hideCategoryIndicators();
    categoryIndicator18.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage18, categoryImage18);
    } else if (categorySelected19) {
    hideCategoryIndicators();
    categoryIndicator19.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage19, categoryImage19);
    } else if (categorySelected20) {
    hideCategoryIndicators();
    categoryIndicator20.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage20, categoryImage20);
    } else if (categorySelected21) {
    hideCategoryIndicators();
    categoryIndicator21.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage21, categoryImage21);
    } else if (categorySelected22) {
    hideCategoryIndicators();
    categoryIndicator22.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage22, categoryImage22);
    } else if (categorySelected23) {
    hideCategoryIndicators();
    categoryIndicator23.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage23, categoryImage23);
    } else if (categorySelected24) {
    hideCategoryIndicators();
    categoryIndicator24.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage24, categoryImage24);
    } else if (categorySelected25) {
    hideCategoryIndicators();
    categoryIndicator25.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage25, categoryImage25);
    } else if (categorySelected26) {
    hideCategoryIndicators();
    categoryIndicator26.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage26, categoryImage26);
    } else if (categorySelected27) {
    hideCategoryIndicators();
    categoryIndicator27.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage27, categoryImage27);
    } else if (categorySelected28) {
    hideCategoryIndicators();
    categoryIndicator28.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage28, categoryImage28);
    } else if (categorySelected29) {
    hideCategoryIndicators();
    categoryIndicator29.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage29, categoryImage29);
    } else if (categorySelected30) {
    hideCategoryIndicators();
    categoryIndicator30.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage30, categoryImage30);
    } else if (categorySelected31) {
    hideCategoryIndicators();
    categoryIndicator31.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage31, categoryImage31);
    } else if (categorySelected32) {
    hideCategoryIndicators();
    categoryIndicator32.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage32, categoryImage32);
    } else if (categorySelected33) {
    hideCategoryIndicators();
    categoryIndicator33.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage33, categoryImage33);
    } else if (categorySelected34) {
    hideCategoryIndicators();
    categoryIndicator34.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage34, categoryImage34);
    } else if (categorySelected35) {
    hideCategoryIndicators();
    categoryIndicator35.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage35, categoryImage35);
    } else if (categorySelected36) {
    hideCategoryIndicators();
    categoryIndicator36.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage36, categoryImage36);
    } else if (categorySelected37) {
        hideCategoryIndicators();
        categoryIndicator37.setVisibility(View.VISIBLE);
        stickerScroll.requestChildFocus(categoryImage37, categoryImage37);
    } else if(categorySelected38) {
        hideCategoryIndicators();
        categoryIndicator38.setVisibility(View.VISIBLE);
        stickerScroll.requestChildFocus(categoryImage38, categoryImage38);
    }else if(categorySelected39) {
        hideCategoryIndicators();
        categoryIndicator39.setVisibility(View.VISIBLE);
        stickerScroll.requestChildFocus(categoryImage39, categoryImage39);
    }else if(categorySelected40) {
        hideCategoryIndicators();
        categoryIndicator40.setVisibility(View.VISIBLE);
        stickerScroll.requestChildFocus(categoryImage40, categoryImage40);
    }else if(categorySelected41) {
        hideCategoryIndicators();
        categoryIndicator41.setVisibility(View.VISIBLE);
        stickerScroll.requestChildFocus(categoryImage41, categoryImage41);
    }else if(categorySelected42) {
        hideCategoryIndicators();
        categoryIndicator42.setVisibility(View.VISIBLE);
        stickerScroll.requestChildFocus(categoryImage42, categoryImage42);
    } else if(categorySelected43) {
        hideCategoryIndicators();
        categoryIndicator43.setVisibility(View.VISIBLE);
        stickerScroll.requestChildFocus(categoryImage43, categoryImage43);
    }else if (categorySelected44) {
        hideCategoryIndicators();
        categoryIndicator44.setVisibility(View.VISIBLE);
        stickerScroll.requestChildFocus(categoryImage44, categoryImage44);
    }else if(categorySelected45) {
        hideCategoryIndicators();
        categoryIndicator45.setVisibility(View.VISIBLE);
        stickerScroll.requestChildFocus(categoryImage45, categoryImage45);
    }else if (categorySelected46) {
        hideCategoryIndicators();
        categoryIndicator46.setVisibility(View.VISIBLE);
        stickerScroll.requestChildFocus(categoryImage46, categoryImage46);
    }else if (categorySelected47) {
        hideCategoryIndicators();
        categoryIndicator47.setVisibility(View.VISIBLE);
        stickerScroll.requestChildFocus(categoryImage47, categoryImage47);
    }else if (categorySelected48) {
        hideCategoryIndicators();
        categoryIndicator48.setVisibility(View.VISIBLE);
        stickerScroll.requestChildFocus(categoryImage48, categoryImage48);
    }else if (categorySelected49) {
        hideCategoryIndicators();
        categoryIndicator49.setVisibility(View.VISIBLE);
        stickerScroll.requestChildFocus(categoryImage49, categoryImage49);
    }else if(categorySelected50){
        hideCategoryIndicators();
        categoryIndicator50.setVisibility(View.VISIBLE);
        stickerScroll.requestChildFocus(categoryImage50, categoryImage50);
    }

       // Runs whether or not any branch matched, always with the caller's direction and the freshly
       // reset paging state.
       flipPage(direction);
       // Hidden only on normal return from flipPage. If flipPage defers its work, the progress
       // view may be hidden before that work finishes.
       toggleProgressView(false);
    }
	// Emoji tab state fields and the refresh logic that picks the right tab and page dot
	// for the loaded emoji set. The tab and dot methods called here are declared elsewhere in this class.

	/**
	 * One flag per category. showPreviousCategory tests them from 1 upward and stops at the first
	 * true one, so if several are true only the lowest-numbered one takes effect.
	 */


	/**
	 * Per-tab page fields. showPreviousCategory passes each one to selectDot and passes the same
	 * value plus one to showDots.
	 */


	/**
	 * Read only in showPreviousCategory's fallback, when no category flag is set. It must be
	 * non-null by then, or setColorFilter throws a NullPointerException.
	 */


	/**
	 * Its size decides which tab the categorySelected1 branch selects. Only the count matters
	 * here, not the contents.
	 */


	/**
	 * Moves to the category before the selected one (from the first, to the last loaded one) and
	 * shows its last page and page dots. Every branch follows the same order: one tab call with -3, then resetDots, then showDots with that
	 * tab's page field plus one, then selectDot with the field itself.
	 */
	public final void showPreviousCategory() {
		// This flag is tested first. Its branch is the only one that chooses a tab by categoryKeys
		// size rather than by the flag alone.
		if (categorySelected1) {
			Log.e(logTag, "smiley_emojis_loaded:");
			// Thresholds go from high to low so that exactly one branch runs. For example, 50 or
			// more keys select tab 50. If categoryPageCount50 is 2, showDots gets 3 and selectDot
			// gets 2.
			if (categoryKeys.size() > 49) {
				selectCategory50(-3);
				resetDots();
				// The dot count is always the page value plus one. A page value of 0 still shows
				// one dot.
				showDots(categoryPageCount50 + 1);
				selectDot(categoryPageCount50);
			} else if (categoryKeys.size() > 48) {
				selectCategory49(-3);
				resetDots();
				showDots(categoryPageCount49 + 1);
				selectDot(categoryPageCount49);
			} else if (categoryKeys.size() > 47) {
				selectCategory48(-3);
				resetDots();
				showDots(categoryPageCount48 + 1);
				selectDot(categoryPageCount48);
			} else if (categoryKeys.size() > 46) {
				selectCategory47(-3);
				resetDots();
				showDots(categoryPageCount47 + 1);
				selectDot(categoryPageCount47);
			} else if (categoryKeys.size() > 45) {
				selectCategory46(-3);
				resetDots();
				showDots(categoryPageCount46 + 1);
				selectDot(categoryPageCount46);
			} else if (categoryKeys.size() > 44) {
				selectCategory45(-3);
				resetDots();
				showDots(categoryPageCount45 + 1);
				selectDot(categoryPageCount45);
			} else if (categoryKeys.size() > 43) {
				selectCategory44(-3);
				resetDots();
				showDots(categoryPageCount44 + 1);
				selectDot(categoryPageCount44);
			} else if (categoryKeys.size() > 42) {
				selectCategory43(-3);
				resetDots();
				showDots(categoryPageCount43 + 1);
				selectDot(categoryPageCount43);
			} else if (categoryKeys.size() > 41) {
				selectCategory42(-3);
				resetDots();
				showDots(categoryPageCount42 + 1);
				selectDot(categoryPageCount42);
			} else if (categoryKeys.size() > 40) {
				selectCategory41(-3);
				resetDots();
				showDots(categoryPageCount41 + 1);
				selectDot(categoryPageCount41);
			} else if (categoryKeys.size() > 39) {
				selectCategory40(-3);
				resetDots();
				showDots(categoryPageCount40 + 1);
				selectDot(categoryPageCount40);
			} else if (categoryKeys.size() > 38) {
				selectCategory39(-3);
				resetDots();
				showDots(categoryPageCount39 + 1);
				selectDot(categoryPageCount39);
			} else if (categoryKeys.size() > 37) {
				selectCategory38(-3);
				resetDots();
				showDots(categoryPageCount38 + 1);
				selectDot(categoryPageCount38);
			} else if (categoryKeys.size() > 36) {
				selectCategory37(-3);
				resetDots();
				showDots(categoryPageCount37 + 1);
				selectDot(categoryPageCount37);
			} else if (categoryKeys.size() > 35) {
				selectCategory36(-3);
				resetDots();
				showDots(categoryPageCount36 + 1);
				selectDot(categoryPageCount36);
			} else if (categoryKeys.size() > 34) {
				selectCategory35(-3);
				resetDots();
				showDots(categoryPageCount35 + 1);
				selectDot(categoryPageCount35);
			} else if (categoryKeys.size() > 33) {
				selectCategory34(-3);
				resetDots();
				showDots(categoryPageCount34 + 1);
				selectDot(categoryPageCount34);
			} else if (categoryKeys.size() > 32) {
				selectCategory33(-3);
				resetDots();
				showDots(categoryPageCount33 + 1);
				selectDot(categoryPageCount33);
			} else if (categoryKeys.size() > 31) {
				selectCategory32(-3);
				resetDots();
				showDots(categoryPageCount32 + 1);
				selectDot(categoryPageCount32);
			} else if (categoryKeys.size() > 30) {
				selectCategory31(-3);
				resetDots();
				showDots(categoryPageCount31 + 1);
				selectDot(categoryPageCount31);
			} else if (categoryKeys.size() > 29) {
				selectCategory30(-3);
				resetDots();
				showDots(categoryPageCount30 + 1);
				selectDot(categoryPageCount30);
			} else if (categoryKeys.size() > 28) {
				selectCategory29(-3);
				resetDots();
				showDots(categoryPageCount29 + 1);
				selectDot(categoryPageCount29);
			} else if (categoryKeys.size() > 27) {
				selectCategory28(-3);
				resetDots();
				showDots(categoryPageCount28 + 1);
				selectDot(categoryPageCount28);
			} else if (categoryKeys.size() > 26) {
				selectCategory27(-3);
				resetDots();
				showDots(categoryPageCount27 + 1);
				selectDot(categoryPageCount27);
			} else if (categoryKeys.size() > 25) {
				selectCategory26(-3);
				resetDots();
				showDots(categoryPageCount26 + 1);
				selectDot(categoryPageCount26);
			} else if (categoryKeys.size() > 24) {
				selectCategory25(-3);
				resetDots();
				showDots(categoryPageCount25 + 1);
				selectDot(categoryPageCount25);
			} else if (categoryKeys.size() > 23) {
				selectCategory24(-3);
				resetDots();
				showDots(categoryPageCount24 + 1);
				selectDot(categoryPageCount24);
			} else if (categoryKeys.size() > 22) {
				selectCategory23(-3);
				resetDots();
				showDots(categoryPageCount23 + 1);
				selectDot(categoryPageCount23);
			} else if (categoryKeys.size() > 21) {
				selectCategory22(-3);
				resetDots();
				showDots(categoryPageCount22 + 1);
				selectDot(categoryPageCount22);
			} else if (categoryKeys.size() > 20) {
				selectCategory21(-3);
				resetDots();
				showDots(categoryPageCount21 + 1);
				selectDot(categoryPageCount21);
			} else if (categoryKeys.size() > 19) {
				selectCategory20(-3);
				resetDots();
				showDots(categoryPageCount20 + 1);
				selectDot(categoryPageCount20);
			} else if (categoryKeys.size() > 18) {
				selectCategory19(-3);
				resetDots();
				showDots(categoryPageCount19 + 1);
				selectDot(categoryPageCount19);
			} else if (categoryKeys.size() > 17) {
				selectCategory18(-3);
				resetDots();
				showDots(categoryPageCount18 + 1);
				selectDot(categoryPageCount18);
			} else if (categoryKeys.size() > 16) {
				selectCategory17(-3);
				resetDots();
				showDots(categoryPageCount17 + 1);
				selectDot(categoryPageCount17);
			} else if (categoryKeys.size() > 15) {
				selectCategory16(-3);
				resetDots();
				showDots(categoryPageCount16 + 1);
				selectDot(categoryPageCount16);
			} else if (categoryKeys.size() > 14) {
				selectCategory15(-3);
				resetDots();
				showDots(categoryPageCount15 + 1);
				selectDot(categoryPageCount15);
			} else if (categoryKeys.size() > 13) {
				selectCategory14(-3);
				resetDots();
				showDots(categoryPageCount14 + 1);
				selectDot(categoryPageCount14);
			} else if (categoryKeys.size() > 12) {
				selectCategory13(-3);
				resetDots();
				showDots(categoryPageCount13 + 1);
				selectDot(categoryPageCount13);
			} else if (categoryKeys.size() > 11) {
				selectCategory12(-3);
				resetDots();
				showDots(categoryPageCount12 + 1);
				selectDot(categoryPageCount12);
			} else if (categoryKeys.size() > 10) {
				selectCategory11(-3);
				resetDots();
				showDots(categoryPageCount11 + 1);
				selectDot(categoryPageCount11);
			} else if (categoryKeys.size() > 9) {
				selectCategory10(-3);
				resetDots();
				showDots(categoryPageCount10 + 1);
				selectDot(categoryPageCount10);
			} else if (categoryKeys.size() > 8) {
				selectCategory9(-3);
				resetDots();
				showDots(categoryPageCount9 + 1);
				selectDot(categoryPageCount9);
			} else if (categoryKeys.size() > 7) {
				selectCategory8(-3);
				resetDots();
				showDots(categoryPageCount8 + 1);
				selectDot(categoryPageCount8);
			} else if (categoryKeys.size() > 6) {
				selectCategory7(-3);
				resetDots();
				showDots(categoryPageCount7 + 1);
				selectDot(categoryPageCount7);
			} else if (categoryKeys.size() > 5) {
				selectCategory6(-3);
				resetDots();
				showDots(categoryPageCount6 + 1);
				selectDot(categoryPageCount6);
			} else if (categoryKeys.size() > 4) {
				selectCategory5(-3);
				resetDots();
				showDots(categoryPageCount5 + 1);
				selectDot(categoryPageCount5);
			} else if (categoryKeys.size() > 3) {
				selectCategory4(-3);
				resetDots();
				showDots(categoryPageCount4 + 1);
				selectDot(categoryPageCount4);
			} else if (categoryKeys.size() > 2) {
				selectCategory3(-3);
				resetDots();
				showDots(categoryPageCount3 + 1);
				selectDot(categoryPageCount3);
			} else if (categoryKeys.size() > 1) {
				// Exactly 2 keys land here. This branch uses the same tab call and page field as
				// the categorySelected3 branch.
				selectCategory2(-3);
				resetDots();
				showDots(categoryPageCount2 + 1);
				selectDot(categoryPageCount2);
			} else {
				selectCategory1(-3);
				resetDots();
				showDots(categoryPageCount1 + 1);
				selectDot(categoryPageCount1);
			}

		} else if (categorySelected2) {
			// The log labels repeat across branches, so the label text alone does not identify
			// which flag fired.
			Log.e(logTag, "objects_emojis_loaded:");
			selectCategory1(-3);
			resetDots();
			showDots(categoryPageCount1 + 1);
			selectDot(categoryPageCount1);
		} else if (categorySelected3) {
			Log.e(logTag, "places_emojis_loaded:");
			selectCategory2(-3);
			resetDots();
			showDots(categoryPageCount2 + 1);
			selectDot(categoryPageCount2);
		} else if (categorySelected4) {
			Log.e(logTag, "symbols_emojis_loaded:");
			selectCategory3(-3);
			resetDots();
			showDots(categoryPageCount3 + 1);
			selectDot(categoryPageCount3);
		} else if (categorySelected5) {
			Log.e(logTag, "nature_emojis_loaded:");
			selectCategory4(-3);
			resetDots();
			showDots(categoryPageCount4 + 1);
			selectDot(categoryPageCount4);
		} else if (categorySelected6) {
			Log.e(logTag, "objects_emojis_loaded:");
			selectCategory5(-3);
			resetDots();
			showDots(categoryPageCount5 + 1);
			selectDot(categoryPageCount5);
		} else if (categorySelected7) {
			Log.e(logTag, "places_emojis_loaded:");
			selectCategory6(-3);
			resetDots();
			showDots(categoryPageCount6 + 1);
			selectDot(categoryPageCount6);
		} else if (categorySelected8) {
			Log.e(logTag, "symbols_emojis_loaded:");
			selectCategory7(-3);
			resetDots();
			showDots(categoryPageCount7 + 1);
			selectDot(categoryPageCount7);
		} else if (categorySelected9) {
			Log.e(logTag, "nature_emojis_loaded:");
			selectCategory8(-3);
			resetDots();
			showDots(categoryPageCount8 + 1);
			selectDot(categoryPageCount8);
		} else if (categorySelected10) {
			Log.e(logTag, "nature_emojis_loaded:");
			selectCategory9(-3);
			resetDots();
			showDots(categoryPageCount9 + 1);
			selectDot(categoryPageCount9);
		} else if (categorySelected11) {
			Log.e(logTag, "nature_emojis_loaded:");
			selectCategory10(-3);
			resetDots();
			showDots(categoryPageCount10 + 1);
			selectDot(categoryPageCount10);
		} else if (categorySelected12) {
			Log.e(logTag, "nature_emojis_loaded:");
			selectCategory11(-3);
			resetDots();
			showDots(categoryPageCount11 + 1);
			selectDot(categoryPageCount11);
		} else if (categorySelected13) {
			Log.e(logTag, "nature_emojis_loaded:");
			selectCategory12(-3);
			resetDots();
			showDots(categoryPageCount12 + 1);
			selectDot(categoryPageCount12);
		} else if (categorySelected14) {
			Log.e(logTag, "nature_emojis_loaded:");
			selectCategory13(-3);
			resetDots();
			showDots(categoryPageCount13 + 1);
			selectDot(categoryPageCount13);
		} else if (categorySelected15) {
			Log.e(logTag, "nature_emojis_loaded:");
			selectCategory14(-3);
			resetDots();
			showDots(categoryPageCount14 + 1);
			selectDot(categoryPageCount14);
		} else if (categorySelected16) {
			Log.e(logTag, "nature_emojis_loaded:");
			selectCategory15(-3);
			resetDots();
			showDots(categoryPageCount15 + 1);
			selectDot(categoryPageCount15);
		} else if (categorySelected17) {
			Log.e(logTag, "nature_emojis_loaded:");
			selectCategory16(-3);
			resetDots();
			showDots(categoryPageCount16 + 1);
			selectDot(categoryPageCount16);
		} else if (categorySelected18) {
			Log.e(logTag, "nature_emojis_loaded:");
			selectCategory17(-3);
			resetDots();
			showDots(categoryPageCount17 + 1);
			selectDot(categoryPageCount17);
		} else if (categorySelected19) {
			Log.e(logTag, "nature_emojis_loaded:");
			selectCategory18(-3);
			resetDots();
			showDots(categoryPageCount18 + 1);
			selectDot(categoryPageCount18);
		} else if (categorySelected20) {
			Log.e(logTag, "nature_emojis_loaded:");
			selectCategory19(-3);
			resetDots();
			showDots(categoryPageCount19 + 1);
			selectDot(categoryPageCount19);
		} else if (categorySelected21) {
			Log.e(logTag, "nature_emojis_loaded:");
			selectCategory20(-3);
			resetDots();
			showDots(categoryPageCount20 + 1);
			selectDot(categoryPageCount20);
		} else if (categorySelected22) {
			Log.e(logTag, "nature_emojis_loaded:");
			selectCategory21(-3);
			resetDots();
			showDots(categoryPageCount21 + 1);
			selectDot(categoryPageCount21);
		} else if (categorySelected23) {
			Log.e(logTag, "nature_emojis_loaded:");
			selectCategory22(-3);
			resetDots();
			showDots(categoryPageCount22 + 1);
			selectDot(categoryPageCount22);
		} else if (categorySelected24) {
			Log.e(logTag, "nature_emojis_loaded:");
			selectCategory23(-3);
			resetDots();
			showDots(categoryPageCount23 + 1);
			selectDot(categoryPageCount23);
		} else if (categorySelected25) {
			Log.e(logTag, "nature_emojis_loaded:");
			selectCategory24(-3);
			resetDots();
			showDots(categoryPageCount24 + 1);
			selectDot(categoryPageCount24);
		} else if (categorySelected26) {
			Log.e(logTag, "nature_emojis_loaded:");
			selectCategory25(-3);
			resetDots();
			showDots(categoryPageCount25 + 1);
			selectDot(categoryPageCount25);
		} else if (categorySelected27) {
			Log.e(logTag, "nature_emojis_loaded:");
			selectCategory26(-3);
			resetDots();
			showDots(categoryPageCount26 + 1);
			selectDot(categoryPageCount26);
		} else if (categorySelected28) {
			Log.e(logTag, "nature_emojis_loaded:");
			selectCategory27(-3);
			resetDots();
			showDots(categoryPageCount27 + 1);
			selectDot(categoryPageCount27);
		} else if (categorySelected29) {
			Log.e(logTag, "nature_emojis_loaded:");
			selectCategory28(-3);
			resetDots();
			showDots(categoryPageCount28 + 1);
			selectDot(categoryPageCount28);
		} else if (categorySelected30) {
			Log.e(logTag, "nature_emojis_loaded:");
			selectCategory29(-3);
			resetDots();
			showDots(categoryPageCount29 + 1);
			selectDot(categoryPageCount29);
		} else if (categorySelected31) {
			Log.e(logTag, "nature_emojis_loaded:");
			selectCategory30(-3);
			resetDots();
			showDots(categoryPageCount30 + 1);
			selectDot(categoryPageCount30);
		} else if (categorySelected32) {
			Log.e(logTag, "nature_emojis_loaded:");
			selectCategory31(-3);
			resetDots();
			showDots(categoryPageCount31 + 1);
			selectDot(categoryPageCount31);
		} else if (categorySelected33) {
			Log.e(logTag, "nature_emojis_loaded:");
			selectCategory32(-3);
			resetDots();
			showDots(categoryPageCount32 + 1);
			selectDot(categoryPageCount32);
		} else if (categorySelected34) {
			Log.e(logTag, "nature_emojis_loaded:");
			selectCategory33(-3);
			resetDots();
			showDots(categoryPageCount33 + 1);
			selectDot(categoryPageCount33);
		} else if (categorySelected35) {
			Log.e(logTag, "nature_emojis_loaded:");
			selectCategory34(-3);
			resetDots();
			showDots(categoryPageCount34 + 1);
			selectDot(categoryPageCount34);
		} else if (categorySelected36) {
			Log.e(logTag, "nature_emojis_loaded:");
			selectCategory35(-3);
			resetDots();
			showDots(categoryPageCount35 + 1);
			selectDot(categoryPageCount35);
		} else if (categorySelected37) {
			Log.e(logTag, "nature_emojis_loaded:");
			selectCategory36(-3);
			resetDots();
			showDots(categoryPageCount36 + 1);
			selectDot(categoryPageCount36);
		} else if (categorySelected38) {
			Log.e(logTag, "nature_emojis_loaded:");
			selectCategory37(-3);
			resetDots();
			showDots(categoryPageCount37 + 1);
			selectDot(categoryPageCount37);
		} else if (categorySelected39) {
			Log.e(logTag, "nature_emojis_loaded:");
			selectCategory38(-3);
			resetDots();
			showDots(categoryPageCount38 + 1);
			selectDot(categoryPageCount38);
		} else if (categorySelected40) {
			Log.e(logTag, "nature_emojis_loaded:");
			selectCategory39(-3);
			resetDots();
			showDots(categoryPageCount39 + 1);
			selectDot(categoryPageCount39);
		} else if (categorySelected41) {
			Log.e(logTag, "nature_emojis_loaded:");
			selectCategory40(-3);
			resetDots();
			showDots(categoryPageCount40 + 1);
			selectDot(categoryPageCount40);
		} else if (categorySelected42) {
			Log.e(logTag, "nature_emojis_loaded:");
			selectCategory41(-3);
			resetDots();
			showDots(categoryPageCount41 + 1);
			selectDot(categoryPageCount41);
		} else if (categorySelected43) {
			Log.e(logTag, "nature_emojis_loaded:");
			selectCategory42(-3);
			resetDots();
			showDots(categoryPageCount42 + 1);
			selectDot(categoryPageCount42);
		} else if (categorySelected44) {
			Log.e(logTag, "nature_emojis_loaded:");
			selectCategory43(-3);
			resetDots();
			showDots(categoryPageCount43 + 1);
			selectDot(categoryPageCount43);
		} else if (categorySelected45) {
			Log.e(logTag, "nature_emojis_loaded:");
			selectCategory44(-3);
			resetDots();
			showDots(categoryPageCount44 + 1);
			selectDot(categoryPageCount44);
		} else if (categorySelected46) {
			Log.e(logTag, "nature_emojis_loaded:");
			selectCategory45(-3);
			resetDots();
			showDots(categoryPageCount45 + 1);
			selectDot(categoryPageCount45);
		} else if (categorySelected47) {
			Log.e(logTag, "nature_emojis_loaded:");
			selectCategory46(-3);
			resetDots();
			showDots(categoryPageCount46 + 1);
			selectDot(categoryPageCount46);
		} else if (categorySelected48) {
			Log.e(logTag, "nature_emojis_loaded:");
			selectCategory47(-3);
			resetDots();
			showDots(categoryPageCount47 + 1);
			selectDot(categoryPageCount47);
		} else if (categorySelected49) {
			Log.e(logTag, "nature_emojis_loaded:");
			selectCategory48(-3);
			resetDots();
			showDots(categoryPageCount48 + 1);
			selectDot(categoryPageCount48);
		} else if (categorySelected50) {
			Log.e(logTag, "nature_emojis_loaded:");
			selectCategory49(-3);
			resetDots();
			showDots(categoryPageCount49 + 1);
			selectDot(categoryPageCount49);
		} else {
			// No category selected: tint the previous arrow grey
			previousArrow.setColorFilter(Color.parseColor("#4D4D4D"), PorterDuff.Mode.MULTIPLY);
		}
	}
	/*
	 * Screen that shows sticker paths in pages of pageSize and loads them for the selected category.
	 * Each category N has its own selection flag, result array and page-count field, and reads entry N
	 * - 1 of categoryKeys.
	 */

	/**
	 * Page counts per category, each holding (totalItems - 1) / pageSize from the last load of that
	 * category.
	 */


	/**
	 * flipPage writes the page count of category 4 into this field.
	 */


	/**
	 * flipPage writes the page count of category 10 into this field.
	 */


	/**
	 * flipPage writes the page count of category 11 into this field.
	 */


	/**
	 * flipPage writes the page count of category 21 into this field.
	 */


	/**
	 * flipPage writes the page count of category 23 into this field.
	 */


	/**
	 * Passed as an array to filterContaining, together with the key of the selected category.
	 */


	/**
	 * Items per page. The page-end check multiplies by it and the dot count divides by it. A value
	 * of zero makes that division throw, which the catch in flipPage reports.
	 */


	/**
	 * Zero-based page index. flipPage moves it by the direction it is given.
	 */


	/**
	 * Number of paths counted after the last load. A value of 0 means no load has completed with
	 * results, and it keeps flipPage from treating the list as complete.
	 */


	/**
	 * All loaded sticker paths for the current listing, in load order. flipPage needs (p + 1) *
	 * pageSize entries here to show page p without loading, unless totalItems marks the list as
	 * complete.
	 */


	/**
	 * Key of the last category loaded. It starts as "love" and is overwritten with an entry of
	 * categoryKeys on each load.
	 */


	/**
	 * Selection flags, one per category. flipPage acts on the first true flag by number, so a
	 * higher flag that is also set is ignored.
	 */


	/**
	 * Last filter result for each category, starting as empty arrays. The array for category N is
	 * replaced each time that category loads.
	 */


	/**
	 * Parallel lists indexed by category number minus one. flipPage reads the key at that index
	 * and only checks that categoryValues is long enough to hold the same index.
	 */


	FrameLayout frameLayout;


	/**
	 * Moves the sticker grid by one page, and loads more sticker paths when the loaded list cannot
	 * fill that page. A direction of 1 goes forward, -1 goes back and 0 returns to the first page.
	 * Any other value keeps currentPage and just redraws or reloads it. currentPage is zero-based:
	 * page p needs (p * pageSize) + pageSize paths. With pageSize 12, page 2 covers items 24 to
	 * 35, so it is shown without loading only when at least 36 paths are already held.
	 */
	public final void flipPage(final int direction) {
		try {
			// Runs on every call, before currentPage changes and before any loading, whichever
			// branch follows.
			releaseThumbnails();

			// get the next page number to refresh the ui
			if (direction == 1)
				++currentPage;
			else if (direction == -1)
				--currentPage;
			else if (direction == 0)
				currentPage = 0;


			// check whether we reached at the end
			final int end = (currentPage * pageSize) + pageSize;

			// check the stickers count we have ..
			if (stickerPaths.size() >= end) {
				// show the images ...
				updatePage(direction);
			} else if (totalItems != 0 && totalItems == stickerPaths.size()) {
				// Reached when the requested page reaches past the loaded list but totalItems, set
				// at the end of an earlier load, says the list is complete. This shows a last,
				// partly filled page without filtering again. A totalItems of 0 never counts as
				// complete, so an empty list always goes on to the loading below.
				updatePage(direction);
			} else {
				// Only the first categorySelected flag that is true, in number order, is loaded;
				// if several are set, the lower number wins. If none is set, nothing is loaded and
				// no dot count is shown. Category N reads index N - 1, and both categoryKeys and
				// categoryValues must be longer than that index. Otherwise this step adds nothing
				// and totalItems is taken from the list as it stands.
				if (categorySelected1 == true) {
					if (categoryKeys.size() > 0) {
						if (categoryValues.size() > 0) {
							// The category key replaces currentKey, so after a load currentKey
							// names the category that was loaded.
							currentKey = categoryKeys.get(0);
							// allStickerPaths is copied into a new array on every call, so the filter
							// works on a snapshot of the list. The result stays in
							// categoryStickers1 until this category is loaded again.
							categoryStickers1 = filterContaining(
									allStickerPaths.toArray(new String[] {}),
									currentKey);
							// An empty match falls back to filterStickersByTags with the same
							// direction, and nothing from this filter is added to stickerPaths.
							if (categoryStickers1 != null && categoryStickers1.length == 0)
								filterStickersByTags(direction);

							else {

								// Paths are appended rather than replacing the list, so
								// stickerPaths grows with each load and items of earlier pages
								// stay where they were.
								Collections.addAll(stickerPaths,categoryStickers1);
								
								// Every null entry is stripped, both from this batch and from any
								// already in the list. The size used for the page-end check and
								// for totalItems then counts only real paths.
								stickerPaths.removeAll(Collections.singleton(null)); 
								
							}
						}
					}
				} else if (categorySelected2 == true) {
					// Category 2 reads index 1. Every later branch keeps the same offset of one,
					// up to category 50 at index 49.
					if (categoryKeys.size() > 1) {
						if (categoryValues.size() > 1) {
							currentKey = categoryKeys.get(1);
							categoryStickers2 = filterContaining(
									allStickerPaths.toArray(new String[] {}),
									currentKey);
							if (categoryStickers2 != null && categoryStickers2.length == 0)
								filterStickersByTags(direction);

							else {

								Collections.addAll(stickerPaths,categoryStickers2);
								
								stickerPaths.removeAll(Collections.singleton(null)); 
								
							}
						}
					}

				} else if (categorySelected3 == true) {
					if (categoryKeys.size() > 2) {
						if (categoryValues.size() > 2) {
							currentKey = categoryKeys.get(2);
							categoryStickers3 = filterContaining(
									allStickerPaths.toArray(new String[] {}),
									currentKey); if(categoryStickers3!=null&&categoryStickers3.length == 0)
							filterStickersByTags(direction);
							else {

								Collections.addAll(stickerPaths,categoryStickers3);
								
								stickerPaths.removeAll(Collections.singleton(null)); 
							}
						}
					}

				} else if (categorySelected4 == true) {
					if (categoryKeys.size() > 3) {
						if (categoryValues.size() > 3) {
							currentKey = categoryKeys.get(3);
							categoryStickers4 = filterContaining(
									allStickerPaths.toArray(new String[] {}),
									currentKey);
							if (categoryStickers4 != null && categoryStickers4.length == 0)
								filterStickersByTags(direction);
							else {

								Collections.addAll(stickerPaths,categoryStickers4);
								
								stickerPaths.removeAll(Collections.singleton(null)); 
							}
						}
					}

				} else if (categorySelected5 == true) {
					if (categoryKeys.size() > 4) {
						if (categoryValues.size() > 4) {
							currentKey = categoryKeys.get(4);
							categoryStickers5 = filterContaining(
									allStickerPaths.toArray(new String[] {}),
									currentKey);
							if (categoryStickers5 !=null&&categoryStickers5.length == 0)
								filterStickersByTags(direction);
							else {

								Collections.addAll(stickerPaths,categoryStickers5);
								
								stickerPaths.removeAll(Collections.singleton(null));
							}
						}
					}

				} else if (categorySelected6 == true) {
					if (categoryKeys.size() > 5) {
						if (categoryValues.size() > 5) {
							currentKey = categoryKeys.get(5);
							categoryStickers6 = filterContaining(
									allStickerPaths.toArray(new String[] {}),
									currentKey);
							if (categoryStickers6 !=null&&categoryStickers6.length == 0)
								filterStickersByTags(direction);
							else {

								Collections.addAll(stickerPaths,categoryStickers6);
								
								stickerPaths.removeAll(Collections.singleton(null));
							}
						}
					}

				} else if (categorySelected7 == true) {
					if (categoryKeys.size() > 6) {
						if (categoryValues.size() > 6) {
							currentKey = categoryKeys.get(6);
							categoryStickers7 = filterContaining(
									allStickerPaths.toArray(new String[] {}),
									currentKey);
							if (categoryStickers7 != null&&categoryStickers7.length == 0)
								filterStickersByTags(direction);
							else {

								Collections.addAll(stickerPaths,categoryStickers7);
								
								stickerPaths.removeAll(Collections.singleton(null));
							}
						}
					}

				} else if (categorySelected8 == true) {
					if (categoryKeys.size() > 7) {
						if (categoryValues.size() > 7) {
							currentKey = categoryKeys.get(7);
							categoryStickers8 = filterContaining(
									allStickerPaths.toArray(new String[] {}),
									currentKey);
							if (categoryStickers8 != null&&categoryStickers8.length == 0)
								filterStickersByTags(direction);
							else {

								Collections.addAll(stickerPaths,categoryStickers8);
								
								stickerPaths.removeAll(Collections.singleton(null));
							}
						}
					}

				} else if (categorySelected9 == true) {
					if (categoryKeys.size() > 8) {
						if (categoryValues.size() > 8) {
							currentKey = categoryKeys.get(8);
							categoryStickers9 = filterContaining(
									allStickerPaths.toArray(new String[] {}),
									currentKey);
							if (categoryStickers9 != null&&categoryStickers9.length == 0)
								filterStickersByTags(direction);
							else {

								Collections.addAll(stickerPaths,categoryStickers9);
								
								stickerPaths.removeAll(Collections.singleton(null));
							}
						}
					}

				} else if (categorySelected10 == true) {
					if (categoryKeys.size() > 9) {
						if (categoryValues.size() > 9) {
							currentKey = categoryKeys.get(9);
							categoryStickers10 = filterContaining(
									allStickerPaths.toArray(new String[] {}),
									currentKey);
							if (categoryStickers10 != null&&categoryStickers10.length == 0)
								filterStickersByTags(direction);
							else {

								Collections.addAll(stickerPaths,categoryStickers10);
								
								stickerPaths.removeAll(Collections.singleton(null));
							}
						}
					}

				} else if (categorySelected11 == true) {
					if (categoryKeys.size() > 10) {
						if (categoryValues.size() > 10) {
							currentKey = categoryKeys.get(10);
							categoryStickers11 = filterContaining(
									allStickerPaths.toArray(new String[] {}),
									currentKey);
							if (categoryStickers11 != null&&categoryStickers11.length == 0)
								filterStickersByTags(direction);
							else {

								Collections.addAll(stickerPaths,categoryStickers11);
								
								stickerPaths.removeAll(Collections.singleton(null));
							}
						}
					}

				} else if (categorySelected12 == true) {
					if (categoryKeys.size() > 11) {
						if (categoryValues.size() > 11) {
							currentKey = categoryKeys.get(11);
							categoryStickers12 = filterContaining(
									allStickerPaths.toArray(new String[] {}),
									currentKey);
							if (categoryStickers12 != null&&categoryStickers12.length == 0)
								filterStickersByTags(direction);
							else {

								Collections.addAll(stickerPaths,categoryStickers12);
								
								stickerPaths.removeAll(Collections.singleton(null));
							}
						}
					}

				} else if (categorySelected13 == true) {
					if (categoryKeys.size() > 12) {
						if (categoryValues.size() > 12) {
							currentKey = categoryKeys.get(12);
							categoryStickers13 = filterContaining(
									allStickerPaths.toArray(new String[] {}),
									currentKey);
							if (categoryStickers13 != null&&categoryStickers13.length == 0)
								filterStickersByTags(direction);
							else {

								Collections.addAll(stickerPaths,categoryStickers13);
								
								stickerPaths.removeAll(Collections.singleton(null));
							}
						}
					}

				} else if (categorySelected14 == true) {
					if (categoryKeys.size() > 13) {
						if (categoryValues.size() > 13) {
							currentKey = categoryKeys.get(13);
							categoryStickers14 = filterContaining(
									allStickerPaths.toArray(new String[] {}),
									currentKey);
							if (categoryStickers14 != null&&categoryStickers14.length == 0)
								filterStickersByTags(direction);
							else {

								Collections.addAll(stickerPaths,categoryStickers14);
								
								stickerPaths.removeAll(Collections.singleton(null));
							}
						}
					}

				} else if (categorySelected15 == true) {
					if (categoryKeys.size() > 14) {
						if (categoryValues.size() > 14) {
							currentKey = categoryKeys.get(14);
							categoryStickers15 = filterContaining(
									allStickerPaths.toArray(new String[] {}),
									currentKey);
							if (categoryStickers15 != null&&categoryStickers15.length == 0)
								filterStickersByTags(direction);
							else {

								Collections.addAll(stickerPaths,categoryStickers15);
								
								stickerPaths.removeAll(Collections.singleton(null));
							}
						}
					}

				} else if (categorySelected16 == true) {
					if (categoryKeys.size() > 15) {
						if (categoryValues.size() > 15) {
							currentKey = categoryKeys.get(15);
							categoryStickers16 = filterContaining(
									allStickerPaths.toArray(new String[] {}),
									currentKey);
							if (categoryStickers16 != null&&categoryStickers16.length == 0)
								filterStickersByTags(direction);
							else {

								Collections.addAll(stickerPaths,categoryStickers16);
								
								stickerPaths.removeAll(Collections.singleton(null));
							}
						}
					}

				} else if (categorySelected17 == true) {
					if (categoryKeys.size() > 16) {
						if (categoryValues.size() > 16) {
							currentKey = categoryKeys.get(16);
							categoryStickers17 = filterContaining(
									allStickerPaths.toArray(new String[] {}),
									currentKey);
							if (categoryStickers17 != null&&categoryStickers17.length == 0)
								filterStickersByTags(direction);
							else {

								Collections.addAll(stickerPaths,categoryStickers17);
								
								stickerPaths.removeAll(Collections.singleton(null));
							}
						}
					}

				} else if (categorySelected18 == true) {
					if (categoryKeys.size() > 17) {
						if (categoryValues.size() > 17) {
							currentKey = categoryKeys.get(17);
							categoryStickers18 = filterContaining(
									allStickerPaths.toArray(new String[] {}),
									currentKey);
							if (categoryStickers18 != null&&categoryStickers18.length == 0)
								filterStickersByTags(direction);
							else {

								Collections.addAll(stickerPaths,categoryStickers18);
								
								stickerPaths.removeAll(Collections.singleton(null));
							}
						}
					}

				} else if (categorySelected19 == true) {
					if (categoryKeys.size() > 18) {
						if (categoryValues.size() > 18) {
							currentKey = categoryKeys.get(18);
							categoryStickers19 = filterContaining(
									allStickerPaths.toArray(new String[] {}),
									currentKey);
							if (categoryStickers19 != null&&categoryStickers19.length == 0)
								filterStickersByTags(direction);
							else {

								Collections.addAll(stickerPaths,categoryStickers19);
								
								stickerPaths.removeAll(Collections.singleton(null));
							}
						}
					}

				} else if (categorySelected20 == true) {
					if (categoryKeys.size() > 19) {
						if (categoryValues.size() > 19) {
							currentKey = categoryKeys.get(19);
							categoryStickers20 = filterContaining(
									allStickerPaths.toArray(new String[] {}),
									currentKey);
							if (categoryStickers20 != null&&categoryStickers20.length == 0)
								filterStickersByTags(direction);
							else {

								Collections.addAll(stickerPaths,categoryStickers20);
								
								stickerPaths.removeAll(Collections.singleton(null));
							}
						}
					}

				} else if (categorySelected21 == true) {
					if (categoryKeys.size() > 20) {
						if (categoryValues.size() > 20) {
							currentKey = categoryKeys.get(20);
							categoryStickers21 = filterContaining(
									allStickerPaths.toArray(new String[] {}),
									currentKey);
							if (categoryStickers21 != null&&categoryStickers21.length == 0)
								filterStickersByTags(direction);
							else {

								Collections.addAll(stickerPaths,categoryStickers21);
								
								stickerPaths.removeAll(Collections.singleton(null));
							}
						}
					}

				} else if (categorySelected22 == true) {
					if (categoryKeys.size() > 21) {
						if (categoryValues.size() > 21) {
							currentKey = categoryKeys.get(21);
							categoryStickers22 = filterContaining(
									allStickerPaths.toArray(new String[] {}),
									currentKey);
							if (categoryStickers22 != null&&categoryStickers22.length == 0)
								filterStickersByTags(direction);
							else {

								Collections.addAll(stickerPaths,categoryStickers22);
								
								stickerPaths.removeAll(Collections.singleton(null));
							}
						}
					}

				} else if (categorySelected23 == true) {
					if (categoryKeys.size() > 22) {
						if (categoryValues.size() > 22) {
							currentKey = categoryKeys.get(22);
							categoryStickers23 = filterContaining(
									allStickerPaths.toArray(new String[] {}),
									currentKey);
							if (categoryStickers23 != null&&categoryStickers23.length == 0)
								filterStickersByTags(direction);
							else {

								Collections.addAll(stickerPaths,categoryStickers23);
								
								stickerPaths.removeAll(Collections.singleton(null));
							}
						}
					}

				} else if (categorySelected24 == true) {
					if (categoryKeys.size() > 23) {
						if (categoryValues.size() > 23) {
							currentKey = categoryKeys.get(23);
							categoryStickers24 = filterContaining(
									allStickerPaths.toArray(new String[] {}),
									currentKey);
							if (categoryStickers24 != null&&categoryStickers24.length == 0)
								filterStickersByTags(direction);
							else {

								Collections.addAll(stickerPaths,categoryStickers24);
								
								stickerPaths.removeAll(Collections.singleton(null));
							}
						}
					}

				}

				else if (categorySelected25 == true) {
					if (categoryKeys.size() > 24) {
						if (categoryValues.size() > 24) {
							currentKey = categoryKeys.get(24);
							categoryStickers25 = filterContaining(
									allStickerPaths.toArray(new String[] {}),
									currentKey);
							if ( categoryStickers25 != null&&categoryStickers25.length == 0)
								filterStickersByTags(direction);
							else {

								Collections.addAll(stickerPaths,categoryStickers25);
								
								stickerPaths.removeAll(Collections.singleton(null));
							}
						}
					}

				}

				else if (categorySelected26 == true) {
					if (categoryKeys.size() > 25) {
						if (categoryValues.size() > 25) {
							currentKey = categoryKeys.get(25);
							categoryStickers26 = filterContaining(
									allStickerPaths.toArray(new String[] {}),
									currentKey);

							if (categoryStickers26 !=null&&categoryStickers26.length == 0)
								filterStickersByTags(direction);
							else {

								Collections.addAll(stickerPaths,categoryStickers26);
								
								stickerPaths.removeAll(Collections.singleton(null)); 
							}
						}
					}

				}

				else if (categorySelected27 == true) {
					if (categoryKeys.size() > 26) {
						if (categoryValues.size() > 26) {
							currentKey = categoryKeys.get(26);
							categoryStickers27 = filterContaining(
									allStickerPaths.toArray(new String[] {}),
									currentKey);
							if ( categoryStickers27 != null&&categoryStickers27.length == 0)
								filterStickersByTags(direction);
							else {

								Collections.addAll(stickerPaths,categoryStickers27);
								
								stickerPaths.removeAll(Collections.singleton(null));
							}
						}
					}

				}

				else if (categorySelected28 == true) {
					if (categoryKeys.size() > 27) {
						if (categoryValues.size() > 27) {
							currentKey = categoryKeys.get(27);
							categoryStickers28 = filterContaining(
									allStickerPaths.toArray(new String[] {}),
									currentKey);
							if ( categoryStickers28 != null&&categoryStickers28.length == 0)
								filterStickersByTags(direction);
							else {

								Collections.addAll(stickerPaths,categoryStickers28);
								
								stickerPaths.removeAll(Collections.singleton(null));
							}
						}
					}

				} else if (categorySelected29 == true) {
					if (categoryKeys.size() > 28) {
						if (categoryValues.size() > 28) {
							currentKey = categoryKeys.get(28);
							categoryStickers29 = filterContaining(
									allStickerPaths.toArray(new String[] {}),
									currentKey);
							if ( categoryStickers29 !=null&&categoryStickers29.length == 0)
								filterStickersByTags(direction);
							else {

								Collections.addAll(stickerPaths,categoryStickers29);
								
								stickerPaths.removeAll(Collections.singleton(null));

							}
						}
					}

				} else if (categorySelected30 == true) {
					if (categoryKeys.size() > 29) {
						if (categoryValues.size() > 29) {
							currentKey = categoryKeys.get(29);
							categoryStickers30 = filterContaining(
									allStickerPaths.toArray(new String[] {}),
									currentKey);
							if ( categoryStickers30 !=null&&categoryStickers30.length == 0)
								filterStickersByTags(direction);
							else {

								Collections.addAll(stickerPaths,categoryStickers30);
								
								stickerPaths.removeAll(Collections.singleton(null));

							}
						}
					}

				} else if (categorySelected31 == true) {
					if (categoryKeys.size() > 30) {
						if (categoryValues.size() > 30) {
							currentKey = categoryKeys.get(30);
							categoryStickers31 = filterContaining(
									allStickerPaths.toArray(new String[] {}),
									currentKey);
							if ( categoryStickers31 != null&&categoryStickers31.length == 0)
								filterStickersByTags(direction);
							else {

								Collections.addAll(stickerPaths,categoryStickers31);
								
								stickerPaths.removeAll(Collections.singleton(null));

							}
						}
					}

				} else if (categorySelected32 == true) {
					if (categoryKeys.size() > 31) {
						if (categoryValues.size() > 31) {
							currentKey = categoryKeys.get(31);
							categoryStickers32 = filterContaining(
									allStickerPaths.toArray(new String[] {}),
									currentKey);
							if ( categoryStickers32 != null&&categoryStickers32.length == 0)
								filterStickersByTags(direction);
							else {

								Collections.addAll(stickerPaths,categoryStickers32);
								
								stickerPaths.removeAll(Collections.singleton(null));

							}
						}
					}

				} else if (categorySelected33 == true) {
					if (categoryKeys.size() > 32) {
						if (categoryValues.size() > 32) {
							currentKey = categoryKeys.get(32);
							categoryStickers33 = filterContaining(
									allStickerPaths.toArray(new String[] {}),
									currentKey);
							if ( categoryStickers33 != null&&categoryStickers33.length == 0)
								filterStickersByTags(direction);
							else {

								Collections.addAll(stickerPaths,categoryStickers33);
								
								stickerPaths.removeAll(Collections.singleton(null));

							}
						}
					}

				} else if (categorySelected34 == true) {
					if (categoryKeys.size() > 33) {
						if (categoryValues.size() > 33) {
							currentKey = categoryKeys.get(33);
							categoryStickers34 = filterContaining(
									allStickerPaths.toArray(new String[] {}),
									currentKey);
							if ( categoryStickers34 != null&&categoryStickers34.length == 0)
								filterStickersByTags(direction);
							else {

								Collections.addAll(stickerPaths,categoryStickers34);
								
								stickerPaths.removeAll(Collections.singleton(null));

							}
						}
					}

				} else if (categorySelected35 == true) {
					if (categoryKeys.size() > 34) {
						if (categoryValues.size() > 34) {
							currentKey = categoryKeys.get(34);
							categoryStickers35 = filterContaining(
									allStickerPaths.toArray(new String[] {}),
									currentKey);

							if (categoryStickers35 != null&&categoryStickers35.length == 0)
								filterStickersByTags(direction);
							else {

								Collections.addAll(stickerPaths,categoryStickers35);
								
								stickerPaths.removeAll(Collections.singleton(null)); 
							}
						}
					}

				} else if (categorySelected36 == true) {
					if (categoryKeys.size() > 35) {
						if (categoryValues.size() > 35) {
							currentKey = categoryKeys.get(35);
							categoryStickers36 = filterContaining(
									allStickerPaths.toArray(new String[] {}),
									currentKey);

							if (categoryStickers36 != null&&categoryStickers36.length == 0)
								filterStickersByTags(direction);
							else {

								Collections.addAll(stickerPaths,categoryStickers36);
								
								stickerPaths.removeAll(Collections.singleton(null)); 
							}
						}
					}

				} else if (categorySelected37 == true) {
					if (categoryKeys.size() > 36) {
						if (categoryValues.size() > 36) {
							currentKey = categoryKeys.get(36);
							categoryStickers37 = filterContaining(
									allStickerPaths.toArray(new String[] {}),
									currentKey);

							if ( categoryStickers37 != null&&categoryStickers37.length == 0)
								filterStickersByTags(direction);
							else {
								Collections.addAll(stickerPaths,categoryStickers37);
								
								stickerPaths.removeAll(Collections.singleton(null)); 
								
							}
						}
					}

				} else if (categorySelected38 == true) {
					if (categoryKeys.size() > 37) {
						if (categoryValues.size() > 37) {
							currentKey = categoryKeys.get(37);
							categoryStickers38 = filterContaining(
									allStickerPaths.toArray(new String[] {}),
									currentKey);

							if ( categoryStickers38 != null&&categoryStickers38.length == 0)
								filterStickersByTags(direction);
							else {
								Collections.addAll(stickerPaths,categoryStickers38);
								
								stickerPaths.removeAll(Collections.singleton(null)); 
								
							}
						}
					}

				} else if (categorySelected39 == true) {
					if (categoryKeys.size() > 38) {
						if (categoryValues.size() > 38) {
							currentKey = categoryKeys.get(38);
							categoryStickers39 = filterContaining(
									allStickerPaths.toArray(new String[] {}),
									currentKey);

							if ( categoryStickers39 != null&&categoryStickers39.length == 0)
								filterStickersByTags(direction);
							else {
								Collections.addAll(stickerPaths,categoryStickers39);
								
								stickerPaths.removeAll(Collections.singleton(null)); 
								
							}
						}
					}

				} else if (categorySelected40 == true) {
					if (categoryKeys.size() > 39) {
						if (categoryValues.size() > 39) {
							currentKey = categoryKeys.get(39);
							categoryStickers40 = filterContaining(
									allStickerPaths.toArray(new String[] {}),
									currentKey);

							if (categoryStickers40 != null&&categoryStickers40.length == 0)
								filterStickersByTags(direction);
							else {
								Collections.addAll(stickerPaths,categoryStickers40);
								
								stickerPaths.removeAll(Collections.singleton(null)); 
								
							}
						}
					}

				} else if (categorySelected41 == true) {
					if (categoryKeys.size() > 40) {
						if (categoryValues.size() > 40) {
							currentKey = categoryKeys.get(40);
							categoryStickers41 = filterContaining(
									allStickerPaths.toArray(new String[] {}),
									currentKey);
							if ( categoryStickers41 != null&&categoryStickers41.length == 0)
								filterStickersByTags(direction);
							else {
								Collections.addAll(stickerPaths,categoryStickers41);
								
								stickerPaths.removeAll(Collections.singleton(null)); 
								
							}
						}
					}

				} else if (categorySelected42 == true) {
					if (categoryKeys.size() > 41) {
						if (categoryValues.size() > 41) {
							currentKey = categoryKeys.get(41);
							categoryStickers42 = filterContaining(
									allStickerPaths.toArray(new String[] {}),
									currentKey);
							if ( categoryStickers42 != null&&categoryStickers42.length == 0)
								filterStickersByTags(direction);
							else {

								Collections.addAll(stickerPaths,categoryStickers42);
								
								stickerPaths.removeAll(Collections.singleton(null));
							}
						}
					}

				} else if (categorySelected43 == true) {
					if (categoryKeys.size() > 42) {
						if (categoryValues.size() > 42) {
							currentKey = categoryKeys.get(42);
							categoryStickers43 = filterContaining(
									allStickerPaths.toArray(new String[] {}),
									currentKey);
							if (categoryStickers43 != null&&categoryStickers43.length == 0)
								filterStickersByTags(direction);
							else {

								Collections.addAll(stickerPaths,categoryStickers43);
								
								stickerPaths.removeAll(Collections.singleton(null));
							}
						}
					}

				} else if (categorySelected44 == true) {
					if (categoryKeys.size() > 43) {
						if (categoryValues.size() > 43) {
							currentKey = categoryKeys.get(43);
							categoryStickers44 = filterContaining(
									allStickerPaths.toArray(new String[] {}),
									currentKey);
							if ( categoryStickers44 != null&&categoryStickers44.length == 0)
								filterStickersByTags(direction);
							else {

								Collections.addAll(stickerPaths,categoryStickers44);
								
								stickerPaths.removeAll(Collections.singleton(null));
							}
						}
					}

				} else if (categorySelected45 == true) {
					if (categoryKeys.size() > 44) {
						if (categoryValues.size() > 44) {
							currentKey = categoryKeys.get(44);
							categoryStickers45 = filterContaining(
									allStickerPaths.toArray(new String[] {}),
									currentKey);
							if ( categoryStickers45 != null&&categoryStickers45.length == 0)
								filterStickersByTags(direction);
							else {

								Collections.addAll(stickerPaths,categoryStickers45);
								
								stickerPaths.removeAll(Collections.singleton(null));
							}
						}
					}

				} else if (categorySelected46 == true) {
					if (categoryKeys.size() > 45) {
						if (categoryValues.size() > 45) {
							currentKey = categoryKeys.get(45);
							categoryStickers46 = filterContaining(
									allStickerPaths.toArray(new String[] {}),
									currentKey);
							if (categoryStickers46 != null&&categoryStickers46.length == 0)
								filterStickersByTags(direction);
							else {

								Collections.addAll(stickerPaths,categoryStickers46);
								
								stickerPaths.removeAll(Collections.singleton(null));
							}
						}
					}

				} else if (categorySelected47 == true) {
					if (categoryKeys.size() > 46) {
						if (categoryValues.size() > 46) {
							currentKey = categoryKeys.get(46);
							categoryStickers47 = filterContaining(
									allStickerPaths.toArray(new String[] {}),
									currentKey);
							if ( categoryStickers47 !=null&&categoryStickers47.length == 0)
								filterStickersByTags(direction);
							else {

								Collections.addAll(stickerPaths,categoryStickers47);
								
								stickerPaths.removeAll(Collections.singleton(null));
							}
						}
					}

				} else if (categorySelected48 == true) {
					if (categoryKeys.size() > 47) {
						if (categoryValues.size() > 47) {
							currentKey = categoryKeys.get(47);
							categoryStickers48 = filterContaining(
									allStickerPaths.toArray(new String[] {}),
									currentKey);
							if ( categoryStickers48 !=null&&categoryStickers48.length == 0)
								filterStickersByTags(direction);
							else {

								Collections.addAll(stickerPaths,categoryStickers48);
								
								stickerPaths.removeAll(Collections.singleton(null));
							}
						}
					}

				} else if (categorySelected49 == true) {
					if (categoryKeys.size() > 48) {
						if (categoryValues.size() > 48) {
							currentKey = categoryKeys.get(48);
							categoryStickers49 = filterContaining(
									allStickerPaths.toArray(new String[] {}),
									currentKey);
							if (categoryStickers49 != null&&categoryStickers49.length == 0)
								filterStickersByTags(direction);
							else {

								Collections.addAll(stickerPaths,categoryStickers49);
								
								stickerPaths.removeAll(Collections.singleton(null));
							}
						}
					}

				} else if (categorySelected50 == true) {
					// Index 49 is reached only when both lists hold at least 50 entries.
					if (categoryKeys.size() > 49) {
						if (categoryValues.size() > 49) {
							currentKey = categoryKeys.get(49);
							categoryStickers50 = filterContaining(
									allStickerPaths.toArray(new String[] {}),
									currentKey);

							if ( categoryStickers50 !=null&&categoryStickers50.length == 0)
								filterStickersByTags(direction);
							else {

								Collections.addAll(stickerPaths,categoryStickers50);
								
								stickerPaths.removeAll(Collections.singleton(null));
							}
						}
					}

				}

				// totalItems is refreshed from the list after any loading, including after the
				// filterStickersByTags fallback, so it counts whatever that call left in
				// stickerPaths. A non-zero value here lets later flips be served from the list
				// already held.
				totalItems = stickerPaths.size();
				// totalItems was assigned from stickerPaths.size() on the line above, so the
				// equality always holds here. Only a non-empty list leads to updatePage. With zero
				// stickers the page is not redrawn, but the dots below are still set, to one.
				if (totalItems != 0 && totalItems == stickerPaths.size()) {
					updatePage(direction);

				}

				// The stored count is the last page index, shown with one extra dot. For example,
				// 30 stickers with pageSize 12 give 29 / 12 = 2, shown as 3 dots for pages of 12,
				// 12 and 6; 24 give 1 and 2 dots. An empty list gives 0 and a single dot. The same
				// flag chain as the loading above picks the branch, so within one call the dots
				// follow the category that was loaded.
				if (categorySelected1 == true) {

					// The count is kept in the field for category 1, so it stays available after
					// another category is selected.
					categoryPageCount1 = ((totalItems - 1) / pageSize);
					this.showDots(categoryPageCount1 + 1);

				} else if (categorySelected2 == true) {

					categoryPageCount2 = ((totalItems - 1) / pageSize);
					this.showDots(categoryPageCount2 + 1);

				} else if (categorySelected3 == true) {

					categoryPageCount3 = ((totalItems - 1) / pageSize);
					this.showDots(categoryPageCount3 + 1);
				} else if (categorySelected4 == true) {

					categoryPageCount4 = ((totalItems - 1) / pageSize);
					this.showDots(categoryPageCount4 + 1);
				} else if (categorySelected5 == true) {

					categoryPageCount5 = ((totalItems - 1) / pageSize);
					this.showDots(categoryPageCount5 + 1);
				} else if (categorySelected6 == true) {

					categoryPageCount6 = ((totalItems - 1) / pageSize);
					this.showDots(categoryPageCount6 + 1);
				} else if (categorySelected7 == true) {

					categoryPageCount7 = ((totalItems - 1) / pageSize);
					this.showDots(categoryPageCount7 + 1);
				} else if (categorySelected8 == true) {

					categoryPageCount8 = ((totalItems - 1) / pageSize);
					this.showDots(categoryPageCount8 + 1);
				} else if (categorySelected9 == true) {

					categoryPageCount9 = ((totalItems - 1) / pageSize);
					this.showDots(categoryPageCount9 + 1);
				} else if (categorySelected10 == true) {

					categoryPageCount10 = ((totalItems - 1) / pageSize);
					this.showDots(categoryPageCount10 + 1);
				} else if (categorySelected11 == true) {

					categoryPageCount11 = ((totalItems - 1) / pageSize);
					this.showDots(categoryPageCount11 + 1);
				} else if (categorySelected12 == true) {

					categoryPageCount12 = ((totalItems - 1) / pageSize);
					this.showDots(categoryPageCount12 + 1);
				} else if (categorySelected13 == true) {

					categoryPageCount13 = ((totalItems - 1) / pageSize);
					this.showDots(categoryPageCount13 + 1);
				} else if (categorySelected14 == true) {

					categoryPageCount14 = ((totalItems - 1) / pageSize);
					this.showDots(categoryPageCount14 + 1);
				} else if (categorySelected15 == true) {

					categoryPageCount15 = ((totalItems - 1) / pageSize);
					this.showDots(categoryPageCount15 + 1);
				} else if (categorySelected16 == true) {

					categoryPageCount16 = ((totalItems - 1) / pageSize);
					this.showDots(categoryPageCount16 + 1);
				} else if (categorySelected17 == true) {

					categoryPageCount17 = ((totalItems - 1) / pageSize);
					this.showDots(categoryPageCount17 + 1);
				} else if (categorySelected18 == true) {

					categoryPageCount18 = ((totalItems - 1) / pageSize);
					this.showDots(categoryPageCount18 + 1);
				} else if (categorySelected19 == true) {

					categoryPageCount19 = ((totalItems - 1) / pageSize);
					this.showDots(categoryPageCount19 + 1);
				} else if (categorySelected20 == true) {

					categoryPageCount20 = ((totalItems - 1) / pageSize);
					this.showDots(categoryPageCount20 + 1);
				} else if (categorySelected21 == true) {

					categoryPageCount21 = ((totalItems - 1) / pageSize);
					this.showDots(categoryPageCount21 + 1);
				} else if (categorySelected22 == true) {

					categoryPageCount22 = ((totalItems - 1) / pageSize);
					this.showDots(categoryPageCount22 + 1);
				} else if (categorySelected23 == true) {

					categoryPageCount23 = ((totalItems - 1) / pageSize);
					this.showDots(categoryPageCount23 + 1);
				} else if (categorySelected24 == true) {

					categoryPageCount24 = ((totalItems - 1) / pageSize);
					this.showDots(categoryPageCount24 + 1);
				}

				else if (categorySelected25 == true) {

					categoryPageCount25 = ((totalItems - 1) / pageSize);
					this.showDots(categoryPageCount25 + 1);
				}

				else if (categorySelected26 == true) {

					categoryPageCount26 = ((totalItems - 1) / pageSize);
					this.showDots(categoryPageCount26 + 1);
				}

				else if (categorySelected27 == true) {

					categoryPageCount27 = ((totalItems - 1) / pageSize);
					this.showDots(categoryPageCount27 + 1);
				}

				else if (categorySelected28 == true) {

					categoryPageCount28 = ((totalItems - 1) / pageSize);
					this.showDots(categoryPageCount28 + 1);
				} else if (categorySelected29 == true) {

					categoryPageCount29 = ((totalItems - 1) / pageSize);
					this.showDots(categoryPageCount29 + 1);
				} else if (categorySelected30 == true) {

					categoryPageCount30 = ((totalItems - 1) / pageSize);
					this.showDots(categoryPageCount30 + 1);
				} else if (categorySelected31 == true) {

					categoryPageCount31 = ((totalItems - 1) / pageSize);
					this.showDots(categoryPageCount31 + 1);
				} else if (categorySelected32 == true) {

					categoryPageCount32 = ((totalItems - 1) / pageSize);
					this.showDots(categoryPageCount32 + 1);
				} else if (categorySelected33 == true) {

					categoryPageCount33 = ((totalItems - 1) / pageSize);
					this.showDots(categoryPageCount33 + 1);
				} else if (categorySelected34 == true) {

					categoryPageCount34 = ((totalItems - 1) / pageSize);
					this.showDots(categoryPageCount34 + 1);
				} else if (categorySelected35 == true) {

					categoryPageCount35 = ((totalItems - 1) / pageSize);
					this.showDots(categoryPageCount35 + 1);
				} else if (categorySelected36 == true) {

					categoryPageCount36 = ((totalItems - 1) / pageSize);
					this.showDots(categoryPageCount36 + 1);
				} else if (categorySelected37 == true) {

					categoryPageCount37 = ((totalItems - 1) / pageSize);
					this.showDots(categoryPageCount37 + 1);
				} else if (categorySelected38 == true) {

					categoryPageCount38 = ((totalItems - 1) / pageSize);
					this.showDots(categoryPageCount38 + 1);
				} else if (categorySelected39 == true) {

					categoryPageCount39 = ((totalItems - 1) / pageSize);
					this.showDots(categoryPageCount39 + 1);
				} else if (categorySelected40 == true) {

					categoryPageCount40 = ((totalItems - 1) / pageSize);
					this.showDots(categoryPageCount40 + 1);
				} else if (categorySelected41 == true) {

					categoryPageCount41 = ((totalItems - 1) / pageSize);
					this.showDots(categoryPageCount41 + 1);
				} else if (categorySelected42 == true) {

					categoryPageCount42 = ((totalItems - 1) / pageSize);
					this.showDots(categoryPageCount42 + 1);
				} else if (categorySelected43 == true) {

					categoryPageCount43 = ((totalItems - 1) / pageSize);
					this.showDots(categoryPageCount43 + 1);
				} else if (categorySelected44 == true) {

					categoryPageCount44 = ((totalItems - 1) / pageSize);
					this.showDots(categoryPageCount44 + 1);
				} else if (categorySelected45 == true) {

					categoryPageCount45 = ((totalItems - 1) / pageSize);
					this.showDots(categoryPageCount45 + 1);
				} else if (categorySelected46 == true) {

					categoryPageCount46 = ((totalItems - 1) / pageSize);
					this.showDots(categoryPageCount46 + 1);
				} else if (categorySelected47 == true) {

					categoryPageCount47 = ((totalItems - 1) / pageSize);
					this.showDots(categoryPageCount47 + 1);
				} else if (categorySelected48 == true) {

					categoryPageCount48 = ((totalItems - 1) / pageSize);
					this.showDots(categoryPageCount48 + 1);
				} else if (categorySelected49 == true) {

					categoryPageCount49 = ((totalItems - 1) / pageSize);
					this.showDots(categoryPageCount49 + 1);
				} else if (categorySelected50 == true) {

					categoryPageCount50 = ((totalItems - 1) / pageSize);
					this.showDots(categoryPageCount50 + 1);
				}

			}

		} catch (Exception e) {
			// Any exception in paging, loading or drawing is reported and swallowed, so flipPage
			// always returns normally. currentPage keeps its changed value even when the page
			// failed to load, and stickerPaths keeps whatever was added before the failure.
			ErrorReporter.report(e);
		}

	}
	/*
	 * Holds up to fifty sticker arrays, one per entry of categoryKeys, which filterStickersByTags
	 * fills from allStickerPaths.
	 */


    /**
     * Every category is filtered from this one list. An empty list leaves all category arrays
     * unchanged.
     */


    /**
     * Each category array starts empty rather than null, so a category never filled reads as zero
     * stickers.
     */


    /**
     * The position of each key here picks its target array, so reordering, inserting or removing a
     * key moves every later category to a different array.
     */


    /*
    * Splits allStickerPaths into one array per category key in the background, showing the
    * progress view meanwhile, then flips the page in the given direction.
    * */
    private void filterStickersByTags(final int direction) {

        // direction is final because the anonymous task reads it later in onPostExecute, after
        // this method has returned.
        new AsyncTask<Void, Integer, Void>() {

            @Override
            protected Void doInBackground(Void... params) {

                // With no sticker paths, no category array changes, yet onPostExecute still hides the
                // progress view and flips in that direction.
                if (allStickerPaths != null && allStickerPaths.size() > 0) {

                    //CATEGORY 1
                    if (categoryKeys.size() > 0) {
                        // Key i of categoryKeys fills categoryStickers(i+1), so key 0 fills
                        // categoryStickers1 and key 13 fills categoryStickers14. A category whose
                        // key index is not below categoryKeys.size() is not written and keeps the
                        // array it held before.
                        categoryStickers1 = filterContaining(allStickerPaths.toArray(new String[allStickerPaths.size()]), categoryKeys.get(0));
                    }

                    //CATEGORY 2 & so on
                    if (categoryKeys.size() > 1) {
                        // toArray with an array of exactly allStickerPaths.size() fills that new array,
                        // so each filterContaining call gets its own array built from the full
                        // sticker list.
                        categoryStickers2 = filterContaining(allStickerPaths.toArray(new String[allStickerPaths.size()]), categoryKeys.get(1));
                    }
                    if (categoryKeys.size() > 2) {
                        categoryStickers3 = filterContaining(allStickerPaths.toArray(new String[allStickerPaths.size()]), categoryKeys.get(2));
                    }
                    if (categoryKeys.size() > 3) {
                        categoryStickers4 = filterContaining(allStickerPaths.toArray(new String[allStickerPaths.size()]), categoryKeys.get(3));
                    }
                    if (categoryKeys.size() > 4) {
                        categoryStickers5 = filterContaining(allStickerPaths.toArray(new String[allStickerPaths.size()]), categoryKeys.get(4));
                    }
                    if (categoryKeys.size() > 5) {
                        categoryStickers6 = filterContaining(allStickerPaths.toArray(new String[allStickerPaths.size()]), categoryKeys.get(5));
                    }
                    if (categoryKeys.size() > 6) {
                        categoryStickers7 = filterContaining(allStickerPaths.toArray(new String[allStickerPaths.size()]), categoryKeys.get(6));
                    }
                    if (categoryKeys.size() > 7) {
                        categoryStickers8 = filterContaining(allStickerPaths.toArray(new String[allStickerPaths.size()]), categoryKeys.get(7));
                    }
                    if (categoryKeys.size() > 8) {
                        categoryStickers9 = filterContaining(allStickerPaths.toArray(new String[allStickerPaths.size()]), categoryKeys.get(8));
                    }
                    if (categoryKeys.size() > 9) {
                        categoryStickers10 = filterContaining(allStickerPaths.toArray(new String[allStickerPaths.size()]), categoryKeys.get(9));
                    }
                    if (categoryKeys.size() > 10) {
                        categoryStickers11 = filterContaining(allStickerPaths.toArray(new String[allStickerPaths.size()]), categoryKeys.get(10));
                    }
                    if (categoryKeys.size() > 11) {
                        categoryStickers12 = filterContaining(allStickerPaths.toArray(new String[allStickerPaths.size()]), categoryKeys.get(11));
                    }
                    if (categoryKeys.size() > 12) {
                        categoryStickers13 = filterContaining(allStickerPaths.toArray(new String[allStickerPaths.size()]), categoryKeys.get(12));
                    }
                    if (categoryKeys.size() > 13) {
                        categoryStickers14 = filterContaining(allStickerPaths.toArray(new String[allStickerPaths.size()]), categoryKeys.get(13));
                    }
                    if (categoryKeys.size() > 14) {
                        categoryStickers15 = filterContaining(allStickerPaths.toArray(new String[allStickerPaths.size()]), categoryKeys.get(14));
                    }
                    if (categoryKeys.size() > 15) {
                        categoryStickers16 = filterContaining(allStickerPaths.toArray(new String[allStickerPaths.size()]), categoryKeys.get(15));
                    }
                    if (categoryKeys.size() > 16) {
                        categoryStickers17 = filterContaining(allStickerPaths.toArray(new String[allStickerPaths.size()]), categoryKeys.get(16));
                    }
                    if (categoryKeys.size() > 17) {
                        categoryStickers18 = filterContaining(allStickerPaths.toArray(new String[allStickerPaths.size()]), categoryKeys.get(17));
                    }
                    if (categoryKeys.size() > 18) {
                        categoryStickers19 = filterContaining(allStickerPaths.toArray(new String[allStickerPaths.size()]), categoryKeys.get(18));
                    }
                    if (categoryKeys.size() > 19) {
                        categoryStickers20 = filterContaining(allStickerPaths.toArray(new String[allStickerPaths.size()]), categoryKeys.get(19));
                    }
                    if (categoryKeys.size() > 20) {
                        categoryStickers21 = filterContaining(allStickerPaths.toArray(new String[allStickerPaths.size()]), categoryKeys.get(20));
                    }
                    if (categoryKeys.size() > 21) {
                        categoryStickers22 = filterContaining(allStickerPaths.toArray(new String[allStickerPaths.size()]), categoryKeys.get(21));
                    }
                    if (categoryKeys.size() > 22) {
                        categoryStickers23 = filterContaining(allStickerPaths.toArray(new String[allStickerPaths.size()]), categoryKeys.get(22));
                    }
                    if (categoryKeys.size() > 23) {
                        categoryStickers24 = filterContaining(allStickerPaths.toArray(new String[allStickerPaths.size()]), categoryKeys.get(23));
                    }
                    if (categoryKeys.size() > 24) {
                        categoryStickers25 = filterContaining(allStickerPaths.toArray(new String[allStickerPaths.size()]), categoryKeys.get(24));
                    }
                    if (categoryKeys.size() > 25) {
                        categoryStickers26 = filterContaining(allStickerPaths.toArray(new String[allStickerPaths.size()]), categoryKeys.get(25));
                    }
                    if (categoryKeys.size() > 26) {
                        categoryStickers27 = filterContaining(allStickerPaths.toArray(new String[allStickerPaths.size()]), categoryKeys.get(26));
                    }
                    if (categoryKeys.size() > 27) {
                        categoryStickers28 = filterContaining(allStickerPaths.toArray(new String[allStickerPaths.size()]), categoryKeys.get(27));
                    }
                    if (categoryKeys.size() > 28) {
                        categoryStickers29 = filterContaining(allStickerPaths.toArray(new String[allStickerPaths.size()]), categoryKeys.get(28));
                    }
                    if (categoryKeys.size() > 29) {
                        categoryStickers30 = filterContaining(allStickerPaths.toArray(new String[allStickerPaths.size()]), categoryKeys.get(29));
                    }
                    if (categoryKeys.size() > 30) {
                        categoryStickers31 = filterContaining(allStickerPaths.toArray(new String[allStickerPaths.size()]), categoryKeys.get(30));
                    }
                    if (categoryKeys.size() > 31) {
                        categoryStickers32 = filterContaining(allStickerPaths.toArray(new String[allStickerPaths.size()]), categoryKeys.get(31));
                    }
                    if (categoryKeys.size() > 32) {
                        categoryStickers33 = filterContaining(allStickerPaths.toArray(new String[allStickerPaths.size()]), categoryKeys.get(32));
                    }
                    if (categoryKeys.size() > 33) {
                        categoryStickers34 = filterContaining(allStickerPaths.toArray(new String[allStickerPaths.size()]), categoryKeys.get(33));
                    }
                    if (categoryKeys.size() > 34) {
                        categoryStickers35 = filterContaining(allStickerPaths.toArray(new String[allStickerPaths.size()]), categoryKeys.get(34));
                    }
                    if (categoryKeys.size() > 35) {
                        categoryStickers36 = filterContaining(allStickerPaths.toArray(new String[allStickerPaths.size()]), categoryKeys.get(35));
                    }
                    if (categoryKeys.size() > 36) {
                        categoryStickers37 = filterContaining(allStickerPaths.toArray(new String[allStickerPaths.size()]), categoryKeys.get(36));
                    }
                    if (categoryKeys.size() > 37) {
                        categoryStickers38 = filterContaining(allStickerPaths.toArray(new String[allStickerPaths.size()]), categoryKeys.get(37));
                    }
                    if (categoryKeys.size() > 38) {
                        categoryStickers39 = filterContaining(allStickerPaths.toArray(new String[allStickerPaths.size()]), categoryKeys.get(38));
                    }
                    if (categoryKeys.size() > 39) {
                        categoryStickers40 = filterContaining(allStickerPaths.toArray(new String[allStickerPaths.size()]), categoryKeys.get(39));
                    }
                    if (categoryKeys.size() > 40) {
                        categoryStickers41 = filterContaining(allStickerPaths.toArray(new String[allStickerPaths.size()]), categoryKeys.get(40));
                    }
                    if (categoryKeys.size() > 41) {
                        categoryStickers42 = filterContaining(allStickerPaths.toArray(new String[allStickerPaths.size()]), categoryKeys.get(41));
                    }
                    if (categoryKeys.size() > 42) {
                        categoryStickers43 = filterContaining(allStickerPaths.toArray(new String[allStickerPaths.size()]), categoryKeys.get(42));
                    }
                    if (categoryKeys.size() > 43) {
                        categoryStickers44 = filterContaining(allStickerPaths.toArray(new String[allStickerPaths.size()]), categoryKeys.get(43));
                    }
                    if (categoryKeys.size() > 44) {
                        categoryStickers45 = filterContaining(allStickerPaths.toArray(new String[allStickerPaths.size()]), categoryKeys.get(44));
                    }
                    if (categoryKeys.size() > 45) {
                        categoryStickers46 = filterContaining(allStickerPaths.toArray(new String[allStickerPaths.size()]), categoryKeys.get(45));
                    }
                    if (categoryKeys.size() > 46) {
                        categoryStickers47 = filterContaining(allStickerPaths.toArray(new String[allStickerPaths.size()]), categoryKeys.get(46));
                    }
                    if (categoryKeys.size() > 47) {
                        categoryStickers48 = filterContaining(allStickerPaths.toArray(new String[allStickerPaths.size()]), categoryKeys.get(47));
                    }
                    if (categoryKeys.size() > 48) {
                        categoryStickers49 = filterContaining(allStickerPaths.toArray(new String[allStickerPaths.size()]), categoryKeys.get(48));
                    }
                    // Key index 49 is the last one read, so any keys from index 50 on get no array
                    // and have no effect here.
                    if (categoryKeys.size() > 49) {
                        categoryStickers50 = filterContaining(allStickerPaths.toArray(new String[allStickerPaths.size()]), categoryKeys.get(49));
                    }
                }

                // The task returns nothing. Its output is the category fields assigned above.
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {

                super.onPostExecute(aVoid);
                toggleProgressView(false);
                // AsyncTask runs onPostExecute on the main thread only after doInBackground has
                // returned, so the page is flipped after every category array for this run has
                // been assigned.
                flipPage(direction);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // onPreExecute runs on the main thread before doInBackground starts, so the
                // progress view is showing before any filtering begins.
                toggleProgressView(true);
            }
        }.execute();
    }
	/*
	 * Pages stickerPaths through a fixed grid of twelve image slots, each with its own frame and
	 * loading bar, and releases those slots on destroy.
	 */

    /**
     * Must equal the twelve slots filled in updatePage. startIndex + 11 is the highest index any
     * page reads.
     */


    // Shows the stickers of the current page in the twelve slots; -3 jumps to the last page.
    private void updatePage(int direction) {
        // An empty list leaves every slot, tag and frame as the previous call left them.
        if (stickerPaths.size() > 0) {
            int startIndex, page;
            if (direction == -3) {
                // Integer division gives the last page index. For example, 30 items with pageSize
                // 12 give page 2 and startIndex 24, so slots 0 to 5 are filled and slots 6 to 11
                // are hidden; 24 items give page 1, a full page.
                this.currentPage = (this.totalItems - 1) / this.pageSize;
                Log.e(this.logTag, "page number:" + this.currentPage);
            }
            page = this.currentPage;
            startIndex = this.pageSize * page;
            // With fewer items than pageSize, page 0 is also the last page, so both this reset and
            // the one below run.
            if (this.currentPage == (this.totalItems - 1) / this.pageSize) {
                resetNextArrowTint();
            }
            if (this.currentPage == 0) {
                resetPreviousArrowTint();
            }
            // This is the only assignment, so the field stays null until updatePage has run with a
            // non-empty list. releaseThumbnails cancels through this field.
            imageLoader = ImageLoader.getInstance();
            // Slot n shows stickerPaths[startIndex + n] in image(n+1) inside imageFrame(n+1) and
            // drives loadingBar(n).
            if (this.stickerPaths.size() > startIndex) {
                this.imageFrame01.setVisibility(View.VISIBLE);
                // The tag holds the path assigned to this slot. releaseThumbnails resets it to
                // null.
                this.image01.setTag(this.stickerPaths.get(startIndex));
                imageLoader.displayImageWithProgress(this.stickerPaths.get(startIndex), this.image01, new ImageLoadListener() {
                    @Override
                    public final void onLoadingStarted() {
                        StickerActivity.this.setLoadingBar0Visible(true);
                    }

                    @Override
                    public final void onLoadingFailed() {
                        // On failure slot 0 only hides its bar. Slots 1 to 11 also call
                        // imageLoader.displayImage again for the same path and view.
                        StickerActivity.this.setLoadingBar0Visible(false);
                    }

                    @Override
                    public final void onLoadingComplete(Bitmap bitmap) {
                        StickerActivity.this.setLoadingBar0Visible(false);
                    }

                    @Override
                    public final void onLoadingCancelled() {
                        StickerActivity.this.setLoadingBar0Visible(false);
                    }
                });
            } else {
                // INVISIBLE rather than GONE keeps the empty slot's space, so the filled slots
                // keep their positions on a short last page.
                this.imageFrame01.setVisibility(View.INVISIBLE);
            }
            if (this.stickerPaths.size() > startIndex + 1) {
                this.imageFrame02.setVisibility(View.VISIBLE);
                this.image02.setTag(this.stickerPaths.get(startIndex + 1));
                imageLoader.displayImageWithProgress(this.stickerPaths.get(startIndex + 1), this.image02, new ImageLoadListener() {
                    @Override
                    public final void onLoadingStarted() {
                        StickerActivity.this.setLoadingBar1Visible(true);
                    }

                    @Override
                    public final void onLoadingFailed() {
                        StickerActivity.this.setLoadingBar1Visible(false);
                        // startIndex is captured by value, so this retries the index from the page
                        // that was shown when the request was made, even after a page change.
                        // stickerPaths itself is read when the callback fires.
                        StickerActivity.this.imageLoader.displayImage(StickerActivity.this.stickerPaths.get(startIndex + 1), StickerActivity.this.image02);
                    }

                    @Override
                    public final void onLoadingComplete(Bitmap bitmap) {
                        StickerActivity.this.setLoadingBar1Visible(false);
                    }

                    @Override
                    public final void onLoadingCancelled() {
                        StickerActivity.this.setLoadingBar1Visible(false);
                    }
                });
            } else {
                this.imageFrame02.setVisibility(View.INVISIBLE);
            }
            if (this.stickerPaths.size() > startIndex + 2) {
                this.imageFrame03.setVisibility(View.VISIBLE);
                this.image03.setTag(this.stickerPaths.get(startIndex + 2));
                imageLoader.displayImageWithProgress(this.stickerPaths.get(startIndex + 2), this.image03, new ImageLoadListener() {
                    @Override
                    public final void onLoadingStarted() {
                        StickerActivity.this.setLoadingBar2Visible(true);
                    }

                    @Override
                    public final void onLoadingFailed() {
                        StickerActivity.this.setLoadingBar2Visible(false);
                        StickerActivity.this.imageLoader.displayImage(StickerActivity.this.stickerPaths.get(startIndex + 2), StickerActivity.this.image03);
                    }

                    @Override
                    public final void onLoadingComplete(Bitmap bitmap) {
                        StickerActivity.this.setLoadingBar2Visible(false);
                    }

                    @Override
                    public final void onLoadingCancelled() {
                        StickerActivity.this.setLoadingBar2Visible(false);
                    }
                });
            } else {
                this.imageFrame03.setVisibility(View.INVISIBLE);
            }
            if (this.stickerPaths.size() > startIndex + 3) {
                this.imageFrame04.setVisibility(View.VISIBLE);
                this.image04.setTag(this.stickerPaths.get(startIndex + 3));
                imageLoader.displayImageWithProgress(this.stickerPaths.get(startIndex + 3), this.image04, new ImageLoadListener() {
                    @Override
                    public final void onLoadingStarted() {
                        StickerActivity.this.setLoadingBar3Visible(true);
                    }
                    @Override
                    public final void onLoadingFailed() {
                        StickerActivity.this.setLoadingBar3Visible(false);
                        StickerActivity.this.imageLoader.displayImage(StickerActivity.this.stickerPaths.get(startIndex + 3), StickerActivity.this.image04);
                    }
                    @Override
                    public final void onLoadingComplete(Bitmap bitmap) {
                        StickerActivity.this.setLoadingBar3Visible(false);
                    }
                    @Override
                    public final void onLoadingCancelled() {
                        StickerActivity.this.setLoadingBar3Visible(false);
                    }
                });
            } else {
                this.imageFrame04.setVisibility(View.INVISIBLE);
            }
            if (this.stickerPaths.size() > startIndex + 4) {
                this.imageFrame05.setVisibility(View.VISIBLE);
                this.image05.setTag(this.stickerPaths.get(startIndex + 4));
                imageLoader.displayImageWithProgress(this.stickerPaths.get(startIndex + 4), this.image05, new ImageLoadListener() {
                    @Override
                    public final void onLoadingStarted() {
                        StickerActivity.this.setLoadingBar4Visible(true);
                    }
                    @Override
                    public final void onLoadingFailed() {
                        StickerActivity.this.setLoadingBar4Visible(false);
                        StickerActivity.this.imageLoader.displayImage(StickerActivity.this.stickerPaths.get(startIndex + 4), StickerActivity.this.image05);
                    }
                    @Override
                    public final void onLoadingComplete(Bitmap bitmap) {
                        StickerActivity.this.setLoadingBar4Visible(false);
                    }
                    @Override
                    public final void onLoadingCancelled() {
                        StickerActivity.this.setLoadingBar4Visible(false);
                    }
                });
            } else {
                this.imageFrame05.setVisibility(View.INVISIBLE);
            }
            if (this.stickerPaths.size() > startIndex + 5) {
                this.imageFrame06.setVisibility(View.VISIBLE);
                this.image06.setTag(this.stickerPaths.get(startIndex + 5));
                imageLoader.displayImageWithProgress(this.stickerPaths.get(startIndex + 5), this.image06, new ImageLoadListener() {
                    @Override
                    public final void onLoadingStarted() {
                        StickerActivity.this.setLoadingBar5Visible(true);
                    }
                    @Override
                    public final void onLoadingFailed() {
                        StickerActivity.this.setLoadingBar5Visible(false);
                        StickerActivity.this.imageLoader.displayImage(StickerActivity.this.stickerPaths.get(startIndex + 5), StickerActivity.this.image06);
                    }
                    @Override
                    public final void onLoadingComplete(Bitmap bitmap) {
                        StickerActivity.this.setLoadingBar5Visible(false);
                    }

                    @Override
                    public final void onLoadingCancelled() {
                        StickerActivity.this.setLoadingBar5Visible(false);
                    }
                });
            } else {
                this.imageFrame06.setVisibility(View.INVISIBLE);
            }
            if (this.stickerPaths.size() > startIndex + 6) {
                this.imageFrame07.setVisibility(View.VISIBLE);
                this.image07.setTag(this.stickerPaths.get(startIndex + 6));
                imageLoader.displayImageWithProgress(this.stickerPaths.get(startIndex + 6), this.image07, new ImageLoadListener() {
                    @Override
                    public final void onLoadingStarted() {
                        StickerActivity.this.setLoadingBar6Visible(true);
                    }
                    @Override
                    public final void onLoadingFailed() {
                        StickerActivity.this.setLoadingBar6Visible(false);
                        StickerActivity.this.imageLoader.displayImage(StickerActivity.this.stickerPaths.get(startIndex + 6), StickerActivity.this.image07);
                    }
                    @Override
                    public final void onLoadingComplete(Bitmap bitmap) {
                        StickerActivity.this.setLoadingBar6Visible(false);
                    }
                    @Override
                    public final void onLoadingCancelled() {
                        StickerActivity.this.setLoadingBar6Visible(false);
                    }
                });
            } else {
                this.imageFrame07.setVisibility(View.INVISIBLE);
            }
            if (this.stickerPaths.size() > startIndex + 7) {
                this.imageFrame08.setVisibility(View.VISIBLE);
                this.image08.setTag(this.stickerPaths.get(startIndex + 7));
                imageLoader.displayImageWithProgress(this.stickerPaths.get(startIndex + 7), this.image08, new ImageLoadListener() {
                    @Override
                    public final void onLoadingStarted() {
                        StickerActivity.this.setLoadingBar7Visible(true);
                    }
                    @Override
                    public final void onLoadingFailed() {
                        StickerActivity.this.setLoadingBar7Visible(false);
                        StickerActivity.this.imageLoader.displayImage(StickerActivity.this.stickerPaths.get(startIndex + 7), StickerActivity.this.image08);
                    }
                    @Override
                    public final void onLoadingComplete(Bitmap bitmap) {
                        StickerActivity.this.setLoadingBar7Visible(false);
                    }
                    @Override
                    public final void onLoadingCancelled() {
                        StickerActivity.this.setLoadingBar7Visible(false);
                    }
                });
            } else {
                this.imageFrame08.setVisibility(View.INVISIBLE);
            }
            if (this.stickerPaths.size() > startIndex + 8) {
                this.imageFrame09.setVisibility(View.VISIBLE);
                this.image09.setTag(this.stickerPaths.get(startIndex + 8));
                imageLoader.displayImageWithProgress(this.stickerPaths.get(startIndex + 8), this.image09, new ImageLoadListener() {
                    @Override
                    public final void onLoadingStarted() {
                        StickerActivity.this.setLoadingBar8Visible(true);
                    }
                    @Override
                    public final void onLoadingFailed() {
                        StickerActivity.this.setLoadingBar8Visible(false);
                        StickerActivity.this.imageLoader.displayImage(StickerActivity.this.stickerPaths.get(startIndex + 8), StickerActivity.this.image09);
                    }
                    @Override
                    public final void onLoadingComplete(Bitmap bitmap) {
                        StickerActivity.this.setLoadingBar8Visible(false);
                    }
                    @Override
                    public final void onLoadingCancelled() {
                        StickerActivity.this.setLoadingBar8Visible(false);
                    }
                });
            } else {
                this.imageFrame09.setVisibility(View.INVISIBLE);
            }
            if (this.stickerPaths.size() > startIndex + 9) {
                this.imageFrame10.setVisibility(View.VISIBLE);
                this.image10.setTag(this.stickerPaths.get(startIndex + 9));
                imageLoader.displayImageWithProgress(this.stickerPaths.get(startIndex + 9), this.image10, new ImageLoadListener() {
                    @Override
                    public final void onLoadingStarted() {
                        StickerActivity.this.setLoadingBar9Visible(true);
                    }
                    @Override
                    public final void onLoadingFailed() {
                        StickerActivity.this.setLoadingBar9Visible(false);
                        StickerActivity.this.imageLoader.displayImage(StickerActivity.this.stickerPaths.get(startIndex + 9), StickerActivity.this.image10);
                    }
                    @Override
                    public final void onLoadingComplete(Bitmap bitmap) {
                        StickerActivity.this.setLoadingBar9Visible(false);
                    }
                    @Override
                    public final void onLoadingCancelled() {
                        StickerActivity.this.setLoadingBar9Visible(false);
                    }
                });
            } else {
                this.imageFrame10.setVisibility(View.INVISIBLE);
            }
            if (this.stickerPaths.size() > startIndex + 10) {
                this.imageFrame11.setVisibility(View.VISIBLE);
                this.image11.setTag(this.stickerPaths.get(startIndex + 10));
                imageLoader.displayImageWithProgress(this.stickerPaths.get(startIndex + 10), this.image11, new ImageLoadListener() {
                    @Override
                    public final void onLoadingStarted() {
                        StickerActivity.this.setLoadingBar10Visible(true);
                    }

                    @Override
                    public final void onLoadingFailed() {
                        StickerActivity.this.setLoadingBar10Visible(false);
                        StickerActivity.this.imageLoader.displayImage(StickerActivity.this.stickerPaths.get(startIndex + 10), StickerActivity.this.image11);
                    }
                    @Override
                    public final void onLoadingComplete(Bitmap bitmap) {
                        StickerActivity.this.setLoadingBar10Visible(false);
                    }

                    @Override
                    public final void onLoadingCancelled() {
                        StickerActivity.this.setLoadingBar10Visible(false);
                    }
                });
            } else {
                this.imageFrame11.setVisibility(View.INVISIBLE);
            }
            if (this.stickerPaths.size() > startIndex + 11) {
                this.imageFrame12.setVisibility(View.VISIBLE);
                this.image12.setTag(this.stickerPaths.get(startIndex + 11));
                imageLoader.displayImageWithProgress(this.stickerPaths.get(startIndex + 11), this.image12, new ImageLoadListener() {
                    @Override
                    public final void onLoadingStarted() {
                        StickerActivity.this.setLoadingBar11Visible(true);
                    }
                    @Override
                    public final void onLoadingFailed() {
                        StickerActivity.this.setLoadingBar11Visible(false);
                        StickerActivity.this.imageLoader.displayImage(StickerActivity.this.stickerPaths.get(startIndex + 11), StickerActivity.this.image12);
                    }

                    @Override
                    public final void onLoadingComplete(Bitmap bitmap) {
                        StickerActivity.this.setLoadingBar11Visible(false);
                    }
                    @Override
                    public final void onLoadingCancelled() {
                        StickerActivity.this.setLoadingBar11Visible(false);
                    }
                });
            } else {
                this.imageFrame12.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        Log.e(this.logTag, "ONDESTROYYY FRAGMENT");
        // The task is cancelled with true before releaseThumbnails and the view passes run. A null
        // task is skipped.
        if (this.loadTask != null) {
            this.loadTask.cancel(true);
        }
        releaseThumbnails();
        // Each clearing pass has its own try, so a failure in one pass still lets the next pass
        // and super.onDestroy run.
        try {
            this.image01.setImageBitmap(null);
            this.image02.setImageBitmap(null);
            this.image03.setImageBitmap(null);
            this.image04.setImageBitmap(null);
            this.image05.setImageBitmap(null);
            this.image06.setImageBitmap(null);
            this.image07.setImageBitmap(null);
            this.image08.setImageBitmap(null);
            this.image09.setImageBitmap(null);
            this.image10.setImageBitmap(null);
            this.image11.setImageBitmap(null);
            this.image12.setImageBitmap(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A resource id of 0 leaves the view with no drawable, which replaces the transparent
            // placeholder set by releaseThumbnails.
            this.image01.setImageResource(0);
            this.image02.setImageResource(0);
            this.image03.setImageResource(0);
            this.image04.setImageResource(0);
            this.image05.setImageResource(0);
            this.image06.setImageResource(0);
            this.image07.setImageResource(0);
            this.image08.setImageResource(0);
            this.image09.setImageResource(0);
            this.image10.setImageResource(0);
            this.image11.setImageResource(0);
            this.image12.setImageResource(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            this.image01.setImageDrawable(null);
            this.image02.setImageDrawable(null);
            this.image03.setImageDrawable(null);
            this.image04.setImageDrawable(null);
            this.image05.setImageDrawable(null);
            this.image06.setImageDrawable(null);
            this.image07.setImageDrawable(null);
            this.image08.setImageDrawable(null);
            this.image09.setImageDrawable(null);
            this.image10.setImageDrawable(null);
            this.image11.setImageDrawable(null);
            this.image12.setImageDrawable(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs last, after every view has been cleared.
        super.onDestroy();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Called with false for every request and result code, including a cancelled result.
        toggleProgressView(false);
    }

    private void releaseThumbnails() {
        // One try covers all twelve slots and the loading bars. An exception at any step skips
        // every step after it, including hiding the bars.
        try {
            // Each view is null-checked on its own, so a null slot is skipped without affecting
            // the others.
            if (this.image01 != null) {
                this.image01.invalidate();
                this.image01.setImageBitmap(null);
                // Leaves the slot showing the transparent drawable. onDestroy later replaces it
                // with no drawable.
                this.image01.setImageResource(R.drawable.transperent_full);
                this.image01.setTag(null);
                // The display task is cancelled only after the tag is cleared and the placeholder
                // is set.
                this.imageLoader.cancelDisplayTask(this.image01);
            }
            if (this.image02 != null) {
                this.image02.invalidate();
                this.image02.setImageBitmap(null);
                this.image02.setImageResource(R.drawable.transperent_full);
                this.image02.setTag(null);
                this.imageLoader.cancelDisplayTask(this.image02);
            }
            if (this.image03 != null) {
                this.image03.invalidate();
                this.image03.setImageBitmap(null);
                this.image03.setImageResource(R.drawable.transperent_full);
                this.image03.setTag(null);
                this.imageLoader.cancelDisplayTask(this.image03);
            }
            if (this.image04 != null) {
                this.image04.invalidate();
                this.image04.setImageBitmap(null);
                this.image04.setImageResource(R.drawable.transperent_full);
                this.image04.setTag(null);
                this.imageLoader.cancelDisplayTask(this.image04);
            }
            if (this.image05 != null) {
                this.image05.invalidate();
                this.image05.setImageBitmap(null);
                this.image05.setImageResource(R.drawable.transperent_full);
                this.image05.setTag(null);
                this.imageLoader.cancelDisplayTask(this.image05);
            }
            if (this.image06 != null) {
                this.image06.invalidate();
                this.image06.setImageBitmap(null);
                this.image06.setImageResource(R.drawable.transperent_full);
                this.image06.setTag(null);
                this.imageLoader.cancelDisplayTask(this.image06);
            }
            if (this.image07 != null) {
                this.image07.invalidate();
                this.image07.setImageBitmap(null);
                this.image07.setImageResource(R.drawable.transperent_full);
                this.image07.setTag(null);
                this.imageLoader.cancelDisplayTask(this.image07);
            }
            if (this.image08 != null) {
                this.image08.invalidate();
                this.image08.setImageBitmap(null);
                this.image08.setImageResource(R.drawable.transperent_full);
                this.image08.setTag(null);
                this.imageLoader.cancelDisplayTask(this.image08);
            }
            if (this.image09 != null) {
                this.image09.invalidate();
                this.image09.setImageBitmap(null);
                this.image09.setImageResource(R.drawable.transperent_full);
                this.image09.setTag(null);
                this.imageLoader.cancelDisplayTask(this.image09);
            }
            if (this.image10 != null) {
                this.image10.invalidate();
                this.image10.setImageBitmap(null);
                this.image10.setImageResource(R.drawable.transperent_full);
                this.image10.setTag(null);
                this.imageLoader.cancelDisplayTask(this.image10);
            }
            if (this.image11 != null) {
                this.image11.invalidate();
                this.image11.setImageBitmap(null);
                this.image11.setImageResource(R.drawable.transperent_full);
                this.image11.setTag(null);
                this.imageLoader.cancelDisplayTask(this.image11);
            }
            if (this.image12 != null) {
                this.image12.invalidate();
                this.image12.setImageBitmap(null);
                this.image12.setImageResource(R.drawable.transperent_full);
                this.image12.setTag(null);
                this.imageLoader.cancelDisplayTask(this.image12);
            }
            if (loadingBar0 != null) {
                this.setLoadingBar0Visible(false);
            }
            if (loadingBar1 != null) {
                this.setLoadingBar1Visible(false);
            }
            if (loadingBar2 != null) {
                this.setLoadingBar2Visible(false);
            }
            if (loadingBar3 != null) {
                this.setLoadingBar3Visible(false);
            }
            if (loadingBar4 != null) {
                this.setLoadingBar4Visible(false);
            }
            if (loadingBar5 != null) {
                this.setLoadingBar5Visible(false);
            }
            if (loadingBar6 != null) {
                this.setLoadingBar6Visible(false);
            }
            if (loadingBar7 != null) {
                this.setLoadingBar7Visible(false);
            }
            if (loadingBar8 != null) {
                this.setLoadingBar8Visible(false);
            }
            if (loadingBar9 != null) {
                this.setLoadingBar9Visible(false);
            }
            if (loadingBar10 != null) {
                this.setLoadingBar10Visible(false);
            }
            if (loadingBar11 != null) {
                this.setLoadingBar11Visible(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hiding uses GONE, while the slot frames use INVISIBLE. There is no null check here:
     * releaseThumbnails checks each bar before calling, but the load callbacks call directly.
     */
    public final void setLoadingBar0Visible(boolean visible) {
            if (visible) {
                this.loadingBar0.setVisibility(View.VISIBLE);
            }
            else {
                this.loadingBar0.setVisibility(View.GONE);
            }
    }
    public final void setLoadingBar1Visible(boolean visible) {
            if (visible) {
                this.loadingBar1.setVisibility(View.VISIBLE);
            }
            else {
                this.loadingBar1.setVisibility(View.GONE);
            }
    }

    public final void setLoadingBar2Visible(boolean visible) {
            if (visible) {
                this.loadingBar2.setVisibility(View.VISIBLE);
            }
            else {
                this.loadingBar2.setVisibility(View.GONE);
            }
    }
    public final void setLoadingBar3Visible(boolean visible) {
            if (visible) {
                this.loadingBar3.setVisibility(View.VISIBLE);
            }
            else {
                this.loadingBar3.setVisibility(View.GONE);
            }
    }

    public final void setLoadingBar4Visible(boolean visible) {
            if (visible) {
                this.loadingBar4.setVisibility(View.VISIBLE);
            }
            else {
                this.loadingBar4.setVisibility(View.GONE);
            }
    }

    public final void setLoadingBar5Visible(boolean visible) {
            if (visible) {
                this.loadingBar5.setVisibility(View.VISIBLE);
            }
            else {
                this.loadingBar5.setVisibility(View.GONE);
            }
    }

    public final void setLoadingBar6Visible(boolean visible) {
            if (visible) {
                this.loadingBar6.setVisibility(View.VISIBLE);
            }
            else {
                this.loadingBar6.setVisibility(View.GONE);
            }
    }

    public final void setLoadingBar7Visible(boolean visible) {
            if (visible) {
                this.loadingBar7.setVisibility(View.VISIBLE);
            }
            else {
                this.loadingBar7.setVisibility(View.GONE);
            }
    }

    public final void setLoadingBar8Visible(boolean visible) {
            if (visible) {
                this.loadingBar8.setVisibility(View.VISIBLE);
            }
            else {
                this.loadingBar8.setVisibility(View.GONE);
            }
    }

    public final void setLoadingBar9Visible(boolean visible) {
            if (visible) {
                this.loadingBar9.setVisibility(View.VISIBLE);
            }
            else {
                this.loadingBar9.setVisibility(View.GONE);
            }
    }

    public final void setLoadingBar10Visible(boolean visible) {
            if (visible) {
                this.loadingBar10.setVisibility(View.VISIBLE);
            }
            else {
                this.loadingBar10.setVisibility(View.GONE);
            }
    }

    public final void setLoadingBar11Visible(boolean visible) {
            if (visible) {
                this.loadingBar11.setVisibility(View.VISIBLE);
            }
            else {
                this.loadingBar11.setVisibility(View.GONE);
            }
    }


    // Highlights the page indicator dot at the given position.
    private void selectDot(int page) {
        // Positions outside 0..9 match no case and leave every dot as it was.
        switch (page) {
            case 0:
                dot1.setImageResource(selectedDotRes);
                dot2.setImageResource(unselectedDotRes);
                dot3.setImageResource(unselectedDotRes);
                dot4.setImageResource(unselectedDotRes);
                dot5.setImageResource(unselectedDotRes);
                dot6.setImageResource(unselectedDotRes);
                dot7.setImageResource(unselectedDotRes);
                dot8.setImageResource(unselectedDotRes);
                dot9.setImageResource(unselectedDotRes);
                dot10.setImageResource(unselectedDotRes);
                break;
            case 1:
                dot1.setImageResource(unselectedDotRes);
                dot2.setImageResource(selectedDotRes);
                dot3.setImageResource(unselectedDotRes);
                dot4.setImageResource(unselectedDotRes);
                dot5.setImageResource(unselectedDotRes);
                dot6.setImageResource(unselectedDotRes);
                dot7.setImageResource(unselectedDotRes);
                dot8.setImageResource(unselectedDotRes);
                dot9.setImageResource(unselectedDotRes);
                dot10.setImageResource(unselectedDotRes);
                break;
            case 2:
                dot1.setImageResource(unselectedDotRes);
                dot2.setImageResource(unselectedDotRes);
                dot3.setImageResource(selectedDotRes);
                dot4.setImageResource(unselectedDotRes);
                dot5.setImageResource(unselectedDotRes);
                dot6.setImageResource(unselectedDotRes);
                dot7.setImageResource(unselectedDotRes);
                dot8.setImageResource(unselectedDotRes);
                dot9.setImageResource(unselectedDotRes);
                dot10.setImageResource(unselectedDotRes);
                break;
            case 3:
                dot1.setImageResource(unselectedDotRes);
                dot2.setImageResource(unselectedDotRes);
                dot3.setImageResource(unselectedDotRes);
                dot4.setImageResource(selectedDotRes);
                dot5.setImageResource(unselectedDotRes);
                dot6.setImageResource(unselectedDotRes);
                dot7.setImageResource(unselectedDotRes);
                dot8.setImageResource(unselectedDotRes);
                dot9.setImageResource(unselectedDotRes);
                dot10.setImageResource(unselectedDotRes);
                break;
            case 4:
                dot1.setImageResource(unselectedDotRes);
                dot2.setImageResource(unselectedDotRes);
                dot3.setImageResource(unselectedDotRes);
                dot4.setImageResource(unselectedDotRes);
                dot5.setImageResource(selectedDotRes);
                dot6.setImageResource(unselectedDotRes);
                dot7.setImageResource(unselectedDotRes);
                dot8.setImageResource(unselectedDotRes);
                dot9.setImageResource(unselectedDotRes);
                dot10.setImageResource(unselectedDotRes);
                break;
            case 5:
                dot1.setImageResource(unselectedDotRes);
                dot2.setImageResource(unselectedDotRes);
                dot3.setImageResource(unselectedDotRes);
                dot4.setImageResource(unselectedDotRes);
                dot5.setImageResource(unselectedDotRes);
                dot6.setImageResource(selectedDotRes);
                dot7.setImageResource(unselectedDotRes);
                dot8.setImageResource(unselectedDotRes);
                dot9.setImageResource(unselectedDotRes);
                dot10.setImageResource(unselectedDotRes);
                break;
            case 6:
                dot1.setImageResource(unselectedDotRes);
                dot2.setImageResource(unselectedDotRes);
                dot3.setImageResource(unselectedDotRes);
                dot4.setImageResource(unselectedDotRes);
                dot5.setImageResource(unselectedDotRes);
                dot6.setImageResource(unselectedDotRes);
                dot7.setImageResource(selectedDotRes);
                dot8.setImageResource(unselectedDotRes);
                dot9.setImageResource(unselectedDotRes);
                dot10.setImageResource(unselectedDotRes);
                break;
            case 7:
                dot1.setImageResource(unselectedDotRes);
                dot2.setImageResource(unselectedDotRes);
                dot3.setImageResource(unselectedDotRes);
                dot4.setImageResource(unselectedDotRes);
                dot5.setImageResource(unselectedDotRes);
                dot6.setImageResource(unselectedDotRes);
                dot7.setImageResource(unselectedDotRes);
                dot8.setImageResource(selectedDotRes);
                dot9.setImageResource(unselectedDotRes);
                dot10.setImageResource(unselectedDotRes);
                break;
            case 8:
                dot1.setImageResource(unselectedDotRes);
                dot2.setImageResource(unselectedDotRes);
                dot3.setImageResource(unselectedDotRes);
                dot4.setImageResource(unselectedDotRes);
                dot5.setImageResource(unselectedDotRes);
                dot6.setImageResource(unselectedDotRes);
                dot7.setImageResource(unselectedDotRes);
                dot8.setImageResource(unselectedDotRes);
                dot9.setImageResource(selectedDotRes);
                dot10.setImageResource(unselectedDotRes);
                break;
            case 9:
                dot1.setImageResource(unselectedDotRes);
                dot2.setImageResource(unselectedDotRes);
                dot3.setImageResource(unselectedDotRes);
                dot4.setImageResource(unselectedDotRes);
                dot5.setImageResource(unselectedDotRes);
                dot6.setImageResource(unselectedDotRes);
                dot7.setImageResource(unselectedDotRes);
                dot8.setImageResource(unselectedDotRes);
                dot9.setImageResource(unselectedDotRes);
                dot10.setImageResource(selectedDotRes);
                break;
        }
    }

    /**
     * Same result as selectDot(0): the first dot is marked and the other nine are unmarked.
     */
    final void resetDots() {
        dot1.setImageResource(selectedDotRes);
        dot2.setImageResource(unselectedDotRes);
        dot3.setImageResource(unselectedDotRes);
        dot4.setImageResource(unselectedDotRes);
        dot5.setImageResource(unselectedDotRes);
        dot6.setImageResource(unselectedDotRes);
        dot7.setImageResource(unselectedDotRes);
        dot8.setImageResource(unselectedDotRes);
        dot9.setImageResource(unselectedDotRes);
        dot10.setImageResource(unselectedDotRes);

    }

    // Shows as many indicator dots as there are pages (1..10), hides all otherwise.
    final void showDots(int count) {
        if (count == 1) {
            dot1.setVisibility(View.VISIBLE);
            dot2.setVisibility(View.GONE);
            dot3.setVisibility(View.GONE);
            dot4.setVisibility(View.GONE);
            dot5.setVisibility(View.GONE);
            dot6.setVisibility(View.GONE);
            dot7.setVisibility(View.GONE);
            dot8.setVisibility(View.GONE);
            dot9.setVisibility(View.GONE);
            dot10.setVisibility(View.GONE);
            return;
        }

        if (count == 2) {
            dot1.setVisibility(View.VISIBLE);
            dot2.setVisibility(View.VISIBLE);
            dot3.setVisibility(View.GONE);
            dot4.setVisibility(View.GONE);
            dot5.setVisibility(View.GONE);
            dot6.setVisibility(View.GONE);
            dot7.setVisibility(View.GONE);
            dot8.setVisibility(View.GONE);
            dot9.setVisibility(View.GONE);
            dot10.setVisibility(View.GONE);
            return;
        }
        if (count == 3) {
            dot1.setVisibility(View.VISIBLE);
            dot2.setVisibility(View.VISIBLE);
            dot3.setVisibility(View.VISIBLE);
            dot4.setVisibility(View.GONE);
            dot5.setVisibility(View.GONE);
            dot6.setVisibility(View.GONE);
            dot7.setVisibility(View.GONE);
            dot8.setVisibility(View.GONE);
            dot9.setVisibility(View.GONE);
            dot10.setVisibility(View.GONE);
            return;
        }
        if (count == 4) {
            dot1.setVisibility(View.VISIBLE);
            dot2.setVisibility(View.VISIBLE);
            dot3.setVisibility(View.VISIBLE);
            dot4.setVisibility(View.VISIBLE);
            dot5.setVisibility(View.GONE);
            dot6.setVisibility(View.GONE);
            dot7.setVisibility(View.GONE);
            dot8.setVisibility(View.GONE);
            dot9.setVisibility(View.GONE);
            dot10.setVisibility(View.GONE);
            return;
        }
        if (count == 5) {
            dot1.setVisibility(View.VISIBLE);
            dot2.setVisibility(View.VISIBLE);
            dot3.setVisibility(View.VISIBLE);
            dot4.setVisibility(View.VISIBLE);
            dot5.setVisibility(View.VISIBLE);
            dot6.setVisibility(View.GONE);
            dot7.setVisibility(View.GONE);
            dot8.setVisibility(View.GONE);
            dot9.setVisibility(View.GONE);
            dot10.setVisibility(View.GONE);
            return;
        }
        if (count == 6) {
            dot1.setVisibility(View.VISIBLE);
            dot2.setVisibility(View.VISIBLE);
            dot3.setVisibility(View.VISIBLE);
            dot4.setVisibility(View.VISIBLE);
            dot5.setVisibility(View.VISIBLE);
            dot6.setVisibility(View.VISIBLE);
            dot7.setVisibility(View.GONE);
            dot8.setVisibility(View.GONE);
            dot9.setVisibility(View.GONE);
            dot10.setVisibility(View.GONE);
            return;
        }
        if (count == 7) {
            dot1.setVisibility(View.VISIBLE);
            dot2.setVisibility(View.VISIBLE);
            dot3.setVisibility(View.VISIBLE);
            dot4.setVisibility(View.VISIBLE);
            dot5.setVisibility(View.VISIBLE);
            dot6.setVisibility(View.VISIBLE);
            dot7.setVisibility(View.VISIBLE);
            dot8.setVisibility(View.GONE);
            dot9.setVisibility(View.GONE);
            dot10.setVisibility(View.GONE);
            return;
        }
        if (count == 8) {
            dot1.setVisibility(View.VISIBLE);
            dot2.setVisibility(View.VISIBLE);
            dot3.setVisibility(View.VISIBLE);
            dot4.setVisibility(View.VISIBLE);
            dot5.setVisibility(View.VISIBLE);
            dot6.setVisibility(View.VISIBLE);
            dot7.setVisibility(View.VISIBLE);
            dot8.setVisibility(View.VISIBLE);
            dot9.setVisibility(View.GONE);
            dot10.setVisibility(View.GONE);
            return;
        }

        if (count == 9) {
            dot1.setVisibility(View.VISIBLE);
            dot2.setVisibility(View.VISIBLE);
            dot3.setVisibility(View.VISIBLE);
            dot4.setVisibility(View.VISIBLE);
            dot5.setVisibility(View.VISIBLE);
            dot6.setVisibility(View.VISIBLE);
            dot7.setVisibility(View.VISIBLE);
            dot8.setVisibility(View.VISIBLE);
            dot9.setVisibility(View.VISIBLE);
            dot10.setVisibility(View.GONE);
            return;
        }
        if (count == 10) {
            dot1.setVisibility(View.VISIBLE);
            dot2.setVisibility(View.VISIBLE);
            dot3.setVisibility(View.VISIBLE);
            dot4.setVisibility(View.VISIBLE);
            dot5.setVisibility(View.VISIBLE);
            dot6.setVisibility(View.VISIBLE);
            dot7.setVisibility(View.VISIBLE);
            dot8.setVisibility(View.VISIBLE);
            dot9.setVisibility(View.VISIBLE);
            dot10.setVisibility(View.VISIBLE);
            return;
        }

        dot1.setVisibility(View.GONE);
        dot2.setVisibility(View.GONE);
        dot3.setVisibility(View.GONE);
        dot4.setVisibility(View.GONE);
        dot5.setVisibility(View.GONE);
        dot6.setVisibility(View.GONE);
        dot7.setVisibility(View.GONE);
        dot8.setVisibility(View.GONE);
        dot9.setVisibility(View.GONE);
        dot10.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    // Walks the folder tree: folder names go to categoryKeys, "thumb.data" files to the
    // sorted categoryValues, other ".data" files to stickerFilePaths.
    private ArrayList<String> listStickerFiles(File directory) {
        // listFiles returns null for a non-directory or on an I/O error. The loop is then skipped
        // and the lists are returned unchanged.
        File[] files = directory.listFiles();
        if (files != null && files.length > 0) {
            for (int j = 0; j < files.length; j++) {
                File file = files[j];

                if (file.isDirectory()) {
                    // Nested folders are added too, and the three lists are never cleared here.
                    // Calling this again on the same tree appends every entry a second time.
                    categoryKeys.add(file.getName());
                    listStickerFiles(file);
                } else if (file.getName().endsWith(".data")) {

                    // This test runs only inside the ".data" branch, so thumbnails never land in
                    // stickerFilePaths. Any name ending in "thumb.data" counts, not only an exact
                    // "thumb.data".
                    if (file.getName().endsWith("thumb.data")) {
                        categoryValues.add("file://" + file.getAbsolutePath());
                        // categoryValues is re-sorted by folder after every add, in the order
                        // onCreate gives the sorted categoryKeys, so each tab gets its folder's
                        // thumbnail.
                        Collections.sort(categoryValues, new Comparator() {
                            @Override
                            public final int compare(Object first, Object second) {
                                return new File((String) first).getParent().compareTo(new File((String) second).getParent());
                            }
                        });
                    } else {
                        stickerFilePaths.add("file://" + file.getAbsolutePath());
                    }
                }

            }
        }
        // Returns the shared field itself; the results of the recursive calls are discarded
        // because they add to the same list.
        return stickerFilePaths;
    }

    public static String[] filterContaining(String[] paths, String key) {
        int count = 0;
        // The output has the same length as the input. Matches are packed at the front in their
        // original order and the rest are left null. For example {"a.png","b.txt","c.png"}
        // filtered by ".png" gives {"a.png","c.png",null}, so callers must stop at the first null.
        String[] matches = new String[paths.length];
        int index = 0;
        while (index < paths.length) {
            // A null element in the input throws NullPointerException here.
            if (paths[index].contains(key)) {
                matches[count] = paths[index];
                ++count;
            }
            ++index;
        }
        return matches;
    }

    public static float roundToTwoDecimals(float value) {
        // The BigDecimal is built from the float's exact binary value, not its printed digits, so
        // that value decides the rounding. HALF_EVEN only matters for exact ties, e.g. 0.125
        // becomes 0.12 and 0.375 becomes 0.38.
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_EVEN).floatValue();
    }

    /**
     * Raw AsyncTask, so the size crosses from doInBackground to onPostExecute as an Object and is
     * cast back to Float there.
     */
    final class FileSizeTask extends AsyncTask {


        @Override
        protected final Object doInBackground(Object[] params) {
            // Runs on a worker thread, because Android forbids network access on the main thread.
            // The views are only touched in onPostExecute, which runs on the UI thread.
            return this.fetchZipSize();
        }

        @Override
        protected final void onPostExecute(Object result) {
            // The result holds bytes as a Float and is turned into MB here, e.g. 5,242,880 / 1024
            // / 1024 = 5.0. An unknown length of -1 (no connection, or no length sent) is no size.
            boolean sizeKnown = ((Float) result) >= 0;
            float calculatedFileSize = roundToTwoDecimals((((Float) result) / 1024f / 1024f));
            Log.e(logTag, "fileSizeInMB ::" + calculatedFileSize);
            // In mode 1 the size is only shown to the user, or left out when unknown. Any other
            // mode decides whether the download frame is visible.
            if (mode == 1) {
                showDownloadDialog(StickerActivity.this, sizeKnown ? String.valueOf(calculatedFileSize) : "");
            } else {

                // Offer the download only when the remote size is known and differs from the stored one
                if (sizeKnown && !AppUtils.getStringPref(StickerActivity.this, "sticker_imagesize", "0").equals(String.valueOf(calculatedFileSize))) {
                    Log.e(logTag, "MMMMBBBB" + calculatedFileSize);
                    downloadMoreFrame.setVisibility(View.VISIBLE);

                } else {
                    downloadMoreFrame.setVisibility(View.GONE);
                    Log.e(logTag, "ELSE MMMMBBBB" + calculatedFileSize);
                }
            }
            // The progress indicator is hidden on both paths, so it is cleared however the
            // comparison turns out.
            StickerActivity.this.toggleProgressView(false);
        }

        private static Float fetchZipSize() {
            URL url = null;
            try {
                url = new URL(com.pelvavex.photosuit.strings.ShiftDecoder.baseUrl() + "data/uploads/tma_resources/more_extra_stickers.zip");
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            URLConnection connection = null;
            try {
                connection = url.openConnection();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                connection.connect();

            } catch (IOException e) {
                e.printStackTrace();
            }
            // getContentLength returns -1 when the server sends no length, or when the length
            // exceeds Integer.MAX_VALUE. Errors from connect are only logged, so this line still
            // runs after a failed connect, and then gives -1 too.
            float length = connection.getContentLength();
            // Only the headers are read: the connection is let go before the body is sent on.
            if (connection instanceof HttpURLConnection)
                ((HttpURLConnection) connection).disconnect();
            return length;
        }
    }
}
