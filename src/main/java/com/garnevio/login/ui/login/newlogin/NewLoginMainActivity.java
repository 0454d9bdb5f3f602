/*
 * Shows the login landing screen and routes the user to WeChat or QQ login through ShareSDK,
 * carrier one-key login through OneKeyLoginManager, the password screen, or back to main through
 * LoginToMainUtils. WeChat, QQ and one-key login first require the agreement checkbox (isAgressXy)
 * to be ticked. Platform and one-key callbacks hand the openid/unionid or token to
 * NewLoginMainPresenter. The presenter calls back through NewLoginMainView to bind a phone, set a
 * password or show agreement text. Fields type, platform1 and bean carry state from a login
 * attempt to those later callbacks, so bindPhone and setPwd depend on an earlier attempt having
 * filled them.
 */
package com.garnevio.login.ui.login.newlogin;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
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
import com.garnevio.login.utils.LoginToMainUtils;
import com.tencent.tendinsv.OneKeyLoginManager;

import java.util.HashMap;

/**
 * 登陆主页
 *
 */
public class NewLoginMainActivity extends BaseMvpActivity<NewLoginMainPresenter> implements NewLoginMainView, View.OnClickListener, PlatformActionListener {

    private ImageView back_img;
    TextView phone_login_tv;
    TextView pwd_login_tv;
    ImageView wechat_iv;
    ImageView qq_iv;
    TextView tv_service;
    TextView privacy_tv;
    private Dialog loadingDialog;
    /**
     * Token result of the last successful one-key login; null until one succeeds, and setPwd
     * forwards its token only when set.
     */
    private OneKeyTokenBean bean;
    /**
     * Platform of the last completed third-party login, assigned in onComplete; bindPhone reads
     * its openid and unionid, so it is null before any login has completed.
     */
    private Platform platform1;
    /**
     * Login kind sent to the server, "2" for WeChat and "1" for QQ; set on click and read again in
     * onComplete and bindPhone.
     */
    private String type;
    /**
     * Reset to false when a WeChat or QQ login starts and set true by each platform callback;
     * onResume closes the loading dialog only while it is false, e.g. when the user returns before
     * any callback arrives.
     */
    boolean isThreeLogin;

    /**
     * Consent checkbox state, reset to false in initView and toggled by xy_check_img; WeChat, QQ
     * and one-key login are refused with a toast while it is false, password login is not.
     */
    boolean isAgressXy;
    private ImageView xy_check_img;

    @Override
    public void onClick(View view) {

        // Returns early whenever ClickFastUtils.isFastClick() is false, so only clicks it accepts
        // reach the branches below.
        if (!ClickFastUtils.isFastClick()) return;
        if (view.getId() == R.id.back_img) {
            LoginToMainUtils.toMain();
        } else if (view.getId() == R.id.wechat_iv) {
            if (!isAgressXy) {
                ToastUtils.show("请阅读并勾选页面协议");
                return;
            }
            isThreeLogin = false;
            if (loadingDialog != null) {
                loadingDialog.show();
            }

            type = "2";
            Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
            Log.i("uniconId", wechat.getDb().get("unionid"));
            wechat.setPlatformActionListener(NewLoginMainActivity.this);
            // removeAccount(true) drops any stored authorization, so showUser asks the user to
            // authorize again instead of reusing a cached account.
            wechat.removeAccount(true);
            wechat.showUser(null);
        } else if (view.getId() == R.id.qq_iv) {
            if (!isAgressXy) {
                ToastUtils.show("请阅读并勾选页面协议");
                return;
            }
            isThreeLogin = false;
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            type = "1";
            Platform qq = ShareSDK.getPlatform(QQ.NAME);
            qq.showUser(null);
            qq.removeAccount(true);
            qq.SSOSetting(false);
            qq.setPlatformActionListener(NewLoginMainActivity.this);
        } else if (view.getId() == R.id.privacy_tv) {

            // Both agreement links reopen the consent dialog, whose clickable spans load the
            // texts.
            showDialog();
        } else if (view.getId() == R.id.tv_service) {
            showDialog();
        } else if (view.getId() == R.id.pwd_login_tv) {
            ActivityStartUtils.startActivity(this, PwdLoginActivity.class);
        } else if (view.getId() == R.id.phone_login_tv) {
            if (!isAgressXy) {
                ToastUtils.show("请阅读并勾选页面协议");
                return;
            }
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            // The auth page theme is set before openLoginAuthActivity opens the one-key
            // authorization page that uses it.
            OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getDialogUiConfig(getApplicationContext()), null);
            openLoginAuthActivity();
        } else if (view.getId() == R.id.xy_check_img) {
            if (isAgressXy) {
                isAgressXy = false;
                xy_check_img.setImageResource(R.mipmap.singlechoice_button_unsel);
            } else {
                isAgressXy = true;
                xy_check_img.setImageResource(R.mipmap.singlechoice_button_sel);
            }
        }
    }

    @Override
    protected NewLoginMainPresenter buildPresenter() {
        return new NewLoginMainPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_newloginmain_layout;
    }

    @Override
    protected void initView() {

        // Closes the WebSocket connection whenever this login screen is built.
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
        // Consent starts unticked on every new instance of this screen.
        isAgressXy = false;
        xy_check_img.setImageResource(R.mipmap.singlechoice_button_unsel);
    }

    @Override
    protected void initListener() {
        tv_service.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        privacy_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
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
        // The loading dialog is created here; every later use checks it for null first.
        loadingDialog = LoadingUtil.showLoadDialog(getContext());
        // The consent dialog opens on its own until SpUtils records agreement through SaveIsFirst
        // in the agree handler.
        if (!SpUtils.getIsFrist(this)) {
            showDialog();
        }
    }

    /**
     * Builds and shows the consent dialog: two clickable spans fetch the agreement texts through
     * the presenter, agreeing records consent, and cancelling finishes every activity tracked by
     * ActivityManager. Touches outside the dialog do not dismiss it.
     */
    public void showDialog() {

        Dialog show_dialog = new Dialog(this, R.style.DialogThemeNoTitle);

        View view_layout = LayoutInflater.from(this).inflate(R.layout.dialog_xy_layout, null);

        TextView contentTv = view_layout.findViewById(R.id.tv_content);
        TextView cancelTv = view_layout.findViewById(R.id.tv_cancel);
        TextView agreeTv = view_layout.findViewById(R.id.tv_agree);
        TextView titleTv = view_layout.findViewById(R.id.tv_title);

        titleTv.setText("用户协议和隐私政策");
        show_dialog.setCanceledOnTouchOutside(false);

        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append("请你务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款,包括但不限于:为了向你提供即时通讯业务、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可以在“设置中”查看、变更、删除个人信息并管理你的授权。\n" +
                "你可阅读《用户协议》和《隐私政策》了解详细信息。如你同意，请点击“同意”开始接受我们的服务");
        // Span offsets are fixed character positions in the text appended above; they must be
        // recomputed whenever that wording changes, or the links and colours fall on other
        // characters.
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Log.i("dev", "触发点击");
                // The presenter fetches the text and then calls setGetUserSuccess, which opens it
                // in WebActivity.
                getPresenter().getUser();
            }
        }, 115, 121, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Log.i("dev", "触发点击");
                getPresenter().getPrivate();
            }
        }, 122, 128, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//第一个是开始位置，第二个是结束位置
        // Two separate colour spans are needed because attaching the same span object again moves
        // it instead of adding a second one.
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#0B69FF"));
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#0B69FF"));
        style.setSpan(foregroundColorSpan, 115, 121, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(foregroundColorSpan2, 122, 128, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        agreeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                show_dialog.dismiss();
                // Consent is stored only here, so after a cancel initData shows the dialog again
                // on the next launch.
                SpUtils.SaveIsFirst(NewLoginMainActivity.this);
            }
        });

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_dialog.dismiss();
                ActivityManager.getInstance().finishAllActivity();
            }

        });

        // LinkMovementMethod is what lets the ClickableSpans receive taps.
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        contentTv.setText(style);

        Window dialogWindow = show_dialog.getWindow();
        dialogWindow.setContentView(view_layout);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
        show_dialog.show();
    }


    private long mExitTime;

    /**
     * Double-press exit: mExitTime starts at 0, so the first back press always shows a toast and
     * stamps the time; a second press within 2000 ms finishes this activity. Example: presses at 0
     * and 1500 ms finish, presses at 0 and 2500 ms only toast twice.
     */
    public void exit() {
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            ToastUtils.show("再按一次退出" + getString(R.string.app_name));
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the first event of a held back key; repeats and other keys get the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Opens the fetched data in WebActivity under the "content" extra with a fixed title.
     */
    @Override
    public void setGetUserSuccess(String data) {
        Intent intent = new Intent(NewLoginMainActivity.this, WebActivity.class);
        intent.putExtra("content", data);
        intent.putExtra("title", "用户协议");
        startActivity(intent);
    }

    @Override
    public void setGetPrivateSuccess(String data) {
        Intent intent = new Intent(NewLoginMainActivity.this, WebActivity.class);
        intent.putExtra("content", data);
        intent.putExtra("title", "隐私政策");
        startActivity(intent);
    }

    /**
     * Called by the presenter when a third-party login gets code 412; passes the openid, the
     * unionid (read only for WeChat, empty for QQ) and type to the phone-binding screen, using
     * platform1 and type left by onComplete.
     */
    @Override
    public void bindPhone() {
        Intent intent = new Intent(this, NewBindPhoneActivity.class);
        String uniconId = "";
        if (type.equals("2")) {
            uniconId = platform1.getDb().get("unionid");
        } else {
            uniconId = "";
        }
        intent.putExtra("unionId", uniconId);
        intent.putExtra("openid", platform1.getDb().getUserId());
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * Called when one-key login gets code 413; data is the exception message the presenter passes,
     * sent on as the "phone" extra together with the one-key token when bean is set.
     */
    @Override
    public void setPwd(String data) {
        Intent intent = new Intent(this, SetPwdOneLoginActivity.class);
        intent.putExtra("phone", data);
        if (bean != null) {
            intent.putExtra("token", bean.getToken());
        }
        startActivity(intent);

    }

    /**
     * ShareSDK success callback: after exportData, the work is posted with runOnUiThread because
     * it closes the dialog and calls the presenter. threeLogin receives the openid, plus the
     * unionid for WeChat or an empty string for QQ; platform1 is kept only when a presenter
     * exists.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        Log.i("dev三方登陆", "成功");

        Log.i("uniconId", platform.getDb().get("unionid"));
        platform.getDb().exportData();
        isThreeLogin = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                if (getPresenter() != null) {
                    if (type.equals("2")) {
                        String uniconId = platform.getDb().get("unionid");
                        getPresenter().threeLogin(type, platform.getDb().getUserId(), uniconId);
                    } else {
                        getPresenter().threeLogin(type, platform.getDb().getUserId(), "");
                    }
                    platform1 = platform;
                }
            }
        });

    }

    /**
     * Failure and cancel both end the pending state and close the dialog without showing any
     * message.
     */
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Log.i("dev三方登陆", "失败");
        isThreeLogin = true;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onCancel(Platform platform, int i) {
        isThreeLogin = true;
        Log.i("dev三方登陆", "取消");
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isThreeLogin) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }

    }

    /**
     * Opens the one-key authorization page with two callbacks: the first reports whether the page
     * opened, the second whether the user's tap produced a token. Code 1000 counts as success in
     * both; any other code, except 1011 in the second, shows innerDesc parsed from result as a
     * toast.
     */
    private void openLoginAuthActivity() {
        OneKeyLoginManager.getInstance().openLoginAuth(false, (code, result) -> {

            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            if (1000 != code) {
                Log.i("auth", "拉起授权页失败： _code==" + code + "   _result==" + result);
                ToastUtils.show(new Gson().fromJson(result, OneKeyAuthBean.class).getInnerDesc());
            }
        }, (code, result) -> {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            OneKeyLoginManager.getInstance().setLoadingVisibility(false);
            // Code 1011 returns quietly; both loading indicators were already hidden above.
            if (1011 == code) {
                return;
            } else if (1000 == code) {
                Log.i("dev", "一键登录： _code==" + code + "   _result==" + result);
                // The token is kept in bean so setPwd can forward it if the server answers 413.
                bean = new Gson().fromJson(result, OneKeyTokenBean.class);
                getPresenter().oneLogin(bean.getToken());

                // The authorization page is closed right after the login request is sent; the
                // outcome comes back through the presenter's callbacks.
                OneKeyLoginManager.getInstance().finishAuthActivity();

            } else {
                Log.i("auth", "用户点击登录获取token失败： _code==" + code + "   _result==" + result);
                ToastUtils.show(new Gson().fromJson(result, OneKeyAuthBean.class).getInnerDesc());
            }
        });
    }
}
