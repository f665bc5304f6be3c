/*
 * Shows a list of video titles with thumbnails taken from a remote JSON feed, and opens the tapped
 * video's URL in URLVideoActivity. onCreate starts a downloadfeed AsyncTask. Behind a cancellable
 * progress dialog, the task fills three parallel lists (titles, video URLs, thumbnail URLs) on a
 * background thread. onPostExecute then binds an Adapterclass that reads those lists by position.
 * The options menu opens a dialog of social network buttons; each one launches its own activity
 * only if a connectivity check made when the dialog was built succeeded.
 */
package com.taldavo.searchenginevideos;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.socialnetworkAllinone.CheckInterNetClass;
import com.socialnetworkAllinone.FacebookAndroidAPI;
import com.socialnetworkAllinone.LinkdinAndroidAPI;
import com.socialnetworkAllinone.TwitterAndroidAPI;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoActivity extends Activity {
	ProgressDialog dialog;
	JSONParser jsonParser;
	downloadfeed downloader;
	downloadfeed.Adapterclass adapter=null;
	ListView listView;
	LayoutInflater inflater;
	/**
	 * url, thumbnails and Title are filled together by the background task, so index i in each
	 * list belongs to the same feed item.
	 */
	ArrayList<String>url;
	ArrayList<String>thumbnails;
	ArrayList<String>Title;
	ConnectionDetector connectionDetector;
	CheckInterNetClass checkInterNetClass;
	Dialog socialdialog;
	Context context = this;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select);
		listView=(ListView)findViewById(R.id.listView1);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent i=new Intent(VideoActivity.this, URLVideoActivity.class);
				// The position maps straight to url because the adapter counts rows by url.size()
				// and builds them in list order.
				i.putExtra("url", url.get(position));
				startActivity(i);
			}
		});
		// Reuse a retained adapter if there is one, otherwise download the feed
		adapter=(downloadfeed.Adapterclass)getLastNonConfigurationInstance();
		// The parser and the lists must exist before execute, because doInBackground appends to
		// them.
		if(adapter==null){
		downloader=new downloadfeed();
		jsonParser=new JSONParser();
		Title=new ArrayList<String>();
		url=new ArrayList<String>();
		thumbnails=new ArrayList<String>();
		downloader.execute("");}
		if(adapter!=null)
			listView.setAdapter(adapter);
	}
	@Override
	protected void onDestroy() {
		if(dialog!=null)
			dialog.dismiss();
		super.onDestroy();
	}
	/**
	 * onPreExecute shows the dialog on the UI thread, doInBackground fetches and parses on a
	 * worker thread, and onPostExecute binds the list back on the UI thread.
	 */
	class downloadfeed extends AsyncTask<String, Void, Void>
	{
		/**
		 * Carries the outcome from the worker thread to onPostExecute. It stays false when there
		 * is no connection or when parsing throws.
		 */
		boolean Network_flag = false;
		@Override
		protected void onPreExecute() {
			dialog=new ProgressDialog(VideoActivity.this);
			dialog.setMessage("Please Wait Downloading");
			dialog.setCancelable(true);
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
					// Cancelling the dialog, for example with the back key, stops the task and
					// closes the activity.
					downloader.cancel(true);
					finish();
				}
			});
			dialog.show();
			super.onPreExecute();
		}
		@Override
		protected Void doInBackground(String... params) {
			connectionDetector=new ConnectionDetector(VideoActivity.this);
			boolean network=connectionDetector.isConnectingToInternet();
			if(network){
				// The response must be an object "data" holding an array "items". Each item
				// supplies title, content."1" as the video URL, and thumbnail.hqDefault.
				JSONObject jsonobject=jsonParser.getJSONFromUrl("http://gdata.youtube.com/feeds/api/users/ibnlive/uploads?&start-index=1&max-results=20&v=2&alt=jsonc");
				try {
				JSONObject dataobject=jsonobject.getJSONObject("data");
					JSONArray feed=dataobject.getJSONArray("items");
					// For a feed of 3 items, each list gains three entries at positions 0 to 2.
					for(int i=0;i<feed.length();i++){
				    JSONObject itemobject=feed.getJSONObject(i);
				    itemobject.getString("id");
					String title=itemobject.getString("title");
					Title.add(title);
					JSONObject contentobject=itemobject.getJSONObject("content");
					String youtubeurl=contentobject.getString("1");
					JSONObject thumbnailobject=itemobject.getJSONObject("thumbnail");
					String hqDefault=thumbnailobject.getString("hqDefault");
					
					thumbnails.add(hqDefault);
					url.add(youtubeurl);}
					// Reached only when the loop finishes. Any JSONException jumps to the catch
					// and leaves the flag false.
					Network_flag=true;}catch (JSONException e) {
							e.printStackTrace();
						}
					}
					return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			// On failure, the user sees a toast and the activity finishes.
			if(!Network_flag)
			{Toast.makeText(VideoActivity.this,"Network is not availabe",Toast.LENGTH_LONG).show();
			finish();}
			// The adapter goes into the outer field, the same one onCreate checks for a retained
			// instance.
			adapter=new Adapterclass();
			listView.setAdapter(adapter);
			dialog.dismiss();
			super.onPostExecute(result);
		}
		class Adapterclass extends BaseAdapter{
			@Override
			public int getCount() {
				// The row count follows the url list.
				return url.size();
			}
			@Override
			public Object getItem(int position) {
				return null;
			}

			@Override
			public long getItemId(int position) {
				return 0;
			}
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Each call inflates a fresh row; convertView is not reused.
				inflater=getLayoutInflater();
				View view=inflater.inflate(R.layout.listitem, null);
			    TextView title = (TextView)view.findViewById(R.id.textView1);
			    ImageView imageview = (ImageView)view.findViewById(R.id.imageView1);
			    ProgressBar progressBar = (ProgressBar)view.findViewById(R.id.progressBar1);
			    // The image starts hidden and carries its thumbnail URL as its tag. It is handed
			    // to a PbAndImage together with the row's progress bar.
			    imageview.setVisibility(View.GONE);
			    imageview.setTag(""+thumbnails.get(position)); 
			    PbAndImage pb_and_image = new PbAndImage();  
			    pb_and_image.setimage(imageview); 
			    pb_and_image.setpb(progressBar);
				title.setText(Title.get(position));
				return view;
			}
		}
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean flag=false;
		// The apprequest item sets up the connectivity checker and a translucent, title-less
		// dialog, both of which SocialNetworkDilogCall needs, and the method then returns false.
		// Every other item defers to super and returns its result.
		switch (item.getItemId()) {
		case R.id.apprequest:{
			checkInterNetClass = new CheckInterNetClass(this);
			socialdialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
			SocialNetworkDilogCall();
		}
		break;
		default:
			flag=super.onOptionsItemSelected(item);
			break;
		}
		return flag;
	}
	public void SocialNetworkDilogCall() 
	{
		// Connectivity is read once, when the dialog is built. All three social buttons use this
		// snapshot, so a change while the dialog is open is not seen.
		final boolean server_check = checkInterNetClass.isConnectingToInternet();
		socialdialog.setContentView(R.layout.socialnetworkdialog);
		Button button_facebook = (Button) socialdialog.findViewById(R.id.btn_social_facebook);
		Button button_linkdin = (Button) socialdialog.findViewById(R.id.btn_social_linkedin);
		Button button_twitter = (Button) socialdialog.findViewById(R.id.btn_social_twitter);
		Button button_cancle = (Button) socialdialog.findViewById(R.id.btn_social_cancle);
		button_facebook.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				// When connected, this launches the Facebook activity and closes the dialog.
				// Otherwise it shows a toast and the dialog stays open. The LinkedIn and Twitter
				// buttons follow the same pattern.
				if (server_check) 
				{
					Intent in_login = new Intent(v.getContext(),FacebookAndroidAPI.class);
					startActivity(in_login);
					socialdialog.cancel();
				}
				if (!server_check) 
				{
					Toast.makeText(v.getContext(), "Server is not available",Toast.LENGTH_LONG).show();
				}
			}
		});
		button_linkdin.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				if (server_check) 
				{
					Intent in_login = new Intent(v.getContext(),LinkdinAndroidAPI.class);
					startActivity(in_login);
					socialdialog.cancel();
				}
				if (!server_check) 
				{
					Toast.makeText(v.getContext(), "Server is not available",Toast.LENGTH_LONG).show();
				}
			}
		});
		button_twitter.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				if (server_check) 
				{
					Intent in_login = new Intent(v.getContext(),TwitterAndroidAPI.class);
					startActivity(in_login);
					socialdialog.cancel();
				}
				if (!server_check) 
				{
					Toast.makeText(v.getContext(), "Server is not available",Toast.LENGTH_LONG).show();
				}
			}
		});
		button_cancle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The cancel button only closes the dialog and launches nothing.
				socialdialog.cancel();
			}
		});
		socialdialog.show();
	}
}
