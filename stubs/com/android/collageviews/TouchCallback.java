// Stand-in for the collage touch callback (com.android.collageviews), part of a widget set that no
// registry here serves. TouchListener hands it every event it handles.
package com.android.collageviews;

import android.view.MotionEvent;

/**
 * Told of each touch event on a view that a TouchListener moves, after the listener has applied it.
 */
public interface TouchCallback {

    void onTouch(MotionEvent event);
}
