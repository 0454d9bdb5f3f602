// Stand-in for Tencent's live video SDK (LiteAV, native code, not served): there is no camera encoder or RTMP
// uplink here, so the pusher accepts every call, reports success (0) and sends nothing.
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {
    public interface VideoCustomProcessListener {
        int onTextureCustomProcess(int textureId, int width, int height);

        void onDetectFacePoints(float[] points);

        void onTextureDestoryed();
    }

    private TXLivePushConfig config;
    private ITXLivePushListener pushListener;
    private VideoCustomProcessListener processListener;
    private String url;

    public TXLivePusher(Context context) {
    }

    public void setConfig(TXLivePushConfig config) { this.config = config; }
    public void setPushListener(ITXLivePushListener l) { pushListener = l; }
    public void setVideoProcessListener(VideoCustomProcessListener l) { processListener = l; }
    public void startCameraPreview(TXCloudVideoView view) { }
    public void stopCameraPreview(boolean clearLastFrame) { }
    public boolean setBeautyFilter(int style, int beauty, int white, int ruddy) { return true; }
    public void switchCamera() { }
    public void startScreenCapture() { }
    public void stopScreenCapture() { }

    public int startPusher(String url) {
        this.url = url;
        return 0;
    }

    public void stopPusher() {
        url = null;
    }

    public boolean isPushing() {
        return url != null;
    }
}
