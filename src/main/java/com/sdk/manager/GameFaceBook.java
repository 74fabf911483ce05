/*
 * Facebook login channel. init creates a CallbackManager and registers a login callback,
 * doChannelLogin logs out and starts a read-permission login, and onActivityResult passes the
 * activity result to the CallbackManager so the callback runs. On success, the user ID and token
 * are stored both here and in GameChannelMgr. A Graph "me" request then sends token|email to the
 * script through FBLogin.javaCallJs on the GL thread, and a ProfileTracker reports the picture URL
 * and name through FBLogin.reportAvaterUrl. init must run before onActivityResult, because
 * callbackManager is null until then.
 */
package com.sdk.manager;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.mahjong.mjclub.AppActivity;

import java.util.Arrays;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class GameFaceBook extends GameChannelBase{

	private static final String TAG = "GameFaceBook";


	private CallbackManager callbackManager = null;

	private String openID = null;
	private String openToken = null;

	private ProfileTracker profileTracker;
	
	public void init(final AppActivity appContext,String channel)
	{
		super.init(appContext,channel);
		
		// Each init creates its own CallbackManager and registers a new callback on the shared
		// LoginManager.
		callbackManager = CallbackManager.Factory.create();

		LoginManager.getInstance().registerCallback(callbackManager,new FacebookCallback<LoginResult>() {
			@Override
			public void onSuccess(LoginResult loginResult)
			{		
				String facebookUserId = loginResult.getAccessToken().getUserId();
				String token = loginResult.getAccessToken().getToken();
				//登陆成功
				GameChannelMgr.getInstance().setOpenID(facebookUserId);
				GameChannelMgr.getInstance().setOpenToken(token);
				Log.d(TAG, "uid = " + facebookUserId);
				openID = facebookUserId;
				openToken = token;

				// The callback below runs when the asynchronous request started after the
				// parameters are set completes.
				GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(),
					new GraphRequest.GraphJSONObjectCallback()
					{
						@Override
						public void onCompleted(JSONObject object,GraphResponse response)
						{
							JSONObject json = response.getJSONObject();
							try {
								if(json != null && json.has("email")){
									String email = json.getString("email");

									Cocos2dxHelper.runOnGLThread(new Runnable() {
										@Override
										public void run() {
											// quote the argument so it is a safe JS string literal
											final String jString = "FBLogin.javaCallJs(" + JSONObject.quote(openToken + "|" + email) + ");";
											Cocos2dxJavascriptJavaBridge.evalString(jString);
										}
									});

								}else {
									// Without an email, or when the request failed, the argument
									// still ends with "|", e.g. "abc|", so the script sees the
									// same token|email shape.
									Cocos2dxHelper.runOnGLThread(new Runnable() {
										@Override
										public void run() {
											final String jString = "FBLogin.javaCallJs(" + JSONObject.quote(openToken + "|") + ");";
											Cocos2dxJavascriptJavaBridge.evalString(jString);
										}
									});
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}

						}
					});

				Bundle parameters = new Bundle();
				// Of these fields, only email is read in the callback, and it is missing from some
				// responses.
				parameters.putString("fields", "id,name,link,email,picture");
				request.setParameters(parameters);
				request.executeAsync();

				// Facebook's SDK fetches the profile after onSuccess; report it once it arrives.
				profileTracker = new ProfileTracker() {
					@Override
					protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
						// Stops on the first change, so the picture and name are reported only
						// once per login.
						stopTracking();
						getLoginInfo();
					}
				};
			}

			@Override
			public void onCancel()
			{
				//登陆取消
				Log.d(TAG, "Facebook login onCancel");
			}

			@Override
			public void onError(FacebookException error)
			{
				//登陆失败
				Log.d(TAG, "Facebook login error = "+error);
				// On an authorization error with a token still cached, it logs out and starts the
				// same public_profile login again.
				if (error instanceof FacebookAuthorizationException)
				{
					if (AccessToken.getCurrentAccessToken() != null)
					{
						LoginManager.getInstance().logOut();
						LoginManager.getInstance().logInWithReadPermissions(m_AppActivity, Arrays.asList("public_profile"));
					}
				}
			}

		});

	}
	
	public void reportAvaterUrl(String url)
	{
		Cocos2dxHelper.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				// quote wraps the value in double quotes and escapes it, so the result is a single
				// string literal for the script.
				Cocos2dxJavascriptJavaBridge.evalString("FBLogin.reportAvaterUrl(" + JSONObject.quote(url) + ");");
			}
		});
	}

	public void getLoginInfo(){

		Profile profile = Profile.getCurrentProfile();
		if (profile != null){
			// Joins the 200x200 picture URI and the display name with "@", e.g. "<uri>@Ann".
			// Nothing is sent when no profile is cached.
			String result = profile.getProfilePictureUri(200,200).toString() + "@" + profile.getName();
			reportAvaterUrl(result);
		}
	}

	@Override
	public String getOpenID()
	{
		// Null until a login succeeds on this instance, and each resolved GameFaceBook starts
		// empty.
		return openID;
	}
	
	@Override
	public String getOpenToken()
	{
		return openToken;
	}
	
	@Override
    public void doChannelLogin()
	{
		// Logging out first clears the cached token, so every login goes through the SDK login
		// flow again.
		LoginManager.getInstance().logOut();
		LoginManager.getInstance().logInWithReadPermissions(m_AppActivity, Arrays.asList("public_profile"));

	}
	
	@Override
    public void doChannelLoginout()
	{
		LoginManager.getInstance().logOut();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Without this call the login callback never fires. It throws NullPointerException if init
		// has not run.
		callbackManager.onActivityResult(requestCode,resultCode,data);
		super.onActivityResult(requestCode,resultCode,data);
	}

}
