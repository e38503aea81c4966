package com.pelvavex.photosuit;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.android.utils.AppUtils;
import com.pelvavex.fragments.StickerDownloadTask;
import com.pelvavex.photosuit.dialog.AlertDialogManager;
import com.pelvavex.photosuit.dm.ImageLoader;

import java.io.File;
import java.util.ArrayList;

/**
 * Sticker picker screen with up to 50 category frames, each with its own indicator, text, image
 * and page count, and a grid of 12 sticker slots per page with matching progress bars and frames.
 */
public class StickerActivity extends LocalBaseActivity {

	FrameLayout downloadMoreFrame;

	private File stickerFile;

	private String stickerPath;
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
	private ArrayList<String> keywords = new ArrayList<String>();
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
	private ImageView colorFilterTarget;

	ImageView previewImage;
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
	int categoryPageCount4;
	int categoryPageCount5;
	int categoryPageCount6;
	int categoryPageCount7;
	int categoryPageCount8;
	int categoryPageCount9;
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
	private int currentPage = 0;
	int categoryPageCount45;
	int categoryPageCount46;
	int categoryPageCount47;
	int categoryPageCount48;
	int categoryPageCount49;
	private int categoryPageCount44;
	private int categoryPageCount50;

	/**
	 * Absolute sticker index across all pages, not the slot index on the visible page; it starts
	 * at 0, so the first sticker counts as selected before any tap.
	 */
	private int selectedPosition = 0;
	AlertDialogManager alertHelper = new AlertDialogManager();
	/**
	 * Starts at 0; the category listener sets it to 1 just before starting the size check for the
	 * download-more action.
	 */
	int mode = 0;
	ArrayList<File> collectedFiles = new ArrayList<File>();
	/**
	 * Shared click handler for the twelve sticker slots image01..image12; it works out which
	 * sticker was tapped and then refreshes the sticker frames.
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
			// Runs after every tap, including one that matched no slot, so the frames are redrawn
			// from whatever selectedPosition holds.
			setStickerFrames();
		}
	};

	/**
	 * Shared click handler for the download-more frame and the 50 category frames. Each category
	 * branch calls its own setCategoryFrames method, then resets the page dots and shows one more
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
					// No network: a toast is shown in place of the download.
					showToastBelowNavigationBar("");
				}
			} else if (view == categoryFrame1) {
				// From here to frame 20, categoryFrameN calls setCategoryFrames with N + 25, so
				// frame 1 calls 26 and frame 20 calls 45.
				setCategoryFrames26();
				// Dots are reset before showDots on every category tap, so the count shown always
				// comes from the category just chosen.
				resetDots();
				// The stored count is one less than the number of dots passed, so a count of 2
				// shows 3 dots.
				showDots(categoryPageCount1 + 1);
			} else if (view == categoryFrame2) {
				setCategoryFrames27();
				resetDots();
				showDots(categoryPageCount2 + 1);
			} 
			else if(view == categoryFrame3){
				setCategoryFrames28();
				resetDots();
				showDots(categoryPageCount3 + 1);
			}
			else if(view == categoryFrame4){
				setCategoryFrames29();
				resetDots();
				showDots(categoryPageCount4 + 1);				
			}else if(view == categoryFrame5){
				setCategoryFrames30();
				resetDots();
				showDots(categoryPageCount5 + 1);
			}
			else if(view == categoryFrame6){
				setCategoryFrames31();
				resetDots();
				showDots(categoryPageCount6 + 1);
			}
			else if(view == categoryFrame7){
				setCategoryFrames32();
				resetDots();
				showDots(categoryPageCount7 + 1);
			}			
			else if (view == categoryFrame8) {
				setCategoryFrames33();
				resetDots();
				showDots(categoryPageCount8 + 1);
			}
			else if (view == categoryFrame9) {
				setCategoryFrames34();
				resetDots();
				showDots(categoryPageCount9 + 1);
			}
			else if (view == categoryFrame10) {
				setCategoryFrames35();
				resetDots();
				showDots(categoryPageCount10 + 1);
			}
			else if (view == categoryFrame11) {
				setCategoryFrames36();
				resetDots();
				showDots(categoryPageCount11 + 1);
			}
			else if (view == categoryFrame12) {
				setCategoryFrames37();
				resetDots();
				showDots(categoryPageCount12 + 1);
			}
			else if (view == categoryFrame13) {
				setCategoryFrames38();
				resetDots();
				showDots(categoryPageCount13 + 1);
			}
			else if (view == categoryFrame14) {
				setCategoryFrames39();
				resetDots();
				showDots(categoryPageCount14 + 1);
			}		
			else if (view == categoryFrame15) {
				setCategoryFrames40();
				resetDots();
				showDots(categoryPageCount15 + 1);
			}
			else if (view == categoryFrame16) {
				setCategoryFrames41();
				resetDots();
				showDots(categoryPageCount16 + 1);
			}
			else if (view == categoryFrame17) {
				setCategoryFrames42();
				resetDots();
				showDots(categoryPageCount17 + 1);
			}
			else if (view == categoryFrame18) {
				setCategoryFrames43();
				resetDots();
				showDots(categoryPageCount18 + 1);
			}
			else if (view == categoryFrame19) {
				setCategoryFrames44();
				resetDots();
				showDots(categoryPageCount19 + 1);
			}
			else if (view == categoryFrame20) {
				setCategoryFrames45();
				resetDots();
				showDots(categoryPageCount20 + 1);
			}
			else if (view == categoryFrame21) {
				setCategoryFrames21();
				resetDots();
				showDots(categoryPageCount21 + 1);
			}
			else if (view == categoryFrame22) {
				// From frame 22 on, categoryFrameN calls setCategoryFrames with N + 24, so frame
				// 22 calls 46 and frame 50 calls 74. Adding or removing a frame means keeping this
				// method numbering and the matching page count field in step.
				setCategoryFrames46();
				resetDots();
				showDots(categoryPageCount22 + 1);
			}
			else if (view == categoryFrame23) {
				setCategoryFrames47();
				resetDots();
				showDots(categoryPageCount23 + 1);
			}
			else if (view == categoryFrame24) {
				setCategoryFrames48();
				resetDots();
				showDots(categoryPageCount24 + 1);
			}
			else if (view == categoryFrame25) {
				setCategoryFrames49();
				resetDots();
				showDots(categoryPageCount25 + 1);
			}
			else if (view == categoryFrame26) {
				setCategoryFrames50();
				resetDots();
				showDots(categoryPageCount26 + 1);
			}
			else if (view == categoryFrame27) {
				setCategoryFrames51();
				resetDots();
				showDots(categoryPageCount27 + 1);
			}
			else if (view == categoryFrame28) {
				setCategoryFrames52();
				resetDots();
				showDots(categoryPageCount28 + 1);
			}	
			else if (view == categoryFrame29) {
				setCategoryFrames53();
				resetDots();
				showDots(categoryPageCount29 + 1);
			}	
			else if (view == categoryFrame30) {
				setCategoryFrames54();
				resetDots();
				showDots(categoryPageCount30 + 1);
			}
			else if (view == categoryFrame31) {
				setCategoryFrames55();
				resetDots();
				showDots(categoryPageCount31 + 1);
			}
			else if (view == categoryFrame32) {
				setCategoryFrames56();
				resetDots();
				showDots(categoryPageCount32 + 1);
			}		
			else if (view == categoryFrame33) {
				setCategoryFrames57();
				resetDots();
				showDots(categoryPageCount33 + 1);
			}
			else if (view == categoryFrame34) {
				setCategoryFrames58();
				resetDots();
				showDots(categoryPageCount34 + 1);
			}
			else if (view == categoryFrame35) {
				setCategoryFrames59();
				resetDots();
				showDots(categoryPageCount35 + 1);
			}
			else if (view == categoryFrame36) {
				setCategoryFrames60();
				resetDots();
				showDots(categoryPageCount36 + 1);
			}
			else if (view == categoryFrame37) {
				setCategoryFrames61();
				resetDots();
				showDots(categoryPageCount37 + 1);
			}
			else if (view == categoryFrame38) {
				setCategoryFrames62();
				resetDots();
				showDots(categoryPageCount38 + 1);
			}
			else if (view == categoryFrame39) {
				setCategoryFrames63();
				resetDots();
				showDots(categoryPageCount39 + 1);
			}
			else if (view == categoryFrame40) {
				setCategoryFrames64();
				resetDots();
				showDots(categoryPageCount40 + 1);
			}
			else if (view == categoryFrame41) {
				setCategoryFrames65();
				resetDots();
				showDots(categoryPageCount41 + 1);
			}	
			else if (view == categoryFrame42) {
				setCategoryFrames66();
				resetDots();
				showDots(categoryPageCount42 + 1);
			}	
			else if (view == categoryFrame43) {
				setCategoryFrames67();
				resetDots();
				showDots(categoryPageCount43 + 1);
			}
			else if (view == categoryFrame44) {
				setCategoryFrames68();
				resetDots();
				showDots(categoryPageCount44 + 1);
			}
			else if (view == categoryFrame45) {
				setCategoryFrames69();
				resetDots();
				showDots(categoryPageCount45 + 1);
			}
			else if (view == categoryFrame46) {
				setCategoryFrames70();
				resetDots();
				showDots(categoryPageCount46 + 1);
			}
			else if (view == categoryFrame47) {
				setCategoryFrames71();
				resetDots();
				showDots(categoryPageCount47 + 1);
			}
			else if (view == categoryFrame48) {
				setCategoryFrames72();
				resetDots();
				showDots(categoryPageCount48 + 1);
			}
			else if (view == categoryFrame49) {
				setCategoryFrames73();
				resetDots();
				showDots(categoryPageCount49 + 1);
			}
			else if (view == categoryFrame50) {
				setCategoryFrames74();
				resetDots();
				showDots(categoryPageCount50 + 1);
			}
		}
	};
}
