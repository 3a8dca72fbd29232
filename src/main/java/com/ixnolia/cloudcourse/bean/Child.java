package com.ixnolia.cloudcourse.bean;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A tile: icon, childtype and its own children. A folder reads its children as Child, a menu reads
 * the same list as ChildS, which Child extends.
 */
public class Child extends ChildS {
	private static final long serialVersionUID = 1L;
	private String icon = "";
	private String childtype = "";
	private List<Child> child = new ArrayList<Child>();

	public Child(JsonObject obj) {
		super(obj);
		if (obj.has("icon") && !obj.get("icon").isJsonNull())
			icon = obj.get("icon").getAsString();
		if (obj.has("childtype") && !obj.get("childtype").isJsonNull())
			childtype = obj.get("childtype").getAsString();
		if (obj.has("child") && obj.get("child").isJsonArray()) {
			JsonArray array = obj.get("child").getAsJsonArray();
			for (int i = 0; i < array.size(); i++)
				child.add(new Child(array.get(i).getAsJsonObject()));
		}
	}
	public String geticon() {
		return icon;
	}
	public String getchildtype() {
		return childtype;
	}
	public List<Child> getchild() {
		return child;
	}
}
