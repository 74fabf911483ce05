// Stand-in for Facebook Login's AccessToken: the account that the login screen answered with.
package com.facebook;

import android.os.Bundle;

public class AccessToken {

	private static AccessToken current;
	final Bundle account;

	AccessToken(Bundle account) {
		this.account = account;
	}

	public static AccessToken getCurrentAccessToken() {
		return current;
	}

	public static void setCurrentAccessToken(AccessToken token) {
		current = token;
	}

	public String getToken() {
		return account.getString("access_token");
	}

	public String getUserId() {
		return account.getString("user_id");
	}
}
