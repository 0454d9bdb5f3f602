/*
 * Shows the user's joined group-buy list one page at a time, filtered by a date and a status. The
 * list restarts at page 1 through loadNoraml on the first load, on pull-to-refresh, when the
 * picker returns a date, and when a status arrives from the type dialog as an EventBus event.
 * Load-more asks for the next page only while nowPage is below allPage. The presenter reports back
 * through setTotalPage, setData and loadFail, which end the refresh or load-more and decide
 * whether further pages can load. The fragment registers on the event bus in onCreate and
 * unregisters in onDestroy.
 */
package com.velvotra.groupworksave.mygroupworksave.fragment.myjoin;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.garnevio.baselibrary.ui.fragment.BaseMvpFragment;
import com.garnevio.baselibrary.ui.widget.RefreshLayout;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.DateUtils;
import com.garnevio.baselibrary.utils.StrUtils;
import com.velvotra.R;
import com.velvotra.data.MyGroupWorkSaveBean;
import com.velvotra.groupworksave.mygroupworksave.fragment.myjoin.adapter.MyJoinGroupWorkSaveAdapter;
import com.velvotra.piecegroup.mypiecegroup.fragment.dialog.Bean.GroupBuyingTypeSelectBean;
import com.velvotra.piecegroup.mypiecegroup.fragment.dialog.GroupBuyingTypeSelectDialog;
import com.velvotra.piecegroup.mypiecegroup.fragment.myParticipate.event.MyParticipateTypeSelectEvent;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyjoinGroupWorkSaveFragment extends BaseMvpFragment<MyJoinGroupWorkSaveFragmentPresenter> implements MyJoinGroupWorkSaveFragmentView {

    private RecyclerView recyclerView;
    private LinearLayout select_time_ll;
    private LinearLayout select_type_ll;
    private TextView time_tv;
    private TextView type_tv;
    private RefreshLayout refreshLayout;
    private MyJoinGroupWorkSaveAdapter myJoinGroupWorkSaveAdapter;
    private List<GroupBuyingTypeSelectBean> groupBuyingTypeSelectBeanList = new ArrayList<>();
    private GroupBuyingTypeSelectDialog groupBuyingTypeSelectDialog;
    /**
     * This is the date string sent with every request. It starts as DateUtils.getTodayHMD() and is
     * replaced by each date picked in the picker.
     */
    private String launchGroupDate;
    /**
     * The starting value -1 matches the "all types" entry that is selected at first, and 0, 1 and
     * 2 match the in-progress, success and failed entries.
     */
    private int cooperateStatus = -1;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy, so typeSelectEvent receives type selections for the
        // fragment's whole life.
        EventBus.getDefault().register(this);
    }

    @Override
    protected MyJoinGroupWorkSaveFragmentPresenter buildPresenter() {
        return new MyJoinGroupWorkSaveFragmentPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_my_join_group_work_save_layout;
    }

    @Override
    protected void initView() {
        select_time_ll = (LinearLayout) findViewById(R.id.select_time_ll);
        select_type_ll = (LinearLayout) findViewById(R.id.select_type_ll);

        time_tv = (TextView) findViewById(R.id.time_tv);
        type_tv = (TextView) findViewById(R.id.type_tv);


        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        myJoinGroupWorkSaveAdapter = new MyJoinGroupWorkSaveAdapter(R.layout.holder_my_join_groupwork_save_layout,new ArrayList<MyGroupWorkSaveBean>());
        recyclerView.setAdapter(myJoinGroupWorkSaveAdapter);


        // This layout is shown whenever the adapter's list is empty, for example when the first
        // page returns no records.
        myJoinGroupWorkSaveAdapter.setEmptyView(R.layout.empty_my_participate_layout);

        // The same list instance is passed to every dialog created in the type click handler, and
        // each entry's id is the value later sent as cooperateStatus.
        groupBuyingTypeSelectBeanList.add(new GroupBuyingTypeSelectBean("全部类型", -1, true));
        groupBuyingTypeSelectBeanList.add(new GroupBuyingTypeSelectBean("拼团中  ", 0, false));
        groupBuyingTypeSelectBeanList.add(new GroupBuyingTypeSelectBean("拼团成功", 1, false));
        groupBuyingTypeSelectBeanList.add(new GroupBuyingTypeSelectBean("拼团失败", 2, false));


        time_tv.setText(DateUtils.getTodayHMD());
        // The label and the filter start with the same value, so the first load filters by today's
        // date.
        launchGroupDate = DateUtils.getTodayHMD();


    }

    @Override
    protected void initListener() {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        int todayYear = today.get(Calendar.YEAR);
        int todayMonth = today.get(Calendar.MONTH);
        int todayDay = today.get(Calendar.DAY_OF_MONTH);

        // Calendar months are zero-based, so the 00 passed here is the first month; the picker
        // range runs from this start to the day initListener ran.
        startDate.set(2021, 00, 01);
        endDate.set(todayYear, todayMonth, todayDay);


        select_time_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickFastUtils.isFastClick()) {
                    return;
                }
                Calendar calendar = Calendar.getInstance();
                // The picker opens on the current filter date, and falls back to endDate when that
                // date is empty or does not parse as yyyy-MM-dd.
                if (!StrUtils.isEmpty(launchGroupDate)) {

                    SimpleDateFormat temp = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        calendar.setTime(temp.parse(launchGroupDate));
                    } catch (ParseException e) {
                        e.printStackTrace();
                        calendar = endDate;
                    }
                } else {
                    calendar = endDate;
                }
                TimePickerView pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        Log.e("--TL--", "" + (date.getYear() + date.getMonth() + date.getDay()));
                        // The chosen Date is converted to a yyyy-MM-dd string from its epoch
                        // milliseconds, then stored in both the label and the filter before the
                        // list reloads from page 1.
                        String groupBuyingTime = DateUtils.getLongFromMD(date.getTime() + "", "yyyy-MM-dd");
                        time_tv.setText(groupBuyingTime);
                        launchGroupDate = groupBuyingTime;
                        loadNoraml();
                    }
                })
                        .setSubmitColor(Color.parseColor("#FF658A"))//确定按钮文字颜色
                        .setCancelColor(Color.parseColor("#A9A9A9"))
                        .setTitleBgColor(Color.parseColor("#ffffff"))//标题背景颜色
                        .setTitleText("拼团时间选择")
                        .setTitleSize(15)//标题文字大小
                        .setDate(calendar)
                        .setRangDate(startDate, endDate)
                        .build();
                pvTime.show();
            }
        });


        select_type_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickFastUtils.isFastClick()) {
                    return;
                }
                // A second dialog is not opened while one is still showing, and the chosen type
                // comes back as a MyParticipateTypeSelectEvent.
                if (groupBuyingTypeSelectDialog != null && groupBuyingTypeSelectDialog.isShowing()) {
                    return;
                }
                groupBuyingTypeSelectDialog = new GroupBuyingTypeSelectDialog(getContext(), 2);
                groupBuyingTypeSelectDialog.show(groupBuyingTypeSelectBeanList);
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // Worked example: with allPage at 3, a load-more from page 2 requests page 3, and
                // a load-more from page 3 sends no request.
                if (nowPage < allPage) {
                    nowPage++;
                    getPresenter().getMyFoundGroupWorkSaveList(2, nowPage, launchGroupDate, cooperateStatus);
                }
            }

            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                loadNoraml();
            }
        });
    }

    @Override
    protected void initData() {
        loadNoraml();


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void typeSelectEvent(MyParticipateTypeSelectEvent myParticipateTypeSelectEvent) {
        if (myParticipateTypeSelectEvent != null) {
            type_tv.setText(myParticipateTypeSelectEvent.getData().getName());
            cooperateStatus = myParticipateTypeSelectEvent.getData().getId();
            loadNoraml();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setTotalPage(int totalPage) {
        this.allPage = totalPage;
    }

    @Override
    public void setData(List<MyGroupWorkSaveBean> data) {
        // A page-1 response replaces the whole list and ends the refresh, while any later page is
        // appended and ends the load-more.
        if (nowPage == 1) {
            refreshLayout.finishRefresh();
            myJoinGroupWorkSaveAdapter.setList(data);
        } else {
            refreshLayout.finishLoadMore();
            myJoinGroupWorkSaveAdapter.addData(data);
        }

        // Worked example: a full page of 20 on page 2 of 3 keeps load-more on, while 20 items on
        // page 3 of 3, fewer than 20 on any page, or an empty page turns it off.
        if (data == null || data.size() == 0) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        if (data.size() < 20) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else if (data.size() == 20 && nowPage == allPage) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.resetNoMoreData();
            refreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void loadFail() {
        // A failed page ends the refresh or the load-more, and a page raised for it is put back.
        if (nowPage == 1) {
            refreshLayout.finishRefresh(false);
        } else {
            // onLoadMore raised nowPage before sending the request, so a failed page 3 returns
            // nowPage to 2 and the next load-more asks for page 3 again.
            nowPage--;
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void loadNoraml() {
        // Resetting to 1 before the request makes setData treat the response as a full replacement
        // rather than an appended page.
        nowPage = 1;
        getPresenter().getMyFoundGroupWorkSaveList(2, nowPage, launchGroupDate, cooperateStatus);
    }

    /**
     * Reloads the list from page 1, so the whole list is replaced with fresh results.
     */
    public void  activityResultLoading(){
        loadNoraml();
    }
}
