/*
 * Holds a device id, a QR code, a token string, the time the token was produced and an
 * authorization flag as a plain bean with getters and setters. Fields are filled either one at a
 * time through setters or all at once through the full constructor.
 */
package com.mimetra.jalralix_c_watch.utils;

/**
 * 微信信息的实体类
 */
public class WX_Info {
    /**
     * 设备ID
     */
    private String device_id;
    /**
     * 二维码
     */
    private String qr_code;
    /**
     * Token
     */
    private String wx_token;
    /**
     * Token产生的时间
     */
    private long token_time;
    /**
     * 是否授权
     */
    private boolean HAS_AUTHORIZE;

    /**
     * The no-argument constructor leaves the strings null, the token time 0 and the flag false
     * until setters are called.
     */
    public WX_Info() {
    }

    /**
     * Arguments are assigned in the order the fields are declared, without checks, so null strings
     * are stored as given.
     */
    public WX_Info(String device_id, String qr_code, String wx_token, long token_time, boolean HAS_AUTHORIZE) {
        this.device_id = device_id;
        this.qr_code = qr_code;
        this.wx_token = wx_token;
        this.token_time = token_time;
        this.HAS_AUTHORIZE = HAS_AUTHORIZE;
    }

    // **********************Get&&Set*********************************************************
    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getQr_code() {
        return qr_code;
    }

    public void setQr_code(String qr_code) {
        this.qr_code = qr_code;
    }

    public String getWx_token() {
        return wx_token;
    }

    public void setWx_token(String wx_token) {
        this.wx_token = wx_token;
    }

    public long getToken_time() {
        return token_time;
    }

    public void setToken_time(long token_time) {
        this.token_time = token_time;
    }

    public boolean isHAS_AUTHORIZE() {
        return HAS_AUTHORIZE;
    }

    public void setHAS_AUTHORIZE(boolean HAS_AUTHORIZE) {
        this.HAS_AUTHORIZE = HAS_AUTHORIZE;
    }
}
