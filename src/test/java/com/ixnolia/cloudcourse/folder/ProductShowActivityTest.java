/*
 * Opens the folder screen from the home screen's first tile and checks its title and its four
 * children. It then checks where a tap on each child leads: a nested folder, a menu screen, a
 * media list, or nothing.
 */
package com.ixnolia.cloudcourse.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.ixnolia.cloudcourse.R;
import com.ixnolia.cloudcourse.adapter.playlist.MedialistActivity;
import com.ixnolia.cloudcourse.intent.AppHost;
import com.ixnolia.cloudcourse.menu.MenuPlayActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductShowActivityTest {
	@Rule
	public AppHost host = new AppHost("stubs/catalogue.json");

	/**
	 * Idles the main looper after setup so the grid has laid out its children before a test taps
	 * them.
	 */
	private static ProductShowActivity open(Intent intent) {
		ProductShowActivity folder = Robolectric.buildActivity(ProductShowActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return folder;
	}

	@Test
	public void folderShowsItsChildrenAndOpensTheirScreens() throws Exception {
		ProductShowActivity folder = open(AppHost.tapTile(AppHost.openHome().get(), R.id.lv_homepage, 0));
		assertEquals("语文", ((TextView) folder.findViewById(R.id.textView1)).getText().toString());
		assertEquals(4, ((GridView) folder.findViewById(R.id.lv_homepage)).getCount());

		// A folder child opens another ProductShowActivity, which shows that child's own children.
		ProductShowActivity nested = open(AppHost.tapTile(folder, R.id.lv_homepage, 0));
		assertEquals("一年级", ((TextView) nested.findViewById(R.id.textView1)).getText().toString());
		assertEquals(2, ((GridView) nested.findViewById(R.id.lv_homepage)).getCount());

		// The menu intent carries its title in the "DATA" bundle, while the media list gets its id
		// as a plain extra.
		Intent menu = AppHost.tapTile(folder, R.id.lv_homepage, 1);
		assertEquals(MenuPlayActivity.class.getName(), menu.getComponent().getClassName());
		assertEquals("古诗", menu.getBundleExtra("DATA").getString("title"));

		Intent media = AppHost.tapTile(folder, R.id.lv_homepage, 2);
		assertEquals(MedialistActivity.class.getName(), media.getComponent().getClassName());
		assertEquals("13", media.getStringExtra("id"));

		// The fourth child starts no screen.
		assertNull(AppHost.tapTile(folder, R.id.lv_homepage, 3));

		folder.findViewById(R.id.iv_fanhui).performClick();
		assertTrue(folder.isFinishing());
	}
}
