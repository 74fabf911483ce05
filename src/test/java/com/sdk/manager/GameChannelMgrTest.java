/*
 * Robolectric tests that start the launcher activity, open Facebook login screens through the
 * GameChannelMgr singleton and answer them as activity results. Each answer flows from the
 * activity's onActivityResult through the manager into the stub Facebook classes. The tests then
 * check the manager's open ID and token, the static current AccessToken, and the scripts that the
 * stub JS bridge logs.
 */
package com.sdk.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.Profile;
import com.mahjong.mjclub.AppActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameChannelMgrTest {

	/**
	 * The same process-wide singleton that AppActivity initialises in onCreate.
	 */
	private final GameChannelMgr mgr = GameChannelMgr.getInstance();
	private Activity activity;

	// Starts the activity that the manifest's MAIN/LAUNCHER intent resolves to.
	@Before
	public void launch() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.mahjong.mjclub");
		// setup() runs the activity through create, start and resume, so onCreate has already
		// handed this activity to the manager.
		activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
	}

	// Opens the Facebook login screen through the manager and returns its intent.
	private Intent loginScreen() {
		assertTrue(mgr.doChannelLogin("facebook", ""));
		// Reading the next started activity consumes it, so a later call gives null unless another
		// screen was started.
		return shadowOf(activity).getNextStartedActivityForResult().intent;
	}

	private void answer(Intent screen, int resultCode, Intent data) {
		// Robolectric delivers the result with the request code the screen was started with,
		// reaching AppActivity.onActivityResult.
		shadowOf(activity).receiveResult(screen, resultCode, data);
	}

	private static Intent account(String id, String email) {
		// These extras become the AccessToken's bundle, and "name" feeds the Profile; id "7" gives
		// token "token7".
		Intent data = new Intent().putExtra("user_id", id).putExtra("access_token", "token" + id).putExtra("name", "Ann");
		// Without an email, the Graph stub leaves email out of its JSON.
		return email == null ? data : data.putExtra("email", email);
	}

	private static List<String> script() {
		List<String> calls = new ArrayList<>();
		// The bridge stub logs each evaluated script under this tag, so the list keeps the scripts
		// in call order.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge")) {
			calls.add(item.msg);
		}
		return calls;
	}

	@Test
	public void start() {
		assertTrue(activity instanceof AppActivity);
		assertNotNull(loginScreen());
	}

	@Test
	public void login() {
		Intent screen = loginScreen();
		// These calls sit between opening and answering the screen; the login must still complete
		// afterwards.
		mgr.doChannelReport("");
		mgr.doConsumeResponse();
		assertEquals(List.of("public_profile"), screen.getStringArrayListExtra("permissions"));
		answer(screen, Activity.RESULT_OK, account("7", "ann@example.com"));
		// This uses a different tag, so it never enters script().
		Log.i("Login", "open ID " + mgr.getOpenID() + ", token " + mgr.getOpenToken());
		assertEquals("7", mgr.getOpenID());
		assertEquals("token7", mgr.getOpenToken());
		assertTrue(script().contains("FBLogin.javaCallJs(\"token7|ann@example.com\");"));
	}

	@Test
	public void avatar() {
		answer(loginScreen(), Activity.RESULT_OK, account("11", null));
		// The expected URL is the profile picture URI, then "@", then the name.
		String url = Profile.getCurrentProfile().getProfilePictureUri(200, 200) + "@Ann";
		// Comparing the whole list checks the order: the login call comes before the avatar
		// report, and with no email the first call ends in "|".
		assertEquals(List.of("FBLogin.javaCallJs(\"token11|\");", "FBLogin.reportAvaterUrl(" + JSONObject.quote(url) + ");"), script());
	}

	@Test
	public void cancelAndError() {
		Intent screen = loginScreen();
		String openID = mgr.getOpenID();
		// With no error extra the stub cancels, and with one it reports an error; neither may
		// change the open ID, log a script or start a screen.
		answer(screen, Activity.RESULT_CANCELED, null);
		answer(screen, Activity.RESULT_CANCELED, new Intent().putExtra("error", "denied"));
		assertEquals(openID, mgr.getOpenID());
		assertEquals(List.of(), script());
		assertNull(shadowOf(activity).getNextStartedActivityForResult());

		answer(screen, Activity.RESULT_OK, account("9", null));
		// An error after a login must leave no current token and a new login screen started.
		answer(screen, Activity.RESULT_CANCELED, new Intent().putExtra("error", "expired"));
		assertNull(AccessToken.getCurrentAccessToken());
		assertNotNull(shadowOf(activity).getNextStartedActivityForResult());

		// a failed Graph request still tells the script that the login succeeded
		answer(loginScreen(), Activity.RESULT_OK, new Intent().putExtra("user_id", "8"));
		// Without an access_token extra the token is null, so its part is written as "null".
		assertTrue(script().contains("FBLogin.javaCallJs(\"null|\");"));
	}

	@Test
	public void unknownChannel() {
		// An unknown channel still returns true but starts no screen.
		assertTrue(mgr.doChannelLogin("google", ""));
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
	}

	@Test
	public void logout() {
		answer(loginScreen(), Activity.RESULT_OK, account("10", null));
		assertNotNull(AccessToken.getCurrentAccessToken());
		mgr.doChannelLoginout();
		assertNull(AccessToken.getCurrentAccessToken());
	}
}
