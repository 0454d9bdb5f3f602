// Stand-in for the one-key (carrier number) login SDK, which no registry serves: it needs a SIM and the carrier's
// gateway, so opening the login page always fails: the open-page listener gets code 1023 and a JSON result whose
// innerDesc says why (posted to the main thread); the login listener is never called.
package com.tencent.tendinsv;

import android.os.Handler;
import android.os.Looper;

import com.tencent.tendinsv.listener.OneKeyLoginListener;
import com.tencent.tendinsv.listener.OpenLoginAuthListener;
import com.tencent.tendinsv.tool.TenDINsvUIConfig;

public class OneKeyLoginManager {
    public static final int UNAVAILABLE = 1023;
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();
    private TenDINsvUIConfig portraitConfig;
    private TenDINsvUIConfig landscapeConfig;

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void setAuthThemeConfig(TenDINsvUIConfig portrait, TenDINsvUIConfig landscape) {
        portraitConfig = portrait;
        landscapeConfig = landscape;
    }

    public void openLoginAuth(boolean accelerate, final OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                openListener.getOpenLoginAuthStatus(UNAVAILABLE,
                        "{\"innerCode\":" + UNAVAILABLE + ",\"innerDesc\":\"One-key login is not available on this device\"}");
            }
        });
    }

    public void setLoadingVisibility(boolean visible) {
    }

    public void finishAuthActivity() {
    }
}
