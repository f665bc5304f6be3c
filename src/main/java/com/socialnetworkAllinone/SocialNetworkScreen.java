/*
 * Base activity for the three network screens. The constructor fixes the network name and the view
 * and button resource ids. onCreate inflates the layout and routes all three buttons to one
 * listener, and that listener calls the static SocialNetworks methods with the network name.
 * Subclasses change what is posted and how the account shows by overriding postText and
 * showUserName.
 */
package com.socialnetworkAllinone;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import stubs.SocialNetworks;

/**
 * What the Facebook, LinkedIn and Twitter screens share: each shows its layout, and its buttons
 * sign in, post and sign out on its network.
 */
public abstract class SocialNetworkScreen extends Activity {
	private final String network;
	private final int layout;
	private final int userNameView;
	private final int postView;
	private final int loginButton;
	private final int postButton;
	private final int logoutButton;

	/** userNameView and postView are the views that show the account and hold the post. */
	SocialNetworkScreen(String network, int layout, int userNameView, int postView, int login, int post, int logout) {
		this.network = network;
		this.layout = layout;
		this.userNameView = userNameView;
		this.postView = postView;
		this.loginButton = login;
		this.postButton = post;
		this.logoutButton = logout;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layout);
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v.getId() == loginButton)
					showUserName(SocialNetworks.signIn(network));
				// A false result means no account is signed in on this network, so the user is
				// asked to log in; postText is still read first, even when the post is refused.
				if (v.getId() == postButton && !SocialNetworks.post(network, postText()))
					Toast.makeText(SocialNetworkScreen.this, "Login to " + network + " first", Toast.LENGTH_LONG).show();
				if (v.getId() == logoutButton) {
					SocialNetworks.signOut(network);
					showUserName("");
				}
			}
		};
		// The layout must be set before this loop, or findViewById returns null for the buttons
		// and setting the listener throws.
		for (int button : new int[] { loginButton, postButton, logoutButton })
			findViewById(button).setOnClickListener(listener);
	}

	protected String postText() {
		return ((TextView) findViewById(postView)).getText().toString();
	}

	protected void showUserName(String name) {
		((TextView) findViewById(userNameView)).setText(name);
	}
}
