/*
 * Recharge screen where the user picks one of six preset amounts from a three-column grid or types
 * an amount. The recharge button is enabled only while the input is non-empty, and tapping it
 * opens a bottom payment dialog for choosing Alipay or WeChat. The dialog's pay button sends the
 * typed amount, the pay type and the user id to RechargePresenter.creatorder. setAliPay runs
 * PayTask on a worker thread and posts the result map to mHandler on the main thread. A second
 * completion path arrives as a PayResult posted on EventBus, received while registered between
 * onCreate and onDestroy. The balance is reloaded on every onResume.
 */
package com.garnevio.ui.my.accounting.recharge;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.yychat.widget.PayPsdInputView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.ui.WebActivity;
import com.garnevio.ui.my.accounting.data.AccountBlanceEntity;
import com.garnevio.ui.my.accounting.recharge.data.QuickRechargeEntity;
import com.garnevio.wxapi.PayResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@YContentView(R.layout.activity_recharge_kb_layout)
public class RechargeKbActivity extends BaseActivity<RechargePresenter> implements RechargeView {

    TextView recharge_tip_tv;
    TextView recharge_blance_number_tv;
    RecyclerView recharge_quick_content;
    TextView recharge_do_btn;
    EditText recharge_input_ed;


    /**
     * True while the input field holds non-empty text. updateBtn reads it to choose the button's
     * style and enabled state.
     */
    boolean isMoneyFinish;

    /**
     * The text watcher dereferences the adapter, so initData must build it before the first text
     * change.
     */
    RechargeKbQuickAdapter adapter;
    /**
     * The adapter receives this same list object, so setCheck calls on adapter.getList() items
     * change these entries.
     */
    List<QuickRechargeEntity> list = new ArrayList<>();

    @Override
    protected RechargePresenter createPresenter() {
        return new RechargePresenter();
    }


    /**
     * isMoneyFinish starts false, so the closing updateBtn call leaves the button disabled until
     * text is entered.
     */
    @Override
    protected void initView() {
        recharge_tip_tv = findViewById(R.id.recharge_tip_tv);
        recharge_blance_number_tv = findViewById(R.id.recharge_blance_number_tv);
        recharge_quick_content = findViewById(R.id.recharge_quick_content);
        recharge_do_btn = findViewById(R.id.recharge_do_btn);
        recharge_do_btn.setOnClickListener(this);
        recharge_input_ed = findViewById(R.id.recharge_input_ed);
        recharge_input_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    if (!StringUtils.isEmpty(s.toString())) {

                        isMoneyFinish = true;

                        // When the text stops matching the selected preset's money string, that
                        // preset is unchecked and the selection is cleared. For example, typing
                        // "25" after picking "20" deselects the 20 tile, while a preset's own
                        // setText produces equal text and keeps it selected.
                        if (adapter.getNocheck_postion() != -1) { // 有选中item
                            if (!s.toString().equals(adapter.getList().get(adapter.getNocheck_postion()).getMoney())) {
                                // 选中item内容和输入框不相等
                                adapter.getList().get(adapter.getNocheck_postion()).setCheck(false);
                                adapter.setNocheck_postion(-1);
                                adapter.notifyDataSetChanged();
                            }
                        }

                    } else {
                        isMoneyFinish = false;
                    }

                } else {
                    isMoneyFinish = false;
                }
                updateBtn();
            }

            @Override
            public void afterTextChanged(Editable s) {

                String edit_content = s.toString();
                // Removes one leading zero unless a point follows: "05" becomes "5", "0.5" stays,
                // and a lone "0" is kept by the length check. replace fires the watcher again, so
                // "005" shrinks to "05" and then to "5".
                if (s.toString().length() > 1) {
                    if (edit_content.startsWith("0") && !edit_content.startsWith("0.")) {
                        s.replace(0, 1, "");
                    }
                }

            }
        });
        updateBtn();
    }

    /**
     * Only two states exist. Enabled uses the blue background and dark tip text; disabled uses the
     * grey background and faded tip text. The button text is white in both.
     */
    public void updateBtn() {

        if (isMoneyFinish) {

            recharge_tip_tv.setTextColor(Color.parseColor("#222222"));
            recharge_do_btn.setBackgroundResource(R.drawable.bg_4d80ff_radius_7);
            recharge_do_btn.setTextColor(Color.parseColor("#FFFFFF"));
            recharge_do_btn.setEnabled(true);


        } else {
            recharge_tip_tv.setTextColor(Color.parseColor("#A9A9A9"));
            recharge_do_btn.setBackgroundResource(R.drawable.bg_ededed_radius_7);
            recharge_do_btn.setTextColor(Color.parseColor("#FFFFFF"));
            recharge_do_btn.setEnabled(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Called on every return to the foreground, so the balance is refreshed after coming back
        // from another screen.
        mPresenter.getBlance();
    }

    /**
     * Each preset pairs a display name with the money string that is copied into the input field.
     * The click callback keeps at most one item checked, tracked by the adapter's nocheck_postion.
     */
    @Override
    protected void initData() {
        list.add(new QuickRechargeEntity("10K币", "10", false));
        list.add(new QuickRechargeEntity("20K币", "20", false));
        list.add(new QuickRechargeEntity("50K币", "50", false));
        list.add(new QuickRechargeEntity("100K币", "100", false));
        list.add(new QuickRechargeEntity("200K币", "200", false));
        list.add(new QuickRechargeEntity("500K币", "500", false));
        adapter = new RechargeKbQuickAdapter(list, mContext);
        recharge_quick_content.setLayoutManager(new GridLayoutManager(mContext, 3));
        recharge_quick_content.setAdapter(adapter);
        adapter.setQuickClick(new RechargeKbQuickAdapter.QuickClick() {

            @Override
            public void onClick(int position) {
                QuickRechargeEntity entity = adapter.getList().get(position);
                // With nothing selected, the tapped tile is checked. Tapping the already selected
                // tile returns early with no redraw. Otherwise the old tile is unchecked and the
                // new one checked. Every path that reaches setText fires the watcher, which finds
                // the text equal to the selection and sets isMoneyFinish, enabling the button.
                if (adapter.getNocheck_postion() == -1) {
                    entity.setCheck(true);
                    adapter.setNocheck_postion(position);
                    recharge_input_ed.setText(entity.getMoney());
                } else {

                    if (adapter.getNocheck_postion() == position) {
                        return;
                    }

                    adapter.getList().get(adapter.getNocheck_postion()).setCheck(false);
                    adapter.setNocheck_postion(position);
                    entity.setCheck(true);
                    recharge_input_ed.setText(entity.getMoney());
                }
                adapter.notifyDataSetChanged();

            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void initListener() {

    }

    /**
     * Shows getKbMoney() as returned; null data leaves the previous text in place.
     */
    @Override
    public void getBlanceSuccess(AccountBlanceEntity data) {
        if (data != null) {
            recharge_blance_number_tv.setText(data.getKbMoney());
        }
    }

    //    支付Dialog界面
    Dialog show_pay;
    /**
     * The method chosen in the dialog, 1 or 2 with the same meaning as type. It is reset to 1 each
     * time the dialog is built.
     */
    private int pay_type;

    /**
     * 弹出支付dialog
     */
    public void showPayDialog(String new_money) {

        if (show_pay != null && show_pay.isShowing()) {
            show_pay.dismiss();
        }

        // Alipay is preselected, matching the "支付宝支付" label set further down.
        pay_type = 1;
        show_pay = new Dialog(mContext, R.style.DialogThemeNoTitle);
        show_pay.setCancelable(false);
        show_pay.setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_pay_layout, null);
        ImageView closeImg = view.findViewById(R.id.pay_close_img);
        TextView titleTv = view.findViewById(R.id.pay_title_tv);
        TextView moneyTv = view.findViewById(R.id.pay_money_tv);
        TextView msgTypeTv = view.findViewById(R.id.pay_msg_type_tv);
        TextView way_type_tv = view.findViewById(R.id.pay_way_type_tv);
        Button button = view.findViewById(R.id.pay_do_btn);
        RelativeLayout pay_show_rl = view.findViewById(R.id.pay_show_rl);
        RelativeLayout pay_check_rl = view.findViewById(R.id.pay_check_way_rl);
        TextView roleTv = view.findViewById(R.id.pay_role_tv);
        RelativeLayout alipayRl = view.findViewById(R.id.check_alipay_rl);

        RelativeLayout wechatRl = view.findViewById(R.id.check_wechat_rl);
        ImageView backImg = view.findViewById(R.id.pay_back_img);
        ImageView alipay_img = view.findViewById(R.id.alipay_check_img);
        ImageView wechat_img = view.findViewById(R.id.wechat_check_img);
        // Picking a method records it, moves the check mark and returns to the summary with the
        // label updated.
        alipayRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                pay_type = 1;
                alipay_img.setVisibility(View.VISIBLE);
                wechat_img.setVisibility(View.GONE);
                pay_show_rl.setVisibility(View.VISIBLE);
                pay_check_rl.setVisibility(View.GONE);
                way_type_tv.setText("支付宝支付");

            }
        });

        wechatRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay_type = 2;
                alipay_img.setVisibility(View.GONE);
                wechat_img.setVisibility(View.VISIBLE);
                pay_show_rl.setVisibility(View.VISIBLE);
                pay_check_rl.setVisibility(View.GONE);
                way_type_tv.setText("微信支付");
            }
        });

        roleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getagreement();
            }
        });

        RelativeLayout showLayout = pay_show_rl;
        showLayout.setVisibility(View.VISIBLE);
        RelativeLayout checkLayout = pay_check_rl;
        checkLayout.setVisibility(View.GONE);
        titleTv.setText("付款详情");
        msgTypeTv.setText("充值");
        way_type_tv.setText("支付宝支付");
        way_type_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opening the chooser syncs type with pay_type and marks the current method.
                showLayout.setVisibility(View.INVISIBLE);
                checkLayout.setVisibility(View.VISIBLE);
                switch (pay_type) {
                    case 1:

                        type = 1;
                        alipay_img.setVisibility(View.VISIBLE);
                        wechat_img.setVisibility(View.GONE);
                        break;
                    case 2:

                        type = 2;
                        alipay_img.setVisibility(View.GONE);
                        wechat_img.setVisibility(View.VISIBLE);
                        break;
                }

            }
        });

        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLayout.setVisibility(View.VISIBLE);
                checkLayout.setVisibility(View.GONE);
            }
        });

        // Appends the currency character and shrinks only it: "50" shows as "50元", with the last
        // character at 40% size.
        SpannableString spannableString = new SpannableString(new_money + "元");
        spannableString.setSpan(new RelativeSizeSpan(0.4f), spannableString.length() - 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        moneyTv.setText(spannableString);

        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_pay.dismiss();
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the chosen method into type before ordering. The amount is read from the
                // input field at click time, not from the new_money argument.
                switch (pay_type) {
                    case 1:
                        type = 1;
                        break;
                    case 2:
                        type = 2;
                        break;
                }
                mPresenter.creatorder(recharge_input_ed.getText().toString(), type, UserInfoUtil.getUserInfo().getUid());
            }
        });

        // Full width, content height and bottom gravity make the dialog sit along the bottom edge
        // of the screen.
        Window window = show_pay.getWindow();
        window.setContentView(view);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(attributes);


        show_pay.show();
    }

    /**
     * Opens WebActivity with the fetched text and a fixed title. This follows a tap on the rules
     * text in the pay dialog, which requests the document through the presenter.
     */
    @Override
    public void setDoc_content(String content) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("title", "交易规则");
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Only the recharge button is handled here. It is disabled while the input is empty, so
        // the dialog always receives non-empty text.
        if (v.getId() == R.id.recharge_do_btn) {

            showPayDialog(recharge_input_ed.getText().toString());
        }

    }

    Dialog pwd_dialog;

    public void showPwdDialog(String pay_money) {

        if (pwd_dialog != null && pwd_dialog.isShowing()) {
            pwd_dialog.dismiss();
        }

        pwd_dialog = new Dialog(mContext);
        pwd_dialog.setCancelable(false);
        pwd_dialog.setCanceledOnTouchOutside(false);
        View view = View.inflate(mContext, R.layout.dialog_pwd_layout, null);
        ImageView closeImg = view.findViewById(R.id.dialog_close);
        TextView moneyTv = view.findViewById(R.id.tv_money);
        PayPsdInputView editPwd = view.findViewById(R.id.pwd_input);
        moneyTv.setText("支付" + pay_money + "元");
        LinearLayout fined_pwd = view.findViewById(R.id.find_pwd);
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pwd_dialog.dismiss();
            }
        });
        editPwd.setComparePassword(new PayPsdInputView.onPasswordListener() {
            @Override
            public void onDifference(String oldPsd, String newPsd) {

            }

            @Override
            public void onEqual(String psd) {

            }

            @Override
            public void inputFinished(String inputPsd) {


            }


        });

        Window window = pwd_dialog.getWindow();
        window.setContentView(view);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(attributes);

        pwd_dialog.show();

        showKeyboard(mContext, editPwd);
    }


    /**
     * 显示软键盘
     */
    private void showKeyboard(final Context context, final View view) {
        // The view gets focus first. The keyboard request then runs 50 ms later on a Timer thread.
        view.requestFocus();
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(view, 2);
                //显示或者隐藏输入法
                inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                        InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        }, 50);
    }

    private int type = 1;//1为支付宝支付，2为微信支付

    /**
     * payV2 blocks until the Alipay flow ends. The result map is forwarded as a message to
     * mHandler instead of being handled on this worker thread.
     */
    @Override
    public void setAliPay(final String data) {
        Runnable payRun = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(mContext);
                Map<String, String> result = alipay.payV2(data, true);  //开始支付
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRun);
        payThread.start();

    }

    /**
     * The only message code mHandler acts on; any other code falls to default and is ignored.
     */
    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    // Only resultStatus decides the outcome: success shows a toast and finishes
                    // the activity, while any other status shows a failure toast and keeps the
                    // screen open.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        XToastUtil.showToast("支付成功");
                        finish();
                    } else {
                        XToastUtil.showToast("支付失败");

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * A code of 0 counts as success and closes the screen; any other code only shows a failure
     * toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(PayResult payResult) {
        if (payResult.getCode() == 0) {
            XToastUtil.showToast("充值成功");
            finish();
        } else {
            XToastUtil.showToast("充值失败");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
