/*
 * Defines custom permission names as string constants nested under the permission class.
 */
package com.garnevio;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.garnevio.permission.JPUSH_MESSAGE";
    public static final String KW_SDK_BROADCAST = "com.garnevio.permission.KW_SDK_BROADCAST";
  }
}
