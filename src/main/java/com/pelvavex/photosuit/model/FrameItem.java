/*
 * Holds one frame image value plus its selection flag, starting unselected.
 */
package com.pelvavex.photosuit.model;

public final class FrameItem {

	public String value;
	public boolean selected;
	
	public FrameItem(String value) {
		this.value = value;
		this.selected = false;
	}
	
}
