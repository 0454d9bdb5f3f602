/*
 * Settings hub whose rows each open another screen or start an action through onClick, with taps
 * dropped when isFastClick refuses them. The real-name row and its label both depend on getIsRz()
 * of the current user info. onResume re-reads that value, so the label updates when the user comes
 * back. The agreement and privacy rows ask SettingMainPresenter to fetch text, which returns
 * through setGetUserSuccess or setGetPrivateSuccess and opens WebActivity.
 */
package com.garnevio.login.ui.setting;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnevio.baselibrary.dialog.TipsDialog;
import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HostApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.manager.UserInfoManager;
import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.ui.WebActivity;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.garnevio.baselibrary.utils.UserInfoUtils;
import com.garnevio.baselibrary.websocket.WebSocketManager;
import com.garnevio.login.R;
import com.pelretix.about.AboutActivity;
import com.pelretix.accountsafe.AccountSafeMainActivity;
import com.pelretix.friend.FriendSettingActivity;
import com.pelretix.nameAuth.NameAuthActivity;
import com.velvotra.addressmanager.NewShopAddressManagerActivity;

import io.reactivex.disposables.Disposable;

public class SettingMainActivity extends BaseMvpActivity<SettingMainPresenter> implements SettingMainView, View.OnClickListener {

    RelativeLayout back_rl;
    RelativeLayout nameauth_rl;
    TextView nameauth_tv;
    RelativeLayout addressmanager_rl;
    RelativeLayout usersafe_rl;
    RelativeLayout userxy_rl;
    RelativeLayout yszc_rl;
    RelativeLayout about_rl;
    TextView exit_tv;
    RelativeLayout hysz_rl;

    @Override
    protected SettingMainPresenter buildPresenter() {
        return new SettingMainPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_settingmain_layout;
    }

    @Override
    protected void initView() {
        back_rl = findViewById(R.id.back_rl);
        nameauth_rl = findViewById(R.id.nameauth_rl);
        nameauth_tv = findViewById(R.id.nameauth_tv);
        addressmanager_rl = findViewById(R.id.addressmanager_rl);
        usersafe_rl = findViewById(R.id.usersafe_rl);
        userxy_rl = findViewById(R.id.userxy_rl);
        yszc_rl = findViewById(R.id.yszc_rl);
        about_rl = findViewById(R.id.about_rl);
        exit_tv = findViewById(R.id.exit_tv);
        hysz_rl = findViewById(R.id.hysz_rl);
    }

    @Override
    protected void initListener() {
        back_rl.setOnClickListener(this);
        nameauth_rl.setOnClickListener(this);
        addressmanager_rl.setOnClickListener(this);
        usersafe_rl.setOnClickListener(this);
        userxy_rl.setOnClickListener(this);
        yszc_rl.setOnClickListener(this);
        about_rl.setOnClickListener(this);
        exit_tv.setOnClickListener(this);
        hysz_rl.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any value other than 1, such as 0, counts as not verified and shows the grey "未认证"
        // label; only 1 shows "已认证" in the other color.
        if(UserInfoManager.getUserInfo().getIsRz()!=1){
            nameauth_tv.setText("未认证");
            nameauth_tv.setTextColor(Color.parseColor("#A9A9A9"));
        }else{
            nameauth_tv.setText("已认证");
            nameauth_tv.setTextColor(Color.parseColor("#7084BF"));
        }
    }

    @Override
    public void onClick(View v) {
        // A tap is handled only when ClickFastUtils.isFastClick returns true; otherwise it is
        // dropped.
        if(!ClickFastUtils.isFastClick()){
            return;
        }
        if(v.getId() == R.id.back_rl){
            finish();
        }else if(v.getId() == R.id.nameauth_rl){
            // A verified user only gets an informational dialog with an empty cancel label and a
            // single confirm label, and both callbacks just dismiss it. Anyone else goes to
            // NameAuthActivity, and onResume refreshes the label when this screen resumes.
            if(UserInfoManager.getUserInfo().getIsRz()==1){
                TipsDialog tipsDialog=new TipsDialog(getContext());
                tipsDialog.showListener("提示", "你已实名认证", "", "我知道了", 1, "", "", new TipsDialog.TipsDialogListener() {
                    @Override
                    public void cancelClick() {
                        tipsDialog.dismiss();
                    }

                    @Override
                    public void sureClick() {
                        tipsDialog.dismiss();
                    }
                });
            }else{
                ActivityStartUtils.startActivity(getContext(), NameAuthActivity.class);
            }
        }else if(v.getId() == R.id.addressmanager_rl){
            // The address screen is opened with "type" set to "1" in its bundle.
            Bundle bundle=new Bundle();
            bundle.putString("type","1");
            ActivityStartUtils.startActivityWithBundle(this, NewShopAddressManagerActivity.class,bundle);
        }else if(v.getId() == R.id.usersafe_rl){
            ActivityStartUtils.startActivity(this, AccountSafeMainActivity.class);
        }else if(v.getId() == R.id.userxy_rl){
            // Only starts the fetch. The page opens later in setGetUserSuccess, and nothing opens
            // if the request fails.
            getPresenter().getUser();
        }else if(v.getId() == R.id.yszc_rl){
            getPresenter().getPrivate();
        }else if(v.getId() == R.id.about_rl){
            ActivityStartUtils.startActivity(this, AboutActivity.class);
        }else if(v.getId() == R.id.exit_tv){
            showExitDialog();
        }else if(v.getId() == R.id.hysz_rl){
            ActivityStartUtils.startActivity(this, FriendSettingActivity.class);
        }
    }


    /**
     * Kept so that a second exit tap while the dialog is showing does nothing; once the dialog is
     * dismissed, the next tap builds a new one.
     */
    TipsDialog login_out_dialog;

    public void showExitDialog(){
        if(login_out_dialog!=null){
            if(login_out_dialog.isShowing()){
                return;
            }
        }
        login_out_dialog=new TipsDialog(getContext());
        login_out_dialog.showListener("提示", "是否确认退出当前账号？", "取消", "确定", 2,"#222222","#222222", new TipsDialog.TipsDialogListener() {
            @Override
            public void cancelClick() {
                login_out_dialog.dismiss();
            }

            @Override
            public void sureClick() {
                // The dialog closes before the request starts. Local logout and the socket close
                // run in onNext and also in the error callbacks, so a failed request still ends
                // the local session.
                login_out_dialog.dismiss();
                // The request sends the value from getImUserId with the platform string "android",
                // and a loading dialog built from this activity is passed along with it.
                BaseApi.request(BaseApi.createApi(HostApi.class).loginout(UserInfoManager.getUserInfo().getImUserId(), "android"), new HttpObserver<CommonEntity<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<Object> commonEntityCommonEntity) {
                        // Local logout runs before the socket is closed, in the same order in all
                        // three callbacks.
                        UserInfoUtils.getInstance().logOutAndStartLogin();
                        WebSocketManager.getinstace().close();
                    }

                    @Override
                    public void onErrorCode(Throwable e) {
                        UserInfoUtils.getInstance().logOutAndStartLogin();
                        WebSocketManager.getinstace().close();
                    }

                    @Override
                    public void onError(Throwable e) {
                        UserInfoUtils.getInstance().logOutAndStartLogin();
                        WebSocketManager.getinstace().close();
                    }

                    @Override
                    public void onComplete() {

                    }
                }, LoadingUtil.showLoadDialog(SettingMainActivity.this.getContext()));
            }
        });
    }


    @Override
    public void setGetUserSuccess(String content) {
        // Passes the fetched text unchanged to WebActivity as the "content" extra with the title
        // "用户协议"; setGetPrivateSuccess does the same with "隐私政策".
        Intent intent=new Intent(this,WebActivity.class);
        intent.putExtra("content",content);
        intent.putExtra("title","用户协议");
        startActivity(intent);
    }

    @Override
    public void setGetPrivateSuccess(String content) {
        Intent intent=new Intent(this,WebActivity.class);
        intent.putExtra("content",content);
        intent.putExtra("title","隐私政策");
        startActivity(intent);
    }

}
