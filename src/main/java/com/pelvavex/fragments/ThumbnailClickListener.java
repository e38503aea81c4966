/*
 * Turns a tap on one of twelve thumbnails into an absolute frame index for the fragment's current
 * page and stores it in fragment.selectedFrame. It then runs a small AsyncTask that has the
 * fragment apply that frame on the UI thread. The fragment's pageLoadingBar is shown on the tap
 * and hidden in onPostExecute.
 */
package com.pelvavex.fragments;

import android.os.AsyncTask;
import android.view.View;

final class ThumbnailClickListener implements android.view.View.OnClickListener {
    /**
     * Index of the first frame on the current page; recomputed on every click.
     */
    private int pageOffset;
    final FrameDialogFragment fragment;

    ThumbnailClickListener(FrameDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.pageLoadingBar.setVisibility(View.VISIBLE);
        // Both branches give pageIndex * 12; e.g. page 2 with thumbnail05 tapped gives 4 + 24 =
        // 28.
        if (fragment.pageIndex == 0) {
            pageOffset = 0;
        } else {
            pageOffset = fragment.pageIndex * 12;
        }
        // A view that is none of the twelve leaves selectedFrame as it was, and that frame is
        // still applied.
        if (view == fragment.thumbnail01) {
            fragment.selectedFrame = 0 + pageOffset;
        } else if (view == fragment.thumbnail02) {
            fragment.selectedFrame = 1 + pageOffset;
        } else if (view == fragment.thumbnail03) {
            fragment.selectedFrame = 2 + pageOffset;
        } else if (view == fragment.thumbnail04) {
            fragment.selectedFrame = 3 + pageOffset;
        } else if (view == fragment.thumbnail05) {
            fragment.selectedFrame = 4 + pageOffset;
        } else if (view == fragment.thumbnail06) {
            fragment.selectedFrame = 5 + pageOffset;
        } else if (view == fragment.thumbnail07) {
            fragment.selectedFrame = 6 + pageOffset;
        } else if (view == fragment.thumbnail08) {
            fragment.selectedFrame = 7 + pageOffset;
        } else if (view == fragment.thumbnail09) {
            fragment.selectedFrame = 8 + pageOffset;
        } else if (view == fragment.thumbnail10) {
            fragment.selectedFrame = 9 + pageOffset;
        } else if (view == fragment.thumbnail11) {
            fragment.selectedFrame = 10 + pageOffset;
        } else if (view == fragment.thumbnail12) {
            fragment.selectedFrame = 11 + pageOffset;
        }
        (new AsyncTask() {
            @Override
            protected final Object doInBackground(Object params[]) {
                // The background thread only posts this work back, so applySelectedFrame itself
                // runs on the UI thread.
                fragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        fragment.applySelectedFrame();
                    }
                });
                return null;
            }

            @Override
            protected final void onPostExecute(Object result) {
                super.onPostExecute(result);
                // Hides the bar that onClick and onPreExecute showed.
                fragment.pageLoadingBar.setVisibility(View.GONE);
            }

            @Override
            protected final void onPreExecute() {
                fragment.pageLoadingBar.setVisibility(View.VISIBLE);
                super.onPreExecute();
            }
        }).execute(new Void[0]);
    }
}
