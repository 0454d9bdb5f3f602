/*
 * Screen for changing the account's phone number: it shows the current number in spaced groups,
 * collects a password, a new number and a verification code, and passes requests to
 * UpdatePhonePresenter. Typing in any of the three fields re-runs checkCanSubmit, which enables
 * the submit button only when all three hold text. The get-code button validates the new number
 * and asks the presenter for a code. On success the presenter calls getCodeSuccess, which sets
 * isGetCode and starts the countdown. submit repeats the checks, also requires isGetCode, and
 * sends the new number, old number, password and code; updateSuccess then closes the screen.
 */
package com.pelretix.updatephone;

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
import com.garnevio.baselibrary.utils.AddSpaceTextWatcher;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.CountdownUtil;
import com.garnevio.baselibrary.utils.RegularUtil;
import com.garnevio.baselibrary.utils.StrUtils;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.pelretix.R;
import com.pelretix.updatephone.data.UpdatePhoneToNetWorkBean;

public class UpdatePhoneActivity extends BaseMvpActivity<UpdatePhonePresenter> implements UpdatePhoneView, View.OnClickListener {

    RelativeLayout back_rl, check_show_rl;
    TextView now_phone_tv, get_code_tv, update_tv;
    ClearEditText pwd_ed, phone_ed, code_ed;
    /**
     * Set only by getCodeSuccess and never cleared here, so after one successful code request
     * submit stops asking for a code for the life of this screen.
     */
    boolean isGetCode = false;
    ImageView show_pwd_img;

    /**
     * Tracks whether the password is currently shown as plain text; changePwdVisvible reads it to
     * pick the transformation and flips it afterwards.
     */
    boolean pwd_isshow = false;

    /**
     * Created in initData and bound to the get-code button; getCodeSuccess assumes initData has
     * already run, and onDestroy cancels it.
     */
    private CountdownUtil countdownUtil;

    @Override
    protected UpdatePhonePresenter buildPresenter() {
        return new UpdatePhonePresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_updatephone_layout;
    }

    @Override
    protected void initView() {
        // All view lookups happen here, and initListener dereferences these fields, so it must run
        // after this method or it throws NullPointerException.
        back_rl = findViewById(R.id.back_rl);
        now_phone_tv = findViewById(R.id.now_phone_tv);
        pwd_ed = findViewById(R.id.pwd_ed);
        check_show_rl = findViewById(R.id.check_show_rl);
        show_pwd_img = findViewById(R.id.show_pwd_img);
        phone_ed = findViewById(R.id.phone_ed);
        code_ed = findViewById(R.id.code_ed);
        get_code_tv = findViewById(R.id.get_code_tv);
        update_tv = findViewById(R.id.update_tv);
    }

    @Override
    protected void initListener() {
        // All four clickable views share onClick, which dispatches by view id.
        back_rl.setOnClickListener(this);
        check_show_rl.setOnClickListener(this);
        get_code_tv.setOnClickListener(this);
        update_tv.setOnClickListener(this);

        pwd_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each of the three watchers re-checks the submit button on every change, so
                // deleting the last character of any field disables it again.
                checkCanSubmit();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        phone_ed.addTextChangedListener(new TextWatcher() {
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

        // Gives the phone field mobile-number spacing, so its text may contain spaces; getCode and
        // submit strip them before validating and sending.
        new AddSpaceTextWatcher(phone_ed, 13).setSpaceType(AddSpaceTextWatcher.SpaceType.mobilePhoneNumberType);
    }

    /**
     * Enables the submit button only when code, password and phone are all non-empty after
     * trimming; the first empty one, checked in that order, disables it with the faded background.
     * Example: phone and password filled but code blank gives a disabled button. It only checks
     * presence, and submit does the full validation.
     */
    public void checkCanSubmit() {
        if (StrUtils.isEmpty(code_ed.getText().toString().trim())) {
            update_tv.setEnabled(false);
            update_tv.setBackgroundResource(R.drawable.bg_fb8162to_fc55b8_radius_25_alpha_30);
            return;
        }
        if (StrUtils.isEmpty(pwd_ed.getText().toString().trim())) {
            update_tv.setEnabled(false);
            update_tv.setBackgroundResource(R.drawable.bg_fb8162to_fc55b8_radius_25_alpha_30);
            return;
        }
        if (StrUtils.isEmpty(phone_ed.getText().toString().trim())) {
            update_tv.setEnabled(false);
            update_tv.setBackgroundResource(R.drawable.bg_fb8162to_fc55b8_radius_25_alpha_30);
            return;
        }
        update_tv.setEnabled(true);
        update_tv.setBackgroundResource(R.drawable.bg_fb8162tofc55b8_radius_25);

    }

    @Override
    protected void initData() {
        countdownUtil = new CountdownUtil(get_code_tv, "重新获取");

        // Formats the stored number as groups of 3, 4 and the rest, e.g. 12345678901 becomes 123
        // 4567 8901; a number shorter than 7 characters makes substring throw, and a null one
        // throws NullPointerException.
        String phone = UserInfoManager.getUserInfo().getPhone();
        String newPhone = phone.substring(0, 3)+" "+phone.substring(3, 7)+" "+phone.substring(7, phone.length());
        now_phone_tv.setText(newPhone);

    }

    @Override
    public void onClick(View v) {
        // The click goes on only when ClickFastUtils.isFastClick() returns true; otherwise it is
        // dropped before any id is checked.
        if (!ClickFastUtils.isFastClick()) return;
        if (v.getId() == R.id.back_rl) {
            finish();
        } else if (v.getId() == R.id.check_show_rl) {
            changePwdVisvible();//显示/隐藏密码
        } else if (v.getId() == R.id.get_code_tv) {
            getCode();
        } else if (v.getId() == R.id.update_tv) {
            submit();
        }
    }

    /**
     * 显示隐藏密码框
     */
    public void changePwdVisvible() {
        if (!pwd_isshow) {//现在是隐藏的,要显示
            pwd_ed.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            show_pwd_img.setImageResource(R.mipmap.eye_btn_sel);
        } else {//现在是显示,要隐藏
            pwd_ed.setTransformationMethod(PasswordTransformationMethod.getInstance());
            show_pwd_img.setImageResource(R.mipmap.eye_btn_nor);
        }
        // Flipped after the swap so the flag again matches what the field now shows.
        pwd_isshow = !pwd_isshow;
        //刷新输入框,并把光标移到末尾
        pwd_ed.postInvalidate();
        Editable editable_pwd = pwd_ed.getText();
        // The cursor move is skipped when the field is empty.
        if (!StrUtils.isEmpty(editable_pwd.toString()))
            pwd_ed.setSelection(pwd_ed.getText().length());
    }

    public void getCode() {
        // Spaces added by the phone watcher are removed first, so 123 4567 8901 is validated and
        // sent as 12345678901.
        String phoneStr = phone_ed.getText().toString().trim().replaceAll(" ", "");
        if (TextUtils.isEmpty(phoneStr)) {
            ToastUtils.show("请输入新的手机号");
            return;
        }
        if (!RegularUtil.matchPhoneNumber(phoneStr)) {
            ToastUtils.show("请输入正确的手机号");
            return;
        }

        getPresenter().getCode(phoneStr);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the activity being destroyed before initData created the
        // countdown.
        if (countdownUtil != null) countdownUtil.cancleTimer();
    }

    @Override
    public void getCodeSuccess() {
        // Records that a code was issued, which submit requires, then starts the resend countdown
        // on the get-code button.
        isGetCode = true;
        countdownUtil.startCountdown();
    }

    @Override
    public void errorTips(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void updateSuccess() {
        ToastUtils.show("修改成功");
        // Closes the screen after the toast; by now the presenter has already stored the new
        // number in the cached user info.
        finish();
    }

    /**
     * Validates in a fixed order and shows a toast only for the first failing check: code present,
     * password present and at least 8 characters after trimming, new phone present and matching
     * RegularUtil once spaces are removed, different from the stored phone, and a code requested
     * earlier.
     */
    public void submit() {

        String code = code_ed.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show("请输入验证码");
            return;
        }

        String password = pwd_ed.getText().toString().trim();
        if (StrUtils.isEmpty(password)) {
            ToastUtils.show("请输入密码");
            return;
        }
        // Example: abc1234 has 7 characters and is rejected, while abc12345 passes.
        if (password.length() < 8) {
            ToastUtils.show("密码过短,密码长度为8-20位");
            return;
        }

        String newPhone = phone_ed.getText().toString().trim();
        if (StrUtils.isEmpty(newPhone)) {
            ToastUtils.show("请输入手机号");
            return;
        }
        newPhone = newPhone.replaceAll(" ", "");
        if (!RegularUtil.matchPhoneNumber(newPhone)) {
            ToastUtils.show("请输入正确的手机号");
            return;
        }

        // Compared after the spaces are removed, so a new number typed with spacing still matches
        // an identical stored one.
        if (newPhone.equals(UserInfoManager.getUserInfo().getPhone())) {
            ToastUtils.show("新手机号不能与原手机号相同");
            return;
        }
        if (!isGetCode) {
            ToastUtils.show("请先获取验证码");
            return;
        }

        // The old number comes from the cached user info, and the password sent is the trimmed
        // one.
        getPresenter().updatePhone(new UpdatePhoneToNetWorkBean(newPhone, UserInfoManager.getUserInfo().getPhone(), password, code));


    }

}
