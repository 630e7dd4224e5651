/*
 * Numeric processor codes added alongside those inherited from SysProcessorConst; as static final
 * ints they are inlined into callers at compile time, so a changed value needs callers rebuilt.
 */
package com.jalralix.buiness.dto;

import com.eva.epc.core.dto.SysProcessorConst;

public interface MyProcessorConst extends SysProcessorConst {

	public static final int PROCESSOR_LOGIC = 1008;
	public static final int PROCESSOR_REPORT  = 1010;
	public static final int PROCESSOR_USERSETTING = 1011;
	public static final int PROCESSOR_AVATAR_UPLOAD = 1012;
	/**
	 * Declared out of numeric order: 1009 falls between 1008 and 1010, so scan the whole list
	 * before adding a code.
	 */
	public static final int PROCESSOR_CLIENT_UPDATE_VERSION = 1009 ;
	public static final int PROCESSOR_ANDROID_CLIENT_VER_CHECK2 = 1014 ;
	
	public static final int PROCESSOR_SNS_LOGIC = 1015;
	public static final int PROCESSOR_THIRD_PARTY_LOGIC = 1016;
	
	public static final int PROCESSOR_USER_SIGNATURE = 1017;
	public static final int PROCESSOR_FIRMWARE = 1018;
}
