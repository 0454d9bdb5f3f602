/*
 * Screen for submitting an amount to move into a balance. initData asks the presenter for a rule
 * text and for the available balance, which come back through getRuleSuccess and
 * loadZrMoneySuccess. The balance becomes max_money, which both the text watcher and the all
 * button use as the ceiling for num_ed. The confirm button runs doZrKb, which enforces a floor of
 * 10 before passing the amount to the presenter. On success doZrSuccess posts a ZrSuccessEvent on
 * EventBus and closes the screen.
 */
package com.pelretix.vip.zjkb;

import android.net.http.SslError;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.StrUtils;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.garnevio.baselibrary.utils.WebViewUtils;
import com.garnevio.baselibrary.utils.XMeatUtil;
import com.pelretix.R;
import com.pelretix.vip.zjkb.data.ZrSuccessEvent;

import org.greenrobot.eventbus.EventBus;

public class VipZrKbActivity extends BaseMvpActivity<VipZrKbPresenter> implements VipZrKbView, View.OnClickListener {

    WebView webview;
    TextView now_sy_kb_tv;
    RelativeLayout back_rl;
    TextView all_tv;
    EditText num_ed;
    TextView sure_tv;

    /**
     * Ceiling for the entered amount, 0 until loadZrMoneySuccess runs; typing 5 while it is still
     * 0 rewrites the box to "0", which re-enters the watcher and is then cleared with the
     * minimum-amount toast.
     */
    int max_money = 0;

    @Override
    protected VipZrKbPresenter buildPresenter() {
        return new VipZrKbPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_vipzrkb_layout;
    }

    @Override
    protected void initView() {
        webview = (WebView) findViewById(R.id.webview);
        now_sy_kb_tv = (TextView) findViewById(R.id.now_sy_kb_tv);
        back_rl = (RelativeLayout) findViewById(R.id.back_rl);
        all_tv = (TextView) findViewById(R.id.all_tv);
        num_ed = (EditText) findViewById(R.id.num_ed);
        sure_tv = (TextView) findViewById(R.id.sure_tv);

        initWebView();
    }

    @Override
    protected void initListener() {
        back_rl.setOnClickListener(this);
        all_tv.setOnClickListener(this);
        sure_tv.setOnClickListener(this);

        num_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 输入为0时清空，超过可转金额时改为最大值
                String edNum = num_ed.getText().toString();
                if (!StrUtils.isEmpty(edNum)) {
                    int currentNum = Integer.parseInt(edNum);
                    // Only zero is cleared here; entries from 1 to 9 stay in the box and are
                    // rejected later by doZrKb's floor of 10.
                    if (currentNum == 0) {
                        ToastUtils.show("转入金额最低为10");
                        num_ed.setText("");
                    } else if (currentNum > max_money) {
                        // setText fires this watcher again, but the clamped value equals
                        // max_money, so the second pass changes nothing.
                        num_ed.setText("" + max_money);
                    }
                }

            }
        });
    }

    @Override
    protected void initData() {
        getPresenter().loadZrsm();
        getPresenter().loadKZrMoney();
    }

    public void initWebView() {
        WebViewUtils.seWebSettingst(webview);
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时不加载
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);

            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }
        });
        // Wide viewport plus overview mode scales the page to the WebView's width, matching the
        // device-width viewport meta that getRuleSuccess puts into its wrapper.
        WebSettings webSettings = webview.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
    }

    @Override
    public void onClick(View view) {
        // Clicks for which isFastClick returns false are dropped before any branch runs.
        if (!ClickFastUtils.isFastClick()) return;
        if (view.getId() == R.id.back_rl) {
            finish();
        } else if (view.getId() == R.id.all_tv) {
            // Fills the box with the full ceiling; the watcher then sees a value equal to
            // max_money and keeps it.
            num_ed.setText("" + max_money);
        } else if (view.getId() == R.id.sure_tv) {
            doZrKb();
        }
    }

    public void doZrKb() {
        //计算自己要转的数量
        String currentNum = num_ed.getText().toString();
        if (StrUtils.isEmpty(currentNum)) {
            ToastUtils.show("请输入转入金额");
            return;
        }
        // The amount is sent as a whole number in string form, so the value checked here is
        // exactly the one the presenter receives.
        int score = Integer.parseInt(currentNum);
        if (score < 10) {
            ToastUtils.show("转入金额最低为10");
            return;
        }
        getPresenter().doZrTools(score + "");
    }

    @Override
    public void getRuleSuccess(String msg) {
        // Rule text that is an HTML fragment is wrapped in a page shell whose style makes images
        // full width and long words wrap; text that already contains "<html><header>" is loaded as
        // it is. Both cases use the HOST_URL value as base URL, so relative links and images
        // resolve against it.
        String html;
        String state = "<!DOCTYPE html><html><head><meta charset=utf-8><meta name=viewport content=\"width=device-width,initial-scale=1," +
                "maximum-scale=1,minimum-scale=1,user-scalable=no,minimal-ui,viewport-fit=cover\"><meta name=screen-orientation content=portrait>" +
                "<meta name=apple-mobile-web-app-capable content=yes><meta name=format-detection content=\"telephone=no\"><meta charset=utf-8>" +
                "<style type=\"text/css\"> img {width:100%;height:auto;}body {word-wrap:break-word;}</style></head><body>";
        html = state + msg + "</body></html>";

        if (!msg.contains("<html><header>")) {
            //不包含
            webview.loadDataWithBaseURL(XMeatUtil.getString("HOST_URL"), html, "text/html", "utf-8", null);
        } else {
            //包含
            webview.loadDataWithBaseURL(XMeatUtil.getString("HOST_URL"), msg, "text/html", "utf-8", null);
        }
    }


    @Override
    public void doZrSuccess() {
        ToastUtils.show("转入成功");
        // The event is posted before finish so that subscribers can refresh their own data while
        // this screen closes.
        EventBus.getDefault().post(new ZrSuccessEvent());
        finish();
    }

    @Override
    public void loadZrMoneySuccess(String msg) {
        if (!StrUtils.isEmpty(msg)) {
            // The balance string may carry decimals and the cast truncates it, so "25.8" gives a
            // ceiling of 25 while the label still shows 25.8.
            max_money = (int) Double.parseDouble(msg);
            now_sy_kb_tv.setText("当前收益余额: " + msg + "K币");
        } else {
            // An empty or null balance shows 0 and resets the ceiling, so any nonzero entry is
            // clamped to 0 and then cleared.
            now_sy_kb_tv.setText("当前收益余额: " + 0 + "K币");
            max_money = 0;
        }
    }
}
