/*
 * Applies one set of WebSettings to a WebView: JavaScript, file access, DOM storage, wide viewport
 * with overview mode, zoom, single-column layout, UTF-8 default encoding, and an app cache in the
 * app's private "cache" directory. It also installs a WebViewClient that keeps link navigation
 * inside the same WebView.
 */
package com.garnevio.baselibrary.utils;

import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewUtils {
    public static void seWebSettingst(WebView mWebView){
        // The cache size set below, 8388608 bytes, is 8 MiB (8 × 1024 × 1024).
        WebSettings ws = mWebView.getSettings();
        // 设置与Js交互的权限
        ws.setJavaScriptEnabled(true);

        /**
         * 设置可以访问文件
         */
        ws.setAllowFileAccess(true);
        /**
         * 设置此属性，可任意比例缩放
         */
        ws.setUseWideViewPort(true);
        /**
         * 将图片调整到适合webview的大小
         */
        ws.setLoadWithOverviewMode(true);
        /**
         * 设置缓存
         */
        ws.setAppCacheEnabled(true);
        /**
         * 设置缓存大小
         */
        ws.setAppCacheMaxSize(8388608L);
        /**
         * 设置缓存模式,一共有四种模式
         */
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        /**
         * 设置缓存路径
         */
        ws.setAppCachePath(mWebView.getContext().getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());
        /**
         * 设置编码格式
         */
        ws.setDefaultTextEncodingName("UTF-8");
        /**
         * 设置缩放
         */
        ws.setSupportZoom(true);
        /**
         * 设置排版流程
         */
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        /**
         * 支持DOM存储
         */
        ws.setDomStorageEnabled(true);

        /**
         * 不阻止加载网络图片
         */
        ws.setBlockNetworkImage(false);
        // setMixedContentMode exists from Lollipop on. Compatibility mode lets an HTTPS page load
        // some HTTP resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A prefix of "http" also covers "https". Links with any other scheme are neither
                // loaded nor passed on, since true is returned for every URL.
                if (url.startsWith("http") || url.startsWith("https") || url.startsWith("ftp")) {
                    view.loadUrl(url);
                }
                return true; //返回true,在当前WebView中加载，防止从App调出浏览器
            }
        });
    }
}
