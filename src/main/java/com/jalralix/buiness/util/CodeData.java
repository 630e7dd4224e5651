/*
 * Flattens sport records into one comma-separated string of uppercase hex integers, seven per
 * record, for DecodeData to read back. encode walks each record and asks getSportByIndex for
 * fields 0 to 6 in a fixed order, and EncodeResult joins the values. Dates become GMT epoch
 * seconds and the other fields are parsed as decimal text; any null or unparseable field is
 * written as 0.
 */
package com.jalralix.buiness.util;

import com.mimetra.band.dto.SportRecord;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class CodeData {
	public static final String DATE_FORMAT_YYYY_MM_DD = "yyyy-MM-dd";
	public static final String DATE_FORMAT_YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";

	private static final int STEP_LEN = 7;

	/**
	 * A comma goes before every value but the first, so n values give n-1 commas. Negative values
	 * print as eight hex digits in two's complement, so -1 becomes FFFFFFFF.
	 */
	static class EncodeResult {
		private StringBuffer sb = new StringBuffer();

		public void append(int data) {
			if (sb.length() > 0) {
				sb.append(",");
			}
			sb.append(Integer.toHexString(data).toUpperCase());
		}

		private String getResult() {
			return sb.toString();
		}
	}

	public static String encode(List<SportRecord> src) {
		EncodeResult result = new EncodeResult();
		for (SportRecord data : src) {
			// This index order defines the layout of the string and must match the switch in
			// DecodeData. An empty list yields an empty string.
			for (int i = 0; i < STEP_LEN; i++) {
				result.append(getSportByIndex(i, data));
			}
		}
		return result.getResult();
	}

	/**
	 * Parses the date as GMT and returns seconds since the epoch. If the date is null or parsing
	 * fails, the result is 0.
	 */
	private static int getTime(String date, String formatParam) {
		SimpleDateFormat sdf2 = new SimpleDateFormat(formatParam);
		sdf2.setTimeZone(TimeZone.getTimeZone("GMT"));
		int i = 0;
		if (date == null) {
			return i;
		}
		try {
			Date d = sdf2.parse(date);
			i = (int) (d.getTime() / 1000);
		} catch (ParseException e) {
		}
		return i;
	}

	/**
	 * Returns field number index of the record as an int. The result is 0 for an index outside 0
	 * to 6 or for a field that fails to parse.
	 */
	private static int getSportByIndex(int index, SportRecord dist) {
		int result = 0;
		switch (index) {
		case 0:// start time
			try {
				result = getTime(dist.getStart_time(), DATE_FORMAT_YYYY_MM_DD_HH_MM_SS);
			} catch (NumberFormatException error) {
			}
			break;
		case 1:// duration
			try {
				result = Integer.parseInt(dist.getDuration());
			} catch (NumberFormatException error) {
			}
			break;
		case 2:// state
			try {
				result = Integer.parseInt(dist.getState());
			} catch (NumberFormatException error) {
			}
			break;
		case 3:// step
			try {
				result = Integer.parseInt(dist.getStep());
			} catch (NumberFormatException error) {
			}
			break;
		case 4:// distance
			try {
				result = Integer.parseInt(dist.getDistance());
			} catch (NumberFormatException error) {
			}
			break;
		case 5:// user_id
			try {
				result = Integer.parseInt(dist.getUser_id());
			} catch (NumberFormatException error) {
			}
			break;
		case 6:// local_date
			try {
				result = getTime(dist.getLocalDate(), DATE_FORMAT_YYYY_MM_DD);
			} catch (NumberFormatException error) {
			}
			break;
		}
		return result;
	}
}
