/*
 * Calls WeChat's public device and bracelet APIs with Apache HttpClient, opening a new
 * DefaultHttpClient for each blocking request. GET_ACCESSTOKEN stores the token in
 * MyApplication.WX_TOKEN, and the QR-code, openid and step calls read that static field, so the
 * token has to be fetched first; GET_AUTHORIZE takes its token as an argument instead. Network and
 * parse errors are printed and swallowed, so callers get null, or the old token, rather than an
 * exception. apiRoot supplies the base address, and withoutToken masks the token before query
 * strings are logged.
 */
package com.mimetra.jalralix_c_watch.http;

import android.content.Context;
import android.util.Log;

import com.mimetra.jalralix_c_watch.MyApplication;
import com.jalralix.buiness.logic.dto.UserEntity;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpWechatSubmit
{

	/**请求access_token(公众账号的accesstoken)
	 * @return
	 */
	public static String GET_ACCESSTOKEN()
	{
		List<BasicNameValuePair> param = new LinkedList<BasicNameValuePair>();
		param.add(new BasicNameValuePair("grant_type", "client_credential"));
		param.add(new BasicNameValuePair("appid", "YOUR_WECHAT_APP_ID"));
		param
		.add(new BasicNameValuePair("secret", "YOUR_WECHAT_APP_SECRET"));
		String param_code = URLEncodedUtils.format(param, "UTF-8");
		String baseUrl = apiRoot() + "cgi-bin/token";
		HttpGet getMethod = new HttpGet(baseUrl + "?" + param_code);

		HttpClient httpClient = new DefaultHttpClient();
		try
		{
			HttpResponse response = httpClient.execute(getMethod);

			String result = EntityUtils.toString(response.getEntity(), "UTF-8");
			JSONObject jsonresult = new JSONObject(result);
			// getString throws JSONException when the reply has no access_token field. The catch
			// below then leaves WX_TOKEN unchanged, so the earlier token, possibly null, is what
			// gets returned.
			String access_token = jsonresult.getString("access_token");
			// 将token保存到静态变量
			MyApplication.WX_TOKEN = access_token;


		} catch (ClientProtocolException e)
		{
			e.printStackTrace();
		} catch (IOException e)
		{
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return MyApplication.WX_TOKEN;

	}

	/**
	 *   获取设备二维码
	 * @return
	 */
	public static String GETQR_DEVICEID()
	{
		String result=null;;
		List<BasicNameValuePair> param = new LinkedList<BasicNameValuePair>();
		param.add(new BasicNameValuePair("access_token", MyApplication.WX_TOKEN));
		param.add(new BasicNameValuePair("product_id", "1361"));
		String param_code = URLEncodedUtils.format(param, "UTF-8");
		Log.i("微信运动","上传   获取二维码串 :" +withoutToken(param_code));
		String baseUrl = apiRoot() + "device/getqrcode";
		HttpGet getMethod = new HttpGet(baseUrl + "?" + param_code);

		HttpClient httpClient = new DefaultHttpClient();
		try
		{
			HttpResponse response = httpClient.execute(getMethod);

			// The raw body is returned for any HTTP status; result stays null only when execute or
			// reading the body fails.
			result = EntityUtils.toString(response.getEntity(), "UTF-8");

		} catch (ClientProtocolException e)
		{
			e.printStackTrace();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		return result;

	}

	/**
	 * params[0] is the device id placed in device_list, and params[2] is the access token appended
	 * to the URL without encoding, so at least three arguments are required. The user's last
	 * synced device id must not be null, because only JSONException is caught while the body is
	 * built.
	 */
	public static String GET_AUTHORIZE(Context context,String...params)
	{
		String result=null;;
		UserEntity u = MyApplication.getInstance(
				context).getLocalUserInfoProvider();

		String baseUrl = apiRoot() + "device/authorize_device?access_token="+params[2];
		HttpPost httpPost = new HttpPost(baseUrl);
		httpPost.addHeader("Content-Type", "application/json");
		HttpResponse resp;
		JSONObject object=new JSONObject();
		try {
			object.put("device_num","1");
			JSONArray jsonarray= new JSONArray();
			JSONObject jsonObj=new JSONObject();
			jsonObj.put("id", params[0]);
			// Colons are stripped from the synced device id, e.g. AA:BB:CC:DD:EE:FF becomes
			// AABBCCDDEEFF.
			jsonObj.put("mac", u.getLast_sync_device_id().replace(":", ""));
			jsonObj.put("connect_protocol", "3");
			jsonObj.put("auth_key", "");
			jsonObj.put("close_strategy", "1");
			jsonObj.put("conn_strategy", "1");
			jsonObj.put("crypt_method", "0");
			jsonObj.put("auth_ver", "0");
			jsonObj.put("manu_mac_pos", "-1");
			jsonObj.put("ser_mac_pos", "-2");
			jsonObj.put("ble_simple_protocol", "0");
			jsonarray.put(jsonObj);
			object.put("device_list", jsonarray);
			object.put("op_type", "1");

			} catch (JSONException e1) {
			e1.printStackTrace();
		}
		Log.i("微信运动", "返回 设备授权  result = "+object.toString());
		try {
			httpPost.setEntity(new StringEntity(object.toString(), "UTF-8"));
			HttpClient httpClient = new DefaultHttpClient();
			resp = httpClient.execute(httpPost);
			// Only a 200 reply yields a body; any other status returns null, the same as a network
			// failure.
			if (resp.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					result = EntityUtils.toString(resp.getEntity());
			}


		} catch (ClientProtocolException e)
		{
			e.printStackTrace();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		return result;
	}


	public static String GET_OPEND_ID(Context context)
	{
		String result=null;;
		List<BasicNameValuePair> param = new LinkedList<BasicNameValuePair>();
		param.add(new BasicNameValuePair("access_token", MyApplication.WX_TOKEN));
		// Device type and id are read from static fields in MyApplication, which must already hold
		// values before this call.
		param.add(new BasicNameValuePair("device_type", MyApplication.DEVICE_TYPE));
		param.add(new BasicNameValuePair("device_id", MyApplication.DEVICE_ID));


		String param_code = URLEncodedUtils.format(param, "UTF-8");
		Log.i("微信运动","上传 ：获取openid result = " + withoutToken(param_code));
		String baseUrl = apiRoot() + "device/get_openid";
		HttpGet getMethod = new HttpGet(baseUrl + "?" + param_code);

		HttpClient httpClient = new DefaultHttpClient();
		try
		{
			HttpResponse response = httpClient.execute(getMethod);

			result = EntityUtils.toString(response.getEntity(), "utf-8");

		} catch (ClientProtocolException e)
		{
			e.printStackTrace();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		return result;
	}


	/**
	 * params[0] is the user's openid and params[1] the step count as text. The timestamp is the
	 * current time in whole seconds, e.g. 1234567890123 ms becomes 1234567890.
	 */
	public static String UPDATE_STEP_WECHAT(Context context,String...params)
	{
		List<BasicNameValuePair> param = new LinkedList<BasicNameValuePair>();
		param.add(new BasicNameValuePair("openid", params[0]));
		param.add(new BasicNameValuePair("access_token", MyApplication.WX_TOKEN));
		param.add(new BasicNameValuePair("timestamp", System.currentTimeMillis()/1000+""));
        param.add(new BasicNameValuePair("step", params[1]));
		String param_code = URLEncodedUtils.format(param, "UTF-8");
		String baseUrl = apiRoot() + "hardware/bracelet/setstep";
		Log.e("微信运动", "上传运动步数:"+withoutToken(param_code));
		HttpGet getMethod = new HttpGet(baseUrl + "?" + param_code);
		HttpClient httpClient = new DefaultHttpClient();
		String result=null;
		try {

			HttpResponse response = httpClient.execute(getMethod);

			// The body is returned whatever the status code; null means execute or reading the
			// entity threw.
			result = EntityUtils.toString(response.getEntity());

		}catch (ClientProtocolException e)
		{
			e.printStackTrace();
		} catch (IOException e)
		{
			e.printStackTrace();
		}return result;
	}

	/**
	 * WeChat API's root address: the setting wechat.api.root, by default WeChat's own.
	 */
	private static String apiRoot()
	{
		// The root must end with a slash, because callers append paths such as cgi-bin/token
		// directly to it.
		return System.getProperty("wechat.api.root", "https://api.weixin.qq.com/");
	}

	/**
	 * 日志输出前隐藏access_token
	 */
	private static String withoutToken(String paramCode)
	{
		String token = MyApplication.WX_TOKEN;
		// Null or empty tokens skip masking, since replacing an empty string would insert ***
		// between every character.
		if (paramCode == null || token == null || token.length() == 0)
		{
			return paramCode;
		}
		// Every occurrence of the raw token is replaced, e.g. access_token=abc&product_id=… with
		// token abc is logged as access_token=***&product_id=….
		return paramCode.replace(token, "***");
	}

}
