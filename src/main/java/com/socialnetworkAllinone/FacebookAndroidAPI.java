/*
 * Gives SocialNetworkScreen Facebook's layout and button ids and overrides both view hooks, so the
 * zero view ids passed to it are never looked up.
 */
package com.socialnetworkAllinone;

import android.widget.Toast;

import com.taldavo.socialnetworkallinone.R;

/**
 * Facebook's screen: its layout has no name or text field, so the account shows in a toast and a
 * post names the app.
 */
public class FacebookAndroidAPI extends SocialNetworkScreen {
	public FacebookAndroidAPI() {
		super("Facebook", R.layout.facebookscreen, 0, 0, R.id.btn_facebook_login, R.id.btn_facebook_Post,
				R.id.btn_facebook_logout);
	}

	@Override
	protected String postText() {
		return "Watching videos with " + getString(R.string.app_name);
	}

	@Override
	protected void showUserName(String name) {
		// Sign-out calls this with an empty name, so the length check keeps logging out from
		// showing a toast.
		if (name.length() > 0)
			Toast.makeText(this, "Logged in as " + name, Toast.LENGTH_LONG).show();
	}
}
