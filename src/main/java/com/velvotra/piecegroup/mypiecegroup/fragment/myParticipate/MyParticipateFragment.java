/*
 * Shows a paged list of group-buying entries, filtered by a date and a status code. The date
 * picker and the type events change launchGroupDate and cooperateStatus, and each change calls
 * loadNoraml. That call resets to page 1 and asks the presenter for that page. The presenter
 * answers with setTotalPage followed by setData, or with loadFail. setData replaces the rows on
 * page 1 and appends them on later pages, then decides whether load-more stays open. EventBus
 * registration runs from onCreate to onDestroy and delivers type-selection and item-action events
 * on the main thread.
 */
package com.velvotra.piecegroup.mypiecegroup.fragment.myParticipate;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.velvotra.piecegroup.mypiecegroup.fragment.myParticipate.adapter.MyParticipateAdapter;
import com.velvotra.piecegroup.mypiecegroup.fragment.myParticipate.event.MyJoinClickEvent;
import com.velvotra.piecegroup.mypiecegroup.fragment.myParticipate.event.MyParticipateTypeSelectEvent;
import com.velvotra.piecegroup.mypiecegroup.fragment.myStarted.bean.MyGroupBuyingListBean;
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

public class MyParticipateFragment extends BaseMvpFragment<MyParticipatePresenter> implements MyParticipateView {
    private LinearLayout select_time_ll;
    private TextView time_tv;
    private LinearLayout select_type_ll;
    private TextView type_tv;
    private RefreshLayout refresh_layout;
    private RecyclerView recyclerView;
    /**
     * Status filter sent to the presenter as orderStatus. The default of 2 equals the id of the
     * first type option, which initView marks as selected, so the first request matches the
     * initial selection.
     */
    private int cooperateStatus = 2;
    private MyParticipateAdapter adapter;
    /**
     * Date filter in the yyyy-MM-dd form that the picker parses when it opens; a value in any
     * other form makes the picker open on today.
     */
    private String launchGroupDate;
    private GroupBuyingShareDialog groupBuyingShareDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy; the two @Subscribe methods receive events
        // only between these calls.
        EventBus.getDefault().register(this);
    }

    @Override
    protected MyParticipatePresenter buildPresenter() {
        return new MyParticipatePresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_my_participate_layout;
    }

    @Override
    protected void initView() {
        select_time_ll = findViewById(R.id.select_time_ll);
        time_tv = findViewById(R.id.time_tv);
        select_type_ll = findViewById(R.id.select_type_ll);
        type_tv = findViewById(R.id.type_tv);
        refresh_layout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recyclerView);
        // The label and the filter start from the same value, so the first request matches the
        // date on screen.
        time_tv.setText(DateUtils.getTodayHMD());
        launchGroupDate = DateUtils.getTodayHMD();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MyParticipateAdapter(R.layout.holder_my_participate_layout, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // The adapter shows this layout whenever its list is empty, for example when a filter
        // returns no rows.
        adapter.setEmptyView(R.layout.empty_my_participate_layout);
        // Each option's id is the status code that later becomes cooperateStatus: 2, 0, 1, -1 and
        // 3. Only the first option starts selected.
        groupBuyingTypeSelectBeanList.add(new GroupBuyingTypeSelectBean("全部类型", 2, true));
        groupBuyingTypeSelectBeanList.add(new GroupBuyingTypeSelectBean("拼团中  ", 0, false));
        groupBuyingTypeSelectBeanList.add(new GroupBuyingTypeSelectBean("拼团成功", 1, false));
        groupBuyingTypeSelectBeanList.add(new GroupBuyingTypeSelectBean("拼团失败", -1, false));
        groupBuyingTypeSelectBeanList.add(new GroupBuyingTypeSelectBean("抢购成功", 3, false));
    }

    @Override
    protected void initListener() {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        Calendar instance = Calendar.getInstance();
        int year = instance.get(Calendar.YEAR);
        int month = instance.get(Calendar.MONTH);
        int day = instance.get(Calendar.DATE);
        // The picker range runs from one month before today to today. Calendar is lenient by
        // default, so in January month - 1 is -1 and rolls back to December of the previous year.
        startDate.set(year, month - 1, day);
        endDate.set(year, month, day);

        select_time_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isFastClick returns false, the click is dropped and no picker is built.
                if (!ClickFastUtils.isFastClick()) {
                    return;
                }
                // 选择开始时间
                Calendar startCalendar = Calendar.getInstance();
                // The picker opens on the current filter date. An empty or unparseable value falls
                // back to endDate, which holds today.
                if (!StrUtils.isEmpty(launchGroupDate)) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        Date parse = simpleDateFormat.parse(launchGroupDate);
                        startCalendar.setTime(parse);
                    } catch (ParseException e) {
                        e.printStackTrace();
                        startCalendar = endDate;
                    }
                } else {
                    startCalendar = endDate;
                }
                TimePickerBuilder timePickerBuilder = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        Log.e("--TL--", "" + (date.getYear() + date.getMonth() + date.getDay()));
                        // The chosen time in milliseconds is turned into a string with the same
                        // yyyy-MM-dd pattern parsed above. It is then shown and used as the
                        // filter, and the list reloads from page 1.
                        String longFromMD = DateUtils.getLongFromMD("" + date.getTime(), "yyyy-MM-dd");
                        time_tv.setText(longFromMD);
                        launchGroupDate = longFromMD;
                        loadNoraml();
                    }
                }).setSubmitColor(Color.parseColor("#FF658A"))
                        .setCancelColor(Color.parseColor("#A9A9A9"))
                        .setTitleBgColor(Color.parseColor("#ffffff"))
                        .setTitleText("拼团时间选择")
                        .setTitleSize(15)
                        .setDate(startCalendar)
                        .setRangDate(startDate, endDate);

                TimePickerView pvCustomLunar = timePickerBuilder.build();
                pvCustomLunar.show();
            }
        });

        select_type_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickFastUtils.isFastClick()) {
                    return;
                }
                // Only one type dialog is shown at a time, and a new one is built for each open
                // with the shared option list. The fragment applies a choice only in
                // typeSelectEvent.
                if (groupBuyingTypeSelectDialog != null && groupBuyingTypeSelectDialog.isShowing()) {
                    return;
                }
                groupBuyingTypeSelectDialog = new GroupBuyingTypeSelectDialog(getContext(), 2);
                groupBuyingTypeSelectDialog.show(groupBuyingTypeSelectBeanList);

            }
        });
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // A request goes out only while pages remain. nowPage is raised before the
                // request, and loadFail lowers it again if that page fails.
                if(nowPage<allPage){
                    nowPage++;
                    getPresenter().getMyGroupBuying(nowPage,cooperateStatus,launchGroupDate);
                }
            }

            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                loadNoraml();
            }
        });
    }

    /**
     * Field initializers run at construction, so this list exists before initView adds the
     * options, even though it is declared below that method.
     */
    private List<GroupBuyingTypeSelectBean> groupBuyingTypeSelectBeanList = new ArrayList<>();
    private GroupBuyingTypeSelectDialog groupBuyingTypeSelectDialog;

    @Override
    protected void initData() {
        loadNoraml();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void typeSelectEvent(MyParticipateTypeSelectEvent event){
        if(event!=null){
            // The event's name becomes the label and its id the status filter, then the list
            // reloads from page 1.
            type_tv.setText(event.getData().getName());
            cooperateStatus=event.getData().getId();
            loadNoraml();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MyJoinClick(MyJoinClickEvent event){
        if(event!=null){
            if(event==null){
                return;
            }
            // Type 1 opens GroupWorkMainActivity, type 2 opens the share dialog, and type 3 opens
            // NewShopOrderMainActivity. Any other type does nothing.
            switch (event.getType()){
                case 1:
                    //前往发起
                    ActivityStartUtils.startActivity(getContext(), GroupWorkMainActivity.class);
                    break;
                case 2:
                    //邀请好友
                    if (groupBuyingShareDialog != null && groupBuyingShareDialog.isShowing()) {
                        return;
                    }
                    // The logo, goods name, goods id, cooperate id, price, surplus number and
                    // cash-back all come from the clicked bean. A fresh dialog is built for each
                    // share, and a dialog already showing blocks a new one.
                    String uri = event.getBean().getGoodsLogo();
                    String goodName = event.getBean().getGoodsName();
                    String userName = "示例应用";
                    String futurePrice = event.getBean().getGoodsId();
                    groupBuyingShareDialog = new GroupBuyingShareDialog(getContext(), 2);
                    groupBuyingShareDialog.show(uri, userName, goodName, futurePrice, event.getBean().getCooperateId(),event.getBean().getPrice(),event.getBean().getSurplusNum(),event.getBean().getCashBack());
                    break;
                case 3:
                    //查看订单
                    ActivityStartUtils.startActivity(getContext(), NewShopOrderMainActivity.class);
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setTotalPage(int totalPage) {
        // The presenter sets this before setData, so setData compares nowPage with the total from
        // the same response.
        allPage = totalPage;
    }

    @Override
    public void setData(List<MyGroupBuyingListBean> list) {
        // Page 1 (from a refresh or a filter change) replaces the list, and later pages append to
        // it.
        if (nowPage == 1) {
            refresh_layout.finishRefresh();
            adapter.setList(list);
        } else {
            refresh_layout.finishLoadMore();
            adapter.addData(list);
        }
        // 20 is the page size the presenter requests. An empty or short page ends load-more. A
        // full page ends it only on the last page, for example 20 rows on page 3 of 3. A full page
        // before the last one re-enables load-more.
        if (list == null || list.size() == 0) {
            refresh_layout.finishLoadMoreWithNoMoreData();
        } else if (list.size() < 20) {
            refresh_layout.finishLoadMoreWithNoMoreData();
        } else if (list.size() == 20 && nowPage == allPage) {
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
        // Resetting to page 1 comes before the request because setData and loadFail read nowPage
        // to tell a refresh from a load-more.
        nowPage=1;
        getPresenter().getMyGroupBuying(nowPage,cooperateStatus,launchGroupDate);

    }
}
