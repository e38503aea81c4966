package com.pelvavex.photosuit;

import android.os.AsyncTask;
import android.widget.FrameLayout;
import android.widget.ImageView;
import java.util.ArrayList;

/**
 * Holds up to fifty sticker arrays, one per entry of categoryKeys, which filterStickersByTags
 * fills from keywords.
 */
public class StickerActivity extends LocalBaseActivity {

    FrameLayout frameLayout;
    ImageView previewImage;

    /**
     * Every category is filtered from this one list. An empty list leaves all category arrays
     * unchanged.
     */
    private ArrayList<String> keywords = new ArrayList<>();

    /**
     * Each category array starts empty rather than null, so a category never filled reads as zero
     * stickers.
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

    int categoryPageCount14;
    int categoryPageCount49;

    /**
     * The position of each key here picks its target array, so reordering, inserting or removing a
     * key moves every later category to a different array.
     */
    ArrayList<String> categoryKeys = new ArrayList<>();

    /*
    * Splits the keywords into one array per category key in the background, showing the
    * progress view meanwhile, then shows the given page.
    * */
    private void filterStickersByTags(final int pageIndex) {

        // pageIndex is final because the anonymous task reads it later in onPostExecute, after
        // this method has returned.
        new AsyncTask<Void, Integer, Void>() {

            @Override
            protected Void doInBackground(Void... params) {

                // With no keywords, no category array changes, yet onPostExecute still hides the
                // progress view and flips to pageIndex.
                if (keywords != null && keywords.size() > 0) {

                    //CATEGORY 1
                    if (categoryKeys.size() > 0) {
                        // Key i of categoryKeys fills categoryStickers(i+1), so key 0 fills
                        // categoryStickers1 and key 13 fills categoryStickers14. A category whose
                        // key index is not below categoryKeys.size() is not written and keeps the
                        // array it held before.
                        categoryStickers1 = filterContaining(keywords.toArray(new String[keywords.size()]), categoryKeys.get(0));
                    }

                    //CATEGORY 2 & so on
                    if (categoryKeys.size() > 1) {
                        // toArray with an array of exactly keywords.size() fills that new array,
                        // so each filterContaining call gets its own array built from the full
                        // keyword list.
                        categoryStickers2 = filterContaining(keywords.toArray(new String[keywords.size()]), categoryKeys.get(1));
                    }
                    if (categoryKeys.size() > 2) {
                        categoryStickers3 = filterContaining(keywords.toArray(new String[keywords.size()]), categoryKeys.get(2));
                    }
                    if (categoryKeys.size() > 3) {
                        categoryStickers4 = filterContaining(keywords.toArray(new String[keywords.size()]), categoryKeys.get(3));
                    }
                    if (categoryKeys.size() > 4) {
                        categoryStickers5 = filterContaining(keywords.toArray(new String[keywords.size()]), categoryKeys.get(4));
                    }
                    if (categoryKeys.size() > 5) {
                        categoryStickers6 = filterContaining(keywords.toArray(new String[keywords.size()]), categoryKeys.get(5));
                    }
                    if (categoryKeys.size() > 6) {
                        categoryStickers7 = filterContaining(keywords.toArray(new String[keywords.size()]), categoryKeys.get(6));
                    }
                    if (categoryKeys.size() > 7) {
                        categoryStickers8 = filterContaining(keywords.toArray(new String[keywords.size()]), categoryKeys.get(7));
                    }
                    if (categoryKeys.size() > 8) {
                        categoryStickers9 = filterContaining(keywords.toArray(new String[keywords.size()]), categoryKeys.get(8));
                    }
                    if (categoryKeys.size() > 9) {
                        categoryStickers10 = filterContaining(keywords.toArray(new String[keywords.size()]), categoryKeys.get(9));
                    }
                    if (categoryKeys.size() > 10) {
                        categoryStickers11 = filterContaining(keywords.toArray(new String[keywords.size()]), categoryKeys.get(10));
                    }
                    if (categoryKeys.size() > 11) {
                        categoryStickers12 = filterContaining(keywords.toArray(new String[keywords.size()]), categoryKeys.get(11));
                    }
                    if (categoryKeys.size() > 12) {
                        categoryStickers13 = filterContaining(keywords.toArray(new String[keywords.size()]), categoryKeys.get(12));
                    }
                    if (categoryKeys.size() > 13) {
                        categoryStickers14 = filterContaining(keywords.toArray(new String[keywords.size()]), categoryKeys.get(13));
                    }
                    if (categoryKeys.size() > 14) {
                        categoryStickers15 = filterContaining(keywords.toArray(new String[keywords.size()]), categoryKeys.get(14));
                    }
                    if (categoryKeys.size() > 15) {
                        categoryStickers16 = filterContaining(keywords.toArray(new String[keywords.size()]), categoryKeys.get(15));
                    }
                    if (categoryKeys.size() > 16) {
                        categoryStickers17 = filterContaining(keywords.toArray(new String[keywords.size()]), categoryKeys.get(16));
                    }
                    if (categoryKeys.size() > 17) {
                        categoryStickers18 = filterContaining(keywords.toArray(new String[keywords.size()]), categoryKeys.get(17));
                    }
                    if (categoryKeys.size() > 18) {
                        categoryStickers19 = filterContaining(keywords.toArray(new String[keywords.size()]), categoryKeys.get(18));
                    }
                    if (categoryKeys.size() > 19) {
                        categoryStickers20 = filterContaining(keywords.toArray(new String[keywords.size()]), categoryKeys.get(19));
                    }
                    if (categoryKeys.size() > 20) {
                        categoryStickers21 = filterContaining(keywords.toArray(new String[keywords.size()]), categoryKeys.get(20));
                    }
                    if (categoryKeys.size() > 21) {
                        categoryStickers22 = filterContaining(keywords.toArray(new String[keywords.size()]), categoryKeys.get(21));
                    }
                    if (categoryKeys.size() > 22) {
                        categoryStickers23 = filterContaining(keywords.toArray(new String[keywords.size()]), categoryKeys.get(22));
                    }
                    if (categoryKeys.size() > 23) {
                        categoryStickers24 = filterContaining(keywords.toArray(new String[keywords.size()]), categoryKeys.get(23));
                    }
                    if (categoryKeys.size() > 24) {
                        categoryStickers25 = filterContaining(keywords.toArray(new String[keywords.size()]), categoryKeys.get(24));
                    }
                    if (categoryKeys.size() > 25) {
                        categoryStickers26 = filterContaining(keywords.toArray(new String[keywords.size()]), categoryKeys.get(25));
                    }
                    if (categoryKeys.size() > 26) {
                        categoryStickers27 = filterContaining(keywords.toArray(new String[keywords.size()]), categoryKeys.get(26));
                    }
                    if (categoryKeys.size() > 27) {
                        categoryStickers28 = filterContaining(keywords.toArray(new String[keywords.size()]), categoryKeys.get(27));
                    }
                    if (categoryKeys.size() > 28) {
                        categoryStickers29 = filterContaining(keywords.toArray(new String[keywords.size()]), categoryKeys.get(28));
                    }
                    if (categoryKeys.size() > 29) {
                        categoryStickers30 = filterContaining(keywords.toArray(new String[keywords.size()]), categoryKeys.get(29));
                    }
                    if (categoryKeys.size() > 30) {
                        categoryStickers31 = filterContaining(keywords.toArray(new String[keywords.size()]), categoryKeys.get(30));
                    }
                    if (categoryKeys.size() > 31) {
                        categoryStickers32 = filterContaining(keywords.toArray(new String[keywords.size()]), categoryKeys.get(31));
                    }
                    if (categoryKeys.size() > 32) {
                        categoryStickers33 = filterContaining(keywords.toArray(new String[keywords.size()]), categoryKeys.get(32));
                    }
                    if (categoryKeys.size() > 33) {
                        categoryStickers34 = filterContaining(keywords.toArray(new String[keywords.size()]), categoryKeys.get(33));
                    }
                    if (categoryKeys.size() > 34) {
                        categoryStickers35 = filterContaining(keywords.toArray(new String[keywords.size()]), categoryKeys.get(34));
                    }
                    if (categoryKeys.size() > 35) {
                        categoryStickers36 = filterContaining(keywords.toArray(new String[keywords.size()]), categoryKeys.get(35));
                    }
                    if (categoryKeys.size() > 36) {
                        categoryStickers37 = filterContaining(keywords.toArray(new String[keywords.size()]), categoryKeys.get(36));
                    }
                    if (categoryKeys.size() > 37) {
                        categoryStickers38 = filterContaining(keywords.toArray(new String[keywords.size()]), categoryKeys.get(37));
                    }
                    if (categoryKeys.size() > 38) {
                        categoryStickers39 = filterContaining(keywords.toArray(new String[keywords.size()]), categoryKeys.get(38));
                    }
                    if (categoryKeys.size() > 39) {
                        categoryStickers40 = filterContaining(keywords.toArray(new String[keywords.size()]), categoryKeys.get(39));
                    }
                    if (categoryKeys.size() > 40) {
                        categoryStickers41 = filterContaining(keywords.toArray(new String[keywords.size()]), categoryKeys.get(40));
                    }
                    if (categoryKeys.size() > 41) {
                        categoryStickers42 = filterContaining(keywords.toArray(new String[keywords.size()]), categoryKeys.get(41));
                    }
                    if (categoryKeys.size() > 42) {
                        categoryStickers43 = filterContaining(keywords.toArray(new String[keywords.size()]), categoryKeys.get(42));
                    }
                    if (categoryKeys.size() > 43) {
                        categoryStickers44 = filterContaining(keywords.toArray(new String[keywords.size()]), categoryKeys.get(43));
                    }
                    if (categoryKeys.size() > 44) {
                        categoryStickers45 = filterContaining(keywords.toArray(new String[keywords.size()]), categoryKeys.get(44));
                    }
                    if (categoryKeys.size() > 45) {
                        categoryStickers46 = filterContaining(keywords.toArray(new String[keywords.size()]), categoryKeys.get(45));
                    }
                    if (categoryKeys.size() > 46) {
                        categoryStickers47 = filterContaining(keywords.toArray(new String[keywords.size()]), categoryKeys.get(46));
                    }
                    if (categoryKeys.size() > 47) {
                        categoryStickers48 = filterContaining(keywords.toArray(new String[keywords.size()]), categoryKeys.get(47));
                    }
                    if (categoryKeys.size() > 48) {
                        categoryStickers49 = filterContaining(keywords.toArray(new String[keywords.size()]), categoryKeys.get(48));
                    }
                    // Key index 49 is the last one read, so any keys from index 50 on get no array
                    // and have no effect here.
                    if (categoryKeys.size() > 49) {
                        categoryStickers50 = filterContaining(keywords.toArray(new String[keywords.size()]), categoryKeys.get(49));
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
                flipPage(pageIndex);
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
}
