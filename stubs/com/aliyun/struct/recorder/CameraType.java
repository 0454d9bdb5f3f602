// Stand-in for the Aliyun short-video recorder SDK (native code, not served): which camera.
package com.aliyun.struct.recorder;

public enum CameraType { BACK, FRONT }
