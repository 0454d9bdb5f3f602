/*
 * Shows the details of one bill. initView reads the bill id from the launching intent and looks up
 * the views. initData passes that id to the presenter, which reports back through
 * getDetailSuccess. That callback fills the header views: amount with sign and unit, status, time
 * label and bill type label. It then builds label/value rows chosen by the bill subtype and hands
 * them to DetailTopAdapter inside a RecyclerView that does not scroll vertically on its own. The
 * id must be read in initView before initData sends it, and getDetailSuccess expects non-null bill
 * type, trade type and subtype, because each is compared with equals or switch.
 */
package com.garnevio.ui.my.accounting.bill.detail;

import android.graphics.Color;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.ui.my.accounting.bill.detail.data.BillDetailEntity;
import com.garnevio.ui.my.accounting.bill.detail.data.BillDetailTopEntity;

import java.util.ArrayList;
import java.util.List;

@YContentView(R.layout.activity_billdetail_layout)
public class BillDetailActivity extends BaseActivity<BillDetailPresenter> implements BillDetailView {

    /**
     * Taken from the "billId" intent extra; it stays null if the caller did not put that extra,
     * and is passed to the presenter unchanged.
     */
    private String billId;
    ImageView icon_img;
    TextView money_tv, status_tv;
    /**
     * Holds the detail rows built in getDetailSuccess; its layout manager is set once in initView.
     */
    RecyclerView content_re;
    TextView time_type_tv, time_tv;//时间类型  交易时间
    TextView bill_type_tv;//账单类型
    TextView number_tv;//账单编号
    LinearLayout detial_auth_ll;
    TextView billdetail_auth_tv;//实名认证费用
    /**
     * Created again on every getDetailSuccess call and then attached to content_re.
     */
    DetailTopAdapter topAdapter;

    /**
     * Receives the label/value rows for the current bill; getDetailSuccess only appends to it, and
     * the same list object is handed to the adapter.
     */
    List<BillDetailTopEntity> list = new ArrayList<>();

    @Override
    protected BillDetailPresenter createPresenter() {
        return new BillDetailPresenter();
    }

    @Override
    protected void initView() {
        // Must run before initData, because getDetail sends this id to the presenter.
        billId = getIntent().getStringExtra("billId");
        icon_img = findViewById(R.id.bill_detail_top_img);
        money_tv = findViewById(R.id.bill_detail_money_tv);
        status_tv = findViewById(R.id.bill_detail_status_tv);
        content_re = findViewById(R.id.show_change_content);
        time_type_tv = findViewById(R.id.billdetail_timetype_tv);
        time_tv = findViewById(R.id.billdetail_time_tv);
        bill_type_tv = findViewById(R.id.billdetail_billtype_tv);
        number_tv = findViewById(R.id.billdetail_number_tv);
        detial_auth_ll = findViewById(R.id.detial_auth_ll);
        billdetail_auth_tv = findViewById(R.id.billdetail_auth_tv);
        // The anonymous layout manager returns false from canScrollVertically, so the row list
        // never handles vertical scroll gestures itself.
        content_re.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // Starts the load; the result arrives through getDetailSuccess, or does not arrive at all
        // if the presenter does not call it.
        mPresenter.getDetail(billId);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void getDetailSuccess(BillDetailEntity data) {
        // The adapter is built even when data is null, but it is only attached to the RecyclerView
        // on the non-null branch.
        topAdapter = new DetailTopAdapter(this);
        if (data != null) {
            X.image().loadCircleImage(icon_img, data.getIconPath());

            // The exchange check comes first, so an exchange bill always gets the creation-time
            // label whatever its trade type. Otherwise EXPEND gets the deduction-time label and
            // every other trade type gets the arrival-time label.
            if (data.getBillType().equals("EXCHANGE_BILL")) {
                time_type_tv.setText("创建时间");
            } else if (data.getTradeType().equals("EXPEND")) {
                time_type_tv.setText("扣款时间");
            } else {
                time_type_tv.setText("到账时间");
            }
            // The amount colour depends only on trade type: dark grey for EXPEND and orange for
            // anything else, including exchange and recharge bills.
            if (data.getTradeType().equals("EXPEND")) {
                money_tv.setTextColor(Color.parseColor("#222222"));
            } else {
                money_tv.setTextColor(Color.parseColor("#EA551F"));
            }

            // Display name of the payment channel, used only by the shop subtype rows below. It
            // stays empty when the trade way is empty or matches none of the five cases.
            String showBillWay = "";
            if (!StringUtils.isEmpty(data.getTradeWay())) {
                switch (data.getTradeWay()) {
                    case "K_PAY":
                        showBillWay = "K币";
                        break;
                    case "KD_PAY":
                        showBillWay = "K豆";
                        break;
                    case "ALI_PAY":
                        showBillWay = "支付宝";
                        break;
                    case "CHINA_PAY":
                        showBillWay = "银联";
                        break;
                    case "WX_PAY":
                        showBillWay = "微信";
                        break;
                }
            }

            // Account label shown in most rows. It stays empty for recharge bills and for bills
            // with an empty trade way, because neither branch below assigns it.
            String account = "";

            // Recharge bills always show a plus sign and the K-coin unit, whatever their trade
            // type or trade way. Every other bill gets its sign from trade type and its unit from
            // trade way.
            if (data.getBillType().equals("RECHARGE_BILL")) {
                //充值账单
                money_tv.setText("+" + data.getTradePrice() + "K币");
            } else if (!StringUtils.isEmpty(data.getTradeWay())) {
                switch (data.getTradeWay()) {
                    case "K_PAY":
                        account = "K币账户";
                        if (data.getTradeType().equals("EXPEND")) {
                            money_tv.setText("-" + data.getTradePrice() + "K币");
                        } else {
                            money_tv.setText("+" + data.getTradePrice() + "K币");
                        }
                        break;
                    case "KD_PAY":
                        account = "K豆账户";
                        if (data.getTradeType().equals("EXPEND")) {
                            money_tv.setText("-" + data.getTradePrice() + "K豆");
                        } else {
                            money_tv.setText("+" + data.getTradePrice() + "K豆");
                        }
                        break;
                    // Any trade way other than K_PAY or KD_PAY is treated as cash and shown in
                    // yuan. For example, trade way WX_PAY with EXPEND and price 12 gives "-12元"
                    // and the cash-account label.
                    default:
                        account = "现金账户";
                        if (data.getTradeType().equals("EXPEND")) {
                            money_tv.setText("-" + data.getTradePrice() + "元");
                        } else {
                            money_tv.setText("+" + data.getTradePrice() + "元");
                        }
                        break;
                }
            } else {
                // With no trade way there is no unit, only the sign, so price 5 with an INCOME
                // trade type shows "+5".
                if (data.getTradeType().equals("EXPEND")) {
                    money_tv.setText("-" + data.getTradePrice());
                } else {
                    money_tv.setText("+" + data.getTradePrice());
                }
            }

            time_tv.setText(data.getTradeTime());
            status_tv.setText(data.getBillStatus());
            number_tv.setText(data.getBillNumber());
            // Only the text of the bill type label changes here. A type not listed leaves whatever
            // the layout already shows, and both spellings of the shop type map to the same label.
            switch (data.getBillType()) {
                case "SHOP_BIL":
                    bill_type_tv.setText("商城");
                    break;
                case "SHOP_BILL":
                    bill_type_tv.setText("商城");
                    break;
                case "SEAL_BILL":
                    bill_type_tv.setText("盖章");
                    break;
                case "NOBLE_BILL":
                    bill_type_tv.setText("贵族");
                    break;
                case "COOL_NUMBER_BILL":
                    bill_type_tv.setText("靓号");
                    break;
                case "RED_PACKAGE_BILL":
                    bill_type_tv.setText("红包");
                    break;
                case "GIFT_BILL":
                    bill_type_tv.setText("礼物");
                    break;
                case "VIRTUAL_LOVER_BILL":
                    bill_type_tv.setText("聊主");
                    break;
                case "TASK_BILL":
                    bill_type_tv.setText("任务");
                    break;
                case "CHANGE_INTO_BILL":
                    bill_type_tv.setText("转入");
                    break;
                case "ROLL_OUT_BILL":
                    bill_type_tv.setText("转出");
                    break;
                case "CHAR_ROOM_BILL":
                    bill_type_tv.setText("聊天室");
                    break;
                case "EXCHANGE_BILL":
                    bill_type_tv.setText("兑换");
                    break;
                case "RECHARGE_BILL":
                    bill_type_tv.setText("充值");
                    break;
                case "OTHER_BILL":
                    bill_type_tv.setText("其他");
                    break;
            }
            // Only roll-out bills change the auth-fee row's visibility. For other bill types the
            // row keeps the visibility set in the layout.
            if (data.getBillType().equals("ROLL_OUT_BILL")){
                // An empty or null auth cost hides the row. Otherwise the cost is shown with a
                // yuan suffix, for example "3" becomes "3元".
                if (!StringUtils.isEmpty(data.getAuthCost())){
                  detial_auth_ll.setVisibility(View.VISIBLE);
                    billdetail_auth_tv.setText(data.getAuthCost()+"元");
                }else {
                    detial_auth_ll.setVisibility(View.GONE);
                }
            }

            // Each subtype appends its own set of rows in display order. A subtype not listed adds
            // nothing, so the adapter is then given whatever the list already holds.
            switch (data.getBillSubType()) {
                case "BUY_MEMBER":
                    list.add(new BillDetailTopEntity("交易账户", account));
                    list.add(new BillDetailTopEntity("购买说明", data.getBillStatusExplain()));
                    list.add(new BillDetailTopEntity("购买用户", data.getTradeAccountName() + "(" + data.getTradeAccount() + ")"));
                    break;
                case "MEMBER_PROMOTION_INCOME":
                    list.add(new BillDetailTopEntity("交易账户", account));
                    list.add(new BillDetailTopEntity("返利说明", data.getBillStatusExplain()));
                    break;
                // Receiving and publishing a task, and task income, all produce the same three
                // rows: account, task type from the status explanation, and task name.
                case "RECEIVE_EXPEND"://接收任务

                    list.add(new BillDetailTopEntity("交易账户", account));
                    list.add(new BillDetailTopEntity("任务类型", data.getBillStatusExplain()));
                    list.add(new BillDetailTopEntity("任务名称", data.getTaskName()));
                    break;
                case "PUBLISH_EXPEND"://发布任务

                    list.add(new BillDetailTopEntity("交易账户", account));
                    list.add(new BillDetailTopEntity("任务类型", data.getBillStatusExplain()));
                    list.add(new BillDetailTopEntity("任务名称", data.getTaskName()));
                    break;
                case "DO_INCOME":
                    list.add(new BillDetailTopEntity("交易账户", account));
                    list.add(new BillDetailTopEntity("任务类型", data.getBillStatusExplain()));
                    list.add(new BillDetailTopEntity("任务名称", data.getTaskName()));
                    break;
                // The refund reason row comes before the task type and task name rows, making four
                // rows in total.
                case "TASK_REFUND_INCOME":
                    list.add(new BillDetailTopEntity("交易账户", account));
                    list.add(new BillDetailTopEntity("退款原因", data.getTaskReason()));
                    list.add(new BillDetailTopEntity("任务类型", data.getBillStatusExplain()));
                    list.add(new BillDetailTopEntity("任务名称", data.getTaskName()));
                    break;
                // Gift income and gift expense differ only in the prefix put before the status
                // explanation: "收到-" for received and "送出-" for sent.
                case "INCOME":
                    list.add(new BillDetailTopEntity("交易账户", account));
                    list.add(new BillDetailTopEntity("商品说明", "收到-" + data.getBillStatusExplain()));
                    list.add(new BillDetailTopEntity("赠送对象", data.getReceiveName()));
                    break;
                case "EXPEND":
                    list.add(new BillDetailTopEntity("交易账户", account));
                    list.add(new BillDetailTopEntity("商品说明", "送出-" + data.getBillStatusExplain()));
                    list.add(new BillDetailTopEntity("赠送对象", data.getReceiveName()));
                    break;
                case "ROK_INCOME":
                    list.add(new BillDetailTopEntity("交易账户", account));
                    list.add(new BillDetailTopEntity("红包说明", "领取-" + data.getBillStatusExplain()));
                    break;
                case "REFUND_INCOME":
                    list.add(new BillDetailTopEntity("交易账户", account));
                    list.add(new BillDetailTopEntity("退款说明", "超时未领取-" + data.getBillStatusExplain()));
                    break;
                case "HAND_OUT_EXPEND":
                    list.add(new BillDetailTopEntity("交易账户", account));
                    list.add(new BillDetailTopEntity("红包说明", "发出-" + data.getBillStatusExplain()));
                    break;
                // The four exchange subtypes take the paying and receiving accounts from
                // expendAccount and incomeAccount instead of the account label above. Only the
                // unit after the price differs, and some units are written in lower case.
                case "KD_TO_KB_KB_INCOME":
                    list.add(new BillDetailTopEntity("交易账户", data.getExpendAccount()));
                    list.add(new BillDetailTopEntity("兑换说明", data.getBillStatusExplain()));
                    list.add(new BillDetailTopEntity("收入账户", data.getIncomeAccount()));
                    list.add(new BillDetailTopEntity("兑换数额", data.getTradePrice() + "K币"));
                    break;
                case "KD_TO_KB_KD_EXPEND":
                    list.add(new BillDetailTopEntity("交易账户", data.getExpendAccount()));
                    list.add(new BillDetailTopEntity("兑换说明", data.getBillStatusExplain()));
                    list.add(new BillDetailTopEntity("收入账户", data.getIncomeAccount()));
                    list.add(new BillDetailTopEntity("兑换数额", data.getTradePrice() + "k豆"));
                    break;
                case "KB_TO_KD_KB_EXPEND":
                    list.add(new BillDetailTopEntity("交易账户", data.getExpendAccount()));
                    list.add(new BillDetailTopEntity("兑换说明", data.getBillStatusExplain()));
                    list.add(new BillDetailTopEntity("收入账户", data.getIncomeAccount()));
                    list.add(new BillDetailTopEntity("兑换数额", data.getTradePrice() + "k币"));
                    break;
                case "KB_TO_MONEY_KB_EXPEND":
                    list.add(new BillDetailTopEntity("交易账户", data.getExpendAccount()));
                    list.add(new BillDetailTopEntity("兑换说明", data.getBillStatusExplain()));
                    list.add(new BillDetailTopEntity("收入账户", data.getIncomeAccount()));
                    list.add(new BillDetailTopEntity("兑换数额", data.getTradePrice() + "k币"));
                    break;
                case "KB_TO_KD_KD_INCOME":

                    list.add(new BillDetailTopEntity("交易账户", data.getExpendAccount()));
                    list.add(new BillDetailTopEntity("兑换说明", data.getBillStatusExplain()));
                    list.add(new BillDetailTopEntity("收入账户", data.getIncomeAccount()));
                    list.add(new BillDetailTopEntity("兑换数额", data.getTradePrice() + "K豆"));
                    break;
                // The receiving account here comes from tradeAccount, not from incomeAccount.
                case "RECHARGE_EXPEND":
                    list.add(new BillDetailTopEntity("交易账户", account));
                    list.add(new BillDetailTopEntity("转出说明", data.getBillStatusExplain()));
                    list.add(new BillDetailTopEntity("收入账户", data.getTradeAccount()));
                    break;
                // The recharge income row set has no account row. The payment method is taken from
                // the status explanation, and the amount always carries the K-coin unit.
                case "RECHARGE_INCOME":
                    list.add(new BillDetailTopEntity("付款方式", data.getBillStatusExplain()));
                    list.add(new BillDetailTopEntity("商品说明", "充值K币"));
                    list.add(new BillDetailTopEntity("充值账户", data.getRechargeAccount()));
                    list.add(new BillDetailTopEntity("充值金额", data.getTradePrice() + "K币"));
                    break;
                // The amount is shown in yuan here, for example price 20 becomes "20元".
                case "CHANG_INTO_INCOME":
                    list.add(new BillDetailTopEntity("交易账户", data.getExpendAccount()));
                    list.add(new BillDetailTopEntity("转入说明", data.getBillStatusExplain()));
                    list.add(new BillDetailTopEntity("收入账户", data.getIncomeAccount()));
                    list.add(new BillDetailTopEntity("兑换金额", data.getTradePrice() + "元"));
                    break;
                // The payment row starts from the account label and is replaced only for Alipay or
                // WeChat trade ways. This case calls equals on tradeWay, so it needs a non-null
                // trade way.
                case "AUTH_INCOME":
                    String payWay1 = account;
                    if (data.getTradeWay().equals("ALI_PAY")) {
                        payWay1 = "支付宝支付";
                    } else if (data.getTradeWay().equals("WX_PAY")) {
                        payWay1 = "微信支付";
                    }
                    list.add(new BillDetailTopEntity("交易账户", payWay1));
                    list.add(new BillDetailTopEntity("账单说明", "实名认证费用代收"));
                    break;
                // The shop subtypes use showBillWay, the channel name, rather than the account
                // label.
                case "SHOP_SUCCESS_EXPEND":
                    list.add(new BillDetailTopEntity("付款方式", showBillWay));
                    list.add(new BillDetailTopEntity("商品说明", data.getBillStatusExplain()));
                    list.add(new BillDetailTopEntity("收货地址", data.getShopAddress()));
                    break;
                case "SHOP_PROVIDER_WAIT_EXPEND":
                    list.add(new BillDetailTopEntity("付款方式", showBillWay));
                    list.add(new BillDetailTopEntity("商品说明", data.getBillStatusExplain()));
                    list.add(new BillDetailTopEntity("收货地址", data.getShopAddress()));
                    break;
                case "SHOP_CONSUMER_WAIT_EXPEND":
                    list.add(new BillDetailTopEntity("付款方式", showBillWay));
                    list.add(new BillDetailTopEntity("商品说明", data.getBillStatusExplain()));
                    list.add(new BillDetailTopEntity("收货地址", data.getShopAddress()));
                    break;
                // Virtual shop purchases add a guild id row and a duration row in days, for
                // example shopTime 30 becomes "30天".
                case "SHOP_SUCCESS_VIRTUAL_EXPEND":
                    list.add(new BillDetailTopEntity("付款方式", showBillWay));
                    list.add(new BillDetailTopEntity("商品说明", data.getBillStatusExplain()));
                    list.add(new BillDetailTopEntity("公会ID", data.getShopGuildId()));
                    list.add(new BillDetailTopEntity("购买时长", data.getShopTime() + "天"));
                    break;
                case "SHOP_SUCCESS_INCOME":
                    list.add(new BillDetailTopEntity("付款方式", showBillWay));
                    list.add(new BillDetailTopEntity("商品说明", data.getBillStatusExplain()));
                    break;
                // When the chat type explanation is exactly "文字聊天" (text chat), chatDuration is
                // shown as a message count with no unit. Any other chat type shows it in minutes,
                // so "15" becomes "15分钟".
                case "VIRTUAL_LOVER_INCOME":
                    list.add(new BillDetailTopEntity("交易账户", account));
                    list.add(new BillDetailTopEntity("聊天对象", data.getReceiveName()));
                    list.add(new BillDetailTopEntity("聊天类型", data.getBillStatusExplain()));
                    list.add(new BillDetailTopEntity("聊天方式", data.getChatMode()));
                    if (data.getBillStatusExplain().equals("文字聊天")) {
                        list.add(new BillDetailTopEntity("消息数量", data.getChatDuration()));
                    } else {
                        list.add(new BillDetailTopEntity("聊天时长", data.getChatDuration() + "分钟"));
                    }
                    break;
                case "VIRTUAL_LOVER_EXPEND":
                    list.add(new BillDetailTopEntity("交易账户", account));
                    list.add(new BillDetailTopEntity("聊天对象", data.getReceiveName()));
                    list.add(new BillDetailTopEntity("聊天类型", data.getBillStatusExplain()));
                    list.add(new BillDetailTopEntity("聊天方式", data.getChatMode()));
                    if (data.getBillStatusExplain().equals("文字聊天")) {
                        list.add(new BillDetailTopEntity("消息数量", data.getChatDuration()));
                    } else {
                        list.add(new BillDetailTopEntity("聊天时长", data.getChatDuration() + "分钟"));
                    }
                    break;
                // chatDuration must parse as an integer here, or parseInt throws. It is divided by
                // 60 with integer division, so 125 becomes "2分钟" and anything under 60 shows as 0
                // minutes.
                case "CHAT_ROOT_INCOME":
                    list.add(new BillDetailTopEntity("交易账户", account));
                    list.add(new BillDetailTopEntity("收费频道", data.getChargeChannel()));
                    list.add(new BillDetailTopEntity("收费方式", data.getChatMode()));
                    list.add(new BillDetailTopEntity("收费时长", Integer.parseInt(data.getChatDuration()) / 60 + "分钟"));
                    break;
                // Same conversion as the income case, but the last row uses the chat-duration
                // label instead of the charge-duration label.
                case "CHAT_ROOT_EXPEND":
                    list.add(new BillDetailTopEntity("交易账户", account));
                    list.add(new BillDetailTopEntity("收费频道", data.getChargeChannel()));
                    list.add(new BillDetailTopEntity("收费方式", data.getChatMode()));
                    list.add(new BillDetailTopEntity("聊天时长", Integer.parseInt(data.getChatDuration()) / 60 + "分钟"));
                    break;
                // When the type equals "个人靓号" (personal vanity number), info is labelled as the
                // buying user. Any other type labels it as the buying channel. This case calls
                // equals on getType, so the type must be non-null.
                case "COOL_SUCCESS_EXPEND":
                    list.add(new BillDetailTopEntity("交易账户", account));
                    list.add(new BillDetailTopEntity("商品说明", data.getType()));
                    if (data.getType().equals("个人靓号")) {
                        list.add(new BillDetailTopEntity("购买用户", data.getInfo()));
                    } else {
                        list.add(new BillDetailTopEntity("购买频道", data.getInfo()));
                    }
                    list.add(new BillDetailTopEntity("购买时长", data.getDuration()));
                    break;
                // Noble purchases show the goods name and duration. The matching income case adds
                // a fixed rebate description in place of the duration.
                case "NOBLE_SUCCESS_EXPEND":
                    list.add(new BillDetailTopEntity("交易账户", account));
                    list.add(new BillDetailTopEntity("商品说明", data.getGoodsName()));
                    list.add(new BillDetailTopEntity("购买时长", data.getDuration()));
                    break;
                case "NOBLE_SUCCESS_INCOME":
                    list.add(new BillDetailTopEntity("交易账户", account));
                    list.add(new BillDetailTopEntity("商品说明", data.getGoodsName()));
                    list.add(new BillDetailTopEntity("返利说明", "开通贵族"));
                    break;
                // The gift target here comes from userInfo rather than receiveName.
                case "SEAL_EXPEND":
                    list.add(new BillDetailTopEntity("交易账户", account));
                    list.add(new BillDetailTopEntity("商品说明", data.getGoodsExplain()));
                    list.add(new BillDetailTopEntity("赠送对象", data.getUserInfo()));
                    break;
                case "COMMISSION_SHARE_INCOME":
                    list.add(new BillDetailTopEntity("交易账户", account));
                    list.add(new BillDetailTopEntity("分成说明", data.getBillStatusExplain()));
                    break;
                // Shop refunds show the refund reason from shopReason, which is a different field
                // from the taskReason used by task refunds.
                case "SHOP_REFUND_INCOME":
                    list.add(new BillDetailTopEntity("交易账户", account));
                    list.add(new BillDetailTopEntity("商品说明", data.getBillStatusExplain()));
                    list.add(new BillDetailTopEntity("退款原因", data.getShopReason()));
                    break;
                case "SHOP_COMMISSION_INCOME":
                    list.add(new BillDetailTopEntity("交易账户", account));
                    list.add(new BillDetailTopEntity("返利说明", data.getBillStatusExplain()));
                    break;
                case "SHOP_EXTENSION_INCOME":
                    list.add(new BillDetailTopEntity("交易账户", account));
                    list.add(new BillDetailTopEntity("返利说明", data.getBillStatusExplain()));
                    break;
            }
            // The rows are handed to the adapter before it is attached, so the RecyclerView shows
            // the full list when the adapter is set.
            topAdapter.setList(list);
            content_re.setAdapter(topAdapter);
        } else {
            // With null data only an error toast appears, and every view keeps the content it had
            // before.
            XToastUtil.showError("账单信息错误");
        }
    }
}
