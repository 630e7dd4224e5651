/*
 * Carries one sport record as plain text fields, filled through setters and read back through
 * getters, with toString listing every field in declaration order. record_id and device_id have
 * setters but no getters, so outside this class they appear only in toString. That is where
 * SportRecordCodecTest sees them come back as null after the codec.
 */
package com.mimetra.band.dto;

/**
 * One sport record of a user's band, every value held as a String.
 */
public class SportRecord
{
	private String record_id;
	private String user_id;
	private String device_id;
	private String start_time;
	private String state;
	/**
	 * Held as text, not a number, so any string fits; the codec test passes "lots" here and reads
	 * back "0".
	 */
	private String step;
	private String duration;
	private String distance;
	private String localDate;

	public void setRecord_id(String record_id)
	{
		this.record_id = record_id;
	}

	public String getUser_id()
	{
		return user_id;
	}

	public void setUser_id(String user_id)
	{
		this.user_id = user_id;
	}

	public void setDevice_id(String device_id)
	{
		this.device_id = device_id;
	}

	public String getStart_time()
	{
		return start_time;
	}

	public void setStart_time(String start_time)
	{
		this.start_time = start_time;
	}

	public String getState()
	{
		return state;
	}

	public void setState(String state)
	{
		this.state = state;
	}

	public String getStep()
	{
		return step;
	}

	public void setStep(String step)
	{
		this.step = step;
	}

	public String getDuration()
	{
		return duration;
	}

	public void setDuration(String duration)
	{
		this.duration = duration;
	}

	public String getDistance()
	{
		return distance;
	}

	public void setDistance(String distance)
	{
		this.distance = distance;
	}

	public String getLocalDate()
	{
		return localDate;
	}

	public void setLocalDate(String localDate)
	{
		this.localDate = localDate;
	}

	@Override
	public String toString()
	{
		// SportRecordCodecTest matches this exact text, so changing a label or the field order
		// breaks its expected lines.
		return "SportRecord [record_id=" + record_id
				+ ", user_id=" + user_id + ", device_id=" + device_id + ", start_time=" + start_time + ", state=" + state + ", step=" + step + ", duration=" + duration + ", distance=" + distance + ", localDate=" + localDate + "]";
	}
}
