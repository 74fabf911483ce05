// Stand-in for Facebook Login's CallbackManager: hands the login screen's answer to the registered callback.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

public class CallbackManager {

	public FacebookCallback<LoginResult> callback;

	public static class Factory {
		public static CallbackManager create() {
			return new CallbackManager();
		}
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != LoginManager.REQUEST_CODE) {
			return false;
		}
		if (resultCode == Activity.RESULT_OK) {
			AccessToken token = new AccessToken(data.getExtras());
			AccessToken.setCurrentAccessToken(token);
			callback.onSuccess(new LoginResult(token));
			// the profile arrives after the login, as Facebook's SDK fetches it then
			Profile.setCurrentProfile(new Profile(token.getUserId(), data.getStringExtra("name")));
		} else if (data != null && data.hasExtra("error")) {
			callback.onError(new FacebookAuthorizationException(data.getStringExtra("error")));
		} else {
			callback.onCancel();
		}
		return true;
	}
}
