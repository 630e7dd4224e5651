/*
 * The Application object, reached from any context through getInstance's cast, holds the signed-in
 * user and a card-communication flag for the process. The WeChat token and device values are
 * static strings shared by all code.
 */
package com.mimetra.jalralix_c_watch;

import android.app.Application;
import android.content.Context;

import com.jalralix.buiness.logic.dto.UserEntity;

/**
 * The app: holds the signed-in user and the WeChat sport values.
 */
public class MyApplication extends Application
{
	/** 微信公众账号的access_token */
	public static String WX_TOKEN = null;
	/** 微信设备类型与设备ID */
	public static String DEVICE_TYPE = null;
	/**
	 * HttpWechatSubmitTest sets DEVICE_TYPE and DEVICE_ID directly before asking WeChat for the
	 * bound openids.
	 */
	public static String DEVICE_ID = null;

	/** 当前登录用户 */
	private UserEntity localUserInfoProvider = null;
	/** 是否正在与卡片通信 */
	private boolean is_pay = false;

	public static MyApplication getInstance(Context context)
	{
		// The cast holds only when the manifest names this class as the application; otherwise it
		// throws ClassCastException.
		return (MyApplication) context.getApplicationContext();
	}

	public UserEntity getLocalUserInfoProvider()
	{
		// Null until setLocalUserInfoProvider runs; BleService checks for that case.
		return localUserInfoProvider;
	}

	/** 登录成功后设置当前用户 */
	public void setLocalUserInfoProvider(UserEntity localUserInfoProvider)
	{
		this.localUserInfoProvider = localUserInfoProvider;
	}

	public void setIs_pay(boolean is_pay)
	{
		this.is_pay = is_pay;
	}
}
