/*
 * signIn puts a fresh UserEntity on the Robolectric application, replacing any earlier user. It
 * returns the same object so a test can set more fields on it afterwards. waitFor polls a
 * condition between runs of the main looper.
 */
package com.mimetra.jalralix_c_watch;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.jalralix.buiness.logic.dto.UserEntity;

import java.util.function.BooleanSupplier;

/** Sign-in and waiting for the app's background work, shared by the Robolectric tests. */
public class TestSupport
{
	public static UserEntity signIn(String userId, String nickname, String cardNumber, String bandMac)
	{
		UserEntity u = new UserEntity();
		u.setUser_id(userId);
		u.setNickname(nickname);
		u.setCard_number(cardNumber);
		// An empty MAC leaves the user unbound, so BleService makes no connect attempt.
		u.setLast_sync_device_id(bandMac);
		u.setEid("1");
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		app.setLocalUserInfoProvider(u);
		return u;
	}

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	public static void waitFor(BooleanSupplier condition)
	{
		long end = System.currentTimeMillis() + 10000;
		while (true)
		{
			shadowOf(Looper.getMainLooper()).idle();
			// The condition is checked after each idle so results posted to the main thread are
			// seen. fail throws, which ends the loop after about ten seconds.
			if (condition.getAsBoolean())
				return;
			if (System.currentTimeMillis() > end)
				fail("timed out");
			try
			{
				Thread.sleep(10);
			}
			catch (InterruptedException e)
			{
				throw new RuntimeException(e);
			}
		}
	}
}
