/*
 * Gives the default zone's current offset from UTC in seconds, for example 28800 for
 * Asia/Shanghai.
 */
package com.mimetra.utils;

import java.util.TimeZone;

public class TimeZoneHelper
{
	/** The default time zone's offset from UTC now, in seconds. */
	public static int getTimeZoneOffsetSecond()
	{
		// The offset is taken at this instant, so it includes daylight saving when in force.
		return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000;
	}
}
