/*
 * Screen that shows one red packet's details and a paged list of who received it. The id and type
 * come from the launching intent's extras. initData and pull-to-refresh call loadNoraml, and
 * load-more calls the presenter for the next page. The presenter answers through setRedPacketInfo,
 * which fills the header via setInfo and then replaces or appends list rows depending on the
 * shared counter nowPage. Paging relies on nowPage and allPage, which this class reads and writes
 * but does not declare, and on the page size of 20 that the presenter requests.
 */
package com.garnevio.baselibrary.ui.redpacket.redpacketInfo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnevio.R;
import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.data.RedPacketDetailBean;
import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.baselibrary.ui.redpacket.redpacketInfo.redpacketinfoAdapter.RedPacketInfoAdapter;
import com.garnevio.baselibrary.ui.redpacket.redpacketrecord.RedPacketRecordActivity;
import com.garnevio.baselibrary.ui.widget.RefreshLayout;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.StrUtils;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class RedPacketInfoActivity extends BaseMvpActivity<RedPacketInfoPresenter> implements RedPacketInfoView, View.OnClickListener {

    private ImageView back_img;
    private TextView red_packet_record_tv;
    private LinearLayout top_ll, price_ll;
    private TextView price_tv;
    private ImageView img_head, img_type;
    private TextView name_tv, describe_tv, record_tv;
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RedPacketInfoAdapter adapter;
    private TextView red_packet_statue;
    private LinearLayout bottom_ll;

    /**
     * Red packet id from the intent extra "id"; it is sent with every page request.
     */
    private String id_2;

    /**
     * The intent extra "type" overwrites this default in initView; "2" hides the link to the
     * record screen.
     */
    private String type = "1";
    /**
     * Last response received, kept so the header reflects the most recent page.
     */
    private RedPacketDetailBean mData;

    @Override
    protected RedPacketInfoPresenter buildPresenter() {
        return new RedPacketInfoPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_red_packet_info_layout;
    }

    @Override
    protected void initView() {
        iniState();
        back_img = findViewById(R.id.back_img);
        red_packet_record_tv = findViewById(R.id.red_packet_record_tv);
        top_ll = findViewById(R.id.top_ll);
        price_ll = findViewById(R.id.price_ll);
        price_tv = findViewById(R.id.price_tv);
        img_head = findViewById(R.id.img_head);
        img_type = findViewById(R.id.img_type);
        name_tv = findViewById(R.id.name_tv);
        describe_tv = findViewById(R.id.describe_tv);
        record_tv = findViewById(R.id.record_tv);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        red_packet_statue = findViewById(R.id.red_packet_statue);
        bottom_ll = findViewById(R.id.bottom_ll);

        adapter = new RedPacketInfoAdapter(R.layout.holder_red_packet_info_layout, new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);


        // Extras must carry "id" and "type" before any request is made, because initData runs
        // loadNoraml with id_2.
        Bundle bundle = getIntent().getExtras();
        id_2 = bundle.getString("id");
        type = bundle.getString("type");
        if (type.equals("2")) {
            red_packet_record_tv.setVisibility(View.GONE);
        } else {
            red_packet_record_tv.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void initListener() {
        back_img.setOnClickListener(this);
        red_packet_record_tv.setOnClickListener(this);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                loadNoraml();
            }

            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // Load-more does nothing once the last known page is reached, so allPage must
                // already be set by a previous response.
                if (nowPage < allPage) {
                    nowPage += 1;
                    getPresenter().redPacketInfo(id_2, nowPage);
                }
            }
        });
    }

    @Override
    protected void initData() {
        //加载红包正常状态
        loadNoraml();
    }


    /**
     * Resetting nowPage to 1 before the request makes setRedPacketInfo replace the list instead of
     * appending to it.
     */
    public void loadNoraml() {
        nowPage = 1;
        getPresenter().redPacketInfo(id_2, nowPage);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_img) {
            finish();
        } else if (id == R.id.red_packet_record_tv) {
            //跳转红包记录
            ActivityStartUtils.startActivity(getContext(), RedPacketRecordActivity.class);
        }
    }

    @Override
    public void setRedPacketInfo(RedPacketDetailBean data) {
        // Every page's response also carries the header fields, so the header is redrawn on each
        // load.
        mData = data;
        setInfo(mData);
        // The adapter needs the source type before rows are bound, because it decides whether the
        // current user's marker can appear.
        adapter.setSourceType(data.getSourceType());
        allPage = data.getPage().getTotalPages();
        List<RedPacketDetailBean.Page.Data> list = data.getPage().getData();
        // nowPage still holds the number of the page just requested, so 1 means a refresh and
        // anything else means a load-more.
        if (nowPage == 1) {
            refreshLayout.finishRefresh();
            adapter.setList(list);
        } else {
            refreshLayout.finishLoadMore();
            adapter.addData(list);
        }
        if (list == null || list.size() == 0) {
            //没有数据
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            // 20 is the page size the presenter requests, so a shorter page means the server has
            // nothing beyond it; e.g. 12 rows on page 2 ends loading.
            if (list.size() < 20) {
                //没有更多数据
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                // A full page can still be the last one, e.g. page 3 of allPage 3 with exactly 20
                // rows; only otherwise is load-more re-enabled.
                if (list.size() == 20 && nowPage == allPage) {
                    //没有更多数据
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {

                    refreshLayout.resetNoMoreData();
                    refreshLayout.setEnableLoadMore(true);
                }

            }
        }
    }

    /**
     * Money strings are parsed as BigDecimal and rounded half-up to two places, e.g. "3.145" shows
     * as "3.15" and "5" as "5.00".
     */
    private void setInfo(RedPacketDetailBean data) {
        //设置基本信息
        BigDecimal bigDecimal = new BigDecimal(data.getReceiveRedPacketMoney()).setScale(2, BigDecimal.ROUND_HALF_UP);
        price_tv.setText(bigDecimal.toString());

        GarneVioManager.image().loadCircleImage(img_head, data.getUserImg());
        name_tv.setText(data.getUserName());
        describe_tv.setText(data.getRemark());
        // The expired text appears only when the packet is expired and nobody has received it;
        // otherwise the received count and amounts are shown.
        if (data.getIsExpire().equals("1") && data.getReceiveNum().equals("0")) {
            //已经过期并且未领取
            record_tv.setText("该红包已过期");
        } else {
            //已领取数量及金额
            BigDecimal bigDecimal1 = new BigDecimal(data.getReceiveMoney()).setScale(2, BigDecimal.ROUND_HALF_UP);
            BigDecimal bigDecimal2 = new BigDecimal(data.getMoney()).setScale(2, BigDecimal.ROUND_HALF_UP);
            record_tv.setText("已领取" + data.getReceiveNum() + "/" + data.getNum() + "个, 共" + bigDecimal1.toString() + "/" + bigDecimal2.toString() + "K币");
        }
        // With source type 1 the type icon is hidden, and the amount is hidden only when the
        // sender is the current user. INVISIBLE keeps the amount's layout space.
        if (data.getSourceType() == 1) {
            img_type.setVisibility(View.GONE);
            if(data.getUserId().equals(GarneVioManager.user().getUserInfo().getId())){
                price_ll.setVisibility(View.INVISIBLE);
            }else{
                price_ll.setVisibility(View.VISIBLE);
            }
        } else {
            // For other sources the amount shows only when the received amount is above zero after
            // rounding.
            if (bigDecimal.doubleValue() > 0) {
                price_ll.setVisibility(View.VISIBLE);
            } else {
                price_ll.setVisibility(View.INVISIBLE);
            }
            img_type.setVisibility(View.VISIBLE);
            if (data.getType().equals("1")) {
                //拼手气
                img_type.setImageResource(R.mipmap.redpacket_icon_psq_crimson);
            } else {
                //普通
                img_type.setImageResource(R.mipmap.redpacket_icon_pt_crimson);
            }
        }
        // The refund notice is hidden when the expiry hours are empty or "0".
        if (StrUtils.isEmpty(data.getExpiredHour()) || data.getExpiredHour().equals("0")) {
            bottom_ll.setVisibility(View.GONE);
        } else {
            red_packet_statue.setText("- 未领取的红包，将于" + data.getExpiredHour() + "小时后发起退款 -");
            bottom_ll.setVisibility(View.VISIBLE);
        }
    }
}
