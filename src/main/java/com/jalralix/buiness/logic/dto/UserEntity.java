/*
 * Holds a user's profile, account, device and portal settings as strings in a serializable bean,
 * with no parsing or validation of any value. Most setters assign the field and then, if an
 * observer is registered, call it with a null first argument and the field's name as the second.
 * One listener can therefore learn which property just changed and read the new value through the
 * matching getter. Twelve setters assign without notifying. Two derived checks, isMan and
 * isBLEBounded, read user_sex and last_sync_device_id.
 */
package com.jalralix.buiness.logic.dto;

import com.eva.epc.common.util.CommonUtils;

import java.io.Serializable;
import java.util.Observer;

public class UserEntity implements Serializable {
	/**
	 * The stored codes for user_sex. isMan compares against SEX_MAN, so any value other than "1",
	 * including null or "0", reads as not a man.
	 */
	public static final String SEX_MAN = "1";
	public static final String SEX_WOMAN = "0";

	/**
	 * Fixes the version of the serialized form. Changing it makes streams written with the current
	 * value fail to deserialize with InvalidClassException, so leave it unchanged unless breaking
	 * the serialized form is intended.
	 */
	private static final long serialVersionUID = 8134910720460186455L;
	/**
	 * Every field starts null because the constructor sets nothing. Each value is kept as a
	 * String, so callers do any numeric, date or flag conversion themselves.
	 */
	private String what_s_up;
	private String access_token;
	private String expire_time;
	private String latest_login_time;
	private String latest_login_ip;
	private String goal_update;
	private String long_sit_update;
	private String alarm_update;
	private String long_sit_step;

	private String user_id;
	private String user_type;
	private String user_avatar_file_name;
	private String user_psw;
	private String old_psw;
	private String last_sync_device_id;
	private String user_height;
	private String user_mail;
	private String user_weight;
	private String play_calory;
	private String ancs_update;
	private String ancs;
	private String user_sex;
	private String long_sit_time;
	private String birthdate;
	private String alarm_list;
	private String enable_sync_log;
	private String user_status;

	private String register_ip;
	private String register_time;
	private String nickname;
	private String device_type;
	private String card_number;

	private String long_sit;

	private String eportal_url;
	private String eid;
	private String efull_name;
	private String ename;

	private String eportal_logo_file_name;
	private String esplash_screen_file_name;
	private String elatest_notice_title;
	private String elatest_notice_content_url;

	private String eranking_1_file_name;
	private String eranking_2_file_name;
	private String eranking_3_file_name;
	private String eranking_4_file_name;

	private String hand_up_enable;
	private String hand_up_time;
	private String hand_up_update;

	private String latitude;
	private String longitude;
	private String last_sync_device_id2;
	private String channel;

	/**
	 * Leaves every field null and registers no observer. Callers fill the bean through setters,
	 * and setters called before setPropertyChangedObserver send no notification.
	 */
	public UserEntity() {
	}
	/**
	 * Transient, so serialization skips it and a deserialized copy has it null. The observer must
	 * be registered again after reading an instance back. Protected, so subclasses can read or
	 * replace it directly.
	 */
	protected transient Observer propertyChangedObserver = null;
	/**
	 * Keeps a single observer: a later call replaces the earlier one, and passing null turns
	 * notification off.
	 */
	public void setPropertyChangedObserver(Observer o) {
		propertyChangedObserver = o;
	}

	public String getUser_mail() {
		return this.user_mail;
	}

	/**
	 * Assigns before notifying, so the observer sees the new value when it calls getUser_mail. The
	 * notification fires on every call, even when the value is unchanged. It runs synchronously on
	 * the caller's thread, so an exception thrown by the observer propagates out of this setter
	 * after the field is already set.
	 */
	public void setUser_mail(String mail) {
		this.user_mail = mail;
		if(propertyChangedObserver != null){
			propertyChangedObserver.update(null, "user_mail");
		}
	}
	public String getLong_sit_step() {
		return long_sit_step;
	}

	public void setLong_sit_step(String long_sit_step) {
		this.long_sit_step = long_sit_step;
		if(propertyChangedObserver != null){
			propertyChangedObserver.update(null, "long_sit_step");
		}
	}
	public String getHand_up_time() {
		return hand_up_time;
	}

	public void setHand_up_time(String hand_up_time) {
		this.hand_up_time = hand_up_time;
		if(propertyChangedObserver != null){
			propertyChangedObserver.update(null, "hand_up_time");
		}
	}

	public String getHand_up_enable() {
		return hand_up_enable;
	}

	public void setHand_up_enable(String hand_up_enable) {
		this.hand_up_enable = hand_up_enable;
		if(propertyChangedObserver != null){
			propertyChangedObserver.update(null, "hand_up_enable");
		}
	}

	public String getHand_up_update() {
		return hand_up_update;
	}

	/**
	 * Unlike setHand_up_time and setHand_up_enable, this setter does not notify the observer. A
	 * listener relying on change notifications will not see updates to hand_up_update.
	 */
	public void setHand_up_update(String hand_up_update) {
		this.hand_up_update = hand_up_update;
	}

	public String getDevice_type() {
		return device_type;
	}

	public void setDevice_type(String device_type) {
		this.device_type = device_type;
		if(propertyChangedObserver != null){
			propertyChangedObserver.update(null, "device_type");
		}
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
		if(propertyChangedObserver != null){
			propertyChangedObserver.update(null, "nickname");
		}
	}

	public String getRegister_ip() {
		return register_ip;
	}

	public void setRegister_ip(String register_ip) {
		this.register_ip = register_ip;
		if(propertyChangedObserver != null){
			propertyChangedObserver.update(null, "register_ip");
		}
	}

	public String getRegister_time() {
		return register_time;
	}

	public void setRegister_time(String register_time) {
		this.register_time = register_time;
		if(propertyChangedObserver != null){
			propertyChangedObserver.update(null, "register_time");
		}
	}

	public String getCard_number() {
		return card_number;
	}

	public void setCard_number(String card_number) {
		this.card_number = card_number;
		if(propertyChangedObserver != null){
			propertyChangedObserver.update(null, "card_number");
		}
	}

	public String getAncs_update() {
		return ancs_update;
	}

	/**
	 * Assigns without notifying, while setAncs does notify.
	 */
	public void setAncs_update(String ancs_update) {
		this.ancs_update = ancs_update;
	}

	public String getAncs() {
		return ancs;
	}

	public void setAncs(String ancs) {
		this.ancs = ancs;
		if(propertyChangedObserver != null){
			propertyChangedObserver.update(null, "ancs");
		}
	}

	public String getAccess_token() {
		return access_token;
	}

	/**
	 * Neither this setter nor setExpire_time notifies the observer, so changes to these two fields
	 * are not reported to a registered listener.
	 */
	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public String getExpire_time() {
		return expire_time;
	}

	public void setExpire_time(String expire_time) {
		this.expire_time = expire_time;
	}

	public String getLatest_login_time() {
		return latest_login_time;
	}

	public void setLatest_login_time(String latest_login_time) {
		this.latest_login_time = latest_login_time;
		if(propertyChangedObserver != null){
			propertyChangedObserver.update(null, "latest_login_time");
		}
	}

	public String getGoal_update() {
		return goal_update;
	}

	/**
	 * The setters for goal_update, user_type, long_sit_update, alarm_update and what_s_up all
	 * assign silently. Among the long-sit fields, only setLong_sit, setLong_sit_time and
	 * setLong_sit_step send notifications.
	 */
	public void setGoal_update(String goal_update) {
		this.goal_update = goal_update;
	}

	public String getUser_type() {
		return user_type;
	}

	public void setUser_type(String user_type) {
		this.user_type = user_type;
	}

	public String getLong_sit_update() {
		return long_sit_update;
	}

	public void setLong_sit_update(String long_sit_update) {
		this.long_sit_update = long_sit_update;
	}

	public String getAlarm_update() {
		return alarm_update;
	}

	public void setAlarm_update(String alarm_update) {
		this.alarm_update = alarm_update;
	}

	public String getWhat_s_up() {
		return what_s_up;
	}

	public void setWhat_s_up(String what_s_up) {
		this.what_s_up = what_s_up;
	}

	public String getLatest_login_ip() {
		return latest_login_ip;
	}

	public void setLatest_login_ip(String latest_login_ip) {
		this.latest_login_ip = latest_login_ip;
		if(propertyChangedObserver != null){
			propertyChangedObserver.update(null, "latest_login_ip");
		}
	}

	public String getUser_avatar_file_name() {
		return user_avatar_file_name;
	}

	public void setUser_avatar_file_name(String user_avatar_file_name) {
		this.user_avatar_file_name = user_avatar_file_name;
		if(propertyChangedObserver != null){
			propertyChangedObserver.update(null, "user_avatar_file_name");
		}
	}

	public String getUser_sex() {
		return user_sex;
	}

	/**
	 * Feeds isMan: setting "1" makes isMan true and setting "0" makes it false. The observer
	 * receives "user_sex" in either case.
	 */
	public void setUser_sex(String user_sex) {
		this.user_sex = user_sex;
		if(propertyChangedObserver != null){
			propertyChangedObserver.update(null, "user_sex");
		}
	}

	public String getUser_status() {
		return user_status;
	}

	public void setUser_status(String user_status) {
		this.user_status = user_status;
		if(propertyChangedObserver != null){
			propertyChangedObserver.update(null, "user_status");
		}
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
		if(propertyChangedObserver != null){
			propertyChangedObserver.update(null, "user_id");
		}
	}

	public String getUser_psw() {
		return user_psw;
	}

	/**
	 * Passes only the key "user_psw" to the observer, never the value, so an observer that needs
	 * it must read it through getUser_psw. setOld_psw works the same way with the key "old_psw".
	 */
	public void setUser_psw(String user_psw) {
		this.user_psw = user_psw;
		if(propertyChangedObserver != null){
			propertyChangedObserver.update(null, "user_psw");
		}
	}

	public String getUser_height() {
		return user_height;
	}

	public void setUser_height(String user_height) {
		this.user_height = user_height;
		if(propertyChangedObserver != null){
			propertyChangedObserver.update(null, "user_height");
		}
	}

	public String getUser_weight() {
		return user_weight;
	}

	public void setUser_weight(String user_weight) {
		this.user_weight = user_weight;
		if(propertyChangedObserver != null){
			propertyChangedObserver.update(null, "user_weight");
		}
	}

	public String getPlay_calory() {
		return play_calory;
	}

	public void setPlay_calory(String play_calory) {
		this.play_calory = play_calory;
		if(propertyChangedObserver != null){
			propertyChangedObserver.update(null, "play_calory");
		}
	}

	public String getBirthdate() {
		return birthdate;
	}

	public void setBirthdate(String birthdate) {
		this.birthdate = birthdate;
		if(propertyChangedObserver != null){
			propertyChangedObserver.update(null, "birthdate");
		}
	}

	public String getAlarm_list() {
		return alarm_list;
	}

	public void setAlarm_list(String alarm_list) {
		this.alarm_list = alarm_list;
		if(propertyChangedObserver != null){
			propertyChangedObserver.update(null, "alarm_list");
		}
	}
	
	public String getLong_sit_time() {
		return long_sit_time;
	}

	public void setLong_sit_time(String long_sit_time) {
		this.long_sit_time = long_sit_time;
		if(propertyChangedObserver != null){
			propertyChangedObserver.update(null, "long_sit_time");
		}
	}

	public String getLong_sit() {
		return long_sit;
	}

	public void setLong_sit(String long_sit) {
		this.long_sit = long_sit;
		if(propertyChangedObserver != null){
			propertyChangedObserver.update(null, "long_sit");
		}
	}

	public String getEnable_sync_log() {
		return enable_sync_log;
	}

	public void setEnable_sync_log(String enable_sync_log) {
		this.enable_sync_log = enable_sync_log;
		if(propertyChangedObserver != null){
			propertyChangedObserver.update(null, "enable_sync_log");
		}
	}

	public String getLast_sync_device_id() {
		return last_sync_device_id;
	}

	/**
	 * This is the value isBLEBounded checks, so setting it to an empty value changes that method's
	 * result. The observer receives "last_sync_device_id".
	 */
	public void setLast_sync_device_id(String last_sync_device_id) {
		this.last_sync_device_id = last_sync_device_id;
		if(propertyChangedObserver != null){
			propertyChangedObserver.update(null, "last_sync_device_id");
		}
	}

	public String getOld_psw() {
		return old_psw;
	}

	public void setOld_psw(String old_psw) {
		this.old_psw = old_psw;
		if(propertyChangedObserver != null){
			propertyChangedObserver.update(null, "old_psw");
		}
	}

	public String getEranking_1_file_name() {
		return eranking_1_file_name;
	}

	public void setEranking_1_file_name(String eranking_1_file_name) {
		this.eranking_1_file_name = eranking_1_file_name;
		if(propertyChangedObserver != null){
			propertyChangedObserver.update(null, "eranking_1_file_name");
		}
	}

	public String getEranking_2_file_name() {
		return eranking_2_file_name;
	}

	public void setEranking_2_file_name(String eranking_2_file_name) {
		this.eranking_2_file_name = eranking_2_file_name;
		if(propertyChangedObserver != null){
			propertyChangedObserver.update(null, "eranking_2_file_name");
		}
	}

	public String getEranking_3_file_name() {
		return eranking_3_file_name;
	}

	public void setEranking_3_file_name(String eranking_3_file_name) {
		this.eranking_3_file_name = eranking_3_file_name;
		if(propertyChangedObserver != null){
			propertyChangedObserver.update(null, "eranking_3_file_name");
		}
	}

	public String getEranking_4_file_name() {
		return eranking_4_file_name;
	}

	public void setEranking_4_file_name(String eranking_4_file_name) {
		this.eranking_4_file_name = eranking_4_file_name;
		if(propertyChangedObserver != null){
			propertyChangedObserver.update(null, "eranking_4_file_name");
		}
	}

	public String getEportal_url() {
		return eportal_url;
	}

	public void setEportal_url(String eportal_url) {
		this.eportal_url = eportal_url;
		if(propertyChangedObserver != null){
			propertyChangedObserver.update(null, "eportal_url");
		}
	}

	public String getEid() {
		return eid;
	}

	public void setEid(String eid) {
		this.eid = eid;
		if(propertyChangedObserver != null){
			propertyChangedObserver.update(null, "eid");
		}
	}

	public String getEfull_name() {
		return efull_name;
	}

	public void setEfull_name(String efull_name) {
		this.efull_name = efull_name;
		if(propertyChangedObserver != null){
			propertyChangedObserver.update(null, "efull_name");
		}
	}

	public String getEname() {
		return ename;
	}

	public void setEname(String ename) {
		this.ename = ename;
		if(propertyChangedObserver != null){
			propertyChangedObserver.update(null, "ename");
		}
	}

	public String getEportal_logo_file_name() {
		return eportal_logo_file_name;
	}

	public void setEportal_logo_file_name(String eportal_logo_file_name) {
		this.eportal_logo_file_name = eportal_logo_file_name;
		if(propertyChangedObserver != null){
			propertyChangedObserver.update(null, "eportal_logo_file_name");
		}
	}

	public String getEsplash_screen_file_name() {
		return esplash_screen_file_name;
	}

	public void setEsplash_screen_file_name(String esplash_screen_file_name) {
		this.esplash_screen_file_name = esplash_screen_file_name;
		if(propertyChangedObserver != null){
			propertyChangedObserver.update(null, "esplash_screen_file_name");
		}
	}

	public String getElatest_notice_title() {
		return elatest_notice_title;
	}

	public void setElatest_notice_title(String elatest_notice_title) {
		this.elatest_notice_title = elatest_notice_title;
		if(propertyChangedObserver != null){
			propertyChangedObserver.update(null, "elatest_notice_title");
		}
	}

	public String getElatest_notice_content_url() {
		return elatest_notice_content_url;
	}

	public void setElatest_notice_content_url(String elatest_notice_content_url) {
		this.elatest_notice_content_url = elatest_notice_content_url;
		if(propertyChangedObserver != null){
			propertyChangedObserver.update(null, "elatest_notice_content_url");
		}
	}

	public String getLast_sync_device_id2() {
		return last_sync_device_id2;
	}

	/**
	 * Notifies under its own key "last_sync_device_id2". isBLEBounded does not look at this field,
	 * so setting only this one leaves that method's result unchanged.
	 */
	public void setLast_sync_device_id2(String last_sync_device_id2) {
		this.last_sync_device_id2 = last_sync_device_id2;
		if(propertyChangedObserver != null){
			propertyChangedObserver.update(null, "last_sync_device_id2");
		}
	}

	/**
	 * Calls equals on the constant rather than on user_sex, so a null user_sex returns false
	 * instead of throwing. For example, user_sex "1" gives true, while "0", "" or null give false.
	 */
	public boolean isMan() {
		return SEX_MAN.equals(user_sex);
	}
	
	/**
	 * Returns the negation of CommonUtils.isStringEmpty applied to last_sync_device_id only. The
	 * second device id field is never consulted.
	 */
	public boolean isBLEBounded() {
		return !CommonUtils.isStringEmpty(last_sync_device_id);
	}

	public String getLongitude() {
		return longitude;
	}

	/**
	 * The longitude, latitude and channel setters assign without notifying, so location and
	 * channel updates are not reported to a registered observer.
	 */
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}
}
