package com.pelvavex.photosuit;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * This activity is the sticker picker. It pages a grid of stickers pageSize at a time, and when
 * next is pressed on a category's last page it moves on to the following loaded category, wrapping
 * to the first.
 */
public class StickerActivity extends LocalBaseActivity {

    /**
     * These are the keys of the loaded sticker categories. Only the size is read in the shown
     * code, and it decides whether next on a last page advances to a further category or wraps to
     * the first.
     */
    ArrayList<String> categoryKeys = new ArrayList<>();
    /**
     * The preview image is the view that receives the grey multiply tint when next is pressed on a
     * last page with no category flag set.
     */
    ImageView previewImage;
    FrameLayout emojiContainer;
    FrameLayout downloadMoreFrame;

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
                Log.e(StickerActivity.this.logTag, "page number:" + StickerActivity.this.totalItems / StickerActivity.this.pageSize);
                // The buttons are matched by reference to the stored FrameLayouts. A click from
                // any other view passes both checks and does nothing when there are items.
                if (view == StickerActivity.this.nextButton) {
                    // The last page index is totalItems / pageSize in integer division. With 30
                    // items and a page size of 12, 30 / 12 = 2, so pages 0, 1 and 2 exist, and
                    // pressing next on page 2 leaves this category instead of flipping. With 11
                    // items, 11 / 12 = 0, so next on the only page switches category at once.
                    if (StickerActivity.this.currentPage == StickerActivity.this.totalItems / StickerActivity.this.pageSize) {
                        // The dot is chosen from currentPage before any category switch, one past
                        // the current page. resetDots and showDots in the chosen branch then act
                        // after it, so their result is what stays on screen.
                        StickerActivity.this.selectDot(StickerActivity.this.currentPage + 1);
                        // Only the primary icon tint is reset on this path. The in-category flip
                        // below resets both the secondary and primary tints.
                        StickerActivity.this.resetPrimaryIconTint();
                        StickerActivity activity = StickerActivity.this;
                        // The category flags are tested strictly in order, and the first true one
                        // wins. If more than one is set, only the lowest-numbered takes effect.
                        // Each branch follows one rule: if categoryKeys holds more entries than
                        // the current position, the next category's activator runs; otherwise the
                        // list wraps back to the first category through activateOption01. After
                        // either path, resetDots runs before showDots, so the dot strip is reset
                        // and then rebuilt for the category just entered.
                        if (activity.categorySelected1) {
                            Log.e(activity.logTag, "places_emojis_loaded:");
                            // With only one loaded key, this check fails and the first category is
                            // activated again. Next on the last page then reloads the same
                            // category rather than doing nothing.
                            if (activity.categoryKeys.size() > 1) {
                                activity.activateOption02(-2);
                                activity.resetDots();
                                // The dot count passed is the stored page count plus one. A stored
                                // count of 2 gives showDots(3), and an unset count of 0 still
                                // gives one dot.
                                activity.showDots(activity.categoryPageCount2 + 1);
                            } else {
                                activity.activateOption01(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected2) {
                            Log.e(activity.logTag, "smiley_emojis_loaded:");
                            if (activity.categoryKeys.size() > 2) {
                                activity.activateOption03(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount3 + 1);
                            } else {
                                activity.activateOption01(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected3) {
                            Log.e(activity.logTag, "objects_emojis_loaded:");
                            if (activity.categoryKeys.size() > 3) {
                                activity.activateOption04(-2);
                                activity.resetDots();
                                activity.showDots(activity.retryCount + 1);
                            } else {
                                activity.activateOption01(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected4) {
                            Log.e(activity.logTag, "symbols_emojis_loaded:");
                            if (activity.categoryKeys.size() > 4) {
                                activity.activateOption05(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount5 + 1);
                            } else {
                                activity.activateOption01(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected5) {
                            Log.e(activity.logTag, "nature_emojis_loaded:");
                            if (activity.categoryKeys.size() > 5) {
                                activity.activateOption06(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount6 + 1);
                            } else {
                                activity.activateOption01(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected6) {
                            Log.e(activity.logTag, "nature_emojis_loaded:");
                            if (activity.categoryKeys.size() > 6) {
                                activity.activateOption07(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount7 + 1);
                            } else {
                                activity.activateOption01(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected7) {
                            Log.e(activity.logTag, "nature_emojis_loaded:");
                            if (activity.categoryKeys.size() > 7) {
                                activity.activateOption08(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount8 + 1);
                            } else {
                                activity.activateOption01(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected8) {
                            Log.e(activity.logTag, "nature_emojis_loaded:");
                            if (activity.categoryKeys.size() > 8) {
                                activity.activateOption09(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount9 + 1);
                            } else {
                                activity.activateOption01(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected9) {
                            Log.e(activity.logTag, "nature_emojis_loaded:");
                            if (activity.categoryKeys.size() > 9) {
                                activity.activateOption10(-2);
                                activity.resetDots();
                                activity.showDots(activity.cacheHits + 1);
                            } else {
                                activity.activateOption01(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected10) {
                            Log.e(activity.logTag, "nature_emojis_loaded:");
                            if (activity.categoryKeys.size() > 11) {
                                activity.activateOption11(-2);
                                activity.resetDots();
                                activity.showDots(activity.cacheMisses + 1);
                            } else {
                                activity.activateOption01(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected11) {
                            Log.e(activity.logTag, "nature_emojis_loaded:");
                            if (activity.categoryKeys.size() > 12) {
                                activity.activateOption12(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount12 + 1);
                            } else {
                                activity.activateOption01(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected12) {
                            Log.e(activity.logTag, "nature_emojis_loaded:");
                            if (activity.categoryKeys.size() > 13) {
                                activity.activateOption13(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount13 + 1);
                            } else {
                                activity.activateOption01(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected13) {
                            Log.e(activity.logTag, "nature_emojis_loaded:");
                            if (activity.categoryKeys.size() > 14) {
                                activity.activateOption14(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount14 + 1);
                            } else {
                                activity.activateOption01(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected14) {
                            Log.e(activity.logTag, "nature_emojis_loaded:");
                            if (activity.categoryKeys.size() > 15) {
                                activity.activateOption15(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount15 + 1);
                            } else {
                                activity.activateOption01(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected15) {
                            Log.e(activity.logTag, "nature_emojis_loaded:");
                            if (activity.categoryKeys.size() > 16) {
                                activity.activateOption16(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount16 + 1);
                            } else {
                                activity.activateOption01(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected16) {
                            Log.e(activity.logTag, "nature_emojis_loaded:");
                            if (activity.categoryKeys.size() > 17) {
                                activity.activateOption17(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount17 + 1);
                            } else {
                                activity.activateOption01(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected17) {
                            Log.e(activity.logTag, "nature_emojis_loaded:");
                            if (activity.categoryKeys.size() > 18) {
                                activity.activateOption18(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount18 + 1);
                            } else {
                                activity.activateOption01(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected18) {
                            Log.e(activity.logTag, "nature_emojis_loaded:");
                            if (activity.categoryKeys.size() > 19) {
                                activity.activateOption19(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount19 + 1);
                            } else {
                                activity.activateOption01(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected19) {
                            Log.e(activity.logTag, "nature_emojis_loaded:");
                            if (activity.categoryKeys.size() > 20) {
                                activity.activateOption20(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount20 + 1);
                            } else {
                                activity.activateOption01(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected20) {
                            Log.e(activity.logTag, "nature_emojis_loaded:");
                            if (activity.categoryKeys.size() > 21) {
                                activity.activateOption21(-2);
                                activity.resetDots();
                                activity.showDots(activity.activeTab + 1);
                            } else {
                                activity.activateOption01(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected21) {
                            Log.e(activity.logTag, "nature_emojis_loaded:");
                            if (activity.categoryKeys.size() > 22) {
                                activity.activateOption22(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount22 + 1);
                            } else {
                                activity.activateOption01(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected22) {
                            Log.e(activity.logTag, "nature_emojis_loaded:");
                            if (activity.categoryKeys.size() > 23) {
                                activity.activateOption23(-2);
                                activity.resetDots();
                                activity.showDots(activity.animationDuration + 1);
                            } else {
                                activity.activateOption01(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected23) {
                            Log.e(activity.logTag, "nature_emojis_loaded:");
                            if (activity.categoryKeys.size() > 24) {
                                activity.activateOption24(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount24 + 1);
                            } else {
                                activity.activateOption01(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected24) {
                            Log.e(activity.logTag, "nature_emojis_loaded:");
                            if (activity.categoryKeys.size() > 25) {
                                activity.activateOption25(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount25 + 1);
                            } else {
                                activity.activateOption01(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected25) {
                            Log.e(activity.logTag, "nature_emojis_loaded:");
                            if (activity.categoryKeys.size() > 26) {
                                activity.activateOption26(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount26 + 1);
                            } else {
                                activity.activateOption01(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected26) {
                            Log.e(activity.logTag, "nature_emojis_loaded:");
                            if (activity.categoryKeys.size() > 27) {
                                activity.activateOption27(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount27 + 1);
                            } else {
                                activity.activateOption01(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected27) {
                            Log.e(activity.logTag, "nature_emojis_loaded:");
                            if (activity.categoryKeys.size() > 28) {
                                activity.activateOption28(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount28 + 1);
                            } else {
                                activity.activateOption01(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected28) {
                            Log.e(activity.logTag, "nature_emojis_loaded:");
                            if (activity.categoryKeys.size() > 29) {
                                activity.activateOption29(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount29 + 1);
                            } else {
                                activity.activateOption01(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected29) {
                            if (activity.categoryKeys.size() > 30) {
                                activity.activateOption30(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount30 + 1);
                            } else {
                                activity.activateOption01(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected30) {
                            if (activity.categoryKeys.size() > 1) {
                                activity.activateOption31(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount31 + 1);
                            } else {
                                activity.activateOption01(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected31) {
                            if (activity.categoryKeys.size() > 1) {
                                activity.activateOption32(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount32 + 1);
                            } else {
                                activity.activateOption01(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected32) {
                            if (activity.categoryKeys.size() > 1) {
                                activity.activateOption33(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount33 + 1);
                            } else {
                                activity.activateOption01(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected33) {
                            if (activity.categoryKeys.size() > 1) {
                                activity.activateOption34(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount34 + 1);
                            } else {
                                activity.activateOption01(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected34) {
                            if (activity.categoryKeys.size() > 1) {
                                activity.activateOption35(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount35 + 1);
                            } else {
                                activity.activateOption01(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected35) {
                            if (activity.categoryKeys.size() > 1) {
                                activity.activateOption36(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount36 + 1);
                            } else {
                                activity.activateOption01(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected36) {
                            if (activity.categoryKeys.size() > 1) {
                                activity.activateOption37(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount37 + 1);
                            } else {
                                activity.activateOption01(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected37) {
                            if (activity.categoryKeys.size() > 1) {
                                activity.selectTab38(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount38 + 1);
                            } else {
                                activity.activateOption01(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected38) {
                            if (activity.categoryKeys.size() > 1) {
                                activity.selectTab39(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount39 + 1);
                            } else {
                                activity.activateOption01(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected39) {
                            if (activity.categoryKeys.size() > 1) {
                                activity.selectTab40(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount40 + 1);
                            } else {
                                activity.activateOption01(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected40) {
                            if (activity.categoryKeys.size() > 1) {
                                activity.selectTab41(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount41 + 1);
                            } else {
                                activity.activateOption01(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected41) {
                            if (activity.categoryKeys.size() > 1) {
                                activity.selectTab42(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount42 + 1);
                            } else {
                                activity.activateOption01(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected42) {
                            if (activity.categoryKeys.size() > 1) {
                                activity.selectTab43(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount43 + 1);
                            } else {
                                activity.activateOption01(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected43) {
                            if (activity.categoryKeys.size() > 1) {
                                activity.selectTab43(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount43 + 1);
                            } else {
                                activity.activateOption01(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected44) {
                            if (activity.categoryKeys.size() > 1) {
                                activity.selectTab44(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount45 + 1);
                            } else {
                                activity.activateOption01(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected45) {
                            if (activity.categoryKeys.size() > 1) {
                                activity.clearTabSelection(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount46 + 1);
                            } else {
                                activity.activateOption01(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected46) {
                            if (activity.categoryKeys.size() > 1) {
                                activity.selectTab47(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount47 + 1);
                            } else {
                                activity.activateOption01(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected47) {
                            if (activity.categoryKeys.size() > 1) {
                                activity.selectTab48(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount48 + 1);
                            } else {
                                activity.activateOption01(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected48) {
                            if (activity.categoryKeys.size() > 1) {
                                activity.selectTab49(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount49 + 1);
                            } else {
                                activity.activateOption01(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else if (activity.categorySelected50) {
                            if (activity.categoryKeys.size() > 1) {
                                activity.activateOption01(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            } else {
                                activity.activateOption01(-2);
                                activity.resetDots();
                                activity.showDots(activity.categoryPageCount1 + 1);
                            }
                        } else {
                            // "#4D4D4D" is an opaque dark grey. Color.parseColor throws
                            // IllegalArgumentException on a malformed string, so this literal must
                            // keep its #RRGGBB form.
                            int parseColor = Color.parseColor("#4D4D4D");
                            activity.previewImage.setColorFilter(parseColor, PorterDuff.Mode.MULTIPLY);
                        }
                        // These refreshes run after every branch of the category chain. Whichever
                        // category was activated, or none, the grid and the prev and next buttons
                        // are redrawn from the state left behind. Moving them above the chain
                        // would draw the old category.
                        StickerActivity.this.refreshPage();
                        StickerActivity.this.refreshPageButtons();
                    } else {
                        // This is the ordinary next step inside a category. The dot index is taken
                        // from currentPage before flipPage(1) runs, so it names the page being
                        // moved to. Swapping the two calls would read a page index that had
                        // already moved.
                        StickerActivity.this.selectDot(StickerActivity.this.currentPage + 1);
                        StickerActivity.this.resetSecondaryIconTint();
                        StickerActivity.this.resetPrimaryIconTint();
                        // flipPage receives a relative step here: +1 for next, -1 for previous,
                        // and 0 when there are no items. Both refresh calls follow so the buttons
                        // match the new page.
                        StickerActivity.this.flipPage(1);
                        StickerActivity.this.refreshPage();
                        StickerActivity.this.refreshPageButtons();
                    }
                } else if (view == StickerActivity.this.prevButton) {
                    // The first page has index 0. Previous never wraps back to an earlier
                    // category. On page 0 it only refreshes the ad view, page and buttons, and
                    // leaves currentPage and the dots alone.
                    if (StickerActivity.this.currentPage == 0) {
                        StickerActivity.this.refreshAdView();
                        StickerActivity.this.refreshPage();
                        StickerActivity.this.refreshPageButtons();
                    } else {
                        // As with next, the target dot comes from currentPage before flipPage(-1)
                        // moves it. This branch is only reached with currentPage above 0, so the
                        // index passed is never negative.
                        StickerActivity.this.selectDot(StickerActivity.this.currentPage - 1);
                        StickerActivity.this.resetPrimaryIconTint();
                        // The tint resets here run primary then secondary, the reverse of the next
                        // path. Both are reset before the flip in either direction.
                        StickerActivity.this.resetSecondaryIconTint();
                        StickerActivity.this.flipPage(-1);
                        StickerActivity.this.refreshPage();
                        StickerActivity.this.refreshPageButtons();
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
    int animationDuration;
    int activeTab;
    int categoryPageCount20;
    int categoryPageCount24;
    int categoryPageCount22;
    int categoryPageCount19;
    int categoryPageCount18;
    int categoryPageCount17;
    int categoryPageCount16;
    int categoryPageCount15;
    int categoryPageCount14;
    int categoryPageCount13;
    int categoryPageCount12;
    int cacheMisses;
    int cacheHits;
    int categoryPageCount9;
    int categoryPageCount8;
    int categoryPageCount7;
    int categoryPageCount6;
    int categoryPageCount5;
    int retryCount;
    int categoryPageCount3;
    int categoryPageCount2;
    int categoryPageCount1;

    /**
     * These two button views are compared by identity in the click listener, so the listener has
     * to be attached to these same instances.
     */
    private FrameLayout prevButton;
    private FrameLayout nextButton;

    /**
     * This is the number of stickers per grid page and the divisor for the last page index. It
     * must stay above zero, since totalItems / pageSize would throw ArithmeticException on zero
     * whenever totalItems is non-zero.
     */
    private int pageSize = 12;
    /**
     * This is a zero-based page index. 0 is the first page, where previous stops, and totalItems /
     * pageSize is the last, where next changes category.
     */
    private int currentPage = 0;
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
    int selectedDotRes = com.ImperialMinds.Photo.to.Video.Maker.with.Songs.Movie.Maker.Photo.to.Video.Editor.R.drawable.selected_dots;

}
