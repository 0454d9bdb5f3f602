/*
 * Shows the member-center screen. initData asks MyVipMainPresneter for the membership detail, and
 * loadMyVipMsgDetailSuccess stores it in now_data, draws the header, button and growth bar, and
 * requests the next level's description, which comes back through getRuleSuccess into the WebView.
 * now_data is the state that both the button and the open-success handler read. While registered
 * with EventBus, an OpenVipSuccessEvent shows the success dialog, updates the cached user level
 * and reloads the detail.
 */
package com.pelretix.vip.vipmain;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.app.ActivityManager;
import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.XMeatUtil;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.pelretix.R;
import com.pelretix.vip.cashier.VipCashierActivity;
import com.pelretix.vip.cashier.data.OpenVipSuccessEvent;
import com.pelretix.vip.data.UpDateVipLevelEvent;
import com.pelretix.vip.dialog.VipToolsDialog;
import com.pelretix.vip.vipmain.data.MyVipMsgDetailBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会员中心详情
 */
public class MyVipMainActivity extends BaseMvpActivity<MyVipMainPresneter> implements MyVipMainView, View.OnClickListener {

    WebView webview;
    RelativeLayout back_rl;
    RelativeLayout one_rl;
    TextView user_identity_tv;
    TextView pb_tv;
    ImageView head_img;
    TextView name_tv;
    ImageView pb_img;
    ImageView tag_img;
    TextView tools_tv;
    private MyVipMsgDetailBean now_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This is paired with the register call in onCreate; without it the bus keeps a reference
        // to the destroyed activity and keeps delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected MyVipMainPresneter buildPresenter() {
        return new MyVipMainPresneter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_myvipmain_layout;
    }

    @Override
    protected void initView() {
        iniState();
        webview = findViewById(R.id.webview);
        back_rl = findViewById(R.id.back_rl);
        one_rl = findViewById(R.id.one_rl);
        user_identity_tv = findViewById(R.id.user_identity_tv);
        pb_tv = findViewById(R.id.pb_tv);
        head_img = findViewById(R.id.head_img);
        name_tv = findViewById(R.id.name_tv);
        pb_img = findViewById(R.id.pb_img);
        tag_img = findViewById(R.id.tag_img);
        tools_tv = findViewById(R.id.tools_tv);
    }

    @Override
    protected void initListener() {
        back_rl.setOnClickListener(this);
        tools_tv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        getPresenter().loadVipDetail();
    }

    @Override
    public void getRuleSuccess(String msg) {
        String html1 = "<!DOCTYPE html>" +
                "<html>" +
                "<head>" +
                "<meta charset=utf-8>" +
                "<meta name=viewport content=\"width=device-width,initial-scale=1,maximum-scale=1,minimum-scale=1,user-scalable=no,minimal-ui,viewport-fit=cover\">" +
                "<meta name=screen-orientation content=portrait>" +
                "<meta name=apple-mobile-web-app-capable content=yes>" +
                "<meta name=format-detection content=\"telephone=no\">" +
                "<meta charset=utf-8>" +
                "<style type=\"text/css\"> img {width:100%;height:auto;}" +
                "body {word-wrap:break-word;}</style>" +
                "</head>" +
                "<body>" +
                msg +
                "</body>" +
                "</html>";
        // Text without "<html><header>" is wrapped in html1, which adds a fixed, non-zooming
        // device-width viewport and CSS that stretches images to full width and wraps long words.
        // Text that contains the marker is loaded unchanged. In both cases relative URLs resolve
        // against the HOST_URL value.
        if (!msg.contains("<html><header>")) {
            webview.loadDataWithBaseURL(XMeatUtil.getString("HOST_URL"), html1, "text/html", "utf-8", null);
        } else {
            webview.loadDataWithBaseURL(XMeatUtil.getString("HOST_URL"), msg, "text/html", "utf-8", null);
        }
    }

    //我的会员信息详情
    @Override
    public void loadMyVipMsgDetailSuccess(MyVipMsgDetailBean data) {
        // now_data is assigned before the null check, so a null response clears it. The button and
        // the open-success handler then do nothing until a later load succeeds.
        this.now_data = data;
        if (data == null)
            return;
        GarneVioManager.user().getUserInfo().setVipLevel(data.getVipLevel());

        // Asks for the next level's description rather than the current one's; the result arrives
        // later in getRuleSuccess.
        getPresenter().loadVipDesc(data.getNextLevel());

        GarneVioManager.image().loadCircleImage(head_img, data.getImgPath());
        // Levels 0, 1, 2 to 4 and 5 to 7 each map to one background; any other level leaves the
        // current background in place.
        if (data.getVipLevel() == 0)
            one_rl.setBackgroundResource(R.mipmap.vip_back_nonactivated);
        else if (data.getVipLevel() == 1) {
            one_rl.setBackgroundResource(R.mipmap.vip_back_spread);
        } else if (data.getVipLevel() > 1 && data.getVipLevel() < 5) {
            one_rl.setBackgroundResource(R.mipmap.vip_back_vip);
        } else if (data.getVipLevel() > 4 && data.getVipLevel() < 8) {
            one_rl.setBackgroundResource(R.mipmap.vip_back_svip);
        }
        name_tv.setText(data.getName() + "(" + data.getOkNumber() + ")");
        user_identity_tv.setText(data.getVipName());
        if (data.getVipLevel() == 0) {
            tools_tv.setText("立即领取");
        } else {
            tools_tv.setText("立即升级");
        }
        // Both branches set visibility because this method runs again after every reload and must
        // undo an earlier GONE.
        if (data.getVipLevel() == data.getNextLevel()) {
            tools_tv.setVisibility(View.GONE);
        } else {
            tools_tv.setVisibility(View.VISIBLE);
        }
        int growUp = data.getGrowUp();
        int needGrowthValue = data.getNeedGrowthValue();
        pb_tv.setText(growUp + "/" + needGrowthValue);
        // The bar is two weighted views that share 100 units. The cast floors the percentage and
        // small values are raised to 2, so some fill always shows. For example, 30 of 200 gives
        // weights 15 and 85, while 1 of 200 gives 0.5, which floors to 0 and is raised to 2
        // against 98.
        if (growUp != 0) {
            int dd = (int) ((growUp * 100d) / needGrowthValue);
            if (dd < 2) {
                dd = 2;
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    dd);
            pb_img.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    (100f - dd));
            tag_img.setLayoutParams(layoutParams1);
        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(XScreenUtils.px2dip(this, 6f),
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    2f);
            pb_img.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    98f);
            tag_img.setLayoutParams(layoutParams1);
        }

        EventBus.getDefault().post(new UpDateVipLevelEvent());

    }

    /**
     * Runs on the main thread. It uses the nextLevel of the detail loaded earlier, so the dialog
     * and the cached level are set before the reload replaces now_data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenSuccess(OpenVipSuccessEvent openVipSuccessEvent) {
        if (openVipSuccessEvent == null) return;
        if (now_data == null) return;
        showOpenSuccessDialog(now_data.getNextLevel());
        updateUserVip();
        getPresenter().loadVipDetail();
    }

    /**
     * The dialog's tools button looks up the main activity class by name at runtime and returns to
     * it through ActivityManager. If the class is not found, only a stack trace is printed.
     */
    public void showOpenSuccessDialog(int vipLevel) {
        new VipToolsDialog(this)
                .showDialog(vipLevel, new VipToolsDialog.VipToolsLinsenter() {
                    @Override
                    public void tools() {
                        try {
                            Class<?> cls = Class.forName("com.garnevio.login.ui.main.MainActivity");
                            ActivityManager.getInstance().returnTo(cls);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 更新用户的VIP等级
     */
    public void updateUserVip() {
        // Requires a non-null now_data; onOpenSuccess checks this before it calls here.
        GarneVioManager.user().getUserInfo().setVipLevel(now_data.getNextLevel());
        EventBus.getDefault().post(new UpDateVipLevelEvent());
    }

    @Override
    public void upToTGDRSuccess() {
        //升级推广达人成功
        showOpenSuccessDialog(1);
        // Shows the dialog for level 1, then reloads so that the new level is drawn.
        getPresenter().loadVipDetail();
    }

    @Override
    public void onClick(View v) {
        // Continues only when isFastClick returns true; taps that it rejects are ignored.
        if (!ClickFastUtils.isFastClick())
            return;
        if (v.getId() == R.id.back_rl) {
            finish();
        } else if (v.getId() == R.id.tools_tv) {
            if (now_data == null)
                return;
            // At level 0 the upgrade is requested in place with upToTgdr. Any other level opens
            // VipCashierActivity with payMoney under the key "money".
            if (now_data.getVipLevel() == 0) {
                getPresenter().upToTgdr();
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("money", now_data.getPayMoney());
                ActivityStartUtils.startActivityWithBundle(this, VipCashierActivity.class, bundle);
            }
        }
    }
}
