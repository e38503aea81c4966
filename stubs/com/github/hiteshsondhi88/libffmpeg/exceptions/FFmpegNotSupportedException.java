// Stand-in for the FFmpeg Android wrapper's (com.writingminds:FFmpegAndroid 0.3.x)
// FFmpegNotSupportedException.
package com.github.hiteshsondhi88.libffmpeg.exceptions;

/**
 * Thrown when the FFmpeg binary can't be loaded on this device.
 */
public class FFmpegNotSupportedException extends Exception {
    /**
     * The message is fixed here; the library's constructor takes the message from its caller.
     */
    public FFmpegNotSupportedException() {
        super("FFmpeg is not supported on this device");
    }
}
