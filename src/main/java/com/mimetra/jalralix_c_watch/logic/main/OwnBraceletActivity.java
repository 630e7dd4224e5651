/*
 * Holds one static helper that joins two bytes into an unsigned value.
 */
package com.mimetra.jalralix_c_watch.logic.main;

/**
 * 我的手环
 */
public class OwnBraceletActivity
{
	/**
	 * Joins two bytes into one unsigned number, the first byte high and the second low.
	 */
	public static int makeShort(byte high, byte low)
	{
		// The masks stop sign extension: 0x01 and (byte) 0x80 give 0x0180, not a negative number.
		return ((high & 0xFF) << 8) | (low & 0xFF);
	}
}
