// Stand-in for the FFmpeg Android wrapper (com.writingminds:FFmpegAndroid 0.3.x) FFmpeg, under the
// letter names its callers use: getInstance = a(Context), loadBinary = a(j), execute = a(String[], c).
// The library's binary is built for Android devices; this one runs Debian's `ffmpeg`, looked up
// on PATH, with ProcessBuilder.
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pelvavex.photosuit.ffmpeg.FFmpegCommandException;
import com.pelvavex.photosuit.ffmpeg.FFmpegLoadException;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * One process-wide runner. One command runs at a time, on its own thread; every callback is
 * posted to the main thread.
 */
public final class d {

    private static d instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private File binary;
    private volatile boolean running;

    private d() {
    }

    public static synchronized d a(Context context) {
        if (instance == null) {
            instance = new d();
        }
        return instance;
    }

    /**
     * Finds ffmpeg on PATH. Throws when there is none, as the library does on a device it does not
     * support.
     */
    public void a(final j handler) throws FFmpegLoadException {
        binary = findOnPath("ffmpeg");
        if (binary == null) {
            throw new FFmpegLoadException();
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.a();
                handler.b();
            }
        });
    }

    /**
     * Runs ffmpeg with the given arguments. Throws while another command is still running.
     */
    public synchronized void a(final String[] command, final c handler) throws FFmpegCommandException {
        if (running) {
            throw new FFmpegCommandException();
        }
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
                        handler.a();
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
                                    handler.b(progressLine);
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
                            handler.a(output.toString());
                        } else {
                            handler.c(output.toString());
                        }
                        handler.b();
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
