/*
 * Performs a blocking HTTP GET, reads the whole body into memory, decodes it as UTF-8 and parses
 * it as one JSON object. Any I/O or parse failure gives an empty object instead.
 */
package com.taldavo.searchenginevideos;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches a JSON document over HTTP.
 */
public class JSONParser {
	/**
	 * Returns the JSON object that a GET of the address answers, or an empty one when the fetch
	 * or the parse fails, so that the caller's JSONException path runs.
	 */
	public JSONObject getJSONFromUrl(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try {
				// An error status such as 404 makes getInputStream throw an IOException, which
				// leads to the empty-object return.
				InputStream in = connection.getInputStream();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) != -1;)
					body.write(buffer, 0, n);
				return new JSONObject(body.toString("UTF-8"));
			} finally {
				// Runs after both a successful parse and a failure, so the connection is always
				// released.
				connection.disconnect();
			}
		} catch (IOException | JSONException e) {
			e.printStackTrace();
			return new JSONObject();
		}
	}
}
