/*
 * Runs the phone registration screen, with a phone number, an SMS code and a password. Every edit
 * to the three fields re-runs checkCanRegister, which turns the register button on only when all
 * three are non-empty. Get code checks the phone and asks the presenter to send a code. The
 * presenter's getCodeSuccess callback sets isGetCode and starts the resend countdown. Register
 * needs the agreement tick, then field checks and an earlier successful code request, and only
 * then calls the presenter. The agreement dialog's links fetch texts through the presenter, and
 * its callbacks show those texts in WebActivity.
 */
package com.garnevio.login.ui.smsRegister.newsmsregister;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnevio.baselibrary.app.ActivityManager;
import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.ui.WebActivity;
import com.elvatra.mvpframework.view.ClearEditText;
import com.garnevio.baselibrary.utils.AddSpaceTextWatcher;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.CountdownUtil;
import com.garnevio.baselibrary.utils.RegularUtil;
import com.garnevio.baselibrary.utils.StrUtils;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.garnevio.login.R;

public class NewSmsRegisterActivity extends BaseMvpActivity<NewSmsRegisterPresenter> implements NewSmsRegisterView, View.OnClickListener {

    RelativeLayout back_rl;
    ClearEditText phone_ed;
    ClearEditText code_ed;
    TextView  get_code_tv;
    ClearEditText pwd_ed;
    RelativeLayout check_show_rl;
    ImageView  show_pwd_img;
    TextView register_tv;
    TextView to_login;
    TextView register_agreement_tv;
    TextView  privacy_agreement_tv;
    /**
     * True while the password shows as plain text; checkPwdShow flips it after swapping the
     * transformation method, so the two must stay in step.
     */
    boolean isShowPwd = false;
    /**
     * Set only by getCodeSuccess and never reset here, so one successful code request allows any
     * later register attempt on this screen instance.
     */
    boolean isGetCode = false;
    private ImageView xy_check_img;
    /**
     * Whether the agreement box is ticked; xy_check_img clicks toggle it and doRegister refuses to
     * run while it is false.
     */
    private boolean isAgreeXy;

    @Override
    protected NewSmsRegisterPresenter buildPresenter() {
        return new NewSmsRegisterPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_newsmsregister_layout;
    }

    @Override
    protected void initView() {
        back_rl = findViewById(R.id.back_rl);
         phone_ed = findViewById(R.id.phone_ed);
         code_ed = findViewById(R.id.code_ed);
         get_code_tv = findViewById(R.id.get_code_tv);
         pwd_ed = findViewById(R.id.pwd_ed);
         check_show_rl =findViewById(R.id.check_show_rl);
         show_pwd_img = findViewById(R.id.show_pwd_img);
         register_tv = findViewById(R.id.register_tv);
         to_login = findViewById(R.id.to_login);
         register_agreement_tv = findViewById(R.id.register_agreement_tv);
         privacy_agreement_tv = findViewById(R.id.privacy_agreement_tv);
        xy_check_img = findViewById(R.id.xy_check_img);
        // Starts unticked with the matching image, so the user must tick the box each time the
        // view is built.
        isAgreeXy = false;
        xy_check_img.setImageResource(R.mipmap.singlechoice_button_unsel);
    }

    @Override
    protected void initListener() {
        // Created before any code request can succeed, because getCodeSuccess calls startCountdown
        // on it without a null check.
        countdownUtil = new CountdownUtil(get_code_tv, "重新获取");
        back_rl.setOnClickListener(this);
        to_login.setOnClickListener(this);
        get_code_tv.setOnClickListener(this);
        check_show_rl.setOnClickListener(this);
        get_code_tv.setOnClickListener(this);
        register_agreement_tv.setOnClickListener(this);
        privacy_agreement_tv.setOnClickListener(this);
        register_tv.setOnClickListener(this);
        xy_check_img.setOnClickListener(this);

        // Each of the three field watchers only re-runs checkCanRegister, so the button state
        // tracks every keystroke in any field.
        phone_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkCanRegister();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Spaces the phone text as it is typed, which is why getCode and doRegister strip spaces
        // before matching the number.
        AddSpaceTextWatcher mAddSpaceTextWatcher1 = new AddSpaceTextWatcher(phone_ed, 13);
        mAddSpaceTextWatcher1.setSpaceType(AddSpaceTextWatcher.SpaceType.mobilePhoneNumberType);
        pwd_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkCanRegister();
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
                checkCanRegister();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        get_code_tv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Matches the default hidden password, so the first checkPwdShow call takes its show
        // branch.
        isShowPwd = false;
    }

    @Override
    public void onClick(View v) {

        // A click is handled only when ClickFastUtils.isFastClick() returns true; otherwise it is
        // dropped with no feedback.
        if (!ClickFastUtils.isFastClick()) {
            return;
        }

        // Both back and to_login just finish this activity and return to the screen below it.
        if (v.getId() == R.id.back_rl) {
            finish();

        } else if (v.getId() == R.id.to_login) {
            finish();

        } else if (v.getId() == R.id.check_show_rl) {
            checkPwdShow();
        }else if(v.getId()==R.id.get_code_tv){
            getCode();
        }else if(v.getId()==R.id.register_agreement_tv){
            // Both agreement links open the same dialog, which holds a clickable link for each
            // document.
            showDialog();
        }else if(v.getId()==R.id.privacy_agreement_tv){
            showDialog();
        }else if(v.getId()==R.id.register_tv){
            // The agreement tick is checked before any field, so an unticked box hides all field
            // errors.
            if (!isAgreeXy) {
                ToastUtils.show("请阅读并勾选页面协议");
                return;
            }
            doRegister();
        }else if(v.getId()==R.id.xy_check_img){
            // Flips the flag and its image together, so the icon always shows the current
            // agreement state.
            if(isAgreeXy){
                isAgreeXy = false;
                xy_check_img.setImageResource(R.mipmap.singlechoice_button_unsel);
            }else{
                isAgreeXy = true;
                xy_check_img.setImageResource(R.mipmap.singlechoice_button_sel);
            }
        }
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure with a toast: phone empty,
     * phone format, code empty, password empty, password under 8 characters, then no code
     * requested yet. For example, "138 0013 8000" becomes "13800138000" before matching. A
     * password of "abc1234" (7 characters) stops, and "abc12345" passes. The sex argument is
     * always sent as "1".
     */
    public void doRegister(){
        String phone = phone_ed.getText().toString().trim().replaceAll(" ", "");
        if (StrUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号");
            return;
        }
        if (!RegularUtil.matchPhoneNumber(phone)) {
            ToastUtils.show("请输入正确的手机号");
            return;
        }

        String code = code_ed.getText().toString().trim();
        if(TextUtils.isEmpty(code)){
            ToastUtils.show("请输入验证码");
            return;
        }
        String pwd = pwd_ed.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)){
            ToastUtils.show("请输入密码");
            return;
        }
        if(pwd.length()<8){
            ToastUtils.show("请输入8-20位的密码");
            return;
        }
        // Even with every field valid, register is blocked until a code request on this screen has
        // succeeded.
        if(!isGetCode){
            ToastUtils.show("请先获取验证码");
            return;
        }

        getPresenter().register(phone,pwd,"1",code);
    }

    /**
     * Checks only that each field is non-empty after trimming; format and length are checked later
     * in doRegister. Any empty field disables the button and sets the faded background, and only
     * all three filled enables it with the solid background.
     */
    public void checkCanRegister(){
        String phone = phone_ed.getText().toString().trim();
        if (StrUtils.isEmpty(phone)) {
            register_tv.setEnabled(false);
            register_tv.setBackgroundResource(R.drawable.bg_fb8162to_fc55b8_radius_25_alpha_30);
            return;
        }
        String code = code_ed.getText().toString().trim();
        if (StrUtils.isEmpty(code)) {
            register_tv.setEnabled(false);
            register_tv.setBackgroundResource(R.drawable.bg_fb8162to_fc55b8_radius_25_alpha_30);
            return;
        }
        String pwd = pwd_ed.getText().toString().trim();
        if (StrUtils.isEmpty(pwd)) {
            register_tv.setEnabled(false);
            register_tv.setBackgroundResource(R.drawable.bg_fb8162to_fc55b8_radius_25_alpha_30);
            return;
        }
        register_tv.setEnabled(true);
        register_tv.setBackgroundResource(R.drawable.bg_fb8162tofc55b8_radius_25);
    }

    /**
     * Switches between plain and masked password text and swaps the eye icon to match, then flips
     * isShowPwd.
     */
    public void checkPwdShow(){
        if (!isShowPwd) {
            pwd_ed.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            show_pwd_img.setImageResource(R.mipmap.eye_btn_sel);
        } else {
            pwd_ed.setTransformationMethod(PasswordTransformationMethod.getInstance());
            show_pwd_img.setImageResource(R.mipmap.eye_btn_nor);
        }
        isShowPwd = !isShowPwd;
        pwd_ed.postInvalidate();
        // Puts the cursor back at the end of the text after the switch, and only when there is
        // text to place it in.
        if (!StrUtils.isEmpty(pwd_ed.getText().toString())) {
            pwd_ed.setSelection(pwd_ed.getText().length());
        }
    }
    /**
     * Uses the same phone checks as doRegister but does not start the countdown; that waits for
     * the presenter's getCodeSuccess callback.
     */
    public void getCode(){
        String phone = phone_ed.getText().toString().replaceAll(" ", "");
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号");
            return;
        }
        if (!RegularUtil.matchPhoneNumber(phone)) {
            ToastUtils.show("请输入正确的手机号");
            return;
        }
        getPresenter().getCode(phone);
    }

    private CountdownUtil countdownUtil;

    /**
     * 获取验证码成功
     */
    @Override
    public void getCodeSuccess() {
        // The flag is set before the countdown starts, so a register attempt during the countdown
        // is already allowed.
        isGetCode = true;
        countdownUtil.startCountdown();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the countdown so it no longer updates get_code_tv after the screen is gone; the
        // null check covers a timer that was never created.
        if (countdownUtil != null) {
            countdownUtil.cancleTimer();
        }
    }

    /**
     * Builds a new dialog on each call, and touching outside does not close it. Agree only
     * dismisses it and does not tick the agreement box. Cancel dismisses it and finishes every
     * activity through ActivityManager.
     */
    public  void showDialog(){
        Dialog show_dialog = new Dialog(this, R.style.DialogThemeNoTitle);
        View root = LayoutInflater.from(this).inflate(R.layout.dialog_xy_layout, null);
        TextView tvContent = root.findViewById(R.id.tv_content);
        TextView tv_cancel = root.findViewById(R.id.tv_cancel);
        TextView tv_agree = root.findViewById(R.id.tv_agree);
        TextView tv_titlme = root.findViewById(R.id.tv_title);
        tv_titlme.setText("注册协议和隐私政策");
        show_dialog.setCanceledOnTouchOutside(false);
        SpannableStringBuilder str = new SpannableStringBuilder();
        str.append( "请你务必审慎阅读、充分理解“注册协议”和“隐私政策”各条款,包括但不限于:为了向你提供即时通讯业务、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可以在“设置中”查看、变更、删除个人信息并管理你的授权。\n" +
                "你可阅读《注册协议》和《隐私政策》了解详细信息。如你同意，请点击“同意”开始接受我们的服务");
        // The ranges 115–121 and 122–128 are character offsets into the fixed text, with the end
        // excluded; editing the text means recomputing them. Each link asks the presenter for one
        // document, and the result comes back through getUserAgreementSuccess or
        // getPrivatePolicySuccess.
        str.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Log.i("lpk", "触发点击");
                getPresenter().getagreement();
            }
        },115,121, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Log.i("lpk", "触发点击");
                getPresenter().getPrivate();
            }
        },122,128,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Two separate color span objects are needed, because setting the same span object again
        // on a Spannable moves it instead of adding a second one.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#0B69FF"));
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#0B69FF"));
        str.setSpan(colorSpan,115,121,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(colorSpan1,122,128,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_dialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_dialog.dismiss();
                ActivityManager.getInstance().finishAllActivity();
            }
        });
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans, so the
        // links would do nothing.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(str);
        Window window = show_dialog.getWindow();
        window.setContentView(root);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // A full-width dialog, with the height fitted to its content.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(layoutParams);
        show_dialog.show();
    }

    @Override
    public void getUserAgreementSuccess(String content) {
        // Called by the presenter with the fetched text, which goes to WebActivity under the
        // "content" extra along with a fixed title.
        Intent intent=new Intent(this,WebActivity.class);
        intent.putExtra("content",content);
        intent.putExtra("title","注册协议");
        startActivity(intent);
    }

    @Override
    public void getPrivatePolicySuccess(String content) {
        Intent intent=new Intent(this,WebActivity.class);
        intent.putExtra("content",content);
        intent.putExtra("title","隐私政策");
        startActivity(intent);
    }
}
