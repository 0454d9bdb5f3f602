/*
 * Shows a paged list of the group buys the user started, filtered by a launch date and a status,
 * and handles actions on its rows. initView builds the list, the empty view and the status
 * options; initListener wires the date picker, the status dialog, pull-to-refresh and load-more;
 * initData loads the first page. Filter changes, refreshes and the first load all go through
 * loadNoraml, which restarts at page 1. The presenter answers through setTotalPage then setData,
 * or through loadFail or setPermissionDend. The fragment is registered with EventBus from onCreate
 * to onDestroy, and that is how status picks and row clicks reach it.
 */
package com.velvotra.piecegroup.mypiecegroup.fragment.myStarted;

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
import com.bigkoo.pickerview.view.TimePickerView;
import com.garnevio.baselibrary.ui.fragment.BaseMvpFragment;
import com.garnevio.baselibrary.ui.widget.RefreshLayout;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.DateUtils;
import com.garnevio.baselibrary.utils.StrUtils;
import com.velvotra.R;
import com.velvotra.order.NewShopOrderMainActivity;
import com.velvotra.piecegroup.groupworkmain.GroupWorkMainActivity;
import com.velvotra.piecegroup.mypiecegroup.fragment.dialog.Bean.GroupBuyingTypeSelectBean;
import com.velvotra.piecegroup.mypiecegroup.fragment.dialog.GroupBuyingShareDialog;
import com.velvotra.piecegroup.mypiecegroup.fragment.dialog.GroupBuyingTypeSelectDialog;
import com.velvotra.piecegroup.mypiecegroup.fragment.myStarted.adapter.MyStartedAdapter;
import com.velvotra.piecegroup.mypiecegroup.fragment.myStarted.bean.MyGroupBuyingListBean;
import com.velvotra.piecegroup.mypiecegroup.fragment.myStarted.event.MyStartClickEvent;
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

/**
 * 我发起的拼团
 */

public class MyStartedFragment extends BaseMvpFragment<MyStartedPresenter> implements MyStartedView {

    private RefreshLayout refresh_layout;
    private RecyclerView recyclerView;
    private MyStartedAdapter adapter;

    private View emPtyView;
    private TextView launch_group_tv;

    /**
     * Kept so that a second tap while the dialog is showing does not open another one.
     */
    private GroupBuyingTypeSelectDialog groupBuyingTypeSelectDialog;

    private TextView type_tv;
    /**
     * Status options for the type dialog, filled once in initView; each id is a cooperateStatus
     * value.
     */
    private List<GroupBuyingTypeSelectBean> groupBuyingTypeSelectBeanList = new ArrayList<>();

    private GroupBuyingShareDialog groupBuyingShareDialog;

    private LinearLayout select_time_ll;
    private TextView time_tv;

    private LinearLayout select_type_ll;

    /**
     * Launch date filter sent with every page request. It starts as today, and the picker writes
     * it in yyyy-MM-dd form, the same pattern the click handler uses to parse it back.
     */
    private String launchGroupDate;



    private TextView text_tv;


    private List<MyGroupBuyingListBean> myGroupBuyingListBeans = new ArrayList<>();


    //拼团状态：0拼团中,1拼团成功，2全部状态，-1拼团失败，3抢购成功
    private int cooperateStatus = 2;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the @Subscribe handlers below get
        // events for the whole fragment lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    protected MyStartedPresenter buildPresenter() {
        return new MyStartedPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_my_started_layout;
    }

    @Override
    protected void initView() {
        select_time_ll = findViewById(R.id.select_time_ll);
        time_tv = findViewById(R.id.time_tv);
        select_type_ll = findViewById(R.id.select_type_ll);
        type_tv = findViewById(R.id.type_tv);
        refresh_layout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recyclerView);

        // The label and the filter both start at today, so the first request matches the date
        // shown.
        time_tv.setText(DateUtils.getTodayHMD());
        launchGroupDate = DateUtils.getTodayHMD();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts empty; setData fills it one page at a time.
        adapter = new MyStartedAdapter(R.layout.holder_my_participate_layout, new ArrayList<>());
        recyclerView.setAdapter(adapter);

        // Inflated without a parent because the adapter hosts it as its empty view.
        // setPermissionDend later rewrites its text and hides its button.
        emPtyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_my_started_layout, null);
        launch_group_tv = emPtyView.findViewById(R.id.launch_group_tv);
        text_tv = emPtyView.findViewById(R.id.text_tv);
        text_tv.setText("暂无相关拼团信息");
        launch_group_tv.setVisibility(View.VISIBLE);
        adapter.setEmptyView(emPtyView);


        // The first option is preselected and has id 2, matching the initial cooperateStatus, so
        // the dialog and the first request both start on all statuses.
        groupBuyingTypeSelectBeanList.add(new GroupBuyingTypeSelectBean("全部类型", 2, true));
        groupBuyingTypeSelectBeanList.add(new GroupBuyingTypeSelectBean("拼团中  ", 0, false));
        groupBuyingTypeSelectBeanList.add(new GroupBuyingTypeSelectBean("拼团成功", 1, false));
        groupBuyingTypeSelectBeanList.add(new GroupBuyingTypeSelectBean("拼团失败", -1, false));
        groupBuyingTypeSelectBeanList.add(new GroupBuyingTypeSelectBean("抢购成功", 3, false));


    }

    @Override
    protected void initListener() {

        Calendar StartDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int monty = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        // The picker range runs from the same day one month back up to today. Calendar is lenient,
        // so in January month index 0 becomes -1 and rolls over to December of the year before.
        StartDate.set(year, monty - 1, day);
        endDate.set(year, monty, day);

        select_time_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click handler here goes on only when ClickFastUtils.isFastClick() returns
                // true.
                if (!ClickFastUtils.isFastClick()) return;

                Calendar cd = Calendar.getInstance();
                // Preselects the current filter date. If the filter is empty or does not parse as
                // yyyy-MM-dd, the picker opens on endDate, which is today.
                if (!StrUtils.isEmpty(launchGroupDate)) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        cd.setTime(sdf.parse(launchGroupDate));
                    } catch (ParseException e) {
                        e.printStackTrace();
                        cd = endDate;
                    }

                } else {
                    cd = endDate;
                }


                TimePickerBuilder builder = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {//选中事件回调

                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        Log.e("--TL--", date.getYear() + date.getMonth() + date.getDay() + "");
                        // The chosen Date's millisecond value is passed as a string with the
                        // pattern yyyy-MM-dd. The result becomes both the filter and the label,
                        // and the list then reloads from page 1.
                        String s = DateUtils.getLongFromMD(date.getTime() + "", "yyyy-MM-dd");
                        launchGroupDate = s;
                        time_tv.setText(s);
                        loadNoraml();
                    }
                })
                        .setSubmitColor(Color.parseColor("#FF658A"))//确定按钮文字颜色
                        .setCancelColor(Color.parseColor("#A9A9A9"))//取消按钮文字颜色
                        .setTitleBgColor(Color.parseColor("#ffffff"))//标题背景颜色
                        .setTitleText("拼团时间选择")
                        .setTitleSize(15)
                        .setDate(cd)
                        .setRangDate(StartDate, endDate);

                TimePickerView pvTime = builder.build();
                pvTime.show();
            }
        });


        //选择类型
        select_type_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickFastUtils.isFastClick()) return;
                if (groupBuyingTypeSelectDialog != null && groupBuyingTypeSelectDialog.isShowing()) {
                    return;
                }
                // A new dialog is built each time it is shown, but it reuses the same option list.
                groupBuyingTypeSelectDialog = new GroupBuyingTypeSelectDialog(getContext(), 1);
                groupBuyingTypeSelectDialog.show(groupBuyingTypeSelectBeanList);
            }
        });

        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // Asks for the next page only while pages remain. nowPage is raised before the
                // request, and loadFail lowers it again if that page fails.
                if (nowPage < allPage) {
                    nowPage++;
                    getPresenter().getMyGroupBuying(nowPage, cooperateStatus, launchGroupDate);
                }
            }

            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                loadNoraml();
            }
        });

        launch_group_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickFastUtils.isFastClick()) return;
                ActivityStartUtils.startActivity(getContext(), GroupWorkMainActivity.class);
            }
        });

    }

    @Override
    protected void initData() {
        // The first load uses the defaults set in initView: today's date and status 2.
        loadNoraml();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void typeSelectEvent(MyStartedTypeSelectEvent typeSelectEvent) {
        if (typeSelectEvent != null) {
            // The chosen option's name labels the filter and its id becomes cooperateStatus; the
            // list then restarts at page 1 under the new status.
            type_tv.setText(typeSelectEvent.getData().getName());
            cooperateStatus = typeSelectEvent.getData().getId();
            loadNoraml();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MyJoinClick(MyStartClickEvent myStartClickEvent) {
        if (myStartClickEvent != null) {
            int type = myStartClickEvent.getType();
            // Type 1 opens the group-buying main screen, type 2 opens the share dialog for the
            // clicked row's goods, and type 3 opens the order screen; any other value does
            // nothing.
            switch (type) {
                case 1:
                    ActivityStartUtils.startActivity(getContext(), GroupWorkMainActivity.class);
                    break;
                case 2:
                    //分享
                    if (groupBuyingShareDialog != null && groupBuyingShareDialog.isShowing()) {
                        return;
                    }
                    //分享的图片
                    String sharePhotoUrl = myStartClickEvent.getBean().getGoodsLogo();

                    //分享名称
                    String shareName = "ok语音";
                    String goodsName = myStartClickEvent.getBean().getGoodsName();

                    String goodsId = myStartClickEvent.getBean().getGoodsId();
                    String cooperateId = myStartClickEvent.getBean().getCooperateId();
                    groupBuyingShareDialog = new GroupBuyingShareDialog(getContext(), 2);
                    // Everything the dialog shows comes from the row bean carried by the event,
                    // plus the fixed share name.
                    groupBuyingShareDialog.show(sharePhotoUrl, shareName, goodsName, goodsId, cooperateId, myStartClickEvent.getBean().getPrice(), myStartClickEvent.getBean().getSurplusNum(), myStartClickEvent.getBean().getCashBack());
                    break;
                case 3:
                    ActivityStartUtils.startActivity(getContext(), NewShopOrderMainActivity.class);
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so that no events reach a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void setTotalPage(int totalPage) {
        // Stored before setData runs for the same response, so the last-page check there sees the
        // new total.
        allPage = totalPage;
    }

    @Override
    public void setData(List<MyGroupBuyingListBean> data) {
        // Page 1 replaces the list and ends a refresh; later pages append to it and end a
        // load-more.
        if (nowPage == 1) {
            refresh_layout.finishRefresh();
            adapter.setList(data);
        } else {
            refresh_layout.finishLoadMore();
            adapter.addData(data);
        }
        // A null or empty page stops paging at once.
        if (data == null || data.size() == 0) {
            refresh_layout.finishLoadMoreWithNoMoreData();
            return;
        }
        // 20 is the page size the presenter requests. A shorter page is therefore the last one,
        // and a full page is the last only when nowPage equals allPage. With 45 items and allPage
        // 3, pages 1 and 2 return 20 each and reset the no-more flag, then page 3 returns 5 and
        // stops paging. With 40 items and allPage 2, page 2 returns 20 and stops because nowPage
        // equals allPage.
        if (data.size() < 20) {
            refresh_layout.finishLoadMoreWithNoMoreData();
        } else if (data.size() == 20 && nowPage == allPage) {
            refresh_layout.finishLoadMoreWithNoMoreData();
        } else {
            refresh_layout.resetNoMoreData();
            refresh_layout.setEnableLoadMore(true);
        }


    }

    @Override
    public void loadFail() {
        // A failed page ends the refresh or the load-more, and a page raised for it is put back.
        if (nowPage == 1) {
            refresh_layout.finishRefresh(false);
        } else {
            nowPage--;
            refresh_layout.finishLoadMore(false);
        }
    }

    @Override
    public void loadNoraml() {
        // Resetting to 1 makes setData replace the list rather than append to it.
        nowPage = 1;
        getPresenter().getMyGroupBuying(nowPage, cooperateStatus, launchGroupDate);
    }


    @Override
    public void setPermissionDend() {
        // Turns the empty view into a no-permission message without the launch button, and ends
        // both refresh and load-more because no list will follow.
        text_tv.setText("您还没有发起拼团资格\n请先购买商品");
        launch_group_tv.setVisibility(View.GONE);
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMoreWithNoMoreData();
    }
}
