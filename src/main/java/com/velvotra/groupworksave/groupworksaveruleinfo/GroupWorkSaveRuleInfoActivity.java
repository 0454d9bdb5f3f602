/*
 * Shows one group-buy activity's rules: its name, time span, daily limit on opening groups, and an
 * HTML rule body in a WebView. initView binds the views, initData reads the "id" extra and asks
 * the presenter for the rule, and the presenter later calls setRuleInfo with the server's result.
 * The rule body is either wrapped in a mobile-fitted HTML page or loaded unchanged, both against
 * the HOST_URL base address.
 */
package com.velvotra.groupworksave.groupworksaveruleinfo;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.XMeatUtil;
import com.velvotra.R;
import com.velvotra.data.GroupWorkSaveRuleBean;

public class GroupWorkSaveRuleInfoActivity extends BaseMvpActivity<GroupWorkSaveRuleInfoPresenter> implements GroupWorkSaveRuleInfoView {
    private ImageView imgBack;
    private TextView nameTv;
    private TextView timeTv;
    private TextView numberTv;
    private WebView webView;
    /**
     * Rule id taken from the launching intent and sent with the request.
     */
    private String id;

    @Override
    protected GroupWorkSaveRuleInfoPresenter buildPresenter() {
        return new GroupWorkSaveRuleInfoPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_groupwork_save_rule_info_layout;
    }

    @Override
    protected void initView() {
        imgBack = findViewById(R.id.img_back);
        nameTv = findViewById(R.id.name_tv);
        timeTv = findViewById(R.id.time_tv);
        numberTv = findViewById(R.id.number_tv);
        webView = findViewById(R.id.webView);
    }

    @Override
    protected void initListener() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickFastUtils.isFastClick()) {
                    return;
                }
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // The intent must carry extras holding "id", because getExtras() is read directly.
        id = getIntent().getExtras().getString("id");
        getPresenter().getRuleInfo(id);
    }

    @Override
    public void setRuleInfo(GroupWorkSaveRuleBean groupWorkSaveRuleBean) {
            nameTv.setText(groupWorkSaveRuleBean.getName());
            // The Chinese labels join the start and end times with a hyphen; the limit line says
            // it counts the groups a user may open per day for this activity.
            timeTv.setText("活动时间："+groupWorkSaveRuleBean.getStartTime()+"-"+groupWorkSaveRuleBean.getEndTime());
            numberTv.setText("开团次数限制："+groupWorkSaveRuleBean.getCreateLimit()+"次（用户每天对此活动开团次数限制）");

        // A wide viewport plus overview mode makes the page fit the screen width when it loads.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        // Pinch zoom stays supported while the on-screen zoom buttons are hidden.
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // In this wrapper the viewport meta tags lock the scale at 1, and the style sheet
        // stretches every img to full width and wraps long words, so rule HTML does not overflow
        // sideways.
        String htmlTag = "<!DOCTYPE html>" +
                "<html>" +
                "<head>" +
                "<meta charset=utf-8>" +
                "<meta name=viewport content=\"width=device-width,initial-scale=1,maximum-scale=1,minimum-scale=1,user-scalable=no,minimal-ui,viewport-fit=cover\">" +
                "<meta name=screen-orientation content=portrait>" +
                "<meta name=apple-mobile-web-app-capable content=yes>" +
                "<meta name=format-detection content=\"telephone=no\">" +
                "<meta charset=utf-8>" +
                "<style type=\"text/css\"> img {width:100%;height:auto;}body {word-wrap:break-word;}</style>" +
                "</head>" +
                "<body>" +
                groupWorkSaveRuleBean.getRule() + "</body>" +
                "</html>";

        // Wrap rule fragments in a full page; complete documents are loaded as-is
        if (!TextUtils.isEmpty(groupWorkSaveRuleBean.getRule())) {
            // This is an exact substring match on "<html><header>", so a full document written any
            // other way still gets wrapped.
            if (!groupWorkSaveRuleBean.getRule().contains("<html><header>")) {
                // HOST_URL is the base, so relative image and link paths in the rule resolve
                // against that address.
                webView.loadDataWithBaseURL(XMeatUtil.getString("HOST_URL"), htmlTag, "text/html", "utf-8", null);
            } else {
                webView.loadDataWithBaseURL(XMeatUtil.getString("HOST_URL"), groupWorkSaveRuleBean.getRule(), "text/html", "utf-8", null);
            }
        }

    }
}
