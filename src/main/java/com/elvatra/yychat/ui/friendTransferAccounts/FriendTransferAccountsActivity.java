/*
 * Screen for sending money to a chat contact. A static entry point stores the app and the contact,
 * and the presenter looks up the contact's member id. Once a positive amount is typed, the confirm
 * button opens a password dialog, and finishing the password input sends the transfer request. On
 * a balance payment the screen sends a transfer message into the chat, opens the details screen
 * for the returned serial and closes itself. The static fields are shared between startActivity
 * and the new instance, so startActivity must run before the activity is created; onDestroy clears
 * them unless the activity is being recreated for a configuration change.
 */
package com.elvatra.yychat.ui.friendTransferAccounts;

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

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.ClearEditText;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.context.JumpClassContext;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.entity.MsgTransferAccountsEntity;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.ui.friendTransferAccountsDetails.FriendTransferAccountsDetailsActivity;
import com.elvatra.yychat.utils.HashMapUtils;
import com.elvatra.yychat.utils.YStringUtils;
import com.elvatra.yychat.widget.PayPsdInputView;
import com.renvaren.base.utils.NumberUtils;

import java.util.HashMap;

public class FriendTransferAccountsActivity extends BaseActivity<FriendTransferAccountsPresenter> implements FriendTransferAccountsView, View.OnClickListener {
    /**
     * Set by startActivity and read by the instance for the current user's pay-password check and
     * for sending the chat message.
     */
    private static YChatApp yChatApp;
    /**
     * Contact being paid; its id is both the key used to look up the member id and the receiver of
     * the transfer message.
     */
    private static ContactEntity sessionContact;

    /**
     * Entry point that must be used instead of a plain Intent, since the statics it assigns are
     * read in initListener and a null contact there would throw.
     */
    public static void startActivity(Activity context, YChatApp app, ContactEntity contact) {
        yChatApp = app;
        sessionContact = contact;
        Intent intent = new Intent(context, FriendTransferAccountsActivity.class);
        context.startActivity(intent);
    }

    protected ImageView ivHead;
    protected TextView tvName;
    protected TextView tvFh;
    protected ClearEditText editNum;
    protected TextView tvAdd;
    protected Button btOk;

    /**
     * Payee member id from the server; empty until setMemberId runs, and the confirm button checks
     * it before opening the password dialog.
     */
    private String memberId;
    /**
     * Transfer explanation; stays null until the explanation dialog is confirmed, so the transfer
     * request and chat message may carry null.
     */
    private String note;

    @Override
    protected FriendTransferAccountsPresenter createPresenter() {
        return new FriendTransferAccountsPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_friend_transfer_accounts;
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ivHead = (ImageView) findViewById(R.id.iv_head);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvFh = (TextView) findViewById(R.id.tv_fh);
        editNum = (ClearEditText) findViewById(R.id.edit_num);
        tvAdd = (TextView) findViewById(R.id.tv_add);
        tvAdd.setOnClickListener(this);
        btOk = (Button) findViewById(R.id.bt_ok);
        btOk.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        // Starts disabled because the amount field is empty; only the watcher below enables it.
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
                // Re-parses the whole field on each edit with 0.00 as the fallback, so the button
                // is enabled only for a positive amount, e.g. "0.01" enables it while "0" or
                // "0.00" leaves it disabled.
                double num = NumberUtils.getDoubleFromString(editNum.getText().toString(), 0.00);
                btOk.setEnabled(num > 0);
            }
        });
        // Starts the member id lookup; the presenter either calls setMemberId or shows a toast and
        // finishes this screen.
        mPresenter.getMemberId(sessionContact.getId());
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_add) {
            showAddMoneyExplain();
        } else if (v.getId() == R.id.bt_ok) {
            // Checks run in order. A missing pay password sends the user to the change-password
            // screen when one is registered. A member id that is still loading shows a wait toast.
            // Only with both present is the password dialog shown.
            if (TextUtils.isEmpty(yChatApp.getUser().getPayPwd())) {
                XToastUtil.showToast("请先设置支付密码");
                if (JumpClassContext.getChangePayPwdActivity() != null) {
                    mContext.startActivity(new Intent(mContext, JumpClassContext.getChangePayPwdActivity()));
                }
            } else if (TextUtils.isEmpty(memberId)) {
                XToastUtil.showToast("数据加载中...");
            } else {
                showPasswordDailog();
            }
        }
    }

    /**
     * Dialog for editing the transfer explanation; it is prefilled with the current note and only
     * the confirm button writes back, so cancelling leaves note and the label unchanged.
     */
    private void showAddMoneyExplain() {
        final AlertDialog dialog = new AlertDialog.Builder(FriendTransferAccountsActivity.this).create();
        dialog.setCancelable(false);//true可以用"返回键"取消,false则不可以取消
        final View dialogView = View.inflate(FriendTransferAccountsActivity.this, R.layout.dialog_add_money_explain, null);
        //dialog要显示的布局初始完成

        TextView titleView = (TextView) dialogView.findViewById(R.id.tv_title);
        final ClearEditText editSend = (ClearEditText) dialogView.findViewById(R.id.edit_send);
        TextView cancelView = (TextView) dialogView.findViewById(R.id.tv_cancel);
        TextView okView = (TextView) dialogView.findViewById(R.id.tv_Ok);

        editSend.setText(note);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                note = editSend.getText().toString();
                // An empty confirmed note resets the label to its default prompt instead of
                // showing an empty explanation.
                if (TextUtils.isEmpty(note)) {
                    tvAdd.setText("添加转账说明");
                } else {
                    tvAdd.setText("转账说明：" + note);
                }
                dialog.dismiss();
            }
        });

        dialog.setView(dialogView, 0, 0, 0, 0);
        dialog.show();
    }

    /**
     * Password dialog for the transfer: it shows the amount cut to two decimals and, once the
     * password view reports finished input, dismisses itself and starts the request.
     */
    private void showPasswordDailog() {
        final AlertDialog dialog = new AlertDialog.Builder(FriendTransferAccountsActivity.this).create();
        dialog.setCancelable(false);//true可以用"返回键"取消,false则不可以取消
        final View dialogView = View.inflate(FriendTransferAccountsActivity.this, R.layout.dialog_zfpwd_layout, null);
        //dialog要显示的布局初始完成
        ImageView closeView = (ImageView) dialogView.findViewById(R.id.iv_close);
        TextView titleView = (TextView) dialogView.findViewById(R.id.tv_title);//  支付标题
        TextView moneyView = (TextView) dialogView.findViewById(R.id.tv_money);//  支付金额
        LinearLayout typeLayout = (LinearLayout) dialogView.findViewById(R.id.ll_type);
        TextView typeView = (TextView) dialogView.findViewById(R.id.tv_type);//  支付类型
        //设置输入密码框
        PayPsdInputView payPsd = (PayPsdInputView) dialogView.findViewById(R.id.ppi_password);//密码输入框
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Tapping the payment-type row only shows a toast saying balance is the sole payment
        // method.
        typeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XToastUtil.showToast("只能使用余额方式支付");
            }
        });
        dialog.setView(dialogView, 0, 0, 0, 0);
        titleView.setText("转账");
        // Display only; the request below sends the raw field text, not this two-decimal string.
        moneyView.setText(NumberUtils.getNewDoubleStringSub(editNum.getText().toString(), 2));
        payPsd.setComparePassword(new PayPsdInputView.onPasswordListener() {
            @Override
            public void onDifference(String oldPsd, String newPsd) {

            }

            @Override
            public void onEqual(String psd) {

            }

            @Override
            public void inputFinished(String password) {
                dialog.dismiss();
                // The raw amount text, the note, the entered password and the payee member id go
                // to the presenter, which adds the payer id itself.
                mPresenter.pay(editNum.getText().toString(), note, password, memberId);
            }
        });
        //设置输入密码框完成
        dialog.show();
    }

    /**
     * Builds a dialog from the payment-type layout whose close icon dismisses it.
     */
    private void showSelectPayType() {
        final AlertDialog dialog = new AlertDialog.Builder(FriendTransferAccountsActivity.this).create();
        dialog.setCancelable(false);//true可以用"返回键"取消,false则不可以取消
        final View dialogView = View.inflate(FriendTransferAccountsActivity.this, R.layout.dialog_select_pay_type, null);
        //dialog要显示的布局初始完成
        ImageView closeView = (ImageView) dialogView.findViewById(R.id.iv_close);

        LinearLayout scLayout = (LinearLayout) dialogView.findViewById(R.id.ll_sc);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setView(dialogView, 0, 0, 0, 0);
        dialog.show();
    }

    @Override
    public void setMemberId(String memberId) {
        // Called by the presenter once the lookup succeeds; storing the id lets the confirm button
        // reach the password dialog. The contact name is shown with the member id given as its
        // alternative, and the contact's avatar is loaded with rounded corners.
        this.memberId = memberId;
        tvName.setText(YStringUtils.getReplaceNullStr(sessionContact.getName(), memberId));
        X.image().loadRoundImage(mContext, sessionContact.getHeadImg(), ivHead, R.mipmap.ic_bianjitx, XScreenUtils.dip2px(mContext, 5));
    }

    @Override
    public void setPaySuccess(HashMap<String, Object> map) {
        // Concatenation turns a missing payType into the text "null", so only a payType equal to
        // "balance" triggers the follow-up.
        String payType = "" + map.get("payType");
        if (TextUtils.equals("balance", payType)) {
            try {
                String sn = HashMapUtils.getString(map, "sn");
                String money = HashMapUtils.getString(map, "payMoney");
                // The chat message is sent before the details screen opens and this screen
                // finishes; any exception in this block is only printed, leaving the screen open.
                sendTransferAccounts(sn, note, money);
                FriendTransferAccountsDetailsActivity.startActivity(mContext, sn);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the statics so they do not outlive this screen. A rotation keeps them for the
        // instance recreated next.
        if (!isChangingConfigurations()) {
            yChatApp = null;
            sessionContact = null;
        }
    }

    /**
     * Wraps the transfer serial, note and amount in a transfer entity with state 0 and sends it to
     * the contact through the app's message channel; it needs both statics still set.
     */
    public void sendTransferAccounts(String sn, String note, String money) {
        MsgTransferAccountsEntity packetEntity = new MsgTransferAccountsEntity();
        packetEntity.setId(sn);
        packetEntity.setNote(note);
        packetEntity.setMoney(money);
        packetEntity.setState(0);

        MsgEntity msgEntity = new MsgEntity();
        msgEntity.setReceiveId(sessionContact.getId());
        msgEntity.setContentObj(packetEntity);

        yChatApp.getMessage().send(msgEntity);
    }
}
