// Stand-in for the Aliyun short-video recorder SDK (native code, not served): the flash mode.
package com.aliyun.struct.recorder;

public enum FlashType { ON, OFF, AUTO, TORCH }
