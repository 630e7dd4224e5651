/*
 * Plain holder for one user's long-sit reminder settings: two time windows, each with a start and
 * end hour and minute, plus an interval, a step value and an update stamp. Fields are only stored
 * and returned; nothing here checks ranges or that a window's end comes after its start.
 */
package com.jalralix.buiness.logic.dto;

public class LongSit {

	private String user_id;
	
	/**
	 * Boxed Integer fields stay null until set, so unboxing an unset hour or minute throws
	 * NullPointerException.
	 */
	private Integer startHour1;

	private Integer startMinute1;

	private Integer endHour1;

	private Integer endMinute1;

	/**
	 * The second window repeats the first field for field; the code keeps no link between the two
	 * windows.
	 */
	private Integer startHour2;

	private Integer startMinute2;

	private Integer endHour2;

	private Integer endMinute2;

	private Integer interval;

	private Integer long_sit_step;
	
	/**
	 * Primitive long, so it reads as 0 when never set, unlike the nullable Integer fields above.
	 */
	private long long_sit_update;

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public Integer getStartHour1() {
		return startHour1;
	}

	public void setStartHour1(Integer startHour1) {
		this.startHour1 = startHour1;
	}

	public Integer getStartMinute1() {
		return startMinute1;
	}

	public void setStartMinute1(Integer startMinute1) {
		this.startMinute1 = startMinute1;
	}

	public Integer getEndHour1() {
		return endHour1;
	}

	public void setEndHour1(Integer endHour1) {
		this.endHour1 = endHour1;
	}

	public Integer getEndMinute1() {
		return endMinute1;
	}

	public void setEndMinute1(Integer endMinute1) {
		this.endMinute1 = endMinute1;
	}

	public Integer getStartHour2() {
		return startHour2;
	}

	public void setStartHour2(Integer startHour2) {
		this.startHour2 = startHour2;
	}

	public Integer getStartMinute2() {
		return startMinute2;
	}

	public void setStartMinute2(Integer startMinute2) {
		this.startMinute2 = startMinute2;
	}

	public Integer getEndHour2() {
		return endHour2;
	}

	public void setEndHour2(Integer endHour2) {
		this.endHour2 = endHour2;
	}

	public Integer getEndMinute2() {
		return endMinute2;
	}

	public void setEndMinute2(Integer endMinute2) {
		this.endMinute2 = endMinute2;
	}

	public Integer getInterval() {
		return interval;
	}

	public void setInterval(Integer interval) {
		this.interval = interval;
	}

	public Integer getLong_sit_step() {
		return long_sit_step;
	}

	public void setLong_sit_step(Integer long_sit_step) {
		this.long_sit_step = long_sit_step;
	}

	public long getLong_sit_update() {
		return long_sit_update;
	}

	public void setLong_sit_update(long long_sit_update) {
		this.long_sit_update = long_sit_update;
	}
}
