// Replacement for CheckVersionLib's update description (the library is not served): title, text and download address.
package com.allenliu.versionchecklib.v2.builder;

public class UIData {
    private String title;
    private String content;
    private String downloadUrl;

    public static UIData create() {
        return new UIData();
    }

    public UIData setTitle(String title) { this.title = title; return this; }
    public UIData setContent(String content) { this.content = content; return this; }
    public UIData setDownloadUrl(String url) { this.downloadUrl = url; return this; }
    public String getTitle() { return title; }
    public String getContent() { return content; }
    public String getDownloadUrl() { return downloadUrl; }
}
