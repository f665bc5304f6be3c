/*
 * Binds the Twitter layout's user name view, status field and three buttons to
 * SocialNetworkScreen, which does all the work.
 */
package com.socialnetworkAllinone;

import com.taldavo.socialnetworkallinone.R;

public class TwitterAndroidAPI extends SocialNetworkScreen {
	public TwitterAndroidAPI() {
		super("Twitter", R.layout.twitterapiscreen, R.id.txt_twitter_UserName, R.id.et_twitter_UpdateStatus,
				R.id.btn_twitter_LoginTwitter, R.id.btn_twitter_Tweet, R.id.btn_twitter_LogoutTwitter);
	}
}
