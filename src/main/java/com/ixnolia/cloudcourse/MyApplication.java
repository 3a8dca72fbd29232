package com.ixnolia.cloudcourse;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Starts Universal Image Loader for the adapters and keeps the screen width they size tiles by.
 */
public class MyApplication extends Application {
	private static int screenWidth;

	@Override
	public void onCreate() {
		super.onCreate();
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	/**
	 * Screen width in pixels.
	 */
	public static int getScreenWidth() {
		return screenWidth;
	}
}
