/*
 * Lists the red packets the user received in one chosen year, with a summary header above a paged
 * list. initData picks the current year and calls loadNoraml, which resets to page 1 and asks the
 * presenter. The presenter calls back either setGiveRedPacketRecord or loadFail. nowPage and
 * allPage are shared between these steps: pull-to-refresh and a year picked in YearSelectDialog
 * restart at page 1, while load-more raises nowPage only while it is below allPage. The check
 * nowPage == 1 in the callbacks is what tells a refresh result apart from an appended page.
 */
package com.garnevio.baselibrary.ui.redpacket.redpacketrecord.receivedfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnevio.R;
import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.data.GiveRedPacketRecordBean;
import com.garnevio.baselibrary.ui.fragment.BaseMvpFragment;
import com.garnevio.baselibrary.ui.redpacket.redpacketrecord.dialog.YearSelectDialog;
import com.garnevio.baselibrary.ui.redpacket.redpacketrecord.receivedfragment.adapter.ReceivedRedPacketRecordAdapter;
import com.garnevio.baselibrary.ui.widget.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 收到的红包fragment
 */
public class ReceivedReceivedRedPacketRecordFragment extends BaseMvpFragment<ReceivedRedPacketRecordFragmentPresenter> implements ReceivedRedPacketRecordFragmentView {


    private ImageView img_head;
    private TextView name_tv;
    private TextView price_tv;
    private TextView year_tv;
    private TextView red_packet_num_tv;
    private TextView lucky_King_num_tv;
    private TextView red_packet_num_content_tv;
    private LinearLayout optimum_num_ll;
    private TextView optimum_num_tv;
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ReceivedRedPacketRecordAdapter adapter;
    private GiveRedPacketRecordBean mData;
    /**
     * Year as text. It is sent with each request and parsed back to an int to preselect the
     * matching row in the dialog.
     */
    private String year;

    @Override
    protected ReceivedRedPacketRecordFragmentPresenter buildPresenter() {
        return new ReceivedRedPacketRecordFragmentPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_red_packet_record_layout;
    }

    @Override
    protected void initView() {
        img_head = findViewById(R.id.img_head);
        name_tv = findViewById(R.id.name_tv);
        price_tv = findViewById(R.id.price_tv);
        year_tv = findViewById(R.id.year_tv);
        red_packet_num_tv = findViewById(R.id.red_packet_num_tv);
        lucky_King_num_tv = findViewById(R.id.lucky_King_num_tv);
        red_packet_num_content_tv = findViewById(R.id.red_packet_num_content_tv);
        optimum_num_ll = findViewById(R.id.optimum_num_ll);
        optimum_num_tv = findViewById(R.id.optimum_num_tv);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new ReceivedRedPacketRecordAdapter(R.layout.holder_received_red_packet_record_layout,new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // Nothing is requested once nowPage has reached allPage, the page total taken from
                // the last response.
                if(nowPage<allPage) {
                    nowPage++;
                    getPresenter().giveRedPacketRecordList(year, nowPage);
                }
            }

            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                loadNoraml();
            }
        });

        year_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YearSelectDialog  dialog = new YearSelectDialog(getContext(),Integer.parseInt(year));
                dialog.show(new YearSelectDialog.yearSelectListener() {
                    @Override
                    public void select(String year) {
                        year_tv.setText(year+"年");
                        // The chosen year is stored before loadNoraml so that the page-1 request
                        // uses it. The header text changes at once, before the response arrives.
                        ReceivedReceivedRedPacketRecordFragment.this.year = year;
                        loadNoraml();
                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        this.year = year+"";
        year_tv.setText(year+"年");
        loadNoraml();
    }

    public void loadNoraml(){
        nowPage = 1;
        getPresenter().giveRedPacketRecordList(year,nowPage);
    }

    @Override
    public void setGiveRedPacketRecord(GiveRedPacketRecordBean data) {
        this.mData = data;
        setData(data);
        // allPage is updated from every response, so a total that changes between pages is picked
        // up by the next load-more check.
        allPage = data.getPage().getTotalPages();
        List<GiveRedPacketRecordBean.Page.Data> datas = data.getPage().getData();
        if (nowPage == 1){
            refreshLayout.finishRefresh();
            adapter.setList(datas);
        }else {
            refreshLayout.finishLoadMore();
            adapter.addData(datas);
        }
        // The threshold of 20 is the page size the presenter sends with every request, so a
        // shorter page means the last one. Traced: 7 rows ends load-more; 20 rows on page 3 of 3
        // also ends it; 20 rows on page 1 of 3 clears the no-more flag and re-enables load-more.
        // An empty or null list ends it as well.
        if (datas != null && datas.size() != 0){
            if (datas.size()<20){
                refreshLayout.finishLoadMoreWithNoMoreData();
            }else if (datas.size()==20 && nowPage == allPage){
                refreshLayout.finishLoadMoreWithNoMoreData();
            }else {
                refreshLayout.resetNoMoreData();
                refreshLayout.setEnableLoadMore(true);
            }
        }else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * A failed page ends the refresh or the load-more, and a page raised for it is put back.
     */
    @Override
    public void loadFail() {
        if (nowPage == 1){
            refreshLayout.finishRefresh(false);
        }else {
            nowPage--;
            refreshLayout.finishLoadMore(false);
        }
    }

    /**
     * Fills the header from every response, including appended pages, so it follows the latest
     * load. The sum is rounded half-up to two places; for example, 3.5 shows as 3.50K币.
     */
    private void setData(GiveRedPacketRecordBean data){
        GarneVioManager.image().loadCircleImage(img_head,data.getImgPath());
        name_tv.setText(data.getUserName());
        BigDecimal decimal = new BigDecimal(data.getSumMoney()).setScale(2, RoundingMode.HALF_UP);
        price_tv.setText(decimal.toString()+"K币");

        // The count shown is the total record count from the page info, not the number of rows
        // loaded so far.
        red_packet_num_tv.setText(data.getPage().getTotal()+"");
        optimum_num_tv.setText(data.getLuckyKingTimes());
    }
}
