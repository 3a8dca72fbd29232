/*
 * Backs a grid of image tiles, with one tile per Child in the list handed in through setDataList.
 * Each tile loads the child's icon through the shared ImageLoader, using memory and disk caching.
 * Each tile fills the width and is 35% of the screen width tall. A tap branches on the child's
 * type: "folder" opens ProductShowActivity and "menu" opens MenuPlayActivity, both with a nested
 * "DATA" bundle holding the title, index and child list. Any other type except "none" opens
 * MedialistActivity with the child's id and title, and "none" does nothing.
 */
package com.ixnolia.cloudcourse.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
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
import com.ixnolia.cloudcourse.bean.Child;
import com.ixnolia.cloudcourse.folder.ProductShowActivity;
import com.ixnolia.cloudcourse.menu.MenuPlayActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShowNoticeAdapter extends BaseAdapter {
	private Activity currentActivity = null;
	private LayoutInflater mInflater = null;
	/**
	 * Starts empty so the grid shows nothing before setDataList. setDataList keeps the caller's
	 * list reference itself, so later edits to that list appear after notifyDataSetChanged.
	 */
	private List<Child> NoticeList = new ArrayList<Child>();
	/**
	 * RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, halving bitmap memory but
	 * dropping transparency.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();
	/**
	 * Reused by every getView call; it only holds the params of the tile being bound during that
	 * call.
	 */
	private ViewGroup.LayoutParams para;

	public void setDataList(List<Child> NoticeList2) {
		NoticeList = NoticeList2;
	}

	public ShowNoticeAdapter(Activity activity) {
		super();
		currentActivity = activity;
		NoticeList = new ArrayList<Child>();
		mInflater = (LayoutInflater) currentActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// If setDataList was given null, size() throws, the catch keeps this 0, and the grid shows
		// no tiles.
		int count = 0;
		try {
			count = NoticeList.size();
		} catch (Exception e) {
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		// A position outside the list throws IndexOutOfBoundsException.
		return NoticeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids shift when the list changes.
		return position;
	}

	@Override
	public View getView(final int index, View convertView, ViewGroup parent) {
		ItemHolder holder;
		// A tile is inflated and its ImageView looked up only once; recycled tiles get the holder
		// back from the view's tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.image_item, null);
			holder = new ItemHolder();
			holder.iv_item = ((ImageView) convertView.findViewById(R.id.iv_item));
			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}
		try {
			para = holder.iv_item.getLayoutParams();
			// For example, a screen width of 1000 gives a height of (int) 350.0 = 350 px.
			para.height = (int) (MyApplication.getScreenWidth()*0.35);
			para.width =   android.view.ViewGroup.LayoutParams.FILL_PARENT;
		    holder.iv_item.setLayoutParams(para);
			// The listener is replaced on each bind, so a recycled tile always acts on the item at
			// its current index.
			ImageLoader.getInstance().displayImage(NoticeList.get(index).geticon(), holder.iv_item, options);
			holder.iv_item.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					// "folder" is tested first, then "menu", and every remaining type other than
					// "none" falls through to the media list.
					if(NoticeList.get(index).getchildtype().equals("folder")){
						Log.e("TAG", "4444444");
						Intent intent = new Intent(currentActivity,ProductShowActivity.class);
						Bundle mBundle = new Bundle();				
				        mBundle.putString("title", NoticeList.get(index).gettitle());
				        mBundle.putInt("index", index);
				        // The cast needs the list from getchild to implement Serializable;
				        // otherwise the tap throws ClassCastException.
				        mBundle.putSerializable("mData", (Serializable)NoticeList.get(index).getchild());  
				        // ProductShowActivity reads this nested bundle with getBundleExtra("DATA"),
				        // the title from "title" and the list from "mData".
				        intent.putExtra("DATA", mBundle);
						currentActivity.startActivity(intent);	
					}else if(NoticeList.get(index).getchildtype().equals("menu")){
						Log.e("TAG", "2222222222");
						Intent intent = new Intent(currentActivity,MenuPlayActivity.class);
						Bundle mBundle = new Bundle();				
				        mBundle.putString("title", NoticeList.get(index).gettitle());
				        mBundle.putInt("index", index);
				        mBundle.putSerializable("mData", (Serializable)NoticeList.get(index).getchild());  
				        Log.e("child", NoticeList.get(index).getchild().size()+"");
				        intent.putExtra("DATA", mBundle);
						currentActivity.startActivity(intent);	
					}else if(!NoticeList.get(index).getchildtype().equals("none")){
						Log.e("TAG", "33333333333");
						Intent intent = new Intent(currentActivity,MedialistActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("id",NoticeList.get(index).getid());
						bundle.putString("title",NoticeList.get(index).gettitle());
						intent.putExtras(bundle);
						currentActivity.startActivity(intent);	
					}
				}			
			});
		} catch (Exception e) {
		}
		return convertView;
	}

	/**
	 * Attached to each inflated tile as its tag so lookups are not repeated on recycling.
	 */
	private class ItemHolder {
		ImageView iv_item;
		ImageView iv_delete;
		LinearLayout layout_read_record;
		TextView tv_read_record,tv_title,tv_time,tv_person,tv_content;
		RelativeLayout layout_msg;
	}
}
