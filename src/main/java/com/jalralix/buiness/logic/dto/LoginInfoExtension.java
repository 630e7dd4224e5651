/*
 * Login data object that extends LoginInfo2 with the client's OS name and device type, an optional
 * location, and several device settings. Each setting is held as a String paired with a long
 * *_update field. Values are set and read only through the plain getters and setters here, with no
 * checks or conversion, and the class declares its own fixed serialVersionUID.
 */
package com.jalralix.buiness.logic.dto;

import com.eva.epc.core.dto.LoginInfo2;

public class LoginInfoExtension extends LoginInfo2 {

	/**
	 * If instances are serialized, keeping this value fixed lets objects written by earlier builds
	 * still be read; changing it makes Java serialization reject them with InvalidClassException.
	 */
	private static final long serialVersionUID = -7589957804316453990L;

	private String os_name;
	private String device_type;
	
	/**
	 * Boxed Double so an absent location stays null rather than reading as 0.0; callers that unbox
	 * these must check for null first.
	 */
	private Double latitude;
	private Double longitude;
	
	// 自动定目标相关
	private String goal;
	/**
	 * Primitive long, so a goal that was never updated reads as 0, not null; every other *_update
	 * field here behaves the same way.
	 */
	private long goal_update;

	// 闹钟相关
	private String alarm;
	private long alarm_update;

	// 久坐相关
	private String longsit;
	private String longsit_time;
	private long longsit_update;
	/**
	 * Held as a String here, while LongSit keeps its step value as an Integer, so moving a value
	 * between the two needs parsing or formatting.
	 */
	private String longsit_step;
	
	// 抬腕相关
	private String hand_up_time;
	private String hand_up_enable;
	private long hand_up_update;
	
	//配置发送相关
	private String ancs;
	private long ancs_update;

	/**
	 * Returns null when no location was set, since the field is never given a default.
	 */
	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public String getGoal() {
		return goal;
	}

	public void setGoal(String goal) {
		this.goal = goal;
	}

	public long getGoal_update() {
		return goal_update;
	}

	public void setGoal_update(long goal_update) {
		this.goal_update = goal_update;
	}

	public String getAlarm() {
		return alarm;
	}

	public void setAlarm(String alarm) {
		this.alarm = alarm;
	}

	public long getAlarm_update() {
		return alarm_update;
	}

	public void setAlarm_update(long alarm_update) {
		this.alarm_update = alarm_update;
	}

	public String getLongsit() {
		return longsit;
	}

	public void setLongsit(String longsit) {
		this.longsit = longsit;
	}

	public String getLongsit_time() {
		return longsit_time;
	}

	public void setLongsit_time(String longsit_time) {
		this.longsit_time = longsit_time;
	}

	public long getLongsit_update() {
		return longsit_update;
	}

	public void setLongsit_update(long longsit_update) {
		this.longsit_update = longsit_update;
	}

	public String getLongsit_step() {
		return longsit_step;
	}

	public void setLongsit_step(String longsit_step) {
		this.longsit_step = longsit_step;
	}

	public String getHand_up_time() {
		return hand_up_time;
	}

	public void setHand_up_time(String hand_up_time) {
		this.hand_up_time = hand_up_time;
	}

	public String getHand_up_enable() {
		return hand_up_enable;
	}

	public void setHand_up_enable(String hand_up_enable) {
		this.hand_up_enable = hand_up_enable;
	}

	public long getHand_up_update() {
		return hand_up_update;
	}

	public void setHand_up_update(long hand_up_update) {
		this.hand_up_update = hand_up_update;
	}

	public String getAncs() {
		return ancs;
	}

	public void setAncs(String ancs) {
		this.ancs = ancs;
	}

	public long getAncs_update() {
		return ancs_update;
	}

	public void setAncs_update(long ancs_update) {
		this.ancs_update = ancs_update;
	}

	public String getDevice_type() {
		return device_type;
	}

	public void setDevice_type(String device_type) {
		this.device_type = device_type;
	}

	public String getOs_name() {
		return os_name;
	}

	public void setOs_name(String os_name) {
		this.os_name = os_name;
	}

}
