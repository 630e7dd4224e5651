// Stand-in for the eva framework's DataFromClient (outside library, not published): one request
// to the backend, sent as JSON.
package com.eva.epc.core.dto;

public class DataFromClient
{
	private int processorId;
	private int jobDispatchId;
	private int actionId;
	private Object newData;

	public static DataFromClient n()
	{
		return new DataFromClient();
	}

	public int getProcessorId()
	{
		return processorId;
	}

	public DataFromClient setProcessorId(int processorId)
	{
		this.processorId = processorId;
		return this;
	}

	public int getJobDispatchId()
	{
		return jobDispatchId;
	}

	public DataFromClient setJobDispatchId(int jobDispatchId)
	{
		this.jobDispatchId = jobDispatchId;
		return this;
	}

	public int getActionId()
	{
		return actionId;
	}

	public DataFromClient setActionId(int actionId)
	{
		this.actionId = actionId;
		return this;
	}

	public Object getNewData()
	{
		return newData;
	}

	public DataFromClient setNewData(Object newData)
	{
		this.newData = newData;
		return this;
	}
}
