/*
 * Checks that Splash starts VideoActivity and finishes itself after its wait, and that while the
 * activity is stopped the start is held back until it is resumed.
 */
package com.taldavo.searchenginevideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
	@Test
	public void startsTheVideoListAfterItsWaitAndFinishes() throws Exception {
		final Splash splash = Robolectric.setupActivity(Splash.class);
		final Intent[] next = new Intent[1];
		long start = System.currentTimeMillis();
		Launch.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				next[0] = shadowOf(splash).getNextStartedActivity();
				return next[0] != null;
			}
		});
		// The wait is measured in real time because idleUntil sleeps between looper runs, so this
		// proves at least 8900 ms passed before the start was seen.
		assertTrue(System.currentTimeMillis() - start >= 8900);
		assertEquals(VideoActivity.class.getName(), next[0].getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void waitsWhileTheUserIsAwayAndStartsTheListOnReturn() throws Exception {
		ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class).setup();
		Splash splash = controller.get();
		controller.pause().stop();
		// Sleeping past the wait while stopped, then idling the looper, shows that no start
		// happens in the background.
		Thread.sleep(9500);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(splash).getNextStartedActivity());
		// Resuming alone must trigger the start, with no further idling before the check.
		controller.restart().resume();
		assertEquals(VideoActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
