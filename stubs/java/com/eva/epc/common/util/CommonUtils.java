// Stand-in for the eva framework's CommonUtils (outside library, not published).
package com.eva.epc.common.util;

public class CommonUtils
{
	public static boolean isStringEmpty(String s)
	{
		return isStringEmpty(s, false);
	}

	/** True for null or "", and with trim also for white space only. */
	public static boolean isStringEmpty(String s, boolean trim)
	{
		return s == null || (trim ? s.trim() : s).length() == 0;
	}
}
