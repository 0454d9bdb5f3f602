/*
 * Runs a real-name check: the user types a name and ID number and picks front and back ID photos,
 * which are uploaded and then submitted through the presenter. After submission the presenter
 * fetches fee info, and the screen either asks for payment in a sheet offering K coins, Alipay or
 * WeChat, or goes straight to requesting a face-verification token. The Alipay handler, the
 * EventBus subscriber and setKbPay all call complete, which on success requests that token. The
 * face check's finish triggers a server check, and getCheckResult marks the user verified. A
 * counter keyed by user id and date stops the flow when it reads zero.
 */
package com.pelretix.nameAuth;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.security.realidentity.RPEventListener;
import com.alibaba.security.realidentity.RPResult;
import com.alibaba.security.realidentity.RPVerify;
import com.alipay.sdk.app.PayTask;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.data.UpLoadListener;
import com.garnevio.baselibrary.dialog.TipsDialog;
import com.garnevio.baselibrary.manager.UserInfoManager;
import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.elvatra.mvpframework.view.ClearEditText;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.DateUtils;
import com.garnevio.baselibrary.utils.MatchUtils;
import com.garnevio.baselibrary.utils.SpUtils;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.garnevio.baselibrary.utils.UpLoadUtils;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.yychat.widget.PayPsdInputView;
import com.garnevio.wxapi.NameAuthResult;
import com.garnevio.wxapi.PayResult;
import com.pelretix.R;
import com.pelretix.changepwd.ChangeMoneyPswActivity;
import com.pelretix.nameAuth.data.AliTokeyIdBean;
import com.pelretix.nameAuth.data.AuthPayAndMoneyEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view callback target for NameAuthPresenter and as the single click handler for the
 * back button, both photo slots and the submit button.
 */
public class NameAuthActivity extends BaseMvpActivity<NameAuthPresenter> implements NameAuthView, View.OnClickListener {

    RelativeLayout base_back_rl;
    /**
     * Reset icons that are made visible over each photo slot once a photo has been picked for it.
     */
    ImageView zm_reset_img, fm_reset_img;
    RelativeLayout zm_rl, fm_rl;
    ImageView imgZm, imgFm;
    TextView title_tv, btn_sumbit;
    protected ClearEditText edName;
    protected ClearEditText edCode;
    TextView info_title_tv, img_title_tv, tips_title_tv;

    /**
     * Fee info from the last setPayAndMoney call; the payment sheet and the password dialog read
     * its money when they call pay, so it must be set before either is shown.
     */
    private AuthPayAndMoneyEntity authPayAndMoney;
    /**
     * Local paths of the chosen photos, index 0 front and 1 back, filled by onActivityResult from
     * the picker request code; isCheck blocks submission while either one is null or empty.
     */
    private String[] imgPath = new String[2];
    /**
     * The payment sheet, created anew on each showPoupWindow and closed by its close icon, by
     * complete or by the password dialog.
     */
    private PopupWindow mPopWindow;
    /**
     * Method selected in the sheet: 0 K coins, 1 Alipay, 2 WeChat; reset to 0 each time the sheet
     * opens and turned into type before paying.
     */
    private int pay_type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);//注册eventbus
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_nameauth_layout;
    }

    @Override
    protected void initView() {
        base_back_rl = (RelativeLayout) findViewById(R.id.base_back_rl );
        title_tv = (TextView) findViewById(R.id.title_tv );
        edName = (ClearEditText) findViewById(R.id.ed_name );
        edCode = (ClearEditText) findViewById(R.id.ed_code );
        imgZm = (ImageView) findViewById(R.id.img_zm );
        imgFm = (ImageView) findViewById(R.id.img_fm );
        btn_sumbit = (TextView) findViewById(R.id.btn_sumbit );
        zm_rl = (RelativeLayout) findViewById(R.id.zm_rl );
        fm_rl = (RelativeLayout) findViewById(R.id.fm_rl );
        zm_reset_img = (ImageView) findViewById(R.id.zm_reset_img );
        fm_reset_img = (ImageView) findViewById(R.id.fm_reset_img );
        info_title_tv = (TextView) findViewById(R.id.info_title_tv );
        img_title_tv = (TextView) findViewById(R.id.img_title_tv );
        tips_title_tv = (TextView) findViewById(R.id.tips_title_tv );

    }

    @Override
    protected void initListener() {
        base_back_rl.setOnClickListener(this);
        zm_rl.setOnClickListener(this);
        fm_rl.setOnClickListener(this);
        btn_sumbit.setOnClickListener(this);
    }

    @Override
    protected NameAuthPresenter buildPresenter() {
        return new NameAuthPresenter();
    }

    /**
     * Builds the three section headings, each as a colored asterisk followed by dark title text,
     * then blocks the screen if no attempts are left today.
     */
    @Override
    protected void initData() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString spannableString = new SpannableString("*");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#F24349"));
        spannableString.setSpan(colorSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spannableString);
        SpannableString spannableString2 = new SpannableString("基本信息");
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#222222"));
        spannableString2.setSpan(colorSpan1, 0, spannableString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spannableString2);
        info_title_tv.setText(builder);

        SpannableStringBuilder builder3 = new SpannableStringBuilder();
        SpannableString spannableString3 = new SpannableString("*");
        ForegroundColorSpan colorSpan3 = new ForegroundColorSpan(Color.parseColor("#F24349"));
        spannableString3.setSpan(colorSpan3, 0, spannableString3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder3.append(spannableString3);
        SpannableString spannableString4 = new SpannableString("身份证正反面上传");
        ForegroundColorSpan colorSpan4 = new ForegroundColorSpan(Color.parseColor("#222222"));
        spannableString4.setSpan(colorSpan4, 0, spannableString4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder3.append(spannableString4);
        img_title_tv.setText(builder3);

        SpannableStringBuilder builder6 = new SpannableStringBuilder();
        SpannableString spannableString6 = new SpannableString("*");
        ForegroundColorSpan colorSpan6 = new ForegroundColorSpan(Color.parseColor("#F24349"));
        spannableString6.setSpan(colorSpan6, 0, spannableString6.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder6.append(spannableString6);
        SpannableString spannableString7 = new SpannableString("温馨提示");
        ForegroundColorSpan colorSpan7 = new ForegroundColorSpan(Color.parseColor("#222222"));
        spannableString7.setSpan(colorSpan7, 0, spannableString7.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder6.append(spannableString7);
        tips_title_tv.setText(builder6);

        title_tv.setText("实名认证");

        // The counter key is the user id with DateUtils.getTodayHMD() appended, e.g. id 42 gives
        // "42" followed by that string; a stored value of zero means the daily limit is reached.
        int times = SpUtils.loadNameAuthNumber(NameAuthActivity.this, UserInfoManager.getUserInfo().getId() + DateUtils.getTodayHMD());
        if (times == 0) {
            TipsDialog tipsDialog = new TipsDialog(this);
            // Confirm closes the activity so the user cannot go on; cancel only dismisses the
            // dialog and leaves the form usable.
            tipsDialog.showListener("温馨提示", "今日验证次数已达上限，\n请明日再试", "", "我知道了", 1, "", "", new TipsDialog.TipsDialogListener() {
                @Override
                public void cancelClick() {
                    tipsDialog.dismiss();
                }

                @Override
                public void sureClick() {
                    finish();
                    tipsDialog.dismiss();
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        // Ignores the tap whenever ClickFastUtils.isFastClick() returns false, which applies to
        // all four clickable views.
        if (!ClickFastUtils.isFastClick()) {
            return;
        }
        // Routes by view id: back closes the screen, the two photo slots open the picker with
        // request code 0 or 1, and submit validates, checks the limit and uploads.
        if (view.getId() == R.id.base_back_rl) {
            finish();
        } else if (view.getId() == R.id.zm_rl) {
            //                选择身份证正面图片
            selectImage(0);
        } else if (view.getId() == R.id.fm_rl) {
            //                选择身份证反面图片
            selectImage(1);
        } else if (view.getId() == R.id.btn_sumbit) {
            //                提交数据
            if (isCheck()) return;
            // The limit is checked again at submit time because the dialog shown in initData can
            // be cancelled, which leaves the form open.
            int times = SpUtils.loadNameAuthNumber(NameAuthActivity.this, UserInfoManager.getUserInfo().getId() + DateUtils.getTodayHMD());
            if (times == 0) {
                TipsDialog tipsDialog = new TipsDialog(this);
                tipsDialog.showListener("温馨提示", "今日验证次数已达上限，\n请明日再试", "", "我知道了", 1, "", "", new TipsDialog.TipsDialogListener() {
                    @Override
                    public void cancelClick() {
                        tipsDialog.dismiss();
                    }

                    @Override
                    public void sureClick() {
                        finish();
                        tipsDialog.dismiss();
                    }
                });
                return;
            }
//            上传身份证图片
            List<LocalMedia> imgData = new ArrayList<>();
            // Always builds two entries, front then back; isCheck has already ensured both paths
            // are non-empty.
            for (int i = 0; i < imgPath.length; i++) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(imgPath[i]);
                imgData.add(localMedia);
            }
            UpLoadUtils.UpLoadImge(this, imgData, new UpLoadListener() {
                @Override
                public void upLoadSuccess(List<String> urlDatas) {
                    // Joins the returned URLs with commas and no trailing comma, e.g. two URLs a
                    // and b become "a,b", in the order the uploader returns them.
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < urlDatas.size(); i++) {
                        stringBuilder.append(urlDatas.get(i));
                        if (i != urlDatas.size() - 1) {
                            stringBuilder.append(",");
                        }
                    }
                    // Passes the joined URLs, the trimmed ID number and the trimmed name to the
                    // presenter.
                    getPresenter().doNameAuth(stringBuilder.toString(), edCode.getText().toString().trim(), edName.getText().toString().trim());
                }

                @Override
                public void upLoadError() {
                    ToastUtils.show("图片上传失败");
                }
            });
        }
    }

    /**
     * Returns true when the form is not ready, after showing a toast for the first problem found;
     * the order is name, ID number present, ID number format, front photo, back photo, so each tap
     * shows only one message.
     */
    private boolean isCheck() {
        if (edName.getText().length() == 0) {
            ToastUtils.show("请输入姓名");
            return true;
        }
        if (edCode.getText().length() == 0) {
            ToastUtils.show("请输入身份证号");
            return true;
        }
        if (!MatchUtils.isValidatedAllIdcard(edCode.getText().toString())) {
            ToastUtils.show("请输入正确的身份证号");
            return true;
        }
        if (TextUtils.isEmpty(imgPath[0])) {
            ToastUtils.show("请选择身份证正面图片");
            return true;
        }
        if (TextUtils.isEmpty(imgPath[1])) {
            ToastUtils.show("请选择身份证反面图片");
            return true;
        }
        return false;
    }


    /**
     * The type doubles as the request code, which onActivityResult uses to pick the slot; 0 and 1
     * crop with a 214:135 frame that can be resized freely, while 2 opens the same picker with
     * cropping turned off.
     */
    private void selectImage(int type) {
        if (type != 2) {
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
                    .forResult(type);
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
                    .forResult(type);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled pick leaves the slot and its preview unchanged.
        switch (resultCode) {
            case RESULT_OK:
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                String path = "";
                // Prefers the cropped file, then the compressed one, then the original, so the
                // path points to the most processed version the picker produced; only the first
                // item is read because selection is single.
                if (result.get(0).isCut()) {
                    path = result.get(0).getCutPath();
                } else if (result.get(0).isCompressed()) {
                    path = result.get(0).getCompressPath();
                } else {
                    path = result.get(0).getPath();
                }
                // Request codes other than 0 and 1 store nothing, so a pick made with type 2 never
                // reaches imgPath.
                switch (requestCode) {
                    case 0:
                        imgPath[0] = path;
                        GarneVioManager.image().loadFitImage(imgZm, path);
                        zm_reset_img.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        imgPath[1] = path;
                        GarneVioManager.image().loadFitImage(imgFm, path);
                        fm_reset_img.setVisibility(View.VISIBLE);
                        break;
                }
                break;
        }
    }

    @Override
    public void nameAuthDataSumitSuccess() {
        getPresenter().getAuthPayAndMoney();
    }

    @Override
    public void setPayAndMoney(AuthPayAndMoneyEntity authPayAndMoney) {
        this.authPayAndMoney = authPayAndMoney;
        // Any value other than "0" goes straight to the token request; "0" shows the amount and
        // opens the payment sheet only if the user confirms.
        if (authPayAndMoney.getIsAuthPay().equals("0")) {
//            未免费，弹出提示框
            TipsDialog tipsDialog = new TipsDialog(this);
            tipsDialog.showListener("提示", "实名认证服务由第三方提供需收取" + this.authPayAndMoney.getMoney() + "元认证费用", "取消", "去支付", 2, "", "", new TipsDialog.TipsDialogListener() {
                @Override
                public void cancelClick() {
                    tipsDialog.dismiss();
                }

                @Override
                public void sureClick() {
                    tipsDialog.dismiss();
                    showPoupWindow();
                }
            });
        } else {
//            已免费，调用阿里人脸识别
            getPresenter().getAuthTokey();
        }
    }

    /**
     * Builds the payment sheet from two panels that swap: pay_show_rl shows the amount and chosen
     * method, and pay_check_rl lists the methods. Tapping the method text opens the list, picking
     * a row sets pay_type and returns to the details, and the pay button sends the amount with the
     * mapped type.
     */
    private void showPoupWindow() {
//        弹出选择付款方式
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_nameauth_payselect_layout, null);
        // The last argument makes the popup focusable, so it takes input while it is open.
        mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(contentView);
        ImageView pay_close_img = (ImageView) contentView.findViewById(R.id.pay_close_img);
        TextView pay_title_tv = (TextView) contentView.findViewById(R.id.pay_title_tv);
        TextView pay_money_tv = (TextView) contentView.findViewById(R.id.pay_money_tv);
        TextView pay_msg_type_tv = (TextView) contentView.findViewById(R.id.pay_msg_type_tv);
        TextView way_type_tv = (TextView) contentView.findViewById(R.id.pay_way_type_tv);
        Button pay_do_btn = (Button) contentView.findViewById(R.id.pay_do_btn);
        RelativeLayout pay_show_rl = (RelativeLayout) contentView.findViewById(R.id.pay_show_rl);
        RelativeLayout pay_check_rl = (RelativeLayout) contentView.findViewById(R.id.pay_check_way_rl);
        TextView pay_role_tv = (TextView) contentView.findViewById(R.id.pay_role_tv);
        RelativeLayout check_kb_rl = (RelativeLayout) contentView.findViewById(R.id.check_kb_rl);
        RelativeLayout check_ali_rl = (RelativeLayout) contentView.findViewById(R.id.check_alipay_rl);
        RelativeLayout check_wechat_rl = (RelativeLayout) contentView.findViewById(R.id.check_wechat_rl);
        ImageView pay_back_img = (ImageView) contentView.findViewById(R.id.pay_back_img);
        ImageView kbpay_check_img = (ImageView) contentView.findViewById(R.id.kbpay_check_img);
        ImageView alipay_check_img = (ImageView) contentView.findViewById(R.id.alipay_check_img);
        ImageView wechat_check_img = (ImageView) contentView.findViewById(R.id.wechat_check_img);
        // Each row sets pay_type, moves the check mark to itself, and returns to the details panel
        // with that method's label.
        check_kb_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pay_type = 0;
                kbpay_check_img.setVisibility(View.VISIBLE);
                alipay_check_img.setVisibility(View.GONE);
                wechat_check_img.setVisibility(View.GONE);
                pay_show_rl.setVisibility(View.VISIBLE);
                pay_check_rl.setVisibility(View.GONE);
                way_type_tv.setText("K币支付");
            }
        });
        check_ali_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pay_type = 1;
                kbpay_check_img.setVisibility(View.GONE);
                alipay_check_img.setVisibility(View.VISIBLE);
                wechat_check_img.setVisibility(View.GONE);
                pay_show_rl.setVisibility(View.VISIBLE);
                pay_check_rl.setVisibility(View.GONE);
                way_type_tv.setText("支付宝支付");
            }
        });
        check_wechat_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pay_type = 2;
                kbpay_check_img.setVisibility(View.GONE);
                alipay_check_img.setVisibility(View.GONE);
                wechat_check_img.setVisibility(View.VISIBLE);
                pay_show_rl.setVisibility(View.VISIBLE);
                pay_check_rl.setVisibility(View.GONE);
                way_type_tv.setText("微信支付");
            }
        });
        pay_role_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
//                跳转协议
                getPresenter().getagreement2();
            }
        });
        // Opening state: details panel visible and K coins chosen, so pay_type is back to 0 even
        // if another method was picked when the sheet was last open.
        pay_show_rl.setVisibility(View.VISIBLE);
        pay_check_rl.setVisibility(View.GONE);
        pay_title_tv.setText("付款详情");
        pay_msg_type_tv.setText("代收-实名认证");
        kbpay_check_img.setVisibility(View.VISIBLE);
        way_type_tv.setText("K币支付");
        pay_type = 0;
        way_type_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pay_show_rl.setVisibility(View.INVISIBLE);
                pay_check_rl.setVisibility(View.VISIBLE);
                // Syncs the check marks with the current choice before showing the list; it also
                // sets type, but pay_do_btn recomputes type before paying anyway.
                switch (pay_type) {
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
            public void onClick(View view) {
                pay_show_rl.setVisibility(View.VISIBLE);
                pay_check_rl.setVisibility(View.GONE);
            }
        });
        // Renders the amount with the currency sign at 40% size, e.g. money "30" shows "¥30" with
        // only "¥" shrunk, because the span covers index 0 to 1.
        SpannableString ss = new SpannableString("¥" + authPayAndMoney.getMoney());
        ss.setSpan(new RelativeSizeSpan(0.4f), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        pay_money_tv.setText(ss);
        pay_close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
            }
        });
        pay_do_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Maps the sheet index to the type code, 0 to 3, 1 to 1 and 2 to 2, e.g. choosing
                // WeChat sends type 2.
                switch (pay_type) {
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
                // The sheet stays open here; complete closes it once a payment result arrives.
                getPresenter().pay(authPayAndMoney.getMoney(), type);
            }
        });

        // Restores full window opacity whenever the sheet closes, whether by the close icon,
        // complete or the password dialog.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackground(1f);
            }
        });
        // A freshly inflated copy of the screen layout is passed as the anchor, and the sheet is
        // placed at the bottom with no offset.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_nameauth_layout, null);
        // Dims the activity window to half opacity while the sheet is shown.
        darkenBackground(0.5f);
        mPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }


    //设置屏幕的背景透明度
    private void darkenBackground(Float bgcolor) {
        // Sets the alpha of the whole activity window: 0.5f while the sheet shows and 1f once it
        // is dismissed.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgcolor;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * Type code for the presenter's pay call, set from pay_type just before each call.
     */
    private int type;//1支付宝2微信3k币

    /**
     * Kept so that a second showPwdDialog call can close the previous dialog first.
     */
    private Dialog pwd_dialog;

    /**
     * Shows a centered, non-cancelable password dialog; when input is finished it hides the
     * keyboard, closes the payment sheet and the dialog, then requests payment with the stored fee
     * and type. The money argument is used only for the displayed text.
     */
    public void showPwdDialog(final String money) {
        if (pwd_dialog != null && pwd_dialog.isShowing()) {
            pwd_dialog.dismiss();
        }

        pwd_dialog = new Dialog(this, R.style.MyDialog);
        pwd_dialog.setCancelable(false);
        pwd_dialog.setCanceledOnTouchOutside(false);
        final View view = View.inflate(this, R.layout.dialog_pwd_layout, null);

        ImageView closeImg = view.findViewById(R.id.dialog_close);
        TextView tv_money = view.findViewById(R.id.tv_money);
        PayPsdInputView pwd_input = view.findViewById(R.id.pwd_input);

        // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog window bring up the soft keyboard.
        pwd_dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        pwd_input.requestFocus();
        // The keyboard is forced open 50 ms later from a Timer thread, by which time show() below
        // has already run.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        }, 50);

        tv_money.setText("支付" + money + "元");

        LinearLayout find_pwd = view.findViewById(R.id.find_pwd);

        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imm.isActive()) {
                    hideSoft(pwd_input);
                }
                pwd_dialog.dismiss();
            }
        });
        find_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imm.isActive()) {
                    hideSoft(pwd_input);
                }
                // Opens the payment-password change screen while this dialog stays open underneath
                // it.
                ActivityStartUtils.startActivity(NameAuthActivity.this, ChangeMoneyPswActivity.class);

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
            public void inputFinished(String inputPsd) {
                if (imm.isActive()) {
                    hideSoft(pwd_input);
                }

                // Closes the payment sheet as well as the dialog before the pay request, so no
                // popup stays over the screen while the payment runs.
                mPopWindow.dismiss();
                pwd_dialog.dismiss();
                getPresenter().pay(authPayAndMoney.getMoney(), type);
            }

        });

        Window window = pwd_dialog.getWindow();
        window.setContentView(view);
        WindowManager.LayoutParams lp = window.getAttributes();
        // 268dp converted to pixels for this device, e.g. about 804 px at a density of 3.
        int mMaxWidth = XScreenUtils.dip2px(this, 268);

        lp.width = mMaxWidth;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // ADJUST_NOTHING keeps the dialog where it is when the keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        pwd_dialog.show();
    }

    /**
     * Focuses the given view and hides the soft keyboard attached to its window.
     */
    private void hideSoft(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }

    @Override
    public void loadTokeySuccess(AliTokeyIdBean tokey) {
//        调用阿里人脸识别模块
        RPVerify.start(this, tokey.getVerifyToken(), new RPEventListener() {
            @Override
            public void onFinish(RPResult rpResult, String code, String msg) {
                getPresenter().doAuthCheck(tokey.getBizId());
                Log.e("---TL--", code + msg);
            }
        });
    }

    @Override
    public void getCheckResult() {
        ToastUtils.show("认证成功");
        // Marks the cached user as verified with isRz 1 and saves it through UserInfoManager
        // before closing the screen.
        UserInfoManager.getUserInfo().setIsRz(1);
        UserInfoManager.UpdateUserInfo(UserInfoManager.getUserInfo());
        finish();
    }

    @Override
    public void setAliPay(final String data) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread; its result
        // map is posted with what 0 to mHandler, which handles it on the main thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                final Map<String, String> result;
                PayTask alipay = new PayTask(NameAuthActivity.this);
                result = alipay.payV2(data, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = 0;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Takes NameAuthResult events from EventBus on the main thread; code 0 counts as success and
     * any other value as failure. It only receives events while registered, between onCreate and
     * onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(NameAuthResult nameAuthResult) {
        if (nameAuthResult.getCode() == 0) {
            complete(true);
        } else {
            complete(false);
        }
    }

    /**
     * Shared end point of every payment path: success shows a toast and requests the
     * face-verification token, while failure only shows a toast; either way the sheet is closed if
     * one exists.
     */
    private void complete(boolean isSuccess) {
        if (isSuccess) {
            ToastUtils.show("支付成功");
            getPresenter().getAuthTokey();
        } else {
            ToastUtils.show("支付失败,请稍后重试");
        }
        // The null check covers a result arriving before any sheet was created.
        if (mPopWindow != null) {
            mPopWindow.dismiss();
        }
    }

    /**
     * Created while the activity is built on the main thread, so it is bound to the main looper
     * and handleMessage runs there.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    // PayResult parses the map; the value from getResult is discarded, and only
                    // resultStatus decides success.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        complete(true);
                    } else {
                        complete(false);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void setKbPay() {
//        K币支付成功
        complete(true);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
