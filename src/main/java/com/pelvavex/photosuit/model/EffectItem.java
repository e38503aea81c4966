/*
 * Holds one effect drawable name plus its selection flag, starting unselected.
 */
package com.pelvavex.photosuit.model;

public final class EffectItem {
	
	public String value;
	public boolean selected;
	
	public EffectItem(String value) {
		this.value = value;
		this.selected = false;
	}
}
