package com.pelvavex.photosuit.ffmpeg;

/**
 * Thrown when the FFmpeg binary can't be loaded on this device.
 */
public class FFmpegLoadException extends Exception {
    public FFmpegLoadException() {
        super("FFmpeg is not supported on this device");
    }
}
