/*
 * Lists the group buys the user started, one page of up to 20 at a time, filtered by a chosen day
 * and a status code. The list reloads from page 1 whenever a filter changes, the list is pulled to
 * refresh, or the hosting activity asks for it. Every load goes through the presenter with the
 * current launchGroupDate and cooperateStatus, and the answer comes back as setTotalPage followed
 * by setData, or as loadFail. nowPage and allPage are inherited paging fields shared by the
 * load-more handler, setData and loadFail. Status changes arrive as EventBus events, so the
 * fragment stays registered from onCreate to onDestroy.
 */
package com.velvotra.groupworksave.mygroupworksave.fragment.myfound;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.garnevio.baselibrary.ui.fragment.BaseMvpFragment;
import com.garnevio.baselibrary.ui.widget.RefreshLayout;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.DateUtils;
import com.garnevio.baselibrary.utils.StrUtils;
import com.velvotra.R;
import com.velvotra.data.MyGroupWorkSaveBean;
import com.velvotra.groupworksave.groupworksavemain.GroupWorkSaveMainActivity;
import com.velvotra.groupworksave.mygroupworksave.fragment.myfound.adapter.MyFoundGroupWorkSaveAdapter;
import com.velvotra.piecegroup.mypiecegroup.fragment.dialog.Bean.GroupBuyingTypeSelectBean;
import com.velvotra.piecegroup.mypiecegroup.fragment.dialog.GroupBuyingTypeSelectDialog;
import com.velvotra.piecegroup.mypiecegroup.fragment.myStarted.event.MyStartedTypeSelectEvent;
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

public class MyFoundGroupWorkSaveFragment extends BaseMvpFragment<MyFoundGroupWorkSaveFragmentPresenter> implements MyFoundGroupWorkSaveFragmentView {

    private LinearLayout select_time_ll;
    private LinearLayout select_type_ll;
    private TextView time_tv;
    private TextView type_tv;
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private MyFoundGroupWorkSaveAdapter myFoundGroupWorkSaveAdapter;
    private TextView launch_group_tv;
    private TextView text_tv;

    private GroupBuyingTypeSelectDialog groupBuyingTypeSelectDialog;
    /**
     * Options handed to the type dialog, whose ids match cooperateStatus codes. The first entry,
     * id -1, is the only one created selected, matching the initial filter.
     */
    private List<GroupBuyingTypeSelectBean> groupBuyingTypeSelectBeanList = new ArrayList<>();
    /**
     * Selected day sent as the createDate filter. It starts as today's date from DateUtils and is
     * parsed as yyyy-MM-dd when the picker opens.
     */
    private String launchGroupDate;
    /**
     * Status filter sent with every request; it stays -1, the all-types option, until a type event
     * arrives.
     */
    private int cooperateStatus = -1;

    @Override
    protected int getLayout() {
        return R.layout.fragment_my_found_group_work_save_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        select_time_ll = findViewById(R.id.select_time_ll);
        select_type_ll = findViewById(R.id.select_type_ll);
        time_tv = findViewById(R.id.time_tv);
        type_tv = findViewById(R.id.type_tv);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        myFoundGroupWorkSaveAdapter = new MyFoundGroupWorkSaveAdapter(R.layout.holder_my_found_groupwork_save_layout,new ArrayList<>());
        recyclerView.setAdapter(myFoundGroupWorkSaveAdapter);

        // The adapter shows this view when the list has no rows. Its launch button is wired in
        // initListener, so initView must run before it.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.empty_my_started_group_work_save_layout,null);
        launch_group_tv = inflate.findViewById(R.id.launch_group_tv);
        text_tv = inflate.findViewById(R.id.text_tv);
        text_tv.setText("暂无相关拼团信息");
        launch_group_tv.setVisibility(View.VISIBLE);
        myFoundGroupWorkSaveAdapter.setEmptyView(inflate);

        //0 未成功，1成功，2失败
        groupBuyingTypeSelectBeanList.add(new GroupBuyingTypeSelectBean("全部类型",-1,true));
        groupBuyingTypeSelectBeanList.add(new GroupBuyingTypeSelectBean("拼团中  ",0, false));
        groupBuyingTypeSelectBeanList.add(new GroupBuyingTypeSelectBean("拼团成功",1, false));
        groupBuyingTypeSelectBeanList.add(new GroupBuyingTypeSelectBean("拼团失败",2, false));
        time_tv.setText(DateUtils.getTodayHMD());
        launchGroupDate = DateUtils.getTodayHMD();
    }

    @Override
    protected void initData() {
        loadNoraml();
    }

    @Override
    protected void initListener() {
        // These calendars are created once and captured by the click listener. startDate gets
        // month 0, which Calendar treats as January, and day 1 of the year set below. endDate is
        // today, so the picker cannot go past the current day.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        int year = endDate.get(Calendar.YEAR);
        int month = endDate.get(Calendar.MONTH);
        int day = endDate.get(Calendar.DAY_OF_MONTH);
        startDate.set(2021, 0,1);
        endDate.set(year, month, day);
        //开始日期弹窗
        select_time_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickFastUtils.isFastClick()){return;}
                // The picker opens on the stored day when it parses as yyyy-MM-dd and falls back
                // to today otherwise. selectedDate is one shared object, updated on each
                // successful parse.
                Calendar default_data = Calendar.getInstance();// 默认显示日期
                if (!StrUtils.isEmpty(launchGroupDate)) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = null;
                    try {
                        date = sdf.parse(launchGroupDate);
                        selectedDate.setTime(date);
                        default_data = selectedDate;
                    } catch (ParseException e) {
                        e.printStackTrace();
                        default_data = endDate;
                    }
                } else {
                    default_data = endDate;
                }
                new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        Log.e("--TL--", "" + (date.getYear() + date.getMonth() + date.getDay()));
                        // The chosen moment is turned into its millisecond count as a string and
                        // reformatted by DateUtils with the yyyy-MM-dd pattern. The result becomes
                        // both the new filter and the label before the list reloads from page 1.
                        String currentTime = date.getTime() + "";
                        String newDate = DateUtils.getLongFromMD(currentTime, "yyyy-MM-dd");
                        launchGroupDate = newDate;
                        time_tv.setText(newDate);
                        loadNoraml();
                    }
                })
                        .setSubmitColor(Color.parseColor("#FF658A"))
                        .setCancelColor(Color.parseColor("#A9A9A9"))
                        .setTitleBgColor(Color.parseColor("#ffffff"))
                        .setTitleText("拼团时间选择")
                        .setTitleSize(15)
                        .setDate(default_data)
                        .setRangDate(startDate, endDate)
                        .build()
                        .show();

            }
        });
        //选择拼团类型弹窗
        select_type_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickFastUtils.isFastClick()) {
                    return;
                }
                // While a type dialog is already showing, another tap does nothing, so only one
                // dialog is open at a time.
                if (groupBuyingTypeSelectDialog != null && groupBuyingTypeSelectDialog.isShowing()) {
                    return;
                }
                groupBuyingTypeSelectDialog = new GroupBuyingTypeSelectDialog(getContext(),1);
                groupBuyingTypeSelectDialog.show(groupBuyingTypeSelectBeanList);
            }
        });
        //快去发起拼团
        launch_group_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickFastUtils.isFastClick()) {
                    return;
                }
                ActivityStartUtils.startActivity(getContext(), GroupWorkSaveMainActivity.class);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // Load-more asks for the next page only while pages remain. For example, with
                // nowPage 2 and allPage 3 it requests page 3; with both at 3 it makes no request.
                if (nowPage < allPage) {
                    nowPage = nowPage + 1;
                    getPresenter().getMyFoundGroupWorkSaveList(1, nowPage,launchGroupDate,cooperateStatus);
                }
            }

            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                loadNoraml();
            }
        });
    }
    //选择类型事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void typeSelectEvent(MyStartedTypeSelectEvent typeSelectEvent) {
        // The event's data supplies both the label and the status id. The list then reloads from
        // page 1 with the new status and the current day.
        if (typeSelectEvent!=null){
            type_tv.setText(typeSelectEvent.getData().getName());
            cooperateStatus = typeSelectEvent.getData().getId();
            loadNoraml();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register call in onCreate, so no event reaches the
        // fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected MyFoundGroupWorkSaveFragmentPresenter buildPresenter() {
        return new MyFoundGroupWorkSaveFragmentPresenter();
    }

    @Override
    public void setTotalPage(int totalPage) {
        // The presenter calls this before setData, so setData's last-page check compares against
        // this response's total.
        allPage = totalPage;
    }

    @Override
    public void setData(List<MyGroupWorkSaveBean> group_buying_product_list) {
        // Page 1 replaces the rows and ends a refresh; later pages are appended and end a
        // load-more.
        if (nowPage == 1) {
            refreshLayout.finishRefresh();
            myFoundGroupWorkSaveAdapter.setList(group_buying_product_list);
        } else {
            refreshLayout.finishLoadMore();
            myFoundGroupWorkSaveAdapter.addData(group_buying_product_list);
        }
        // Twenty is the page size the presenter requests, so a short or empty page, or a full last
        // page, ends load-more. For example, 12 rows, or 20 rows on page 3 of 3, stop it, while 20
        // rows on page 2 of 3 keep it enabled.
        if (group_buying_product_list == null || group_buying_product_list.size() == 0) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else if (group_buying_product_list.size() < 20) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else if (group_buying_product_list.size() == 20 && nowPage == allPage) {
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
            nowPage = nowPage - 1;
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void loadNoraml() {
        // Resetting nowPage to 1 first makes setData replace the list and makes the next load-more
        // request page 2. The type argument is 1 in both calls in this file.
        nowPage = 1;
        getPresenter().getMyFoundGroupWorkSaveList(1, nowPage,launchGroupDate,cooperateStatus);
    }

    /**
     * Reloads the list from page 1, as loadNoraml does.
     */
    public void activityResultLoading() {
        loadNoraml();
    }
}
