/*
 * Stand-in for the Facebook, LinkedIn and Twitter sign-in and posting services, which can't be
 * reached here. Signing in on a network gives an account name; a post is taken only while signed
 * in there, kept in the order received and printed; signing out ends the session.
 */
package stubs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SocialNetworks {
	private static final Map<String, String> accounts = new HashMap<String, String>();
	private static final Map<String, List<String>> posts = new HashMap<String, List<String>>();

	private SocialNetworks() {
	}

	/** Signs in on the network and returns the account's name. */
	public static synchronized String signIn(String network) {
		// Unlike the real networks, this sign-in asks for no credentials and never fails; the name
		// is always the user.name property, "@" and the network.
		String name = System.getProperty("user.name") + "@" + network;
		accounts.put(network, name);
		return name;
	}

	public static synchronized void signOut(String network) {
		accounts.remove(network);
	}

	/** Takes the post and returns true only while signed in on the network. */
	public static synchronized boolean post(String network, String text) {
		String name = accounts.get(network);
		if (name == null)
			return false;
		posts(network).add(text);
		System.out.println(network + " post by " + name + ": " + text);
		return true;
	}

	/** The posts taken on the network, oldest first. */
	public static synchronized List<String> posts(String network) {
		if (!posts.containsKey(network))
			posts.put(network, new ArrayList<String>());
		return posts.get(network);
	}
}
