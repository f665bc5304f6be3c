/*
 * Stand-in for the video feed service that VideoActivity asks, which no longer exists.
 * It answers GET /feeds/api/users/{user}/uploads on 127.0.0.1 from the file {user}.json (an array
 * of uploads) in its folder, pages it by start-index (1-based) and max-results, and wraps the page
 * as {"data":{"items":[...]}}; an unknown user gets 404. start() points the JDK's HTTP proxy at it,
 * so the app's fixed address reaches it unchanged.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FeedServer {
	private static final Pattern UPLOADS = Pattern.compile("/feeds/api/users/([^/]+)/uploads");

	private FeedServer() {
	}

	/** Serves the uploads in dir and sets http.proxyHost and http.proxyPort to this server. */
	public static HttpServer start(final File dir) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				Matcher user = UPLOADS.matcher(exchange.getRequestURI().getPath());
				File file = user.matches() ? new File(dir, user.group(1) + ".json") : null;
				byte[] body = new byte[0];
				int status = 404;
				if (file != null && file.isFile()) {
					String uploads = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
					body = page(uploads, exchange.getRequestURI().getRawQuery()).getBytes(StandardCharsets.UTF_8);
					status = 200;
				}
				exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			}
		});
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		return server;
	}

	static String page(String uploads, String query) throws IOException {
		int start = 1;
		int max = Integer.MAX_VALUE;
		for (String pair : query == null ? new String[0] : query.split("&")) {
			String[] parts = pair.split("=", 2);
			if (parts.length == 2 && parts[0].equals("start-index"))
				start = Integer.parseInt(parts[1]);
			if (parts.length == 2 && parts[0].equals("max-results"))
				max = Integer.parseInt(parts[1]);
		}
		try {
			JSONArray all = new JSONArray(uploads);
			JSONArray items = new JSONArray();
			for (int i = start - 1; i < all.length() && items.length() < max; i++)
				items.put(all.get(i));
			return new JSONObject().put("data", new JSONObject().put("items", items)).toString();
		} catch (JSONException e) {
			throw new IOException(e);
		}
	}
}
