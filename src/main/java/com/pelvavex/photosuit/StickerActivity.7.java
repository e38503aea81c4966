package com.pelvavex.photosuit;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import java.util.ArrayList;

/**
 * Screen that lists sticker categories as a horizontal strip of up to 50 icons. Each category
 * number N ties together categoryImageN, categoryIndicatorN and categorySelectedN, and the
 * selection logic depends on that shared numbering.
 */
public class StickerActivity extends LocalBaseActivity {

    int categoryPageCount14;
    int categoryPageCount37;
    int categoryPageCount38;
    int categoryPageCount39;
    int categoryPageCount40;
    int categoryPageCount41;
    int categoryPageCount42;
    int categoryPageCount45;
    int categoryPageCount46;
    int categoryPageCount47;
    int categoryPageCount48;
    int categoryPageCount49;

    View downloadMoreIndicator;
    FrameLayout stickerContainer;
    FrameLayout stickerFrame;

    HorizontalScrollView stickerScroll;

    /**
     * Icons and indicators are matched to the selection flags by their number suffix. Renumbering
     * one set without the others makes showSelectedTab highlight and scroll to the wrong category.
     */
    private ImageView categoryImage1, categoryImage2, categoryImage3, categoryImage4, categoryImage5, categoryImage6, categoryImage7, categoryImage8, categoryImage9, categoryImage10, categoryImage11, categoryImage12, categoryImage13, categoryImage14, categoryImage15, categoryImage16, categoryImage17, categoryImage18, categoryImage19, categoryImage20, categoryImage21, categoryImage22, categoryImage23, categoryImage24, categoryImage25, categoryImage26, categoryImage27, categoryImage28, categoryImage29, categoryImage30, categoryImage31, categoryImage32, categoryImage33, categoryImage34, categoryImage35, categoryImage36, categoryImage37, categoryImage38, categoryImage39, categoryImage40, categoryImage41, categoryImage42, categoryImage43, categoryImage44, categoryImage45, categoryImage46, categoryImage47, categoryImage48, categoryImage49, categoryImage50;
    private View categoryIndicator1, categoryIndicator2, categoryIndicator3, categoryIndicator4, categoryIndicator5, categoryIndicator6, categoryIndicator7, categoryIndicator8, categoryIndicator9, categoryIndicator10, categoryIndicator11, categoryIndicator12, categoryIndicator13, categoryIndicator14, categoryIndicator15, categoryIndicator16, categoryIndicator17, categoryIndicator18, categoryIndicator19, categoryIndicator20, categoryIndicator21, categoryIndicator22, categoryIndicator23, categoryIndicator24, categoryIndicator25, categoryIndicator26, categoryIndicator27, categoryIndicator28, categoryIndicator29, categoryIndicator30, categoryIndicator31, categoryIndicator32, categoryIndicator33, categoryIndicator34, categoryIndicator35, categoryIndicator36, categoryIndicator37, categoryIndicator38, categoryIndicator39, categoryIndicator40, categoryIndicator41, categoryIndicator42, categoryIndicator43, categoryIndicator44, categoryIndicator45, categoryIndicator46, categoryIndicator47, categoryIndicator48, categoryIndicator49, categoryIndicator50;
    int selectedPosition;
    int retryCount;

    /**
     * Reset to 0 on every category switch, so paging always restarts from the first page of the
     * newly chosen category.
     */
    private int currentPage = 0;
    /**
     * Reset to 0 on every category switch, together with currentPage and stickerPaths.
     */
    private int totalItems = 0;
    /**
     * Cleared in place on every category switch rather than replaced. Anything holding a reference
     * to this list sees it emptied.
     */
    private ArrayList<String> stickerPaths = new ArrayList<>();

    /**
     * One-hot selection state: each selectTabN call leaves exactly one flag true. If several flags
     * are ever true at once, showSelectedTab acts on the lowest-numbered one only. If none is
     * true, it shows no indicator and scrolls nowhere.
     */
    boolean categorySelected1 = false, categorySelected2 = false, categorySelected3 = false, categorySelected4 = false, categorySelected5 = false, categorySelected6 = false, categorySelected7 = false, categorySelected8 = false, categorySelected9 = false, categorySelected10 = false, categorySelected11 = false, categorySelected12 = false, categorySelected13 = false, categorySelected14 = false, categorySelected15 = false, categorySelected16 = false, categorySelected17 = false, categorySelected18 = false, categorySelected19 = false, categorySelected20 = false, categorySelected21 = false, categorySelected22 = false, categorySelected23 = false, categorySelected24 = false, categorySelected25 = false, categorySelected26 = false, categorySelected27 = false, categorySelected28 = false, categorySelected29 = false, categorySelected30 = false, categorySelected31 = false, categorySelected32 = false, categorySelected33 = false, categorySelected34 = false, categorySelected35 = false, categorySelected36 = false, categorySelected37 = false, categorySelected38 = false, categorySelected39 = false, categorySelected40 = false, categorySelected41 = false, categorySelected42 = false, categorySelected43 = false, categorySelected44 = false, categorySelected45 = false, categorySelected46 = false, categorySelected47 = false, categorySelected48 = false;
    private boolean categorySelected49 = false;
    boolean categorySelected50 = false;

/**
 * Makes category 38 the only selected one, then refreshes the strip. The index argument does not
 * choose the category; the flags do. Index is passed through to flipPage unchanged, so the caller
 * must keep it consistent with the category number.
 */
final void selectTab38(int index) {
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
    // The only flag set true here. Every one of the 50 flags is written in each selectTabN method,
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
    showSelectedTab(index);
}
/**
 * Same pattern as selectTab38, for category 39.
 */
final void selectTab39(int index) {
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
    showSelectedTab(index);
}
/**
 * Same pattern as selectTab38, for category 40.
 */
final void selectTab40(int index) {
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
    showSelectedTab(index);
}
/**
 * Same pattern as selectTab38, for category 41.
 */
final void selectTab41(int index) {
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
    showSelectedTab(index);
}
/**
 * Same pattern as selectTab38, for category 42.
 */
final void selectTab42(int index) {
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
    showSelectedTab(index);
}
/**
 * Same pattern as selectTab38, for category 43.
 */
final void selectTab43(int index) {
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
    showSelectedTab(index);
}
/**
 * Same pattern as selectTab38, for category 44. It is private, unlike most of its neighbours, so
 * only code inside this class can select category 44 this way.
 */
private void selectTab44(int index) {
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
    showSelectedTab(index);
}
/**
 * Same pattern as selectTab38, for category 45.
 */
final void selectTab45(int index) {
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
    showSelectedTab(index);
}
/**
 * Same pattern as selectTab38, for category 46.
 */
final void selectTab46(int index) {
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
    showSelectedTab(index);
}
/**
 * Same pattern as selectTab38, for category 47.
 */
final void selectTab47(int index) {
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
    showSelectedTab(index);
}
/**
 * Same pattern as selectTab38, for category 48.
 */
final void selectTab48(int index) {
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
    showSelectedTab(index);
}
/**
 * Same pattern as selectTab38, for category 49.
 */
final void selectTab49(int index) {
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
    showSelectedTab(index);
}
/**
 * Same pattern as selectTab38, for category 50. It is private, so only code inside this class can
 * select category 50 this way.
 */
private void selectTab50(int index) {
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
    showSelectedTab(index);
}

    // Shows the indicator of the selected category and scrolls its icon into view
    private void showSelectedTab(int index) {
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
    resetSecondaryIconTint();
    resetPrimaryIconTint();
    Color.parseColor("#50B6FF");

    // First true flag wins: the chain is checked in order from 1 to 50 and stops at the first
    // match. This method only ever makes one indicator visible and never hides any itself.
    if (categorySelected1) {
    // Called only inside a matching branch, so option panels stay as they are when no flag is set.
    hideOptionPanels();
    categoryIndicator1.setVisibility(View.VISIBLE);
    // The icon is passed as both the child and the focused view. The scroll view then brings that
    // icon into the visible part of the strip, or does so after the next layout pass if layout is
    // still pending.
    stickerScroll.requestChildFocus(categoryImage1, categoryImage1);
    } else if (categorySelected2) {
    hideOptionPanels();
    categoryIndicator2.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage2, categoryImage2);
    } else if (categorySelected3) {
    hideOptionPanels();
    categoryIndicator3.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage3, categoryImage3);
    } else if (categorySelected4) {
    hideOptionPanels();
    categoryIndicator4.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage4, categoryImage4);
    } else if (categorySelected5) {
    hideOptionPanels();
    categoryIndicator5.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage5, categoryImage5);
    } else if (categorySelected6) {
    hideOptionPanels();
    categoryIndicator6.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage6, categoryImage6);
    } else if (categorySelected7) {
    hideOptionPanels();
    categoryIndicator7.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage7, categoryImage7);
    } else if (categorySelected8) {
    hideOptionPanels();
    categoryIndicator8.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage8, categoryImage8);
    } else if (categorySelected9) {
    hideOptionPanels();
    categoryIndicator9.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage9, categoryImage9);
    } else if (categorySelected10) {
    hideOptionPanels();
    categoryIndicator10.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage10, categoryImage10);
    } else if (categorySelected11) {
    hideOptionPanels();
    categoryIndicator11.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage11, categoryImage11);
    } else if (categorySelected12) {
    hideOptionPanels();
    categoryIndicator12.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage12, categoryImage12);
    } else if (categorySelected13) {
    hideOptionPanels();
    categoryIndicator13.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage13, categoryImage13);
    } else if (categorySelected14) {
    hideOptionPanels();
    categoryIndicator14.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage14, categoryImage14);
    } else if (categorySelected15) {
    hideOptionPanels();
    categoryIndicator15.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage15, categoryImage15);
    } else if (categorySelected16) {
    hideOptionPanels();
    categoryIndicator16.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage16, categoryImage16);
    } else if (categorySelected17) {
    hideOptionPanels();
    categoryIndicator17.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage17, categoryImage17);
    } else if (categorySelected18) {
    hideOptionPanels();
    categoryIndicator18.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage18, categoryImage18);
    } else if (categorySelected19) {
    hideOptionPanels();
    categoryIndicator19.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage19, categoryImage19);
    } else if (categorySelected20) {
    hideOptionPanels();
    categoryIndicator20.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage20, categoryImage20);
    } else if (categorySelected21) {
    hideOptionPanels();
    categoryIndicator21.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage21, categoryImage21);
    } else if (categorySelected22) {
    hideOptionPanels();
    categoryIndicator22.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage22, categoryImage22);
    } else if (categorySelected23) {
    hideOptionPanels();
    categoryIndicator23.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage23, categoryImage23);
    } else if (categorySelected24) {
    hideOptionPanels();
    categoryIndicator24.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage24, categoryImage24);
    } else if (categorySelected25) {
    hideOptionPanels();
    categoryIndicator25.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage25, categoryImage25);
    } else if (categorySelected26) {
    hideOptionPanels();
    categoryIndicator26.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage26, categoryImage26);
    } else if (categorySelected27) {
    hideOptionPanels();
    categoryIndicator27.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage27, categoryImage27);
    } else if (categorySelected28) {
    hideOptionPanels();
    categoryIndicator28.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage28, categoryImage28);
    } else if (categorySelected29) {
    hideOptionPanels();
    categoryIndicator29.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage29, categoryImage29);
    } else if (categorySelected30) {
    hideOptionPanels();
    categoryIndicator30.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage30, categoryImage30);
    } else if (categorySelected31) {
    hideOptionPanels();
    categoryIndicator31.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage31, categoryImage31);
    } else if (categorySelected32) {
    hideOptionPanels();
    categoryIndicator32.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage32, categoryImage32);
    } else if (categorySelected33) {
    hideOptionPanels();
    categoryIndicator33.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage33, categoryImage33);
    } else if (categorySelected34) {
    hideOptionPanels();
    categoryIndicator34.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage34, categoryImage34);
    } else if (categorySelected35) {
    hideOptionPanels();
    categoryIndicator35.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage35, categoryImage35);
    } else if (categorySelected36) {
    hideOptionPanels();
    categoryIndicator36.setVisibility(View.VISIBLE);
    stickerScroll.requestChildFocus(categoryImage36, categoryImage36);
    } else if (categorySelected37) {
        hideOptionPanels();
        categoryIndicator37.setVisibility(View.VISIBLE);
        stickerScroll.requestChildFocus(categoryImage37, categoryImage37);
    } else if(categorySelected38) {
        hideOptionPanels();
        categoryIndicator38.setVisibility(View.VISIBLE);
        stickerScroll.requestChildFocus(categoryImage38, categoryImage38);
    }else if(categorySelected39) {
        hideOptionPanels();
        categoryIndicator39.setVisibility(View.VISIBLE);
        stickerScroll.requestChildFocus(categoryImage39, categoryImage39);
    }else if(categorySelected40) {
        hideOptionPanels();
        categoryIndicator40.setVisibility(View.VISIBLE);
        stickerScroll.requestChildFocus(categoryImage40, categoryImage40);
    }else if(categorySelected41) {
        hideOptionPanels();
        categoryIndicator41.setVisibility(View.VISIBLE);
        stickerScroll.requestChildFocus(categoryImage41, categoryImage41);
    }else if(categorySelected42) {
        hideOptionPanels();
        categoryIndicator42.setVisibility(View.VISIBLE);
        stickerScroll.requestChildFocus(categoryImage42, categoryImage42);
    } else if(categorySelected43) {
        hideOptionPanels();
        categoryIndicator43.setVisibility(View.VISIBLE);
        stickerScroll.requestChildFocus(categoryImage43, categoryImage43);
    }else if (categorySelected44) {
        hideOptionPanels();
        categoryIndicator44.setVisibility(View.VISIBLE);
        stickerScroll.requestChildFocus(categoryImage44, categoryImage44);
    }else if(categorySelected45) {
        hideOptionPanels();
        categoryIndicator45.setVisibility(View.VISIBLE);
        stickerScroll.requestChildFocus(categoryImage45, categoryImage45);
    }else if (categorySelected46) {
        hideOptionPanels();
        categoryIndicator46.setVisibility(View.VISIBLE);
        stickerScroll.requestChildFocus(categoryImage46, categoryImage46);
    }else if (categorySelected47) {
        hideOptionPanels();
        categoryIndicator47.setVisibility(View.VISIBLE);
        stickerScroll.requestChildFocus(categoryImage47, categoryImage47);
    }else if (categorySelected48) {
        hideOptionPanels();
        categoryIndicator48.setVisibility(View.VISIBLE);
        stickerScroll.requestChildFocus(categoryImage48, categoryImage48);
    }else if (categorySelected49) {
        hideOptionPanels();
        categoryIndicator49.setVisibility(View.VISIBLE);
        stickerScroll.requestChildFocus(categoryImage49, categoryImage49);
    }else if(categorySelected50){
        hideOptionPanels();
        categoryIndicator50.setVisibility(View.VISIBLE);
        stickerScroll.requestChildFocus(categoryImage50, categoryImage50);
    }

       // Runs whether or not any branch matched, always with the caller's index and the freshly
       // reset paging state.
       flipPage(index);
       // Hidden only on normal return from flipPage. If flipPage defers its work, the progress
       // view may be hidden before that work finishes.
       toggleProgressView(false);
    }


}
