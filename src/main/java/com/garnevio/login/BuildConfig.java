package com.garnevio.login;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.garnevio";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "4.28";
  public static final int VERSION_CODE = 428;
}
