/*
 * Form for a randomly split red packet. The user enters a total amount, a count, an optional note
 * and an optional packet password, then pays with a payment password in a dialog. On publish, the
 * inputs are checked for emptiness, against the per-scene maximum received over EventBus, against
 * a 0.01 minimum per packet and against sensitive words; only then does showPasswordDailog open.
 * Once the payment password is entered, the dialog sends a channel packet if type is 1 and
 * otherwise a packet for the contact from the arguments, both through
 * LuckRedPacketPresenter.senRedPacket. The balance shown in the dialog comes from setMoney after
 * the myMoney request in initView.
 */
package com.elvatra.yychat.okui.redPacket.luckRedPacket;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.base.BaseFragment;
import com.elvatra.yychat.entity.RedPaacketMaxMoney;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.utils.SensitiveUtils;
import com.elvatra.yychat.widget.PayPsdInputView;
import com.renvaren.base.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LuckRedPacketFragment extends BaseFragment<LuckRedPacketPresenter> implements LuckRedPacketView {

    private TextView tvPublish;
    /**
     * A value of 1 selects the channel path (limit entry "频道", sendChannelRedPacket); any other
     * value selects the group path (limit entry "群聊", sendRedPacket).
     */
    private int type;
    private EditText etPrice;
    private EditText etNumber;
    private EditText etNote;
    private String roomId;
    private EditText etPassWord;
    private YChatApp yChatApp;
    /**
     * Balance shown in the payment dialog; it stays "0" until the presenter calls setMoney.
     */
    private String myMoney = "0";
    /**
     * Per-scene maximum amounts; while the list is empty, the publish check skips the maximum test
     * entirely.
     */
    private List<RedPaacketMaxMoney> maxMoneyList = new ArrayList<>();
    private List<String> sensitive = new ArrayList<>();

    @Override
    protected LuckRedPacketPresenter createPresenter() {
        return new LuckRedPacketPresenter();
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_luck_red_packet;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the limit event can reach this
        // fragment for its whole life.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The fragment must be created with an arguments Bundle; contactEntity is used only when
        // type is not 1, and guildId only when it is 1.
        type = getArguments().getInt("type");
        roomId = getArguments().getString("Ro");
        guildId = getArguments().getString("guildId");
        sonChanlId = getArguments().getString("sonChanlId");
        contactEntity = (ContactEntity) getArguments().getSerializable("ContactEntity");
        yChatApp = YChatApp.getInstance_1();
        tvPublish = findViewById(R.id.tv_publish);
        etPrice = findViewById(R.id.et_price);
        etNumber = findViewById(R.id.et_number);
        etNote = findViewById(R.id.et_note);
        etPassWord = findViewById(R.id.et_password);
        // Starts the balance request; the result arrives later through setMoney.
        mPresenter.myMoney();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(List<RedPaacketMaxMoney> maxMoney) {
        maxMoneyList = maxMoney;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        tvPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //验证红包，输入红包参数，获取参数，发起拼手气红包，
                String price = etPrice.getText().toString().trim();
                String number = etNumber.getText().toString().trim();
                if (TextUtils.isEmpty(price)) {
                    etPrice.requestFocus();
                    etPrice.setError("请输入红包金额");
                    return;
                }
                if (TextUtils.isEmpty(number)) {
                    etNumber.requestFocus();
                    etNumber.setError("请输入红包个数");
                    return;
                }
                // Only the entry named for the current scene is compared: with a "群聊" limit of 200
                // and type 2, entering 250 sets an error on the amount field and stops publishing.
                if (maxMoneyList.size() != 0) {
                    for (int i = 0; i < maxMoneyList.size(); i++) {
                        if (type == 1) {
                            if (maxMoneyList.get(i).getName().equals("频道")) {
                                if (maxMoneyList.get(i).getMoney() < Double.parseDouble(price)) {
                                    etPrice.requestFocus();
                                    etPrice.setError("红包金额不能大于" + NumberUtils.getNewDoubleString(maxMoneyList.get(i).getMoney(), 2));
                                    return;
                                }

                            }
                        } else {
                            if (maxMoneyList.get(i).getName().equals("群聊")) {
                                if (maxMoneyList.get(i).getMoney() < Double.parseDouble(price)) {
                                    etPrice.requestFocus();
                                    etPrice.setError("红包金额不能大于" + NumberUtils.getNewDoubleString(maxMoneyList.get(i).getMoney(), 2));
                                    return;
                                }


                            }
                        }
                    }

                }
                // The average per packet must be at least 0.01: 0.05 split into 10 gives 0.005 and
                // is rejected, while 0.10 split into 10 passes.
                if (Double.parseDouble(price) / Double.parseDouble(number) < 0.01) {
                    XToastUtil.showError("单个红包不能低于0.01");
                    return;
                }
                // Both the packet password and the note must pass the sensitive-word check; a
                // false result from CheckIsSensitive stops publishing.
                if (!SensitiveUtils.CheckIsSensitive(etPassWord.getText().toString(), mContext))
                    return;

                if (!SensitiveUtils.CheckIsSensitive(etNote.getText().toString(), mContext))
                    return;


                showPasswordDailog();
            }
        });
        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each setText in this method fires this watcher again, so later rules see the
                // already shortened text. With a dot, the integer part is capped at 6 digits:
                // "1234567.5" becomes "123456.5", with the cursor after the sixth digit.
                if (s.toString().contains(".")) {
                    if (s.toString().indexOf(".") > 6) {//小数点前超过6位
                        //小数点前只保留6位
                        s = s.toString().subSequence(0, 6) + s.toString().substring(s.toString().indexOf("."));
                        etPrice.setText(s);
                        etPrice.setSelection(6);
                    }
                } else {
                    // Without a dot, up to 7 digits are kept: "12345678" becomes "1234567".
                    if (s.toString().length() > 7) {//无小数点时，只显示7位整数
                        s = s.toString().subSequence(0, 7);
                        etPrice.setText(s);
                        etPrice.setSelection(7);
                    }
                }
                //判断小数点后只能输入两位
                if (s.toString().contains(".")) {
                    // The digits after the dot are the length minus the dot index minus one:
                    // "12.345" gives 6-1-2=3, so it is cut to "12.34".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString()
                                .subSequence(0,
                                        s.toString().indexOf(".") + 3);
                        etPrice.setText(s);
                        etPrice.setSelection(s.length());
                    }
                }
                //第一个为0时后面只能输入小数点
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    // A leading 0 may only be followed by a dot: "05" is reset to "0", while "0.5"
                    // is kept.
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etPrice.setText(s.subSequence(0, 1));
                        etPrice.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                //刚输入第一个为.的时候直接变成0.
                if (etPrice.getText().toString().trim() != null) {
                    if (!etPrice.getText().toString().trim().equals("")) {
                        // Typing a leading dot turns ".5" into "0.5" and places the cursor right
                        // after the 0.
                        if (etPrice.getText().toString().trim().substring(0, 1).equals(".")) {
                            etPrice.setText("0" + etPrice.getText().toString().trim());
                            etPrice.setSelection(1);
                        }
                    }
                }
            }
        });

    }

    /**
     * Builds a payment dialog that can't be dismissed by back or an outside tap; it shows the
     * entered amount and the balance, both passed through NumberUtils with 2 decimals, and retry
     * opens it again.
     */
    private void showPasswordDailog() {
        AlertDialog selectPagyDialog;
        selectPagyDialog = new AlertDialog.Builder(mContext).create();
        selectPagyDialog.setCancelable(false);
        View dialog = View.inflate(mContext, R.layout.dialog_zfpwd_layout, null);
        ImageView ivClose = dialog.findViewById(R.id.iv_close);
        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        TextView tvMoney = dialog.findViewById(R.id.tv_money);
        LinearLayout llType = dialog.findViewById(R.id.ll_type);
        TextView tvType = dialog.findViewById(R.id.tv_type);
        TextView tvPrice = dialog.findViewById(R.id.tv_price);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPagyDialog.dismiss();
            }
        });
        llType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //设置支付密码
                try {
                    // The password-setup screen is found by class name at runtime; if the class
                    // isn't present, the stack trace is printed and nothing opens.
                    Class clazz = Class.forName("com.garnevio.ui.other.changePsw.ChangeMoneyPswActivity");
                    Intent intent = new Intent(mContext, clazz);
                    mContext.startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        selectPagyDialog.setView(dialog);
        tvTitle.setText("红包");
        tvMoney.setText(NumberUtils.getNewDoubleString(etPrice.getText().toString().trim(), 2));
        tvPrice.setText(NumberUtils.getNewDoubleString(myMoney, 2));

        PayPsdInputView payPsdInputView = dialog.findViewById(R.id.ppi_password);
        payPsdInputView.setComparePassword(new PayPsdInputView.onPasswordListener() {
            @Override
            public void onDifference(String oldPsd, String newPsd) {
            }

            @Override
            public void onEqual(String psd) {

            }

            @Override
            public void inputFinished(String inputPsd) {
                // The dialog closes before sending, and the entered password is kept in mInputPsd
                // for the send methods to pass on.
                selectPagyDialog.dismiss();
                mInputPsd = inputPsd;
                // Here the note is first the default, then the note field, then the packet
                // password if one was given; both send methods then recompute it from the note
                // field or the default, so only that value reaches the presenter.
                String note = "恭喜发财";
                if (!TextUtils.isEmpty(etNote.getText().toString())) {
                    note = etNote.getText().toString().trim();
                }
                if (!etPassWord.getText().toString().trim().isEmpty()) {
                    note = etPassWord.getText().toString().trim();
                }
                if (type == 1) {
                    sendChannelRedPacket(note);
                } else {
                    sendRedPacket("0", note);

                }

            }
        });

        selectPagyDialog.show();
    }

    private String mInputPsd;
    private ContactEntity contactEntity;
    private String guildId;
    private String sonChanlId;

    @Override
    public void retry() {
        showPasswordDailog();
    }

    @Override
    public void setMoney(String money) {
        myMoney = money;
    }

    /**
     * Channel send: passes the fixed values 1 and 3, null, the packet password (null when the
     * field is blank), the note, the payment password, guildId, sonChanlId and an empty name.
     */
    private void sendChannelRedPacket(String note) {
        String password = null;
        if (!TextUtils.isEmpty(etPassWord.getText().toString().trim())) {
            password = etPassWord.getText().toString().trim();
        }

        if (!TextUtils.isEmpty(etNote.getText().toString().trim())) {
            note = etNote.getText().toString().trim();
        } else {
            note = "恭喜发财";
        }
        mPresenter.senRedPacket(etPrice.getText().toString().trim(), etNumber.getText().toString().trim(),
                1, 3, null, password, note, mInputPsd, guildId, sonChanlId, "");
    }

    @Override
    public void getSensitive(List<String> sensitive) {
        this.sensitive = sensitive;
    }

    /**
     * Group send: passes the fixed values 1 and 2, and puts the contact's id and name where the
     * channel send puts guildId and an empty string.
     */
    public void sendRedPacket(String amount, String bz) {
        String password = null;
        if (!TextUtils.isEmpty(etPassWord.getText().toString().trim())) {
            password = etPassWord.getText().toString().trim();
        }

        if (!TextUtils.isEmpty(etNote.getText().toString().trim())) {
            bz = etNote.getText().toString().trim();
        } else {
            bz = "恭喜发财";

        }

        mPresenter.senRedPacket(etPrice.getText().toString().trim(), etNumber.getText().toString().trim(),
                1, 2, null, password, bz, mInputPsd, contactEntity.getId(), sonChanlId, contactEntity.getName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
