/*
 * Binds a phone number to an account reached through a third-party sign-in, whose openid, unionId
 * and type arrive in the launching intent. The user types a phone number, asks for an SMS code,
 * enters it and, in password mode, a password. The presenter sends the requests and answers
 * through NewBindPhoneView. The isBind flag picks the mode: true sends code type "7" and bind type
 * "2" without a password, and false sends "8" and "1" with one. After the user confirms a dialog,
 * server answers 413 and 414 switch the mode, and 415 resends the bind with modify set to "1".
 */
package com.garnevio.login.ui.bindPhone.newbind;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnevio.baselibrary.dialog.TipsDialog;
import com.elvatra.mvpframework.http.HttpException;
import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.elvatra.mvpframework.view.ClearEditText;
import com.garnevio.baselibrary.utils.AddSpaceTextWatcher;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.CountdownUtil;
import com.garnevio.baselibrary.utils.RegularUtil;
import com.garnevio.baselibrary.utils.StrUtils;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.garnevio.login.R;

public class NewBindPhoneActivity extends BaseMvpActivity<NewBindPhonePresenter> implements NewBindPhoneView, View.OnClickListener {
    @Override
    protected NewBindPhonePresenter buildPresenter() {
        return new NewBindPhonePresenter();
    }

    /**
     * View references, all looked up in initView before initListener attaches listeners to them.
     */
    RelativeLayout back_rl;
    ClearEditText phone_ed;
    ClearEditText code_ed;
    TextView get_code_tv;
    RelativeLayout pwd_rl;
    RelativeLayout check_show_rl;
    ImageView show_pwd_img;
    ClearEditText pwd_ed;
    TextView bind_tv;
    /**
     * True means no password is asked for. Only getCodeError's dialog changes it while the screen
     * runs: false on 413 and true on 414.
     */
    boolean isBind = true;
    boolean isShowPwd = false;
    /**
     * Set only by getCodeSuccess and never cleared, so after one successful code request bindPhone
     * stops refusing for a missing code.
     */
    boolean isGetCode = false;
    /**
     * Created in initListener and tied to get_code_tv. getCodeSuccess starts it and onDestroy
     * cancels it.
     */
    private CountdownUtil countdownUtil;
    private String openId;
    private String unionId;
    private String type;

    @Override
    protected int getLayout() {
        return R.layout.activity_newbindphone_layout;
    }

    @Override
    protected void initView() {
        // getStringExtra returns null for a missing extra, and these values are passed to doBind
        // unchanged.
        openId = getIntent().getStringExtra("openid");
        unionId = getIntent().getStringExtra("unionId");
        type = getIntent().getStringExtra("type");

        back_rl = findViewById(R.id.back_rl);
        phone_ed = findViewById(R.id.phone_ed);
        code_ed = findViewById(R.id.code_ed);
        get_code_tv = findViewById(R.id.get_code_tv);
        pwd_rl = findViewById(R.id.pwd_rl);
        check_show_rl = findViewById(R.id.check_show_rl);
        show_pwd_img = findViewById(R.id.show_pwd_img);
        pwd_ed = findViewById(R.id.pwd_ed);
        bind_tv = findViewById(R.id.bind_tv);
    }

    @Override
    protected void initListener() {
        back_rl.setOnClickListener(this);
        get_code_tv.setOnClickListener(this);
        check_show_rl.setOnClickListener(this);
        bind_tv.setOnClickListener(this);
        // The countdown drives get_code_tv and uses "重新获取" as its retry label.
        countdownUtil = new CountdownUtil(get_code_tv, "重新获取");

        // Each of the three field watchers reruns checkCanBind on every edit, so the bind button
        // follows all fields at once.
        phone_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkCanBind();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Any spaces this watcher leaves in the phone field are stripped by getCode and bindPhone
        // before validation. checkCanBind only tests for emptiness, so spaces do not matter there.
        AddSpaceTextWatcher addText = new AddSpaceTextWatcher(phone_ed, 13);
        addText.setSpaceType(AddSpaceTextWatcher.SpaceType.mobilePhoneNumberType);
        pwd_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkCanBind();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        code_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkCanBind();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {
        // Puts both flags back to their starting values: password hidden, code-only mode.
        isShowPwd = false;
        isBind = true;
    }

    /**
     * Enables bind_tv with the full-colour background only when the phone and code are non-blank
     * after trimming and, in password mode, the password too. Otherwise it disables the button
     * with the alpha-30 background at the first empty field. Format, length and isGetCode are
     * checked later by bindPhone. Example: phone and code "1234" filled, isBind false and password
     * empty gives a disabled button.
     */
    public void checkCanBind() {
        String phone = phone_ed.getText().toString().trim();
        if (StrUtils.isEmpty(phone)) {
            bind_tv.setEnabled(false);
            bind_tv.setBackgroundResource(R.drawable.bg_fb8162to_fc55b8_radius_25_alpha_30);
            return;
        }
        String code = code_ed.getText().toString().trim();
        if (StrUtils.isEmpty(code)) {
            bind_tv.setEnabled(false);
            bind_tv.setBackgroundResource(R.drawable.bg_fb8162to_fc55b8_radius_25_alpha_30);
            return;
        }
        if (!isBind) {
            String pwd = pwd_ed.getText().toString().trim();
            if (StrUtils.isEmpty(pwd)) {
                bind_tv.setEnabled(false);
                bind_tv.setBackgroundResource(R.drawable.bg_fb8162to_fc55b8_radius_25_alpha_30);
                return;
            }
        }
        bind_tv.setEnabled(true);
        bind_tv.setBackgroundResource(R.drawable.bg_fb8162tofc55b8_radius_25);
    }

    /**
     * Toggles password visibility. While hidden it switches to HideReturnsTransformationMethod and
     * the selected eye icon; while shown it goes back to PasswordTransformationMethod and the
     * normal icon. The flag flips afterwards, so it names the new state.
     */
    public void checkPwdShow() {
        if (!isShowPwd) {
            pwd_ed.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            show_pwd_img.setImageResource(R.mipmap.eye_btn_sel);
        } else {
            pwd_ed.setTransformationMethod(PasswordTransformationMethod.getInstance());
            show_pwd_img.setImageResource(R.mipmap.eye_btn_nor);
        }
        isShowPwd = !isShowPwd;
        pwd_ed.postInvalidate();
        // Puts the cursor back at the end of any typed password after the transformation changes.
        // An empty field skips this.
        if (!StrUtils.isEmpty(pwd_ed.getText().toString())) {
            pwd_ed.setSelection(pwd_ed.getText().length());
        }
    }

    @Override
    public void onClick(View v) {
        // A tap on any of the four buttons is handled only when ClickFastUtils.isFastClick()
        // returns true.
        if (!ClickFastUtils.isFastClick()) return;
        if (v.getId() == R.id.back_rl) {
            finish();
        } else if (v.getId() == R.id.get_code_tv) {
            getCode();
        } else if (v.getId() == R.id.check_show_rl) {
            checkPwdShow();
        } else if (v.getId() == R.id.bind_tv) {
            bindPhone();
        }
    }

    /**
     * Strips spaces, then checks for emptiness and then for a phone number match, toasting and
     * stopping at the first failure. Example: "138 0000 0000" becomes "13800000000" before
     * matching. isBind then chooses the code type sent to the presenter.
     */
    public void getCode() {
        String strPhone = phone_ed.getText().toString().trim();
        strPhone = strPhone.replaceAll(" ", "");
        if (TextUtils.isEmpty(strPhone)) {
            ToastUtils.show("请输入手机号");
            return;
        }
        if (!RegularUtil.matchPhoneNumber(strPhone)) {
            ToastUtils.show("请输入正确的手机号");
            return;
        }
        if (isBind) {
            getPresenter().getCode(strPhone, "7");
        } else {
            getPresenter().getCode(strPhone, "8");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when initListener never ran. Cancelling stops the countdown that getCodeSuccess
        // started.
        if (countdownUtil != null) {
            countdownUtil.cancleTimer();
        }
    }

    /**
     * Shared by getCodeError and bindWith415. Both return early while it is showing, so at most
     * one of their dialogs is open at a time.
     */
    TipsDialog tipsDialog;

    /**
     * Gets every failure of getCode and only 413 or 414 from doBind. It drops 202, drops 413 when
     * already in password mode and drops 414 when already in code-only mode, so those never open a
     * dialog. Example: 413 with isBind true shows the server message, and OK sets isBind false,
     * shows pwd_rl and clears any typed password.
     */
    @Override
    public void getCodeError(HttpException e) {
        if (e.getCode() == 202) {
            return;
        }
        if (e.getCode() == 413 && !isBind) {

            return;
        }
        if (e.getCode() == 414 && isBind) {

            return;
        }
        if (tipsDialog != null && tipsDialog.isShowing()) {
            return;
        }
        tipsDialog = new TipsDialog(this);
        tipsDialog.showListener("提示", e.getMessage(), "取消", "确定", 1, "#999999",
                "#222222", new TipsDialog.TipsDialogListener() {
                    @Override
                    public void cancelClick() {
                        tipsDialog.dismiss();
                    }

                    @Override
                    public void sureClick() {
                        tipsDialog.dismiss();
                        // Any other code only closes the dialog on OK, leaving the mode unchanged.
                        switch (e.getCode()) {
                            case 413:
                                isBind = false;
                                pwd_rl.setVisibility(View.VISIBLE);
                                pwd_ed.setText("");
                                break;
                            case 414:
                                isBind = true;
                                pwd_rl.setVisibility(View.GONE);
                                pwd_ed.setText("");
                                break;
                        }
                    }
                });

    }

    /**
     * countdownUtil is set in initListener, so it is ready by the time a request can succeed.
     */
    @Override
    public void getCodeSuccess() {
        isGetCode = true;
        countdownUtil.startCountdown();
    }

    /**
     * Confirms a 415 answer from doBind. On OK the bind is repeated with the same phone, password,
     * openid, type, bindType and code, but with modify "1" instead of the value passed in and with
     * this screen's unionId.
     */
    @Override
    public void bindWith415(String phone, String password, String openid, String type, String bindType, String code, String modify, HttpException e) {
        if (tipsDialog != null && tipsDialog.isShowing()) {
            return;
        }
        tipsDialog = new TipsDialog(this);
        tipsDialog.showListener("提示", e.getMessage(), "取消", "确定", 2, "#999999",
                "#222222", new TipsDialog.TipsDialogListener() {
                    @Override
                    public void cancelClick() {
                        tipsDialog.dismiss();
                    }

                    @Override
                    public void sureClick() {
                        tipsDialog.dismiss();
                        if (e.getCode() == 415) {
                            //切换绑定手机 以此手机号为准
                            getPresenter().doBind(phone, password, openid, type, bindType, code, "1", unionId);
                        }
                    }
                });
    }

    /**
     * Checks, in order, phone present, phone format, code present, then the password in password
     * mode, and last whether a code was requested. It stops at the first failure with a toast. A
     * first attempt always sends modify "0".
     */
    public void bindPhone() {
        String strPhone = phone_ed.getText().toString().trim();
        strPhone = strPhone.replaceAll(" ", "");
        if (TextUtils.isEmpty(strPhone)) {
            ToastUtils.show("请输入手机号");
            return;
        }
        if (!RegularUtil.matchPhoneNumber(strPhone)) {
            ToastUtils.show("请输入正确的手机号");
            return;
        }
        String code = code_ed.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show("请输入验证码");
            return;
        }
        String pwd = "";
        if (!isBind) {
            //校验密码 发起绑定 成功后再去登陆
            pwd = pwd_ed.getText().toString().trim();
            if (StrUtils.isEmpty(pwd)) {
                ToastUtils.show("请输入密码");
                return;
            }
            // A password shorter than 8 characters after trimming is refused; for example
            // "abc1234" has 7.
            if (pwd.length() < 8) {
                ToastUtils.show("密码过短,密码长度为8-20位");
                return;
            }
        }
        if (!isGetCode) {
            ToastUtils.show("请先获取验证码");
            return;
        }
        if (isBind) {
            //直接绑定 成功后通过unionId登录
            getPresenter().doBind(strPhone, "", openId, type, "2", code, "0", unionId);
        } else {
            // Password mode sends bind type "1", so after binding the presenter logs in with this
            // phone and password.
            getPresenter().doBind(strPhone, pwd, openId, type, "1", code, "0", unionId);
        }
    }


}
