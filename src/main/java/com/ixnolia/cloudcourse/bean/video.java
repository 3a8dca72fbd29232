/*
 * Serializable holder for a video's name and id, read from a JSON object's "tile" and
 * "video_unique" fields. A missing or JSON-null field keeps its empty-string default, and the
 * no-argument constructor leaves both fields empty.
 */
package com.ixnolia.cloudcourse.bean;

import android.util.Log;

import com.google.gson.JsonObject;

import java.io.Serializable;

public class video implements Serializable{
	private String tile = "";//返回视频的名称
	private String video_unique="";//返回视频的id
	/**
	 * A fixed serialVersionUID keeps already serialized instances readable after class changes.
	 */
	private static final long serialVersionUID = -525835268969601065L;
	public video(JsonObject obj) {
		super();
		Log.e("TAG", "*****"+obj);
		if (obj.has("tile") && !obj.get("tile").isJsonNull())
			tile = obj.get("tile").getAsString();
		if (obj.has("video_unique") && !obj.get("video_unique").isJsonNull())
			video_unique = obj.get("video_unique").getAsString();
	}
	public video() {
		super();
	}
	public String gettile() {
		return tile;
	}
	public void settile(String name) {
		this.tile = name;
	}
	public String getvideo_unique() {
		return video_unique;
	}
	public void setvideo_unique(String id) {
		this.video_unique = id;
	}

}
