/*
 * Plays a video from the URL in the intent's "url" extra when ConnectionDetector reports a network
 * connection, and otherwise shows a toast and closes. The VideoView gets a media controller and
 * starts right away. The prepared and error listeners both hide the progress bar.
 */
package com.taldavo.searchenginevideos;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.VideoView;

public class URLVideoActivity extends Activity {

	VideoView myVideoView;
	ProgressBar bar;
	ConnectionDetector connectionDetector;

	
	String videoUrl = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.url_activity_video);
		connectionDetector = new ConnectionDetector(URLVideoActivity.this);
		myVideoView = (VideoView) findViewById(R.id.videoView);
		bar = (ProgressBar) findViewById(R.id.progressBar1);
		
		
		String SrcPath = getIntent().getStringExtra("url");
		// Connectivity is checked once, at creation; a connection lost later is not checked again
		// here.
		boolean resp = connectionDetector.isConnectingToInternet();
		
		if(resp) {
			myVideoView.setVideoURI(Uri.parse(SrcPath));
			myVideoView.setMediaController(new MediaController(URLVideoActivity.this));
		    myVideoView.requestFocus();
		    myVideoView.start();
		    
		    // The progress bar stays visible until the stream is prepared or fails to load.
		    myVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                
				@Override
				public void onPrepared(MediaPlayer mp) {
					 bar.setVisibility(View.GONE);
				}
            });
		    myVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					 bar.setVisibility(View.GONE);
					 // Not handled here, so VideoView still shows its own error dialog.
					 return false;
				}
            });
		}
		// With no connection the video setup above is skipped, and the activity closes after the
		// toast.
		if (!resp) {

			Toast.makeText(URLVideoActivity.this, "Network Problem!",
					Toast.LENGTH_LONG).show();
			
			finish();
		}
		
	}
}
