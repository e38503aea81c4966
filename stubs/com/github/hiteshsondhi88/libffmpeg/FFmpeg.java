// Stand-in for the FFmpeg Android wrapper (com.writingminds:FFmpegAndroid 0.3.x) FFmpeg, with its
// getInstance, loadBinary and execute. The library's binary is built for Android devices; this one
// runs Debian's `ffmpeg`, looked up on PATH, with ProcessBuilder.
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * One process-wide runner. One command runs at a time, on its own thread; every callback is
 * posted to the main thread.
 */
public final class FFmpeg {

    private static FFmpeg instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private File binary;
    private volatile boolean running;

    private FFmpeg() {
    }

    /**
     * The context is ignored here, while the library keeps it to find the app's files directory,
     * where it installs its own binary.
     */
    public static synchronized FFmpeg getInstance(Context context) {
        if (instance == null) {
            instance = new FFmpeg();
        }
        return instance;
    }

    /**
     * Finds ffmpeg on PATH. Throws when there is none, as the library does on a device it does not
     * support.
     */
    public void loadBinary(final LoadBinaryResponseHandler handler) throws FFmpegNotSupportedException {
        binary = findOnPath("ffmpeg");
        if (binary == null) {
            throw new FFmpegNotSupportedException();
        }
        // Only onStart and onFinish are posted, with no success or failure call between them,
        // unlike the library, which also reports whether installing its binary succeeded.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.onStart();
                handler.onFinish();
            }
        });
    }

    /**
     * Runs ffmpeg with the given arguments. Throws while another command is still running.
     */
    public synchronized void execute(final String[] command, final ExecuteBinaryResponseHandler handler) throws FFmpegCommandAlreadyRunningException {
        if (running) {
            throw new FFmpegCommandAlreadyRunningException();
        }
        // An empty command array runs ffmpeg with no arguments here, whereas the library throws
        // IllegalArgumentException for an empty command.
        running = true;
        if (binary == null) {
            binary = findOnPath("ffmpeg");
        }
        final File executable = binary;
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.onStart();
                    }
                });
                boolean success = false;
                final StringBuilder output = new StringBuilder();
                if (executable == null) {
                    output.append("ffmpeg not found on PATH");
                } else {
                    List<String> arguments = new ArrayList<String>();
                    arguments.add(executable.getAbsolutePath());
                    for (String argument : command) {
                        arguments.add(argument);
                    }
                    try {
                        Process process = new ProcessBuilder(arguments).redirectErrorStream(true).start();
                        process.getOutputStream().close();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                        String line;
                        while ((line = reader.readLine()) != null) {
                            output.append(line).append('\n');
                            final String progressLine = line;
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    handler.onProgress(progressLine);
                                }
                            });
                        }
                        reader.close();
                        success = process.waitFor() == 0;
                    } catch (Exception e) {
                        output.append(e.toString());
                    }
                }
                final boolean succeeded = success;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        running = false;
                        if (succeeded) {
                            handler.onSuccess(output.toString());
                        } else {
                            handler.onFailure(output.toString());
                        }
                        handler.onFinish();
                    }
                });
            }
        }, "ffmpeg");
        worker.start();
    }

    private static File findOnPath(String name) {
        String path = System.getenv("PATH");
        if (path == null) {
            return null;
        }
        for (String dir : path.split(File.pathSeparator)) {
            File candidate = new File(dir, name);
            if (candidate.isFile() && candidate.canExecute()) {
                return candidate;
            }
        }
        return null;
    }
}
