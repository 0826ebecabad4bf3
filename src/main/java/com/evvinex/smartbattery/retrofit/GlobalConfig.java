/*
 * Holds static settings; SERVICE_URL comes from the service.url system property when set, and is
 * read once at class load.
 */
package com.evvinex.smartbattery.retrofit;

/**
 * 默认全局配置信息 Global configuration
 */

public class GlobalConfig {

    public static final String SERVICE_URL = System.getProperty("service.url", "https://api.vendor.example/");//服务器地址
    public static final String APPKEY = "YOUR_APP_KEY";

    public static final int RESULT_CITY = 1;
}
