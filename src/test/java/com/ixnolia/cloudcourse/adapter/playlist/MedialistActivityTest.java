/*
 * Opens the media list from the home screen's second tile and checks the loading dialog, the
 * title, the two loaded entries and the back button. It then checks that an unknown id or a
 * stopped server still closes the dialog and leaves the grid empty.
 */
package com.ixnolia.cloudcourse.adapter.playlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.ixnolia.cloudcourse.R;
import com.ixnolia.cloudcourse.intent.AppHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MedialistActivityTest {
	@Rule
	public AppHost host = new AppHost("stubs/catalogue.json");

	@Test
	public void mediaListLoadsBehindTheLoadingDialog() throws Exception {
		Intent intent = AppHost.tapTile(AppHost.openHome().get(), R.id.lv_homepage, 1);
		MedialistActivity list = Robolectric.buildActivity(MedialistActivity.class, intent).setup().get();
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		assertEquals("正在加载...", ((TextView) loading.findViewById(R.id.tv_text_loadingDlg)).getText().toString());
		assertEquals("数学", ((TextView) list.findViewById(R.id.tv_tile)).getText().toString());

		GridView grid = list.findViewById(R.id.lv_homepage);
		// Waits for two child views, not only the count, so the items' text views exist to read;
		// the dialog has closed by then.
		assertTrue(AppHost.waitFor(10000, () -> grid.getChildCount() == 2));
		assertFalse(loading.isShowing());
		assertEquals("加法", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
		assertEquals("减法", ((TextView) grid.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());

		list.findViewById(R.id.iv_fanhui).performClick();
		assertTrue(list.isFinishing());
	}

	@Test
	public void unknownIdOrNoServerClosesTheDialogAndLeavesTheGridEmpty() throws Exception {
		// An intent built by hand with id 999, which the catalogue lacks, so the reply reads as a
		// failure.
		Intent intent = new Intent().putExtra("id", "999").putExtra("title", "?");
		MedialistActivity list = Robolectric.buildActivity(MedialistActivity.class, intent).setup().get();
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(AppHost.waitFor(10000, () -> !loading.isShowing()));
		assertEquals(0, ((GridView) list.findViewById(R.id.lv_homepage)).getCount());

		// With the server stopped, the request cannot connect, and the dialog must still close.
		host.server.stop();
		MedialistActivity offline = Robolectric.buildActivity(MedialistActivity.class,
				new Intent().putExtra("id", "2").putExtra("title", "数学")).setup().get();
		Dialog stuck = ShadowDialog.getLatestDialog();
		assertTrue(AppHost.waitFor(10000, () -> !stuck.isShowing()));
		assertEquals(0, ((GridView) offline.findViewById(R.id.lv_homepage)).getCount());
	}
}
