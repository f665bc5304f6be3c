/*
 * Binds the LinkedIn layout's name view, post field and three buttons to SocialNetworkScreen,
 * which keeps its default hooks.
 */
package com.socialnetworkAllinone;

import com.taldavo.socialnetworkallinone.R;

public class LinkdinAndroidAPI extends SocialNetworkScreen {
	public LinkdinAndroidAPI() {
		super("LinkedIn", R.layout.linkdinapiscreen, R.id.txt_linkdin_username, R.id.et_linkdin_post,
				R.id.btn_linkdin_login, R.id.btn_linkdin_share, R.id.btn_linkdin_logout);
	}
}
