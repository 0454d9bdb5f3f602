/*
 * Shows the details of one group-buying activity mode. The id from the launching intent goes to
 * the presenter, which fetches the rule bean and calls getDetailsSuccess back. That callback fills
 * the name, time and daily open-limit labels, and hands the specs list to the adapter as one text
 * row per spec. It also renders the rule HTML in the WebView. The back arrow is the only click
 * handled.
 */
package com.velvotra.groupworkmanager.groupworksavemanager.activitymodelist.details;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.XMeatUtil;
import com.velvotra.R;
import com.velvotra.data.GroupWorkSaveRuleBean;
import com.velvotra.groupworkmanager.groupworksavemanager.activitymodelist.details.adapter.ActivityModeDetailsAdapter;

import java.util.ArrayList;

/**
 * 活动模式详情
 */
public class ActivityModeDetailsActivity extends BaseMvpActivity<ActivityModeDetailsPresenter> implements ActivityModeDetailsView, View.OnClickListener {
    private ImageView img_back;
    private TextView name_tv;
    private TextView time_tv;
    private TextView number_tv;
    private RecyclerView recyclerView;
    private WebView webView;
    /**
     * Activity key read from the "id" intent extra in initView and sent unchanged to the presenter
     * by initData; it is null if the extra was not put.
     */
    private String id;
    private ActivityModeDetailsAdapter activityModeDetailsAdapter;

    @Override
    protected ActivityModeDetailsPresenter buildPresenter() {
        return new ActivityModeDetailsPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_activity_mode_details_layout;
    }

    @Override
    protected void initView() {
        id = getIntent().getExtras().getString("id");
        img_back = findViewById(R.id.img_back);
        name_tv = findViewById(R.id.name_tv);
        time_tv = findViewById(R.id.time_tv);
        number_tv = findViewById(R.id.number_tv);
        recyclerView = findViewById(R.id.recyclerView);
        webView = findViewById(R.id.webView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with an empty list; getDetailsSuccess replaces it with the fetched specs.
        activityModeDetailsAdapter = new ActivityModeDetailsAdapter(R.layout.holder_activity_mode_details_layout, new ArrayList<>());
        recyclerView.setAdapter(activityModeDetailsAdapter);
    }

    @Override
    protected void initListener() {
        img_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Handling goes on only when ClickFastUtils.isFastClick() returns true; otherwise the tap
        // is dropped.
        if (!ClickFastUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.img_back) {
            finish();
        }
    }

    @Override
    protected void initData() {
        getPresenter().getShopById(id);
    }

    @Override
    public void getDetailsSuccess(GroupWorkSaveRuleBean bean) {
        name_tv.setText(bean.getName());
        // Renders as "活动时间: start-end", with both times exactly as the bean returns them.
        time_tv.setText("活动时间: " + bean.getStartTime() + "-" + bean.getEndTime());
        // The daily limit on how often a user may open a group for this activity, shown as a count
        // of times.
        number_tv.setText("开团次数限制：" + bean.getCreateLimit() + "次（用户每天对此活动开团次数限制）");

        activityModeDetailsAdapter.setList(bean.getSpecsList());


        // Wide viewport plus overview mode scale the page to the view width, and zoom stays
        // supported with the on-screen zoom controls hidden.
        WebSettings webSetting = webView.getSettings();
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setSupportZoom(true); //设置可以支持缩放
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Wraps the rule fragment in a full page whose style stretches every img to full width and
        // breaks long words, so rich text fits the phone screen.
        String content = "<!DOCTYPE html><html><head><meta charset=utf-8><meta name=viewport content=\"width=device-width,initial-scale=1,maximum-scale=1,minimum-scale=1,user-scalable=no,minimal-ui,viewport-fit=cover\"><meta name=screen-orientation content=portrait><meta name=apple-mobile-web-app-capable content=yes><meta name=format-detection content=\"telephone=no\"><meta charset=utf-8><style type=\"text/css\"> img {width:100%;height:auto;}body {word-wrap:break-word;}</style></head><body>" + bean.getRule() + "</body></html>";
        // An empty or null rule leaves the WebView blank. A rule that already contains
        // "<html><header>" is loaded as it is instead of being wrapped. Both paths resolve
        // relative links against the HOST_URL value.
        if (!TextUtils.isEmpty(bean.getRule())) {
            if (!bean.getRule().contains("<html><header>")) {
                webView.loadDataWithBaseURL(XMeatUtil.getString("HOST_URL"), content, "text/html", "utf-8", null);
            } else {
                webView.loadDataWithBaseURL(XMeatUtil.getString("HOST_URL"), bean.getRule(), "text/html", "utf-8", null);
            }
        }

    }
}
