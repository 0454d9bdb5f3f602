/*
 * Runs real-name identity verification: the user enters phone, SMS code, name, ID number and three
 * ID photos, and a submit click validates them, checks a per-day counter and hands everything to
 * the presenter's upload. After onSucceed the presenter is asked for fee info, and setPayAndMoney
 * either shows a fee prompt leading to a bottom payment popup or goes straight to getAuthTokey.
 * The payment callbacks setAliPay, setKbPay and the PayResult event all end in complete, which on
 * success also requests the token. loadTokeySuccess starts the RPVerify flow, whose finish
 * triggers doAuthCheck, and getCheckResult then marks the user verified and closes the screen. The
 * shared loading dialog and the isUploading flag tie the upload callbacks together, and the SMS
 * handler and EventBus registrations made at setup are undone in onDestroy.
 */
package com.garnevio.ui.channel.nameAuth;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.alibaba.security.realidentity.RPEventListener;
import com.alibaba.security.realidentity.RPResult;
import com.alibaba.security.realidentity.RPVerify;
import com.alipay.sdk.app.PayTask;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.CountdownUtil;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.ClearEditText;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.widget.PayPsdInputView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.dialog.TipsDialog;
import com.garnevio.entity.SMSThrowable;
import com.garnevio.ui.WebActivity;
import com.pelretix.nameAuth.data.AliTokeyIdBean;
import com.garnevio.ui.channel.nameAuth.data.AuthPayAndMoneyEntity;
import com.garnevio.ui.other.changePsw.ChangeMoneyPswActivity;
import com.garnevio.utils.MySpUtils;
import com.garnevio.utils.RegularUtils;
import com.garnevio.utils.TimeUtils;
import com.garnevio.wxapi.PayResult;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * View side of NameAuthPresenter: the presenter reports back through the NameAuthView callbacks
 * below, and this class turns each into a dialog, the payment popup or the next presenter request.
 */
@YContentView(R.layout.activity_name_auth)
public class NameAuthActivity extends BaseActivity<NameAuthPresenter> implements NameAuthView, View.OnClickListener {
    protected ClearEditText edName;
    protected ClearEditText edCode;
    protected ImageView imgZm;
    protected ImageView imgFm;
    private ImageView imgSc;
    protected CheckBox checkbox;
    private ClearEditText edPhone;
    private ClearEditText edVerification;
    private TextView tvGetCode;
    private CountdownUtil countdownUtil;
    /**
     * Paths of the three chosen photos, filled by onActivityResult according to request code.
     * Going by isCheck's prompts, slot 0 is the ID front, 1 the back and 2 the hand-held photo;
     * the whole array is passed to upload.
     */
    private String[] imgPath = new String[3];
    /**
     * Blocks a second submit while one is in flight. It is set just before upload starts and
     * cleared by the loading dialog's dismiss listener, by onFailure and by the SMS error handler.
     */
    boolean isUploading = false;
    private LinearLayout llAnchor;

    /**
     * Used only to preset the checkbox; upload receives the checkbox state, so the user can still
     * change it.
     */
    private boolean isAnchor;

    @Override
    protected NameAuthPresenter createPresenter() {
        return new NameAuthPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribes this activity to PayResult events, which EventBus(PayResult) handles; the
        // matching unregister happens in onDestroy.
        EventBus.getDefault().register(NameAuthActivity.this);
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        edPhone = findViewById(R.id.ed_phone);
        edVerification = findViewById(R.id.ed_verification);
        tvGetCode = findViewById(R.id.tv_getcode);
        edName = (ClearEditText) findViewById(R.id.ed_name);
        edCode = (ClearEditText) findViewById(R.id.ed_code);
        imgZm = (ImageView) findViewById(R.id.img_zm);
        imgFm = (ImageView) findViewById(R.id.img_fm);
        imgSc = (ImageView) findViewById(R.id.img_sc);
        checkbox = (CheckBox) findViewById(R.id.checkbox);
        llAnchor = findViewById(R.id.ll_anchor);
        // The countdown drives the get-code label. The SMS handler registered next stays active
        // until onDestroy unregisters it.
        countdownUtil = new CountdownUtil(tvGetCode);
        SMSSDK.registerEventHandler(eventHandler);
    }

    @Override
    protected void initData() {
        // Prefills the phone field with the stored user's number; both isCheck and the SMS code
        // request read this field.
        edPhone.setText(UserInfoUtil.getUserInfo().getPhone());
        // Opened from an anchor flow: the anchor application starts ticked.
        isAnchor = getIntent().getBooleanExtra("isAnchor", false);
        checkbox.setChecked(isAnchor);
    }

    @Override
    protected void initListener() {
    }

    /**
     * Kept so the pay button and the password dialog can read its money when they call pay.
     */
    private AuthPayAndMoneyEntity authPayAndMoney;
    @Override
    public void setPayAndMoney(AuthPayAndMoneyEntity authPayAndMoney) {
        this.authPayAndMoney = authPayAndMoney;
        // A flag of "0" shows the fee prompt before verification. Any other value skips payment
        // and requests the verification token straight away.
        if(authPayAndMoney.getIsAuthPay().equals("0")){
            TipsDialog tipsDialog = new TipsDialog(mContext);
            tipsDialog.showListener("提示","实名认证服务由第三方提供需收取"+authPayAndMoney.getMoney()+"元认证费用", "取消", "去支付", 2, new TipsDialog.TipsDialogListener() {
                @Override
                public void cancelClick() {
                    tipsDialog.dismiss();
                }

                @Override
                public void sureClick() {
                    tipsDialog.dismiss();
                     // Confirming opens the bottom payment popup. Cancelling only closes the
                     // prompt, so the user stays on this screen and no token is requested.
                     showPoupWindow();
                }
            });
        }else {
            mPresenter.getAuthTokey();
        }
    }

    /**
     * Built anew each time showPoupWindow runs; complete and the password dialog dismiss it.
     */
    private PopupWindow mPopWindow;
    /**
     * Type code passed to mPresenter.pay, derived from pay_type: K-coin 0 becomes 3, Alipay 1
     * stays 1, and the third option 2 stays 2.
     */
    private int type;
    /**
     * Builds the payment popup with two panes that swap visibility. pay_show_rl shows the amount
     * and the chosen method, and pay_check_way_rl lists the methods. Picking a method records
     * pay_type, moves the checkmark and returns to the summary pane.
     */
    private void showPoupWindow(){
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_pay_selcet_layout , null);
        mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
        mPopWindow.setContentView(contentView);
        ImageView pay_close_img =  contentView.findViewById(R.id.pay_close_img);
        TextView pay_title_tv = contentView.findViewById(R.id.pay_title_tv);
        TextView pay_money_tv = contentView.findViewById(R.id.pay_money_tv);
        TextView pay_msg_type_tv = contentView.findViewById(R.id.pay_msg_type_tv);
        TextView pay_way_type_tv = contentView.findViewById(R.id.pay_way_type_tv);
        Button pay_do_btn = contentView.findViewById(R.id.pay_do_btn);
        RelativeLayout pay_show_rl = contentView.findViewById(R.id.pay_show_rl);
        RelativeLayout pay_check_way_rl = contentView.findViewById(R.id.pay_check_way_rl);
        TextView pay_role_tv = contentView.findViewById(R.id.pay_role_tv);

        RelativeLayout check_kb_rl = contentView.findViewById(R.id.check_kb_rl);
        RelativeLayout check_alipay_rl = contentView.findViewById(R.id.check_alipay_rl);
        RelativeLayout check_wechat_rl = contentView.findViewById(R.id.check_wechat_rl);

        ImageView pay_back_img = contentView.findViewById(R.id.pay_back_img);
        ImageView kbpay_check_img = contentView.findViewById(R.id.kbpay_check_img);
        ImageView alipay_check_img = contentView.findViewById(R.id.alipay_check_img);
        ImageView wechat_check_img = contentView.findViewById(R.id.wechat_check_img);

        // Each method row sets pay_type, shows only its own checkmark, relabels the method text
        // and flips back to the summary pane.
        check_kb_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay_type  = 0;
                kbpay_check_img.setVisibility(View.VISIBLE);
                alipay_check_img.setVisibility(View.GONE);
                wechat_check_img.setVisibility(View.GONE);
                pay_show_rl.setVisibility(View.VISIBLE);
                pay_check_way_rl.setVisibility(View.GONE);
                pay_way_type_tv.setText("K币支付");

            }
        });
        check_alipay_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay_type  = 1;
                kbpay_check_img.setVisibility(View.GONE);
                alipay_check_img.setVisibility(View.VISIBLE);
                wechat_check_img.setVisibility(View.GONE);
                pay_show_rl.setVisibility(View.VISIBLE);
                pay_check_way_rl.setVisibility(View.GONE);
                pay_way_type_tv.setText("支付宝支付");




            }
        });

        check_wechat_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay_type  = 2;
                kbpay_check_img.setVisibility(View.GONE);
                alipay_check_img.setVisibility(View.GONE);
                wechat_check_img.setVisibility(View.VISIBLE);
                pay_show_rl.setVisibility(View.VISIBLE);
                pay_check_way_rl.setVisibility(View.GONE);
                pay_way_type_tv.setText("微信支付");
            }
        });
            pay_role_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The payment-terms link asks the presenter for agreement text through
                    // getagreement2.
                    mPresenter.getagreement2();
                }
            });

        // Default state is the summary pane with K-coin selected, so pressing pay without choosing
        // a method sends type 3.
        pay_show_rl.setVisibility(View.VISIBLE);
        pay_check_way_rl.setVisibility(View.GONE);
        pay_title_tv.setText("付款详情");
        pay_msg_type_tv.setText("代收-实名认证");
        kbpay_check_img.setVisibility(View.VISIBLE);
        pay_way_type_tv.setText("K币支付");
        pay_type  = 0;

        pay_way_type_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // INVISIBLE rather than GONE keeps the summary's space in the layout while the
                // method list shows. The switch below re-syncs the checkmarks and type with the
                // current pay_type.
                pay_show_rl.setVisibility(View.INVISIBLE);
                pay_check_way_rl.setVisibility(View.VISIBLE);

                switch (pay_type){
                    case 0:
                        type = 3;
                        kbpay_check_img.setVisibility(View.VISIBLE);
                        alipay_check_img.setVisibility(View.GONE);
                        wechat_check_img.setVisibility(View.GONE);
                                break;
                    case 1:
                        type = 1;
                        kbpay_check_img.setVisibility(View.GONE);
                        alipay_check_img.setVisibility(View.VISIBLE);
                        wechat_check_img.setVisibility(View.GONE);
                        break;
                    case 2:
                        type = 2;
                        kbpay_check_img.setVisibility(View.GONE);
                        alipay_check_img.setVisibility(View.GONE);
                        wechat_check_img.setVisibility(View.VISIBLE);
                        break;
                }

            }
        });
        pay_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow returns to the summary pane without changing the selection.
                pay_show_rl.setVisibility(View.VISIBLE);
                pay_check_way_rl.setVisibility(View.GONE);
            }
        });
        //金额相对缩小
        SpannableString builder = new SpannableString("￥"+authPayAndMoney.getMoney());
        // The span covers only index 0 to 1, the currency sign, at 40% size. For a money of 30 the
        // text reads ￥30, and only the ￥ is shrunk.
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.4f);
        builder.setSpan(sizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        pay_money_tv.setText(builder);
        pay_close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        pay_do_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Maps the UI index to the presenter's type code just before paying. For example,
                // with Alipay chosen pay_type is 1, so pay(money, 1) is called.
                switch (pay_type){
                    case 0:
                        type = 3;

                        break;
                    case 1:
                        type = 1;

                        break;
                    case 2:
                        type = 2;

                        break;
                }
                mPresenter.pay(authPayAndMoney.getMoney(),type);
            }
        });

        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener(){

            @Override
            public void onDismiss() {
                // However the popup closes, the window alpha returns to 1 here, undoing the 0.5
                // set before it was shown.
                darkenBackground(1f);
            }
        });
        View view = LayoutInflater.from(this).inflate(R.layout.activity_name_auth, null);
        darkenBackground(0.5f);
        // The popup is shown at the bottom of the screen with zero offsets, using the freshly
        // inflated layout as the parent argument.
        mPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

    }

    /**
     * 背景变暗
     */
    private void darkenBackground(Float bgcolor) {
        // Sets the activity window's own alpha, so 0.5 draws the screen behind the popup at half
        // opacity and 1 restores it. FLAG_DIM_BEHIND is added on every call and is not cleared in
        // this method.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgcolor;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * 支付密码
     */
    private Dialog pwd_dialog;
    /**
     * Shows a password pad dialog and replaces any one already on screen. It reads mPopWindow,
     * authPayAndMoney and type, so it can only run after showPoupWindow has built the popup.
     */
    public void showPwdDialog(final String money){
        if (pwd_dialog!=null&&pwd_dialog.isShowing()){
            pwd_dialog.dismiss();
        }
        pwd_dialog = new Dialog(mContext, R.style.MyDialog);
        // Neither the back key nor an outside tap closes it; only the close icon or finishing the
        // password input dismisses it.
        pwd_dialog.setCancelable(false);
        pwd_dialog.setCanceledOnTouchOutside(false);
        View view1 = View.inflate(mContext, R.layout.dialog_pwd_layout, null);
        ImageView dialog_close = (ImageView) view1.findViewById(R.id.dialog_close);
        TextView tv_money = view1.findViewById(R.id.tv_money);
        final PayPsdInputView pwd_input = view1.findViewById(R.id.pwd_input);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog window interact with the input method, so
        // the pad can receive the keyboard.
        pwd_dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        //打开软键盘
        final InputMethodManager finalImm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        pwd_input.requestFocus();
        // The forced keyboard toggle runs 50 ms later on a Timer thread, which puts it after the
        // requestFocus call above.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                finalImm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        }, 50);
        LinearLayout find_pwd = view1.findViewById(R.id.find_pwd);
        dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalImm.isActive()){
                    hideSoft(pwd_input);
                }
                pwd_dialog.dismiss();
            }
        });
        // Hides the keyboard and opens ChangeMoneyPswActivity, leaving this dialog open behind it.
        find_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalImm.isActive()){
                    hideSoft(pwd_input);
                }
                Intent i = new Intent(mContext, ChangeMoneyPswActivity.class);
                mContext.startActivity(i);

            }
        });
        pwd_input.setComparePassword(new PayPsdInputView.onPasswordListener() {
            @Override
            public void onDifference(String oldPsd, String newPsd) {

            }

            @Override
            public void onEqual(String psd) {

            }

            @Override
            public void inputFinished(String psd) {
                // Runs once the pad is full. It closes the popup and the dialog, then pays the fee
                // using the type picked in the popup.
                if (finalImm.isActive()){
                    hideSoft(pwd_input);
                }
                mPopWindow.dismiss();
                pwd_dialog.dismiss();
                mPresenter.pay(authPayAndMoney.getMoney(),type);
            }
        });
        Window dialogWindow = pwd_dialog.getWindow();
        dialogWindow.setContentView(view1);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is fixed at 268 dp, converted to pixels for the screen density, and height wraps
        // the content. ADJUST_NOTHING stops the dialog from being resized when the keyboard
        // appears.
        lp.width = XScreenUtils.dip2px(mContext, 268);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);

        pwd_dialog.show();
    }

    private void hideSoft(View v){
        // Focuses v and then hides the soft keyboard for the window that v belongs to.
        v.requestFocus();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(),0);
    }
    @Override
    public void startCountdown() {
        countdownUtil.startCountdown();
    }

    @Override
    public void loadTokeySuccess(final AliTokeyIdBean tokey) {
        // The shared loading dialog is cancelled again in case it is still open, which also runs
        // its dismiss listener.
        dialog.cancel();
        // RPVerify runs its flow with the server-issued verify token. Whatever auditStatus
        // onFinish reports, the presenter is asked to check the result by bizId, so the outcome
        // depends on doAuthCheck.
        RPVerify.start(NameAuthActivity.this, tokey.getVerifyToken(), new RPEventListener() {
            @Override
            public void onFinish(RPResult auditStatus, String code, String message) {
                mPresenter.doAuthCheck(tokey.getBizId());
            }
        });
    }

    @Override
    public void getCheckResult() {
        XToastUtil.showToast("认证成功");
        // Both the stored user info and the app-level user object are marked verified with 1
        // before the screen closes.
        UserInfoUtil.getUserInfo().setIsRz(1);
        YChatApp.getInstance_1().getUser().setIsRz(1);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns early and keeps any earlier photo in its slot.
        if (resultCode != RESULT_OK)
            return;
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        // Selection mode is single, so the first entry is the only one.
        LocalMedia localMedia = selectList.get(0);
        String picPath = "";
        // Preference order is the cropped file, then the compressed file, then the original path.
        // The front photo, for example, is cropped, so its getCutPath is stored.
        if (localMedia.isCut()) {
            picPath = localMedia.getCutPath();
        } else if (localMedia.isCompressed()) {
            picPath = localMedia.getCompressPath();
        } else {
            picPath = localMedia.getPath();
        }
        // requestCode equals the index given to selectImage, which ties each result to its slot
        // and preview; other codes are ignored.
        switch (requestCode) {
            case 0:
                imgPath[0] = picPath;
                X.image().loadFitImage(imgZm, picPath);
                break;
            case 1:
                imgPath[1] = picPath;
                X.image().loadFitImage(imgFm, picPath);
                break;
            case 2:
                imgPath[2] = picPath;
                X.image().loadFitImage(imgSc, picPath);
                break;
        }
    }

    private void selectImage(int i) {
        // Slots 0 and 1 require a crop, starting from a 214:135 frame with freestyle cropping
        // allowed; slot 2 skips cropping. Both branches compress at quality 80 and use i as the
        // request code.
        if (i != 2) {
            PictureSelector.create(NameAuthActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.SINGLE)
                    .compress(true)
                    .showCropFrame(true)
                    .cropCompressQuality(80)
                    .rotateEnabled(true)
                    .enableCrop(true)
                    .withAspectRatio(214, 135)
                    .freeStyleCropEnabled(true)
                    .scaleEnabled(true)
                    .isDragFrame(true)
                    .forResult(i);
        } else {
            PictureSelector.create(NameAuthActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.SINGLE)
                    .compress(true)
                    .showCropFrame(true)
                    .cropCompressQuality(80)
                    .rotateEnabled(true)
                    .enableCrop(false)
                    .freeStyleCropEnabled(true)
                    .scaleEnabled(true)
                    .isDragFrame(true)
                    .forResult(i);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are routed by view id, and the three photo views map to slots 0, 1 and 2.
        switch (v.getId()) {
            case R.id.img_zm:
                selectImage(0);
                break;
            case R.id.img_fm:
                selectImage(1);
                break;
            case R.id.img_sc:
                selectImage(2);
                break;
            case R.id.btn_Agreement:
                openAgreement();
                break;
            case R.id.btn_sumbit:
                // Checks run in order: a running upload is ignored first, then form validation,
                // then the daily limit, all before anything is sent.
                if (isUploading) return;
                if (isCheck()) return;
                // The count is read under a key made of the uid joined with
                // TimeUtils.getTodayHMD(). A stored value of 0 stops submission and shows the
                // limit dialog.
                int cn =MySpUtils. loadNameAuthNumber(mContext, UserInfoUtil.getUserInfo().getUid()+TimeUtils.getTodayHMD());
                if (cn==0){
                    TipsDialog tipsDialog = new TipsDialog(mContext);
                    tipsDialog.showListener("温馨提示", "今日验证次数已达上限，\n请明日再试", "", "我知道了", 1, new TipsDialog.TipsDialogListener() {
                        @Override
                        public void cancelClick() {
                            tipsDialog.dismiss();
                        }

                        @Override
                        public void sureClick() {
                            // Acknowledging the limit closes the whole screen, not just the
                            // dialog.
                            NameAuthActivity.this.finish();
                            tipsDialog.dismiss();
                        }
                    });
                    return;
                }
                isUploading = true;
                dialog = CustomDialogUtil.showLoadDialog(this, "上传中");
                // Any dismissal, including the cancel calls in the upload callbacks, clears
                // isUploading and calls mPresenter.cancel().
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (mPresenter != null) {
                            isUploading = false;
                            mPresenter.cancel();
                        }
                    }
                });
                dialog.show();
                // Sends the phone, SMS code, three photo paths, name, ID number and checkbox
                // state. The result comes back through the view callbacks below.
                mPresenter.upload(this.edPhone.getText().toString(), edVerification.getText().toString(), imgPath, edName.getText().toString(), edCode.getText().toString(), checkbox.isChecked());

                break;
            case R.id.tv_getcode:
                if (edPhone.getText().length() == 0) {
                    XToastUtil.showToast("请输入手机号");
                    return;
                }
                // The SMS SDK's privacy grant is submitted first. Only its onComplete requests a
                // code for country code 86, shows the sent toast and starts the countdown; a
                // failure shows nothing.
                MobSDK.submitPolicyGrantResult(true, new OperationCallback<Void>() {
                    @Override
                    public void onComplete(Void aVoid) {
                        SMSSDK.getVerificationCode("86", edPhone.getText().toString());
                        XToastUtil.showToast("已向目标手机号发送验证码,请注意查收");
                        startCountdown();
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                    }
                });
                break;
        }
    }

    /**
     * Returns true when the form is invalid, so the caller returns on true. It stops at the first
     * failed rule with a single toast: the ID number must be non-empty and pass
     * RegularUtils.isValidatedAllIdcard, and every photo slot must hold a non-empty path.
     */
    private boolean isCheck() {
        if (edPhone.getText().length() == 0) {
            XToastUtil.showToast("请输入手机号");
            return true;
        }
        if (edName.getText().length() == 0) {
            XToastUtil.showToast("请输入姓名");
            return true;
        }
        if (edCode.getText().length() == 0) {
            XToastUtil.showToast("请输入身份证号");
            return true;
        }
        if (!RegularUtils.isValidatedAllIdcard(edCode.getText().toString())) {
            XToastUtil.showToast("请输入正确的身份证号");
            return true;
        }
        if (TextUtils.isEmpty(imgPath[0])) {
            XToastUtil.showToast("请选择身份证正面图片");
            return true;
        }
        if (TextUtils.isEmpty(imgPath[1])) {
            XToastUtil.showToast("请选择身份证反面图片");
            return true;
        }
        if (TextUtils.isEmpty(imgPath[2])) {
            XToastUtil.showToast("请选择手持身份证图片");
            return true;
        }
        return false;
    }

    @Override
    public void onFailure() {
        // Only the flag is reset here; the loading dialog stays open until another callback
        // cancels it.
        isUploading = false;
    }

    @Override
    public void upLoadError() {
        // Cancelling also fires the dismiss listener, which clears isUploading and cancels the
        // presenter.
        dialog.cancel();
    }

    @Override
    public void onSucceed() {
        // After the upload, closes the loading dialog and fetches the fee info that setPayAndMoney
        // then acts on.
        dialog.cancel();
        mPresenter.getAuthPayAndMoney();
    }

    @Override
    public void cancleDialog() {
        // The null check covers calls made before any submit has created the dialog.
        if (dialog != null) {
            dialog.cancel();
        }
    }

    private Dialog dialog;
    /**
     * SMSSDK calls afterEvent for code requests and submissions. The success branches do little,
     * while any failure result becomes a toast and resets isUploading.
     */
    private EventHandler eventHandler = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            super.afterEvent(event, result, data);
            if (result == SMSSDK.RESULT_COMPLETE) {
                //回调完成
                if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    //提交验证码成功
                    new Thread() {
                        public void run() {
                            try {
                                Looper.prepare();
                                Looper.loop();
                            } catch (Exception e) {
                            }
                        }
                    }.start();

                } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    //获取验证码成功
                } else if (event == SMSSDK.EVENT_GET_SUPPORTED_COUNTRIES) {
                    //返回支持发送验证码的国家列表
                    isUploading = false;
                }
            } else {
                ((Throwable) data).printStackTrace();
                // The error message is parsed into an SMSThrowable, whose description is shown as
                // the toast.
                final SMSThrowable smsThrowable = SMSThrowable.parse(((Throwable) data).getMessage());
                //根据服务器返回的错误，给toast提示
                new Thread() {
                    public void run() {
                        try {
                            Looper.prepare();
                            isUploading = false;
                            XToastUtil.showToast(smsThrowable.getDescription());
                            Looper.loop();
                        } catch (Exception e) {
                            if (Looper.myLooper() == null) Looper.prepare();
                            isUploading = false;
                            if (smsThrowable != null) XToastUtil.showToast(smsThrowable.getDescription());
                            Looper.loop();
                        }
                    }
                }.start();
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Cleanup mirrors setup: the loading dialog is dismissed, and the SMS handler from
        // initView and the EventBus subscription from onCreate are removed.
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
        }
        SMSSDK.unregisterEventHandler(eventHandler);
        EventBus.getDefault().unregister(NameAuthActivity.this);
    }

    /**
     * Agreement text supplied by the presenter through setDoc_content. openAgreement passes it to
     * WebActivity, and it stays null until that setter runs.
     */
    private String doc_content;

    @Override
    public void setDoc_content(String doc_content) {
        this.doc_content = doc_content;
    }

    private void openAgreement() {
        Intent intent = new Intent(NameAuthActivity.this, WebActivity.class);
        intent.putExtra("content", doc_content);
        intent.putExtra("title", "用户协议");
        startActivity(intent);
    }

    /**
     * Selection index in the payment popup: 0 for K-coin, 1 for Alipay, 2 for the third option. It
     * is converted to type before paying.
     */
    private int pay_type = 0;
    @Override
    public void setAliPay(final String data) {
        // payV2 blocks until the Alipay flow returns, so it runs on a new thread and hands its
        // result map to mHandler as message 0.
        Runnable payRunnable1 = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(mContext);
                Map<String, String> result = alipay.payV2(data, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = 0;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable1);
        payThread.start();
    }

    @Override
    public void setKbPay() {
        // The K-coin path is treated as paid as soon as this callback arrives.
        complete(true);
    }

    /**
     * Delivered on the main thread. A PayResult code of 0 counts as success, and any other code
     * counts as failure.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(PayResult event) {
        complete(event.getCode() == 0);
    }
    /**
     * Shared end of every payment path. Success shows a toast and requests the verification token,
     * failure only shows a toast, and the popup closes either way when it exists.
     */
    private void complete(boolean isok){
        if (isok) {
            XToastUtil.showToast("支付成功");
            mPresenter.getAuthTokey();
        } else {
            XToastUtil.showToast("支付失败,请稍后重试");
        }
        if (mPopWindow!=null)
            mPopWindow.dismiss();
    }
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        complete(true);
                    } else {
                        complete(false);
                    }
                    break;
            }
        };
    };
}
