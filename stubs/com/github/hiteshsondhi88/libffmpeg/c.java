// Stand-in for the FFmpeg Android wrapper (com.writingminds:FFmpegAndroid 0.3.x)
// ExecuteBinaryResponseHandler, under the letter name its callers use. Its binary is built for
// Android devices and can't run here; d runs Debian's ffmpeg instead and calls these on the main
// thread.
package com.github.hiteshsondhi88.libffmpeg;

/**
 * Callbacks of one ffmpeg run, in this order: a() start, b(String) for each output line,
 * a(String) success or c(String) failure with the whole output, b() finish.
 */
public abstract class c {

    /** The command started. */
    public abstract void a();

    /** The command exited with status 0; the argument is its whole output. */
    public abstract void a(String output);

    /** The command ended, after success or failure. */
    public abstract void b();

    /** One line of the command's output. */
    public abstract void b(String line);

    /** The command failed or could not be started; the argument is its output or the reason. */
    public abstract void c(String output);
}
