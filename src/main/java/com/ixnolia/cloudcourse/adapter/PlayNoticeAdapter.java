/*
 * Feeds a two-column grid of Hotdata2 entries, each shown as a thumbnail with its title, and
 * starts PlayActivity when a thumbnail is tapped. setDataList swaps the backing list. getView
 * sizes the thumbnail from the screen width, loads the icon with cached options, sets the title
 * and attaches a click listener. The listener takes the first video's unique id and passes it to
 * startLecloudVod together with the tapped index and the whole list.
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
import com.ixnolia.cloudcourse.bean.Hotdata2;
import com.ixnolia.cloudcourse.video.PlayActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PlayNoticeAdapter extends BaseAdapter {
	private Activity currentActivity = null;
	private LayoutInflater mInflater = null;
	private ViewGroup.LayoutParams para;

	private List<Hotdata2> NoticeList = new ArrayList<Hotdata2>();

	public PlayNoticeAdapter(Activity activity) {
		currentActivity = activity;
		NoticeList = new ArrayList<Hotdata2>();
		mInflater = (LayoutInflater) currentActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	
	public void setDataList(List<Hotdata2> NoticeList) {
		this.NoticeList = NoticeList;
	}

	@Override
	public int getCount() {
		// Logs the size on every call, and the list view calls this often during layout.
		Log.e("TAG", "__________________________"+NoticeList.size());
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
		// A new row gets its image and name views found once and stored in a holder; reused rows
		// read that holder back from the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.image_items, null);
			holder = new ItemHolder();

			
			holder.iv_item = ((ImageView) convertView
					.findViewById(R.id.iv_item));
			holder.tv_name = ((TextView) convertView
					.findViewById(R.id.tv_name));
  
			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}
		// Exceptions while binding are caught and ignored, so the row is returned even if its
		// image or title was not set.
		try {
			para = holder.iv_item.getLayoutParams();
			// The integer division runs first: a width of 1080 gives 540 - 15 = 525, and 525 /
			// 1.64 = 320.12, truncated to 320.
			para.height = (int) ((MyApplication.getScreenWidth()/2-15)/1.64 );
			para.width = ViewGroup.LayoutParams.MATCH_PARENT;
			holder.iv_item.setLayoutParams(para);
			ImageLoader.getInstance().displayImage(
					NoticeList.get(index).geticon(), holder.iv_item, options);
			
			holder.tv_name.setText(NoticeList.get(index).title);
			
			// The listener reads the list again when it fires, so it uses whatever list is current
			// at tap time, not at bind time.
			holder.iv_item.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Only the first video is played, so getVideo() must hold at least one video.
					String vuid = NoticeList.get(index).getVideo().get(0).getvideo_unique();
					startLecloudVod("YOUR_LECLOUD_UUID", vuid, index);
				}
			});

		} catch (Exception e) {
		}
		return convertView;
	}
	/**
	 * Packs the video ids, fixed playback flags, the tapped index and the full list into one
	 * bundle for PlayActivity.
	 */
	private void startLecloudVod(String uuid, String vuid, int index) {
		Intent intent = new Intent(currentActivity, PlayActivity.class);
		Bundle extras = new Bundle();
		extras.putInt("playMode", 10000);
		extras.putString("uuid", uuid);
		Log.e("GFHUDFUHDIFHD", vuid);
		extras.putString("vuid", vuid);
		extras.putString("pu", "YOUR_LECLOUD_PU");
		extras.putBoolean("pano", false);
		extras.putBoolean("hasSkin", false);
		extras.putInt("index", index);
		// Sends the same list reference held by the adapter; the cast needs it to be Serializable
		// at runtime, or starting the activity fails.
		extras.putSerializable("mData",(Serializable) NoticeList);
		// The bundle is nested under the lowercase "data" key, so PlayActivity must read it back
		// with that exact key.
		intent.putExtra("data", extras);
		currentActivity.startActivity(intent);
	}

	private class ItemHolder {
		TextView tv_title, tv_time, tv_read_record, tv_person, tv_content,tv_name;
		ImageView iv_delete,iv_item;
		RelativeLayout layout_msg;
		LinearLayout layout_read_record;

	}

	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();

}
