/*
 * Dialog showing either a remote page or an HTML fragment in a WebView under a fixed title. The
 * constructor only stores the values, onCreate builds the window and views, and show loads the
 * content. A non-empty url takes priority over content.
 */
package com.garnevio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.WebViewUtils;
import com.elvatra.mvpframework.utils.XMeatUtil;
import com.garnevio.R;

public class WebViewDialog extends Dialog implements View.OnClickListener {
    private final Context mContext;
    private String content;
    private String url;
    private WebView mWebview;
    private TextView tvTitle;
    private final String title;

    public WebViewDialog(Context context, String content, String url, String title) {
        super(context);
        this.mContext = context;
        this.content = content;
        this.url = url;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView; Android throws if it comes
        // afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_web_view);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(params);
        initView(getWindow().getDecorView());
    }

    private void initView(View view) {
        mWebview = findViewById(R.id.webview);
        tvTitle = findViewById(R.id.title);
        WebViewUtils.seWebSettingst(mWebview);
        // The page title is passed to the default handling only; tvTitle keeps the title given to
        // the constructor.
        mWebview.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        // Wide-viewport and overview scaling are turned on whenever content is non-empty, even
        // when url is the one that gets loaded.
        if (!TextUtils.isEmpty(content)) {
            WebSettings webSettings = mWebview.getSettings();
            //自适应屏幕
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        }
        tvTitle.setText(title);
    }

    @Override
    public void show() {
        // super.show runs onCreate on the first show, so mWebview is assigned before it is used
        // below.
        super.show();
        if (!TextUtils.isEmpty(url)) {
            mWebview.loadUrl(url);
        } else {
            // The wrapper sets a fixed-scale mobile viewport, scales images to full width and
            // breaks long words.
            String head = "<!DOCTYPE html><html><head><meta charset=utf-8><meta name=viewport content=\"width=device-width,initial-scale=1,maximum-scale=1,minimum-scale=1,user-scalable=no,minimal-ui,viewport-fit=cover\"><meta name=screen-orientation content=portrait><meta name=apple-mobile-web-app-capable content=yes><meta name=format-detection content=\"telephone=no\"><meta charset=utf-8><style type=\"text/css\"> img {width:100%;height:auto;}" +
                    "body {word-wrap:break-word;}</style></head><body>";
            String end = "</body></html>";
            String html = head + content + end;
            // When url is empty, content must not be null. Content that already contains
            // "<html><header>" is loaded as is; anything else is wrapped first.
            if (!content.contains("<html><header>")) {
                // The HOST_URL meta value serves as the base URL, so relative links and images in
                // the HTML resolve against it.
                mWebview.loadDataWithBaseURL(XMeatUtil.getString("HOST_URL"), html, "text/html", "utf-8", null);
            } else {
                mWebview.loadDataWithBaseURL(XMeatUtil.getString("HOST_URL"), content, "text/html", "utf-8", null);
            }
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
