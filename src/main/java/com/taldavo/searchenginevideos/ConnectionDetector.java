/*
 * Adds nothing to CheckInterNetClass and only gives the same connectivity check a name in this
 * package.
 */
package com.taldavo.searchenginevideos;

import android.content.Context;

import com.socialnetworkAllinone.CheckInterNetClass;

/**
 * The video screens' name for the connectivity check.
 */
public class ConnectionDetector extends CheckInterNetClass {
	public ConnectionDetector(Context context) {
		super(context);
	}
}
