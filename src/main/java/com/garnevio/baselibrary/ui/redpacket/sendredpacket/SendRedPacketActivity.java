/*
 * Lets the user compose a red packet for a single chat or a group and passes the checked input on
 * to RedPacketCashierActivity. initView reads sourceType and sourceId from the launching intent
 * and shows either the single form or the group form with type switch and count. Text watchers
 * keep the price input to at most two decimals and refresh the total through allMoney. initData
 * asks the presenter for limits, and setRedPacketConfig replaces the defaults below. The next
 * button checks price and count against whichever limits are current at the time of the click.
 */
package com.garnevio.baselibrary.ui.redpacket.sendredpacket;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevio.R;
import com.garnevio.baselibrary.dialog.GoToRealNameAuthDialog;
import com.garnevio.baselibrary.manager.UserInfoManager;
import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.baselibrary.ui.redpacket.redpacketcashier.RedPacketCashierActivity;
import com.garnevio.baselibrary.ui.redpacket.redpacketrecord.RedPacketRecordActivity;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.BdUtils;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.StrUtils;
import com.garnevio.baselibrary.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.Map;

/**
 * description: 发红包
 */
public class SendRedPacketActivity extends BaseMvpActivity<SendRedPacketPresenter> implements SendRedPacketView, View.OnClickListener {
    //关闭窗口
    private ImageView img_close;
    //发红包记录
    private TextView red_packet_record_tv;
    //拼手气红包提示标签
    private ImageView type_img;
    //金额
    private EditText edit_price;
    //拼手气红包提示标签  所属大容器【群聊红包时可以看到】
    private LinearLayout select_type_ll;
    //当前为拼手气/普通红包
    private TextView red_packet_type_tv;
    //改为普通/拼手气红包
    private TextView unselected_type_tv;
    //红包个数容器
    private LinearLayout num_ll;
    //红包个数
    private EditText red_packet_num_edit;
    //祝福语
    private EditText blessing_edit;
    //总金额
    private TextView all_price_tv;
    //下一步
    private TextView next_tv;
    /**
     * Any value other than 1 gets the group layout in initView, but groupNum is read only when it
     * is exactly 2.
     */
    private int sourceType = 0;//红包来源【1单发 2群发】
    /**
     * Starts as lucky (1); initView forces 2 for single chats, and the switch button flips it
     * between 1 and 2.
     */
    private int type = 1;//红包类型 1拼手气 2普通

    private String sourceId;//红包来源id

    /**
     * Written only in onClick just before the bundle is built; allMoney and onClick read the count
     * through local variables of the same name.
     */
    private String num = "1";//红包个数

    /**
     * These limit strings are defaults that stay in force until setRedPacketConfig overwrites them
     * with server keys 1 to 7; each use parses them again with Double or Integer.
     */
    private String friendRedPacketMoneyTopLimit = "200";//好友红包最大金额

    private String ordinaryRedPacketMoneyTopLimit = "200";//单个红包最大金额

    private String ordinaryRedPacketNumTopLimit = "1";//普通红包最大个数

    private String nuOrdinaryRedPacketMoneyTopLimit = "200";//群拼手气红包最大金额


    private String nuOrdinaryRedPacketNumTopLimit = "1";//群拼手气红包最大个数


    private String sameDayMoneyTopLimit = "200";//每天最大金额


    private String blessingNumTopLimit = "15";//祝福语最大字数

    /**
     * Filled from server key 9; it is shown as the blessing hint and sent as the remark when the
     * blessing box is left blank.
     */
    String blessingStr = "";//祝福语提示语


    /**
     * Only read for group packets and only used to build the count hint.
     */
    private String groupNum;//群组人数


    @Override
    protected SendRedPacketPresenter buildPresenter() {
        return new SendRedPacketPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_send_red_packet_layout;
    }

    @Override
    protected void initView() {
        // getInt returns 0 when sourceType is absent, which falls into the group branch below.
        Bundle bundle = getIntent().getExtras();
        sourceType = bundle.getInt("sourceType");
        sourceId = bundle.getString("sourceId");
        img_close = findViewById(R.id.img_close);
        red_packet_record_tv = findViewById(R.id.red_packet_record_tv);
        type_img = findViewById(R.id.type_img);
        edit_price = findViewById(R.id.edit_price);
        select_type_ll = findViewById(R.id.select_type_ll);
        red_packet_type_tv = findViewById(R.id.red_packet_type_tv);
        unselected_type_tv = findViewById(R.id.unselected_type_tv);
        num_ll = findViewById(R.id.num_ll);
        red_packet_num_edit = findViewById(R.id.red_packet_num_edit);
        blessing_edit = findViewById(R.id.blessing_edit);
        all_price_tv = findViewById(R.id.all_price_tv);
        next_tv = findViewById(R.id.next_tv);
        // With type 2 and the count row hidden, the count sent on is always "1" and allMoney uses
        // its single-chat branch.
        if (sourceType == 1) {//单发默认普通
            type = 2;
            type_img.setVisibility(View.GONE);
            select_type_ll.setVisibility(View.GONE);
            num_ll.setVisibility(View.GONE);
        } else {
            //群发默认拼手气红包
            red_packet_type_tv.setText("当前为拼手气红包，");
            unselected_type_tv.setText("改为普通红包");
            type_img.setVisibility(View.VISIBLE);
            select_type_ll.setVisibility(View.VISIBLE);
            num_ll.setVisibility(View.VISIBLE);
        }
        if (sourceType == 2) {
            groupNum = bundle.getString("groupNum");
            // For example, with groupNum "8" the hint reads 本群共8人.
            red_packet_num_edit.setHint("本群共" + groupNum + "人");
        }
    }

    @Override
    protected void initListener() {
        img_close.setOnClickListener(this);
        red_packet_record_tv.setOnClickListener(this);
        unselected_type_tv.setOnClickListener(this);
        next_tv.setOnClickListener(this);
        edit_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int arg2,
                                      int arg3) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                int posDot = temp.length();
                // Drops a leading zero that is not followed by a dot, so "05" becomes "5". The
                // edit fires this watcher again, which then runs allMoney, so this pass returns.
                if (posDot > 1 && temp.startsWith("0") && !temp.startsWith("0.")) {
                    s.replace(0, 1, "");
                    return;
                }
                if (temp.startsWith(".")) {
                    // ".5" becomes "0.5"; the nested watcher call handles the rest.
                    s.replace(0, 1, "0.");
                    return;
                }
                if (temp.contains(".")) {
                    // posDot is the full length here. For "1.234", 5 - 1 = 4 > 3, so characters
                    // from index 4 onward are cut, leaving "1.23".
                    if (posDot - temp.indexOf(".") > 3) {
                        s.replace(temp.indexOf(".") + 3, posDot, "");
                    }
                }
                allMoney();
            }
        });
        red_packet_num_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1,
                                      int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For ordinary group packets the total depends on the count as well as the price.
                allMoney();
            }
        });
        blessing_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int arg2,
                                      int arg3) {
                String text = s.toString();
                // Cuts the text to blessingNumTopLimit characters; the nested call caused by
                // setText sees text within the limit, so the cycle stops there.
                if (text.length() > Integer.parseInt(blessingNumTopLimit)) {
                    blessing_edit.setText(text.substring(0, Integer.parseInt(blessingNumTopLimit)));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 总金额
     */
    public void allMoney() {
        // An empty price resets the total to "0.00". Single and lucky packets show the price as
        // entered, rounded half up to two decimals ("12.5" shows "12.50"). Ordinary group packets
        // show price times count.
        String price = edit_price.getText().toString();
        String num = red_packet_num_edit.getText().toString();
        if (StrUtils.isEmpty(price)) {
            all_price_tv.setText("0.00");
            return;
        }
        if (sourceType == 1) {//单文本框
            BigDecimal bigDecimal = new BigDecimal(price);
            all_price_tv.setText(bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toString() +
                    "");
        } else {
            if (type == 1) {//拼手气红包 输入即总金额
                BigDecimal bigDecimal = new BigDecimal(price);
                all_price_tv.setText(bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toString() +
                        "");
            } else if (type == 2) {//普通红包 单个金额*数量
                if (StrUtils.isEmpty(num)) {
                    // With no count yet, the previous total is left on screen.
                    return;
                }
                BigDecimal mulResultA = BdUtils.getMultiplyResult(price, num);
                all_price_tv.setText(mulResultA.toString());
            }
        }
    }


    @Override
    public void onClick(View v) {
        if (!ClickFastUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.img_close) {
            finish();
        } else if (id == R.id.unselected_type_tv) {//切换红包类型
            // Any type other than 1 or 2 is left unchanged.
            if (type == 1) {
                type = 2;
            } else if (type == 2) {
                type = 1;
            }
            if (type == 1) {
                red_packet_type_tv.setText("当前为拼手气红包，");
                unselected_type_tv.setText("改为普通红包");
                type_img.setVisibility(View.VISIBLE);
            } else if (type == 2) {
                red_packet_type_tv.setText("当前为普通红包，");
                unselected_type_tv.setText("改为拼手气红包");
                type_img.setVisibility(View.GONE);
            }

            // Both fields are cleared because a price means a total for lucky packets but a
            // per-packet amount for ordinary ones.
            red_packet_num_edit.setText(null);
            edit_price.setText(null);
            all_price_tv.setText("0.00");
        } else if (id == R.id.next_tv) {
            //判断实名
            if (UserInfoManager.getUserInfo().getIsRz() != 1) {
                // The user must have IsRz equal to 1 before any field is checked.
                new GoToRealNameAuthDialog(getContext()).show();
                return;
            }
            String price = edit_price.getText().toString();
            String num = red_packet_num_edit.getText().toString();
            if (StrUtils.isEmpty(price)) {
                ToastUtils.show("请输入金额");
                return;
            } else {
                if (sourceType == 1) {//单人红包
                    // For single packets only the upper bound from server key 1 is checked.
                    if (Double.parseDouble(price) > Double.parseDouble(friendRedPacketMoneyTopLimit)) {
                        ToastUtils.show("单个红包最多为" + friendRedPacketMoneyTopLimit + "K币");
                        return;
                    }
                } else {//群聊红包
                    if (type == 1) {//拼手气红包
                        // Lucky checks run in this order: count present, not zero, within the key
                        // 5 limit, price at least 0.01, price at least 0.01 per packet, then price
                        // within the key 4 limit.
                        if (StrUtils.isEmpty(num)) {
                            ToastUtils.show("请输入红包个数");
                            return;
                        } else if (Integer.parseInt(num) == 0) {
                            ToastUtils.show("红包最小个数为1");
                            return;
                        } else if (Integer.parseInt(num) > Integer.parseInt(nuOrdinaryRedPacketNumTopLimit)) {
                            ToastUtils.show("红包个数最多为" + nuOrdinaryRedPacketNumTopLimit + "个");
                            return;
                        } else if (Double.parseDouble(price) < 0.01) {
                            ToastUtils.show("单个红包至少0.01K币");
                            return;
                        } else {
                            double bens = Double.parseDouble(num);
                            // Each packet needs at least 0.01, so 5 packets require a total of at
                            // least 0.05.
                            if (Double.parseDouble(price) < bens * 0.01) {
                                ToastUtils.show("单个红包至少0.01K币");
                                return;
                            } else if (Double.parseDouble(price) > Double.parseDouble(nuOrdinaryRedPacketMoneyTopLimit)) {
                                ToastUtils.show("红包最大金额为" + nuOrdinaryRedPacketMoneyTopLimit + "K币");
                                return;
                            }
                        }
                    } else if (type == 2) {//普通红包
                        // Here the price is the amount of one packet, so it is compared with the
                        // per-packet limit from key 2 before the count is checked.
                        if (Double.parseDouble(price) > Double.parseDouble(ordinaryRedPacketMoneyTopLimit)) {
                            ToastUtils.show("单个红包最多为" + ordinaryRedPacketMoneyTopLimit + "K币");
                            return;
                        } else if (StrUtils.isEmpty(num)) {
                            ToastUtils.show("请输入红包个数");
                            return;
                        } else if (Integer.parseInt(num) == 0) {
                            ToastUtils.show("红包最小个数为1");
                            return;
                        } else if (Integer.parseInt(num) > Integer.parseInt(ordinaryRedPacketNumTopLimit)) {
                            ToastUtils.show("红包个数最多为" + ordinaryRedPacketNumTopLimit + "个");
                            return;
                        } else if (Double.parseDouble(price) < 0.01) {
                            ToastUtils.show("单个红包至少0.01K币");
                            return;
                        }
                    }
                }
            }
            Bundle bundle = new Bundle();
            // money is passed on as typed: the total for single and lucky packets, the per-packet
            // amount for ordinary ones.
            bundle.putString("money", price);
            bundle.putInt("type", type);
            bundle.putInt("sourceType", sourceType);
            bundle.putString("sourceId", sourceId);
            if (StrUtils.isEmpty(blessing_edit.getText().toString().trim())) {
                // A blank or whitespace-only blessing falls back to the server hint text.
                bundle.putString("remark", blessingStr);
            } else {
                bundle.putString("remark", blessing_edit.getText().toString());
            }
            if (sourceType == 1) {
                // Single packets always report one packet, whatever the hidden count field holds.
                this.num = "1";
            } else {
                this.num = red_packet_num_edit.getText().toString();
            }
            bundle.putString("num", this.num);
            ActivityStartUtils.startActivityWithBundle(getContext(), RedPacketCashierActivity.class, bundle);
        } else if (id == R.id.red_packet_record_tv) {
            ActivityStartUtils.startActivity(getContext(), RedPacketRecordActivity.class);
        }
    }

    @Override
    protected void initData() {
        // The request runs once per screen setup; until it answers, the defaults above apply.
        getPresenter().redPacketConfigList();
    }

    @Override
    public void setRedPacketConfig(Map<Integer, String> data) {
        // Server keys 1 to 7 and 9 are read; key 8 is not used. New limits only affect checks and
        // truncation made after this call.
        friendRedPacketMoneyTopLimit = data.get(1);
        ordinaryRedPacketMoneyTopLimit = data.get(2);
        ordinaryRedPacketNumTopLimit = data.get(3);
        nuOrdinaryRedPacketMoneyTopLimit = data.get(4);
        nuOrdinaryRedPacketNumTopLimit = data.get(5);
        sameDayMoneyTopLimit = data.get(6);
        blessingNumTopLimit = data.get(7);
        blessingStr = data.get(9);
        blessing_edit.setHint(blessingStr);
    }
}
