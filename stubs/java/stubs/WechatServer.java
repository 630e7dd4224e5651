// Stand-in for WeChat's API (a server that can't be reached here): an HTTP server on this machine
// for the five calls of HttpWechatSubmit, answering from what it is sent and what it holds.
//  - cgi-bin/token: a new token for the app's id and secret, others refused;
//  - device/getqrcode: a new device id and QR ticket for a product;
//  - device/authorize_device: records each device of the list and answers for each;
//  - device/get_openid: the openids bound to a device (bind plays a WeChat user scanning the code);
//  - hardware/bracelet/setstep: records the steps of an openid.
// A missing or unknown token is refused with an error code.
package stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class WechatServer
{
	private final HttpServer server;
	private final String appId;
	private final String secret;
	/**
	 * Each token issued here is accepted until the server stops, though the token answer gives
	 * expires_in 7200; WeChat's own tokens stop working once that many seconds have passed.
	 */
	private final Set<String> tokens = new HashSet<String>();
	private final Map<String, JSONObject> devices = new HashMap<String, JSONObject>();
	private final Map<String, List<String>> openIds = new HashMap<String, List<String>>();
	private final Map<String, Integer> steps = new HashMap<String, Integer>();
	private int nextDevice = 1;

	/** Starts on a free port of this machine, for the app with that id and secret. */
	public WechatServer(String appId, String secret) throws IOException
	{
		this.appId = appId;
		this.secret = secret;
		server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** The API's root address, for the app's setting wechat.api.root. */
	public String root()
	{
		return "http://localhost:" + server.getAddress().getPort() + "/";
	}

	public void stop()
	{
		server.stop(0);
	}

	/** A WeChat user scans the device's code: binds the openid to the device. */
	public synchronized void bind(String deviceId, String openId)
	{
		openIds.computeIfAbsent(deviceId, k -> new ArrayList<String>()).add(openId);
	}

	public synchronized Integer getSteps(String openId)
	{
		return steps.get(openId);
	}

	public synchronized JSONObject getDevice(String deviceId)
	{
		return devices.get(deviceId);
	}

	private static JSONObject error(int code, String msg)
	{
		JSONObject r = new JSONObject();
		r.put("errcode", code);
		r.put("errmsg", msg);
		return r;
	}

	private synchronized void handle(HttpExchange ex) throws IOException
	{
		Map<String, String> q = new HashMap<String, String>();
		String query = ex.getRequestURI().getRawQuery();
		if (query != null)
			for (String kv : query.split("&"))
			{
				int eq = kv.indexOf('=');
				if (eq > 0)
					q.put(kv.substring(0, eq), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
			}
		String path = ex.getRequestURI().getPath();
		JSONObject r;
		if (path.equals("/cgi-bin/token"))
		{
			if (appId.equals(q.get("appid")) && secret.equals(q.get("secret")) && "client_credential".equals(q.get("grant_type")))
			{
				String token = UUID.randomUUID().toString().replace("-", "");
				tokens.add(token);
				r = new JSONObject();
				r.put("access_token", token);
				r.put("expires_in", 7200);
			}
			else
				r = error(40013, "invalid appid or secret");
		}
		else if (!path.equals("/device/getqrcode") && !path.equals("/device/authorize_device")
				&& !path.equals("/device/get_openid") && !path.equals("/hardware/bracelet/setstep"))
		{
			BackendServer.send(ex, 404, new byte[0]);
			return;
		}
		else if (!tokens.contains(q.get("access_token")))
			r = error(40001, "invalid credential, access_token is invalid or not latest");
		else if (path.equals("/device/getqrcode"))
		{
			r = error(0, "ok");
			String deviceId = "dev_" + q.get("product_id") + "_" + (nextDevice++);
			r.put("deviceid", deviceId);
			r.put("qrticket", "qr/" + deviceId + "/" + UUID.randomUUID().toString().substring(0, 8));
		}
		else if (path.equals("/device/authorize_device"))
		{
			JSONObject body = JSON.parseObject(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			JSONArray resp = new JSONArray();
			for (Object o : body.getJSONArray("device_list"))
			{
				JSONObject device = (JSONObject) o;
				devices.put(device.getString("id"), device);
				JSONObject one = error(0, "ok");
				JSONObject base = new JSONObject();
				base.put("device_id", device.getString("id"));
				one.put("base_info", base);
				resp.add(one);
			}
			r = new JSONObject();
			r.put("resp", resp);
		}
		else if (path.equals("/device/get_openid"))
		{
			r = new JSONObject();
			List<String> bound = openIds.get(q.get("device_id"));
			r.put("open_id", bound == null ? new ArrayList<String>() : bound);
			JSONObject msg = new JSONObject();
			msg.put("ret_code", 0);
			msg.put("error_info", "ok");
			r.put("resp_msg", msg);
		}
		else if (q.get("openid") == null || q.get("step") == null || !q.get("step").matches("\\d+"))
			r = error(47001, "data format error");
		else
		{
			steps.put(q.get("openid"), Integer.valueOf(q.get("step")));
			r = error(0, "ok");
		}
		BackendServer.send(ex, 200, r.toJSONString().getBytes(StandardCharsets.UTF_8));
	}
}
