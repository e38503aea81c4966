/*
 * Holds one colour string plus a selection flag, starting unselected.
 */
package com.pelvavex.photosuit.model;

public final class ColorItem {

    public String value;
    public boolean selected;

    public ColorItem(String value) {
        this.value = value;
        this.selected = false;
    }
}
