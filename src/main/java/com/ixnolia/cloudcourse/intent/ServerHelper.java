/*
 * Sends POST requests to the server's API and wraps each reply in a ServerFeedBack. Each entry
 * method gives an action name and a flat name/value array. requestEnter appends the action to the
 * base URL, pairs up the array into form parameters, and posts through HttpUtils.sentPost. The
 * calls throw on failure; MedialistActivity runs medialistEntry on a worker thread. The nested
 * classes hold shared constants, and StatusType is what callers compare getStatus against.
 */
package com.ixnolia.cloudcourse.intent;

import android.util.Log;

import com.comprj.utils.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ServerHelper {
	private static ServerHelper instance;
	Map<String, String> map = new HashMap<String, String>();

	public static ServerHelper getInstance() {
		if (instance == null) {
			instance = new ServerHelper();
		}
		return instance;
	}

	/**
	 * The action name is appended right after "a=", for example "medialist".
	 */
	String URL = "http://api.example/index.php?m=api&c=app&a=";
	/**
	 * 直接请求服务器数据
	 * 
	 * @param funcName
	 * @param paramsCode
	 * @return
	 * @throws Exception
	 */
	private ServerFeedBack requestEnter(String funcName, String[] paramsCode) throws Exception {
		String req = URL + funcName;
		Log.e("TAG", req);
		List<NameValuePair> params = null;
		if ((paramsCode != null) && (paramsCode.length > 0)) {
			params = new ArrayList<NameValuePair>();
			// Even indexes are names and odd indexes are values: {"id","42"} gives one pair id=42,
			// and an odd length such as 3 gives 3/2 = 1 pair, dropping the last element.
			int pair = paramsCode.length / 2;
			for (int i = 0; i < pair; i++) {
				params.add(new BasicNameValuePair(paramsCode[i * 2], paramsCode[i * 2 + 1]));
			}
		}
		return new ServerFeedBack(HttpUtils.getInstance().sentPost(req, params)); // 返回json串
	}
	public ServerFeedBack versionEntry() throws Exception {
		// Produces one parameter pair of two empty strings rather than a null parameter list.
		String paramsCode[] = { "", "" };
		return requestEnter("version", paramsCode);
	}
	public ServerFeedBack indexMap() throws Exception {
		String paramsCode[] = { "", "" };
		return requestEnter("index", paramsCode);
	}
	public ServerFeedBack medialistEntry(String id) throws Exception {
		// The id is sent as the "id" form field of the "medialist" action.
		String paramsCode[] = { "id",id};
		return requestEnter("medialist", paramsCode);
	}
	public ServerFeedBack bgmEntry(String id) throws Exception {
		String paramsCode[] = { "", ""};
		return requestEnter("bgm", paramsCode);
	}

	public class StatusType {
		/**
		 * Matched against ServerFeedBack.getStatus; a reply without "status" reads as 0, the
		 * FAILURE value.
		 */
		public final static int SUCCESE = 1;
		public final static int FAILURE = 0;
	}

	/**
	 * 入口
	 * 
	 * 
	 */
	public class EntranceType {
		public final static String FRONT = "front";// 前台登陆
		public final static String PUBLICE = "public";// 后台公共登陆
		public final static String FRONTS = "frontnew";// 前台登陆
	}

	public class NoticeType {
		public final static String NOTICE_KINDER_SERVICE = "1";// 园所服务
		public final static String NOTICE_KINDER = "2";// 园所
		public final static String NOTICE_CLASS = "3";// 班级
		public final static String NOTICE_EDUCATION_CIRCLE = "4";// 教育圈
		public final static String NOTICE_FEEDBACK = "5";// 意见反馈
		public final static String NOTICE_KINDER_BASEDATA = "6";// 班级基础数据
		public final static String NOTICE_KINDER_MIEN = "7";// 园所风采
		public final static String NOTICE_KINDER_FEATURE = "8";// 园所特色
		public final static String NOTICE_BABY_GELLERY = "9";// 宝宝相册
		public final static String NOTICE_CLASS_GELLERY = "10";// 美好时光
		public final static String NOTICE_HOMEWORK = "11";// 每日作业
		public final static String NOTICE_SYSTEM = "12";// 系统通知
	}

	/**
	 * 用户类型
	 * 
	 * 
	 */
	public class UserType {
		public final static String PARENTS = "2";// 家长
		public final static String TEACHER = "3";// 老师
		public final static String GARDEN = "4";// 园长
		public final static String ADMIN = "5";// 园丁
	}

	/**
	 * 性别
	 */
	public class SexType {
		public final static int MALE = 2;
		public final static int FEMALE = 3;
	}

	public class CheckFlag {
		public final static String PHONE_EXIST = "phoneexist";// 手机存在
		public final static String PHONE_NOT_EXIST = "phonenotexist";// 手机不存在
	}

}
