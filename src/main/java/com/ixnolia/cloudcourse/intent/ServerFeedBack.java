/*
 * Parses the server's JSON reply into status, msg, android, data and bgm. Absent or null keys keep
 * their defaults: status 0, which equals StatusType.FAILURE, msg empty, and the rest null. "data"
 * is turned into a JsonArray so callers can always iterate it. Any parse error is caught and
 * printed, leaving whatever was already set.
 */
package com.ixnolia.cloudcourse.intent;

import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class ServerFeedBack {
	private int status;
	private String msg="";
    private String android;
	private JsonArray data;
	private String bgm;
   
	public ServerFeedBack(String jsonstr) {
    	try {
			Log.e("NetWorkData", jsonstr);
			JsonParser parser = new JsonParser();
			JsonObject jobj = parser.parse(jsonstr).getAsJsonObject();
			if (jobj.has("status") && !jobj.get("status").isJsonNull())
				this.status = jobj.get("status").getAsInt();
			if (jobj.has("msg") && !jobj.get("msg").isJsonNull())
				this.msg = jobj.get("msg").getAsString();
			if (jobj.has("android") && !jobj.get("android").isJsonNull())
				this.android = jobj.get("android").getAsString();
			if (jobj.has("data") && !jobj.get("data").isJsonNull()) {
				if (jobj.get("data").isJsonArray()) {
					this.data = jobj.get("data").getAsJsonArray(); // 数据为多个
				} else if (jobj.get("data").isJsonObject()) {
					// For example, {"data":{"id":"5"}} becomes the one-element array [{"id":"5"}].
					String newStr = "[" + jobj.get("data").getAsJsonObject().toString() + "]";
					this.data = parser.parse(newStr).getAsJsonArray();
		
				}
			}
			// Reads the same "data" key as a string. It runs after data is stored, so an exception
			// here still leaves data filled.
			if (jobj.has("data") && !jobj.get("data").isJsonNull()){
				this.bgm = jobj.get("data").getAsString();
				Log.e("TAG", this.bgm);
			}				
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    /**
     * Leaves status 0 and data null, the same state as an empty reply.
     */
    public ServerFeedBack() {
    	
	}
	public int getStatus() {
		return status;
	}
	public String getbgm(){
		return bgm;
	}
	public String getandroid(){
		return android;
	}
	public String getMsg() {
		return msg;
	}
	
	public JsonArray getData() {
		return data;
	}

}
