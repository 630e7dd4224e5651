/*
 * Checks the firmware version comparison against a stub backend holding one firmware, version
 * 0x0181.
 */
package com.mimetra.jalralix_c_watch.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eva.epc.core.dto.DataFromServer;
import com.mimetra.jalralix_c_watch.logic.model.LocalInfoVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HttpOADHelperTest
{
	private static JSONObject compare(int low, int high)
	{
		LocalInfoVO vo = new LocalInfoVO();
		// The low byte goes first, so compare(0x80, 0x01) means version 0x0180.
		vo.version_byte = new byte[] { (byte) low, (byte) high };
		DataFromServer reply = HttpOADHelper.COMPARE_VERSION(vo);
		assertTrue(reply.isSuccess());
		return JSON.parseObject(reply.getReturnValue().toString());
	}

	@Test
	public void olderBandGetsTheNewerFirmwareAndAnEqualOneNone() throws Exception
	{
		BackendServer backend = new BackendServer(null);
		System.setProperty("backend.root", backend.root());
		try
		{
			backend.putFirmware(3, 2, 0x0181, "band_0181.bin");
			// 0x0180 is one below 0x0181, so the reply offers the newer file along with its
			// version.
			JSONObject older = compare(0x80, 0x01);
			assertTrue(older.getBooleanValue("has_newer"));
			assertEquals(0x0181, older.getIntValue("version_int"));
			assertEquals("band_0181.bin", older.getString("file_name"));
			// An equal version, 0x0181, is offered no newer firmware.
			assertFalse(compare(0x81, 0x01).getBooleanValue("has_newer"));
		}
		finally
		{
			backend.stop();
			// Cleared so later tests fall back to the default root.
			System.clearProperty("backend.root");
		}
	}
}
