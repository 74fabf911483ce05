/*
 * Default channel hooks: init stores the activity and channel name. The login, logout, report,
 * pay, consume and activity-result hooks do nothing, and the open ID and token getters return
 * null, so a subclass overrides only what its channel supports.
 */
package com.sdk.manager;

import android.content.Intent;

import com.mahjong.mjclub.AppActivity;

public class GameChannelBase {

	public AppActivity m_AppActivity = null;
	public String m_Channel = null;

	public void init(AppActivity appContext,String channel) {
		m_AppActivity = appContext;
		m_Channel = channel;
	}

	public String getChannel() {
		return m_Channel;
	}

	public void doChannelLogin() {
	}
	
	public void doChannelLoginout() {
	}
	
	public void doChannelReport(String strParam) {
	}
	
	public void doChannelPay(String strParam) {
	}
	
	public void doConsumeResponse() {
		
	}

	/**
	 * Callers get null unless a subclass overrides this with a real ID.
	 */
	public String getOpenID() {
		return null;
	}
	
	public String getOpenToken(){
		return null;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}
}
