// Stand-in for the FFmpeg Android wrapper (com.writingminds:FFmpegAndroid 0.3.x)
// ExecuteBinaryResponseHandler. Its binary is built for Android devices and can't run here; FFmpeg
// runs Debian's ffmpeg instead and calls these on the main thread.
package com.github.hiteshsondhi88.libffmpeg;

/**
 * Callbacks of one ffmpeg run, in this order: onStart(), onProgress(String) for each output line,
 * onSuccess(String) or onFailure(String) with the whole output, onFinish().
 */
public abstract class ExecuteBinaryResponseHandler {

    /** The command started. */
    public abstract void onStart();

    /** The command exited with status 0; the argument is its whole output. */
    public abstract void onSuccess(String output);

    /** The command ended, after success or failure. */
    public abstract void onFinish();

    /** One line of the command's output. */
    public abstract void onProgress(String line);

    /** The command failed or could not be started; the argument is its output or the reason. */
    public abstract void onFailure(String output);
}
