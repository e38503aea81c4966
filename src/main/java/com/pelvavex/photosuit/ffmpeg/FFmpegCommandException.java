package com.pelvavex.photosuit.ffmpeg;

/**
 * Thrown when an FFmpeg command is given while another one is still running.
 */
public class FFmpegCommandException extends Exception {
    public FFmpegCommandException() {
        super("An FFmpeg command is already running");
    }
}
