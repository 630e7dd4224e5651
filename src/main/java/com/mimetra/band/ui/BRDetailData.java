/*
 * Holds one activity or sleep segment of a band's day, measured in 30-second slots: dayIndex
 * counts whole days of 2880 slots, begin is the slot within that day, and duration is a number of
 * slots. The constructors build a segment from raw fields, from absolute slot numbers that they
 * split into day and slot, or from a DLPSportData whose second timestamps are shifted by the local
 * time-zone offset and then divided by 30. getStart and getEnd turn the split form back into
 * absolute slot numbers, and toString shows the start as a date through getDayTime.
 */
package com.mimetra.band.ui;

import com.mimetra.band.sleep.DLPSportData;
import com.mimetra.utils.TimeZoneHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * The Class BRDetailData.
 */
public class BRDetailData
{
	
    /** The dayindex. */
    private transient int dayIndex;
    
    /** The sleep. */
    private transient boolean isSleep;
    
    /** The state. */
    private int state;
    
    /** The begin. */
    private int begin;
    
    /** The duration. */
    private int duration;
    
    /** The steps. */
    private int steps;
    
    /** The distance. */
    private int distance;
    private transient int stepsPart;
    private transient int distancePart;
    
    
    
    /** The Constant STATE_IDLE. */
    public static final int  STATE_IDLE = 0;
    
    /** The Constant STATE_WALKING. */
    public static final int  STATE_WALKING = 1;
    
    /** The Constant STATE_RUNNING. */
    public static final int  STATE_RUNNING = 2;
   
    /** The Constant STATE_SLEEP_ACTIVE. */
    public static final int  STATE_SLEEP_ACTIVE = 3;
    
    public static final int STATE_SLEEP_LIGHT = 4; 
    public static final int STATE_SLEEP_DEEP = 5;
    
    
    public static final  int STATE_REAL_IDLE = 6;
    /**
     * Instantiates a new bR detail data.
     *
     * @param dayindex 日期指数 
     * @param sleep 是否睡眠
     * @param state 状态 
     * @param begin 开始(小区号) 
     * @param duration 时长(小区数) 
     * @param steps 步数
     * @param cm 距离
     */
    public BRDetailData(int dayindex, boolean sleep, int state, int begin, int duration, int steps, int cm)
    {
        this.dayIndex = dayindex;
        this.isSleep = sleep;
        this.state = state;
        this.begin = begin;
        this.duration = duration;
        this.steps = steps;
        this.distance = cm;
    }
    
    public BRDetailData(int begin, int end,int state,boolean isSleep,int step,int distance){
        // Splits an absolute slot into day and slot, for example 5770 gives dayIndex 2 and begin
        // 10. duration is taken from the absolute values, so a segment that runs past midnight
        // keeps its full length while begin stays in its starting day.
        this.dayIndex = begin/2880;
        this.begin = begin%2880;
        this.duration = end-begin;
        this.state = state;
        this.isSleep = isSleep;
        this.steps = step;
        this.distance = distance;
    }
    public BRDetailData()
    {
    }
    
    public BRDetailData(DLPSportData sportData){
        int end;
        int begin;
        int state = sportData.getState();
        boolean isSleep = false;
        // Source codes 3 to 6 map to constants with the same values, so state keeps the source
        // value; any other code passes through unchanged. Only light and deep sleep set isSleep,
        // so sleep-active (3) is not counted as sleep.
        if (sportData.getState() == 4)
        {
            state = BRDetailData.STATE_SLEEP_LIGHT;
            isSleep = true;
        }
        else if (sportData.getState() == 5)
        {
            state = BRDetailData.STATE_SLEEP_DEEP;
            isSleep = true;
        }
        else if (sportData.getState() == 3)
        {
            state = BRDetailData.STATE_SLEEP_ACTIVE;
        }else if (sportData.getState() == 6)
        {
            state = BRDetailData.STATE_REAL_IDLE;
        }
        // seconds shifted to local time, counted in 30-second slots
        int offset = TimeZoneHelper.getTimeZoneOffsetSecond();
        // The long division drops leftover seconds, so a time 59 seconds into a slot falls into
        // that slot. The result is then cast to int.
        begin = (int) ((sportData.getBegin() + offset)/30L);
        end = (int) ((sportData.getEnd() + offset)/30L);

        int steps = sportData.getSteps();
        int distance = sportData.getDistance();

        // Uses the same split as the slot constructor, for example slot 2882 gives day 1 and slot
        // 2.
        this.dayIndex = begin/2880;
        this.begin = begin%2880;
        this.duration = end-begin;
        this.state = state;
        this.isSleep = isSleep;
        this.steps = steps;
        this.distance = distance;

    }

    public int getDistancePart() {
        return distancePart;
    }

    public void setDistancePart(int distancePart) {
        this.distancePart = distancePart;
    }

    public int getStepsPart() {
        return stepsPart;
    }

    public void setStepsPart(int stepsPart) {
        this.stepsPart = stepsPart;
    }

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		// The first begin= prints the start as a formatted date; the later begin= prints the raw
		// slot within the day.
		return "BRDetailData [begin=" + getDayTime(dayIndex,begin) + ", isSleep=" + isSleep + ", state=" + state + ", begin="
				+ begin + ", duration=" + duration + ", steps=" + steps + ", distance=" + distance + ", dayindex="
				+ dayIndex + "]";
	}

    public int getDayIndex()
    {
        return dayIndex;
    }

    public void setDayIndex(int dayIndex)
    {
        this.dayIndex = dayIndex;
    }

    public boolean isSleep()
    {
        return isSleep;
    }

    public void setSleep(boolean isSleep)
    {
        this.isSleep = isSleep;
    }

    public int getState()
    {
        return state;
    }

    public void setState(int state)
    {
        this.state = state;
    }
    
    public int getBegin()
    {
        return begin;
    }

    public void setBegin(int begin)
    {
        this.begin = begin;
    }

    public int getDuration()
    {
        return duration;
    }

    public void setDuration(int duration)
    {
        this.duration = duration;
    }

    public int getSteps()
    {
        return steps;
    }

    public void setSteps(int steps)
    {
        this.steps = steps;
    }

    public int getDistance()
    {
        return distance;
    }

    public void setDistance(int distance)
    {
        this.distance = distance;
    }

    
    public int getStart()
    {
        // Reverses the split done in the constructors, for example dayIndex 2 and begin 10 give
        // 5770.
        return dayIndex*2880+begin;
    }
    
    public int getEnd()
    {
        // Gives the slot just after the segment, so getEnd minus getStart equals duration.
        return dayIndex*2880+begin+duration;
    }


    public String getDayTime(int days, int subSeconds){

        // Both terms are multiplied by 30 to turn slots into seconds and then by 1000 to give
        // milliseconds. The sum inside the brackets is computed in int before the widening to
        // long.
        Date d = new Date((days * 2880 * 30 + subSeconds * 30) * 1000L);
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The slots already include the local offset added in the DLPSportData constructor, so
        // formatting in GMT prints local wall-clock time without applying a zone a second time.
        sdf1.setTimeZone(TimeZone.getTimeZone("GMT"));

        return sdf1.format(d);

    }

}
