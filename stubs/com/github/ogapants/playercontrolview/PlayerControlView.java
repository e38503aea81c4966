// Stand-in for PlayerControlView (com.github.ogapants.playercontrolview), a video control bar that
// no registry here serves. getMediaControllerWrapper() gives the MediaController to hand to
// VideoView.setMediaController, show() shows the bar.
package com.github.ogapants.playercontrolview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * A bar with play/pause, the played time, a seek bar and the length. VideoView drives it through
 * the MediaController that getMediaControllerWrapper() returns: it binds the player, names the
 * anchor (the VideoView's parent), and shows and hides the bar on touches. The bar lies along the
 * bottom of the anchor when that is a FrameLayout, else along the bottom of the screen's content.
 * It hides itself three seconds after it was shown, unless shown with a timeout of 0.
 */
public class PlayerControlView extends LinearLayout {

    private static final int DEFAULT_TIMEOUT = 3000;

    private final ImageButton playButton;
    private final TextView currentText;
    private final TextView durationText;
    private final SeekBar seekBar;
    private final Controller controller;
    private MediaController.MediaPlayerControl player;
    private View anchor;
    private boolean dragging;

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hideBar();
        }
    };

    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            refresh();
            if (isShowing()) {
                postDelayed(this, 500);
            }
        }
    };

    public PlayerControlView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xAA000000);
        int pad = Math.round(4 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);

        playButton = new ImageButton(context);
        playButton.setBackgroundColor(Color.TRANSPARENT);
        playButton.setImageResource(android.R.drawable.ic_media_play);
        playButton.setContentDescription("play");
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
            }
        });
        addView(playButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        currentText = timeText(context);
        addView(currentText, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        seekBar = new SeekBar(context);
        seekBar.setMax(1000);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser && player != null) {
                    int position = (int) ((long) player.getDuration() * progress / 1000L);
                    player.seekTo(position);
                    currentText.setText(format(position));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                dragging = true;
                showBar(0);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                dragging = false;
                showBar(DEFAULT_TIMEOUT);
            }
        });
        addView(seekBar, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        durationText = timeText(context);
        addView(durationText, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        controller = new Controller(context);
    }

    /** The MediaController to give to VideoView.setMediaController. */
    public MediaController getMediaControllerWrapper() {
        return controller;
    }

    /** Shows the bar, to hide after the usual timeout. */
    public void show() {
        showBar(DEFAULT_TIMEOUT);
    }

    private static TextView timeText(Context context) {
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setText("00:00");
        int pad = Math.round(4 * context.getResources().getDisplayMetrics().density);
        text.setPadding(pad, 0, pad, 0);
        return text;
    }

    private void togglePlay() {
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
        refresh();
        showBar(DEFAULT_TIMEOUT);
    }

    private boolean isShowing() {
        return getParent() != null && getVisibility() == VISIBLE;
    }

    private void showBar(int timeout) {
        if (getParent() == null) {
            attach();
        }
        setVisibility(VISIBLE);
        removeCallbacks(progressRunnable);
        post(progressRunnable);
        removeCallbacks(hideRunnable);
        if (timeout > 0) {
            postDelayed(hideRunnable, timeout);
        }
    }

    private void hideBar() {
        if (dragging) {
            return;
        }
        removeCallbacks(hideRunnable);
        removeCallbacks(progressRunnable);
        setVisibility(GONE);
    }

    /** Lays the bar along the bottom of the anchor, or of the activity's content. */
    private void attach() {
        ViewGroup host = null;
        if (anchor instanceof FrameLayout) {
            host = (ViewGroup) anchor;
        } else if (getContext() instanceof Activity) {
            host = ((Activity) getContext()).findViewById(android.R.id.content);
        }
        if (host != null) {
            host.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    private void refresh() {
        if (player == null) {
            return;
        }
        int duration = player.getDuration();
        int position = player.getCurrentPosition();
        if (!dragging && duration > 0) {
            seekBar.setProgress((int) (1000L * position / duration));
        }
        seekBar.setSecondaryProgress(player.getBufferPercentage() * 10);
        currentText.setText(format(position));
        durationText.setText(format(Math.max(duration, 0)));
        boolean playing = player.isPlaying();
        playButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        playButton.setContentDescription(playing ? "pause" : "play");
    }

    private static String format(int millis) {
        int seconds = millis / 1000;
        int hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * The MediaController that VideoView talks to. It shows no window of its own: every call is
     * passed to the bar.
     */
    private final class Controller extends MediaController {

        Controller(Context context) {
            super(context);
        }

        @Override
        public void setMediaPlayer(MediaPlayerControl player) {
            PlayerControlView.this.player = player;
            refresh();
        }

        @Override
        public void setAnchorView(View view) {
            ViewGroup parent = (ViewGroup) PlayerControlView.this.getParent();
            if (parent != null && anchor != view) {
                parent.removeView(PlayerControlView.this);
            }
            anchor = view;
        }

        @Override
        public void show() {
            showBar(DEFAULT_TIMEOUT);
        }

        @Override
        public void show(int timeout) {
            showBar(timeout);
        }

        @Override
        public void hide() {
            // Unlike Android's MediaController.hide, which removes its window whenever it is
            // showing, this leaves the bar up while the seek bar is being dragged, because hideBar
            // returns early while dragging is true.
            hideBar();
        }

        @Override
        public boolean isShowing() {
            return PlayerControlView.this.isShowing();
        }

        @Override
        public void setEnabled(boolean enabled) {
            // Unlike Android's MediaController.setEnabled, which also calls the view's own
            // setEnabled, this override only enables or disables the play button and the seek bar,
            // so the controller's own isEnabled() keeps its earlier value.
            playButton.setEnabled(enabled);
            seekBar.setEnabled(enabled);
        }
    }
}
