/*
 * Pays for a virtual item order whose number, price and buyer details arrive as intent extras.
 * Tapping confirm asks the presenter whether a payment password exists, and the answer comes back
 * in checkPwdSuccess. If it exists, a password dialog opens; otherwise the user is offered the
 * password setup screen. A finished password entry is checked with the server, and on success the
 * presenter pays either as a channel order (type 2) or through buy.
 */
package com.garnevio.ui.shop.virtualShopPay;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.yychat.widget.PayPsdInputView;
import com.renvaren.base.utils.NumberUtils;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.Api;
import com.garnevio.dialog.TipsDialog;
import com.garnevio.ui.other.changePsw.ChangeMoneyPswActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 概述：购买虚拟商品
 */
@YContentView(R.layout.activity_virtual_shop_pay)
public class VirtualShopPayActivity extends BaseActivity<VirtualShopPayPresenter> implements VirtualShopPayView{

    private TextView tvSure;//确定购买
    private TextView tvNum;//订单号
    private TextView tvMoney;//金额

    private String orderNo;//订单号
    /**
     * Type 2 fills the channel fields below and pays through payChannelVirtualNumberOrder. Any
     * other value fills guildID and pays through buy.
     */
    private int type;//是否是渠道购买
    /**
     * The fields from here to minutes are read only when type is 2.
     */
    private String guildNum;
    private String channelId;
    private String channelName;
    private String userName;
    private String number;
    private String role;
    private String minutes;
    /**
     * Read only when type is not 2.
     */
    private String guildID = null;
    /**
     * Replaced in initView by the price extra, which is null if the intent lacks it.
     */
    private String price = "0.00";

    /**
     * Any dialog already showing is dismissed before a new one is created, so only one is visible
     * at a time.
     */
    TipsDialog pwd_check_dialog;
    private Dialog pwd_dialog;

    @Override
    protected VirtualShopPayPresenter createPresenter() {
        return new VirtualShopPayPresenter();
    }

    @Override
    protected void initView() {
        tvSure = (TextView) findViewById(R.id.tv_sure);
        tvNum = (TextView) findViewById(R.id.tv_num);
        tvMoney = (TextView) findViewById(R.id.tv_money);
        // A missing extra gives 0, which takes the guildID branch.
        type = getIntent().getIntExtra("type", 0);
        orderNo = getIntent().getStringExtra("orderNo");
        price = getIntent().getStringExtra("price");
        if(type == 2){
            guildNum = getIntent().getStringExtra("guildNum");
            channelId = getIntent().getStringExtra("channelId");
            channelName = getIntent().getStringExtra("channelName");
            userName = getIntent().getStringExtra("userName");
            number = getIntent().getStringExtra("number");
            role = getIntent().getStringExtra("role");
            minutes = getIntent().getStringExtra("minutes");
        }else {
            guildID = getIntent().getStringExtra("guildID");
        }
        tvNum.setText(orderNo);
        tvMoney.setText(NumberUtils.getNewDoubleString(price,2));
    }

    @Override
    protected void initListener() {
        // The activity itself is the listener, and onClick below handles tv_sure after passing the
        // click to super.
        tvSure.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v.getId() == R.id.tv_sure){
            // The result is delivered to checkPwdSuccess.
            mPresenter.checkHasPayPwd();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request code 222 closes this screen, whatever the resultCode.
        if(requestCode == 222){
            finish();
        }
    }

    @Override
    public void checkPwdSuccess(String has_pwd) {
        // "1" opens the password dialog, any other non-empty value offers password setup, and an
        // empty value shows an error toast.
        if (!StringUtils.isEmpty(has_pwd)) {
            if (has_pwd.equals("1")) {
                showPwdDialog();
            } else {
                if (pwd_check_dialog != null && pwd_check_dialog.isShowing())
                    pwd_check_dialog.dismiss();
                pwd_check_dialog = new TipsDialog(this);
                pwd_check_dialog.showListener("提示", "您还没有设置支付密码,是否前往设置?", "取消", "去设置", 2,
                        new TipsDialog.TipsDialogListener() {
                            @Override
                            public void cancelClick() {
                                pwd_check_dialog.dismiss();
                            }

                            @Override
                            public void sureClick() {
                                pwd_check_dialog.dismiss();
                                // The setup screen is started without asking for a result, so
                                // after setting a password the user must tap confirm again.
                                Intent intent = new Intent(VirtualShopPayActivity.this, ChangeMoneyPswActivity.class);
                                startActivity(intent);
                            }
                        });
            }
        } else {
            XToastUtil.showToast("支付密码查询错误");
        }
    }

    /**
     * Builds a new non-cancelable dialog each time, so it can only be closed with the close icon
     * or by finishing the password entry.
     */
    public void showPwdDialog() {
        if (pwd_dialog != null && pwd_dialog.isShowing())
            pwd_dialog.dismiss();
        pwd_dialog = new Dialog(mContext, R.style.MyDialog);
        pwd_dialog.setCancelable(false);
        pwd_dialog.setCanceledOnTouchOutside(false);
        View view = View.inflate(mContext, R.layout.dialog_pwd_layout, null);
        ImageView ivClose = view.findViewById(R.id.dialog_close);
        PayPsdInputView pwd_input = view.findViewById(R.id.pwd_input);
        // Clearing this flag lets the dialog's window take soft keyboard input for the password
        // field.
        pwd_dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        pwd_input.requestFocus();
        // The keyboard is toggled 50 ms later from a Timer thread, after the input has requested
        // focus.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        }, 50);
        // The forgot-password row opens the setup screen but leaves the dialog open.
        LinearLayout layout = view.findViewById(R.id.find_pwd);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before the dialog goes away.
                if (imm.isActive()) {
                    hideSoft(pwd_input);
                }
                pwd_dialog.dismiss();
            }
        });
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imm.isActive()) {
                    hideSoft(pwd_input);
                }
                Intent intent = new Intent(VirtualShopPayActivity.this, ChangeMoneyPswActivity.class);
                startActivity(intent);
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
                // The dialog is dismissed before the server check, so a wrong password means
                // tapping confirm again to reopen it.
                pwd_dialog.dismiss();
                BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).checkKbPwd(inputPsd), new Observer<CommonEntity<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<Object> stringCommonEntity) {
                        // Payment starts only on a success response. A non-success response does
                        // nothing further here.
                        if (stringCommonEntity != null && stringCommonEntity.isSuccess()) {
                            if (type == 2) {
                                mPresenter.payChannelVirtualNumberOrder(
                                        orderNo,
                                        guildNum,
                                        channelId,
                                        channelName,
                                        userName,
                                        number,
                                        role,
                                        minutes,
                                        price);
                            } else {
                                mPresenter.buy(orderNo, guildID, price);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or request errors show their message as a toast.
                        XToastUtil.showError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }, CustomDialogUtil.showLoadDialog(mContext, ""));
            }
        });
        Window window = pwd_dialog.getWindow();
        window.setContentView(view);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // 268 dp is converted to pixels for the width, and the height wraps the content.
        layoutParams.width = XScreenUtils.dip2px(mContext, 268);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // ADJUST_NOTHING keeps the window from being resized or panned when the keyboard appears.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        window.setGravity(Gravity.CENTER);
        window.setAttributes(layoutParams);
        pwd_dialog.show();
    }

    /**
     * Focuses the given view, then hides the keyboard using that view's window token.
     */
    private void hideSoft(View v) {
        v.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
