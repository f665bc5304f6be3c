/*
 * Starts URLVideoActivity with a url extra. Through Robolectric's VideoView shadow it checks that
 * the address is set and playback started, and that the bar stays visible until the prepared
 * callback runs. A second test checks that without a network the activity shows a toast and
 * finishes.
 */
package com.taldavo.searchenginevideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class URLVideoActivityTest {
	private static final String URL = "rtsp://media.example.com/ibnlive/vid0001.3gp";

	private URLVideoActivity play() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), URLVideoActivity.class).putExtra("url", URL);
		return Robolectric.buildActivity(URLVideoActivity.class, intent).setup().get();
	}

	@Test
	public void playsTheAddressAndHidesTheBarOncePrepared() {
		URLVideoActivity activity = play();
		ShadowVideoView video = shadowOf(activity.myVideoView);
		assertEquals(URL, video.getVideoURIString());
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
		assertEquals(View.VISIBLE, activity.bar.getVisibility());
		// Robolectric never prepares media, so the test fires the stored prepared listener itself;
		// passing null relies on that listener not using the player.
		video.getOnPreparedListener().onPrepared(null);
		assertEquals(View.GONE, activity.bar.getVisibility());
	}

	@Test
	public void noNetworkClosesThePlayer() {
		// This must run before play(), because the check the test expects happens while the
		// activity is being set up.
		VideoActivityTest.noNetwork();
		URLVideoActivity activity = play();
		assertEquals("Network Problem!", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}
}
