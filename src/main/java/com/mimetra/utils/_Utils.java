/*
 * Formats an epoch-millisecond instant in UTC with any SimpleDateFormat pattern.
 */
package com.mimetra.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class _Utils
{
	/** The instant formatted with the pattern in UTC. */
	public static String getUTC0FromLocalTime(String pattern, long millis)
	{
		// A new formatter is made on each call because SimpleDateFormat is not thread-safe; 0 with
		// yyyy-MM-dd gives 1970-01-01.
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		return sdf.format(new Date(millis));
	}
}
