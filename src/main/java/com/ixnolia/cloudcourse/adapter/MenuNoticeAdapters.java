/*
 * Renders ChildS entries as title buttons from the yv_items layout, with one row shown as
 * selected. setDataList replaces the backing list and setSelesc moves the selection. Neither
 * method triggers a redraw, so the owner calls notifyDataSetChanged afterwards. Rows are recycled,
 * and their single TextView is cached in an ItemHolder kept in each view's tag.
 */
package com.ixnolia.cloudcourse.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.ixnolia.cloudcourse.R;
import com.ixnolia.cloudcourse.bean.ChildS;

import java.util.ArrayList;
import java.util.List;

public class MenuNoticeAdapters extends BaseAdapter {
	private Activity currentActivity = null;
	private LayoutInflater mInflater = null;
	/**
	 * Position drawn in the selected style; it defaults to 0, and a value no row has leaves every
	 * row plain.
	 */
	private int box = 0;
	private ViewGroup.LayoutParams para;
	boolean isKQ = false;

	public void setSelesc(int i) {
		this.box = i;
	}

	private List<ChildS> NoticeList = new ArrayList<ChildS>();

	public MenuNoticeAdapters(Activity activity) {
		currentActivity = activity;
		NoticeList = new ArrayList<ChildS>();
		mInflater = (LayoutInflater) currentActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	
	/**
	 * Stores the given list itself, not a copy; a null list would make getCount throw.
	 */
	public void setDataList(List<ChildS> NoticeList) {
		this.NoticeList = NoticeList;
	}

	@Override
	public int getCount() {

		return NoticeList.size();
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
		// Inflation and the findViewById lookup happen once per new row; reused rows take their
		// holder from the tag instead.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.yv_items, null);
			holder = new ItemHolder();

			
			holder.but_titl = ((TextView) convertView
					.findViewById(R.id.but_titl));
  
			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}
		
		// Highlight the currently selected entry
		if(index == box){
			
			holder.but_titl.setBackgroundResource(R.drawable.tbut_selector);
			holder.but_titl.setTextColor(Color.parseColor("#73CAF3"));
		}else{
			// Resets the plain style on every other row, since recycled views keep whatever style
			// they last had.
			holder.but_titl.setBackgroundResource(R.drawable.but_selector);
			holder.but_titl.setTextColor(Color.parseColor("#000000"));
		}
		
		// The title is set on every bind, so a reused row never shows a stale title from its
		// earlier position.
		holder.but_titl.setText(NoticeList.get(index).gettitle());
		return convertView;
	}

	private class ItemHolder {
 		TextView tv_title, tv_time, tv_read_record, tv_person, tv_content,
				but_titl;
		ImageView iv_item,iv_xiala;
		RelativeLayout layout_msg;
		LinearLayout layout_read_record;

	}

	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();

	public void setKQ(boolean isKQ) {
		this.isKQ = isKQ;
	}
}
