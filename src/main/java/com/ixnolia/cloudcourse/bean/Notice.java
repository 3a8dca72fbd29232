package com.ixnolia.cloudcourse.bean;

import com.google.gson.JsonObject;

/**
 * A home tile from the index reply; it reads the same keys as a folder's Child.
 */
public class Notice extends Child {
	private static final long serialVersionUID = 1L;

	public Notice(JsonObject obj) {
		super(obj);
	}
}
