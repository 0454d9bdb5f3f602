// Stand-in for the Aliyun short-video recorder SDK (native code, not served): there is no camera recorder here, so starting one
// only says so in a toast and records nothing.
package com.aliyun.demo.recorder;

import android.content.Context;
import android.widget.Toast;

import com.aliyun.struct.snap.AliyunSnapVideoParam;

public class AliyunVideoRecorder {
    public static void startRecord(Context context, AliyunSnapVideoParam param) {
        Toast.makeText(context, "Video recording is not available", Toast.LENGTH_SHORT).show();
    }
}
