/*
 * Runs the WeChat calls against a local stub API, with a signed-in user whose band MAC is
 * AA:BB:CC:DD:EE:FF. One test walks the full link-and-upload sequence, where each call feeds the
 * next its token or device id. The other checks how refused and unreachable calls are reported.
 */
package com.mimetra.jalralix_c_watch.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mimetra.jalralix_c_watch.MyApplication;
import com.mimetra.jalralix_c_watch.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.WechatServer;

@RunWith(RobolectricTestRunner.class)
public class HttpWechatSubmitTest
{
	private WechatServer wechat;
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception
	{
		wechat = new WechatServer("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
		System.setProperty("wechat.api.root", wechat.root());
		// Cleared so each test starts with no cached token and GET_ACCESSTOKEN has to fetch one.
		MyApplication.WX_TOKEN = null;
		TestSupport.signIn("18012", "小明", "", "AA:BB:CC:DD:EE:FF");
	}

	@After
	public void tearDown()
	{
		wechat.stop();
		System.clearProperty("wechat.api.root");
	}

	@Test
	public void fiveCallsLinkTheBandAndUploadSteps()
	{
		String token = HttpWechatSubmit.GET_ACCESSTOKEN();
		// The fetched token is also kept in the static WX_TOKEN.
		assertEquals(token, MyApplication.WX_TOKEN);

		JSONObject qr = JSON.parseObject(HttpWechatSubmit.GETQR_DEVICEID());
		String deviceId = qr.getString("deviceid");
		assertEquals(0, qr.getIntValue("errcode"));

		JSONObject auth = JSON.parseObject(HttpWechatSubmit.GET_AUTHORIZE(context, deviceId, "", token));
		assertEquals(deviceId, auth.getJSONArray("resp").getJSONObject(0).getJSONObject("base_info").getString("device_id"));
		// The stub stored the band's MAC without colons, taken from the signed-in user.
		assertEquals("AABBCCDDEEFF", wechat.getDevice(deviceId).getString("mac"));

		// Binds openid-1 to the device on the server, as a user's own bind would.
		wechat.bind(deviceId, "openid-1");
		// These are set directly here; the openid query is expected to find openid-1 through them.
		MyApplication.DEVICE_TYPE = "gh_band";
		MyApplication.DEVICE_ID = deviceId;
		JSONObject openIds = JSON.parseObject(HttpWechatSubmit.GET_OPEND_ID(context));
		assertEquals("openid-1", openIds.getJSONArray("open_id").getString(0));

		JSONObject step = JSON.parseObject(HttpWechatSubmit.UPDATE_STEP_WECHAT(context, "openid-1", "8848"));
		assertEquals(0, step.getIntValue("errcode"));
		assertEquals(Integer.valueOf(8848), wechat.getSteps("openid-1"));
	}

	@Test
	public void refusedTokenKeepsThePreviousOneAndFailedCallsGiveNothing() throws Exception
	{
		String token = HttpWechatSubmit.GET_ACCESSTOKEN();
		wechat.stop();
		// a WeChat API that knows another app refuses this app's id and secret
		WechatServer other = new WechatServer("other-app", "other-secret");
		try
		{
			System.setProperty("wechat.api.root", other.root());
			// The new server refuses the app's id and secret, and GET_ACCESSTOKEN then returns the
			// token it already held.
			assertEquals(token, HttpWechatSubmit.GET_ACCESSTOKEN());
			// The old token's error comes back as JSON with errcode 40001, not as null.
			assertEquals(40001, JSON.parseObject(HttpWechatSubmit.GETQR_DEVICEID()).getIntValue("errcode"));
			System.setProperty("wechat.api.root", other.root() + "nowhere/");
			// A path the server does not serve makes the call fail, and a failed call gives null.
			assertNull(HttpWechatSubmit.GET_AUTHORIZE(context, "dev", "", token));
		}
		finally
		{
			other.stop();
		}
	}
}
