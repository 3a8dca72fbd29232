/*
 * Checks the home screen against the catalogue that AppHost serves: where each tile tap leads, the
 * music button and how its state survives stop and restart, and the update prompt with its buttons
 * and its once-a-day rule. Each test gets its own server through the AppHost rule.
 */
package com.ixnolia.cloudcourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.ixnolia.cloudcourse.adapter.playlist.MedialistActivity;
import com.ixnolia.cloudcourse.bean.Child;
import com.ixnolia.cloudcourse.folder.ProductShowActivity;
import com.ixnolia.cloudcourse.intent.AppHost;
import com.ixnolia.cloudcourse.video.Player;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Rule
	public AppHost host = new AppHost("stubs/catalogue.json");

	@Test
	public void tileTapsOpenTheScreenOfTheirChildtype() throws Exception {
		MainActivity home = AppHost.openHome().get();

		// Tile 0 is a folder; its "DATA" bundle carries the title and the serialized children,
		// here four, with two under the first.
		Intent folder = AppHost.tapTile(home, R.id.lv_homepage, 0);
		assertEquals(ProductShowActivity.class.getName(), folder.getComponent().getClassName());
		assertEquals("语文", folder.getBundleExtra("DATA").getString("title"));
		List<Child> children = (List<Child>) folder.getBundleExtra("DATA").getSerializable("mData");
		assertEquals(4, children.size());
		assertEquals("一年级", children.get(0).gettitle());
		assertEquals(2, children.get(0).getchild().size());

		// Tile 1 opens the media list, with its id and title passed as plain extras.
		Intent media = AppHost.tapTile(home, R.id.lv_homepage, 1);
		assertEquals(MedialistActivity.class.getName(), media.getComponent().getClassName());
		assertEquals("2", media.getStringExtra("id"));
		assertEquals("数学", media.getStringExtra("title"));

		// Taps on tiles 2 and 3 start no screen.
		assertNull(AppHost.tapTile(home, R.id.lv_homepage, 2));
		assertNull(AppHost.tapTile(home, R.id.lv_homepage, 3));
	}

	@Test
	public void musicButtonPausesAndResumesAndLeavingKeepsTheChoice() throws Exception {
		ActivityController<MainActivity> controller = AppHost.openHome();
		ImageView music = controller.get().findViewById(R.id.iv_music);
		// Music starts by itself when the home screen opens.
		assertTrue(isPlaying(controller.get()));

		music.performClick();
		assertFalse(isPlaying(controller.get()));
		// The button's drawable follows the state: yygb while paused, button_start while playing.
		assertEquals(R.drawable.yygb, shadowOf(music.getDrawable()).getCreatedFromResId());
		music.performClick();
		assertTrue(isPlaying(controller.get()));
		assertEquals(R.drawable.button_start, shadowOf(music.getDrawable()).getCreatedFromResId());

		// Stopping the activity pauses the music, and restarting resumes it because it was playing
		// when the screen was left.
		controller.pause().stop();
		assertFalse(isPlaying(controller.get()));
		controller.restart().start().resume();
		assertTrue(isPlaying(controller.get()));

		// Pausing by hand before leaving keeps the music paused after the return.
		music.performClick();
		controller.pause().stop().restart().start().resume();
		assertFalse(isPlaying(controller.get()));
	}

	/**
	 * Reads the private player field by reflection, because the activity has no accessor for it.
	 */
	private static boolean isPlaying(MainActivity home) throws Exception {
		Field player = MainActivity.class.getDeclaredField("player");
		player.setAccessible(true);
		return ((Player) player.get(home)).isplays();
	}

	@Test
	public void updatePromptShowsOnceADayAndItsButtonsAct() throws Exception {
		MainActivity home = AppHost.openHome().get();
		// The prompt appears only after the version reply, so the looper runs until a dialog
		// exists.
		assertTrue(AppHost.waitFor(5000, () -> ShadowAlertDialog.getLatestAlertDialog() != null));
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("以后再说", prompt.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		// The positive button dismisses: it closes the prompt and starts nothing.
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(prompt.isShowing());
		assertNull(shadowOf(home).getNextStartedActivity());

		prompt.show();
		// The negative button opens the download page through an ACTION_VIEW intent.
		prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent browser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://www.app-download.example/download.php", browser.getDataString());

		// reset clears the remembered dialog, so a null afterwards means the second home screen
		// showed no prompt.
		ShadowAlertDialog.reset();
		AppHost.openHome();
		// The condition never holds, so this only runs the looper for a second, giving any prompt
		// time to appear.
		AppHost.waitFor(1000, () -> false);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void noUpdatePromptWhenTheServerReportsVersionOne() throws Exception {
		Path catalogue = Files.createTempFile("catalogue", ".json");
		Files.writeString(catalogue, "{\"android\":\"1.0\",\"index\":[{\"title\":\"t\",\"childtype\":\"none\"}]}");
		// The field is replaced so that the rule's after() stops the new server instead of the one
		// already stopped.
		host.server.stop();
		host.server = AppHost.start(catalogue.toString());
		AppHost.openHome();
		AppHost.waitFor(1000, () -> false);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
