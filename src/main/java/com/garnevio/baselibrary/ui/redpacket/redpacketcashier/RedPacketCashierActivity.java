/*
 * Runs the payment step for sending a red packet. It reads the amount, count, kind and target from
 * the launching intent, then shows the total and the K coin balance. On confirm it asks the
 * presenter whether a payment password exists. If one is set, a password dialog collects it and
 * hands a SendRedPacketNetWorkBean to the presenter; if not, a prompt offers the password settings
 * screen. The presenter answers through the RedPacketCashierView callbacks: paySuccess posts an
 * EventBus event chosen by sourceType and closes this screen and SendRedPacketActivity, while
 * noenoughMoney offers a recharge screen.
 */
package com.garnevio.baselibrary.ui.redpacket.redpacketcashier;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnevio.R;
import com.garnevio.baselibrary.app.ActivityManager;
import com.garnevio.baselibrary.data.SendRedPacketNetWorkBean;
import com.garnevio.baselibrary.dialog.TipsDialog;
import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.baselibrary.ui.redpacket.event.ChannelSendRedPacketEvent;
import com.garnevio.baselibrary.ui.redpacket.event.FriendSendRedPacketEvent;
import com.garnevio.baselibrary.ui.redpacket.event.GroupSendReadPacketEvent;
import com.garnevio.baselibrary.ui.redpacket.event.LiveSendRedPacketEvent;
import com.garnevio.baselibrary.ui.redpacket.redpacketcashier.data.AccountBlanceEntity;
import com.garnevio.baselibrary.ui.redpacket.sendredpacket.SendRedPacketActivity;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.BdUtils;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.StrUtils;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.yychat.widget.PayPsdInputView;

import java.math.BigDecimal;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class RedPacketCashierActivity extends BaseMvpActivity<RedPacketCashierPresenter> implements RedPacketCashierView, View.OnClickListener {

    private ImageView img_close, kb_img;
    private TextView price_tv, pay_type_tv, balance_tv, confirm_pay_tv;
    private RelativeLayout kb_pay_rl;
    /**
     * sourceType picks both how the total is priced and which event paySuccess posts (1 friend, 2
     * group, 3 channel, 4 live). Where sourceType is not 1, a type of 1 means the amount is not
     * multiplied by num.
     */
    private int sourceType,type; //1.专属发送,2.群红包,3.频道发送,4.直播间发送
    /**
     * num starts as "1" but initView always overwrites it with the intent's "num" extra.
     */
    private String money, sourceId,num="1",orderId,remark;//订单id
    /**
     * The dialogs are kept in fields so a later call can tell whether one is still showing and
     * dismiss it or skip making another.
     */
    private TipsDialog no_money_dialog,pwd_check_dialog;
    private Dialog pwd_dialog;

    @Override
    protected RedPacketCashierPresenter buildPresenter() {
        return new RedPacketCashierPresenter();
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_red_packet_cashier_layout;
    }


    @Override
    protected void initView() {
        // The launching intent must carry extras, and "money" must be a decimal string that
        // BigDecimal accepts, or the parsing below throws.
        Bundle bundle = getIntent().getExtras();
        money = bundle.getString("money");
        type = bundle.getInt("type");
        sourceType = bundle.getInt("sourceType");
        sourceId = bundle.getString("sourceId");
        num = bundle.getString("num");
        remark = bundle.getString("remark");

        img_close = findViewById(R.id.img_close);
        price_tv = findViewById(R.id.price_tv);
        pay_type_tv = findViewById(R.id.pay_type_tv);
        kb_pay_rl = findViewById(R.id.kb_pay_rl);
        balance_tv = findViewById(R.id.balance_tv);
        kb_img = findViewById(R.id.kb_img);
        confirm_pay_tv = findViewById(R.id.confirm_pay_tv);
        /**
         * 如果入口不是专属红包,需要区分拼手气还是普通红包,如果是普通就要 *数量
         */
        if (sourceType==1)
        {
            // The result is rounded half up to two places, so a money of "3.456" is shown as
            // "3.46" and "5" as "5.00".
            String price =new BigDecimal(money).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
            price_tv.setText(price);
        }
        else if(type==1)
        {
            String price =new BigDecimal(money).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
            price_tv.setText(price);
        }
        else
        {
            // This branch multiplies: with money "2" and num "3", the value from
            // BdUtils.getMultiplyResult is scaled to "6.00".
            String price =BdUtils.getMultiplyResult(money,num).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
            price_tv.setText(price);
        }


    }

    @Override
    protected void initListener() {
        img_close.setOnClickListener(this);
        confirm_pay_tv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The balance reply arrives later in getBlanceSuccess, which fills balance_tv.
        getPresenter().getBlance();
    }


    @Override
    public void onClick(View v) {
        // A tap that ClickFastUtils.isFastClick answers with false is dropped, so rapid repeat
        // taps can't start two password checks.
        if (!ClickFastUtils.isFastClick()) {
            return;
        }

        int id = v.getId();
        if (id == R.id.confirm_pay_tv) {
            /**
             * 确认支付,判断是否有密码,没密码要弹出提示
             */
            getPresenter().checkHasPayPwd();
        } else if (id == R.id.img_close) {
            finish();
        }
    }

    /**
     * The presenter's password check lands here. "1" opens the password dialog, any other
     * non-empty value offers to set a password, and an empty result only shows an error toast.
     */
    @Override
    public void checkPwdSuccess(String str) {
        if (!StrUtils.isEmpty(str))
        {
            if (str.equals("1"))
            {
                // The dialog shows money as passed in, not rounded. For a one-to-one packet with
                // money "5", the dialog reads "支付5元" while price_tv shows "5.00". Only the
                // split-amount case uses the multiplied total.
                showPwdDialog(sourceType==1?money:type==1?money:""+ BdUtils.getMultiplyResult(money,num).toString());
            }
            else
            {
                // An older prompt still on screen is dismissed before it is replaced, so only one
                // prompt is ever showing.
                if (pwd_check_dialog!=null&&pwd_check_dialog.isShowing())
                {
                    pwd_check_dialog.dismiss();
                }

                pwd_check_dialog = new TipsDialog(this);
                pwd_check_dialog.showListener("提示", "您还没有设置支付密码,是否前往设置?", "取消", "去设置",
                        2, "", "", new TipsDialog.TipsDialogListener() {
                            @Override
                            public void cancelClick() {
                                pwd_check_dialog.dismiss();
                            }

                            @Override
                            public void sureClick() {
                                pwd_check_dialog.dismiss();
                                Class pswSettingActivity;
                                try {
                                    // The settings screen is looked up by class name at run time.
                                    // If that class is not present, the stack trace is printed and
                                    // nothing opens.
                                    pswSettingActivity = Class.forName("com.pelretix.changepwd.ChangeMoneyPswActivity");
                                    ActivityStartUtils.startActivity(RedPacketCashierActivity.this,pswSettingActivity);
                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }

        }
        else
        {
            ToastUtils.show("支付密码查询错误");
        }
    }


    public void showPwdDialog(String pay_money) {
        if (pwd_dialog != null && pwd_dialog.isShowing()) {
            pwd_dialog.dismiss();
        }

        // Each call builds a fresh dialog. It cannot be cancelled by back or an outside tap, so it
        // closes only through the close icon or a finished password.
        pwd_dialog = new Dialog(this, R.style.MyDialog);
        pwd_dialog.setCancelable(false);
        pwd_dialog.setCanceledOnTouchOutside(false);
        View view = View.inflate(this, R.layout.dialog_pwd_layout, null);
        ImageView dialog_close = (ImageView) view.findViewById(R.id.dialog_close);
        TextView tv_money = (TextView) view.findViewById(R.id.tv_money);
        PayPsdInputView pwd_input = (PayPsdInputView) view.findViewById(R.id.pwd_input);
        // Clearing this flag lets the soft keyboard work with the password field inside the dialog
        // window.
        pwd_dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        pwd_input.requestFocus();
        // The Timer fires once on its own thread after 50 ms. That is late enough for
        // pwd_dialog.show() at the end of this method to have run before the keyboard is forced
        // open.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        }, 50);

        tv_money.setText("支付" + pay_money + "元");

        LinearLayout find_pwd = (LinearLayout) view.findViewById(R.id.find_pwd);

        dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputMethodManager.isActive()) {
                    hideSoft(pwd_input);
                }
                pwd_dialog.dismiss();
            }
        });

        find_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoft(pwd_input);
                /**
                 * 找回支付密码
                 */
                Class changeMoneyPswActivity;
                try {
                    changeMoneyPswActivity = Class.forName("com.pelretix.changepwd.ChangeMoneyPswActivity");
                    ActivityStartUtils.startActivity(RedPacketCashierActivity.this,changeMoneyPswActivity);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }

            }
        });

        // Once the last character is entered, the keyboard is hidden, the dialog closes and the
        // send request goes out. A wrong password comes back as an error in the presenter, not
        // here.
        pwd_input.setComparePassword(new PayPsdInputView.onPasswordListener() {
            @Override
            public void inputFinished(String pwd) {
                if (inputMethodManager.isActive()) {
                    hideSoft(pwd_input);
                }
                pwd_dialog.dismiss();

                // The bean gets the raw money and num, not the displayed total, together with the
                // typed password.
                SendRedPacketNetWorkBean sendRedPacketNetWorkBean = new SendRedPacketNetWorkBean(money,num,type,sourceType,
                        sourceId,pwd,remark);
                getPresenter().SendRedPacket(sendRedPacketNetWorkBean);
            }

            @Override
            public void onDifference(String oldPsd, String newPsd) {

            }

            @Override
            public void onEqual(String psd) {

            }
        });

        Window dialogWindow = pwd_dialog.getWindow();
        dialogWindow.setContentView(view);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is a fixed 268 dp, converted to pixels for this screen's density.
        lp.width = XScreenUtils.dip2px(RedPacketCashierActivity.this.getContext(), 268);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // ADJUST_NOTHING keeps the dialog from being resized or moved when the keyboard opens.
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
        pwd_dialog.show();

    }


    /**
     * 隐藏键盘
     */
    private void hideSoft(View view) {
        // hideSoftInputFromWindow uses the view's window token, so the view has to be attached to
        // a showing window for the keyboard to close.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    /**
     * The red packet id from the server goes into the event for the chat or room that started the
     * send. One-to-one sends always carry the type "2", and the others pass type as text. A
     * sourceType outside 1 to 4 posts nothing but still closes the screens.
     */
    @Override
    public void paySuccess(RedPacketPaySuccessBean redPacketPaySuccessBean) {
        ToastUtils.successShow("支付成功");
        switch (sourceType)
        {
            case 1:
                EventBus.getDefault().post(new FriendSendRedPacketEvent(redPacketPaySuccessBean.getRedPacketId(),"2",remark));
                break;
            case 2:
                EventBus.getDefault().post(new GroupSendReadPacketEvent(redPacketPaySuccessBean.getRedPacketId(),type+"",remark));
                break;
            case 3:
                EventBus.getDefault().post(new ChannelSendRedPacketEvent(redPacketPaySuccessBean.getRedPacketId(),type+"",remark));
                break;
            case 4:
                EventBus.getDefault().post(new LiveSendRedPacketEvent(redPacketPaySuccessBean.getRedPacketId(),type+"",remark));
                break;
        }
        // Both the cashier and the form that opened it are finished, so after paying the user
        // lands on the page they began from.
        ActivityManager.getInstance().finishActivity(RedPacketCashierActivity.class);
        ActivityManager.getInstance().finishActivity(SendRedPacketActivity.class);
    }

    @Override
    public void noenoughMoney() {
        // Unlike the password prompt, a recharge prompt that is already showing is kept, and this
        // call does nothing.
        if (no_money_dialog != null && no_money_dialog.isShowing()) {
            return;
        }
        no_money_dialog = new TipsDialog(this);
        no_money_dialog.showListener("提示", "当前K币余额不足,请先充值!", "取消", "确定", 2,
                "", "", new TipsDialog.TipsDialogListener() {
                    @Override
                    public void cancelClick() {
                        no_money_dialog.dismiss();
                    }

                    @Override
                    public void sureClick() {
                        no_money_dialog.dismiss();
                        //跳到充值页面
                        Class rechargeKbActivity;
                        try {
                            // The recharge screen is also found by class name. If it is missing,
                            // the stack trace is printed and nothing opens.
                            rechargeKbActivity = Class.forName("com.okyuyinaccounting.recharge.RechargeKbActivity");
                            ActivityStartUtils.startActivity(RedPacketCashierActivity.this,rechargeKbActivity);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    @Override
    public void getBlanceSuccess(AccountBlanceEntity accountBlanceEntity) {
        // The balance is rounded half up to two places, so a balance of "12.5" shows as
        // "(可用12.50K币)".
        BigDecimal bigDecimal=new BigDecimal( accountBlanceEntity.getKbMoney()).setScale(2, BigDecimal.ROUND_HALF_UP);
        balance_tv.setText("(可用"+bigDecimal.toString()+"K币)");
    }
}
