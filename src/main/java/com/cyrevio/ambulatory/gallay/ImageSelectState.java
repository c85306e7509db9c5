/*
 * Serializable holder that pairs a string value with a selection flag, which stays false until
 * setSelected changes it.
 */
package com.cyrevio.ambulatory.gallay;

import java.io.Serializable;

public class ImageSelectState implements Serializable {
	private String value;
	private boolean selected = false;


	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isSelected() {
		return selected;
	}
}
