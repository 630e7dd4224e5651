/*
 * Holds two public string constants, each a numeric code kept as text.
 */
package com.mimetra.jalralix_c_watch.utils;

/**
 * 公司的静态信息
 */
public class Company {

    public static final String HUBEI_SHUMA = "262144";

    public static final String YUNNAN_FUDIAN = "262158";
}
