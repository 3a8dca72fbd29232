/*
 * Shows a grid of notice images fetched from the server, plays a bundled background track, and
 * checks whether a newer app version exists. onCreate builds the grid and the music toggle, then
 * initData starts playback and launches two worker threads. Each thread posts a message to the
 * main-thread handler: 0 refreshes the grid adapter and 5 may show the update dialog. The isPlay
 * flag, set by the music button, decides whether onRestart starts the track again. onPause pauses
 * the player without a null check, so initData must have created it first.
 */
package com.ixnolia.cloudcourse;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.comprj.utils.DialogUtils;
import com.ixnolia.cloudcourse.adapter.NoticeAdapter;
import com.ixnolia.cloudcourse.bean.Notice;
import com.ixnolia.cloudcourse.intent.FeedBackAnalyzeHelper;
import com.ixnolia.cloudcourse.intent.ServerFeedBack;
import com.ixnolia.cloudcourse.intent.ServerHelper;
import com.ixnolia.cloudcourse.video.Player;
import com.ixnolia.cloudcourse.view.CacheUtils;

import java.io.IOException;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity {

	private GridView mLvHomepage;
	private NoticeAdapter mNoticeAdapter;

	/**
	 * Created in initData and shared by onPause, onRestart and the music button's click handler.
	 */
	private Player player;
	/**
	 * Records the user's last choice on the music button; true at start, so the track restarts on
	 * return until the user turns it off.
	 */
	private boolean isPlay = true;
	/**
	 * Holds "1.0" until the version thread overwrites it, and the handler treats any other string
	 * as a newer version.
	 */
	String androidVersion = "1.0";

	/**
	 * Replaced as a whole by the notice thread, then handed to the adapter when message 0 arrives.
	 */
	private List<Notice> notice = new ArrayList<Notice>();
	/**
	 * Built as a field while the activity is created, so messages are handled on the main thread,
	 * where touching the adapter and showing dialogs is allowed.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				Log.e("TAG", notice.size() + "000000000000000000");
				mNoticeAdapter.setDataList(notice);
				mNoticeAdapter.notifyDataSetChanged();
				break;
			case 5:
				// Prompt for an update at most once per day when the server reports a newer version
				if (!"1.0".equals(androidVersion)) {
					if (!CacheUtils.getString(getApplicationContext(), "initime").equals(initTime())) {
						CacheUtils.setString(getApplicationContext(), "initime", initTime());
						showUpdateDialog();
					}
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Formats the current time as yyyy-MM-dd in the default time zone, so the once-a-day key
	 * changes at local midnight.
	 */
	private String initTime() {
		//创建date对象储存时间
		long time = System.currentTimeMillis();
		Date date = new Date(time);
		//创建简单日期格式对象用于指定 yyyy-MM-dd 形式显示时间
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(date);
	}

	/**
	 * The listener only dismisses on BUTTON_POSITIVE and opens the download page in a viewing app
	 * on BUTTON_NEGATIVE; which label sits on which button is decided by DialogUtils.
	 */
	public void showUpdateDialog() {
		AlertDialog alertDialog = DialogUtils.builderSimpleDialog(this, "系统提醒", "学习助手有新更新啦", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case DialogInterface.BUTTON_POSITIVE:
					dialog.dismiss();
					break;
				case DialogInterface.BUTTON_NEGATIVE:
					Uri uri = Uri.parse("http://www.app-download.example/download.php");
					Intent it = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(it);
					break;
				}
			}
		}, new String[]{"以后再说", "现在更新"});
		// With both cancel paths off, the dialog can only close through one of its two buttons.
		alertDialog.setCancelable(false);
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		initView();
		initData();
	}

	@Override
	protected void onPause() {
		super.onPause();
		player.pause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Opens a fresh descriptor for the asset each time and hands it to playUrl.
		if (isPlay) {
			try {
				AssetFileDescriptor fileDescriptor = getAssets().openFd("bgm20161206.mp3");
				player.playUrl(fileDescriptor);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private void initView() {
		mLvHomepage = (GridView) findViewById(R.id.lv_homepage);
		mNoticeAdapter = new NoticeAdapter(this);
		mLvHomepage.setAdapter(mNoticeAdapter);
		iv_music = (ImageView) findViewById(R.id.iv_music);
		iv_music.setOnClickListener(new View.OnClickListener() {
			public void onClick(View paramView)
			{
				// Chooses the action from the player's actual state, then updates isPlay so that
				// onRestart follows the choice, and swaps the icon to match.
				if (player.isplays())
				{
					player.pause();
					isPlay = false;
					iv_music.setImageResource(R.drawable.yygb);
				}
				else
				{
					player.play();
					isPlay = true;
					iv_music.setImageResource(R.drawable.button_start);
				}
			}
		});

	}

	private ImageView iv_music;

	private void initData() {
		player = new Player();
		try {
			AssetFileDescriptor fileDescriptor = getAssets().openFd("bgm20161206.mp3");
			player.playUrl(fileDescriptor);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Both requests run on their own threads, and either may finish first. Any exception is
		// printed, and a failure leaves the list empty or skips the prompt.
		requestNetwork();
		requestVersion();
	}

	/**
	 * Assigns the list and posts message 0 only when the status is SUCCESE; any other status
	 * leaves the grid as it is.
	 */
	private void requestNetwork() {

		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					ServerFeedBack feedBack = ServerHelper.getInstance().indexMap();
					if (feedBack.getStatus() == ServerHelper.StatusType.SUCCESE) {
						notice = FeedBackAnalyzeHelper.getInstance().getNotice(feedBack);
						handler.sendEmptyMessage(0);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}).start();

	}

	/**
	 * The reported version string is stored before message 5 is sent, so the handler reads the new
	 * value.
	 */
	private void requestVersion() {

		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					ServerFeedBack feedBack = ServerHelper.getInstance().versionEntry();
					if (feedBack.getStatus() == ServerHelper.StatusType.SUCCESE) {
						androidVersion = feedBack.getandroid();
						handler.sendEmptyMessage(5);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}).start();

	}

}
