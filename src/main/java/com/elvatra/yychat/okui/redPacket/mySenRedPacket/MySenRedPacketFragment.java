/*
 * Shows one year's red packet statistics, either sent or received, in an XRecyclerView with a
 * summary header section (index 0) and a paged list section (index 1). A BPageController pages the
 * list and calls the presenter for each page. The presenter reads the type and year back through
 * the view interface and pushes the summary into the header through setData. The year starts as
 * the current calendar year and changes when the header holder reports a click, which restarts
 * paging.
 */
package com.elvatra.yychat.okui.redPacket.mySenRedPacket;

import android.os.Bundle;
import android.view.View;

import com.elvatra.mvpframework.utils.BPageController;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.yychat.R;
import com.elvatra.yychat.base.BaseFragment;
import com.elvatra.yychat.entity.SendDataEntity;
import com.elvatra.yychat.holder.MySendReceiveRedPacketHeadHolder;
import com.elvatra.yychat.holder.MySendReceiveRedPacketHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MySenRedPacketFragment extends BaseFragment<MySenRedPacketPresenter> implements MySenRedPacketView {

    private XRecyclerView recyclerView;
    private int type;
    private BPageController pageController;
    private MySendReceiveRedPacketHolder mySendReceiveRedPacketHolder;
    private MySendReceiveRedPacketHeadHolder mySendReceiveRedPacketHeadHolder;
    /**
     * Sent with every summary and list request; replaced by the year the header's click listener
     * passes in.
     */
    public Integer year;

    @Override
    protected MySenRedPacketPresenter createPresenter() {
        return new MySenRedPacketPresenter();
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_my_sen_received_red_packet;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
        // The arguments must contain "type"; the presenter loads sent data for 2, received data
        // for 1, and nothing for any other value.
        type = getArguments().getInt("type");
        mySendReceiveRedPacketHeadHolder = new MySendReceiveRedPacketHeadHolder();
        mySendReceiveRedPacketHeadHolder.setType(type);
        // The header holder takes section 0, which setData fills with a one-element list.
        recyclerView.getAdapter().bindHolder(mySendReceiveRedPacketHeadHolder, 0);
        mySendReceiveRedPacketHolder = new MySendReceiveRedPacketHolder();
        mySendReceiveRedPacketHeadHolder.setType(type);
        recyclerView.getAdapter().bindHolder(mySendReceiveRedPacketHolder, 1);
        pageController = new BPageController(recyclerView);
        pageController.setType(1);
        // The controller calls the presenter's onRequest with the page number and an observer for
        // each page it loads.
        pageController.setRequest(mPresenter);
        year = Calendar.getInstance().get(Calendar.YEAR);


    }

    @Override
    protected void initListener() {
        // The listener is registered through a static setter on the holder class, not on the
        // instance created in initView.
        MySendReceiveRedPacketHeadHolder.setOnRedPackClickListener(new MySendReceiveRedPacketHeadHolder.MySendReceiveRedPacketHeadonClickListener() {
            @Override
            public void onClick(Integer y) {
                year = y;
                // Refreshing restarts at page 1, so the presenter reloads both the summary and the
                // list for the new year.
                pageController.refresh();
            }
        });
    }

    @Override
    public Integer getYear() {
        return year;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    protected void initData() {
        // The first refresh requests page 1, which loads the header summary and the first list
        // page.
        pageController.refresh();
    }


    @Override
    public void setData(SendDataEntity data) {
        // The adapter section takes a list, so the single summary entity is wrapped as its only
        // element.
        List contacts = new ArrayList<>();
        contacts.clear();
        contacts.add(data);
        mySendReceiveRedPacketHeadHolder.setType(type);
        mySendReceiveRedPacketHolder.setType(type);
        recyclerView.getAdapter().setData(0, contacts);
    }

    public void setType(int type) {
        this.type = type;
        // Reloads from page 1 so the presenter picks up the new type through getType.
        pageController.refresh();
    }
}
