/*
 * Runs the signed-out entry screen, offering WeChat or QQ login through ShareSDK, one-key phone
 * login through OneKeyLoginManager, and password login. A consent checkbox must be ticked before
 * the third-party and one-key options proceed. Third-party results arrive in the
 * PlatformActionListener callbacks, which pass the platform user id and unionid to the presenter;
 * one-key results arrive in lambdas that pass the token on. The presenter answers through the view
 * methods, which open the bind-phone, set-password or web pages. A shared loading dialog is shown
 * before each login attempt and dismissed by the callbacks or onResume, and a consent dialog
 * appears on start while the stored first-launch check returns false.
 */
package com.garnevio.login.ui.nologinmain;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.garnevio.baselibrary.app.ActivityManager;
import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.ui.WebActivity;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.garnevio.baselibrary.utils.SpUtils;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.garnevio.baselibrary.websocket.WebSocketManager;
import com.garnevio.login.R;
import com.garnevio.login.ui.bindPhone.newbind.NewBindPhoneActivity;
import com.garnevio.login.ui.login.pwdlogin.PwdLoginActivity;
import com.garnevio.login.ui.onKeyLogin.bean.OneKeyAuthBean;
import com.garnevio.login.ui.onKeyLogin.bean.OneKeyTokenBean;
import com.garnevio.login.ui.onKeyLogin.utils.ConfigUtils;
import com.garnevio.login.ui.setpwdonelogin.SetPwdOneLoginActivity;
import com.tencent.tendinsv.OneKeyLoginManager;

import java.util.HashMap;

public class NoLoginMainActivity  extends BaseMvpActivity<NoLoginMainPresenter> implements NoLoginMainView, View.OnClickListener, PlatformActionListener {

    private ImageView back_img;

    TextView phone_login_tv;
    TextView pwd_login_tv;
    ImageView wechat_iv;
    ImageView qq_iv;
    TextView tv_service;
    TextView privacy_tv;

    /**
     * Consent checkbox state: it starts false in initView and is flipped only by tapping
     * xy_check_img. While it is false, WeChat, QQ and one-key login stop with a toast; password
     * login does not check it.
     */
    boolean isAgreeXy;

    private ImageView xy_check_img;

    /**
     * Loading dialog created once in initData and reused by every login path; each use null-checks
     * it first.
     */
    private Dialog loadingDialog;

    /**
     * Third-party login type, set to "2" before WeChat and "1" before QQ; sent to the presenter in
     * onComplete and to the bind-phone page in bindPhone.
     */
    private String type;

    /**
     * Platform from the last successful third-party login, assigned in onComplete; bindPhone reads
     * its user id as the openid, so it relies on onComplete having run first.
     */
    private  Platform platform1;




    @Override
    protected NoLoginMainPresenter buildPresenter() {
        return new NoLoginMainPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_newloginmain_layout;
    }

    @Override
    protected void initView() {
        // Closes the shared web socket connection as soon as the signed-out screen is built.
        WebSocketManager.getinstace().close();

        iniState();
        back_img = findViewById(R.id.back_img);
        phone_login_tv = findViewById(R.id.phone_login_tv);
        pwd_login_tv = findViewById(R.id.pwd_login_tv);
        wechat_iv = findViewById(R.id.wechat_iv);
        qq_iv = findViewById(R.id.qq_iv);
        tv_service = findViewById(R.id.tv_service);
        privacy_tv = findViewById(R.id.privacy_tv);
        xy_check_img = findViewById(R.id.xy_check_img);
        // Consent is reset whenever the view is built, and the icon is set to match, so flag and
        // icon start in step.
        isAgreeXy = false;
        xy_check_img.setImageResource(R.mipmap.singlechoice_button_unsel);
    }

    @Override
    protected void initListener() {

        tv_service.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        privacy_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        phone_login_tv.setOnClickListener(this);
        pwd_login_tv.setOnClickListener(this);
        wechat_iv.setOnClickListener(this);
        qq_iv.setOnClickListener(this);
        tv_service.setOnClickListener(this);
        privacy_tv.setOnClickListener(this);
        back_img.setOnClickListener(this);
        xy_check_img.setOnClickListener(this);

    }

    @Override
    protected void initData() {

        loadingDialog = LoadingUtil.showLoadDialog(getContext());

        // The consent dialog appears only while SpUtils.getIsFrist returns false; its agree button
        // calls SaveIsFirst.
        if (!SpUtils.getIsFrist(this)){
            showDialog();
        }

    }

    @Override
    public void onClick(View v) {
        // A click is dropped before any branch runs when ClickFastUtils.isFastClick returns false.
        if (!ClickFastUtils.isFastClick()) return;
        if (v.getId() == R.id.back_img) {
            finish();
        }else if (v.getId() == R.id.wechat_iv) {

            if (!isAgreeXy){
                ToastUtils.show("请阅读并勾选页面协议");
                return;
            }

            // Clearing the flag before ShareSDK starts lets onResume dismiss the loading dialog if
            // the user comes back before any ShareSDK callback fires.
            isThreeLogin=false;

            if (loadingDialog!=null){
                loadingDialog.show();
            }

            type="2";
            Platform platform = ShareSDK.getPlatform(Wechat.NAME);
            String uniconID = platform.getDb().get("unionid");
            Log.i("uniconId", uniconID);
            // The listener is registered and the stored account removed before showUser, so the
            // showUser call goes through authorization again and reports to this activity.
            platform.setPlatformActionListener(this);
            platform.removeAccount(true);
            platform.showUser(null);

        }else if (v.getId() == R.id.qq_iv) {

            if (!isAgreeXy){
                ToastUtils.show("请阅读并勾选页面协议");
                return;
            }

            isThreeLogin=false;

            if (loadingDialog!=null){
                loadingDialog.show();
            }

            type="1";
            Platform platform = ShareSDK.getPlatform(QQ.NAME);
            platform.showUser(null);
            platform.removeAccount(true);
            platform.SSOSetting(false);
            platform.setPlatformActionListener(this);


        }else if (v.getId() == R.id.privacy_tv) {


            // Both agreement links reopen the consent dialog; the documents themselves open from
            // the links inside that dialog.
            showDialog();

        }  else if (v.getId() == R.id.tv_service) {

            showDialog();

        }  else if (v.getId() == R.id.pwd_login_tv) {

            ActivityStartUtils.startActivity(this, PwdLoginActivity.class);

        }  else if (v.getId() == R.id.phone_login_tv) {

            if (!isAgreeXy){
                ToastUtils.show("请阅读并勾选页面协议");
                return;
            }

            if (loadingDialog!=null){
                loadingDialog.show();
            }

            // The authorization page theme from ConfigUtils is applied before the page is opened,
            // so it takes effect on this opening.
            OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getDialogUiConfig(getApplicationContext()), null);
            openLoginAuthActivity();

        }  else if (v.getId() == R.id.xy_check_img) {

            // Toggles consent and swaps the icon so the two always match.
            if (isAgreeXy){
                isAgreeXy=false;
                xy_check_img.setImageResource(R.mipmap.singlechoice_button_unsel);
            }else {
                isAgreeXy=true;
                xy_check_img.setImageResource(R.mipmap.singlechoice_button_sel);
            }

        }

    }

    /**
     * Builds and shows the consent dialog. Its text carries two clickable, coloured spans that ask
     * the presenter for the user agreement and the privacy policy; agree records consent and
     * closes the dialog, cancel closes every activity tracked by ActivityManager.
     */
    public void showDialog(){

        Dialog show_dialog=new Dialog(this, R.style.DialogThemeNoTitle);

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_xy_layout, null);

        TextView tv_content=view.findViewById(R.id.tv_content);
        TextView tv_cancel=view.findViewById(R.id.tv_cancel);
        TextView tv_agree=view.findViewById(R.id.tv_agree);
        TextView tv_title=view.findViewById(R.id.tv_title);
        tv_title.setText("用户协议和隐私政策");
        // Outside taps cannot dismiss the dialog, so only agree or cancel close it.
        show_dialog.setCanceledOnTouchOutside(false);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("请你务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款,包括但不限于:为了向你提供即时通讯业务、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可以在“设置中”查看、变更、删除个人信息并管理你的授权。\n你可阅读《用户协议》和《隐私政策》了解详细信息。如你同意，请点击“同意”开始接受我们的服务");

        ClickableSpan clickableSpanService = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Log.i("lpk","触发点击");
                // The fetched text comes back through setGetUserSuccess, which opens it in
                // WebActivity.
                getPresenter().getUser();
            }
        };
        ClickableSpan clickableSpanPrivate = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Log.i("lpk","触发点击");
                getPresenter().getPrivate();
            }
        };

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#0B69FF")); // 设置字体颜色
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#0B69FF")); // 设置字体颜色


        // The spans use fixed index ranges into the appended text, each six characters wide with
        // an exclusive end, so any change to the wording shifts which characters become links.
        builder.setSpan(clickableSpanService, 115, 121, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(clickableSpanPrivate, 122, 128, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // The colour spans reuse the same ranges, so the tappable areas and the coloured areas
        // coincide.
        builder.setSpan(foregroundColorSpan, 115, 121, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(foregroundColorSpan1, 122, 128, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_dialog.dismiss();
                // Records consent through SaveIsFirst, the call paired with the getIsFrist check
                // in initData.
                SpUtils.SaveIsFirst(NoLoginMainActivity.this);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_dialog.dismiss();
                // Declining closes every activity ActivityManager tracks, not only this screen.
                ActivityManager.getInstance().finishAllActivity();

            }
        });
        // LinkMovementMethod routes taps to the ClickableSpans; without it the links in the text
        // would not respond.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_content.setText(builder);

        // The inflated view is set on the window itself, and the window is sized to full width and
        // content height and centred.
        Window window = show_dialog.getWindow();
        window.setContentView(view);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(layoutParams);

        show_dialog.show();


    }

    /**
     * Time in milliseconds of the last first press in exit; starts at 0.
     */
    private long mExitTime;

    /**
     * Double-press exit: the first call toasts and stores the time, and a second call within 2000
     * ms finishes. Calls at 10,000 and 11,500 ms differ by 1,500, so the second one finishes;
     * while mExitTime is 0 the first call always toasts, since the clock is far past 2000.
     */
    public void exit() {
        if (System.currentTimeMillis() - mExitTime > 2000) {
            ToastUtils.show("再按一次退出"+getString(R.string.app_name));
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    @Override
    public void setGetUserSuccess(String data) {
        // Called by the presenter with the agreement text, which WebActivity receives as "content"
        // with a fixed title.
        Intent intent=new Intent(this, WebActivity.class);
        intent.putExtra("content",data);
        intent.putExtra("title","用户协议");
        startActivity(intent);
    }

    @Override
    public void setGetPrivateSuccess(String data) {
        Intent intent=new Intent(this, WebActivity.class);
        intent.putExtra("content",data);
        intent.putExtra("title","隐私政策");
        startActivity(intent);
    }

    @Override
    public void bindPhone() {
        // Called by the presenter when third-party login fails with code 412; passes the platform
        // user id as "openid" and the login type.
        Intent intent=new Intent(this, NewBindPhoneActivity.class);
        intent.putExtra("openid",platform1.getDb().getUserId());
        intent.putExtra("type",type);
        startActivity(intent);
    }

    @Override
    public void setPwd(String key) {
        // Called on code 413 from one-key login with the exception message as key, forwarded as
        // "phone"; the one-key token is attached only if a token bean was parsed.
        Intent intent=new Intent(this, SetPwdOneLoginActivity.class);
        intent.putExtra("phone",key);
        if (bean!=null){
            intent.putExtra("token",bean.getToken());
        }

        startActivity(intent);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        Log.i("lpk三方登陆", "成功");

        String uniconId = platform.getDb().get("unionid");
        Log.i("uniconId", uniconId);
        platform.getDb().exportData();

        // Set before the runnable is posted, so onResume leaves the dialog for the runnable to
        // dismiss.
        isThreeLogin=true;




        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (loadingDialog!=null){
                    loadingDialog.dismiss();
                }

                // The login call and the platform1 assignment are skipped when getPresenter
                // returns null.
                if (getPresenter() != null) {
                    String uniconId = platform.getDb().get("unionid");
                    getPresenter().threeLogin(type,platform.getDb().getUserId(),uniconId);

                    // Kept for bindPhone, which the presenter calls when the login request answers
                    // 412.
                    platform1=platform;
                }
            }
        });

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Log.i("lpk三方登陆", "失败");
        // Failure, like cancel, marks the attempt done and dismisses the dialog only if it is
        // showing.
        isThreeLogin=true;

        if (loadingDialog != null) {
            if (loadingDialog.isShowing())
                loadingDialog.dismiss();
        }
    }

    @Override
    public void onCancel(Platform platform, int i) {
        isThreeLogin=true;
        Log.i("lpk三方登陆", "取消");

        if (loadingDialog != null) {
            if (loadingDialog.isShowing())
                loadingDialog.dismiss();
        }

    }

    /**
     * False initially and whenever a WeChat or QQ attempt starts; set true by any of the three
     * ShareSDK callbacks.
     */
    boolean isThreeLogin;
    @Override
    protected void onResume() {
        super.onResume();
        // With no ShareSDK callback received, including on the first resume after initData,
        // returning to this screen dismisses the loading dialog if it is showing.
        if (!isThreeLogin){

            if (loadingDialog != null) {
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
            }
        }
    }

    /**
     * Token result of the last successful one-key login; setPwd reads its token.
     */
    private OneKeyTokenBean bean;

    private void openLoginAuthActivity() {
        //拉起授权页
        //当accelerate为true时表示加速拉起授权页（SDK 会在用户点击登录之前进行预初始化，执行部分前置动作，使得点一键登录之后授权页的拉起更迅速），
        //为false时表示授权页正常拉起
        OneKeyLoginManager.getInstance().openLoginAuth(false, (i, s) -> {
            if (loadingDialog!=null){
                loadingDialog.dismiss();
            }

            if (1000 != i) {
                Log.i("txf", "拉起授权页失败：" + " _code==" + i + "   _result==" + s);
                OneKeyAuthBean _baseBean = new Gson().fromJson(s, OneKeyAuthBean.class);
                ToastUtils.show(_baseBean.getInnerDesc());
            }
        }, (i, s) -> {
            //用户点击一键登录后的回调

            if (loadingDialog!=null){
                loadingDialog.dismiss();
            }

            // The SDK's own loading indicator is hidden on every login result, whatever the code.
            OneKeyLoginManager.getInstance().setLoadingVisibility(false);
            // Code 1011 is ignored; 1000 parses the token, sends it to the presenter and closes
            // the page; any other code toasts innerDesc.
            if (1011 == i) {

            } else if (1000 == i) {
                Log.i("lpk", "一键登录：" + " _code==" + i);
                bean = new Gson().fromJson(s, OneKeyTokenBean.class);
                //...获取到 token 以及其他必要信息

                 getPresenter().oneLogin(bean.getToken());


                // The authorization page closes right after the login request is sent, without
                // waiting for its reply.
                OneKeyLoginManager.getInstance().finishAuthActivity();
            } else {
                Log.i("txf", "用户点击登录获取token失败：" + " _code==" + i + "   _result==" + s);
                OneKeyAuthBean _baseBean = new Gson().fromJson(s, OneKeyAuthBean.class);
                ToastUtils.show(_baseBean.getInnerDesc());

            }
        });
    }
}
