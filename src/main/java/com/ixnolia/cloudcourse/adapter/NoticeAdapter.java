/*
 * Feeds a grid of Notice banners and decides what each tap opens. The owner replaces the list
 * through setDataList and then calls notifyDataSetChanged, as MainActivity does. getView sizes
 * each image relative to the screen width, loads the icon URL through Universal Image Loader with
 * the cached options below, and attaches a click listener. The listener branches on the notice's
 * child type: "folder" opens ProductShowActivity with the child data, "menu" and "none" do
 * nothing, and every other type opens MedialistActivity with the id and title.
 */
package com.ixnolia.cloudcourse.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixnolia.cloudcourse.MyApplication;
import com.ixnolia.cloudcourse.R;
import com.ixnolia.cloudcourse.adapter.playlist.MedialistActivity;
import com.ixnolia.cloudcourse.bean.Notice;
import com.ixnolia.cloudcourse.folder.ProductShowActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NoticeAdapter extends BaseAdapter {
	private Activity currentActivity = null;
	private LayoutInflater mInflater = null;
	private ViewGroup.LayoutParams para;

	private List<Notice> NoticeList = new ArrayList<Notice>();

	public NoticeAdapter(Activity activity) {
		currentActivity = activity;
		NoticeList = new ArrayList<Notice>();
		mInflater = (LayoutInflater) currentActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	
	public void setDataList(List<Notice> NoticeList) {
		this.NoticeList = NoticeList;
	}

	@Override
	public int getCount() {
		// Falls back to 0 when size() throws, such as after setDataList(null), so the grid shows
		// nothing instead of failing.
		int i = 0;
		try {
			i = NoticeList.size();
		} catch (Exception e) {
		}
		return i;
	}

	@Override
	public Object getItem(int key) {

		return NoticeList.get(key);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(final int index, View convertView, ViewGroup parent) {
		ItemHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.image_item, null);
			holder = new ItemHolder();

			
			holder.iv_item = ((ImageView) convertView
					.findViewById(R.id.iv_item));
  
			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}
		// Any exception while sizing, loading or wiring the row is caught and dropped, and the row
		// is returned in whatever state it reached.
		try {
			para = holder.iv_item.getLayoutParams();
			// The height is 45% of the screen width, truncated: a width of 1080 gives 486.
			para.height = (int) (MyApplication.getScreenWidth() * 0.45);
			para.width = ViewGroup.LayoutParams.MATCH_PARENT;
			holder.iv_item.setLayoutParams(para);
			// The options cache each image in memory and on disk, so rows that scroll back into
			// view do not fetch again.
			ImageLoader.getInstance().displayImage(
					NoticeList.get(index).geticon(), holder.iv_item, options);
			holder.iv_item
			.setOnClickListener(new View.OnClickListener() {
				public void onClick(View paramView)
				{
					// A new listener is attached on every bind and captures the final index, so a
					// reused row always opens its current position.
					if (NoticeList.get(index).getchildtype().equals("folder"))
					{
						Intent intent = new Intent(currentActivity,
								ProductShowActivity.class);
						Bundle mBundle = new Bundle();
						mBundle.putString("title", NoticeList.get(index)
								.gettitle());
						mBundle.putInt("index", index);
						// The cast needs the child list to be Serializable at runtime, or the
						// bundle cannot be written when the activity starts.
						mBundle.putSerializable("mData",
								(Serializable) NoticeList.get(index).getchild());
						// This branch nests its bundle under the "DATA" key, while the other
						// branch puts its values straight into the intent extras, so the two
						// targets read their arguments differently.
						intent.putExtra("DATA", mBundle);
						currentActivity.startActivity(intent);
					}else if (NoticeList.get(index).getchildtype().equals("menu") || NoticeList.get(index).getchildtype().equals("none")){
						// "menu" and "none" entries open nothing
					}else {
						Intent intent = new Intent(currentActivity,
								MedialistActivity.class);
						Bundle mBundle = new Bundle();
						mBundle.putString("id", NoticeList.get(index)
								.getid());
						mBundle.putString("title", NoticeList.get(index)
								.gettitle());
						intent.putExtras(mBundle);
						currentActivity.startActivity(intent);
						
					}
				}
			});

		} catch (Exception e) {
		}
		return convertView;
	}

	private class ItemHolder {
		TextView tv_title, tv_time, tv_read_record, tv_person, tv_content;
		ImageView iv_delete,iv_item;
		RelativeLayout layout_msg;
		LinearLayout layout_read_record;

	}

	/**
	 * RGB_565 stores two bytes per pixel and drops alpha, which halves bitmap memory compared with
	 * ARGB_8888.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();

}
