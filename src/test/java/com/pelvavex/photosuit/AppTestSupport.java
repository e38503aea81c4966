package com.pelvavex.photosuit;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Environment;

import com.android.utils.AppConstants;
import com.android.utils.AppUtils;
import com.pelvavex.standin.StandInServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** What the tests of several screens share: the app folder, test photos, permissions, the stand-in server. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Points the app folder's four names at this test's external storage and returns the folder. */
    public static File appFolder() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/Photo_Video_songs/";
        AppConstants.basePath = AppConstants.ROOT_PATH = AppConstants.APP_DIRECTORY = AppConstants.APP_PATH = path;
        File folder = new File(path);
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
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Starts the stand-in server on a free port over the given folder and points the app's setting at it. */
    public static StandInServer startServer(File root) throws IOException {
        StandInServer server = new StandInServer(root, 0);
        AppUtils.putString(app(), "server_url", server.baseUrl());
        return server;
    }
}
