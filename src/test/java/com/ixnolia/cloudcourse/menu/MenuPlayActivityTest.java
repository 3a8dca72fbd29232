/*
 * Drives the menu screen reached through the folder's second child: the HorizontalListView strip
 * of menu entries, the popup grid of the same entries, and the media list loaded for the chosen
 * entry. The chosen entry shows in the HIGHLIGHT text color in both the strip and the popup, and
 * the others in black. A second test checks that the loading dialog closes when no server answers.
 */
package com.ixnolia.cloudcourse.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnolia.cloudcourse.R;
import com.ixnolia.cloudcourse.bean.Hotdata2;
import com.ixnolia.cloudcourse.folder.ProductShowActivity;
import com.ixnolia.cloudcourse.intent.AppHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuPlayActivityTest {
	private static final int HIGHLIGHT = Color.parseColor("#73CAF3");
	@Rule
	public AppHost host = new AppHost("stubs/catalogue.json");

	private static int textColor(View list, int position) {
		return ((TextView) ((android.widget.AdapterView<?>) list).getChildAt(position).findViewById(R.id.but_titl))
				.getCurrentTextColor();
	}

	/**
	 * Sends one single-pointer event at x and at mid height, so a down and an up at the same x act
	 * as a tap on the strip's gesture detector.
	 */
	private static void touch(View view, int action, float x) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, view.getHeight() / 2f, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Waits for the media list of the menu entry whose first title is given. */
	private static void waitForList(GridView list, String title) throws InterruptedException {
		// A count alone is not enough, because the previous entry's list may already be showing;
		// the first title tells which entry's reply has arrived.
		assertTrue(AppHost.waitFor(10000, () -> list.getCount() > 0
				&& title.equals(((Hotdata2) list.getAdapter().getItem(0)).title)));
	}

	@Test
	public void menuStripAndPopupPickAnEntryAndLoadItsList() throws Exception {
		ProductShowActivity folder = Robolectric.buildActivity(ProductShowActivity.class,
				AppHost.tapTile(AppHost.openHome().get(), R.id.lv_homepage, 0)).setup().get();
		MenuPlayActivity menu = Robolectric.buildActivity(MenuPlayActivity.class,
				AppHost.tapTile(folder, R.id.lv_homepage, 1)).setup().get();
		HorizontalListView strip = menu.findViewById(R.id.lv_menu);
		GridView list = menu.findViewById(R.id.gv_list);
		waitForList(list, "春晓");
		// The strip holds four menu entries; the first is chosen on opening and its list loads.
		assertEquals(4, strip.getChildCount());
		assertEquals(HIGHLIGHT, textColor(strip, 0));
		assertEquals(Color.BLACK, textColor(strip, 2));

		View third = strip.getChildAt(2);
		float x = (third.getLeft() + third.getRight()) / 2f;
		// A down and an up at the third item's centre tap it, which chooses entry 2 and loads its
		// list.
		touch(strip, MotionEvent.ACTION_DOWN, x);
		touch(strip, MotionEvent.ACTION_UP, x);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(HIGHLIGHT, textColor(strip, 2));
		assertEquals(Color.BLACK, textColor(strip, 0));
		waitForList(list, "山行");

		// A drag from near the right edge to near the left scrolls the strip, so the first item's
		// left edge goes negative.
		touch(strip, MotionEvent.ACTION_DOWN, strip.getWidth() - 10);
		touch(strip, MotionEvent.ACTION_MOVE, strip.getWidth() / 2f);
		touch(strip, MotionEvent.ACTION_MOVE, 10);
		touch(strip, MotionEvent.ACTION_UP, 10);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(strip.getChildAt(0).getLeft() < 0);

		menu.findViewById(R.id.iv_xiala).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		GridView grid = popup.getContentView().findViewById(R.id.lv_musiclist);
		shadowOf(Looper.getMainLooper()).idle();
		// The popup opens with the strip's choice highlighted.
		assertEquals(HIGHLIGHT, textColor(grid, 2));
		assertEquals(Color.BLACK, textColor(grid, 0));
		grid.performItemClick(grid.getChildAt(3), 3, 3);
		shadowOf(Looper.getMainLooper()).idle();
		// A pick in the popup chooses the entry in both lists and returns the strip to its start.
		assertEquals(HIGHLIGHT, textColor(grid, 3));
		assertEquals(HIGHLIGHT, textColor(strip, 3));
		assertEquals(0, strip.getChildAt(0).getLeft());
		waitForList(list, "江雪");

		// Cancel closes the popup; opening it again still shows the choice.
		popup.getContentView().findViewById(R.id.popupwindow_cancelrl).performClick();
		assertFalse(popup.isShowing());
		menu.findViewById(R.id.iv_xiala).performClick();
		PopupWindow again = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(HIGHLIGHT, textColor(again.getContentView().findViewById(R.id.lv_musiclist), 3));

		menu.findViewById(R.id.iv_fanhui).performClick();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void noServerClosesTheLoadingDialog() throws Exception {
		ProductShowActivity folder = Robolectric.buildActivity(ProductShowActivity.class,
				AppHost.tapTile(AppHost.openHome().get(), R.id.lv_homepage, 0)).setup().get();
		Intent intent = AppHost.tapTile(folder, R.id.lv_homepage, 1);
		// The server is stopped after the intent is taken but before the menu screen requests its
		// list.
		host.server.stop();
		MenuPlayActivity menu = Robolectric.buildActivity(MenuPlayActivity.class, intent).setup().get();
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(AppHost.waitFor(10000, () -> !loading.isShowing()));
		assertEquals(0, ((GridView) menu.findViewById(R.id.gv_list)).getCount());
	}
}
