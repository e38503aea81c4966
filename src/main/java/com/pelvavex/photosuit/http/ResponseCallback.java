package com.pelvavex.photosuit.http;

/**
 * The outcome of an HttpRequest, told on the main thread: onStart, then onSuccess with the body
 * or onFailure, then onFinish.
 */
public abstract class ResponseCallback {

    public ResponseCallback() {
    }

    /** Before the request is sent; nothing to do unless a subclass wants it. */
    public void onStart() {
    }

    /** The server answered with a 2xx status and this body. */
    public abstract void onSuccess(byte[] responseData);

    /** The request failed: no connection, a timeout, or a status other than 2xx. */
    public abstract void onFailure(Throwable e);

    /** After onSuccess or onFailure; nothing to do unless a subclass wants it. */
    public void onFinish() {
    }
}
