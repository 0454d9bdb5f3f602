/*
 * Password-reset screen where the user enters a phone number, requests a verification code, then
 * enters the code and a new password. Each edit to the three input fields re-runs checkCanReset,
 * which enables the reset button only while all three are non-empty. getCode and doReset check the
 * input and then hand the request to NewForgetPwdPresenter. The presenter calls back
 * getCodeSuccess, which records that a code was sent and starts the resend countdown, or errorTips
 * to show a message. doReset refuses to submit until that callback has set isGetCode.
 */
package com.garnevio.login.ui.forgetPsw.newforget;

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
import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.elvatra.mvpframework.view.ClearEditText;
import com.garnevio.baselibrary.utils.AddSpaceTextWatcher;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.CountdownUtil;
import com.garnevio.baselibrary.utils.RegularUtil;
import com.garnevio.baselibrary.utils.StrUtils;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.garnevio.login.R;

public class NewForgetPwdActivity extends BaseMvpActivity<NewForgetPwdPresenter> implements NewForgetPwdView, View.OnClickListener {

    RelativeLayout back_rl;

    ClearEditText phone_ed;
    ClearEditText code_ed;
    ClearEditText pwd_ed;

    TextView get_code_tv;

    RelativeLayout check_show_rl;
    ImageView show_pwd_img;
    /**
     * False means the password is masked; checkPwdShow flips it after each switch and initData
     * resets it to false.
     */
    boolean isShowPwd = false;

    TextView reset_tv;

    private CountdownUtil countdownUtil;

    TipsDialog tipsDialog;

    /**
     * Read from the "last_phone" intent extra in initView; initData copies it into the phone field
     * when it is not empty.
     */
    String last_phone;
    /**
     * Set to true only by getCodeSuccess and never cleared, so one successful code request
     * satisfies doReset's check for the rest of this activity's life.
     */
    boolean isGetCode = false;

    @Override
    protected NewForgetPwdPresenter buildPresenter() {
        return new NewForgetPwdPresenter();
    }

    @Override
    protected void initView() {
        back_rl = findViewById(R.id.back_rl);
        phone_ed = findViewById(R.id.phone_ed);
        code_ed  = findViewById(R.id.code_ed);
        pwd_ed = findViewById(R.id.pwd_ed);
        get_code_tv = findViewById(R.id.get_code_tv);
        check_show_rl = findViewById(R.id.check_show_rl);
        show_pwd_img = findViewById(R.id.show_pwd_img);
        reset_tv = findViewById(R.id.reset_tv);

        last_phone = getIntent().getStringExtra("last_phone");
    }

    @Override
    protected void initListener() {
        back_rl.setOnClickListener(this);
        get_code_tv.setOnClickListener(this);
        check_show_rl.setOnClickListener(this);
        reset_tv.setOnClickListener(this);

        // All three watchers call checkCanReset from onTextChanged, so the reset button's enabled
        // state follows every edit in any field.
        phone_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                checkCanReset();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        pwd_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                checkCanReset();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        code_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                checkCanReset();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        //带空格格式的手机号
        new AddSpaceTextWatcher(phone_ed, 13).setSpaceType(AddSpaceTextWatcher.SpaceType.mobilePhoneNumberType);
    }

    @Override
    protected void initData() {
        isShowPwd = false;
        // Bound to the get-code button; it is started only from getCodeSuccess, so getCodeSuccess
        // depends on initData having run first.
        countdownUtil = new CountdownUtil(get_code_tv, "重新获取");
        if (!StrUtils.isEmpty(last_phone)) {
            // If the phone watcher is already attached, this setText runs checkCanReset, which
            // still leaves the button disabled while the code and password are empty.
            phone_ed.setText(last_phone);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_newforgetpwd_layout;
    }

    @Override
    public void onClick(View view) {
        // A click is handled only when ClickFastUtils.isFastClick() returns true; otherwise it is
        // dropped before reaching any branch.
        if (!ClickFastUtils.isFastClick()) {
            return;
        }
        if (view.getId() == R.id.back_rl) {
            finish();
        }else if (view.getId() == R.id.get_code_tv) {
            getCode();
        } else if (view.getId() == R.id.check_show_rl) {
            checkPwdShow();
        } else if (view.getId() == R.id.reset_tv) {
            doReset();
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: phone present, phone
     * pattern, code present, password present, password at least 8 characters after trimming, and
     * finally a code already requested.
     */
    public void doReset() {
        String phone = phone_ed.getText().toString().trim();
        if (StrUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号");
            return;
        }
        // Strips the spaces that AddSpaceTextWatcher inserts, e.g. "138 0013 8000" becomes
        // "13800138000"; this stripped form is both matched and sent.
        String phoneStrLocal = phone.replaceAll(" ","");
        if(!RegularUtil.matchPhoneNumber(phoneStrLocal)){
            ToastUtils.show("请输入正确的手机号");
            return;
        }
        String code = code_ed.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show("请输入验证码");
            return;
        }
        String pwd = pwd_ed.getText().toString().trim();
        if (StrUtils.isEmpty(pwd)) {
            ToastUtils.show("请输入密码");
            return;
        }
        if(pwd.length() < 8){
            ToastUtils.show("密码过短,密码长度为8-20位");
            return;
        }
        // Checked last, so field errors are reported before the missing-code-request hint.
        if (!isGetCode) {
            ToastUtils.show("请先获取验证码");
            return;
        }
        // Sends the stripped phone, trimmed password, fixed type "2" and the trimmed code; the
        // presenter closes the screen on success.
        getPresenter().updatePwd(phoneStrLocal, pwd, "2", code);
    }

    /**
     * Tests only emptiness after trimming; phone format and password length are left to doReset.
     * Each failing branch disables the button and applies the faded background.
     */
    public void checkCanReset() {
        if (StrUtils.isEmpty(phone_ed.getText().toString().trim())) {
            reset_tv.setEnabled(false);
            reset_tv.setBackgroundResource(R.drawable.bg_fb8162to_fc55b8_radius_25_alpha_30);
            return;
        }
        if (StrUtils.isEmpty(code_ed.getText().toString().trim())) {
            reset_tv.setEnabled(false);
            reset_tv.setBackgroundResource(R.drawable.bg_fb8162to_fc55b8_radius_25_alpha_30);
            return;
        }
        if (StrUtils.isEmpty(pwd_ed.getText().toString().trim())) {
            reset_tv.setEnabled(false);
            reset_tv.setBackgroundResource(R.drawable.bg_fb8162to_fc55b8_radius_25_alpha_30);
            return;
        }
        reset_tv.setEnabled(true);
        reset_tv.setBackgroundResource(R.drawable.bg_fb8162tofc55b8_radius_25);
    }

    /**
     * 切换密码显示/隐藏
     */
    public void checkPwdShow() {
        // HideReturnsTransformationMethod shows the text in plain form;
        // PasswordTransformationMethod masks it. The eye icon is swapped to match.
        if (!isShowPwd) {
            pwd_ed.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            show_pwd_img.setImageResource(R.mipmap.eye_btn_sel);
        } else {
            pwd_ed.setTransformationMethod(PasswordTransformationMethod.getInstance());
            show_pwd_img.setImageResource(R.mipmap.eye_btn_nor);
        }
        isShowPwd = !isShowPwd;
        pwd_ed.postInvalidate();
        // Puts the cursor back at the end of the text after the switch; skipped when the field is
        // empty.
        if (!StrUtils.isEmpty(pwd_ed.getText().toString())) {
            pwd_ed.setSelection(pwd_ed.getText().length());
        }
    }

    public void getCode() {
        String phone = phone_ed.getText().toString().trim();
        // Spaces are removed before the emptiness test, so a field holding only spaces counts as
        // empty here.
        phone = phone.replaceAll(" ","");
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号");
            return;
        }
        if (!RegularUtil.matchPhoneNumber(phone)) {
            ToastUtils.show("请输入正确的手机号");
            return;
        }
        // The presenter shows a loading dialog and, on success, calls back getCodeSuccess.
        getPresenter().getCode(phone);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown started by getCodeSuccess; the null check covers the activity being
        // destroyed before initData assigned it.
        if (countdownUtil != null) {
            countdownUtil.cancleTimer();
        }
    }

    /**
     * 获取验证码接口回调
     */
    @Override
    public void getCodeSuccess() {
        // The flag is set before the countdown starts, so doReset accepts submissions as soon as
        // this callback runs.
        isGetCode = true;
        countdownUtil.startCountdown();
    }

    @Override
    public void errorTips(String tipStr) {
        // Called by the presenter with the server's message when the code request fails with any
        // code other than 202.
        ToastUtils.show(tipStr);
    }
}
