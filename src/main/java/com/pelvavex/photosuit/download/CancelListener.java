/*
 * Callback with one method; its Boolean argument carries the cancel flag.
 */
package com.pelvavex.photosuit.download;

/**
 * Told by DownloadProgressDialog when the user cancels the download (true).
 */
public interface CancelListener {
    void onCancel(Boolean cancelled);
}
