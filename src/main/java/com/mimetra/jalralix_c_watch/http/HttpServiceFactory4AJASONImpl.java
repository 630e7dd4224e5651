/*
 * Posts a DataFromClient as JSON to the backend's rest_post path and turns the JSON reply into a
 * DataFromServer. The root is read from the backend.root system property on every request, so
 * tests can point it at a local server at any time. One shared HttpService does the work for all
 * callers.
 */
package com.mimetra.jalralix_c_watch.http;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.eva.epc.core.dto.DataFromClient;
import com.eva.epc.core.dto.DataFromServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends the app's requests to the backend as JSON.
 */
public class HttpServiceFactory4AJASONImpl
{
	private static final String TAG = HttpServiceFactory4AJASONImpl.class.getSimpleName();
	private static final HttpServiceFactory4AJASONImpl instance = new HttpServiceFactory4AJASONImpl();

	private final HttpService defaultService = new HttpService();

	public static HttpServiceFactory4AJASONImpl getInstance()
	{
		return instance;
	}

	/** The backend's root address, the setting backend.root. */
	public static String getServerRoot()
	{
		return System.getProperty("backend.root", "http://localhost:8080/");
	}

	public HttpService getDefaultService()
	{
		return defaultService;
	}

	public static class HttpService
	{
		/** Posts the request and gives the reply; a failed reply when the backend can't be reached. */
		public DataFromServer sendObjToServer(DataFromClient dataFromClient)
		{
			try
			{
				HttpURLConnection conn = (HttpURLConnection) new URL(getServerRoot() + "rest_post").openConnection();
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
				// The body is written and its stream closed before the reply is read, which is
				// when HttpURLConnection sends the request.
				try (OutputStream out = conn.getOutputStream())
				{
					out.write(JSON.toJSONString(dataFromClient).getBytes(StandardCharsets.UTF_8));
				}
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				// getInputStream throws for HTTP error statuses, so an error reply also ends in
				// the catch below.
				try (InputStream in = conn.getInputStream())
				{
					byte[] buf = new byte[4096];
					for (int n; (n = in.read(buf)) > 0; )
						body.write(buf, 0, n);
				}
				// The reply is decoded as UTF-8, the same charset the request declares.
				return JSON.parseObject(new String(body.toByteArray(), StandardCharsets.UTF_8), DataFromServer.class);
			}
			catch (Exception e)
			{
				// Any exception, from the network or from parsing, is logged and turned into a
				// reply with success false, so callers see isSuccess false rather than an
				// exception. FeedbackTest relies on this by stopping the backend.
				Log.w(TAG, "backend not reached: " + e);
				DataFromServer failed = new DataFromServer();
				failed.setSuccess(false);
				return failed;
			}
		}
	}
}
