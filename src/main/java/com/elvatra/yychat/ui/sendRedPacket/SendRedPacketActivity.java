/*
 * Lets the user enter a red-packet amount and a note, confirm the payment in a password dialog,
 * and on success send the packet as a chat message to the contact chosen at launch. The amount
 * field updates tvMoney and enables the confirm button. When the password is complete, the dialog
 * hands tvMoney's text, the note and the password to SendRedPacketPresenter.pay. The presenter
 * calls back setPaySuccess, which builds the message and closes the screen. startActivity must run
 * first, because sendRedPacket reads the contact and the app from static fields that startActivity
 * sets.
 */
package com.elvatra.yychat.ui.sendRedPacket;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.BaseUiEditText;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.context.JumpClassContext;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.entity.MsgRedPacketEntity;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.utils.HashMapUtils;
import com.elvatra.yychat.widget.PayPsdInputView;
import com.renvaren.base.utils.NumberUtils;

import java.util.HashMap;

public class SendRedPacketActivity extends BaseActivity<SendRedPacketPresenter> implements SendRedPacketView, View.OnClickListener {

    /**
     * Only sendRedPacket reads these two fields, and they are null until startActivity assigns
     * them.
     */
    private static YChatApp yChatApp;
    private static ContactEntity sessionContact;
    protected BaseUiEditText editNum;
    protected BaseUiEditText editMsg;
    protected TextView tvMoney;
    protected Button btOk;

    /**
     * The contact and app are kept in static fields, not Intent extras. They stay set until
     * onDestroy clears them (a rotation keeps them), so a second start before that replaces them
     * for the open screen too.
     */
    public static void startActivity(Activity activity, YChatApp yChatApp, ContactEntity sessionContact) {
        SendRedPacketActivity.yChatApp = yChatApp;
        SendRedPacketActivity.sessionContact = sessionContact;
        activity.startActivity(new Intent(activity, SendRedPacketActivity.class));
    }

    @Override
    protected SendRedPacketPresenter createPresenter() {
        return new SendRedPacketPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_send_red_packet;
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.toolbar);
        editNum = findViewById(R.id.edit_num);
        editMsg = findViewById(R.id.edit_msg);
        tvMoney = findViewById(R.id.tv_money);
        btOk = findViewById(R.id.bt_Ok);
        btOk.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        // The button starts disabled because the amount field is empty; afterTextChanged enables
        // it once the parsed amount is above zero.
        btOk.setEnabled(false);
        editNum.setInputTypeNumberDecimal(2);
        editNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text the helper cannot parse falls back to 0d, so clearing the field disables
                // the button again and shows the formatted zero amount.
                double money = NumberUtils.getDoubleFromString(editNum.getText().toString(), 0d);
                btOk.setEnabled(money > 0);
                // The dialog shows tvMoney's formatted value and pay sends it, not the raw input
                // text.
                tvMoney.setText(NumberUtils.getFormatCeil(money, 2));
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.bt_Ok) {
            // The pay password is checked on the user held by the YChatApp singleton, not on the
            // instance passed to startActivity.
            if (TextUtils.isEmpty(YChatApp.getInstance_1().getUser().getPayPwd())) {
                XToastUtil.showToast("请先设置支付密码");
                // The change-pay-password screen opens only when JumpClassContext returns a class
                // for it.
                if (JumpClassContext.getChangePayPwdActivity() != null) {
                    mContext.startActivity(new Intent(mContext, JumpClassContext.getChangePayPwdActivity()));
                }
            }
            showPasswordDailog();
        }
    }

    private void showPasswordDailog() {
        // A new dialog is built on each confirm click; because it is not cancelable, only the
        // close icon or a completed password dismisses it.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCancelable(false);
        View view = View.inflate(this, R.layout.dialog_zfpwd_layout, null);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView dialog_money = view.findViewById(R.id.tv_money);
        LinearLayout llType = view.findViewById(R.id.ll_type);
        TextView tvType = view.findViewById(R.id.tv_type);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Tapping the payment-type row only shows a toast; the presenter always sends "balance" as
        // the pay type.
        llType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XToastUtil.showToast("只能使用余额方式支付");
            }
        });
        dialog.setView(view, 0, 0, 0, 0);
        tvTitle.setText("红包");
        dialog_money.setText(tvMoney.getText().toString());
        PayPsdInputView mPayPsdInputView = view.findViewById(R.id.ppi_password);
        mPayPsdInputView.setComparePassword(new PayPsdInputView.onPasswordListener() {

            @Override
            public void onDifference(String oldPsd, String newPsd) {

            }

            @Override
            public void onEqual(String psd) {

            }

            @Override
            public void inputFinished(String inputPsd) {
                // The password view has reported the full input, so the dialog closes before pay
                // receives tvMoney's amount, the note as it reads now, and the password.
                dialog.dismiss();
                mPresenter.pay(tvMoney.getText().toString(), editMsg.getText().toString(), inputPsd);
            }
        });
        dialog.show();
    }

    private void showSelectPayType() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCancelable(false);
        View view = View.inflate(this, R.layout.dialog_select_pay_type, null);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        LinearLayout llSc = view.findViewById(R.id.ll_sc);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setView(view, 0, 0, 0, 0);
        dialog.show();
    }

    @Override
    public void setPaySuccess(HashMap<String, Object> map) {
        // Only a "balance" payType sends the packet. The string concatenation turns a missing key
        // into "null", so a response without payType is ignored rather than throwing.
        if (TextUtils.equals("balance", "" + map.get("payType"))) {
            try {
                // The server's goodsId becomes the packet id, and the note is read from editMsg
                // again, so any edit made while the request ran is what gets sent.
                sendRedPacket(
                        HashMapUtils.getString(map, "goodsId"),
                        editMsg.getText().toString(),
                        HashMapUtils.getString(map, "payMoney"));
                // The screen closes only if sending returns normally. An exception is logged and
                // shown, and the screen stays open.
                finish();
            } catch (Exception e) {
                e.printStackTrace();
                XToastUtil.showToast("红包发送失败");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the static references so they do not outlive this screen. A rotation keeps them
        // for the instance recreated next.
        if (!isChangingConfigurations()) {
            yChatApp = null;
            sessionContact = null;
        }
    }

    public void sendRedPacket(String id, String note, String money) {
        // Builds a red-packet entity with state 0, wraps it in a message addressed to the static
        // contact's id, and passes it to the static app's message sender.
        MsgRedPacketEntity entity = new MsgRedPacketEntity();
        entity.setId(id);
        entity.setNote(note);
        entity.setState(0);
        MsgEntity msgEntity = new MsgEntity();
        msgEntity.setReceiveId(sessionContact.getId());
        msgEntity.setContentObj(entity);
        yChatApp.getMessage().send(msgEntity);
    }
}
