package com.pelvavex.photosuit;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;

// Emoji tab state fields and the refresh logic that picks the right tab and page dot
// for the loaded emoji set. The tab and dot methods called here are declared elsewhere in this class.
public class StickerActivity extends LocalBaseActivity {

	ImageView previewImage;
	FrameLayout emojiContainerAa;
	FrameLayout emojiContainerAe;
	FrameLayout downloadMoreFrame;
	View downloadMoreIndicator;

	/**
	 * One flag per category. refreshAdView tests them from 1 upward and stops at the first true
	 * one, so if several are true only the lowest-numbered one takes effect.
	 */
	boolean categorySelected1 = false;
	boolean categorySelected2 = false;
	boolean categorySelected3 = false;
	boolean categorySelected4 = false;
	boolean categorySelected5 = false;
	boolean categorySelected6 = false;
	boolean categorySelected7 = false;
	boolean categorySelected8 = false;
	boolean categorySelected9 = false;
	boolean categorySelected10 = false;
	boolean categorySelected11 = false;
	boolean categorySelected12 = false;
	boolean categorySelected13 = false;
	boolean categorySelected14 = false;
	boolean categorySelected15 = false;
	boolean categorySelected16 = false;
	boolean categorySelected17 = false;
	boolean categorySelected18 = false;
	boolean categorySelected20 = false;
	boolean categorySelected21 = false;
	boolean categorySelected22 = false;
	boolean categorySelected23 = false;
	boolean categorySelected24 = false;
	boolean categorySelected25 = false;
	boolean categorySelected26 = false;
	boolean categorySelected27 = false;
	boolean categorySelected28 = false;
	boolean categorySelected29 = false;
	boolean categorySelected30 = false;
	boolean categorySelected31 = false;
	boolean categorySelected32 = false;
	boolean categorySelected33 = false;
	boolean categorySelected34 = false;
	boolean categorySelected35 = false;
	boolean categorySelected36 = false;
	boolean categorySelected37 = false;
	boolean categorySelected38 = false;
	boolean categorySelected39 = false;
	boolean categorySelected40 = false;
	boolean categorySelected41 = false;
	boolean categorySelected42 = false;
	boolean categorySelected43 = false;
	boolean categorySelected44 = false;
	boolean categorySelected45 = false;
	boolean categorySelected46 = false;
	boolean categorySelected47 = false;
	boolean categorySelected48 = false;
	private boolean categorySelected49 = false;
	boolean categorySelected50 = false;
	/**
	 * Per-tab page fields. refreshAdView passes each one to selectDot and passes the same value
	 * plus one to showDots. Several tabs also read differently named int fields the same way, so
	 * those fields share this role.
	 */
	int categoryPageCount49;
	int categoryPageCount48;
	int categoryPageCount47;
	int categoryPageCount46;
	int categoryPageCount45;
	int categoryPageCount43;
	int categoryPageCount42;
	int categoryPageCount41;
	int categoryPageCount40;
	int categoryPageCount39;
	int categoryPageCount38;
	int categoryPageCount37;
	int categoryPageCount36;
	int categoryPageCount35;
	int categoryPageCount34;
	int categoryPageCount33;
	int categoryPageCount32;
	int categoryPageCount31;
	int categoryPageCount30;
	int categoryPageCount29;
	int categoryPageCount28;
	int categoryPageCount27;
	int categoryPageCount26;
	int categoryPageCount25;
	int categoryPageCount24;
	int animationDuration;
	int categoryPageCount22;
	int activeTab;
	int categoryPageCount20;
	int categoryPageCount19;
	int categoryPageCount18;
	int categoryPageCount17;
	int categoryPageCount16;
	int categoryPageCount15;
	int categoryPageCount14;
	int categoryPageCount13;
	int categoryPageCount12;
	int cacheHits;
	int cacheMisses;
	int categoryPageCount9;
	int categoryPageCount8;
	int categoryPageCount7;
	int categoryPageCount6;
	int categoryPageCount5;
	int retryCount;
	int categoryPageCount2;
	int categoryPageCount1;
	/**
	 * Read only in refreshAdView's fallback, when no category flag is set. It must be non-null by
	 * then, or setColorFilter throws a NullPointerException.
	 */
	private ImageView colorFilterTarget;
	int categoryPageCount3;
	private int categoryPageCount44;

	/**
	 * Its size decides which tab the categorySelected1 branch selects. Only the count matters
	 * here, not the contents.
	 */
	ArrayList<String> categoryKeys = new ArrayList<String>();
	private int categoryPageCount50;

	/**
	 * Refreshes the emoji tab bar and the page dots for whichever category flag is set. Every
	 * branch follows the same order: one tab call with -3, then resetDots, then showDots with that
	 * tab's page field plus one, then selectDot with the field itself.
	 */
	public final void refreshAdView() {
		// This flag is tested first. Its branch is the only one that chooses a tab by categoryKeys
		// size rather than by the flag alone.
		if (categorySelected1) {
			Log.e(logTag, "smiley_emojis_loaded:");
			// Thresholds go from high to low so that exactly one branch runs. For example, 50 or
			// more keys select tab 50. If categoryPageCount50 is 2, showDots gets 3 and selectDot
			// gets 2.
			if (categoryKeys.size() > 49) {
				selectTab50(-3);
				resetDots();
				// The dot count is always the page value plus one. A page value of 0 still shows
				// one dot.
				showDots(categoryPageCount50 + 1);
				selectDot(categoryPageCount50);
			} else if (categoryKeys.size() > 48) {
				selectTab49(-3);
				resetDots();
				showDots(categoryPageCount49 + 1);
				selectDot(categoryPageCount49);
			} else if (categoryKeys.size() > 47) {
				selectTab48(-3);
				resetDots();
				showDots(categoryPageCount48 + 1);
				selectDot(categoryPageCount48);
			} else if (categoryKeys.size() > 46) {
				selectTab47(-3);
				resetDots();
				showDots(categoryPageCount47 + 1);
				selectDot(categoryPageCount47);
			} else if (categoryKeys.size() > 45) {
				clearTabSelection(-3);
				resetDots();
				showDots(categoryPageCount46 + 1);
				selectDot(categoryPageCount46);
			} else if (categoryKeys.size() > 44) {
				selectTab46(-3);
				resetDots();
				showDots(categoryPageCount45 + 1);
				selectDot(categoryPageCount45);
			} else if (categoryKeys.size() > 43) {
				selectTab44(-3);
				resetDots();
				showDots(categoryPageCount44 + 1);
				selectDot(categoryPageCount44);
			} else if (categoryKeys.size() > 42) {
				selectTab43(-3);
				resetDots();
				showDots(categoryPageCount43 + 1);
				selectDot(categoryPageCount43);
			} else if (categoryKeys.size() > 41) {
				selectTab42(-3);
				resetDots();
				showDots(categoryPageCount42 + 1);
				selectDot(categoryPageCount42);
			} else if (categoryKeys.size() > 40) {
				selectTab41(-3);
				resetDots();
				showDots(categoryPageCount41 + 1);
				selectDot(categoryPageCount41);
			} else if (categoryKeys.size() > 39) {
				selectTab40(-3);
				resetDots();
				showDots(categoryPageCount40 + 1);
				selectDot(categoryPageCount40);
			} else if (categoryKeys.size() > 38) {
				selectTab39(-3);
				resetDots();
				showDots(categoryPageCount39 + 1);
				selectDot(categoryPageCount39);
			} else if (categoryKeys.size() > 37) {
				selectTab38(-3);
				resetDots();
				showDots(categoryPageCount38 + 1);
				selectDot(categoryPageCount38);
			} else if (categoryKeys.size() > 36) {
				setModeUpperK(-3);
				resetDots();
				showDots(categoryPageCount37 + 1);
				selectDot(categoryPageCount37);
			} else if (categoryKeys.size() > 35) {
				setModeUpperJ(-3);
				resetDots();
				showDots(categoryPageCount36 + 1);
				selectDot(categoryPageCount36);
			} else if (categoryKeys.size() > 34) {
				setModeUpperI(-3);
				resetDots();
				showDots(categoryPageCount35 + 1);
				selectDot(categoryPageCount35);
			} else if (categoryKeys.size() > 33) {
				setModeUpperH(-3);
				resetDots();
				showDots(categoryPageCount34 + 1);
				selectDot(categoryPageCount34);
			} else if (categoryKeys.size() > 32) {
				setModeUpperG(-3);
				resetDots();
				showDots(categoryPageCount33 + 1);
				selectDot(categoryPageCount33);
			} else if (categoryKeys.size() > 31) {
				setModeUpperF(-3);
				resetDots();
				showDots(categoryPageCount32 + 1);
				selectDot(categoryPageCount32);
			} else if (categoryKeys.size() > 30) {
				setModeUpperE(-3);
				resetDots();
				showDots(categoryPageCount31 + 1);
				selectDot(categoryPageCount31);
			} else if (categoryKeys.size() > 29) {
				setModeUpperD(-3);
				resetDots();
				showDots(categoryPageCount30 + 1);
				selectDot(categoryPageCount30);
			} else if (categoryKeys.size() > 28) {
				setModeUpperC(-3);
				resetDots();
				showDots(categoryPageCount29 + 1);
				selectDot(categoryPageCount29);
			} else if (categoryKeys.size() > 27) {
				setModeUpperB(-3);
				resetDots();
				showDots(categoryPageCount28 + 1);
				selectDot(categoryPageCount28);
			} else if (categoryKeys.size() > 26) {
				setModeUpperA(-3);
				resetDots();
				showDots(categoryPageCount27 + 1);
				selectDot(categoryPageCount27);
			} else if (categoryKeys.size() > 25) {
				setModeZ(-3);
				resetDots();
				showDots(categoryPageCount26 + 1);
				selectDot(categoryPageCount26);
			} else if (categoryKeys.size() > 24) {
				setModeY(-3);
				resetDots();
				showDots(categoryPageCount25 + 1);
				selectDot(categoryPageCount25);
			} else if (categoryKeys.size() > 23) {
				setModeX(-3);
				resetDots();
				showDots(categoryPageCount24 + 1);
				selectDot(categoryPageCount24);
			} else if (categoryKeys.size() > 22) {
				// animationDuration is the page value for this tab. It is read the same way in the
				// categorySelected24 branch, so changing it moves the dot in both places.
				setModeW(-3);
				resetDots();
				showDots(animationDuration + 1);
				selectDot(animationDuration);
			} else if (categoryKeys.size() > 21) {
				setModeV(-3);
				resetDots();
				showDots(categoryPageCount22 + 1);
				selectDot(categoryPageCount22);
			} else if (categoryKeys.size() > 20) {
				// activeTab is the page value for this tab. The categorySelected22 branch reads it
				// too.
				setModeU(-3);
				resetDots();
				showDots(activeTab + 1);
				selectDot(activeTab);
			} else if (categoryKeys.size() > 19) {
				setModeT(-3);
				resetDots();
				showDots(categoryPageCount20 + 1);
				selectDot(categoryPageCount20);
			} else if (categoryKeys.size() > 18) {
				setModeS(-3);
				resetDots();
				showDots(categoryPageCount19 + 1);
				selectDot(categoryPageCount19);
			} else if (categoryKeys.size() > 17) {
				setModeR(-3);
				resetDots();
				showDots(categoryPageCount18 + 1);
				selectDot(categoryPageCount18);
			} else if (categoryKeys.size() > 16) {
				setModeQ(-3);
				resetDots();
				showDots(categoryPageCount17 + 1);
				selectDot(categoryPageCount17);
			} else if (categoryKeys.size() > 15) {
				setModeP(-3);
				resetDots();
				showDots(categoryPageCount16 + 1);
				selectDot(categoryPageCount16);
			} else if (categoryKeys.size() > 14) {
				activateOption15(-3);
				resetDots();
				showDots(categoryPageCount15 + 1);
				selectDot(categoryPageCount15);
			} else if (categoryKeys.size() > 13) {
				activateOption14(-3);
				resetDots();
				showDots(categoryPageCount14 + 1);
				selectDot(categoryPageCount14);
			} else if (categoryKeys.size() > 12) {
				activateOption13(-3);
				resetDots();
				showDots(categoryPageCount13 + 1);
				selectDot(categoryPageCount13);
			} else if (categoryKeys.size() > 11) {
				activateOption12(-3);
				resetDots();
				showDots(categoryPageCount12 + 1);
				selectDot(categoryPageCount12);
			} else if (categoryKeys.size() > 10) {
				// cacheMisses is the page value for this tab. The categorySelected12 branch reads
				// it too.
				activateOption11(-3);
				resetDots();
				showDots(cacheMisses + 1);
				selectDot(cacheMisses);
			} else if (categoryKeys.size() > 9) {
				// cacheHits is the page value for this tab. The categorySelected11 branch reads it
				// too.
				activateOption10(-3);
				resetDots();
				showDots(cacheHits + 1);
				selectDot(cacheHits);
			} else if (categoryKeys.size() > 8) {
				activateOption09(-3);
				resetDots();
				showDots(categoryPageCount9 + 1);
				selectDot(categoryPageCount9);
			} else if (categoryKeys.size() > 7) {
				activateOption08(-3);
				resetDots();
				showDots(categoryPageCount8 + 1);
				selectDot(categoryPageCount8);
			} else if (categoryKeys.size() > 6) {
				activateOption07(-3);
				resetDots();
				showDots(categoryPageCount7 + 1);
				selectDot(categoryPageCount7);
			} else if (categoryKeys.size() > 5) {
				activateOption06(-3);
				resetDots();
				showDots(categoryPageCount6 + 1);
				selectDot(categoryPageCount6);
			} else if (categoryKeys.size() > 4) {
				activateOption05(-3);
				resetDots();
				showDots(categoryPageCount5 + 1);
				selectDot(categoryPageCount5);
			} else if (categoryKeys.size() > 3) {
				// retryCount is the page value for this tab. The categorySelected5 branch reads it
				// too.
				activateOption04(-3);
				resetDots();
				showDots(retryCount + 1);
				selectDot(retryCount);
			} else if (categoryKeys.size() > 2) {
				activateOption03(-3);
				resetDots();
				showDots(categoryPageCount3 + 1);
				selectDot(categoryPageCount3);
			} else if (categoryKeys.size() > 1) {
				// Exactly 2 keys land here. This branch uses the same tab call and page field as
				// the categorySelected3 branch.
				activateOption02(-3);
				resetDots();
				showDots(categoryPageCount2 + 1);
				selectDot(categoryPageCount2);
			} else {
				activateOption01(-3);
				resetDots();
				showDots(categoryPageCount1 + 1);
				selectDot(categoryPageCount1);
			}

		} else if (categorySelected2) {
			// The log labels repeat across branches, so the label text alone does not identify
			// which flag fired.
			Log.e(logTag, "objects_emojis_loaded:");
			activateOption01(-3);
			resetDots();
			showDots(categoryPageCount1 + 1);
			selectDot(categoryPageCount1);
		} else if (categorySelected3) {
			Log.e(logTag, "places_emojis_loaded:");
			activateOption02(-3);
			resetDots();
			showDots(categoryPageCount2 + 1);
			selectDot(categoryPageCount2);
		} else if (categorySelected4) {
			Log.e(logTag, "symbols_emojis_loaded:");
			activateOption03(-3);
			resetDots();
			showDots(categoryPageCount3 + 1);
			selectDot(categoryPageCount3);
		} else if (categorySelected5) {
			Log.e(logTag, "nature_emojis_loaded:");
			activateOption04(-3);
			resetDots();
			// retryCount serves as this tab's page value, the same field the size ladder uses for
			// more than 3 keys.
			showDots(retryCount + 1);
			selectDot(retryCount);
		} else if (categorySelected6) {
			Log.e(logTag, "objects_emojis_loaded:");
			activateOption05(-3);
			resetDots();
			showDots(categoryPageCount5 + 1);
			selectDot(categoryPageCount5);
		} else if (categorySelected7) {
			Log.e(logTag, "places_emojis_loaded:");
			activateOption06(-3);
			resetDots();
			showDots(categoryPageCount6 + 1);
			selectDot(categoryPageCount6);
		} else if (categorySelected8) {
			Log.e(logTag, "symbols_emojis_loaded:");
			activateOption07(-3);
			resetDots();
			showDots(categoryPageCount7 + 1);
			selectDot(categoryPageCount7);
		} else if (categorySelected9) {
			Log.e(logTag, "nature_emojis_loaded:");
			activateOption08(-3);
			resetDots();
			showDots(categoryPageCount8 + 1);
			selectDot(categoryPageCount8);
		} else if (categorySelected10) {
			Log.e(logTag, "nature_emojis_loaded:");
			activateOption09(-3);
			resetDots();
			showDots(categoryPageCount9 + 1);
			selectDot(categoryPageCount9);
		} else if (categorySelected11) {
			Log.e(logTag, "nature_emojis_loaded:");
			activateOption10(-3);
			resetDots();
			// cacheHits serves as this tab's page value, the same field the size ladder uses for
			// more than 9 keys.
			showDots(cacheHits + 1);
			selectDot(cacheHits);
		} else if (categorySelected12) {
			Log.e(logTag, "nature_emojis_loaded:");
			activateOption11(-3);
			resetDots();
			// cacheMisses serves as this tab's page value, the same field the size ladder uses for
			// more than 10 keys.
			showDots(cacheMisses + 1);
			selectDot(cacheMisses);
		} else if (categorySelected13) {
			Log.e(logTag, "nature_emojis_loaded:");
			activateOption12(-3);
			resetDots();
			showDots(categoryPageCount12 + 1);
			selectDot(categoryPageCount12);
		} else if (categorySelected14) {
			Log.e(logTag, "nature_emojis_loaded:");
			activateOption13(-3);
			resetDots();
			showDots(categoryPageCount13 + 1);
			selectDot(categoryPageCount13);
		} else if (categorySelected15) {
			Log.e(logTag, "nature_emojis_loaded:");
			activateOption14(-3);
			resetDots();
			showDots(categoryPageCount14 + 1);
			selectDot(categoryPageCount14);
		} else if (categorySelected16) {
			Log.e(logTag, "nature_emojis_loaded:");
			activateOption15(-3);
			resetDots();
			showDots(categoryPageCount15 + 1);
			selectDot(categoryPageCount15);
		} else if (categorySelected17) {
			Log.e(logTag, "nature_emojis_loaded:");
			setModeP(-3);
			resetDots();
			showDots(categoryPageCount16 + 1);
			selectDot(categoryPageCount16);
		} else if (categorySelected18) {
			Log.e(logTag, "nature_emojis_loaded:");
			setModeQ(-3);
			resetDots();
			showDots(categoryPageCount17 + 1);
			selectDot(categoryPageCount17);
		} else if (categorySelected18) {
			Log.e(logTag, "nature_emojis_loaded:");
			setModeR(-3);
			resetDots();
			showDots(categoryPageCount18 + 1);
			selectDot(categoryPageCount18);
		} else if (categorySelected20) {
			Log.e(logTag, "nature_emojis_loaded:");
			setModeS(-3);
			resetDots();
			showDots(categoryPageCount19 + 1);
			selectDot(categoryPageCount19);
		} else if (categorySelected21) {
			Log.e(logTag, "nature_emojis_loaded:");
			setModeT(-3);
			resetDots();
			showDots(categoryPageCount20 + 1);
			selectDot(categoryPageCount20);
		} else if (categorySelected22) {
			Log.e(logTag, "nature_emojis_loaded:");
			setModeU(-3);
			resetDots();
			// activeTab serves as this tab's page value, the same field the size ladder uses for
			// more than 20 keys.
			showDots(activeTab + 1);
			selectDot(activeTab);
		} else if (categorySelected23) {
			Log.e(logTag, "nature_emojis_loaded:");
			setModeV(-3);
			resetDots();
			showDots(categoryPageCount22 + 1);
			selectDot(categoryPageCount22);
		} else if (categorySelected24) {
			Log.e(logTag, "nature_emojis_loaded:");
			setModeW(-3);
			resetDots();
			// animationDuration serves as this tab's page value, the same field the size ladder
			// uses for more than 22 keys.
			showDots(animationDuration + 1);
			selectDot(animationDuration);
		} else if (categorySelected25) {
			Log.e(logTag, "nature_emojis_loaded:");
			setModeX(-3);
			resetDots();
			showDots(categoryPageCount24 + 1);
			selectDot(categoryPageCount24);
		} else if (categorySelected26) {
			Log.e(logTag, "nature_emojis_loaded:");
			setModeY(-3);
			resetDots();
			showDots(categoryPageCount25 + 1);
			selectDot(categoryPageCount25);
		} else if (categorySelected27) {
			Log.e(logTag, "nature_emojis_loaded:");
			setModeZ(-3);
			resetDots();
			showDots(categoryPageCount26 + 1);
			selectDot(categoryPageCount26);
		} else if (categorySelected28) {
			Log.e(logTag, "nature_emojis_loaded:");
			setModeUpperB(-3);
			resetDots();
			showDots(categoryPageCount28 + 1);
			selectDot(categoryPageCount28);
		} else if (categorySelected29) {
			Log.e(logTag, "nature_emojis_loaded:");
			setModeUpperB(-3);
			resetDots();
			showDots(categoryPageCount28 + 1);
			selectDot(categoryPageCount28);
		} else if (categorySelected30) {
			Log.e(logTag, "nature_emojis_loaded:");
			setModeUpperC(-3);
			resetDots();
			showDots(categoryPageCount29 + 1);
			selectDot(categoryPageCount29);
		} else if (categorySelected31) {
			Log.e(logTag, "nature_emojis_loaded:");
			setModeUpperD(-3);
			resetDots();
			showDots(categoryPageCount30 + 1);
			selectDot(categoryPageCount30);
		} else if (categorySelected32) {
			Log.e(logTag, "nature_emojis_loaded:");
			setModeUpperE(-3);
			resetDots();
			showDots(categoryPageCount31 + 1);
			selectDot(categoryPageCount31);
		} else if (categorySelected33) {
			Log.e(logTag, "nature_emojis_loaded:");
			setModeUpperF(-3);
			resetDots();
			showDots(categoryPageCount32 + 1);
			selectDot(categoryPageCount32);
		} else if (categorySelected34) {
			Log.e(logTag, "nature_emojis_loaded:");
			setModeUpperG(-3);
			resetDots();
			showDots(categoryPageCount33 + 1);
			selectDot(categoryPageCount33);
		} else if (categorySelected35) {
			Log.e(logTag, "nature_emojis_loaded:");
			setModeUpperH(-3);
			resetDots();
			showDots(categoryPageCount34 + 1);
			selectDot(categoryPageCount34);
		} else if (categorySelected36) {
			Log.e(logTag, "nature_emojis_loaded:");
			setModeUpperI(-3);
			resetDots();
			showDots(categoryPageCount35 + 1);
			selectDot(categoryPageCount35);
		} else if (categorySelected37) {
			Log.e(logTag, "nature_emojis_loaded:");
			setModeUpperJ(-3);
			resetDots();
			showDots(categoryPageCount36 + 1);
			selectDot(categoryPageCount36);
		} else if (categorySelected38) {
			Log.e(logTag, "nature_emojis_loaded:");
			setModeUpperK(-3);
			resetDots();
			showDots(categoryPageCount37 + 1);
			selectDot(categoryPageCount37);
		} else if (categorySelected39) {
			Log.e(logTag, "nature_emojis_loaded:");
			selectTab38(-3);
			resetDots();
			showDots(categoryPageCount38 + 1);
			selectDot(categoryPageCount38);
		} else if (categorySelected40) {
			Log.e(logTag, "nature_emojis_loaded:");
			selectTab39(-3);
			resetDots();
			showDots(categoryPageCount39 + 1);
			selectDot(categoryPageCount39);
		} else if (categorySelected41) {
			Log.e(logTag, "nature_emojis_loaded:");
			selectTab40(-3);
			resetDots();
			showDots(categoryPageCount40 + 1);
			selectDot(categoryPageCount40);
		} else if (categorySelected42) {
			Log.e(logTag, "nature_emojis_loaded:");
			selectTab41(-3);
			resetDots();
			showDots(categoryPageCount41 + 1);
			selectDot(categoryPageCount41);
		} else if (categorySelected43) {
			Log.e(logTag, "nature_emojis_loaded:");
			selectTab42(-3);
			resetDots();
			showDots(categoryPageCount42 + 1);
			selectDot(categoryPageCount42);
		} else if (categorySelected44) {
			Log.e(logTag, "nature_emojis_loaded:");
			selectTab43(-3);
			resetDots();
			showDots(categoryPageCount43 + 1);
			selectDot(categoryPageCount43);
		} else if (categorySelected45) {
			Log.e(logTag, "nature_emojis_loaded:");
			selectTab44(-3);
			resetDots();
			showDots(categoryPageCount44 + 1);
			selectDot(categoryPageCount44);
		} else if (categorySelected46) {
			Log.e(logTag, "nature_emojis_loaded:");
			selectTab46(-3);
			resetDots();
			showDots(categoryPageCount45 + 1);
			selectDot(categoryPageCount45);
		} else if (categorySelected47) {
			Log.e(logTag, "nature_emojis_loaded:");
			clearTabSelection(-3);
			resetDots();
			showDots(categoryPageCount46 + 1);
			selectDot(categoryPageCount46);
		} else if (categorySelected48) {
			Log.e(logTag, "nature_emojis_loaded:");
			selectTab47(-3);
			resetDots();
			showDots(categoryPageCount47 + 1);
			selectDot(categoryPageCount47);
		} else if (categorySelected49) {
			Log.e(logTag, "nature_emojis_loaded:");
			selectTab48(-3);
			resetDots();
			showDots(categoryPageCount48 + 1);
			selectDot(categoryPageCount48);
		} else if (categorySelected50) {
			Log.e(logTag, "nature_emojis_loaded:");
			selectTab49(-3);
			resetDots();
			showDots(categoryPageCount49 + 1);
			selectDot(categoryPageCount49);
		} else {
			// No category selected: tint the target icon grey
			int xxx = Color.parseColor("#4D4D4D");
			colorFilterTarget.setColorFilter(xxx, PorterDuff.Mode.MULTIPLY);
		}
	}
}
