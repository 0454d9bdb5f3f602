// Stand-in for the Aliyun short-video recorder SDK (native code, not served): recording quality.
package com.aliyun.struct.common;

public enum VideoQuality { SSD, HD, SD, LD, PD, EPD }
