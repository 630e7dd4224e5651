/*
 * Keeps one BleService per application context and, on demand, one BLEProvider that it tries to
 * connect to the signed-in user's last synced band. Callers go through getInstance, then
 * getCurrentHandlerProvider, and use releaseBLE to disconnect. The static NEED_SCAN switch is
 * shared by every instance and can turn the connect attempt off.
 */
package com.mimetra.jalralix_c_watch;

import android.content.Context;

import com.example.android.bluetoothlegatt.BLEProvider;
import com.jalralix.buiness.logic.dto.UserEntity;

/**
 * The app's link to the signed-in user's band, one per app.
 */
public class BleService
{
	private static BleService instance = null;
	/** 是否需要扫描连接手环 */
	private static boolean NEED_SCAN = true;

	private final Context context;
	private BLEProvider provider = null;

	private BleService(Context context)
	{
		this.context = context;
	}

	public static BleService getInstance(Context context)
	{
		Context app = context.getApplicationContext();
		// getInstance always stores the application context, so the instance is only replaced when
		// a different Application object shows up; a new instance starts with no provider.
		if (instance == null || instance.context != app)
			instance = new BleService(app);
		return instance;
	}

	public static void setNEED_SCAN(boolean needScan)
	{
		NEED_SCAN = needScan;
	}

	/**
	 * The provider linked to the user's bound band: it links when the user has a bound band and
	 * scanning is wanted.
	 */
	public BLEProvider getCurrentHandlerProvider()
	{
		// The provider is created lazily and kept; each later call rechecks the link and calls
		// connect again while it is down.
		if (provider == null)
			provider = new BLEProvider(context);
		UserEntity u = MyApplication.getInstance(context).getLocalUserInfoProvider();
		// No attempt is made without a signed-in user or with an unbound band; UserEntityTest
		// shows that an empty device id counts as unbound.
		if (NEED_SCAN && !provider.isConnectedAndDiscovered() && u != null && u.isBLEBounded())
			provider.connect(u.getLast_sync_device_id());
		return provider;
	}

	/** 断开手环连接 */
	public void releaseBLE()
	{
		if (provider != null)
			provider.disconnect();
	}
}
