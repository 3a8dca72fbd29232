package com.ixnolia.cloudcourse.bean;

import com.google.gson.JsonObject;

import java.io.Serializable;

/**
 * A menu entry: its title and the id of its media list.
 */
public class ChildS implements Serializable {
	private static final long serialVersionUID = 1L;
	private String title = "";
	private String id = "";

	/**
	 * Fields stay "" unless the key is present and non-null in obj.
	 */
	public ChildS(JsonObject obj) {
		super();
		if (obj.has("title") && !obj.get("title").isJsonNull())
			title = obj.get("title").getAsString();
		if (obj.has("id") && !obj.get("id").isJsonNull())
			id = obj.get("id").getAsString();
	}
	public String gettitle() {
		return title;
	}
	public String getid() {
		return id;
	}
}
