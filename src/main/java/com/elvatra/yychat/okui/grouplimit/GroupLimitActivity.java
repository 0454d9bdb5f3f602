/*
 * Lets the user pick a paid package for a group and a payment method, then starts the payment.
 * initData asks the presenter for the package list, which comes back through setData and fills a
 * three-column grid. A package pick arrives as a RechargeEntity event on EventBus; it updates the
 * check marks, the shown count and price, and moneyId. The payment buttons switch type and the
 * highlight, and the confirm button calls recharge only after a package has been chosen.
 */
package com.elvatra.yychat.okui.grouplimit;

import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.yychat.R;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.entity.NewFriendEntity;
import com.elvatra.yychat.entity.RechargeEntity;
import com.elvatra.yychat.holder.RechargeHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupLimitActivity extends BaseActivity<GroupLimitPresenter> implements GroupLimitView, View.OnClickListener{
    /**
     * Packages from the last setData; the selection handler reads prices from it by position, so
     * it must be set before any selection event arrives.
     */
    List<RechargeEntity> rechargeList;

    protected TextView tvNum;
    protected XRecyclerView recyclerView;
    protected TextView tvSelectNum;
    protected TextView tvSelectMoney;
    protected TextView tvWx;
    protected TextView tvZfb;
    private String type = "2";//1支付宝,2微信
    /**
     * Id of the selected package; it stays null until a selection event, and while it is null the
     * confirm button does nothing.
     */
    private String moneyId ;
    /**
     * Group id read from the "groupid" intent extra and passed to recharge.
     */
    private String groupId ;
    protected TextView tv_sure ;



    @Override
    protected GroupLimitPresenter createPresenter() {
        return new GroupLimitPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_group_limit;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so both @Subscribe handlers run on the
        // main thread only while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initView() {
        groupId = getIntent().getStringExtra("groupid");
        tvNum = findViewById(R.id.tv_num);
        recyclerView = findViewById(R.id.recyclerView);
        tvSelectNum = findViewById(R.id.tv_select_num);
        tvSelectMoney = findViewById(R.id.tv_select_money);
        tvWx = findViewById(R.id.tv_wx);
        tvWx.setOnClickListener(this);
        tvZfb = findViewById(R.id.tv_zfb);
        tv_sure = findViewById(R.id.tv_sure);
        tvZfb.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(RechargeEntity entity){
        // Checks only the row at the event's position and unchecks all others; for example,
        // position 1 in a list of three gives false, true, false.
        List<RechargeEntity> data = recyclerView.getAdapter().getData(0);
        for (int i=0;i<data.size();i++){
            if (entity.getPosition()==i){
                data.get(i).setCheck(true);
            }else {
                data.get(i).setCheck(false);
            }
        }
        recyclerView.getAdapter().setData(0,data);
        tvSelectNum.setText(entity.getNum()+"");
        moneyId = entity.getId()+"";
        // The price comes from rechargeList at the event's position, so that position must index
        // this list.
        tvSelectMoney.setText("￥"+rechargeList.get(entity.getPosition()).getMoney());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(NewFriendEntity entity){
        // Code 0 shows a success toast and closes the screen; any other code shows a failure toast
        // and stays.
        if (entity.getCode()==0){
            XToastUtil.showToast("开通成功");
           finish();
        }else {
            XToastUtil.showToast("开通失败");
        }

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // The presenter ignores this argument, and the list request carries no group id.
        mPresenter.getGroupInfo("");
        recyclerView.getAdapter().bindHolder(new RechargeHolder());
        recyclerView.getRecyclerView().setLayoutManager(new GridLayoutManager(this,3));
        recyclerView.getAdapter().onAttachedToRecyclerView(recyclerView.getRecyclerView());

    }

    @Override
    public void setData(List<RechargeEntity> datas) {
        this.rechargeList = datas;
        recyclerView.getAdapter().setData(0,rechargeList);
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.tv_wx){
            type = "2";
            tvWx.setBackground(getResources().getDrawable(R.drawable.bg_channel_tag_yellow));
            tvWx.setTextColor(getResources().getColor(R.color.color_white));
            tvZfb.setTextColor(getResources().getColor(R.color.black));
            tvZfb.setBackground(getResources().getDrawable(R.drawable.bg_cancle));
        }else if (v.getId()==R.id.tv_zfb){
            type = "1";
            tvZfb.setBackground(getResources().getDrawable(R.drawable.bg_channel_tag_yellow));
            tvWx.setBackground(getResources().getDrawable(R.drawable.bg_cancle));
            tvZfb.setTextColor(getResources().getColor(R.color.color_white));
            tvWx.setTextColor(getResources().getColor(R.color.black));
        }else if (v.getId()==R.id.tv_sure){
            // Confirm does nothing until a package is selected; type stays "2" unless the other
            // payment button was tapped.
            if (!TextUtils.isEmpty(moneyId)){
                mPresenter.recharge(type,groupId,moneyId);
            }


        }
    }
}
