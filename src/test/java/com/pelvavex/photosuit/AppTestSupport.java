/*
 * Static helpers that the Robolectric tests call from setUp and from test bodies. They point the
 * app's base path at emulated external storage, grant permissions, write single-colour PNGs, and
 * start a StandInServer whose URL goes into a preference. Robolectric runs the main looper only
 * when told, so waitFor idles it on every pass while the app's own threads run for real.
 * AsyncTasks is a JUnit rule that moves AsyncTask work onto one background thread and counts it,
 * so its waitFor can also require that every task and its posted result are done.
 */
package com.pelvavex.photosuit;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.utils.AppConstants;
import com.android.utils.AppUtils;
import com.pelvavex.standin.StandInServer;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/** What the tests of several screens share: the app folder, test photos, permissions, the stand-in server. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Points the app folder at this test's external storage and returns the folder. */
    public static File appFolder() {
        // Builds a Photo_Video_songs folder path under the emulated Pictures directory.
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/Photo_Video_songs/";
        // basePath is static and keeps this value until set again, so each test that relies on it
        // calls this first.
        AppConstants.basePath = path;
        File folder = new File(path);
        // The result of mkdirs is ignored because the folder may already exist from an earlier
        // call.
        folder.mkdirs();
        return folder;
    }

    /** Grants the permissions the app asks for (camera and storage). */
    public static void grantPermissions() {
        Shadows.shadowOf(app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Writes a PNG of one colour and returns it. */
    public static File writePng(File file, int width, int height, int color) throws IOException {
        // Creates absent parent folders first. The file's name can end in .jpg while its content
        // is PNG, as the callers do.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    public static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, while the app's threads work (at most 30 s). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The deadline is 30 seconds from the first call.
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            // Idles before each check so results that background threads posted reach the views
            // before the condition is read.
            idle();
            if (done.getAsBoolean()) {
                return;
            }
            // The deadline is tested after the condition, so a condition that holds on the last
            // pass still passes.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // The short sleep gives the app's background threads time to run between checks.
            Thread.sleep(5);
        }
    }

    /** Whether the view, or a view inside it, is a TextView showing the text. */
    public static boolean shows(View view, String text) {
        // Searches depth-first and stops at the first TextView whose text matches exactly.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Starts the stand-in server on a free port over the given folder and points the app's setting at it. */
    public static StandInServer startServer(File root) throws IOException {
        // Port 0 lets the server choose a free port. Its baseUrl goes into the server_url
        // preference the app reads.
        StandInServer server = new StandInServer(root, 0);
        AppUtils.putStringPref(app(), "server_url", server.baseUrl());
        return server;
    }

    /**
     * Runs every AsyncTask of the app on one real background thread and counts the unfinished ones,
     * so a test can wait until the tasks and their results are through.
     */
    public static final class AsyncTasks extends ExternalResource {
        /**
         * Counts tasks that were submitted but have not finished yet.
         */
        private final AtomicInteger running = new AtomicInteger();
        /**
         * A single thread runs the tasks one at a time, in the order they were submitted.
         */
        private final ExecutorService background = Executors.newSingleThreadExecutor();

        @Override
        protected void before() {
            ShadowPausedAsyncTask.overrideExecutor(command -> {
                // The count rises on submission, before the task is queued, so it is never 0 while
                // a task waits to start.
                running.incrementAndGet();
                background.execute(() -> {
                    try {
                        command.run();
                    } finally {
                        // Decrements in finally, so a task that throws still counts as finished.
                        running.decrementAndGet();
                    }
                });
            });
        }

        @Override
        protected void after() {
            // Interrupts any task still running and drops the queued ones when the test ends.
            background.shutdownNow();
        }

        /** Runs the main looper until no AsyncTask or its result is left and the condition holds (at most 20 s). */
        public void waitFor(BooleanSupplier condition) throws InterruptedException {
            // 2000 passes of at least 10 ms each give the limit of about 20 seconds.
            for (int i = 0; i < 2000; i++) {
                Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
                // A task ends after posting its result, so a finished task leaves the looper busy.
                if (running.get() == 0 && Shadows.shadowOf(android.os.Looper.getMainLooper()).isIdle()
                        && condition.getAsBoolean()) {
                    return;
                }
                Thread.sleep(10);
            }
            throw new AssertionError("timed out");
        }
    }
}
