/*
 * Shows the splash layout while a background thread waits nine seconds, then posts a launch of
 * VideoActivity to the main thread through uiHandler. The pause flag, set in onPause and cleared
 * in onResume, decides whether the posted runnable opens VideoActivity at once or is stored in
 * pendingLaunch for onResume to run.
 */
package com.taldavo.searchenginevideos;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;

public class Splash extends Activity {

	private final Handler uiHandler = new Handler();
	private LinearLayout linProgressBar;
	private boolean isUpdateRequired = false;
	private boolean isPaused = false;
	/**
	 * Keeps the launch runnable that fired while paused; onResume runs it again once the activity
	 * is visible.
	 */
	private Runnable pendingLaunch;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		basicInitializations();
	}

	@Override
	protected void onPause() {
		super.onPause();
		isPaused = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		isPaused = false;
		if (pendingLaunch != null)
			pendingLaunch.run();
	}

	public void basicInitializations() {
		try {
			Thread appThread = new Thread() {
				@Override
				public void run() {
					initializeApp();
					try {
						// The sleep is in milliseconds, so the splash stays about nine seconds
						// after initializeApp returns.
						sleep(9000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					uiHandler.post(new Runnable() {

						@Override
						public void run() {
							// While the user is away the launch waits for onResume.
							if (isPaused) {
								pendingLaunch = this;
								return;
							}
							// VideoActivity is started and the splash finished only while this
							// flag stays false.
							if (isUpdateRequired == false) {
									Intent intent = new Intent(
											getApplicationContext(),
											VideoActivity.class);
									startActivity(intent);
									
									finish();
							}

						}
					});

				}

				public void initializeApp() {

				}
			};
			appThread.start();
		} catch (Exception e) {
		}
	}

}
