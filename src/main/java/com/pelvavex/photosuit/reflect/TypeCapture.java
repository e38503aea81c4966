package com.pelvavex.photosuit.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Captures a generic type for Gson: an anonymous subclass, {@code new TypeCapture<List<X>>() {}},
 * holds {@code List<X>} in {@link #type}.
 */
public abstract class TypeCapture<T> {
    public final Type type;

    protected TypeCapture() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new IllegalStateException("TypeCapture needs a type argument");
        }
        type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }
}
