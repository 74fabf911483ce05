/*
 * Launcher activity that passes itself to the shared GameChannelMgr singleton on create and
 * forwards every activity result to it, so a login screen started by the manager reports back
 * through it.
 */
package com.mahjong.mjclub;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sdk.manager.GameChannelMgr;

public class AppActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GameChannelMgr.getInstance().init(this, getApplicationContext());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The tests answer login screens through this forward.
		GameChannelMgr.getInstance().onActivityResult(requestCode, resultCode, data);
	}
}
