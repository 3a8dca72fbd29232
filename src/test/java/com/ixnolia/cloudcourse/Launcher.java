/*
 * Runs the home screen under Robolectric against a local CourseServer that serves a catalogue
 * file, then prints what it shows: each home tile's title and childtype, then the update prompt if
 * one is showing. The catalogue path comes from the "catalogue" system property.
 */
package com.ixnolia.cloudcourse;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.GridView;

import com.ixnolia.cloudcourse.bean.Notice;
import com.ixnolia.cloudcourse.intent.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import courseserver.CourseServer;

/**
 * The start: runs MainActivity under Robolectric against the course-server stand-in and prints
 * what the home screen shows. mvn test -Dtest=Launcher [-Dcatalogue=FILE]
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void start() throws Exception {
		String catalogue = System.getProperty("catalogue", "stubs/catalogue.json");
		CourseServer server = AppHost.start(catalogue);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		GridView grid = activity.findViewById(R.id.lv_homepage);
		// Waits up to ten seconds for tiles; a failed index request leaves the grid empty, and
		// that is reported instead of failing the run.
		boolean filled = AppHost.waitFor(10000, () -> grid.getCount() > 0);
		// The update prompt can come after the tiles, so a further short wait gives it a chance to
		// appear; if none appears, that is not an error.
		AppHost.waitFor(2000, () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		System.out.println("CloudCourse home screen, course server on port " + server.getPort() + ", catalogue " + catalogue);
		System.out.println(filled ? "tiles: " + grid.getCount() : "tiles: none (the index request failed)");
		for (int i = 0; i < grid.getCount(); i++) {
			Notice notice = (Notice) grid.getAdapter().getItem(i);
			System.out.println("  " + (i + 1) + ". " + notice.gettitle() + " (" + notice.getchildtype() + ")");
		}
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		if (prompt != null && prompt.isShowing())
			System.out.println("update prompt: " + shadowOf(prompt).getTitle() + ": " + shadowOf(prompt).getMessage()
					+ " [" + prompt.getButton(DialogInterface.BUTTON_POSITIVE).getText() + "] ["
					+ prompt.getButton(DialogInterface.BUTTON_NEGATIVE).getText() + "]");
		server.stop();
	}
}
