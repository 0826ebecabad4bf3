package com.evvinex.smartbattery;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final boolean LOG_DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.dt.battery";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 30102;
  public static final String VERSION_NAME = "3.1.2";
}
