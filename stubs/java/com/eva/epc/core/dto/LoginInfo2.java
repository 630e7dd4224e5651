// Stand-in for the eva framework's LoginInfo2 (outside library, not published): the base of
// LoginInfoExtension.
package com.eva.epc.core.dto;

import java.io.Serializable;

public class LoginInfo2 implements Serializable
{
	private static final long serialVersionUID = 1L;
}
