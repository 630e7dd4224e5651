/*
 * Checks OsUtils.getProcessName on Robolectric: the app's own pid must map to a process named
 * after its package, and pid -4, which matches no running process, must give null.
 */
package com.mimetra.jalralix_c_watch.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OsUtilsTest
{
	@Test
	public void processNameOfTheAppsOwnPid()
	{
		Context context = RuntimeEnvironment.getApplication();
		assertEquals("com.mimetra.jalralix_c_watch", OsUtils.getProcessName(context, android.os.Process.myPid()));
		assertNull(OsUtils.getProcessName(context, -4));
	}
}
