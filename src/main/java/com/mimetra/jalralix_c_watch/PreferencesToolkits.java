/*
 * Stores the pay switch as a boolean in the app's private shared-preferences file. Reads default
 * to false when nothing has been saved yet.
 */
package com.mimetra.jalralix_c_watch;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences.
 */
public class PreferencesToolkits
{
	private static final String SHARED_PREFERENCES_NAME = "jalralix_c_watch";
	private static final String KEY_PAY_STATUS = "pay_status";

	private static SharedPreferences getPreferences(Context context)
	{
		return context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	/** 支付开关状态 */
	public static boolean getPaystatus(Context context)
	{
		return getPreferences(context).getBoolean(KEY_PAY_STATUS, false);
	}

	public static void savePaystatus(Context context, boolean open)
	{
		// commit writes before returning, so a getPaystatus call right after sees the new value.
		getPreferences(context).edit().putBoolean(KEY_PAY_STATUS, open).commit();
	}
}
