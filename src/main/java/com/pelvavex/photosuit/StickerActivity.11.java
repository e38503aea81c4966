package com.pelvavex.photosuit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ImperialMinds.Photo.to.Video.Maker.with.Songs.Movie.Maker.Photo.to.Video.Editor.R;
import com.pelvavex.fragments.StickerDownloadTask;
import com.pelvavex.photosuit.dm.ImageLoader;
import com.pelvavex.photosuit.dt.ImageLoadListener;
import java.util.ArrayList;

/**
 * Pages stickerPaths through a fixed grid of twelve image slots, each with its own frame and
 * loading bar, and releases those slots on destroy.
 */
public class StickerActivity extends LocalBaseActivity {

    private ArrayList<String> stickerPaths = new ArrayList<>();
    int categoryPageCount1, categoryPageCount6, categoryPageCount7, categoryPageCount9, categoryPageCount14, categoryPageCount16;
    private ImageView image02, image03, image04, image05, image06, image07, image08, image09, image10, image11, image12, image01;
    FrameLayout frameLayout, frameContainer, imageFrame04, imageFrame06, imageFrame13, imageFrame05, imageFrame07, imageFrame08, imageFrame09, imageFrame10, imageFrame11,imageFrame12;
    private TextView categoryText22;
    ImageView previewImage;
    private ProgressBar loadingBar0, loadingBar1, loadingBar2, loadingBar3, loadingBar4, loadingBar5, loadingBar6, loadingBar7, loadingBar8, loadingBar9, loadingBar10, loadingBar11;
    /**
     * Must equal the twelve slots filled in updatePage. startIndex + 11 is the highest index any
     * page reads.
     */
    private int pageSize = 12;
    private int currentPage = 0;
    private int totalItems = 0;
    StickerDownloadTask loadTask;
    ImageLoader imageLoader;
    int cacheHits, cacheMisses, retryCount;

    // Shows the stickers of the current page in the twelve slots; -3 jumps to the last page.
    private void updatePage(int currentNavButton) {
        // An empty list leaves every slot, tag and frame as the previous call left them.
        if (stickerPaths.size() > 0) {
            int startIndex, page;
            if (currentNavButton == -3) {
                // Integer division gives the last page index. For example, 30 items with pageSize
                // 12 give page 2 and startIndex 24, so slots 0 to 5 are filled and slots 6 to 11
                // are hidden.
                this.currentPage = this.totalItems / this.pageSize;
                Log.e(this.logTag, "page number:" + this.currentPage);
            }
            page = this.currentPage;
            startIndex = this.pageSize * page;
            // With fewer items than pageSize, page 0 is also the last page, so both this reset and
            // the one below run.
            if (this.currentPage == this.totalItems / this.pageSize) {
                resetPrimaryIconTint();
            }
            if (this.currentPage == 0) {
                resetSecondaryIconTint();
            }
            // This is the only assignment, so the field stays null until updatePage has run with a
            // non-empty list. releaseThumbnails cancels through this field.
            imageLoader = ImageLoader.getInstance();
            // Slot n shows stickerPaths[startIndex + n] in image(n+1) and drives loadingBar(n).
            // The frame names follow a different numbering: image01 uses frameContainer, image02
            // uses frameLayout, and image03 to image12 use imageFrame04 to imageFrame13.
            if (this.stickerPaths.size() > startIndex) {
                this.frameContainer.setVisibility(View.VISIBLE);
                // The tag holds the path assigned to this slot. releaseThumbnails resets it to
                // null.
                this.image01.setTag(this.stickerPaths.get(startIndex));
                imageLoader.displayImage(this.stickerPaths.get(startIndex), this.image01, new ImageLoadListener() {
                    @Override
                    public final void onLoadingStarted() {
                        StickerActivity.this.setLoadingBar0Visible(true);
                    }

                    @Override
                    public final void onLoadingFailed() {
                        // On failure slot 0 only hides its bar. Slots 1 to 11 also call
                        // imageLoader.loadImage again for the same path and view.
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
                this.frameContainer.setVisibility(View.INVISIBLE);
            }
            if (this.stickerPaths.size() > startIndex + 1) {
                this.frameLayout.setVisibility(View.VISIBLE);
                this.image02.setTag(this.stickerPaths.get(startIndex + 1));
                imageLoader.displayImage(this.stickerPaths.get(startIndex + 1), this.image02, new ImageLoadListener() {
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
                        StickerActivity.this.imageLoader.loadImage(StickerActivity.this.stickerPaths.get(startIndex + 1), StickerActivity.this.image02);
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
                this.frameLayout.setVisibility(View.INVISIBLE);
            }
            if (this.stickerPaths.size() > startIndex + 2) {
                this.imageFrame04.setVisibility(View.VISIBLE);
                this.image03.setTag(this.stickerPaths.get(startIndex + 2));
                imageLoader.displayImage(this.stickerPaths.get(startIndex + 2), this.image03, new ImageLoadListener() {
                    @Override
                    public final void onLoadingStarted() {
                        StickerActivity.this.setLoadingBar2Visible(true);
                    }

                    @Override
                    public final void onLoadingFailed() {
                        StickerActivity.this.setLoadingBar2Visible(false);
                        StickerActivity.this.imageLoader.loadImage(StickerActivity.this.stickerPaths.get(startIndex + 2), StickerActivity.this.image03);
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
                this.imageFrame04.setVisibility(View.INVISIBLE);
            }
            if (this.stickerPaths.size() > startIndex + 3) {
                this.imageFrame05.setVisibility(View.VISIBLE);
                this.image04.setTag(this.stickerPaths.get(startIndex + 3));
                imageLoader.displayImage(this.stickerPaths.get(startIndex + 3), this.image04, new ImageLoadListener() {
                    @Override
                    public final void onLoadingStarted() {
                        StickerActivity.this.setLoadingBar3Visible(true);
                    }
                    @Override
                    public final void onLoadingFailed() {
                        StickerActivity.this.setLoadingBar3Visible(false);
                        StickerActivity.this.imageLoader.loadImage(StickerActivity.this.stickerPaths.get(startIndex + 3), StickerActivity.this.image04);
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
                this.imageFrame05.setVisibility(View.INVISIBLE);
            }
            if (this.stickerPaths.size() > startIndex + 4) {
                this.imageFrame06.setVisibility(View.VISIBLE);
                this.image05.setTag(this.stickerPaths.get(startIndex + 4));
                imageLoader.displayImage(this.stickerPaths.get(startIndex + 4), this.image05, new ImageLoadListener() {
                    @Override
                    public final void onLoadingStarted() {
                        StickerActivity.this.setLoadingBar4Visible(true);
                    }
                    @Override
                    public final void onLoadingFailed() {
                        StickerActivity.this.setLoadingBar4Visible(false);
                        StickerActivity.this.imageLoader.loadImage(StickerActivity.this.stickerPaths.get(startIndex + 4), StickerActivity.this.image05);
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
                this.imageFrame06.setVisibility(View.INVISIBLE);
            }
            if (this.stickerPaths.size() > startIndex + 5) {
                this.imageFrame07.setVisibility(View.VISIBLE);
                this.image06.setTag(this.stickerPaths.get(startIndex + 5));
                imageLoader.displayImage(this.stickerPaths.get(startIndex + 5), this.image06, new ImageLoadListener() {
                    @Override
                    public final void onLoadingStarted() {
                        StickerActivity.this.setLoadingBar5Visible(true);
                    }
                    @Override
                    public final void onLoadingFailed() {
                        StickerActivity.this.setLoadingBar5Visible(false);
                        StickerActivity.this.imageLoader.loadImage(StickerActivity.this.stickerPaths.get(startIndex + 5), StickerActivity.this.image06);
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
                this.imageFrame07.setVisibility(View.INVISIBLE);
            }
            if (this.stickerPaths.size() > startIndex + 6) {
                this.imageFrame08.setVisibility(View.VISIBLE);
                this.image07.setTag(this.stickerPaths.get(startIndex + 6));
                imageLoader.displayImage(this.stickerPaths.get(startIndex + 6), this.image07, new ImageLoadListener() {
                    @Override
                    public final void onLoadingStarted() {
                        StickerActivity.this.setLoadingBar6Visible(true);
                    }
                    @Override
                    public final void onLoadingFailed() {
                        StickerActivity.this.setLoadingBar6Visible(false);
                        StickerActivity.this.imageLoader.loadImage(StickerActivity.this.stickerPaths.get(startIndex + 6), StickerActivity.this.image07);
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
                this.imageFrame08.setVisibility(View.INVISIBLE);
            }
            if (this.stickerPaths.size() > startIndex + 7) {
                this.imageFrame09.setVisibility(View.VISIBLE);
                this.image08.setTag(this.stickerPaths.get(startIndex + 7));
                imageLoader.displayImage(this.stickerPaths.get(startIndex + 7), this.image08, new ImageLoadListener() {
                    @Override
                    public final void onLoadingStarted() {
                        StickerActivity.this.setLoadingBar7Visible(true);
                    }
                    @Override
                    public final void onLoadingFailed() {
                        StickerActivity.this.setLoadingBar7Visible(false);
                        StickerActivity.this.imageLoader.loadImage(StickerActivity.this.stickerPaths.get(startIndex + 7), StickerActivity.this.image08);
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
                this.imageFrame09.setVisibility(View.INVISIBLE);
            }
            if (this.stickerPaths.size() > startIndex + 8) {
                this.imageFrame10.setVisibility(View.VISIBLE);
                this.image09.setTag(this.stickerPaths.get(startIndex + 8));
                imageLoader.displayImage(this.stickerPaths.get(startIndex + 8), this.image09, new ImageLoadListener() {
                    @Override
                    public final void onLoadingStarted() {
                        StickerActivity.this.setLoadingBar8Visible(true);
                    }
                    @Override
                    public final void onLoadingFailed() {
                        StickerActivity.this.setLoadingBar8Visible(false);
                        StickerActivity.this.imageLoader.loadImage(StickerActivity.this.stickerPaths.get(startIndex + 8), StickerActivity.this.image09);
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
                this.imageFrame10.setVisibility(View.INVISIBLE);
            }
            if (this.stickerPaths.size() > startIndex + 9) {
                this.imageFrame11.setVisibility(View.VISIBLE);
                this.image10.setTag(this.stickerPaths.get(startIndex + 9));
                imageLoader.displayImage(this.stickerPaths.get(startIndex + 9), this.image10, new ImageLoadListener() {
                    @Override
                    public final void onLoadingStarted() {
                        StickerActivity.this.setLoadingBar9Visible(true);
                    }
                    @Override
                    public final void onLoadingFailed() {
                        StickerActivity.this.setLoadingBar9Visible(false);
                        StickerActivity.this.imageLoader.loadImage(StickerActivity.this.stickerPaths.get(startIndex + 9), StickerActivity.this.image10);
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
                this.imageFrame11.setVisibility(View.INVISIBLE);
            }
            if (this.stickerPaths.size() > startIndex + 10) {
                this.imageFrame12.setVisibility(View.VISIBLE);
                this.image11.setTag(this.stickerPaths.get(startIndex + 10));
                imageLoader.displayImage(this.stickerPaths.get(startIndex + 10), this.image11, new ImageLoadListener() {
                    @Override
                    public final void onLoadingStarted() {
                        StickerActivity.this.setLoadingBar10Visible(true);
                    }

                    @Override
                    public final void onLoadingFailed() {
                        StickerActivity.this.setLoadingBar10Visible(false);
                        StickerActivity.this.imageLoader.loadImage(StickerActivity.this.stickerPaths.get(startIndex + 10), StickerActivity.this.image11);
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
                this.imageFrame12.setVisibility(View.INVISIBLE);
            }
            if (this.stickerPaths.size() > startIndex + 11) {
                this.imageFrame13.setVisibility(View.VISIBLE);
                this.image12.setTag(this.stickerPaths.get(startIndex + 11));
                imageLoader.displayImage(this.stickerPaths.get(startIndex + 11), this.image12, new ImageLoadListener() {
                    @Override
                    public final void onLoadingStarted() {
                        StickerActivity.this.setLoadingBar11Visible(true);
                    }
                    @Override
                    public final void onLoadingFailed() {
                        StickerActivity.this.setLoadingBar11Visible(false);
                        StickerActivity.this.imageLoader.loadImage(StickerActivity.this.stickerPaths.get(startIndex + 11), StickerActivity.this.image12);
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
                this.imageFrame13.setVisibility(View.INVISIBLE);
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
    public final void setLoadingBar0Visible(boolean z) {
            if (z) {
                this.loadingBar0.setVisibility(View.VISIBLE);
            }
            else {
                this.loadingBar0.setVisibility(View.GONE);
            }
    }
    public final void setLoadingBar1Visible(boolean z) {
            if (z) {
                this.loadingBar1.setVisibility(View.VISIBLE);
            }
            else {
                this.loadingBar1.setVisibility(View.GONE);
            }
    }

    public final void setLoadingBar2Visible(boolean z) {
            if (z) {
                this.loadingBar2.setVisibility(View.VISIBLE);
            }
            else {
                this.loadingBar2.setVisibility(View.GONE);
            }
    }
    public final void setLoadingBar3Visible(boolean z) {
            if (z) {
                this.loadingBar3.setVisibility(View.VISIBLE);
            }
            else {
                this.loadingBar3.setVisibility(View.GONE);
            }
    }

    public final void setLoadingBar4Visible(boolean z) {
            if (z) {
                this.loadingBar4.setVisibility(View.VISIBLE);
            }
            else {
                this.loadingBar4.setVisibility(View.GONE);
            }
    }

    public final void setLoadingBar5Visible(boolean z) {
            if (z) {
                this.loadingBar5.setVisibility(View.VISIBLE);
            }
            else {
                this.loadingBar5.setVisibility(View.GONE);
            }
    }

    public final void setLoadingBar6Visible(boolean z) {
            if (z) {
                this.loadingBar6.setVisibility(View.VISIBLE);
            }
            else {
                this.loadingBar6.setVisibility(View.GONE);
            }
    }

    public final void setLoadingBar7Visible(boolean z) {
            if (z) {
                this.loadingBar7.setVisibility(View.VISIBLE);
            }
            else {
                this.loadingBar7.setVisibility(View.GONE);
            }
    }

    public final void setLoadingBar8Visible(boolean z) {
            if (z) {
                this.loadingBar8.setVisibility(View.VISIBLE);
            }
            else {
                this.loadingBar8.setVisibility(View.GONE);
            }
    }

    public final void setLoadingBar9Visible(boolean z) {
            if (z) {
                this.loadingBar9.setVisibility(View.VISIBLE);
            }
            else {
                this.loadingBar9.setVisibility(View.GONE);
            }
    }

    public final void setLoadingBar10Visible(boolean z) {
            if (z) {
                this.loadingBar10.setVisibility(View.VISIBLE);
            }
            else {
                this.loadingBar10.setVisibility(View.GONE);
            }
    }

    public final void setLoadingBar11Visible(boolean z) {
            if (z) {
                this.loadingBar11.setVisibility(View.VISIBLE);
            }
            else {
                this.loadingBar11.setVisibility(View.GONE);
            }
    }
}
