/*
 * Shows the media entries of one item whose id and title arrive in the launching intent's extras.
 * onCreate first shows a loading dialog, then builds the grid with an empty PlayNoticeAdapter,
 * then starts a background fetch. That order matters because the handler later uses both
 * customDialog and mNoticeAdapter. The worker thread asks ServerHelper for the list, parses it
 * with FeedBackAnalyzeHelper, and reports back through the handler on the main thread, which fills
 * the grid and closes the dialog.
 */
package com.ixnolia.cloudcourse.adapter.playlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnolia.cloudcourse.R;
import com.ixnolia.cloudcourse.adapter.PlayNoticeAdapter;
import com.ixnolia.cloudcourse.bean.Hotdata2;
import com.ixnolia.cloudcourse.intent.FeedBackAnalyzeHelper;
import com.ixnolia.cloudcourse.intent.ServerFeedBack;
import com.ixnolia.cloudcourse.intent.ServerHelper;
import com.ixnolia.cloudcourse.view.CustomDialog;
import com.ixnolia.cloudcourse.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class MedialistActivity extends Activity {
	private PlayNoticeAdapter mNoticeAdapter;
	private MyGridView mLvHomepage;
	List<Hotdata2> medialistBean = new ArrayList<Hotdata2>();
	private ImageView iv_fanhui;
	CustomDialog customDialog;
	private TextView tv;
	/**
	 * onCreate overwrites this with the extras title before initView puts it on screen.
	 */
	String title = "云课";
	private void startDg() {
		/* 提示框开始 */
		customDialog = new CustomDialog(this, "正在加载...");
		customDialog.show();
		/* 提示框结束 */
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_medialist);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// Launching without extras makes bundle null and this line throws.
		String id = bundle.getString("id");
		title = bundle.getString("title");
		startDg();
		initView();
        iv_fanhui = (ImageView)findViewById(R.id.iv_fanhui);
		iv_fanhui.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				MedialistActivity.this.finish();
			}
		});	
		requestNetwork(id);
	}
	/**
	 * what 1 means the list arrived and what 2 means a non-success status or a failed request.
	 * Both dismiss the loading dialog.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 1:
				mNoticeAdapter.setDataList(medialistBean);
				mNoticeAdapter.notifyDataSetChanged();
				customDialog.dismiss();
				break;
			case 2:
				customDialog.dismiss();
				break;

			default:
				break;
			}
		}
	};
	private void initView() {
		mLvHomepage = (MyGridView) findViewById(R.id.lv_homepage);
		mNoticeAdapter = new PlayNoticeAdapter(this);
		mLvHomepage.setAdapter(mNoticeAdapter);	
		tv = (TextView)findViewById(R.id.tv_tile);
		tv.setText(title);
	}
	private void requestNetwork(final String id) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					ServerFeedBack feedBack = ServerHelper.getInstance()
							.medialistEntry(id);
					if (feedBack.getStatus() == ServerHelper.StatusType.SUCCESE) {
						// Written on the worker thread and read by the handler only after the
						// message posted below.
						medialistBean = FeedBackAnalyzeHelper.getInstance().getMedialistBean(feedBack);
						// Waits 300 ms before the list is handed to the adapter.
						handler.sendEmptyMessageDelayed(1, 300);
					} else {
						handler.sendEmptyMessage(2);
					}
				} catch (Exception e) {
					// Network and parse errors also end here, so the dialog is always dismissed.
					handler.sendEmptyMessage(2);
				}
			}
		}).start();
	}

}
