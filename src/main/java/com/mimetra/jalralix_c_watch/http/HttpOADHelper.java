/*
 * Builds the firmware version check for the bracelet and sends it through the app's default HTTP
 * service. The call blocks until the server's DataFromServer reply comes back. The request carries
 * fixed device and firmware categories plus the version number built from the bracelet's bytes.
 */
package com.mimetra.jalralix_c_watch.http;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.eva.epc.core.dto.DataFromClient;
import com.eva.epc.core.dto.DataFromServer;
import com.jalralix.buiness.dto.ActionConst;
import com.jalralix.buiness.dto.MyProcessorConst;
import com.mimetra.jalralix_c_watch.logic.main.OwnBraceletActivity;
import com.mimetra.jalralix_c_watch.logic.model.LocalInfoVO;

/***
 * 无线升级
 * @ClassName: HttpOADHelper
 */
public class HttpOADHelper 
{
	/**
	 * OAD模块 接口
	 */
	private static String TAG = HttpOADHelper.class.getSimpleName();

	/**
	 * 对比手机与智能手环固件最新版本
	 */
	public static DataFromServer COMPARE_VERSION(LocalInfoVO vo)
	{
		JSONObject obj = new JSONObject();
		// 设备类别
		obj.put("device_type", 3);
		// 固件类别
		obj.put("firmware_type", 2);
		// 固件版本号：将手环返回的2个字节拼接为一个整数
		int version_int = OwnBraceletActivity.makeShort(vo.version_byte[1], vo.version_byte[0]);
		Log.i(TAG,"device_type:"+3+"...firmware_type:"+ 2 +"...version_int:" + version_int);
		// The version goes to the server as a decimal string, not a number. vo.version_byte needs
		// at least two entries, or the makeShort call above throws ArrayIndexOutOfBoundsException.
		obj.put("version_int", version_int + "");

		// 此处 真正执行 网络请求
		return HttpServiceFactory4AJASONImpl.getInstance().getDefaultService()
				.sendObjToServer(
						DataFromClient
								.n()
								.setProcessorId(MyProcessorConst.PROCESSOR_FIRMWARE)
								.setJobDispatchId(6)
								.setActionId(ActionConst.ACTION_0).setNewData(obj.toJSONString()));
	}

}
