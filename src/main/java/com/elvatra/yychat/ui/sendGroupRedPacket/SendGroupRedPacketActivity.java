/*
 * Collects a total amount, a packet count and a note for a group red packet, then takes a payment
 * password and pays. The confirm button is enabled only while the count is at least 1 and each
 * share is at least 0.1 and under 200. Confirming first checks that the user has a payment
 * password. The password dialog hands the input to the presenter's pay, and the presenter calls
 * back setPaySuccess. For a balance payment, setPaySuccess sends a red-packet message to the
 * session contact and closes the screen.
 */
package com.elvatra.yychat.ui.sendGroupRedPacket;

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
import com.elvatra.yychat.entity.MsgRedPacketEntity;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.utils.HashMapUtils;
import com.elvatra.yychat.widget.PayPsdInputView;
import com.renvaren.base.utils.NumberUtils;

import java.util.HashMap;

public class SendGroupRedPacketActivity extends BaseActivity<SendGroupRedPacketPresenter> implements SendGroupRedPacketView, View.OnClickListener, TextWatcher {


    /**
     * Holds the total amount: afterTextChanged parses it as a double and initListener limits it to
     * decimal input.
     */
    protected BaseUiEditText editNum;
    /**
     * Holds the number of packets, parsed as an int and used as the divisor for the per-share
     * amount.
     */
    protected BaseUiEditText editSize;
    protected BaseUiEditText editMsg;
    /**
     * The formatted total shown here, not the raw field text, is what the password dialog shows
     * and what pay() receives.
     */
    protected TextView tvMoney;
    protected Button btOk;
    /**
     * Both statics are read by sendRedPacket; if either is null when a payment succeeds, the
     * exception is caught in setPaySuccess and the failure toast appears.
     */
    private static YChatApp yChatApp;
    private static ContactEntity sessionContact;

    /**
     * The app and contact are passed through static fields rather than Intent extras, so this must
     * be called before the screen starts. onDestroy clears both unless a configuration change is
     * recreating the screen.
     */
    public static void startActivity(Activity activity, YChatApp yChatApp, ContactEntity sessionContact) {
        SendGroupRedPacketActivity.yChatApp = yChatApp;
        SendGroupRedPacketActivity.sessionContact = sessionContact;
        Intent i = new Intent(activity, SendGroupRedPacketActivity.class);
        activity.startActivity(i);
    }

    @Override
    protected SendGroupRedPacketPresenter createPresenter() {
        return new SendGroupRedPacketPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_send_group_red_packet;
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        editNum = findViewById(R.id.edit_num);
        editSize = findViewById(R.id.edit_size);
        editMsg = findViewById(R.id.edit_msg);
        tvMoney = findViewById(R.id.tv_money);
        btOk = findViewById(R.id.bt_Ok);
        btOk.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Starts disabled; only afterTextChanged can enable it once both fields hold valid values.
        btOk.setEnabled(false);
        editNum.setInputTypeNumberDecimal(2);
        // Both fields share one watcher, so editing either one re-runs the range check.
        editNum.addTextChangedListener(this);
        editSize.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_Ok) {
            // TextUtils.isEmpty is true for null or an empty string, so a user with no payment
            // password can't reach the password dialog.
            if (TextUtils.isEmpty(YChatApp.getInstance_1().getUser().getPayPwd())) {
                XToastUtil.showToast("请先设置支付密码");
                // The target screen is looked up at runtime; when it is null only the toast is
                // shown.
                if (JumpClassContext.getChangePayPwdActivity() != null) {
                    mContext.startActivity(new Intent(mContext, JumpClassContext.getChangePayPwdActivity()));
                }
            } else {
                showPasswordDailog();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        double money = NumberUtils.getDoubleFromString(editNum.getText().toString(), 0);
        tvMoney.setText(NumberUtils.getFormatCeil(money, 2));

        int num = NumberUtils.getIntFromString(editSize.getText().toString(), 0);
        // A count of 0 or less keeps the button off and keeps the division below from dividing by
        // zero.
        if (num < 1) {
            btOk.setEnabled(false);
        } else {
            double singleMoney = money / num;
            boolean isEnabled = true;

            // The lower bound is inclusive and the upper bound exclusive: 10 over 3 gives 3.33 and
            // enables; 0.2 over 3 gives 0.067 and disables; 600 over 3 gives exactly 200 and
            // disables.
            if (singleMoney < 0.1 || singleMoney >= 200) {
                isEnabled = false;
            } else {
                isEnabled = true;
            }
            btOk.setEnabled(isEnabled);
        }
    }

    /**
     * Builds a non-cancelable dialog, so it closes only through the close icon or a finished
     * password entry.
     */
    private void showPasswordDailog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();

        dialog.setCancelable(false);
        View view = android.view.View.inflate(this, R.layout.dialog_zfpwd_layout, null);

        ImageView ivClose = view.findViewById(R.id.iv_close);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvDialogMoney = view.findViewById(R.id.tv_money);
        LinearLayout llType = view.findViewById(R.id.ll_type);
        TextView tvType = view.findViewById(R.id.tv_type);


        ivClose.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(android.view.View v) {
                dialog.dismiss();
            }
        });

        // Opens the pay-type dialog on top of this one; the password dialog stays open underneath.
        llType.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(android.view.View v) {
                showSelectPayType();
            }
        });
        dialog.setView(view, 0, 0, 0, 0);

        tvTitle.setText("红包");
        tvDialogMoney.setText(tvMoney.getText().toString());
        PayPsdInputView ppi = view.findViewById(R.id.ppi_password);
        ppi.setComparePassword(new PayPsdInputView.onPasswordListener() {

            @Override
            public void onEqual(String password) {

            }

            // Fires once the password entry is complete; the dialog closes before the request, and
            // the arguments follow pay's order: amount, note, password, count.
            @Override
            public void inputFinished(String inputPsd) {
                dialog.dismiss();
                // 支付请求
                mPresenter.pay(tvMoney.getText().toString(), editMsg.getText().toString(), inputPsd,editSize.getText().toString());
            }

            @Override
            public void onDifference(String oldPwd, String newPwd) {

            }
        });

        dialog.show();
    }

    /**
     * Also non-cancelable, so the close icon is its only way out.
     */
    private void showSelectPayType() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();

        dialog.setCancelable(false);
        View view = View.inflate(this, R.layout.dialog_select_pay_type, null);

        ImageView ivClose = view.findViewById(R.id.iv_close);
        LinearLayout llSc = view.findViewById(R.id.ll_sc);

        ivClose.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(android.view.View v) {
                dialog.dismiss();
            }
        });


        dialog.setView(view, 0, 0, 0, 0);
        dialog.show();
    }

    /**
     * Acts only when payType is "balance"; a missing key becomes the text "null" through the
     * string concatenation, so nothing is sent.
     */
    @Override
    public void setPaySuccess(HashMap<String, Object> data) {
        if (TextUtils.equals("balance", data.get("payType") + "")) {
            try {
                sendRedPacket(HashMapUtils.getString(data, "goodsId"),editMsg.getText().toString(), HashMapUtils.getString(data, "payMoney"));
                // Runs only if sendRedPacket returned without throwing, so on failure the screen
                // stays open with the toast.
                finish();
            } catch (Exception ex) {
                ex.printStackTrace();
                XToastUtil.showToast("红包发送失败");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static hand-off so the app and contact are not held after this screen is
        // destroyed. A rotation keeps them for the instance recreated next.
        if (!isChangingConfigurations()) {
            this.yChatApp = null;
            this.sessionContact = null;
        }
    }

    /**
     * Wraps the server-issued goodsId and the note in a red-packet entity with state 0, addresses
     * it to the session contact's id, and sends it through the app's message object.
     */
    public void sendRedPacket(String goodsId, String note, String amount) {
        MsgRedPacketEntity msgEntity = new MsgRedPacketEntity();

        msgEntity.setId(goodsId);
        msgEntity.setNote(note);
        msgEntity.setState(0);
        MsgEntity content = new MsgEntity();
        content.setReceiveId(sessionContact.getId());
        content.setContentObj(msgEntity);
        yChatApp.getMessage().send(content);
    }
}
