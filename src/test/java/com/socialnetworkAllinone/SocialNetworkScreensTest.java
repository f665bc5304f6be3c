/*
 * Robolectric tests that drive each network screen through its buttons and check the results in
 * SocialNetworks' static lists, in toasts and in text views. Facebook gets its own test because it
 * shows the account in a toast and posts a fixed text, while LinkedIn and Twitter share
 * logInPostAndLogOut. The posts lists may already hold earlier posts, so the checks use the last
 * post or a count taken before the action.
 */
package com.socialnetworkAllinone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.taldavo.socialnetworkallinone.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.SocialNetworks;

@RunWith(RobolectricTestRunner.class)
public class SocialNetworkScreensTest {
	private static void click(Activity screen, int button) {
		screen.findViewById(button).performClick();
	}

	private static String text(Activity screen, int view) {
		return ((TextView) screen.findViewById(view)).getText().toString();
	}

	/**
	 * Expects at least one post on the network; an empty list makes get(-1) throw.
	 */
	private static String lastPost(String network) {
		List<String> posts = SocialNetworks.posts(network);
		return posts.get(posts.size() - 1);
	}

	@Test
	public void facebookLogsInPostsTheAppAndLogsOut() {
		Activity screen = Robolectric.setupActivity(FacebookAndroidAPI.class);
		click(screen, R.id.btn_facebook_login);
		// Facebook has no name view, so the login can only be seen in the toast.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Logged in as "));
		click(screen, R.id.btn_facebook_Post);
		assertEquals("Watching videos with " + screen.getString(R.string.app_name), lastPost("Facebook"));
		// Logout passes an empty name, which the Facebook screen ignores, so there is nothing to
		// assert afterwards.
		click(screen, R.id.btn_facebook_logout);
	}

	/** Logs in (the name shows), posts the field's text (the stand-in holds it) and logs out. */
	private static void logInPostAndLogOut(Class<? extends Activity> type, String network, int name, int login,
			int field, int post, int logout) {
		Activity screen = Robolectric.setupActivity(type);
		click(screen, login);
		assertFalse(text(screen, name).isEmpty());
		((TextView) screen.findViewById(field)).setText("A video worth watching on " + network);
		click(screen, post);
		assertEquals("A video worth watching on " + network, lastPost(network));
		click(screen, logout);
		// The default showUserName writes the empty name passed on logout into the view, clearing
		// it.
		assertEquals("", text(screen, name));
	}

	@Test
	public void linkedInLogsInSharesTheTextAndLogsOut() {
		logInPostAndLogOut(LinkdinAndroidAPI.class, "LinkedIn", R.id.txt_linkdin_username, R.id.btn_linkdin_login,
				R.id.et_linkdin_post, R.id.btn_linkdin_share, R.id.btn_linkdin_logout);
	}

	@Test
	public void twitterLogsInTweetsTheStatusAndLogsOut() {
		logInPostAndLogOut(TwitterAndroidAPI.class, "Twitter", R.id.txt_twitter_UserName, R.id.btn_twitter_LoginTwitter,
				R.id.et_twitter_UpdateStatus, R.id.btn_twitter_Tweet, R.id.btn_twitter_LogoutTwitter);
	}

	@Test
	public void aPostWhileSignedOutIsRefused() {
		Activity screen = Robolectric.setupActivity(TwitterAndroidAPI.class);
		// Logging out first ensures no Twitter account is signed in, whatever earlier tests left
		// behind.
		click(screen, R.id.btn_twitter_LogoutTwitter);
		int before = SocialNetworks.posts("Twitter").size();
		((TextView) screen.findViewById(R.id.et_twitter_UpdateStatus)).setText("Not taken");
		click(screen, R.id.btn_twitter_Tweet);
		assertEquals(before, SocialNetworks.posts("Twitter").size());
		assertEquals("Login to Twitter first", ShadowToast.getTextOfLatestToast());
	}
}
