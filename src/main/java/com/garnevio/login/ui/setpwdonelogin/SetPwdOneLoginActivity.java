/*
 * Lets a user choose a password for the phone number and token passed in the intent. Typing in the
 * password field turns the finish button on or off, and a tap on the eye row switches between
 * masked and plain display. A finish tap trims the input and rejects a value that is empty or
 * shorter than 8 characters. It then hands the phone, the password and the token to
 * SetPwdOneLoginPresenter, which registers the user and then logs in.
 */
package com.garnevio.login.ui.setpwdonelogin;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.elvatra.mvpframework.view.ClearEditText;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.StrUtils;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.garnevio.login.R;

public class SetPwdOneLoginActivity extends BaseMvpActivity<SetPwdOneLoginPresenter> implements SetPwdOneLoginView, View.OnClickListener {


    RelativeLayout back_rl;
    ClearEditText pwd_ed;
    RelativeLayout check_show_rl;
    ImageView show_pwd_img;
    TextView finish_tv;
    TextView tips_tv;

    /**
     * Tracks whether the password is currently shown as plain text; checkPwdShow flips it after
     * changing the display, and initData resets it to false.
     */
    boolean isShowPwd=false;

    private String phone;

    private String token="";

    @Override
    protected SetPwdOneLoginPresenter buildPresenter() {
        return new SetPwdOneLoginPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_settingpwd_layout;
    }

    @Override
    protected void initView() {
        back_rl = findViewById(R.id.back_rl);
        pwd_ed = findViewById(R.id.pwd_ed);
        check_show_rl = findViewById(R.id.check_show_rl);
        show_pwd_img = findViewById(R.id.show_pwd_img);
        finish_tv = findViewById(R.id.finish_tv);
        tips_tv = findViewById(R.id.tips_tv);
        // A missing or empty phone becomes an empty string. The token keeps whatever
        // getStringExtra returns, which is null when the extra is absent, and this replaces the
        // field's empty default.
        phone=getIntent().getStringExtra("phone");
        token=getIntent().getStringExtra("token");
        if(StrUtils.isEmpty(phone)){
            phone="";
        }
    }

    @Override
    protected void initListener() {
        back_rl.setOnClickListener(this);
        pwd_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The raw, untrimmed text goes to checkCanFinish, so a value of only spaces
                // enables the button, while finishTools later trims it to empty and shows the
                // toast.
                if (s != null) {
                    String trim = s.toString();
                    checkCanFinish(trim);
                } else {
                    checkCanFinish("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        check_show_rl.setOnClickListener(this);
        finish_tv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        isShowPwd=false;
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
        }else if(v.getId() == R.id.finish_tv){
            finishTools();
        }else if(v.getId() == R.id.check_show_rl){
            checkPwdShow();
        }
    }

    /**
     * Toggles between plain display (HideReturnsTransformationMethod) and masked display
     * (PasswordTransformationMethod), swapping the eye icon to match, and then flips isShowPwd.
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
        // After the display change the cursor is put back at the end of the text, but only when
        // there is text to place it after.
        if (!StrUtils.isEmpty(pwd_ed.getText().toString())) {
            pwd_ed.setSelection(pwd_ed.getText().length());
        }
    }

    /**
     * The enabled state and the background of the finish button both follow whether the given text
     * is non-empty.
     */
    public void checkCanFinish(String trim) {
        if (!StrUtils.isEmpty(trim)) {
            finish_tv.setEnabled(true);
            finish_tv.setBackgroundResource(R.drawable.bg_fb8162tofc55b8_radius_25);
        } else {
            finish_tv.setEnabled(false);
            finish_tv.setBackgroundResource(R.drawable.bg_fb8162to_fc55b8_radius_25_alpha_30);
        }
    }


    public void finishTools(){
        // Example: the input " abc123 " trims to "abc123", which has six characters, so the
        // too-short message appears in tips_tv and no request is made. An empty result shows a
        // toast instead.
        String newPwd=pwd_ed.getText().toString().trim();
        if(StrUtils.isEmpty(newPwd)){
            ToastUtils.show("请设置8-20位的密码");
            return;
        }
        if(newPwd.length()<8){
            tips_tv.setText("密码过短，密码长度为8-20位");
            return;
        }
        // The tip is cleared only once the value passes both checks, just before the presenter
        // request.
        tips_tv.setText("");
        getPresenter().setPwd(phone,newPwd,token);
    }


}
