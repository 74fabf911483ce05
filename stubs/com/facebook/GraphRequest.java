// Stand-in for Facebook Login's GraphRequest: the "me" request, answered from the account that logged in.
package com.facebook;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GraphRequest {

	public interface GraphJSONObjectCallback {
		void onCompleted(JSONObject object, GraphResponse response);
	}

	private final AccessToken token;
	private final GraphJSONObjectCallback callback;
	private Bundle parameters = new Bundle();

	private GraphRequest(AccessToken token, GraphJSONObjectCallback callback) {
		this.token = token;
		this.callback = callback;
	}

	public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
		return new GraphRequest(token, callback);
	}

	public void setParameters(Bundle parameters) {
		this.parameters = parameters;
	}

	public void executeAsync() {
		JSONObject json = null;
		// the Graph API refuses a request that carries no access token, and answers with no JSON
		if (token != null && token.getToken() != null) {
			Map<String, String> fields = new HashMap<>();
			for (String field : parameters.getString("fields", "").split(",")) {
				String value = token.account.getString(field.equals("id") ? "user_id" : field);
				if (value != null) {
					fields.put(field, value);
				}
			}
			json = new JSONObject(fields);
		}
		callback.onCompleted(json, new GraphResponse(json));
	}
}
