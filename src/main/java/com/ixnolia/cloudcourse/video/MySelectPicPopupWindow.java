/*
 * Popup that lists the videos of one Hotdata2 entry, playData.get(index), one row per video, and
 * reports a tapped row back to its owner through a Handler. The two constructors build the same
 * window from the alert_dialog layout. They differ in parameter order, adapter class, width and
 * background alpha, and the first leaves index at 0. A tap on a row's image dismisses the popup
 * and posts a REFRESH message whose arg1 is the row position. Touches above pop_layout, or a click
 * on it, close the window.
 */
package com.ixnolia.cloudcourse.video;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixnolia.cloudcourse.R;
import com.ixnolia.cloudcourse.bean.Hotdata2;

import java.util.ArrayList;
import java.util.List;

public class MySelectPicPopupWindow extends PopupWindow {

	private View mMenuView;
	private Activity context;
	private RelativeLayout pop_layout;
	private ListView lv_pop;
	private BitmapUtils bitmapUtils;
	/**
	 * Message code the owner's handler finds in what when a row is chosen.
	 */
	static final int REFRESH = 4;

	private List<Hotdata2> playData = new ArrayList<Hotdata2>();

	int index = 0;

	/**
	 * Owner's handler, which receives the REFRESH message when a row image is tapped.
	 */
	private Handler handler;

	// 图片显示配置
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();

	/**
	 * Never sets index, so this popup always lists the videos of the first entry; playData must
	 * not be empty.
	 */
	public MySelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick, List<Hotdata2> playData, int index, Handler handler) {
		super(context);
		mMenuView = ((LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.alert_dialog, null);
		this.context = context;
		this.handler = handler;
		this.playData = playData;
		pop_layout = (RelativeLayout) mMenuView.findViewById(R.id.pop_layout);
		lv_pop = (ListView) mMenuView.findViewById(R.id.lv_pop);
		lv_pop.setAdapter(new MyPopAdapters());
		lv_pop.setOnItemClickListener(new MyOnItemClickListener());
		// 取消按钮
		pop_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 销毁弹出框
				dismiss();
			}
		});

		this.setContentView(mMenuView);
		// 设置SelectPicPopupWindow弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置SelectPicPopupWindow弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
		// 设置SelectPicPopupWindow弹出窗体可点击
		this.setFocusable(true);
		// 设置SelectPicPopupWindow弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置SelectPicPopupWindow弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// mMenuView添加OnTouchListener监听判断获取触屏位置,如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// Compares the release point with the top edge of pop_layout. With that top at
				// 300, lifting a finger at y 120 dismisses; lifting at 450 does not.
				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				// Returning true consumes every event that reaches the root view.
				return true;
			}
		});
	}

	//  初始化数据
	public MySelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick, List<Hotdata2> playData, Handler handler, int index) {
		// Unlike the other constructor, this one stores index, so the list shows
		// playData.get(index) and index must be a valid position.
		super(context);
		mMenuView = ((LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.alert_dialog, null);
		this.context = context;
		this.handler = handler;
		this.index = index;
		this.playData = playData;
		
		pop_layout = (RelativeLayout) mMenuView.findViewById(R.id.pop_layout);
		lv_pop = (ListView) mMenuView.findViewById(R.id.lv_pop);
		lv_pop.setAdapter(new MyPopAdapter());
		lv_pop.setOnItemClickListener(new MyOnItemClickListener());

		// 取消按钮
		pop_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 销毁弹出框
				dismiss();
			}
		});

		this.setContentView(mMenuView);
		// 设置SelectPicPopupWindow弹出窗体的宽
		this.setWidth(DensityUtil.dip2px(context, 140));

		// 设置SelectPicPopupWindow弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
		// 设置SelectPicPopupWindow弹出窗体可点击
		this.setFocusable(true);
		// 设置SelectPicPopupWindow弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0x88000000);
		// 设置SelectPicPopupWindow弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// mMenuView添加OnTouchListener监听判断获取触屏位置,如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
		});
	}

	/**
	 * Adapter over the video list of playData.get(index). Only getCount and getView carry data;
	 * getItem gives null and getItemId gives 0.
	 */
	class MyPopAdapter extends BaseAdapter {

		@Override
		public int getCount() {

			// Runs on every layout pass, so index must stay in range and that entry's video list
			// must be non-null.
			return playData.get(index).video.size();

		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHodle hodle = null;
			// Holder pattern: child views are found once when a row is inflated, then reused
			// through the tag when the list hands back a recycled row.
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.ppw_item, null);
				hodle = new ViewHodle();
				hodle.iv_pop_item = (ImageView) convertView
						.findViewById(R.id.iv_pop_item);
				hodle.tv_pop_item = (TextView) convertView
						.findViewById(R.id.tv_pop_item);
				convertView.setTag(hodle);
			} else {
				hodle = (ViewHodle) convertView.getTag();
			}
			// The listener is set on every bind, not only on inflate, because a recycled row must
			// report its new position. position is final so the anonymous class can capture it.
			hodle.iv_pop_item.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Dismisses before posting, so the owner handles the choice with the popup
					// already closed.
					dismiss();
					Message msg = null;
					Log.e("AAA", "发消息");
					msg = handler.obtainMessage();
					msg.what = REFRESH;
					msg.arg1 = position;
					handler.sendMessage(msg);
				}
			});
			// Every row loads the same URL, the icon of the entry at index. The options above
			// cache it in memory and on disk and decode it as RGB_565, which uses two bytes per
			// pixel and keeps no alpha.
			ImageLoader.getInstance()
			.displayImage(
					playData.get(index).geticon(),
					hodle.iv_pop_item, options);


			return convertView;
		}
	}

	/**
	 * Holds a row's looked-up child views so that recycled rows skip findViewById.
	 */
	static class ViewHodle {
		public TextView tv_pop_item;
		public ImageView iv_pop_item;
	}


	/**
	 * Row taps themselves do nothing; a choice is reported only through the image click in
	 * getView.
	 */
	class MyOnItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
		}
	}


	/**
	 * Same rows and click behavior as MyPopAdapter; the first constructor uses it, where index is
	 * 0.
	 */
	class MyPopAdapters extends BaseAdapter {

		@Override
		public int getCount() {

			return playData.get(index).video.size();

		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHodle hodle = null;
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.ppw_item, null);
				hodle = new ViewHodle();
				hodle.iv_pop_item = (ImageView) convertView
						.findViewById(R.id.iv_pop_item);
				hodle.tv_pop_item = (TextView) convertView
						.findViewById(R.id.tv_pop_item);
				convertView.setTag(hodle);
			} else {
				hodle = (ViewHodle) convertView.getTag();
			}
			hodle.iv_pop_item.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dismiss();
					Message msg = null;
					Log.e("AAA", "发消息");
					msg = handler.obtainMessage();
					msg.what = REFRESH;
					msg.arg1 = position;
					handler.sendMessage(msg);
				}
			});
			ImageLoader.getInstance()
					.displayImage(
							playData.get(index).geticon(),
							hodle.iv_pop_item, options);
			return convertView;
		}
	}
}
