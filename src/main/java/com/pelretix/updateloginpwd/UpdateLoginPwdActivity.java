/*
 * Screen that sets a new password for the logged-in user after a code is sent to the phone stored
 * in UserInfoManager, handing the request to UpdateLoginPwdPresenter. initView binds the widgets
 * that initListener and initData then use, so it must run before them. Three text watchers keep
 * the submit button's enabled state and background in step with the inputs, while submit does the
 * full validation. The code request goes out through the presenter, and its success callback
 * getCodeSuccess sets the flag submit checks and starts the resend countdown.
 */
package com.pelretix.updateloginpwd;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnevio.baselibrary.manager.UserInfoManager;
import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.elvatra.mvpframework.view.ClearEditText;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.CountdownUtil;
import com.garnevio.baselibrary.utils.StrUtils;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.pelretix.R;

public class UpdateLoginPwdActivity extends BaseMvpActivity<UpdateLoginPwdPresenter> implements UpdateLoginPwdView, View.OnClickListener {
    RelativeLayout             back_rl;
    ClearEditText              code_ed;
    TextView                   get_code_tv;
    ClearEditText              pwd_ed;
    RelativeLayout             check_show_rl;
    ImageView                  show_pwd_img;
    /**
     * True while the new-password field shows plain text; changePwdVisvible flips it after each
     * toggle.
     */
    boolean                    pwd_isshow = false;
    ClearEditText              sure_pwd_ed;
    RelativeLayout             sure_check_show_rl;
    ImageView                  sure_show_pwd_img;
    boolean                    sure_isshow = false;
    TextView                   update_tv;
    /**
     * Built in initData, started by getCodeSuccess and cancelled in onDestroy.
     */
    private CountdownUtil      countdownUtil;
    TextView                   now_phone_tv;
    /**
     * Set only by getCodeSuccess and never cleared, so one successful code request unlocks submit
     * for the life of this screen.
     */
    boolean isGetCode = false;

    @Override
    protected UpdateLoginPwdPresenter buildPresenter() {
        return new UpdateLoginPwdPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_updateloginpwd_layout;
    }

    @Override
    protected void initView() {
        back_rl = findViewById(R.id.back_rl);
        code_ed = findViewById(R.id.code_ed);
        get_code_tv = findViewById(R.id.get_code_tv);
        pwd_ed = findViewById(R.id.pwd_ed);
        check_show_rl = findViewById(R.id.check_show_rl);
        show_pwd_img  = findViewById(R.id.show_pwd_img);
        sure_pwd_ed = findViewById(R.id.sure_pwd_ed);
        sure_check_show_rl = findViewById(R.id.sure_check_show_rl);
        sure_show_pwd_img = findViewById(R.id.sure_show_pwd_img);
        update_tv      = findViewById(R.id.update_tv);
        now_phone_tv = findViewById(R.id.now_phone_tv);
    }

    @Override
    protected void initListener() {
        back_rl.setOnClickListener(this);
        check_show_rl.setOnClickListener(this);
        sure_check_show_rl.setOnClickListener(this);
        get_code_tv.setOnClickListener(this);
        update_tv.setOnClickListener(this);
        // All three watchers call checkCanSubmit on every edit, so the button reflects the state
        // of all fields, not just the one being edited.
        code_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkCanSubmit();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        pwd_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkCanSubmit();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        sure_pwd_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkCanSubmit();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {
        String pho = UserInfoManager.getUserInfo().getPhone();
        // Groups the digits 3-4-rest for display, e.g. 12345678901 becomes "123 4567 8901"; the
        // stored phone needs at least 7 characters or substring throws.
        String show_phone = pho.substring(0,3)+" "+pho.substring(3,7)+" "+pho.substring(7,pho.length());
        now_phone_tv.setText(show_phone);
        // The countdown drives get_code_tv, the same view whose click requests a code.
        countdownUtil = new CountdownUtil(get_code_tv, "重新获取");
        // Sets the button's starting state, since the watchers only fire once text changes.
        checkCanSubmit();
    }

    @Override
    public void onClick(View v) {
        // A click is handled only when isFastClick returns true; otherwise it is dropped.
        if (!ClickFastUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.back_rl) {
            finish();
        } else if (id == R.id.get_code_tv) {
            getCode();
        } else if (id == R.id.check_show_rl) {
            changePwdVisvible();
        } else if (id == R.id.sure_check_show_rl) {
            changeSurePwdVisvible();
        } else if (id == R.id.update_tv) {
            submit();
        }
    }

    /**
     * Enables the submit button only when code, password and confirmation are all non-blank after
     * trimming; lengths and matching are left to submit.
     */
    public void checkCanSubmit() {
        if(StrUtils.isEmpty(code_ed.getText().toString().trim())){
            update_tv.setEnabled(false);
            update_tv.setBackgroundResource(R.drawable.bg_fb8162to_fc55b8_radius_25_alpha_30);
            return;
        }
        if(StrUtils.isEmpty(pwd_ed.getText().toString().trim())){
            update_tv.setEnabled(false);
            update_tv.setBackgroundResource(R.drawable.bg_fb8162to_fc55b8_radius_25_alpha_30);
            return;
        }
        if(StrUtils.isEmpty(sure_pwd_ed.getText().toString().trim())){
            update_tv.setEnabled(false);
            update_tv.setBackgroundResource(R.drawable.bg_fb8162to_fc55b8_radius_25_alpha_30);
            return;
        }
        update_tv.setEnabled(true);
        update_tv.setBackgroundResource(R.drawable.bg_fb8162tofc55b8_radius_25);
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a single toast, so the user
     * sees one problem at a time; for example a password of "abcd123" (7 characters) stops at the
     * length check even if the confirmation differs.
     */
    public void submit(){
        String code = code_ed.getText().toString().trim();
        if(TextUtils.isEmpty(code)){
            ToastUtils.show("请输入验证码");
            return;
        }
        String pwd = pwd_ed.getText().toString().trim();
        if(StrUtils.isEmpty(pwd)){
            ToastUtils.show("请输入密码");
            return;
        }
        if(pwd.length() < 8){
            ToastUtils.show("密码过短,密码长度为8-20位");
            return;
        }
        String surepwd = sure_pwd_ed.getText().toString().trim();
        if(StrUtils.isEmpty(surepwd)){
            ToastUtils.show("请确认密码");
            return;
        }
        if(surepwd.length() < 8){
            ToastUtils.show("密码过短,密码长度为8-20位");
            return;
        }
        if(!pwd.equals(surepwd)){
            ToastUtils.show("两次密码输入不一致");
            return;
        }
        // The code request must have succeeded first, even though a typed code alone would pass
        // the earlier checks.
        if(!isGetCode){
            ToastUtils.show("请先获取验证码");
            return;
        }
        // Sends the phone from UserInfoManager rather than the displayed text, with the fixed
        // value "2" as phone_type.
        getPresenter().updatePwd(UserInfoManager.getUserInfo().getPhone(),pwd,"2",code);
    }

    /**
     * Swaps between plain and masked display, updating the eye icon to match, then flips
     * pwd_isshow so the next tap does the reverse.
     */
    public void changePwdVisvible() {
        if (!pwd_isshow) {
            pwd_ed.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            show_pwd_img.setImageResource(R.mipmap.eye_btn_sel);
        } else {
            pwd_ed.setTransformationMethod(PasswordTransformationMethod.getInstance());
            show_pwd_img.setImageResource(R.mipmap.eye_btn_nor);
        }
        pwd_isshow=!pwd_isshow;
        pwd_ed.postInvalidate();
        // Moves the cursor to the end of the text after the switch; skipped when the field is
        // empty.
        if(!StrUtils.isEmpty(pwd_ed.getText().toString())){
            pwd_ed.setSelection(pwd_ed.getText().length());
        }
    }

    public void getCode(){
        // Removes the spaces added in initData to get back the bare number, e.g. "123 4567 8901"
        // becomes "12345678901".
        String pho = now_phone_tv.getText().toString().trim().replaceAll(" ","");
        if(TextUtils.isEmpty(pho)){
            ToastUtils.show("手机号不能为空");
            return;
        }
        getPresenter().getCode(pho);
    }

    /**
     * Same toggle as changePwdVisvible, applied to the confirmation field with its own flag
     * sure_isshow.
     */
    public void changeSurePwdVisvible() {
        if (!sure_isshow) {
            sure_pwd_ed.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            sure_show_pwd_img.setImageResource(R.mipmap.eye_btn_sel);
        } else {
            sure_pwd_ed.setTransformationMethod(PasswordTransformationMethod.getInstance());
            sure_show_pwd_img.setImageResource(R.mipmap.eye_btn_nor);
        }
        sure_isshow=!sure_isshow;
        sure_pwd_ed.postInvalidate();
        if(!StrUtils.isEmpty(sure_pwd_ed.getText().toString())){
            sure_pwd_ed.setSelection(sure_pwd_ed.getText().length());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // countdownUtil is only assigned in initData, so this guard covers the screen being
        // destroyed before that.
        if(countdownUtil != null){
            countdownUtil.cancleTimer();
        }
    }

    @Override
    public void getCodeSuccess() {
        // Reached from the presenter's getCode success path; marks a code as requested so submit
        // can proceed.
        isGetCode = true;
        countdownUtil.startCountdown();
    }

    @Override
    public void errorTips(String toast) {
        // Shows the message the presenter passes when a code request fails.
        ToastUtils.show(toast);
    }


}
