/*
 * Runs the screen for changing the payment password. It shows the stored phone number split into
 * groups, requests a code for that number, and collects the code plus the new password entered
 * twice. Every edit in the three inputs calls judgeClick, which enables submit only when all three
 * hold text. Submit also needs isGetCode, which only the presenter's getCodeSuccess callback sets,
 * along with starting the resend countdown. When the local checks pass, the presenter verifies the
 * code and then sets the password, and its success callback closes the screen.
 */
package com.pelretix.changepwd;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnevio.baselibrary.manager.UserInfoManager;
import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.CountdownUtil;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.pelretix.R;

public class ChangeMoneyPswActivity extends BaseMvpActivity<ChangeMoneyPswPresenter> implements ChangeMoneyPswView, View.OnClickListener {

    RelativeLayout back_rl;
    protected TextView edPhone;
    protected EditText edCode;
    protected TextView tvCode;
    protected EditText edPsw;
    protected EditText edPswConfirm;
    protected TextView btnRegister;
    private CountdownUtil countdownUtil;
    private ImageView new_psw_see_img,confirm_psw_see_img;
    private boolean new_psw_isVisible = false;
    private boolean confirm_psw_isVisible = false;
    /**
     * Replaced in initView by the stored phone. The same value goes with both the code request and
     * the verify call, so the code is checked against the number it was sent to.
     */
    private String now_phone = "当前手机号";

    @Override
    protected ChangeMoneyPswPresenter buildPresenter() {
        return new ChangeMoneyPswPresenter();
    }
    @Override
    protected int getLayout() {
        return R.layout.activity_changepaypwd_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        back_rl = findViewById(R.id.back_rl);
        edPhone = findViewById(R.id.now_phone_tv);
        edCode = findViewById(R.id.code_ed);
        tvCode = findViewById(R.id.tv_code);
        edPsw = findViewById(R.id.ed_psw);
        edPswConfirm = findViewById(R.id.ed_psw_confirm);
        new_psw_see_img = findViewById(R.id.new_psw_see_img);
        confirm_psw_see_img = findViewById(R.id.confirm_psw_see_img);
        btnRegister = findViewById(R.id.btn_register);
        now_phone = UserInfoManager.getUserInfo().getPhone();
        String phone  = UserInfoManager.getUserInfo().getPhone();
        // The substrings need a phone of at least seven characters, or substring throws. For
        // example, 13800001111 is shown as 138 0000 1111.
        String phone3 = phone.substring(0,3);
        String phone4 = phone.substring(3,7);
        String phone5 = phone.substring(7,phone.length());
        phone = phone3 + " " + phone4 + " " + phone5;
        edPhone.setText(phone);
        // Bound to tvCode with the label 重新获取. It is started only from getCodeSuccess.
        countdownUtil = new CountdownUtil(tvCode, "重新获取");
        // Sets the button's first state; with every field still empty it starts disabled.
        judgeClick();
    }

    @Override
    protected void initListener() {
        tvCode.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
        back_rl.setOnClickListener(this);
        new_psw_see_img.setOnClickListener(this);
        confirm_psw_see_img.setOnClickListener(this);
        // Each of the three watchers reruns judgeClick after any edit, so the button follows the
        // fields as text is typed, pasted or deleted.
        edCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                judgeClick();
            }
        });
        edPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                judgeClick();
            }
        });
        edPswConfirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                judgeClick();
            }
        });
    }

    @Override
    public void success() {
        ToastUtils.show("修改成功");
        finish();
    }

    @Override
    public void getCodeSuccess() {
        // This is the only place the flag is set. Submit stays blocked until a code request has
        // come back through the presenter, even if a code was typed by hand.
        isGetCode =true;
        countdownUtil.startCountdown();
    }

    boolean isGetCode = false;

    @Override
    public void onClick(View view) {
        // Ignores any click for which isFastClick returns false, before any branch runs.
        if (!ClickFastUtils.isFastClick()) return;

        if(view.getId() == R.id.back_rl){
            finish();
        }else if(view.getId() == R.id.btn_register){
            // The checks run in this order and stop at the first failure with its own toast: code
            // requested, code entered, password entered, length, confirmation entered, and match.
            if (!isGetCode) {
                ToastUtils.show("请先获取验证码");
                return;
            }
            // Only the code is trimmed. Spaces in a password count toward its length and must also
            // appear in the confirmation.
            if (edCode.getText().toString().trim().length() == 0) {
                ToastUtils.show("请输入验证码");
                return;
            }
            if (edPsw.getText().toString().length() == 0) {
                ToastUtils.show("请输入密码");
                return;
            }

            // The minimum length is six, so 12345 is rejected and 123456 passes; no upper bound is
            // checked here.
            if (edPsw.getText().toString().length() < 6) {
                ToastUtils.show("密码长度错误");
                return;
            }

            if (edPswConfirm.getText().toString().length() == 0) {
                ToastUtils.show("请再次确认密码");
                return;
            }

            if (!edPswConfirm.getText().toString().equals(edPsw.getText().toString())) {
                ToastUtils.show("两次密码不一致");
                return;
            }
            // Sends type 2, the same type used for the code request at tv_code, along with the
            // untrimmed password.
            if (edCode.getText().toString().length() > 0 && edPsw.getText().toString().length() > 0) {
                getPresenter().verify(now_phone, edCode.getText().toString(), edPsw.getText().toString(), "2");
            }

        }else if(view.getId() == R.id.tv_code){
            getPresenter().getCode(now_phone, "2");
        }else if(view.getId() == R.id.new_psw_see_img){
            // Each tap flips the flag. HideReturnsTransformationMethod shows the typed characters,
            // PasswordTransformationMethod masks them again, and the icon is swapped to match.
            new_psw_isVisible = !new_psw_isVisible;
            if(new_psw_isVisible){
                new_psw_see_img.setImageResource(R.mipmap.account_icon_see_sel);
                edPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }else{
                new_psw_see_img.setImageResource(R.mipmap.account_icon_see_nor);
                edPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }else if(view.getId() == R.id.confirm_psw_see_img){
            // Uses its own flag, so each field's visibility toggles independently.
            confirm_psw_isVisible = !confirm_psw_isVisible;
            if(confirm_psw_isVisible){
                confirm_psw_see_img.setImageResource(R.mipmap.account_icon_see_sel);
                edPswConfirm.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }else{
                confirm_psw_see_img.setImageResource(R.mipmap.account_icon_see_nor);
                edPswConfirm.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }
    }

    /**
     * The code needs non-space text and both password fields need any text. Otherwise the button
     * is disabled and faded, and taps on it do not reach onClick.
     */
    public void judgeClick() {
        if (edCode.getText().toString().trim().length() > 0 && edPsw.getText().toString().length() > 0 && edPswConfirm.getText().toString().length() > 0) {
            btnRegister.setBackgroundResource(R.drawable.bg_fb8162tofc55b8_radius_25);
            btnRegister.setEnabled(true);
        } else {
            btnRegister.setBackgroundResource(R.drawable.bg_fb8162to_fc55b8_radius_25_alpha_30);
            btnRegister.setEnabled(false);
        }
    }

}
