/*
 * Orders two String values alphabetically without regard to case; a non-String argument fails its
 * cast with ClassCastException.
 */
package com.pelvavex.fragments;

import java.util.Comparator;

final class FrameNameComparator implements Comparator {
    final FrameDialogFragment fragment;

    FrameNameComparator(FrameDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int compare(Object first, Object second) {
        return ((String) first).compareToIgnoreCase((String) second);
    }
}
