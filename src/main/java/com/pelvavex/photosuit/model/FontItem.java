/*
 * Holds one font asset path plus its selection flag, starting unselected.
 */
package com.pelvavex.photosuit.model;

public final class FontItem {
	
	public String value;
	public boolean selected;
	public FontItem(String value) {
		this.value = value;
		this.selected = false;
	}

}
