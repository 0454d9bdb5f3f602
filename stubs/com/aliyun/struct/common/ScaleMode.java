// Stand-in for the Aliyun short-video recorder SDK (native code, not served): how a clip is fitted.
package com.aliyun.struct.common;

public enum ScaleMode { PS, LB }
