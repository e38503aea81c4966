// Stand-in for the "ProgressView" loading overlay (com.android.progressview), a widget that no
// registry here serves. A spinner on a dimmed layer laid over the activity's content; the layer
// takes the touches so the screen can't be used while it shows.
package com.android.progressview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Created once per screen and shown and hidden many times. show() shows it and hide() takes it
 * away. Both may be called from any thread: the view work is done on the activity's UI thread.
 */
public class ProgressView {

    private final Activity activity;
    private final FrameLayout layer;
    private final ProgressBar spinner;

    public ProgressView(Activity activity) {
        this.activity = activity;
        layer = new FrameLayout(activity);
        layer.setBackgroundColor(0x66000000);
        layer.setClickable(true);
        layer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Swallows every touch so nothing under the layer reacts while it shows.
                return true;
            }
        });
        spinner = new ProgressBar(activity);
        spinner.setIndeterminate(true);
        layer.addView(spinner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Tints the spinner. A colour of 0 (fully transparent) leaves the spinner's own colour.
     */
    public void setColor(final int color) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (Color.alpha(color) == 0) {
                    spinner.getIndeterminateDrawable().clearColorFilter();
                } else {
                    spinner.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
                }
            }
        });
    }

    /**
     * Shows the overlay over the activity's content. Showing it again while it shows keeps the
     * one layer.
     */
    public void show() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (layer.getParent() != null) {
                    return;
                }
                ViewGroup content = activity.findViewById(android.R.id.content);
                if (content != null) {
                    content.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    layer.bringToFront();
                }
            }
        });
    }

    /** Takes the overlay away. Hiding one that is not shown does nothing. */
    public void hide() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewGroup parent = (ViewGroup) layer.getParent();
                if (parent != null) {
                    parent.removeView(layer);
                }
            }
        });
    }
}
