package com.mimetra.jalralix_c_watch.logic.model;

/**
 * 手环上报的本地信息
 */
public class LocalInfoVO
{
	/** 固件版本号的2个字节 */
	public byte[] version_byte;
}
