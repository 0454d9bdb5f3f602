/*
 * Form for sending an ordinary red packet to a private chat, a group chat or a channel. Arguments
 * pick the target: type 1 with guildId and sonChanlId means a channel; otherwise a ContactEntity
 * is the target, and an id containing "@" marks a group. Limits arrive over EventBus as a list of
 * RedPaacketMaxMoney, and the balance arrives through setMoney after myMoney is requested.
 * Publishing validates the fields, opens a pay-password dialog, and on finished input calls
 * sendChannelRedPacket or sendRedPacket. Both multiply the per-packet price by the count and hand
 * the total to the presenter's senRedPacket.
 */
package com.elvatra.yychat.okui.redPacket.ordinaryRedPacket;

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

public class OrdinaryRedPacketFragment extends BaseFragment<OrdinaryRedPacketPresenter> implements OrdinaryRedPacketView {

    private EditText etNote;
    private EditText etNumber;
    private EditText etPassWrod;

    private ContactEntity contactEntity;
    private EditText etPrice;
    private TextView tvPublish;
    private int type;
    private String Ro;
    private String guildId;
    private String sonChanlId;
    private String mInputPsd;

    private YChatApp yChatApp;

    /**
     * Empty until the EventBus event arrives; while empty, neither the typing hint nor the publish
     * total check applies.
     */
    private List<RedPaacketMaxMoney> maxMoneyList = new ArrayList<>();

    /**
     * Shown as the balance in the password dialog; stays "0" until the presenter calls setMoney.
     */
    private String myMoney = "0";
    private List<String> sensitive = new ArrayList<>();

    @Override
    protected OrdinaryRedPacketPresenter createPresenter() {
        return new OrdinaryRedPacketPresenter();
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_ordinary_red_packet;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered for the fragment's whole life and unregistered in onDestroy, so the limits
        // list can arrive before or after the view is built.
        EventBus.getDefault().register(this);//订阅
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        etPrice = (EditText) findViewById(R.id.et_price);
        etNote = (EditText) findViewById(R.id.et_note);
        etNumber = (EditText) findViewById(R.id.et_number);
        etPassWrod = (EditText) findViewById(R.id.et_password);
        tvPublish = (TextView) findViewById(R.id.tv_publish);

        type = getArguments().getInt("type");
        Ro = getArguments().getString("Ro");
        guildId = getArguments().getString("guildId");
        sonChanlId = getArguments().getString("sonChanlId");
        // Must be present whenever guildId is empty, because both this method and the price
        // watcher read its id.
        contactEntity = (ContactEntity) getArguments().getSerializable("ContactEntity");
        yChatApp = YChatApp.getInstance_1();
        // private chat: exactly one red packet
        if (TextUtils.isEmpty(guildId)){
            // Group ids contain "@", so only one-to-one contacts get the fixed, non-editable
            // count.
            if (contactEntity.getId().indexOf("@") == -1){
                etNumber.setText("1");
                etNumber.setFocusable(false);
            }
        }

        // The balance comes back asynchronously through setMoney.
        mPresenter.myMoney();


    }



    /**
     * Delivered on the main thread, where the price watcher and publish handler read the list;
     * each event replaces the whole list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(List<RedPaacketMaxMoney> maxMoneyList) {
        this.maxMoneyList = maxMoneyList;
    }

    @Override
    protected void initListener() {
        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Group chats and channels get a digit cap on the integer part. Private chats
                // instead get a warning when the amount is above the "好友" limit.
                if (TextUtils.isEmpty(guildId)){
                    if (contactEntity.getId().indexOf("@") != -1){
                        if (s.toString().contains(".")) {
                            // Example: "12345678.5" has its dot at index 8, so it becomes "123456"
                            // + ".5" = "123456.5", with the cursor placed after the six digits.
                            if (s.toString().indexOf(".") > 6) {
                                s = s.toString().subSequence(0, 6) + s.toString().substring(s.toString().indexOf("."));
                                etPrice.setText(s);
                                etPrice.setSelection(6);
                            }
                        } else {
                            // Without a dot, up to 7 digits are kept, e.g. "12345678" becomes
                            // "1234567".
                            if (s.toString().length() > 7) {
                                s = s.toString().subSequence(0, 7);
                                etPrice.setText(s);
                                etPrice.setSelection(7);
                            }
                        }
                    }else {
                        // An empty or lone "." value is skipped, since it cannot be parsed as a
                        // number yet.
                        if (!TextUtils.isEmpty(s.toString().trim()) && !s.toString().trim().equals(".")) {
                            double price = Double.parseDouble(s.toString().trim());
                            for (RedPaacketMaxMoney maxMoney : maxMoneyList) {
                                if (maxMoney.getName().equals("好友")) {
                                    // This only marks the field with an error; it does not block
                                    // publishing.
                                    if (price > maxMoney.getMoney()) {
                                        etPrice.setError("单人红包最大为" + NumberUtils.getNewDoubleString(maxMoney.getMoney(),2));
                                    }
                                }
                            }
                        }
                    }

                }else{
                    // A channel gets the same integer-digit cap as a group chat.
                    if (s.toString().contains(".")) {
                        if (s.toString().indexOf(".") > 6) {
                            s = s.toString().subSequence(0, 6) + s.toString().substring(s.toString().indexOf("."));
                            etPrice.setText(s);
                            etPrice.setSelection(6);
                        }
                    } else {
                        if (s.toString().length() > 7) {
                            s = s.toString().subSequence(0, 7);
                            etPrice.setText(s);
                            etPrice.setSelection(7);
                        }
                    }
                }

                // Keeps at most two decimals: "3.456" has 5 - 1 - 1 = 3 digits after the dot, so
                // it is cut to "3.45".
                if(s.toString().contains(".")){
                    if(s.length()-1-s.toString().indexOf(".")>2){
                        s = s.toString().subSequence(0,s.toString().indexOf(".")+3);
                        etPrice.setText(s);//这里会重新触发onTextChanged方法
                        etPrice.setSelection(s.length());
                    }
                }
                // Drops a leading zero that is not followed by a dot: "05" becomes "0", while
                // "0.5" is kept.
                if(s.toString().startsWith("0") && s.toString().trim().length()>1){
                    if(!s.toString().substring(1,2).equals(".")){
                        etPrice.setText(s.subSequence(0,1));
                        etPrice.setSelection(1);
                        return ;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A value starting with a dot gets a leading zero, e.g. ".5" becomes "0.5".
                if (etPrice.getText().toString().trim()!=null && !etPrice.getText().toString().trim().equals("")) {
                    if (etPrice.getText().toString().trim().substring(0, 1).equals(".")) {
                        etPrice.setText("0"+etPrice.getText().toString().trim());
                        etPrice.setSelection(1);
                    }
                }
            }
        });

        tvPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: empty amount, empty count, minimum 0.01 per packet, total
                // limit, sensitive-word checks on the note and password text; only then does the
                // password dialog open.
                String price = etPrice.getText().toString().trim();
                String number = etNumber.getText().toString().trim();
                if (TextUtils.isEmpty(price)) {
                    etPrice.setError("请输入红包金额");
                    etPrice.requestFocus();
                    return;

                }
                if (TextUtils.isEmpty(number)) {
                    etNumber.setError("请输入红包个数");
                    etNumber.requestFocus();
                    return;

                }else {

                    if (Double.parseDouble(price) < 0.01){
                        etPrice.setError("单个红包金额不能低于0.01");
                        return;
                    }
                    // The total is price × count, e.g. 10 × 5 = 50, checked against the "频道" limit
                    // for channels and the "群聊" limit for both group and private chats. If no
                    // entry matches, nothing blocks.
                    for (RedPaacketMaxMoney maxMoney : maxMoneyList){
                        if (type == 1){
                            if (maxMoney.getName().equals("频道") ){
                                    if ((Double.parseDouble(price) * (Double.parseDouble(number))) > maxMoney.getMoney()) {
                                        XToastUtil.showError("红包总金额不能超过" + maxMoney.getMoney());
                                        return;
                                    }
                            }
                        }else {
                            if (maxMoney.getName().equals("群聊")){

                                    if ((Double.parseDouble(price) * (Double.parseDouble(number))) > maxMoney.getMoney()) {
                                        XToastUtil.showError("红包总金额不能超过" + maxMoney.getMoney());
                                        return;
                                    }
                            }
                        }
                    }

                    String note = etNote.getText().toString().trim();
                    String password = etPassWrod.getText().toString().trim();

                    // A false result from the sensitive check stops publishing before the dialog
                    // opens.
                    if (!SensitiveUtils.CheckIsSensitive(note,mContext))
                        return;
                    if (!SensitiveUtils.CheckIsSensitive(password,mContext))
                        return;

                    showPasswordDailog();

                }
            }
        });
    }

    @Override
    public void getSensitive(List<String> list) {
        sensitive = list;
    }

    private void showPasswordDailog() {
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        // Not cancelable, so the dialog closes only through the close icon or a finished password
        // entry.
        alertDialog.setCancelable(false);
        View contentView = View.inflate(mContext, R.layout.dialog_zfpwd_layout, null);
        ImageView iv_close = contentView.findViewById(R.id.iv_close);
        TextView tv_title = contentView.findViewById(R.id.tv_title);
        TextView tv_money = contentView.findViewById(R.id.tv_money);
        LinearLayout ll_type = contentView.findViewById(R.id.ll_type);
        TextView tv_type = contentView.findViewById(R.id.tv_type);
        TextView tv_price = contentView.findViewById(R.id.tv_price);
        PayPsdInputView payPsdInputView = contentView.findViewById(R.id.ppi_password);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        ll_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the activity lives in the host app, so it is looked up by name
                try {
                    Class<?> targetActivity = Class.forName("com.garnevio.ui.other.changePsw.ChangeMoneyPswActivity");
                    mContext.startActivity(new Intent(mContext, targetActivity));
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        alertDialog.setView(contentView, 0, 0, 0, 0);
        tv_title.setText("红包");
        // The amount shown is the total, price × count, not the per-packet price.
        String money = NumberUtils.getNewDoubleString(Double.parseDouble(etPrice.getText().toString().trim()) * Double.parseDouble(etNumber.getText().toString().trim()),2);
        tv_money.setText(money);
        tv_price.setText(NumberUtils.getNewDoubleString(myMoney,2));
        payPsdInputView .setComparePassword(new PayPsdInputView.onPasswordListener() {
            @Override
            public void onDifference(String oldPsd, String newPsd) {

            }

            @Override
            public void onEqual(String psd) {

            }

            @Override
            public void inputFinished(String psd) {
                alertDialog.dismiss();
                String title = "恭喜发财";
                    // The entered password is kept in mInputPsd because both send methods read it
                    // from there, not from a parameter.
                    mInputPsd = psd;
                if (!TextUtils.isEmpty(etNote.getText().toString().trim())) {
                    title = etNote.getText().toString().trim();
                }
                if (!TextUtils.isEmpty(etPassWrod.getText().toString().trim())) {
                    title = etPassWrod.getText().toString().trim();
                }
                if (type == 1){

                    sendChannelRedPacket(title);
                }else {
                    sendRedPacket("0", title);
                }
            }
        });
        alertDialog.show();

    }
    /**
     * Reopens the password dialog with the current form values, so the pay password can be entered
     * again.
     */
    @Override
    public void retry() {
        showPasswordDailog();
    }

    @Override
    public void setMoney(String myMoney) {
        this.myMoney = myMoney;
    }


    /**
     * Builds the channel request. An empty password field becomes null, and an empty note becomes
     * "恭喜发财". The total goes out as a double string, e.g. 2.5 × 4 gives "10.0". The target is
     * guildId plus sonChanlId, and an empty name is passed.
     */
    private void sendChannelRedPacket(String title) {
        String title2;
        if (!TextUtils.isEmpty(etPassWrod.getText().toString().trim())) {
            title2 = etPassWrod.getText().toString().trim();
        }else {
            title2 = null;
        }
        String note;
        if (!TextUtils.isEmpty(etNote.getText().toString().trim())) {
            note = etNote.getText().toString().trim();
        }else {
            note = "恭喜发财";
        }
        String price = etPrice.getText().toString().trim();
        String number = etNumber.getText().toString().trim();
        double money = Double.parseDouble(price) * Double.parseDouble(number);
        mPresenter.senRedPacket(money + "", etNumber.getText().toString().trim(), 2, 3, null, title2, note, mInputPsd, guildId,sonChanlId, "");

    }


    /**
     * Builds the chat request for the contact. The contact's id and name are passed as the target,
     * and the total and note defaults are worked out as in sendChannelRedPacket.
     */
    public void sendRedPacket(String money, String title) {
        // 2: group chat, 1: private chat
        int type = 1;
        // This local type hides the field: 2 for ids containing "@", otherwise 1.
        if (contactEntity.getId().indexOf("@") != -1) {
            type = 2;
        }

        String title2;
        if (!TextUtils.isEmpty(etPassWrod.getText().toString().trim())) {
            title2 = etPassWrod.getText().toString().trim();
        }else {
            title2 = null;
        }
        String note;
        if (!TextUtils.isEmpty(etNote.getText().toString().trim())) {
            note = etNote.getText().toString().trim();
        }else {
            note = "恭喜发财";
        }

        String price = etPrice.getText().toString().trim();
        String number = etNumber.getText().toString().trim();
        double money1 = Double.parseDouble(price) * Double.parseDouble(number);
        mPresenter.senRedPacket(money1 + "", etNumber.getText().toString().trim(), 2, type, null, title2, note, mInputPsd, contactEntity.getId(),sonChanlId, contactEntity.getName());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the subscription made in onCreate, so no further limit events reach this
        // fragment.
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void initData() {

    }
}
