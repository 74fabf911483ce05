/*
 * Lazily created singleton that turns a channel name into a fresh GameChannelBase subclass and
 * forwards login, logout, pay, report, consume and activity-result calls to it. Only "facebook"
 * yields an instance. Any other name logs an error, and the forwarded call is skipped. Login, pay
 * and logout store the instance they resolve in mChannelBase, and onActivityResult forwards only
 * to that stored instance. The open ID and token are kept here through setters that the Facebook
 * login callback calls.
 */
package com.sdk.manager;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.mahjong.mjclub.AppActivity;

/*
 * 渠道入口管理
 * */

public class GameChannelMgr {

    private static GameChannelMgr mInstance = null;
	private static final String TAG = "GameChannelMgr";
    public static GameChannelMgr getInstance() {
        if(mInstance == null) {
            mInstance = new GameChannelMgr();
        }
        return mInstance;
    }


	private AppActivity mAppActivity = null;
	private GameChannelBase mChannelBase = null;
	private Context mContext = null;

	private String openID = null;
	private String openToken = null;

	/**
	 * Clears any stored channel, so onActivityResult does nothing until a login, pay or logout
	 * call stores one again.
	 */
	public void init(AppActivity appContext,Context context)
	{
		mAppActivity = appContext;
		mContext = context;
		mChannelBase = null;
	}
	
	//登录开始
	public boolean doChannelLogin(String channel,String strParam)
	{
		// Each login builds a new channel object that replaces the stored one. strParam is
		// ignored, and true is returned even for an unknown channel.
		mChannelBase = doChannelInit(channel);
		if (mChannelBase != null)
		{
			mChannelBase.doChannelLogin();
		}
		return true;
	}
	
	public void doChannelReport(String strParam)
	{
		GameChannelBase channelBase = doChannelInit("google");
		if(channelBase != null)
		{
			channelBase.doChannelReport(strParam);
		}
		
	}
	
	public void doConsumeResponse()
	{
		GameChannelBase channelBase = doChannelInit("google");
		if(channelBase != null)
		{
			channelBase.doConsumeResponse();
		}
	}

	public String getOpenID() {
		return openID;
	}
	public String getOpenToken()
	{
		return openToken;
	}
	
	public void doChannelPay(String strParam)
	{
		mChannelBase = doChannelInit("google");
		if(mChannelBase != null)
		{
			mChannelBase.doChannelPay(strParam);
		}
	}

	public void doChannelLoginout()
	{
		mChannelBase = doChannelInit("facebook");
		if(mChannelBase != null)
		{
			mChannelBase.doChannelLoginout();
		}
	}

	/**
	 * Matches the exact, case-sensitive name. For example, "facebook" gives a GameFaceBook
	 * initialised with the activity, while "google" takes the default branch, logs and returns
	 * null. A null name throws NullPointerException from the string switch.
	 */
	private GameChannelBase doChannelInit(String channel) {
		GameChannelBase channelBase = null;
		switch (channel)
		{
			case "facebook":
				channelBase = new GameFaceBook();
				break;
			default:
				break;
		}
		
		if (channelBase != null)
		{
			channelBase.init(mAppActivity,channel);
		}
		else
		{
			Log.e(TAG, "channel " + channel + "can't find");
		}
		
		return channelBase;
	}

	public void  onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only the channel stored by the last login, pay or logout call receives the result. This
		// is how the Facebook login result reaches its callback.
		if (mChannelBase != null)
		{
			mChannelBase.onActivityResult(requestCode,resultCode,data);
		}
	}

	/**
	 * Set from the Facebook login success callback, before the script is notified.
	 */
	public void setOpenToken(String openToken) {
		this.openToken = openToken;
	}

	public void setOpenID(String openID) {
		this.openID = openID;
	}
}
