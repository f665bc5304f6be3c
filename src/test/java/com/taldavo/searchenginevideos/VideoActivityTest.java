/*
 * Tests VideoActivity against FeedServer serving a folder of uploads. loaded starts the activity
 * and idles until its list has an adapter; the tests then check the rows, the play intent, the
 * failure toasts and the share dialog. The last server started is kept in feed so that the After
 * method can stop it.
 */
package com.taldavo.searchenginevideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.socialnetworkAllinone.FacebookAndroidAPI;
import com.socialnetworkAllinone.LinkdinAndroidAPI;
import com.socialnetworkAllinone.TwitterAndroidAPI;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.FeedServer;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private HttpServer feed;

	@After
	public void stopFeed() {
		if (feed != null)
			feed.stop(0);
	}

	private VideoActivity loaded(File uploads) throws Exception {
		feed = FeedServer.start(uploads);
		final VideoActivity activity = Robolectric.setupActivity(VideoActivity.class);
		Launch.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Even the failure tests pass through this wait, so they succeed only if the
				// activity still sets an adapter before the idleUntil limit.
				return activity.listView.getAdapter() != null;
			}
		});
		return activity;
	}

	static void noNetwork() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes CheckInterNetClass, and so ConnectionDetector, report no
		// connection anywhere in the application.
		shadowOf(connectivity).setActiveNetworkInfo(null);
	}

	private static void assertClosedWith(VideoActivity activity, String toast) {
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void listsTheUploadsAndATapPlaysThatRow() throws Exception {
		VideoActivity activity = loaded(new File("stubs/uploads"));
		ListAdapter rows = activity.listView.getAdapter();
		assertEquals(3, rows.getCount());
		assertEquals("Monsoon reaches the coast",
				((TextView) rows.getView(1, null, activity.listView).findViewById(R.id.textView1)).getText().toString());
		assertFalse(activity.isFinishing());

		// Tapping position 1 must start the player with the second upload's address, the same row
		// whose title was checked above.
		activity.listView.performItemClick(null, 1, 0);
		Intent play = shadowOf(activity).getNextStartedActivity();
		assertEquals(URLVideoActivity.class.getName(), play.getComponent().getClassName());
		assertEquals("rtsp://media.example.com/ibnlive/vid0002.3gp", play.getStringExtra("url"));
	}

	@Test
	public void noNetworkClosesTheList() throws Exception {
		noNetwork();
		assertClosedWith(loaded(new File("stubs/uploads")), "Network is not availabe");
	}

	@Test
	public void anItemWithoutIdOrAnUnknownFeedClosesTheList() throws Exception {
		File uploads = folder.newFolder();
		// Writes one upload that has a title, content and thumbnail but no id; either that missing
		// id or an unknown feed must close the list with the same toast.
		Files.write(new File(uploads, "ibnlive.json").toPath(), ("[{\"title\":\"t\",\"content\":{\"1\":\"rtsp://a\"},"
				+ "\"thumbnail\":{\"hqDefault\":\"http://a\"}}]").getBytes("UTF-8"));
		assertClosedWith(loaded(uploads), "Network is not availabe");
		// loaded overwrites feed and the After method stops only the last server, so the first is
		// stopped here; the reset keeps the earlier toast from satisfying the next check.
		feed.stop(0);
		ShadowToast.reset();
		// An empty folder holds no uploads file, so every uploads request gets a 404.
		assertClosedWith(loaded(folder.newFolder()), "Network is not availabe");
	}

	@Test
	public void cancellingTheProgressDialogClosesTheList() throws Exception {
		feed = FeedServer.start(new File("stubs/uploads"));
		VideoActivity activity = Robolectric.setupActivity(VideoActivity.class);
		// The latest dialog is taken to be the loading progress dialog; idling afterwards lets the
		// cancel's callbacks run before the finish and the downloader's cancelled flag are
		// checked.
		ShadowDialog.getLatestDialog().cancel();
		shadowOf(activity.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		assertTrue(activity.downloader.isCancelled());
	}

	private Dialog openShareMenu(VideoActivity activity) {
		// Fires the apprequest item directly through the shadow's options menu, without opening
		// the menu.
		shadowOf(activity).getOptionsMenu().performIdentifierAction(R.id.apprequest, 0);
		assertTrue(activity.socialdialog.isShowing());
		return activity.socialdialog;
	}

	@Test
	public void eachShareButtonStartsItsScreenAndClosesTheDialog() throws Exception {
		VideoActivity activity = loaded(new File("stubs/uploads"));
		int[] buttons = { R.id.btn_social_facebook, R.id.btn_social_linkedin, R.id.btn_social_twitter };
		Class<?>[] screens = { FacebookAndroidAPI.class, LinkdinAndroidAPI.class, TwitterAndroidAPI.class };
		for (int i = 0; i < buttons.length; i++) {
			Dialog dialog = openShareMenu(activity);
			dialog.findViewById(buttons[i]).performClick();
			// Each button must start its own screen, in the order of the two arrays, and dismiss
			// the dialog.
			assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
			assertFalse(dialog.isShowing());
		}
		Dialog dialog = openShareMenu(activity);
		dialog.findViewById(R.id.btn_social_cancle).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void withoutAConnectionTheShareButtonsOnlySaySo() throws Exception {
		noNetwork();
		VideoActivity activity = loaded(new File("stubs/uploads"));
		Dialog dialog = openShareMenu(activity);
		for (int button : new int[] { R.id.btn_social_facebook, R.id.btn_social_linkedin, R.id.btn_social_twitter }) {
			// Each button must toast, start nothing and leave the dialog open; the reset ensures
			// the check sees only this click's toast.
			ShadowToast.reset();
			dialog.findViewById(button).performClick();
			assertEquals("Server is not available", ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(activity).getNextStartedActivity());
			assertTrue(dialog.isShowing());
		}
	}
}
