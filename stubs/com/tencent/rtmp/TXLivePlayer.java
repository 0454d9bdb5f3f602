// Stand-in for Tencent's live video SDK (LiteAV, native code, not served): no decoder or stream here, so the
// player accepts the address, reports success (0) and shows nothing.
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;
    private ITXLivePlayListener listener;
    private String url;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) { }
    public void setPlayListener(ITXLivePlayListener l) { listener = l; }

    public int startPlay(String url, int type) {
        this.url = url;
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        url = null;
        return 0;
    }

    public boolean isPlaying() {
        return url != null;
    }
}
