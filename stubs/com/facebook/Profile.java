// Stand-in for Facebook Login's Profile: the id and name of the account that logged in.
package com.facebook;

import android.net.Uri;

import java.util.ArrayList;

public class Profile {

	private static Profile current;
	private final String id;
	private final String name;

	Profile(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public static Profile getCurrentProfile() {
		return current;
	}

	public static void setCurrentProfile(Profile profile) {
		Profile old = current;
		current = profile;
		// Trackers are called at once, even for an unchanged profile; Facebook's SDK notifies by
		// broadcast, and only on change.
		for (ProfileTracker tracker : new ArrayList<>(ProfileTracker.tracking)) {
			tracker.onCurrentProfileChanged(old, profile);
		}
	}

	public String getName() {
		return name;
	}

	public Uri getProfilePictureUri(int width, int height) {
		return Uri.parse("fb://profile/" + id + "/picture?width=" + width + "&height=" + height);
	}
}
