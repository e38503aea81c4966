package com.pelvavex.photosuit;

import android.widget.FrameLayout;
import android.widget.ImageView;
import com.android.utils.ErrorReporter;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Screen that shows sticker paths in pages of pageSize and loads them for the selected category.
 * Each category N has its own selection flag, result array and page-count field, and reads entry N
 * - 1 of categoryKeys.
 */
public class StickerActivity extends LocalBaseActivity {

	ImageView previewImage = null;
	/**
	 * Page counts per category, each holding totalItems / pageSize from the last load of that
	 * category. Categories 4, 10, 11, 21 and 23 have no field here. Their counts go to retryCount,
	 * cacheHits, cacheMisses, activeTab and animationDuration.
	 */
	int categoryPageCount1 = 0;
	int categoryPageCount2 = 0;
	int categoryPageCount3 = 0;
	int categoryPageCount5 = 0;
	int categoryPageCount6 = 0;
	int categoryPageCount7 = 0;
	int categoryPageCount8 = 0;
	int categoryPageCount9 = 0;
	int categoryPageCount12 = 0;
	int categoryPageCount13 = 0;
	int categoryPageCount14 = 0;
	int categoryPageCount15 = 0;
	int categoryPageCount16 = 0;
	int categoryPageCount17 = 0;
	int categoryPageCount18 = 0;
	int categoryPageCount19 = 0;
	int categoryPageCount20 = 0;
	int categoryPageCount22 = 0;
	int categoryPageCount24 = 0;
	int categoryPageCount25 = 0;
	int categoryPageCount26 = 0;
	int categoryPageCount27 = 0;
	int categoryPageCount28 = 0;
	int categoryPageCount29 = 0;
	int categoryPageCount30 = 0;
	int categoryPageCount31 = 0;
	int categoryPageCount32 = 0;
	int categoryPageCount33 = 0;
	int categoryPageCount34 = 0;
	int categoryPageCount35 = 0;
	int categoryPageCount36 = 0;
	int categoryPageCount37 = 0;
	int categoryPageCount38 = 0;
	int categoryPageCount39 = 0;
	int categoryPageCount40 = 0;
	int categoryPageCount41 = 0;
	int categoryPageCount42 = 0;
	int categoryPageCount43 = 0;
	private int categoryPageCount44 = 0;
	int categoryPageCount45 = 0;
	int categoryPageCount46 = 0;
	int categoryPageCount47 = 0;
	int categoryPageCount48 = 0;
	int categoryPageCount49 = 0;
	private int categoryPageCount50 = 0;
	/**
	 * flipPage writes the page count of category 4 into this field.
	 */
	int retryCount=0;
	/**
	 * flipPage writes the page count of category 10 into this field.
	 */
	int cacheHits=0;
	/**
	 * flipPage writes the page count of category 11 into this field.
	 */
	int cacheMisses=0;
	/**
	 * flipPage writes the page count of category 21 into this field.
	 */
	int activeTab=0;
	/**
	 * flipPage writes the page count of category 23 into this field.
	 */
	int animationDuration=0;


	/**
	 * Passed as an array to filterContaining, together with the key of the selected category.
	 */
	private ArrayList<String> keywords = new ArrayList<String>();
	/**
	 * Items per page. The page-end check multiplies by it and the dot count divides by it. A value
	 * of zero makes that division throw, which the catch in flipPage reports.
	 */
	private int pageSize = 12;
	/**
	 * Zero-based page index. flipPage moves it by the direction it is given.
	 */
	private int currentPage = 0;
	/**
	 * Number of paths counted after the last load. A value of 0 means no load has completed with
	 * results, and it keeps flipPage from treating the list as complete.
	 */
	private int totalItems = 0;
	/**
	 * All loaded sticker paths for the current listing, in load order. flipPage needs (p + 1) *
	 * pageSize entries here to show page p without loading, unless totalItems marks the list as
	 * complete.
	 */
	private ArrayList<String> stickerPaths = new ArrayList<String>();
	/**
	 * Key of the last category loaded. It starts as "love" and is overwritten with an entry of
	 * categoryKeys on each load.
	 */
	private String currentKey = "love";
	/**
	 * Selection flags, one per category. flipPage acts on the first true flag by number, so a
	 * higher flag that is also set is ignored.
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
	boolean categorySelected19 = false;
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
	 * Last filter result for each category, starting as empty arrays. The array for category N is
	 * replaced each time that category loads.
	 */
	private String[] categoryStickers1 = new String[] {};
	private String[] categoryStickers2 = new String[] {};
	private String[] categoryStickers3 = new String[] {};
	private String[] categoryStickers4 = new String[] {};
	private String[] categoryStickers5 = new String[] {};
	private String[] categoryStickers6 = new String[] {};
	private String[] categoryStickers7 = new String[] {};
	private String[] categoryStickers8 = new String[] {};
	private String[] categoryStickers9 = new String[] {};
	private String[] categoryStickers10 = new String[] {};
	private String[] categoryStickers11 = new String[] {};
	private String[] categoryStickers12 = new String[] {};
	private String[] categoryStickers13 = new String[] {};
	private String[] categoryStickers14 = new String[] {};
	private String[] categoryStickers15 = new String[] {};
	private String[] categoryStickers16 = new String[] {};
	private String[] categoryStickers17 = new String[] {};
	private String[] categoryStickers18 = new String[] {};
	private String[] categoryStickers19 = new String[] {};
	private String[] categoryStickers20 = new String[] {};
	private String[] categoryStickers21 = new String[] {};
	private String[] categoryStickers22 = new String[] {};
	private String[] categoryStickers23 = new String[] {};
	private String[] categoryStickers24 = new String[] {};
	private String[] categoryStickers25 = new String[] {};
	private String[] categoryStickers26 = new String[] {};
	private String[] categoryStickers27 = new String[] {};
	private String[] categoryStickers28 = new String[] {};
	private String[] categoryStickers29 = new String[] {};
	private String[] categoryStickers30 = new String[] {};
	private String[] categoryStickers31 = new String[] {};
	private String[] categoryStickers32 = new String[] {};
	private String[] categoryStickers33 = new String[] {};
	private String[] categoryStickers34 = new String[] {};
	private String[] categoryStickers35 = new String[] {};
	private String[] categoryStickers36 = new String[] {};
	private String[] categoryStickers37 = new String[] {};
	private String[] categoryStickers38 = new String[] {};
	private String[] categoryStickers39 = new String[] {};
	private String[] categoryStickers40 = new String[] {};
	private String[] categoryStickers41 = new String[] {};
	private String[] categoryStickers42 = new String[] {};
	private String[] categoryStickers43 = new String[] {};
	private String[] categoryStickers44 = new String[] {};
	private String[] categoryStickers45 = new String[] {};
	private String[] categoryStickers46 = new String[] {};
	private String[] categoryStickers47 = new String[] {};
	private String[] categoryStickers48 = new String[] {};
	private String[] categoryStickers49 = new String[] {};
	private String[] categoryStickers50 = new String[] {};
	/**
	 * Parallel lists indexed by category number minus one. flipPage reads the key at that index
	 * and only checks that categoryValues is long enough to hold the same index.
	 */
	ArrayList<String> categoryKeys = new ArrayList<String>();
	ArrayList<String> categoryValues = new ArrayList<String>();

	FrameLayout frameLayout, downloadMoreFrame, imageFrame04;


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
							// keywords is copied into a new array on every call, so the filter
							// works on a snapshot of the list. The result stays in
							// categoryStickers1 until this category is loaded again.
							categoryStickers1 = filterContaining(
									keywords.toArray(new String[] {}),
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
									keywords.toArray(new String[] {}),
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
									keywords.toArray(new String[] {}),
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
									keywords.toArray(new String[] {}),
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
									keywords.toArray(new String[] {}),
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
									keywords.toArray(new String[] {}),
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
									keywords.toArray(new String[] {}),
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
									keywords.toArray(new String[] {}),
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
									keywords.toArray(new String[] {}),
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
									keywords.toArray(new String[] {}),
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
									keywords.toArray(new String[] {}),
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
									keywords.toArray(new String[] {}),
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
									keywords.toArray(new String[] {}),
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
									keywords.toArray(new String[] {}),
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
									keywords.toArray(new String[] {}),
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
									keywords.toArray(new String[] {}),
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
									keywords.toArray(new String[] {}),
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
									keywords.toArray(new String[] {}),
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
									keywords.toArray(new String[] {}),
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
									keywords.toArray(new String[] {}),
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
									keywords.toArray(new String[] {}),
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
									keywords.toArray(new String[] {}),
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
									keywords.toArray(new String[] {}),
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
									keywords.toArray(new String[] {}),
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
									keywords.toArray(new String[] {}),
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
									keywords.toArray(new String[] {}),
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
									keywords.toArray(new String[] {}),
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
									keywords.toArray(new String[] {}),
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
									keywords.toArray(new String[] {}),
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
									keywords.toArray(new String[] {}),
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
									keywords.toArray(new String[] {}),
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
									keywords.toArray(new String[] {}),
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
									keywords.toArray(new String[] {}),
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
									keywords.toArray(new String[] {}),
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
									keywords.toArray(new String[] {}),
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
									keywords.toArray(new String[] {}),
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
									keywords.toArray(new String[] {}),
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
									keywords.toArray(new String[] {}),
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
									keywords.toArray(new String[] {}),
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
									keywords.toArray(new String[] {}),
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
									keywords.toArray(new String[] {}),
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
									keywords.toArray(new String[] {}),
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
									keywords.toArray(new String[] {}),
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
									keywords.toArray(new String[] {}),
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
									keywords.toArray(new String[] {}),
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
									keywords.toArray(new String[] {}),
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
									keywords.toArray(new String[] {}),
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
									keywords.toArray(new String[] {}),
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
									keywords.toArray(new String[] {}),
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
									keywords.toArray(new String[] {}),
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

				// The page count is integer division, shown with one extra dot. For example, 30
				// stickers with pageSize 12 give 30 / 12 = 2, shown as 3 dots for pages of 12, 12
				// and 6. An empty list gives 0 and a single dot. The same flag chain as the
				// loading above picks the branch, so within one call the dots follow the category
				// that was loaded.
				if (categorySelected1 == true) {

					// The count is kept in the field for category 1, so it stays available after
					// another category is selected.
					categoryPageCount1 = (totalItems / pageSize);
					this.showDots(categoryPageCount1 + 1);

				} else if (categorySelected2 == true) {

					categoryPageCount2 = (totalItems / pageSize);
					this.showDots(categoryPageCount2 + 1);

				} else if (categorySelected3 == true) {

					categoryPageCount3 = (totalItems / pageSize);
					this.showDots(categoryPageCount3 + 1);
				} else if (categorySelected4 == true) {

					// For category 4 the page count is stored in retryCount, and the dots are
					// taken from that field; there is no categoryPageCount4.
					retryCount = (totalItems / pageSize);
					this.showDots(retryCount + 1);
				} else if (categorySelected5 == true) {

					categoryPageCount5 = (totalItems / pageSize);
					this.showDots(categoryPageCount5 + 1);
				} else if (categorySelected6 == true) {

					categoryPageCount6 = (totalItems / pageSize);
					this.showDots(categoryPageCount6 + 1);
				} else if (categorySelected7 == true) {

					categoryPageCount7 = (totalItems / pageSize);
					this.showDots(categoryPageCount7 + 1);
				} else if (categorySelected8 == true) {

					categoryPageCount8 = (totalItems / pageSize);
					this.showDots(categoryPageCount8 + 1);
				} else if (categorySelected9 == true) {

					categoryPageCount9 = (totalItems / pageSize);
					this.showDots(categoryPageCount9 + 1);
				} else if (categorySelected10 == true) {

					// For category 10 the page count is stored in cacheHits.
					cacheHits = (totalItems / pageSize);
					this.showDots(cacheHits + 1);
				} else if (categorySelected11 == true) {

					// For category 11 the page count is stored in cacheMisses.
					cacheMisses = (totalItems / pageSize);
					this.showDots(cacheMisses + 1);
				} else if (categorySelected12 == true) {

					categoryPageCount12 = (totalItems / pageSize);
					this.showDots(categoryPageCount12 + 1);
				} else if (categorySelected13 == true) {

					categoryPageCount13 = (totalItems / pageSize);
					this.showDots(categoryPageCount13 + 1);
				} else if (categorySelected14 == true) {

					categoryPageCount14 = (totalItems / pageSize);
					this.showDots(categoryPageCount14 + 1);
				} else if (categorySelected15 == true) {

					categoryPageCount15 = (totalItems / pageSize);
					this.showDots(categoryPageCount15 + 1);
				} else if (categorySelected16 == true) {

					categoryPageCount16 = (totalItems / pageSize);
					this.showDots(categoryPageCount16 + 1);
				} else if (categorySelected17 == true) {

					categoryPageCount17 = (totalItems / pageSize);
					this.showDots(categoryPageCount17 + 1);
				} else if (categorySelected18 == true) {

					categoryPageCount18 = (totalItems / pageSize);
					this.showDots(categoryPageCount18 + 1);
				} else if (categorySelected19 == true) {

					categoryPageCount19 = (totalItems / pageSize);
					this.showDots(categoryPageCount19 + 1);
				} else if (categorySelected20 == true) {

					categoryPageCount20 = (totalItems / pageSize);
					this.showDots(categoryPageCount20 + 1);
				} else if (categorySelected21 == true) {

					// For category 21 the page count is stored in activeTab.
					activeTab = (totalItems / pageSize);
					this.showDots(activeTab + 1);
				} else if (categorySelected22 == true) {

					categoryPageCount22 = (totalItems / pageSize);
					this.showDots(categoryPageCount22 + 1);
				} else if (categorySelected23 == true) {

					// For category 23 the page count is stored in animationDuration.
					animationDuration = (totalItems / pageSize);
					this.showDots(animationDuration + 1);
				} else if (categorySelected24 == true) {

					categoryPageCount24 = (totalItems / pageSize);
					this.showDots(categoryPageCount24 + 1);
				}

				else if (categorySelected25 == true) {

					categoryPageCount25 = (totalItems / pageSize);
					this.showDots(categoryPageCount25 + 1);
				}

				else if (categorySelected26 == true) {

					categoryPageCount26 = (totalItems / pageSize);
					this.showDots(categoryPageCount26 + 1);
				}

				else if (categorySelected27 == true) {

					categoryPageCount27 = (totalItems / pageSize);
					this.showDots(categoryPageCount27 + 1);
				}

				else if (categorySelected28 == true) {

					categoryPageCount28 = (totalItems / pageSize);
					this.showDots(categoryPageCount28 + 1);
				} else if (categorySelected29 == true) {

					categoryPageCount29 = (totalItems / pageSize);
					this.showDots(categoryPageCount29 + 1);
				} else if (categorySelected30 == true) {

					categoryPageCount30 = (totalItems / pageSize);
					this.showDots(categoryPageCount30 + 1);
				} else if (categorySelected31 == true) {

					categoryPageCount31 = (totalItems / pageSize);
					this.showDots(categoryPageCount31 + 1);
				} else if (categorySelected32 == true) {

					categoryPageCount32 = (totalItems / pageSize);
					this.showDots(categoryPageCount32 + 1);
				} else if (categorySelected33 == true) {

					categoryPageCount33 = (totalItems / pageSize);
					this.showDots(categoryPageCount33 + 1);
				} else if (categorySelected34 == true) {

					categoryPageCount34 = (totalItems / pageSize);
					this.showDots(categoryPageCount34 + 1);
				} else if (categorySelected35 == true) {

					categoryPageCount35 = (totalItems / pageSize);
					this.showDots(categoryPageCount35 + 1);
				} else if (categorySelected36 == true) {

					categoryPageCount36 = (totalItems / pageSize);
					this.showDots(categoryPageCount36 + 1);
				} else if (categorySelected37 == true) {

					categoryPageCount37 = (totalItems / pageSize);
					this.showDots(categoryPageCount37 + 1);
				} else if (categorySelected38 == true) {

					categoryPageCount38 = (totalItems / pageSize);
					this.showDots(categoryPageCount38 + 1);
				} else if (categorySelected39 == true) {

					categoryPageCount39 = (totalItems / pageSize);
					this.showDots(categoryPageCount39 + 1);
				} else if (categorySelected40 == true) {

					categoryPageCount40 = (totalItems / pageSize);
					this.showDots(categoryPageCount40 + 1);
				} else if (categorySelected41 == true) {

					categoryPageCount41 = (totalItems / pageSize);
					this.showDots(categoryPageCount41 + 1);
				} else if (categorySelected42 == true) {

					categoryPageCount42 = (totalItems / pageSize);
					this.showDots(categoryPageCount42 + 1);
				} else if (categorySelected43 == true) {

					categoryPageCount43 = (totalItems / pageSize);
					this.showDots(categoryPageCount43 + 1);
				} else if (categorySelected44 == true) {

					categoryPageCount44 = (totalItems / pageSize);
					this.showDots(categoryPageCount44 + 1);
				} else if (categorySelected45 == true) {

					categoryPageCount45 = (totalItems / pageSize);
					this.showDots(categoryPageCount45 + 1);
				} else if (categorySelected46 == true) {

					categoryPageCount46 = (totalItems / pageSize);
					this.showDots(categoryPageCount46 + 1);
				} else if (categorySelected47 == true) {

					categoryPageCount47 = (totalItems / pageSize);
					this.showDots(categoryPageCount47 + 1);
				} else if (categorySelected48 == true) {

					categoryPageCount48 = (totalItems / pageSize);
					this.showDots(categoryPageCount48 + 1);
				} else if (categorySelected49 == true) {

					categoryPageCount49 = (totalItems / pageSize);
					this.showDots(categoryPageCount49 + 1);
				} else if (categorySelected50 == true) {

					categoryPageCount50 = (totalItems / pageSize);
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


}
