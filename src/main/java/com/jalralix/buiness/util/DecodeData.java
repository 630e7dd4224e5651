/*
 * Rebuilds sport records from the comma-separated hex string made by CodeData.encode. decode
 * splits the string and converts each token back to an int. It passes the int and its position
 * within the current group of seven to setSportDataByIndex, which stores it as text in the
 * matching field. A new record starts after every seventh value. main runs a manual round trip: it
 * loads one user's rows from the database, encodes them and prints the first record before and
 * after decoding.
 */
package com.jalralix.buiness.util;

import com.mimetra.band.dto.SportRecord;
import com.mimetra.utils._Utils;
import com.jalralix.buiness.logic.ends.LogicProcessor;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class DecodeData {
	private static final int STEP_LEN = 7;

	public static List<SportRecord> decode(String src) {
		List<SportRecord> result = new ArrayList<SportRecord>();
		if (src == null || src.isEmpty()) {
			return result;
		}
		String[] srcArray = src.split(",");
		int decPos = 0;
		SportRecord tmp = new SportRecord();
		for (int i = 0; i < srcArray.length; i++) {
			// A full record is added only when the next value arrives. With 14 values, the first
			// record is added at i = 7 and the second by the final add below the loop.
			if (decPos >= STEP_LEN) {
				result.add(tmp);
				tmp = new SportRecord();
				decPos = 0;
			}
			// BigInteger accepts eight-digit tokens such as FFFFFFFF, and intValue keeps the low
			// 32 bits, so the value comes back as -1, as it was written.
			int data = new BigInteger(srcArray[i], 16).intValue();
			setSportDataByIndex(decPos, tmp, data);
			decPos++;
		}
		// add the last record
		result.add(tmp);
		return result;
	}

	/**
	 * The record and device identifiers are never set here, because the encoded form carries only
	 * these seven fields.
	 */
	private static void setSportDataByIndex(int index, SportRecord dist, int data) {
		if (dist == null) {
			return;
		}
		switch (index) {
		case 0:// start time
			dist.setStart_time(_Utils.getUTC0FromLocalTime("yyyy-MM-dd HH:mm:ss.SSS", data*1000L));
			break;
		case 1:// duration
			dist.setDuration(String.valueOf(data));
			break;
		case 2:// state
			dist.setState(String.valueOf(data));
			break;
		case 3:// step
			dist.setStep(String.valueOf(data));
			break;
		case 4:// distance
			dist.setDistance(String.valueOf(data));
			break;
		case 5:// user_id
			dist.setUser_id(String.valueOf(data));
			break;
		case 6:// local_date
			// The long factor turns seconds into milliseconds without int overflow. CodeData wrote
			// the date as GMT midnight, so it is read back in UTC.
			dist.setLocalDate(_Utils.getUTC0FromLocalTime(CodeData.DATE_FORMAT_YYYY_MM_DD, data * 1000L));
			break;
		}
	}

	public static void main(String[] args) {
		
		String sql = "select * from (select record_id,user_id,device_id,convert(char(19),start_time,20) as start_time_s,state,step,duration,distance,convert(char(10),DATEADD(mi,480,start_time),20) as local_date from user_device_record where user_id = "+18012+") t  ORDER BY t.start_time_s desc";
		System.out.println(sql);
		try {
			Vector<Vector> rows = LogicProcessor.db.queryData(sql);
			List<SportRecord> records = new ArrayList<>();
			// Each row's columns are read by position in the order of the select list, so the
			// select list and these setters must change together.
			for(Vector recordRow:rows){
				int index = 0;
				SportRecord sport = new SportRecord();
				sport.setRecord_id((String)recordRow.get(index++));
				sport.setUser_id((String)recordRow.get(index++));
				sport.setDevice_id((String)recordRow.get(index++));
				sport.setStart_time((String)recordRow.get(index++));
				sport.setState((String)recordRow.get(index++));
				sport.setStep((String)recordRow.get(index++));
				sport.setDuration((String)recordRow.get(index++));
				sport.setDistance((String)recordRow.get(index++));
				sport.setLocalDate((String)recordRow.get(index++));
				records.add(sport);
			}
			String data = CodeData.encode(records);
			// If the query returns no rows, records.get(0) throws, and the catch below prints the
			// stack trace.
			System.out.println(records.get(0));
			List<SportRecord> decodedRecords = DecodeData.decode(data);
			
			System.out.println(decodedRecords.get(0));
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}
}
