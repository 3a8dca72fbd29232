package com.ixnolia.cloudcourse.intent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.ixnolia.cloudcourse.MainActivity;
import com.ixnolia.cloudcourse.R;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import courseserver.CourseServer;

/**
 * The host's part for the start and the tests: the course-server stand-in, the app pointed at it,
 * and the main looper run as Android would run it.
 */
public class AppHost extends ExternalResource {
	private final String catalogue;
	public CourseServer server;

	/**
	 * As a test rule: the stand-in serves catalogue during each test.
	 */
	public AppHost(String catalogue) {
		this.catalogue = catalogue;
	}

	@Override
	protected void before() throws IOException {
		server = start(catalogue);
	}

	@Override
	protected void after() {
		server.stop();
	}

	/**
	 * Starts the stand-in on the catalogue and points ServerHelper at it. Robolectric's MediaPlayer
	 * takes a data source only once told its duration, so every source is said to last a second.
	 */
	public static CourseServer start(String catalogue) throws IOException {
		CourseServer server = new CourseServer(catalogue, 0);
		ServerHelper.getInstance().URL = "http://127.0.0.1:" + server.getPort() + "/index.php?m=api&c=app&a=";
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		return server;
	}

	/**
	 * Runs the main looper, its clock going on with it, until done holds or millis have passed.
	 */
	public static boolean waitFor(long millis, BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				return false;
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		return true;
	}

	/**
	 * Opens the home screen and waits until its grid shows the tiles.
	 */
	public static ActivityController<MainActivity> openHome() throws InterruptedException {
		ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
		GridView grid = home.get().findViewById(R.id.lv_homepage);
		if (!waitFor(10000, () -> grid.getCount() > 0 && grid.getChildCount() > 0))
			throw new AssertionError("the home grid did not fill");
		return home;
	}

	/**
	 * Scrolls the grid to the tile at position, taps its image and returns the screen it started.
	 */
	public static Intent tapTile(Activity activity, int gridId, int position) {
		GridView grid = activity.findViewById(gridId);
		grid.setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
		grid.getChildAt(position - grid.getFirstVisiblePosition()).findViewById(R.id.iv_item).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}
}
