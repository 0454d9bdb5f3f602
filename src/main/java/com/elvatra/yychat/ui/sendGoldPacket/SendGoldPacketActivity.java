/*
 * Lets the user send a gold packet to one chat contact. The typed amount is shown in tvMoney and
 * controls whether OK is enabled. OK opens a pay-password dialog, and the finished password goes
 * to SendGoldPacketPresenter.pay, which charges the balance. A successful balance reply comes back
 * through setPaySuccess. That reply's goods id and amount are then sent by sendGoldPacket as a
 * chat message to the contact held in the static fields, and the screen closes.
 */
package com.elvatra.yychat.ui.sendGoldPacket;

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
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.context.JumpClassContext;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.entity.MsgGoldPacketEntity;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.utils.HashMapUtils;
import com.elvatra.yychat.widget.PayPsdInputView;
import com.renvaren.base.utils.NumberUtils;

import java.util.HashMap;

public class SendGoldPacketActivity extends BaseActivity<SendGoldPacketPresenter> implements SendGoldPacketView, View.OnClickListener {

    private static YChatApp yChatApp;
    /**
     * Its id becomes the receiver of the message built in sendGoldPacket, so it must still be set
     * when a payment reply arrives.
     */
    private static ContactEntity sessionContact;

    protected BaseUiEditText editNum;
    protected BaseUiEditText editMsg;
    protected TextView tvMoney;
    protected Button btOk;

    /**
     * This is the only way in. The app and contact travel in static fields rather than the Intent,
     * and onDestroy sets them to null unless a configuration change is recreating the screen.
     * Opening the screen any other way leaves sendGoldPacket with no receiver.
     */
    public static void startActivity(Activity activity, YChatApp yChatApp,
                                     ContactEntity sessionContact) {
        SendGoldPacketActivity.yChatApp = yChatApp;
        SendGoldPacketActivity.sessionContact = sessionContact;

        Intent intent = new Intent(activity, SendGoldPacketActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected SendGoldPacketPresenter createPresenter() {
        return new SendGoldPacketPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_send_gold_packet;
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        editNum = (BaseUiEditText) findViewById(R.id.edit_num);
        editMsg = (BaseUiEditText) findViewById(R.id.edit_msg);
        tvMoney = (TextView) findViewById(R.id.tv_money);
        btOk = (Button) findViewById(R.id.bt_Ok);

        btOk.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Starts disabled so OK cannot be pressed before an amount is typed; only the watcher
        // below turns it on.
        btOk.setEnabled(false);

        editNum.setInputTypeNumberDecimal(2);
        editNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String numStr = editNum.getText().toString();
                // Empty or unparsable text falls back to 0.0 and keeps OK disabled: "" gives 0.0
                // and disables it, while "12.5" gives 12.5 and enables it.
                double num = NumberUtils.getDoubleFromString(numStr, 0.0);
                btOk.setEnabled(num > 0);
                // The dialog shows the text in tvMoney, not editNum, and pay sends it, so this
                // formatted value is the amount charged.
                tvMoney.setText(NumberUtils.getFormatCeil(num, 2));
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_Ok) {
            // Without a stored pay password the dialog could not succeed, so the user is told to
            // set one. The settings screen only opens when JumpClassContext supplies a class for
            // it.
            if (TextUtils.isEmpty(YChatApp.getInstance_1().getUser().getPayPwd())) {
                XToastUtil.showToast("请先设置支付密码");
                if (JumpClassContext.getChangePayPwdActivity() != null) {
                    Intent intent = new Intent(mContext, JumpClassContext.getChangePayPwdActivity());
                    mContext.startActivity(intent);
                }
            } else {
                showPasswordDailog();
            }
        }
    }

    /**
     * 显示密码输入窗
     */
    private void showPasswordDailog() {
        // Not cancelable, so the back key and outside taps leave it open. Only the close icon or a
        // finished password input dismisses it.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCancelable(false);

        View view = View.inflate(this, R.layout.dialog_zfpwd_layout, null);
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvDialogMoney = (TextView) view.findViewById(R.id.tv_money);
        LinearLayout llType = (LinearLayout) view.findViewById(R.id.ll_type);
        TextView tvType = (TextView) view.findViewById(R.id.tv_type);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        llType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				// The type row only explains that balance is the sole way to pay, matching the
				// fixed "balance" the presenter sends.
				XToastUtil.showToast("只能使用余额方式支付");
            }
        });

        dialog.setView(view, 0, 0, 0, 0);
        tvTitle.setText("金包");
        tvDialogMoney.setText(tvMoney.getText().toString());

        PayPsdInputView payPsdInputView = (PayPsdInputView) view.findViewById(R.id.ppi_password);
        payPsdInputView.setComparePassword(new PayPsdInputView.onPasswordListener() {
            @Override
            public void onDifference(String str1, String str2) {

            }

            @Override
            public void onEqual(String psd) {

            }

            @Override
            public void inputFinished(String str) {
                // The dialog is dismissed before the request starts. The result arrives later
                // through setPaySuccess, not here.
                dialog.dismiss();
                // Sends the shown amount, the current note and the entered password.
                mPresenter.pay(tvMoney.getText().toString(), editMsg.getText().toString(), str );
            }
        });

        dialog.show();
    }

    private void showSelectPayType() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCancelable(false);

        View view = View.inflate(this, R.layout.dialog_select_pay_type, null);
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
        LinearLayout llSc = (LinearLayout) view.findViewById(R.id.ll_sc);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setView(view, 0, 0, 0, 0);

        dialog.show();
    }

    @Override
    public void setPaySuccess(HashMap<String, Object> data) {
        // Only a balance payment leads on. A missing payType turns into the string "null" here and
        // is ignored without any message.
        if (TextUtils.equals("balance", data.get("payType") + "")) {
            try {
                String goodsId = HashMapUtils.getString(data, "goodsId");
                String payMoney = HashMapUtils.getString(data, "payMoney");
                // The server's goodsId and payMoney go into the message, not the typed amount. The
                // note is read from editMsg again at this moment.
                sendGoldPacket(goodsId, editMsg.getText().toString(), payMoney);
                // Reached only after send returns. If anything in the try throws, the screen stays
                // open with a failure toast.
                finish();
            } catch (Exception e) {
                e.printStackTrace();
                XToastUtil.showToast("金包发送失败");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A rotation keeps them for the instance recreated next.
        if (!isChangingConfigurations()) {
            yChatApp = null;
            sessionContact = null;
        }
    }

    /**
     * Builds the packet content with state 0 and sends it through yChatApp's message object to
     * sessionContact. It needs both static fields, which hold values only between startActivity
     * and onDestroy.
     */
    public void sendGoldPacket(String goodId, String note, String money) {
        MsgGoldPacketEntity entity = new MsgGoldPacketEntity();

        entity.setId(goodId);
        entity.setNote(note);
        entity.setMoney(money);
        entity.setState(0);

        MsgEntity msgEntity = new MsgEntity();
        msgEntity.setReceiveId(sessionContact.getId());
        msgEntity.setContentObj(entity);
        yChatApp.getMessage().send(msgEntity);
    }
}
