package com.evbevio.employeesdate;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.yuanqihunlian.corporatelove";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 134;
  public static final String VERSION_NAME = "1.6.666";
  // Fields from build type: release
  public static final boolean IS_DEBUG_MODE = false;
  public static final String SERVER_ADDRESS = "https://api.app.example/v2/pro/";
}
