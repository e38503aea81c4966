// Stand-in for the FFmpeg Android wrapper's (com.writingminds:FFmpegAndroid 0.3.x)
// FFmpegCommandAlreadyRunningException.
package com.github.hiteshsondhi88.libffmpeg.exceptions;

/**
 * Thrown when an FFmpeg command is given while another one is still running.
 */
public class FFmpegCommandAlreadyRunningException extends Exception {
    /**
     * The message is fixed here; the library's constructor takes the message from its caller.
     */
    public FFmpegCommandAlreadyRunningException() {
        super("An FFmpeg command is already running");
    }
}
