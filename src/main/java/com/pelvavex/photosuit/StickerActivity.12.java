package com.pelvavex.photosuit;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.android.utils.AppUtils;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class StickerActivity extends LocalBaseActivity {
    int categoryPageCount1, categoryPageCount14;
    private ImageView dot1, dot2, dot3, dot4, dot5, dot6, dot7, dot8, dot9, dot10;

    int mode = 0;
    FrameLayout downloadMoreFrame, emojiContainerAe;
    ImageView previewImage;
    int selectedDotRes = com.ImperialMinds.Photo.to.Video.Maker.with.Songs.Movie.Maker.Photo.to.Video.Editor.R.drawable.selected_dots;
    int unselectedDotRes = com.ImperialMinds.Photo.to.Video.Maker.with.Songs.Movie.Maker.Photo.to.Video.Editor.R.drawable.unselected_dots;
    ArrayList<String> categoryKeys = new ArrayList<>();
    ArrayList<String> favoriteStickers = new ArrayList<>();
    ArrayList<String> categoryValues = new ArrayList<>();
    int retryCount;

    // Highlights the page indicator dot at the given position.
    private void selectDot(int arg1) {
        // Positions outside 0..9 match no case and leave every dot as it was.
        switch (arg1) {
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
    final void showDots(int arg1) {
        if (arg1 == 1) {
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

        if (arg1 == 2) {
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
        if (arg1 == 3) {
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
        if (arg1 == 4) {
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
        if (arg1 == 5) {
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
        if (arg1 == 6) {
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
        if (arg1 == 7) {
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
        if (arg1 == 8) {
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

        if (arg1 == 9) {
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
        if (arg1 == 10) {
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
    // sorted categoryValues, other ".data" files to favoriteStickers.
    private ArrayList<String> listStickerFiles(File f) {
        // listFiles returns null for a non-directory or on an I/O error. The loop is then skipped
        // and the lists are returned unchanged.
        File[] files = f.listFiles();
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
                    // favoriteStickers. Any name ending in "thumb.data" counts, not only an exact
                    // "thumb.data".
                    if (file.getName().endsWith("thumb.data")) {
                        categoryValues.add("file://" + file.getAbsolutePath());
                        // categoryValues is re-sorted case-insensitively after every add, while
                        // categoryKeys keeps listing order. The same index in the two lists need
                        // not refer to the same folder.
                        Collections.sort(categoryValues, new Comparator() {
                            @Override
                            public final int compare(Object arg1, Object arg2) {
                                return ((String) arg1).compareToIgnoreCase((String) arg2);
                            }
                        });
                    } else {
                        favoriteStickers.add("file://" + file.getAbsolutePath());
                    }
                }

            }
        }
        // Returns the shared field itself; the results of the recursive calls are discarded
        // because they add to the same list.
        return favoriteStickers;
    }

    public static String[] filterContaining(String[] arg8, String arg9) {
        int i = 0;
        // The output has the same length as the input. Matches are packed at the front in their
        // original order and the rest are left null. For example {"a.png","b.txt","c.png"}
        // filtered by ".png" gives {"a.png","c.png",null}, so callers must stop at the first null.
        String[] temp = new String[arg8.length];
        int i1 = 0;
        while (i1 < arg8.length) {
            // A null element in the input throws NullPointerException here.
            if (arg8[i1].contains(arg9)) {
                temp[i] = arg8[i1];
                ++i;
            }
            ++i1;
        }
        return temp;
    }

    public static float roundToTwoDecimals(float arg4) {
        // The BigDecimal is built from the float's exact binary value, not its printed digits, so
        // that value decides the rounding. HALF_EVEN only matters for exact ties, e.g. 0.125
        // becomes 0.12 and 0.375 becomes 0.38.
        return new BigDecimal(arg4).setScale(2, RoundingMode.HALF_EVEN).floatValue();
    }

    /**
     * Raw AsyncTask, so the size crosses from doInBackground to onPostExecute as an Object and is
     * cast back to Float there.
     */
    final class FileSizeTask extends AsyncTask {


        @Override
        protected final Object doInBackground(Object[] arg1) {
            // Runs on a worker thread, because Android forbids network access on the main thread.
            // The views are only touched in onPostExecute, which runs on the UI thread.
            return this.fetchZipSize();
        }

        @Override
        protected final void onPostExecute(Object arg6) {
            // The result holds bytes as a Float and is turned into MB here, e.g. 5,242,880 / 1024
            // / 1024 = 5.0. An unknown length of -1 gives about -0.00000095, which rounds to 0.0.
            float calculatedFileSize = roundToTwoDecimals((((Float) arg6) / 1024f / 1024f));
            Log.e(logTag, "fileSizeInMB ::" + calculatedFileSize);
            // In mode 1 the size is only shown to the user. Any other mode decides whether the
            // download frame is visible.
            if (mode == 1) {
                StickerActivity.this.showFileSize(String.valueOf(calculatedFileSize));
            } else {

                // Offer the download only when the remote size differs from the stored one
                if (!AppUtils.getString(StickerActivity.this, "sticker_imagesize", "0").equals(String.valueOf(calculatedFileSize))) {
                    Log.e(logTag, "MMMMBBBB" + calculatedFileSize);
                    downloadMoreFrame.setVisibility(View.VISIBLE);

                } else {
                    downloadMoreFrame.setVisibility(View.GONE);
                    Log.e(logTag, "ELSE MMMMBBBB" + calculatedFileSize);
                }
            }
            // The progress indicator is hidden on both paths, so it is cleared however the
            // comparison turns out.
            StickerActivity.this.setProgressVisible(false);
        }

        private static Float fetchZipSize() {
            URL url = null;
            try {
                url = new URL("https://stickers.example/data/uploads/tma_resources/more_extra_stickers.zip");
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
            // runs after a failed connect.
            return (float) connection.getContentLength();
        }
    }
}
