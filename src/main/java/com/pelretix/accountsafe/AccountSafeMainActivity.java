/*
 * Account-security screen that opens the pay-password, phone and login-password screens and shows
 * and changes the WeChat and Alipay binding state. On each onResume it asks the presenter for the
 * bind status, and the presenter hands the list to getBindStatus, which stores it and sets both
 * labels. Tapping the WeChat row either confirms an unbind, when its label reads "已授权", or starts
 * a ShareSDK authorization. On success, onComplete sends a bind record and the presenter reloads
 * the status. So the label text decides what the WeChat tap does, and allBindStatus supplies the
 * record id used to unbind.
 */
package com.pelretix.accountsafe;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.dialog.TipsDialog;
import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.AppInstallJudgeUtils;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.pelretix.R;
import com.pelretix.accountsafe.data.data.AllBindStatusBean;
import com.pelretix.accountsafe.data.data.SaveBindRecordNetWorkBean;
import com.pelretix.changepwd.ChangeMoneyPswActivity;
import com.pelretix.updateloginpwd.UpdateLoginPwdActivity;
import com.pelretix.updatephone.UpdatePhoneActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AccountSafeMainActivity extends BaseMvpActivity<AccountSafeMainPresenter> implements AccountSafeMainView, View.OnClickListener, PlatformActionListener {

    private ImageView close_img;
    private LinearLayout amend_pay_password_ll;//设置/修改支付密码
    private RelativeLayout binding_zfb_rl;//绑定支付宝
    private TextView binding_zfb_tv;
    private ImageView img_more;
    private RelativeLayout binding_wx_rl;//绑定微信
    private TextView binding_wx_tv;
    private ImageView img_more1;
    private LinearLayout update_phone_ll;//更换手机号
    private LinearLayout update_pwd_ll;//更换登入密码
    
    /**
     * Last status list delivered by the presenter; the field is replaced, not merged. It starts
     * empty, so confirming an unbind before the first response sends no request.
     */
    private List<AllBindStatusBean> allBindStatus=new ArrayList<>();

    @Override
    protected AccountSafeMainPresenter buildPresenter() {
        return new AccountSafeMainPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_accountsafemain_layout;
    }

    @Override
    protected void initView() {
        close_img = (ImageView) findViewById(R.id.close_img);
        amend_pay_password_ll = (LinearLayout) findViewById(R.id.amend_pay_password_ll);
        binding_zfb_rl = (RelativeLayout) findViewById(R.id.binding_zfb_rl);
        binding_zfb_tv = (TextView) findViewById(R.id.binding_zfb_tv);
        img_more = (ImageView) findViewById(R.id.img_more);
        binding_wx_rl = (RelativeLayout) findViewById(R.id.binding_wx_rl);
        binding_wx_tv = (TextView) findViewById(R.id.binding_wx_tv);
        img_more1 = (ImageView) findViewById(R.id.img_more1);
        update_phone_ll = (LinearLayout) findViewById(R.id.update_phone_ll);
        update_pwd_ll = (LinearLayout) findViewById(R.id.update_pwd_ll);
    }

    @Override
    protected void initListener() {
        close_img.setOnClickListener(this);
        amend_pay_password_ll.setOnClickListener(this);
        binding_zfb_rl.setOnClickListener(this);
        binding_wx_rl.setOnClickListener(this);
        update_phone_ll.setOnClickListener(this);
        update_pwd_ll.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Clicks judged too quick are dropped before any branch runs.
        if(!ClickFastUtils.isFastClick())
            return;

        if (i == R.id.close_img) {//关闭
            finish();
        } else {
            if (i == R.id.amend_pay_password_ll) {//设置/修改支付密码
                ActivityStartUtils.startActivity(this, ChangeMoneyPswActivity.class);

            } else {
                if (i == R.id.binding_zfb_rl) {//绑定支付宝
                    try {
                        // Loads the Alipay screen by class name through reflection. If that class
                        // is not in the app, the exception is caught and the tap only prints a
                        // stack trace.
                        Class<?> aClass = Class.forName("com.okyuyinaccounting.addalipaynumber.AddAliPayNumberActivity");
                        startActivity(new Intent(this,aClass));
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();

                    }
                } else {
                    if (i == R.id.binding_wx_rl) {//绑定微信
                        // The choice rests on the label text that getBindStatus writes. Until the
                        // status arrives, it depends on whatever text the label already holds.
                        if(binding_wx_tv.getText().toString().equals("已授权")){
                            weChatUnbindDialog();
                        }else{
                            // Authorization needs WeChat installed; otherwise only a toast is
                            // shown.
                            if (AppInstallJudgeUtils.isWeixinAvilible(getContext())){
                                Platform plat = ShareSDK.getPlatform(Wechat.NAME);
                                //已有有效授权时先移除，重新授权
                                if(plat.isAuthValid()){
                                    plat.removeAccount(true);
                                }
                                // The listener is set before authorize() so that its result
                                // reaches this activity's onComplete, onError or onCancel.
                                plat.setPlatformActionListener(this);
                                //发起授权
                                plat.authorize();
                            }else{
                                ToastUtils.show("请先安装微信");
                            }
                        }
                    } else {
                        // These last branches read v.getId() again, which is the same value as i.
                        if (v.getId() == R.id.update_phone_ll) {//更换手机号
                            ActivityStartUtils.startActivity(this, UpdatePhoneActivity.class);
                        } else {
                            if (v.getId() == R.id.update_pwd_ll) {
                                ActivityStartUtils.startActivity(this, UpdateLoginPwdActivity.class);
                            }
                        }
                    }
                }
            }
        }

    }

    @Override
    protected void onResume() {
        // Because the status loads in onResume, the labels refresh on every return from the
        // Alipay, phone or password screens.
        super.onResume();
        //查询绑定状态
        getPresenter().getBindStatus();
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Builds the bind record from the logged-in user's id and from WeChat's user id, name and
        // icon taken from the platform's stored data. The 2 is the same platform type that
        // getBindStatus treats as WeChat.
        SaveBindRecordNetWorkBean saveBindRecordNetWorkBean = new SaveBindRecordNetWorkBean(GarneVioManager.user().getUserInfo().getId(),
                platform.getDb().getUserId(),2,platform.getDb().getUserName(),platform.getDb().getUserIcon());
        getPresenter().saveBindRecord(saveBindRecordNetWorkBean);
    }




    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {
        // A cancelled authorization is only logged, with its action code.
        Log.e("--TL--微信授权取消:",i+"");
    }

    @Override
    public void getBindStatus(List<AllBindStatusBean> allBindStatus) {
        this.allBindStatus=allBindStatus;
        for (int i=0;i<allBindStatus.size();i++){
            AllBindStatusBean allBindStatusBean = allBindStatus.get(i);
            if (allBindStatusBean.getPlatformType().equals("2")){ //微信
                if (allBindStatusBean.getBindStatus().equals("0")){ //未授权
                    binding_wx_tv.setText("未授权");
                    binding_wx_tv.setTextColor(Color.parseColor("#A9A9A9"));
                }else {//已授权
                    binding_wx_tv.setText("已授权");
                    binding_wx_tv.setTextColor(Color.parseColor("#7084BF"));
                }
            }else if (allBindStatusBean.getPlatformType().equals("3")){ //支付宝
                if (allBindStatusBean.getBindStatus().equals("0")){//未绑定
                    binding_zfb_tv.setText("未绑定");
                    binding_zfb_tv.setTextColor(Color.parseColor("#A9A9A9"));
                }else {//已绑定
                    binding_zfb_tv.setText("已绑定");
                    binding_zfb_tv.setTextColor(Color.parseColor("#7084BF"));
                }
            }
        }

    }
    
    //微信解绑弹框
    public void weChatUnbindDialog(){
        // The dialog is final so that its own button listener can dismiss it.
        final TipsDialog tipsDialog = new TipsDialog(getContext());
        tipsDialog.showListener("提示", "确定要解除微信授权吗？",
                "取消", "确定", 2, "", "", new TipsDialog.TipsDialogListener() {
                    @Override
                    public void cancelClick() {
                        tipsDialog.dismiss();
                    }
                    @Override
                    public void sureClick() {
                        tipsDialog.dismiss();
                        // Every entry of type "2" gets its own unbind request with its id, so
                        // duplicate WeChat entries send several requests.
                        for (AllBindStatusBean allBindStatusBean : allBindStatus) {
                            if (allBindStatusBean.getPlatformType().equals("2")){
                                //微信解绑
                                getPresenter().unbind(allBindStatusBean.getId());
                            }
                        }
                    }
                });
    }
}
