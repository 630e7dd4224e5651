// Stand-in for the eva framework's DataFromServer (outside library, not published): the
// backend's reply, success and return value.
package com.eva.epc.core.dto;

public class DataFromServer
{
	private boolean success;
	private Object returnValue;

	public boolean isSuccess()
	{
		return success;
	}

	public void setSuccess(boolean success)
	{
		this.success = success;
	}

	public Object getReturnValue()
	{
		return returnValue;
	}

	public void setReturnValue(Object returnValue)
	{
		this.returnValue = returnValue;
	}
}
