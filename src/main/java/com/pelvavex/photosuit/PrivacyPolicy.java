/*
 * Shows the privacy policy page in a WebView, loaded from ShiftDecoder.baseUrl() with
 * "privacypolicy" appended, with a progress overlay shown while it loads. JavaScript is on, and
 * overview mode with a wide viewport fits the page to the screen width. Followed links open inside
 * the same WebView.
 */
package com.pelvavex.photosuit;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ImperialMinds.Photo.to.Video.Maker.with.Songs.Movie.Maker.Photo.to.Video.Editor.R;
import com.android.progressview.ProgressView;
import com.android.utils.ErrorReporter;
import com.pelvavex.photosuit.strings.ShiftDecoder;

public class PrivacyPolicy extends LocalBaseActivity {

    ProgressView pageProgressView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        toggleProgressView(true);
        WebView webview = findViewById(R.id.webView);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps navigation inside this WebView.
                // The overlay is hidden at once, and onPageFinished hides it again when that page
                // ends.
                view.loadUrl(url);
                toggleProgressView(false);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                toggleProgressView(false);
            }
        });

        webview.loadUrl(ShiftDecoder.baseUrl() + "privacypolicy");
    }

    @Override
    public final void toggleProgressView(boolean show) {
        if (show) {
            try {
                if (pageProgressView == null) {
                    pageProgressView = new ProgressView(this);
                }
                pageProgressView.show();
            } catch (Exception e) {
                try {
                    Log.e(logTag, "setProgress: exception::::" + e.getMessage());
                    ErrorReporter.report(this, logTag, e);
                } catch (Exception e2) {
                    ErrorReporter.report(this, logTag, e2);
                }
            }
        } else {
            try {
                if (pageProgressView != null) {
                    pageProgressView.hide();
                }
            } catch (Exception e) {
                try {
                    ErrorReporter.report(this, logTag, e);
                } catch (Exception e2) {
                    ErrorReporter.report(this, logTag, e2);
                }
            }
        }
    }
}
