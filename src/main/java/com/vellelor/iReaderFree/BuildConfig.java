package com.vellelor.iReaderFree;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final boolean LOG_DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "com.vellelor.iReaderFree";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final String FOLDER_NAME = "iReader";
  public static final String PLATFORM = "ireader";
  public static final String PLAT_FORM = "mgtv";
  public static final String VERSION_NAME = "7.15.0";
  public static final int VERSION_CODE = 71501;
  public static final String APP_VERSION = "17150003";
  public static final String PLGUIN_API_VERSION_NAME = "7.15.0";
  public static final int PLGUIN_API_VERSION = 7150009;
  public static final String LIBRARY_PACKAGE_NAME = "com.vellelor.iReaderFree";
  public static final String SDK_PACKAGES = "com.vellelor.iReader.plugin.union";
  public static final String CUSTOMER_ID = "173006";
  public static final int SDK_VERSION = 1;
  public static final double PLUGIN_VERSION = 1.0;
  public static final boolean EnableAccelerate = false;
  public static final boolean IS_HUIDU = false;
  public static final boolean UseSystemDexPath = false;
  public static final boolean isSupportTranslucentBar = true;
  public static final boolean CUSTOME_CRASH = false;
  public static final boolean BETA = false;
  public static final boolean HAS_DEFAULT_PLUGIN = true;
  public static final boolean ENABLE_MINE = false;
  public static final int ACCOUNT = 3;
  public static final boolean ENABLE_TOPBAR = false;
  public static final boolean ENABLE_SIGN = true;
  public static final boolean DG_CONFIG = true;
  public static final int DG_VALUE = 3;
}
