/*
 * Robolectric tests that walk from the home grid through a media list into PlayActivity, with the
 * AppHost rule supplying the catalogue. Setup taps home tile 1, waits until the list grid shows
 * two tiles, then taps tile 0 to build the player. The tests check the title and the video
 * playing, the back button, and switching episodes from the popup list.
 */
package com.ixnolia.cloudcourse.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnolia.cloudcourse.R;
import com.ixnolia.cloudcourse.adapter.playlist.MedialistActivity;
import com.ixnolia.cloudcourse.intent.AppHost;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {
	@Rule
	public AppHost host = new AppHost("stubs/catalogue.json");
	private PlayActivity player;

	@Before
	public void openPlayer() throws Exception {
		Intent intent = AppHost.tapTile(AppHost.openHome().get(), R.id.lv_homepage, 1);
		MedialistActivity list = Robolectric.buildActivity(MedialistActivity.class, intent).setup().get();
		GridView grid = list.findViewById(R.id.lv_homepage);
		// The tiles appear only after setup, so this waits for both. A false result from waitFor
		// fails setup before tile 0 is tapped.
		assertTrue(AppHost.waitFor(10000, () -> grid.getChildCount() == 2));
		player = Robolectric.buildActivity(PlayActivity.class, AppHost.tapTile(list, R.id.lv_homepage, 0)).setup().get();
	}

	private String playing() {
		// Reads the first child of videoContainer as a TextView. This works because the
		// VodVideoView stub is a TextView showing "vuid " plus the vuid it was given.
		return ((TextView) ((ViewGroup) player.findViewById(R.id.videoContainer)).getChildAt(0)).getText().toString();
	}

	@Test
	public void thumbnailTapPlaysTheEntrysFirstVideo() {
		assertEquals("加法", ((TextView) player.findViewById(R.id.tv_bj_name)).getText().toString());
		assertEquals("vuid m2a1", playing());
		player.findViewById(R.id.iv_vod_fanhui).performClick();
		assertTrue(player.isFinishing());
	}

	@Test
	public void episodeTapClosesTheListAndPlaysThatVideo() {
		player.findViewById(R.id.tv_list).performClick();
		PopupWindow episodes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(episodes.isShowing());
		// Runs pending main-looper work so the popup's ListView lays out its rows before they are
		// counted.
		shadowOf(Looper.getMainLooper()).idle();
		ListView rows = episodes.getContentView().findViewById(R.id.lv_pop);
		assertEquals(2, rows.getChildCount());

		// Taps the icon in the second row, which should close the popup and switch playback to
		// that entry.
		rows.getChildAt(1).findViewById(R.id.iv_pop_item).performClick();
		assertFalse(episodes.isShowing());
		// Runs the queued main-looper work again so the video switch is done before the text is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("vuid m2a2", playing());
	}
}
