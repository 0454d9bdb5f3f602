/*
 * Shows the user's sent red packets for one year. A header holds the avatar, name, total money and
 * packet count, and a list below it is filled by SendRedPacketRecordFragmentPresenter in pages of
 * 20. initData picks the current year and asks for page 1. Pull-to-refresh and a year chosen in
 * YearSelectDialog restart at page 1, while load-more asks for the next page. Each response comes
 * back through sendRedPacketRecordReturn, which updates the header, replaces or appends rows
 * depending on nowPage, and decides whether more pages can load.
 */
package com.garnevio.baselibrary.ui.redpacket.redpacketrecord.sendredpacketrecordfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnevio.R;
import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.data.SendRedPacketRecordBean;
import com.garnevio.baselibrary.ui.fragment.BaseMvpFragment;
import com.garnevio.baselibrary.ui.redpacket.redpacketrecord.dialog.YearSelectDialog;
import com.garnevio.baselibrary.ui.redpacket.redpacketrecord.sendredpacketrecordfragment.adapter.SendRedPacketRecordAdapter;
import com.garnevio.baselibrary.ui.widget.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SendRedPacketRecordFragment extends BaseMvpFragment<SendRedPacketRecordFragmentPresenter> implements SendRedPacketRecordFragmentView {

    @Override
    protected SendRedPacketRecordFragmentPresenter buildPresenter() {
        return new SendRedPacketRecordFragmentPresenter();
    }

    private ImageView img_head;
    private TextView name_tv;
    private TextView price_tv;

    private TextView year_tv;
    private TextView red_packet_num_tv;

    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private SendRedPacketRecordAdapter adapter;

    /**
     * Holds the selected year as the decimal string sent with every page request; it is parsed
     * back to an int to open the year dialog, and initData sets it first.
     */
    private String year;

    @Override
    protected int getLayout() {
        return R.layout.fragment_send_red_packet_record_layout;
    }

    @Override
    protected void initView() {

        img_head = (ImageView) findViewById(R.id.img_head);
        name_tv = (TextView) findViewById(R.id.name_tv);
        price_tv = (TextView) findViewById(R.id.price_tv);
        year_tv = (TextView) findViewById(R.id.year_tv);
        red_packet_num_tv = (TextView) findViewById(R.id.red_packet_num_tv);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        adapter = new SendRedPacketRecordAdapter(R.layout.holder_send_red_packet_record_layout,new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void initListener() {

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // Only requests while pages remain. nowPage is raised before the request, and
                // loadFail lowers it again if the request fails.
                if (nowPage < allPage){
                    nowPage = nowPage + 1;
                    getPresenter().SendRedPacketRecord(year,nowPage);
                }

            }

            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                loadNoraml();

            }
        });

        year_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens on the stored year, and a selected one replaces it, shown on
                // the label with the 年 suffix, then reloads from page 1. The field is set through
                // SendRedPacketRecordFragment.this because the callback's parameter shadows it.
                new YearSelectDialog(getContext(), Integer.parseInt(year)).show(new YearSelectDialog.yearSelectListener() {
                    @Override
                    public void select(String year) {
                        year_tv.setText(year + "年");
                        SendRedPacketRecordFragment.this.year = year;
                        loadNoraml();
                    }
                });

            }
        });

    }

    @Override
    protected void initData() {

        // Defaults to the current calendar year, so the first load shows this year's records.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        this.year = year + "";
        year_tv.setText(year + "年");

        loadNoraml();

    }

    /**
     * Restarts paging: with nowPage at 1, the response replaces the list and finishes the refresh
     * instead of appending.
     */
    public void loadNoraml(){
        nowPage = 1;
        getPresenter().SendRedPacketRecord(year,nowPage);
    }

    private SendRedPacketRecordBean mData;

    @Override
    public void sendRedPacketRecordReturn(SendRedPacketRecordBean data) {
        mData = data;

        setData(data);

        // allPage is refreshed from every response before the checks below compare nowPage against
        // it.
        allPage = data.getPage().getTotalPages();

        List<SendRedPacketRecordBean.Page.Data> list = data.getPage().getData();

        // Page 1 comes from initData, a refresh or a year change, so its rows replace the list;
        // later pages are appended.
        if (nowPage == 1){
            refreshLayout.finishRefresh();
            adapter.setList(list);
        }else{
            refreshLayout.finishLoadMore();
            adapter.addData(list);
        }

        // Load-more is closed when the page is empty, shorter than the page size of 20, or a full
        // 20 on the last page. With 3 total pages, for example, a full page 3 ends loading, while
        // a full page 2 resets the no-more state and keeps load-more enabled.
        if (list == null || list.size() == 0){
            refreshLayout.finishLoadMoreWithNoMoreData();
        }else {
            if (list.size() <20){
                refreshLayout.finishLoadMoreWithNoMoreData();
            }else {
                if (list.size() == 20 && nowPage == allPage){
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }else {
                    refreshLayout.resetNoMoreData();
                    refreshLayout.setEnableLoadMore(true);
                }
            }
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
            nowPage = nowPage - 1;
            refreshLayout.finishLoadMore(false);
        }
    }

    private void setData(SendRedPacketRecordBean data){
        // The header is rewritten from every page's response, not only page 1; the total money is
        // rounded half-up to two places and shown with the K币 unit.
        GarneVioManager.image().loadCircleImage(img_head, data.getImgPath());
        name_tv.setText(data.getUserName());

        //设置四舍五入
        BigDecimal bigDecimal = new BigDecimal(data.getSumMoney()).setScale(2, BigDecimal.ROUND_HALF_UP);

        price_tv.setText(bigDecimal.toString() + "K币");

        red_packet_num_tv.setText(data.getCount() + "");

    }
}
