// Stand-in for the MobTech ShareSDK, which no registry serves: sharing and third-party sign-in need the other apps
// and the maker's servers, so every sign-in or share ends in onCancel (posted to the main thread) and no account is kept.
// The share sheet collects what to share; show() finds no platform to hand it to, so nothing is shared.
package cn.sharesdk.onekeyshare;

import android.content.Context;

import java.util.HashMap;

public class OnekeyShare {
    private final HashMap<String, Object> params = new HashMap<>();
    private ShareContentCustomizeCallback customizeCallback;

    public void setPlatform(String platform) { params.put("platform", platform); }
    public void setTitle(String title) { params.put("title", title); }
    public void setTitleUrl(String url) { params.put("titleUrl", url); }
    public void setText(String text) { params.put("text", text); }
    public void setImageUrl(String url) { params.put("imageUrl", url); }
    public void setUrl(String url) { params.put("url", url); }
    public void setComment(String comment) { params.put("comment", comment); }
    public void setSite(String site) { params.put("site", site); }
    public void setSiteUrl(String url) { params.put("siteUrl", url); }
    public void disableSSOWhenAuthorize() { params.put("disableSSO", true); }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        customizeCallback = callback;
    }

    public void show(Context context) {
    }
}
