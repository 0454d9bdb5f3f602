// Stand-in for the MobTech ShareSDK, which no registry serves: sharing and third-party sign-in need the other apps
// and the maker's servers, so every sign-in or share ends in onCancel (posted to the main thread) and no account is kept.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
