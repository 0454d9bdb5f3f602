/*
 * Shows the details of one friend transfer, identified by a transaction number passed in the
 * Intent. startActivity puts that number under the "sn" extra, and initListener reads it back.
 * Every onResume asks the presenter to load the details, so the screen refreshes whenever it
 * returns to the foreground. The presenter answers through setInfo, which fills in the name, the
 * amount, and the send and receive times from the returned map.
 */
package com.elvatra.yychat.ui.friendTransferAccountsDetails;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.yychat.R;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.utils.HashMapUtils;
import com.elvatra.yychat.utils.YStringUtils;
import com.renvaren.base.utils.MyTime;
import com.renvaren.base.utils.NumberUtils;

import java.util.HashMap;

public class FriendTransferAccountsDetailsActivity extends BaseActivity<FriendTransferAccountsDetailsPresenter>
        implements FriendTransferAccountsDetailsView {

    /**
     * The key "sn" must match the one read back in initListener.
     */
    public static void startActivity(Context context, String sn) {
        context.startActivity(new Intent(context, FriendTransferAccountsDetailsActivity.class)
                .putExtra("sn", sn));
    }

    @Override
    protected FriendTransferAccountsDetailsPresenter createPresenter() {
        return new FriendTransferAccountsDetailsPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_friend_transfer_accounts_details;
    }

    protected TextView tvAddTime;//添加时间
    protected TextView tvEndTime;//结束时间
    protected ImageView ivState;//状态，交易说明
    protected TextView tvName;//名字
    protected TextView tvMoney;//金额

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.toolbar);

        tvAddTime = findViewById(R.id.tv_addTime);
        tvEndTime = findViewById(R.id.tv_endTime);

        ivState = findViewById(R.id.iv_state);

        tvName = findViewById(R.id.tv_name);
        tvMoney = findViewById(R.id.tv_money);
    }

    private String sn;//交易号

    @Override
    protected void initListener() {
        // Stored here so that onResume can pass it on; if onResume ran before this, getInfo would
        // receive null.
        sn = getIntent().getStringExtra("sn");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.getInfo(sn);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setInfo(HashMap<String, Object> info) {
        // A null map leaves every view unchanged.
        if (info != null) {
            String tittle = HashMapUtils.getString(info,"tittle");

            String sendMenderId = HashMapUtils.getString(info,"sendMenderId");
            // The title is shown through getReplaceNullStr, with sendMenderId given as the
            // alternative value.
            tvName.setText(YStringUtils.getReplaceNullStr(tittle,sendMenderId));

            String payMoney = HashMapUtils.getString(info,"payMoney");
            payMoney = "￥" + NumberUtils.getNewDoubleString(payMoney,2);
            tvMoney.setText(payMoney);

            String sendTime = HashMapUtils.getString(info,"sendTime");
            // Parsing to milliseconds and formatting back puts the server's time text into
            // MyTime's display format.
            sendTime = MyTime.getLongToDate(MyTime.getDateToLong(sendTime));
            sendTime = "转账时间：" + sendTime;
            tvAddTime.setText(sendTime);

            String receiveTime = HashMapUtils.getString(info,"receiveTime");
            if (TextUtils.isEmpty(receiveTime)){
                // INVISIBLE rather than GONE keeps the row's space, so the layout does not shift
                // when the transfer has no receive time yet.
                tvEndTime.setVisibility(View.INVISIBLE);
            }else{
                tvEndTime.setVisibility(View.VISIBLE);
                receiveTime = MyTime.getLongToDate(MyTime.getDateToLong(receiveTime));
                receiveTime = "转账时间：" + receiveTime;
                tvEndTime.setText(receiveTime);
            }
        }
    }
}
