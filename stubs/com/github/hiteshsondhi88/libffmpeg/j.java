// Stand-in for the FFmpeg Android wrapper (com.writingminds:FFmpegAndroid 0.3.x)
// LoadBinaryResponseHandler, under the letter name its callers use. d calls these on the main
// thread once it has found Debian's ffmpeg.
package com.github.hiteshsondhi88.libffmpeg;

/**
 * Callbacks of d.a(j): a() when loading starts, b() when it has finished.
 */
public abstract class j {

    /** Loading the binary started. */
    public abstract void a();

    /** Loading the binary finished. */
    public abstract void b();
}
