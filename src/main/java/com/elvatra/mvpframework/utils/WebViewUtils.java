/*
 * Applies one fixed set of WebView settings.
 */
package com.elvatra.mvpframework.utils;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView设置
 */
public class WebViewUtils {
    public static void seWebSettingst(WebView webView) {
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are both enabled for pages that need them.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A wide viewport with overview mode zooms pages out to the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Used only when a page declares no encoding.
        settings.setDefaultTextEncodingName("utf-8");
        // Compatibility mode lets an HTTPS page load some HTTP content.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }
}
