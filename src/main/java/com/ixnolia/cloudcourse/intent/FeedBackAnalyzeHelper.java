/*
 * Turns the JSON array inside a ServerFeedBack into bean lists, building one bean per element
 * through the bean's JsonObject constructor. A single lazily created instance is shared through
 * getInstance.
 */
package com.ixnolia.cloudcourse.intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixnolia.cloudcourse.bean.Hotdata2;
import com.ixnolia.cloudcourse.bean.Notice;

import java.util.ArrayList;
import java.util.List;

public class FeedBackAnalyzeHelper {
	private static FeedBackAnalyzeHelper instance;

	public static FeedBackAnalyzeHelper getInstance() {
		if (instance == null) {
			instance = new FeedBackAnalyzeHelper();
		}
		return instance;
	}

	public List<Notice> getNotice(ServerFeedBack feedbacks) {
		// getData is null when the reply had no usable "data", so size() throws
		// NullPointerException; MedialistActivity catches that and closes its dialog.
		JsonArray dataArray = feedbacks.getData();
		List<Notice> resultList = new ArrayList<Notice>();
		if (dataArray.size() > 0) {
			for (int i = 0; i < dataArray.size(); i++) {
				JsonObject row = dataArray.get(i).getAsJsonObject();
				resultList.add(new Notice(row));
			}
		}
		return resultList;
	}
	public List<Hotdata2>getMedialistBean(ServerFeedBack feedbacks) {
		JsonArray dataArray = feedbacks.getData();
		List<Hotdata2> resultList = new ArrayList<Hotdata2>();
		if (dataArray.size() > 0) {
			for (int i = 0; i < dataArray.size(); i++) {
				// Each element must be a JSON object, or getAsJsonObject throws
				// IllegalStateException; an empty array yields an empty list.
				JsonObject row = dataArray.get(i).getAsJsonObject();
				resultList.add(new Hotdata2(row));
			}
		}
		return resultList;
	}
}
