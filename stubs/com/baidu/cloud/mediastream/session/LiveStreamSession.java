// Stand-in for the Baidu Cloud live-streaming SDK (native code, not served). There is no camera, encoder or RTMP uplink here:
// configuring the RTMP session reports onSessionConnected (posted to the main thread) and streaming sends nothing.
package com.baidu.cloud.mediastream.session;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.baidu.cloud.bdrtmpsession.BDRtmpSessionBasic;
import com.baidu.cloud.bdrtmpsession.OnSessionEventListener;
import com.baidu.cloud.gpuimage.basefilters.GPUImageFilter;
import com.baidu.cloud.mediastream.config.LiveConfig;

import java.util.List;

public class LiveStreamSession {
    protected final LiveConfig config;
    protected OnSessionEventListener listener;
    protected String url;
    protected boolean streaming;
    private int cameraId;

    public LiveStreamSession(Context context, LiveConfig config) {
        this.config = config;
    }

    public void setRtmpEventListener(OnSessionEventListener listener) {
        this.listener = listener;
    }

    /**
     * setupDevice and releaseDevice do nothing in this stub, while the SDK opens and frees the
     * camera and microphone there.
     */
    public void setupDevice() { }
    public void releaseDevice() { }
    /**
     * The filters are dropped here, so no beauty filter is ever applied to a picture, unlike the
     * SDK.
     */
    public void setGPUImageFilters(List<GPUImageFilter> filters) { }
    public void setSurfaceHolder(SurfaceHolder holder) { }
    public boolean canSwitchCamera() { return true; }
    public void switchCamera(int id) { cameraId = id; }
    public void switchCamera() { cameraId = 1 - cameraId; }

    public void configRtmpSession(String url, BDRtmpSessionBasic.UserRole role) {
        this.url = url;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onSessionConnected();
                }
            }
        });
    }

    public void startStreaming() { streaming = true; }
    public void stopStreaming() { streaming = false; }
    public void destroyRtmpSession() { url = null; }
}
