/*
 * Reports whether the device has a connected network by asking the system ConnectivityManager on
 * every call; nothing is cached.
 */
package com.socialnetworkAllinone;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network.
 */
public class CheckInterNetClass {
	private final Context context;

	public CheckInterNetClass(Context context) {
		this.context = context;
	}

	public boolean isConnectingToInternet() {
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		// No active network gives null, which counts as offline here rather than causing a
		// failure.
		return info != null && info.isConnected();
	}
}
