/*
 * Titled web screen that loads the "url" extra, or shows the "content" extra as HTML when url is
 * empty. initView sets up the view and reads both extras. initData must run after it; it sets the
 * title and starts the load. A title extra, when given, stays fixed. Otherwise a loading string
 * shows until the page reports its own title.
 */
package com.garnevio.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.WebViewUtils;
import com.elvatra.mvpframework.utils.XMeatUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;

@YContentView(R.layout.activity_web)

public class WebActivity extends BaseActivity {

    private WebView mWebview;
    private String title;
    private String content;
    private String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        mWebview = (WebView) findViewById(R.id.webview);
        WebViewUtils.seWebSettingst(mWebview);
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String arg1) {

                super.onReceivedTitle(view, arg1);

                // title is set in initData before loading starts, so a page title replaces the
                // screen title only when no "title" extra was given.
                if (TextUtils.isEmpty(title)) {
                    WebActivity.this.setTitle(arg1);
                }
            }
        });
        content = getIntent().getStringExtra("content");
        url = getIntent().getStringExtra("url");
        // Overview layout is used only for inline HTML; remote pages keep the settings from
        // WebViewUtils.
        if (!TextUtils.isEmpty(content)) {
            WebSettings webSettings = mWebview.getSettings();
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    protected XBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            // R.string.loding stays until onReceivedTitle supplies the page's own title.
            setTitle(R.string.loding);
        } else {
            setTitle(title);
        }
        if (!TextUtils.isEmpty(url)) {
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                mWebview.loadUrl("http://" + url);
            } else {
                mWebview.loadUrl(url);
            }


        } else {
            String data = "<!DOCTYPE html><html><head><meta charset=utf-8><meta name=viewport content=\"width=device-width," +
                    "initial-scale=1,maximum-scale=1,minimum-scale=1,user-scalable=no,minimal-ui,viewport-fit=cover\"><meta " +
                    "name=screen-orientation content=portrait><meta name=apple-mobile-web-app-capable content=yes><meta name" +
                    "=format-detection content=\"telephone=no\"><meta charset=utf-8><style type=\"text/css\"> img {width:100%;" +
                    "height:auto;}body {word-wrap:break-word;}</style></head><body>" + content + "</body></html>";
            // Content without "<html><header>" is wrapped in the same mobile template that
            // NoTitleWebActivity uses; otherwise it loads unchanged. HOST_URL is the base for
            // relative links either way.
            if (!content.contains("<html><header>")) {
                mWebview.loadDataWithBaseURL(XMeatUtil.getString("HOST_URL"), data, "text/html", "utf-8", null);
            } else {
                mWebview.loadDataWithBaseURL(XMeatUtil.getString("HOST_URL"), content, "text/html", "utf-8", null);
            }

        }
    }

}
