/*
 * Shows a list of ChildS entries in a grid inside a popup, with one entry highlighted by position.
 * The constructor inflates the layout and wires the caller's two listeners: a click on the cancel
 * area and item clicks in the grid. It then sizes and styles the window and fills the adapter
 * through initView. setSelesc lets the owner move the highlight while the popup stays open.
 */
package com.ixnolia.cloudcourse.menu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.ixnolia.cloudcourse.R;
import com.ixnolia.cloudcourse.adapter.MenuNoticeAdapter;
import com.ixnolia.cloudcourse.bean.ChildS;
import com.ixnolia.cloudcourse.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class FinishProjectPopupWindowsTow extends PopupWindow {
	private View mView;
	private static final String TAG = "FinishProjectPopupWindows";
	MenuNoticeAdapter popWindowsAdapter;
	List<ChildS> playData = new ArrayList<ChildS>();
	private MyGridView lv_musiclist;
	public Activity context =null;
	public  RelativeLayout popupwindow_cancelrl = null;
	int index =0;
	
	@SuppressWarnings("deprecation")
	public FinishProjectPopupWindowsTow(Activity context, View.OnClickListener itemsOnClick,AdapterView.OnItemClickListener itemsOnItemClickListener,List<ChildS> playData,int index) {
		super(context);
		Log.i(TAG, "FinishProjectPopupWindow 方法已被调用");
		// The field holds the caller's list itself, not a copy.
		this.playData=playData;
		this.context = context;
		this.index=index;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mView = inflater.inflate(R.layout.finish_project_popupwindow, null);
		popWindowsAdapter = new MenuNoticeAdapter(context);
		lv_musiclist = (MyGridView) mView.findViewById(R.id.lv_musiclist);
		lv_musiclist.setAdapter(popWindowsAdapter);
		popupwindow_cancelrl = (RelativeLayout) mView
				.findViewById(R.id.popupwindow_cancelrl);
		popupwindow_cancelrl.setOnClickListener(itemsOnClick);
		lv_musiclist.setOnItemClickListener(itemsOnItemClickListener);
		// 设置弹出窗体的View
		this.setContentView(mView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		// 设置弹出窗体的高
		this.setHeight(698);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.Animation);
		ColorDrawable dw =new ColorDrawable(Color.WHITE);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		
		// Must run after the adapter is created above, because it pushes the data, the setKQ flag
		// and the starting index into that adapter and then redraws.
		initView();
	}

	private void initView(){
		popWindowsAdapter.setDataList(playData);
		popWindowsAdapter.setKQ(true);
		popWindowsAdapter.setSelesc(index);
		popWindowsAdapter.notifyDataSetChanged();
	}
	
	
	/**
	 * The owner calls this when a grid item is picked, so the highlight moves without rebuilding
	 * the popup.
	 */
	public void setSelesc(int pos) {
		popWindowsAdapter.setSelesc(pos);
		popWindowsAdapter.notifyDataSetChanged();
	}
	
	
}
