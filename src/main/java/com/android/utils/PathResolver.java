/*
 * Maps a Uri to a file path by its scheme and provider. File Uris give their path at once, and
 * document Uris on API 19 and later are split by authority into a storage path or a MediaStore or
 * downloads query. Any other content Uri is queried for its _data column. Every query ends in
 * getDataColumn, which opens and always closes its own cursor, so the methods share no state. Each
 * branch answers null rather than throwing when the Uri cannot be mapped.
 */
package com.android.utils;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Turns a picked Uri (file://, a MediaStore content:// Uri, or a DocumentsContract document of the
 * external storage, downloads or media providers) into a file path.
 */
public final class PathResolver {

    /**
     * The file path behind the Uri, or null when it has none that can be read.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // Checked before the generic content branch, since document Uris also have the content
        // scheme and would otherwise be queried as they stand.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            return getDocumentPath(context, uri);
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        // Any other scheme, such as http, has no local file.
        return null;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static String getDocumentPath(Context context, Uri uri) {
        String authority = uri.getAuthority();
        String documentId = DocumentsContract.getDocumentId(uri);
        if ("com.android.externalstorage.documents".equals(authority)) {
            // "primary:DCIM/photo.jpg"
            String[] parts = documentId.split(":", 2);
            // The limit of 2 keeps later colons inside the path. Only the primary volume is
            // mapped, so "primary:DCIM/photo.jpg" gives the external storage directory plus
            // "/DCIM/photo.jpg", and any other volume gives null.
            if ("primary".equalsIgnoreCase(parts[0]) && parts.length == 2) {
                return Environment.getExternalStorageDirectory() + "/" + parts[1];
            }
            return null;
        }
        if ("com.android.providers.downloads.documents".equals(authority)) {
            // A raw id carries the path itself, e.g. "raw:/sdcard/Download/a.pdf" gives
            // "/sdcard/Download/a.pdf".
            if (documentId.startsWith("raw:")) {
                return documentId.substring("raw:".length());
            }
            try {
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(documentId));
                return getDataColumn(context, contentUri, null, null);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        if ("com.android.providers.media.documents".equals(authority)) {
            // "image:42", "video:42" or "audio:42"
            String[] parts = documentId.split(":", 2);
            Uri contentUri;
            if ("image".equals(parts[0])) {
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            } else if ("video".equals(parts[0])) {
                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else if ("audio".equals(parts[0])) {
                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            } else {
                return null;
            }
            // An id with no colon, such as "image", has no number to select by.
            if (parts.length < 2) {
                return null;
            }
            // "image:42" queries the images table for the row whose _id is 42, passed as a bound
            // argument.
            return getDataColumn(context, contentUri, "_id=?", new String[]{parts[1]});
        }
        // For other authorities, the document Uri itself is asked for _data.
        return getDataColumn(context, uri, null, null);
    }

    /**
     * The _data column of the first row the query gives, or null.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                // getColumnIndex gives -1 when the provider returns no _data column, which also
                // ends in null.
                if (column >= 0) {
                    return cursor.getString(column);
                }
            }
            return null;
        } catch (RuntimeException e) {
            // A provider that has no _data column, or refuses the query.
            ErrorReporter.report(context, "PathResolver", e);
            return null;
        } finally {
            // Runs on every exit, including the returns inside try, so no cursor is left open.
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
