package com.pelvavex.photosuit.types;

/**
 * The same type capture under the package SplashActivity imports it from; see
 * {@link com.pelvavex.photosuit.reflect.TypeCapture}.
 */
public abstract class TypeCapture<T> extends com.pelvavex.photosuit.reflect.TypeCapture<T> {
}
