// Stand-in for the MobTech ShareSDK, which no registry serves: sharing and third-party sign-in need the other apps
// and the maker's servers, so every sign-in or share ends in onCancel (posted to the main thread) and no account is kept.
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {
    public static final String NAME = "QZone";

    public QZone() {
        super(NAME);
    }
}
