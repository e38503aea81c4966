// Stand-in for the FFmpeg Android wrapper (com.writingminds:FFmpegAndroid 0.3.x)
// LoadBinaryResponseHandler. FFmpeg calls these on the main thread once it has found Debian's
// ffmpeg.
package com.github.hiteshsondhi88.libffmpeg;

/**
 * Callbacks of FFmpeg.loadBinary: onStart() when loading starts, onFinish() when it has finished.
 */
public abstract class LoadBinaryResponseHandler {

    /** Loading the binary started. */
    public abstract void onStart();

    /** Loading the binary finished. */
    public abstract void onFinish();
}
