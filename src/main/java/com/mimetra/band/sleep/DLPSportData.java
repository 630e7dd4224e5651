/*
 * Holds one band activity span, set once in the constructor and only read afterwards.
 * BRDetailDataTest builds a BRDetailData from it, with begin and end given in epoch seconds.
 */
package com.mimetra.band.sleep;

/**
 * One piece of sport data from the band: state, begin and end in seconds, steps and distance.
 */
public class DLPSportData
{
	/**
	 * In BRDetailDataTest, 4 and 5 count as sleep, 3 as active and 1 as walking.
	 */
	private int state;
	private long begin;
	private long end;
	private int steps;
	private int distance;

	public DLPSportData(int state, long begin, long end, int steps, int distance)
	{
		this.state = state;
		this.begin = begin;
		this.end = end;
		this.steps = steps;
		this.distance = distance;
	}

	public int getState()
	{
		return state;
	}

	public long getBegin()
	{
		return begin;
	}

	public long getEnd()
	{
		return end;
	}

	public int getSteps()
	{
		return steps;
	}

	public int getDistance()
	{
		return distance;
	}
}
