/*
 * Shows the tapped media entry's title and plays the bundle's video in a VodVideoView that is
 * built at runtime and added to the container. The list button opens MySelectPicPopupWindow on the
 * same entries. When a row is picked there, the handler writes that row's video_unique into the
 * same bundle as "vuid" and hands the bundle to the player again.
 */
package com.ixnolia.cloudcourse.video;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixnolia.cloudcourse.R;
import com.ixnolia.cloudcourse.bean.Hotdata2;
import com.lecloud.vod.VodVideoView;

import java.util.List;

/**
 * Plays the "data" bundle that PlayNoticeAdapter sends: vuid is the video, mData the media
 * entries and index the tapped one. The list button opens that entry's videos.
 */
public class PlayActivity extends Activity {
	private Bundle data;
	private List<Hotdata2> mData;
	private int index;
	private VodVideoView videoView;

	/**
	 * REFRESH comes from MySelectPicPopupWindow with the tapped row in arg1.
	 */
	private Handler handler = new Handler() {
		// arg1 indexes the videos of the entry at index, which stays fixed after onCreate.
		public void handleMessage(Message msg) {
			if (msg.what == MySelectPicPopupWindow.REFRESH) {
				data.putString("vuid", mData.get(index).video.get(msg.arg1).getvideo_unique());
				videoView.setDataSource(data);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_play);
		// The "data" bundle must hold "mData" and "index"; the same bundle, with its "vuid", is
		// the player's data source.
		data = getIntent().getBundleExtra("data");
		mData = (List<Hotdata2>) data.getSerializable("mData");
		index = data.getInt("index");
		((TextView) findViewById(R.id.tv_bj_name)).setText(mData.get(index).gettitle());
		videoView = new VodVideoView(this);
		final FrameLayout videoContainer = (FrameLayout) findViewById(R.id.videoContainer);
		videoContainer.addView(videoView);
		videoView.setDataSource(data);
		findViewById(R.id.iv_vod_fanhui).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.tv_list).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new MySelectPicPopupWindow(PlayActivity.this, null, mData, handler, index)
						.showAtLocation(videoContainer, Gravity.RIGHT, 0, 0);
			}
		});
	}
}
