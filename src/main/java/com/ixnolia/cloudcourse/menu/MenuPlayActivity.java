/*
 * Lists a course's child entries in a horizontal menu and shows the media of the selected entry in
 * a grid below. The entries and the title come from the launching intent. An entry can be picked
 * in the menu or in the drop-down popup that iv_xiala opens. Either way its position goes into
 * pos, both highlights update, and a background fetch starts for that entry's id. requestNetwork
 * and handler share the request counter, so only the newest reply fills the grid.
 */
package com.ixnolia.cloudcourse.menu;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnolia.cloudcourse.R;
import com.ixnolia.cloudcourse.adapter.MenuNoticeAdapters;
import com.ixnolia.cloudcourse.adapter.PlayNoticeAdapter;
import com.ixnolia.cloudcourse.bean.ChildS;
import com.ixnolia.cloudcourse.bean.Hotdata2;
import com.ixnolia.cloudcourse.intent.FeedBackAnalyzeHelper;
import com.ixnolia.cloudcourse.intent.ServerFeedBack;
import com.ixnolia.cloudcourse.intent.ServerHelper;
import com.ixnolia.cloudcourse.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

public class MenuPlayActivity extends Activity{

	private ImageView iv_fanhui;

	private TextView textView1;

	private HorizontalListView lv_menu;

	private GridView gv_list;
	private ImageView iv_xiala;
	private List<ChildS> child = new ArrayList<ChildS>();
	List<Hotdata2> medialistBean = new ArrayList<Hotdata2>();
	private MenuNoticeAdapters mMenuNoticeAdapter;
	private PlayNoticeAdapter mNoticeAdapter;
	CustomDialog customDialog;
	private FinishProjectPopupWindowsTow mFinishProjectPopupWindow= null;
	int pos=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu_play);
		// The launching intent must carry a bundle under DATA that holds the entry list as mData
		// and a title string.
		Bundle bundle = this.getIntent().getBundleExtra("DATA");
		child = (List<ChildS>) bundle.getSerializable("mData");
		String title = bundle.getString("title");
		textView1 = (TextView) findViewById(R.id.textView1);
		textView1.setText(title);
		iv_fanhui = (ImageView) findViewById(R.id.iv_fanhui);
		iv_fanhui.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}

		});
		initView();
	}

	private void startDg() {
		customDialog = new CustomDialog(this, "正在加载...");
		customDialog.show();
	}
	private void initView() {
		lv_menu = (HorizontalListView) findViewById(R.id.lv_menu);
		gv_list = (GridView) findViewById(R.id.gv_list);
		mMenuNoticeAdapter = new MenuNoticeAdapters(MenuPlayActivity.this);
		mMenuNoticeAdapter.setDataList(child);
		lv_menu.setAdapter(mMenuNoticeAdapter);
		mNoticeAdapter = new PlayNoticeAdapter(MenuPlayActivity.this);
		gv_list.setAdapter(mNoticeAdapter);
		// The loading dialog is shown only here, for the first fetch; later fetches started by
		// taps run without it.
		startDg();
		// Loads the first entry on open, so child must not be empty.
		requestNetwork(child.get(0).getid());
		lv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Log.e("lastActionDownX", "0000000000000000000000000");
				pos=position;
				mMenuNoticeAdapter.setSelesc(position);
				mMenuNoticeAdapter.notifyDataSetChanged();
				requestNetwork(child.get(position).getid());
			}

		});
		iv_xiala=(ImageView) findViewById(R.id.iv_xiala);
		iv_xiala.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A new popup is built on every tap. pos makes it open with the entry last picked
				// in the menu or the popup highlighted.
				mFinishProjectPopupWindow = new FinishProjectPopupWindowsTow(MenuPlayActivity.this, itemsOnClick,mOnItemClickListener,child,pos);
				mFinishProjectPopupWindow.showAsDropDown(findViewById(R.id.relativeLayout1));//显示在标题栏的下方
			}
		});
	}
	
	/**
	 * This item listener is handed to the popup. mFinishProjectPopupWindow is already set whenever
	 * it fires, because the popup that receives it is built in the iv_xiala handler.
	 */
	private AdapterView.OnItemClickListener mOnItemClickListener= new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Log.e("TAG", "00000000");
			pos=position;
			mMenuNoticeAdapter.setSelesc(position);
			mMenuNoticeAdapter.notifyDataSetChanged();
			// Moves the highlight in the open popup too, so the menu and the popup agree.
			mFinishProjectPopupWindow.setSelesc(position);
			lv_menu.setSelection(position);
			
			
			lv_menu.scrollTo(0);
			requestNetwork(child.get(position).getid());
		}
	};
	/**
	 * Only the popup's cancel area uses this listener; it closes the popup and leaves the
	 * selection unchanged.
	 */
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			
			case R.id.popupwindow_cancelrl:
				mFinishProjectPopupWindow.dismiss();
				break;
			default:
				break;
			}
		}

	};
	
	/**
	 * Fetches on a worker thread. The result travels in the message, and the handler shows it only
	 * if it answers the last request.
	 */
	private int request;
	private void requestNetwork(final String id) {
		// The counter changes only on the main thread, from onCreate and the listeners. After the
		// first load (n = 1), two quick taps give n = 2 and 3. If the reply for 2 lands after 3
		// was issued, handleMessage sees arg1 2 against request 3 and drops it.
		final int n = ++request;
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					ServerFeedBack feedBack = ServerHelper.getInstance()
							.medialistEntry(id);
					if (feedBack.getStatus() == ServerHelper.StatusType.SUCCESE) {
						// On success, posts what 1 after 300 ms, with n in arg1 and the parsed
						// list in obj.
						handler.sendMessageDelayed(handler.obtainMessage(1, n, 0, FeedBackAnalyzeHelper.getInstance()
								.getMedialistBean(feedBack)), 300);
					} else {
						// Failures and exceptions send what 0 with no request number, which only
						// closes the dialog.
						handler.sendEmptyMessage(0);
					}
				} catch (Exception e) {
					handler.sendEmptyMessage(0);
				}

			}
		}).start();
	}

	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				customDialog.dismiss();
				break;
			case 1:
				// A stale reply is dropped, but the dialog is still dismissed below.
				if (msg.arg1 == request) {
					medialistBean = (List<Hotdata2>) msg.obj;
					mNoticeAdapter.setDataList(medialistBean);
					mNoticeAdapter.notifyDataSetChanged();
				}
				customDialog.dismiss();
			default:
				break;
			}
		};
	};

}
