/*
 * Builds one media entry from a JSON object. title and icon stay "" unless their keys are present
 * and non-null, and each object in the "video" array becomes a video. Being Serializable, a list
 * of these can be put in a Bundle, as PlayActivity's "mData" is.
 */
package com.ixnolia.cloudcourse.bean;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One media entry of a medialist reply: title, icon and its videos.
 */
public class Hotdata2 implements Serializable {
	private static final long serialVersionUID = 1L;
	public String title = "";
	private String icon = "";
	public List<video> video = new ArrayList<video>();

	public Hotdata2(JsonObject obj) {
		super();
		if (obj.has("title") && !obj.get("title").isJsonNull())
			title = obj.get("title").getAsString();
		if (obj.has("icon") && !obj.get("icon").isJsonNull())
			icon = obj.get("icon").getAsString();
		// A missing "video" key or a non-array value leaves the list empty rather than failing.
		if (obj.has("video") && obj.get("video").isJsonArray()) {
			JsonArray array = obj.get("video").getAsJsonArray();
			for (int i = 0; i < array.size(); i++)
				video.add(new video(array.get(i).getAsJsonObject()));
		}
	}
	public String gettitle() {
		return title;
	}
	public String geticon() {
		return icon;
	}
	public List<video> getVideo() {
		return video;
	}
}
