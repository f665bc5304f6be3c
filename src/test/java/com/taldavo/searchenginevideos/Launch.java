/*
 * Runs the app from its launcher intent under Robolectric with FeedServer serving the uploads. It
 * follows every activity that the current one starts until a screen has an adapter on listView1,
 * then prints each row's text. The main looper is idled repeatedly with short real sleeps, so
 * delayed starts and background loading can finish.
 */
package com.taldavo.searchenginevideos;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.FeedServer;

/**
 * The app's start (README): with the feed stand-in serving, launches the launcher activity, starts
 * each activity that the app asks for, and prints the rows that the video list shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() throws Exception {
		// FeedServer sets the HTTP proxy to itself before any activity runs; the finally block
		// stops it even when the wait times out.
		HttpServer feed = FeedServer.start(new File("stubs/uploads"));
		try {
			// A one-element array lets the anonymous Callable replace the activity with each newly
			// started one, since a captured local must be final.
			final Activity[] current = { start(RuntimeEnvironment.getApplication().getPackageManager()
					.getLaunchIntentForPackage("com.taldavo.searchenginevideos")) };
			idleUntil(new Callable<Boolean>() {
				@Override
				public Boolean call() throws Exception {
					Intent next = shadowOf(current[0]).getNextStartedActivity();
					if (next != null)
						current[0] = start(next);
					ListView list = current[0].findViewById(R.id.listView1);
					return list != null && list.getAdapter() != null;
				}
			});
			ListAdapter rows = ((ListView) current[0].findViewById(R.id.listView1)).getAdapter();
			for (int i = 0; i < rows.getCount(); i++)
				System.out.println(((TextView) rows.getView(i, null, null).findViewById(R.id.textView1)).getText());
		} finally {
			feed.stop(0);
		}
	}

	static Activity start(Intent intent) throws ClassNotFoundException {
		Class<?> activity = Class.forName(intent.getComponent().getClassName());
		// setup drives the activity through create, start and resume before it is returned.
		return Robolectric.buildActivity(activity.asSubclass(Activity.class), intent).setup().get();
	}

	/** Runs the main looper until the condition holds, for 30 seconds at most. */
	static void idleUntil(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		// The looper is idled once before the first check and again after each failed one; each
		// failure sleeps 50 ms, so the deadline allows at most about 600 rounds.
		for (shadowOf(Looper.getMainLooper()).idle(); !condition.call(); shadowOf(Looper.getMainLooper()).idle()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(50);
		}
	}
}
