/*
 * Account home screen that shows the cash, Kb and Kd balances and the saved Alipay account, and
 * routes to the transfer-in, transfer-out, Alipay, Kb/Kd and help screens. Each onResume asks
 * MyAccountPresenter for the balance and the saved Alipay accounts, and their callbacks fill the
 * labels and set now_data and now_user_alipayMsg. The transfer-out button must pass an hour check
 * and a real-name check before the presenter is asked about the payment password. checkPwdSuccess
 * then either prompts the user to set a password or opens MoneyOutActivity, first offering the
 * saved account when one exists.
 */
package com.garnevio.ui.my.accounting.myaccount;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.dialog.GoToRealNameAuthDialog;
import com.garnevio.dialog.TipsDialog;
import com.garnevio.ui.WebActivity;
import com.garnevio.ui.my.accounting.addalipaynumber.AddOrChangeAlipayNumberActivity;
import com.garnevio.ui.my.accounting.addalipaynumber.data.UserAlipayBean;
import com.garnevio.ui.my.accounting.data.AccountBlanceEntity;
import com.garnevio.ui.my.accounting.in.MoneyInActivity;
import com.garnevio.ui.my.accounting.kbandkd.MyKdAndKbActivity;
import com.garnevio.ui.my.accounting.out.MoneyOutActivity;
import com.garnevio.ui.other.changePsw.ChangeMoneyPswActivity;
import com.garnevio.utils.AndroidWorkaround;
import com.garnevio.utils.DoubleUtils;
import com.garnevio.utils.TimeUtils;

import java.util.List;

@YContentView(R.layout.activity_myaccount_layout)
public class MyAccountActivity extends BaseActivity<MyAccountPresenter> implements MyAccountView, View.OnClickListener {
    private RelativeLayout back_rl, to_kb_rl, to_kd_rl;
    private TextView money_number_tv, name_tv, now_alipay_tv, question_tv, other_kb_number_tv, other_kd_number_tv;
    private Button out_btn, in_btn;
    AccountBlanceEntity now_data;
    /**
     * Dialog handles are kept as fields so a later call can check whether one is still showing
     * before creating another.
     */
    TipsDialog pwd_check_dialog, name_check_dialog, show_input_often_dialog;
    /**
     * Last entry of the saved Alipay list, or null when there is none; it decides what the Alipay
     * link opens and whether checkPwdSuccess shows showInputOftenDialog.
     */
    private UserAlipayBean now_user_alipayMsg;

    @Override
    protected MyAccountPresenter createPresenter() {
        return new MyAccountPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设备有虚拟导航栏时交由 AndroidWorkaround 处理页面布局
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this))
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
    }

    @Override
    protected void initView() {
        back_rl = findViewById(R.id.back_rl);
        money_number_tv = findViewById(R.id.blance_number_tv);
        name_tv = findViewById(R.id.myaccount_name_tv);
        out_btn = findViewById(R.id.to_out_btn);
        in_btn = findViewById(R.id.to_in_btn);
        to_kb_rl = findViewById(R.id.other_kb_rl);
        to_kd_rl = findViewById(R.id.other_kd_rl);
        now_alipay_tv = findViewById(R.id.myaccount_add_paynumber_tv);
        question_tv = findViewById(R.id.myaccount_question_tv);
        other_kb_number_tv = findViewById(R.id.other_kb_number_tv);
        other_kd_number_tv = findViewById(R.id.other_kd_number_tv);
        now_alipay_tv.setOnClickListener(this);
        back_rl.setOnClickListener(this);
        out_btn.setOnClickListener(this);
        in_btn.setOnClickListener(this);
        to_kb_rl.setOnClickListener(this);
        to_kd_rl.setOnClickListener(this);
        question_tv.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests repeat on every resume, so balances and the Alipay label update after the
        // user returns from the transfer or edit screens.
        mPresenter.getBlance();
        mPresenter.getUserOftenAlipayNumber();
    }

    @Override
    protected void initData() {
        // The greeting uses the cached user name and is set in initData rather than on resume,
        // unlike the balances.
        name_tv.setText("HI," + UserInfoUtil.getUserInfo().getName());
    }

    @Override
    protected void initListener() {


    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_rl:
                finish();
                break;
            case R.id.to_out_btn:
                // Hours before 8 are blocked: an hour string "07" parses to 7 < 8 and shows the
                // notice, while "08" gives 8 and continues.
                if (Integer.parseInt(TimeUtils.getNowHH()) < 8) {
                    TipsDialog tipsDialog = new TipsDialog(mContext);
                    tipsDialog.showListener("提示", "当前时段暂不支持转出操作\n请在8:00~24:00进行转出操作", "", "我知道了", 1, new TipsDialog.TipsDialogListener() {
                        @Override
                        public void cancelClick() {
                            tipsDialog.dismiss();
                        }

                        @Override
                        public void sureClick() {
                            tipsDialog.dismiss();
                        }
                    });
                    return;
                }
                // Only getIsRz() == 1 passes; any other value shows the real-name dialog and stops
                // here.
                if (UserInfoUtil.getUserInfo().getIsRz() != 1) {
                    new GoToRealNameAuthDialog(this).show();
                    return;
                }
                // The answer arrives asynchronously in checkPwdSuccess, which continues the
                // transfer-out flow.
                mPresenter.checkHasPayPwd();
                break;

            case R.id.myaccount_add_paynumber_tv:
                // With a saved account, its id and number are sent as extras; otherwise the screen
                // opens with no extras.
                if (now_user_alipayMsg != null) {
                    Intent intent = new Intent(this, AddOrChangeAlipayNumberActivity.class);
                    intent.putExtra("zfbId", now_user_alipayMsg.getId());
                    intent.putExtra("zfbNumber", now_user_alipayMsg.getZfbNumber());
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, AddOrChangeAlipayNumberActivity.class));

                }
                break;
            case R.id.myaccount_question_tv:
                mPresenter.getagreement();
                break;
            case R.id.other_kb_rl:
                Intent kb_intent = new Intent(this, MyKdAndKbActivity.class);
                // The extra is a string, "0" here and "1" for the Kd row, so the receiving screen
                // must read it as a String.
                kb_intent.putExtra("type", "0");
                startActivity(kb_intent);
                break;
            case R.id.other_kd_rl:
                Intent kd_intent = new Intent(this, MyKdAndKbActivity.class);
                kd_intent.putExtra("type", "1");
                startActivity(kd_intent);
                break;
            case R.id.to_in_btn:
                startActivity(new Intent(this, MoneyInActivity.class));
                break;
        }
    }

    @Override
    public void setDoc_content(String data) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("content", data);
        intent.putExtra("title", "常见问题");
        startActivity(intent);
    }

    @Override
    public void checkPwdSuccess(String data) {
        if (!StringUtils.isEmpty(data)) {
            // "1" continues the flow; any other non-empty value is treated as no payment password
            // and offers to set one.
            if (data.equals("1")) {
                if (now_user_alipayMsg != null) {
                    showInputOftenDialog();
                } else {
                    // No saved account, so showinput 0 opens MoneyOutActivity without the choice
                    // to use a saved account.
                    Intent intent = new Intent(this, MoneyOutActivity.class);
                    intent.putExtra("showinput", 0);
                    startActivity(intent);
                }
            } else {
                // An earlier prompt still on screen is closed first so only one password dialog is
                // visible.
                if (pwd_check_dialog != null && pwd_check_dialog.isShowing()) {
                    pwd_check_dialog.dismiss();
                }
                pwd_check_dialog = new TipsDialog(this);
                pwd_check_dialog.showListener("提示", "您还没有设置支付密码,是否前往设置?", "取消", "去设置", 2, new TipsDialog.TipsDialogListener() {
                    @Override
                    public void cancelClick() {
                        pwd_check_dialog.dismiss();
                    }

                    @Override
                    public void sureClick() {
                        pwd_check_dialog.dismiss();
                        Intent intent = new Intent(MyAccountActivity.this, ChangeMoneyPswActivity.class);
                        startActivity(intent);
                    }
                });
            }
        } else {
            // Empty or null data is reported as a lookup error.
            XToastUtil.showToast("支付密码查询错误");
        }
    }

    @Override
    public void getOftenAlipayNumber(List<UserAlipayBean> data) {
        if (data == null || data.size() == 0) {
            now_alipay_tv.setText("添加常用的支付宝账号");
            now_user_alipayMsg = null;
        } else {
            // When several accounts exist the last one is used: with three entries, index 2 is
            // shown and kept.
            UserAlipayBean userAlipayBean = data.get(data.size() - 1);
            now_alipay_tv.setText(userAlipayBean.getZfbNumber());
            now_user_alipayMsg = userAlipayBean;
        }

    }

    @Override
    public void getBlanceSuccess(AccountBlanceEntity data) {
        now_data = data;
        // Each amount string is parsed to a double and formatted by DoubleUtils.getMoneyType, so
        // data must be non-null and its three amount strings must parse as doubles.
        money_number_tv.setText("￥" + DoubleUtils.getMoneyType(Double.valueOf(Double.parseDouble(data.getCashMoney()))));
        other_kb_number_tv.setText("K币" + DoubleUtils.getMoneyType(Double.valueOf(Double.parseDouble(data.getKbMoney()))));
        other_kd_number_tv.setText("K豆" + DoubleUtils.getMoneyType(Double.valueOf(Double.parseDouble(data.getKdMoney()))));
    }

    public void showInputOftenDialog() {
        // Returns early if the prompt is already showing, so repeated taps do not stack dialogs.
        if (show_input_often_dialog != null && show_input_often_dialog.isShowing()) {
            return;
        }
        show_input_often_dialog = new TipsDialog(this);
        show_input_often_dialog.showListener("提示", "您已添加了常用的支付宝账号，选择使用将自动填充您的常用账号，是否使用?", "暂不使用", "立即使用", 2, new TipsDialog.TipsDialogListener() {
            @Override
            public void cancelClick() {
                show_input_often_dialog.dismiss();
                Intent intent = new Intent(MyAccountActivity.this, MoneyOutActivity.class);
                // Both buttons open MoneyOutActivity; cancel passes showinput 0 and confirm passes
                // 1, the value that goes with the prompt's offer to fill in the saved account.
                intent.putExtra("showinput", 0);
                startActivity(intent);
            }

            @Override
            public void sureClick() {
                show_input_often_dialog.dismiss();
                Intent intent = new Intent(MyAccountActivity.this, MoneyOutActivity.class);
                intent.putExtra("showinput", 1);
                startActivity(intent);
            }
        });
    }
}
