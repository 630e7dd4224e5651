// Stand-in for the app's backend (a server that can't be had here): an HTTP server on this
// machine answering the app's DataFromClient requests, posted as JSON to rest_post.
//  - 1015/3/21 {"user_id"}: that user's feedback records as a JSON array, oldest first;
//  - 1015/3/12 {"user_id", "feedback_content"}: stores a new record (state "0", created now);
//  - 1018/6/0 {"device_type", "firmware_type", "version_int"}: whether the newest firmware it
//    holds for that device and firmware type is newer, and which;
//  - any other request fails.
// GET avatar?user_id=N serves the file N.* of its avatar folder. Records live in memory and may
// start from a JSON file (an array of records, each with its user_id).
package stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eva.epc.core.dto.DataFromClient;
import com.eva.epc.core.dto.DataFromServer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BackendServer
{
	private final HttpServer server;
	private final File avatarDir;
	private final List<JSONObject> feedback = new ArrayList<JSONObject>();
	/** The newest firmware by "device_type/firmware_type": version_int and file_name. */
	private final Map<String, JSONObject> firmware = new HashMap<String, JSONObject>();

	/** Starts on a free port of this machine. */
	public BackendServer(File avatarDir) throws IOException
	{
		this.avatarDir = avatarDir;
		putFirmware(3, 2, 0x0105, "band_3_2_0105.bin");
		server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/rest_post", this::post);
		server.createContext("/avatar", this::avatar);
		server.start();
	}

	/** The root address for the app's setting backend.root. */
	public String root()
	{
		return "http://localhost:" + server.getAddress().getPort() + "/";
	}

	public void stop()
	{
		server.stop(0);
	}

	public synchronized void loadFeedback(File json) throws IOException
	{
		for (Object o : JSON.parseArray(new String(Files.readAllBytes(json.toPath()), StandardCharsets.UTF_8)))
			feedback.add((JSONObject) o);
	}

	public synchronized void putFirmware(int deviceType, int firmwareType, int versionInt, String fileName)
	{
		JSONObject f = new JSONObject();
		f.put("version_int", versionInt);
		f.put("file_name", fileName);
		firmware.put(deviceType + "/" + firmwareType, f);
	}

	private synchronized DataFromServer answer(DataFromClient req)
	{
		DataFromServer res = new DataFromServer();
		JSONObject data = req.getNewData() == null ? new JSONObject() : JSON.parseObject(req.getNewData().toString());
		String job = req.getProcessorId() + "/" + req.getJobDispatchId() + "/" + req.getActionId();
		if ("1015/3/21".equals(job))
		{
			List<JSONObject> mine = new ArrayList<JSONObject>();
			for (JSONObject f : feedback)
				if (f.getString("user_id").equals(data.getString("user_id")))
					mine.add(f);
			mine.sort((a, b) -> a.getString("create_time").compareTo(b.getString("create_time")));
			res.setReturnValue(JSON.toJSONString(mine));
		}
		else if ("1015/3/12".equals(job) && data.getString("user_id") != null)
		{
			JSONObject f = new JSONObject();
			f.put("user_id", data.getString("user_id"));
			f.put("feedback_state", "0");
			f.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			f.put("feedback_content", data.getString("feedback_content"));
			f.put("feedback_result", "");
			feedback.add(f);
			res.setReturnValue(f.toJSONString());
		}
		else if ("1018/6/0".equals(job))
		{
			JSONObject newest = firmware.get(data.getString("device_type") + "/" + data.getString("firmware_type"));
			JSONObject r = new JSONObject();
			boolean newer = newest != null && newest.getIntValue("version_int") > data.getIntValue("version_int");
			r.put("has_newer", newer);
			if (newer)
				r.putAll(newest);
			res.setReturnValue(r.toJSONString());
		}
		else
		{
			return res;
		}
		res.setSuccess(true);
		return res;
	}

	private void post(HttpExchange ex) throws IOException
	{
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		DataFromServer res;
		try
		{
			res = answer(JSON.parseObject(body, DataFromClient.class));
		}
		catch (RuntimeException e)
		{
			res = new DataFromServer();
		}
		send(ex, 200, JSON.toJSONString(res).getBytes(StandardCharsets.UTF_8));
	}

	private void avatar(HttpExchange ex) throws IOException
	{
		String query = ex.getRequestURI().getQuery();
		String userId = query == null ? "" : query.replaceFirst("^user_id=", "");
		File[] files = avatarDir == null ? null : avatarDir.listFiles((d, name) -> name.startsWith(userId + "."));
		if (userId.isEmpty() || files == null || files.length == 0)
			send(ex, 404, new byte[0]);
		else
			send(ex, 200, Files.readAllBytes(files[0].toPath()));
	}

	static void send(HttpExchange ex, int status, byte[] body) throws IOException
	{
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody())
		{
			out.write(body);
		}
	}
}
