/*
 * Login screen that signs in with phone and password or through WeChat/QQ authorization. It passes
 * the requests to LoginPresenter and reacts through the LoginView callbacks. Saved accounts live
 * in the "session1" preferences file as phone-to-password pairs; initView copies them into list
 * for the drop-down popup, and a posted UserPhone event deletes one entry and rebuilds the list.
 * On success() the typed account is saved if the checkbox is ticked, then MainActivity starts. An
 * agreement dialog appears until it is accepted, and declining it finishes the screen.
 */
package com.garnevio.ui.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.ListPopupWindow;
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.StatusBarUtil;
import com.elvatra.mvpframework.utils.XPermissionUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.ClearEditText;
import com.linkin.adsdk.AdSdk;
import com.garnevio.R;
import com.garnevio.adapter.MyAdapter;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.event.UserPhone;
import com.garnevio.entity.event.webSocketOutEvent;
import com.garnevio.ui.MainActivity;
import com.garnevio.ui.WebActivity;
import com.garnevio.ui.bindPhone.BindPhoneActivity;
import com.garnevio.ui.codeLogin.CodeLoginActivity;
import com.garnevio.ui.forgetPsw.ForgetPswActivity;
import com.garnevio.ui.newlive.LiveManager;
import com.garnevio.ui.register.RegisterActivity;
import com.garnevio.utils.CircleCacheStatusUtils;
import com.garnevio.utils.MySpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@YContentView(R.layout.activity_login2)
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView, View.OnClickListener, PlatformActionListener, XPermissionUtil.OnNext {
    protected ImageView imgPhone;
    protected ClearEditText edPhone;
    protected RelativeLayout rlUsername;
    protected ImageView imgPsw;
    protected ClearEditText edPsw;
    protected Button btnLogin;
    protected TextView tvRegister;
    protected TextView tvForgetPsw;
    protected TextView tvOhterlogin;
    protected ImageView imgWx;
    protected ImageView imgQq;
    private SharedPreferences sPreferences;
    /**
     * Phone-to-password snapshot of the preferences. It is reloaded only in initView and the
     * UserPhone handler, so it does not reflect entries committed in success().
     */
    private Map<String, String> map;
    /**
     * Backs the popup adapter. The adapter holds this same instance, so the list is cleared and
     * refilled in place, never replaced.
     */
    private ArrayList<UserPhone> list = new ArrayList<>();
    private ListPopupWindow listPopupWindow;
    private MyAdapter myAdapter;
    /**
     * Set only in onComplete, and bindPhone reads its user id, so bindPhone depends on a finished
     * third-party authorization.
     */
    Platform authPlatform;
    private ImageView phoneImgXia;
    private TextView btnLeft;
    /**
     * "1" for QQ and "2" for WeChat. It is set on click and sent to threeLogin and to
     * BindPhoneActivity.
     */
    private String type;
    private TextView tv_private;
    private TextView tv_service;
    private CheckBox check;
    /**
     * Zero until the first success() seeds it from map's size; after that it counts up once for
     * each newly saved account.
     */
    private int savedAccountCount;
    /**
     * Loading dialog for the current authorization, which the platform callbacks dismiss.
     */
    Dialog dialog;
    /**
     * Time of the last back press that only showed the exit hint. It starts at 0.
     */
    private long mExitTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, R.color.transparent);
        // Paired with the unregister in onDestroy, so UserPhone events reach EventBus() only while
        // this activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void initView() {
        imgPhone = (ImageView) findViewById(R.id.img_phone);
        edPhone = (ClearEditText) findViewById(R.id.ed_phone);
        rlUsername = (RelativeLayout) findViewById(R.id.rl_username);
        imgPsw = (ImageView) findViewById(R.id.img_psw);
        edPsw = (ClearEditText) findViewById(R.id.ed_psw);
        btnLogin = (Button) findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(this);
        tvRegister = (TextView) findViewById(R.id.tv_register);
        btnLeft = (TextView) findViewById(R.id.btn_left);
        tvRegister.setOnClickListener(this);
        tvForgetPsw = (TextView) findViewById(R.id.tv_forget_psw);
        tvForgetPsw.setOnClickListener(this);
        tvOhterlogin = (TextView) findViewById(R.id.tv_ohterlogin);
        imgWx = (ImageView) findViewById(R.id.img_wx);
        phoneImgXia = (ImageView) findViewById(R.id.phone_img_xia);
        phoneImgXia.setOnClickListener(this);
        imgWx.setOnClickListener(this);
        imgQq = (ImageView) findViewById(R.id.img_qq);
        imgQq.setOnClickListener(this);
        btnLeft.setOnClickListener(this);
        check = findViewById(R.id.check);
        tv_service = findViewById(R.id.tv_service);
        tv_private = findViewById(R.id.tv_ys);
        tv_private.setOnClickListener(this);
        tv_service.setOnClickListener(this);
        tvForgetPsw.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_service.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_private.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        sPreferences = getSharedPreferences("session1", Context.MODE_PRIVATE);
        // The entries are later read as String values, so this requires the file to hold only
        // strings written with putString. Any other value type would throw when it is read.
        map = (Map<String, String>) sPreferences.getAll();

        // Cleared first so that a second initView does not duplicate entries. getAll gives no
        // defined order, so the popup order is unspecified.
        list.clear();
        if (map.size() != 0) {
            for (Map.Entry<String, String> stringStringEntry : map.entrySet()) {
                String key = stringStringEntry.getKey();
                String value = stringStringEntry.getValue();
                UserPhone u = new UserPhone();
                u.setPhone(key);
                u.setPwd(value);
                list.add(u);
            }
        }

        // Broadcast to other subscribers; this class has no handler for webSocketOutEvent.
        EventBus.getDefault().post(new webSocketOutEvent());

        // The dialog reappears on each visit until the agree button calls MySpUtils.SaveIsFirst.
        if (!MySpUtils.getIsFrist(this)) {
            showDialog();
        }

        docheck();
        // Sets keys "1" through "12" of the shared static map to "1" every time this screen
        // initializes.
        CircleCacheStatusUtils.circle_task_maps.put("1","1");
        CircleCacheStatusUtils.circle_task_maps.put("2","1");
        CircleCacheStatusUtils.circle_task_maps.put("3","1");
        CircleCacheStatusUtils.circle_task_maps.put("4","1");
        CircleCacheStatusUtils.circle_task_maps.put("5","1");
        CircleCacheStatusUtils.circle_task_maps.put("6","1");
        CircleCacheStatusUtils.circle_task_maps.put("7","1");
        CircleCacheStatusUtils.circle_task_maps.put("8","1");
        CircleCacheStatusUtils.circle_task_maps.put("9","1");
        CircleCacheStatusUtils.circle_task_maps.put("10","1");
        CircleCacheStatusUtils.circle_task_maps.put("11","1");
        CircleCacheStatusUtils.circle_task_maps.put("12","1");

    }

    /**
     * Deletes the posted phone from the saved accounts, then rebuilds map and list from the
     * preferences. myAdapter and listPopupWindow are created only in showListPopulWindow, so this
     * handler needs the popup to have been opened. If entries remain the adapter refreshes;
     * otherwise the popup is dismissed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(UserPhone user) {
        for (int i = 0; i < map.size(); i++) {
            sPreferences.edit().remove(user.getPhone()).commit();
        }

        list.clear();
        // commit() writes synchronously, so this getAll already lacks the removed phone.
        map = (Map<String, String>) sPreferences.getAll();
        if (map.size() != 0) {
            for (Map.Entry<String, String> stringStringEntry : map.entrySet()) {
                String key = stringStringEntry.getKey();
                String value = stringStringEntry.getValue();
                UserPhone us = new UserPhone();
                us.setPhone(key);
                us.setPwd(value);
                list.add(us);
            }
        }
        if (list.size() != 0) {
            myAdapter.notifyDataSetChanged();
        } else {
            listPopupWindow.dismiss();
        }

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    /**
     * A new popup is built on each open, anchored under the phone field and backed by list.
     * Picking row i copies that account's phone and password into the fields and closes the popup.
     */
    private void showListPopulWindow() {

        listPopupWindow = new ListPopupWindow(this);
        myAdapter = new MyAdapter(LoginActivity.this, 0, list);
        listPopupWindow.setAdapter(myAdapter);
        listPopupWindow.setAnchorView(edPhone);
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                edPhone.setText(list.get(i).getPhone());
                edPsw.setText(list.get(i).getPwd());
                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.show();


    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_login) {
            // The only checks are a phone of exactly 11 characters and a non-empty password;
            // anything else shows the wrong-number toast. The presenter takes the password first,
            // then the phone.
            if (edPhone.getText().toString().length() == 11 && edPsw.getText().toString().length() > 0) {
                mPresenter.login(edPsw.getText().toString(), edPhone.getText().toString());
            } else {
                XToastUtil.showToast("请输入正确手机号");
            }
        } else if (v.getId() == R.id.btn_left) {
            exit();
        } else if (v.getId() == R.id.tv_register) {
            startActivity(new Intent(this, RegisterActivity.class));

        } else if (v.getId() == R.id.tv_forget_psw) {
            startActivity(new Intent(this, ForgetPswActivity.class));
        } else if (v.getId() == R.id.img_wx) {
            // Set before authorizing so that onComplete and bindPhone send the matching platform
            // code.
            type = "2";
            //微信
            Platform weChat = ShareSDK.getPlatform(Wechat.NAME);

            weChat.setPlatformActionListener(this);

            // Removing the stored account makes showUser authorize afresh. The result comes back
            // through onComplete, onError or onCancel, and each of them posts its work with
            // runOnUiThread.
            weChat.removeAccount(true);
            weChat
                    .showUser(null);
            dialog = CustomDialogUtil.showLoadDialog(LoginActivity.this, "正在取微信...");
            dialog.show();
        } else if (v.getId() == R.id.img_qq) {
            type = "1";
            //QQ
            dialog = CustomDialogUtil.showLoadDialog(LoginActivity.this, "正在取QQ...");
            dialog.show();
            Platform qq = ShareSDK.getPlatform(QQ.NAME);
            qq.showUser(null);
            qq.removeAccount(true);
            qq.SSOSetting(false);
            qq.setPlatformActionListener(this);
        } else if (v.getId() == R.id.phone_img_xia) {
            // Opens only when at least one saved account exists.
            if (null != list && list.size() > 0) {
                showListPopulWindow();
            }

        } else if (v.getId() == R.id.tv_service) {
            // The service and privacy links both reopen the same combined agreement dialog.
            showDialog();
        } else if (v.getId() == R.id.tv_ys) {
            showDialog();
        }
    }


    /**
     * Runs after a successful login. With the checkbox ticked, the trimmed phone and password are
     * saved only if that phone is not already in list. For example, if P is saved with password x,
     * logging in as P with password y leaves x stored.
     */
    @Override
    public void success() {
        X.isLoginError = false;
        if (savedAccountCount == 0) {
            savedAccountCount = map.size();
        }

        if (check.isChecked()) {
            String s = edPhone.getText().toString().trim();
            String s1 = edPsw.getText().toString().trim();
            boolean flag = false;
            if (null != list && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    String phone = list.get(i).getPhone();
                    if (s.equals(phone)) {
                        flag = true;
                        break;
                    }
                }
            }

            if (!flag) {
                sPreferences.edit().putString(s, s1).commit();
                savedAccountCount++;
            }
        }

        // Resets LiveManager's last list and last guild id, then passes the uid from UserInfoUtil
        // to AdSdk before opening MainActivity.
        LiveManager.getInstance().setLast_list(new ArrayList<>());
        LiveManager.getInstance().setLast_into_guildId("");
        Log.e("-------->>>123","bloomm设置uid");
        AdSdk.getInstance().setUserId(UserInfoUtil.getUserInfo().getUid());
        startActivity(new Intent(this, MainActivity.class));

    }

    /**
     * Sends the authorized platform's user id and the type to BindPhoneActivity. It throws if
     * authPlatform was never set.
     */
    @Override
    public void bindPhone() {
        Intent intent = new Intent(this, BindPhoneActivity.class);
        intent.putExtra("openid", authPlatform.getDb().getUserId());
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * On the UI thread this hides the loading dialog and calls threeLogin with the platform's user
     * id and the type chosen on click. Afterwards it keeps the platform for bindPhone. Nothing
     * happens if the presenter is null.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (mPresenter != null) {
                    mPresenter.threeLogin(platform.getDb().getUserId(), type);
                    authPlatform = platform;
                }
            }
        });

    }

    /**
     * Only closes the loading dialog; the user stays on this screen without a message.
     */
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onCancel(Platform platform, int i) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onNext() {

    }

    @Override
    public void getCoderLogin() {
        String trim = edPhone.getText().toString().trim();
        startActivity(new Intent(this, CodeLoginActivity.class).putExtra("phone", trim));
    }

    @Override
    public void setGetUserSuccess(String text) {

        Intent intent = new Intent(LoginActivity.this, WebActivity.class);
        intent.putExtra("content", text);
        intent.putExtra("title", "用户协议");
        startActivity(intent);
    }

    @Override
    public void setGetPrivateSuccess(String text) {
        Intent intent = new Intent(LoginActivity.this, WebActivity.class);
        intent.putExtra("content", text);
        intent.putExtra("title", "隐私政策");
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press goes through exit's double-press check. Held-key repeats (repeat
        // count above 0) fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void exit() {
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            XToastUtil.showToast("再按一次退出" + getString(R.string.app_name));
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }
    /**
     * Has no body; initView calls it after the agreement check.
     */
    public void docheck() {

    }

    /**
     * Builds the agreement dialog, which ignores outside touches. Agree records acceptance through
     * MySpUtils and closes the dialog; cancel closes it and finishes the activity.
     */
    public void showDialog() {
        final Dialog dialog = new Dialog(mContext, R.style.DialogThemeNoTitle);
        View view_dialog = LayoutInflater.from(mContext).inflate(R.layout.dialog_xy_layout, null);
        TextView tv_content = view_dialog.findViewById(R.id.tv_content);
        TextView tv_cancel = view_dialog.findViewById(R.id.tv_cancel);
        TextView tv_agree = view_dialog.findViewById(R.id.tv_agree);
        TextView tv = view_dialog.findViewById(R.id.tv_title);
        tv.setText("服务协议和隐私政策");

        dialog.setCanceledOnTouchOutside(false);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("请你务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款,包括但不限于:为了向你提供即时通讯业务、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可以在“设置中”查看、变更、删除个人信息并管理你的授权。\n你可阅读《服务协议》和《隐私政策》了解详细信息。如你同意，请点击“同意”开始接受我们的服务");
        // Both links use fixed character offsets into the text appended above, so any edit to that
        // text must move 115–121 and 122–128 with it. The first link asks the presenter for the
        // user agreement and the second for the privacy policy; the results come back in
        // setGetUserSuccess and setGetPrivateSuccess.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Log.i("lpk", "触发点击");
                mPresenter.getUser();
            }
        }, 115, 121, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Log.i("lpk", "触发点击");
                mPresenter.getPrivate();
            }
        }, 122, 128, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Two color span objects are needed because setting an already attached span again only
        // moves it to the new range.
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#0B69FF"));
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#0B69FF"));
        builder.setSpan(colorSpan1, 115, 121, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(colorSpan2, 122, 128, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                MySpUtils.SaveIsFirst(LoginActivity.this);
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });
        // Without LinkMovementMethod the ClickableSpans would not respond to taps.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_content.setText(builder);
        // The content view is set on the window directly, and its width is stretched to match the
        // parent with the dialog centered.
        Window window = dialog.getWindow();
        window.setContentView(view_dialog);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(layoutParams);

        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
