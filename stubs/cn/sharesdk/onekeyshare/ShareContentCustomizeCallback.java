// Stand-in for the MobTech ShareSDK, which no registry serves: sharing and third-party sign-in need the other apps
// and the maker's servers, so every sign-in or share ends in onCancel (posted to the main thread) and no account is kept.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
