/*
 * Shows the user's team page: a header with earnings and day-over-day comparisons, and a paged
 * member list under pull-to-refresh and load-more. initData and each refresh call loadNoraml,
 * which asks the presenter for the summary and for page 1. Replies come back through
 * loadTeamSySuccess, setTotalPage and setData, and a failed list page comes back through loadFail.
 * The nowPage and allPage values are shared between the refresh listener and these callbacks, and
 * they decide whether a reply replaces or extends the list. A ZrSuccessEvent on the EventBus
 * reloads only the summary.
 */
package com.pelretix.vip.myteam;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.dialog.GoToRealNameAuthDialog;
import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.ui.WebActivity;
import com.garnevio.baselibrary.ui.widget.RefreshLayout;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.BdUtils;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.pelretix.R;
import com.pelretix.vip.myteam.adapter.VipMyTeamListAdapter;
import com.pelretix.vip.myteam.data.MyTeamListBean;
import com.pelretix.vip.myteam.data.MyTeamTopBean;
import com.pelretix.vip.vipmain.MyVipMainActivity;
import com.pelretix.vip.zjkb.VipZrKbActivity;
import com.pelretix.vip.zjkb.data.ZrSuccessEvent;
import com.pelretix.vip.zjrecord.ZrRecordActivity;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipMyTeamActivity  extends BaseMvpActivity<VipMyTeamPresenter> implements VipMyTeamView, View.OnClickListener {
    LinearLayout top_ll,has_next_ll,no_next_ll,to_zr_record_ll;
    View header_view;
    RelativeLayout  back_rl,to_zrkb_rl;
    TextView ljsy_tv,
            dqsy_blance_tv,
            sjkdz_tv,
            tips_tv,
            upnow_tv,
            today_add_tv,
            morethan_yesterday_tv_newmemeber_tv,
            today_kb_tv,
            morethan_yesterday_tv_kb_tv,
            now_vip_level_tv,
            up_tips_tv;
    RecyclerView recyclerView;
    ImageView one_tips_img,two_tips_img;
    VipMyTeamListAdapter adapter;
    RefreshLayout refreshLayout;

    @Override
    protected VipMyTeamPresenter buildPresenter() {
        return new VipMyTeamPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_vipmyteammain_layout;
    }

    @Override
    protected void initView() {
        back_rl=findViewById(R.id.back_rl);
        tips_tv=findViewById(R.id.tips_tv);
        refreshLayout=findViewById(R.id.refreshLayout);
        recyclerView=findViewById(R.id.recyclerView);
        // The header is inflated without a parent, and its views are found through header_view
        // rather than the activity, because it only joins the hierarchy when initListener hands it
        // to the adapter.
        header_view = LayoutInflater.from(this).inflate(R.layout.header_vip_myteam_layout, null);
        top_ll=header_view.findViewById(R.id.top_ll);
        now_vip_level_tv=header_view.findViewById(R.id.now_vip_level_tv);
        has_next_ll=header_view.findViewById(R.id.has_next_ll);
        no_next_ll=header_view.findViewById(R.id.no_next_ll);
        up_tips_tv=header_view.findViewById(R.id.up_tips_tv);

        ljsy_tv=header_view.findViewById(R.id.ljsy_tv);
        dqsy_blance_tv=header_view.findViewById(R.id.dqsy_blance_tv);
        sjkdz_tv=header_view.findViewById(R.id.sjkdz_tv);
        upnow_tv=header_view.findViewById(R.id.upnow_tv);
        today_add_tv=header_view.findViewById(R.id.today_add_tv);
        morethan_yesterday_tv_newmemeber_tv=header_view.findViewById(R.id.morethan_yesterday_tv_newmemeber_tv);
        one_tips_img=header_view.findViewById(R.id.one_tips_img);
        today_kb_tv=header_view.findViewById(R.id.today_kb_tv);
        morethan_yesterday_tv_kb_tv=header_view.findViewById(R.id.morethan_yesterday_tv_kb_tv);
        two_tips_img=header_view.findViewById(R.id.two_tips_img);
        to_zr_record_ll=header_view.findViewById(R.id.to_zr_record_ll);
        to_zrkb_rl=header_view.findViewById(R.id.to_zrkb_rl);

    }

    @Override
    protected void initListener() {
        // Relies on views found in initView, so initView must have run first.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter=new VipMyTeamListAdapter(R.layout.holder_vip_myteam_item_layout,new ArrayList<>());
        adapter.setHeaderView(header_view);
        recyclerView.setAdapter(adapter);
        // Keeps the header visible alongside the empty view, so the summary still shows when the
        // team list has no rows.
        adapter.setHeaderWithEmptyEnable(true);
        adapter.setEmptyView(R.layout.empty_vipteam_layout);
        back_rl.setOnClickListener(this);
        tips_tv.setOnClickListener(this);
        upnow_tv.setOnClickListener(this);
        to_zr_record_ll.setOnClickListener(this);
        to_zrkb_rl.setOnClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // nowPage is raised before the request so that setData appends and loadFail can
                // step it back; once nowPage reaches allPage no request is made.
                if (nowPage<allPage){
                    nowPage=nowPage+1;
                    getPresenter().getMyTeamList(nowPage);
                }
            }

            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                loadNoraml();
            }
        });
    }

    @Override
    protected void initData() {
        loadNoraml();
    }

    @Override
    public void loadNoraml(){
        getPresenter().loadMyTeamSy();
        // Resetting nowPage to 1 before the request makes setData treat the reply as a refresh
        // that replaces the list rather than appending to it.
        nowPage=1;
        getPresenter().getMyTeamList(nowPage);
    }

    @Override
    public void onClick(View v) {
        // Clicks for which isFastClick returns false are ignored; each branch returns after
        // handling its view id.
        if (!ClickFastUtils.isFastClick()) {
            return;
        }
        if (v.getId()==R.id.back_rl){
            finish();
            return;
        }
        if (v.getId()==R.id.tips_tv){
            getPresenter().loadZqGl();
            return;
        }
        if (v.getId()==R.id.upnow_tv){
            ActivityStartUtils.startActivity(this,MyVipMainActivity.class);
            return;
        }
        if (v.getId()==R.id.to_zr_record_ll){
           ActivityStartUtils.startActivity(this, ZrRecordActivity.class);
           return;
        }
        if (v.getId()==R.id.to_zrkb_rl){
            // Starting VipZrKbActivity needs getIsRz() to be 1; any other value shows
            // GoToRealNameAuthDialog instead.
            if (GarneVioManager.user().getUserInfo().getIsRz()!=1){
                new GoToRealNameAuthDialog(this).show();
                return;
            }
            ActivityStartUtils.startActivity(this,VipZrKbActivity.class);
            return;
        }
    }

    @Override
    public void getRuleSuccess(String data) {
        // The presenter's announcement text goes to WebActivity as "content", along with the fixed
        // title.
        Bundle bundle=new Bundle();
        bundle.putString("content",data);
        bundle.putString("title","赚钱攻略");
        ActivityStartUtils.startActivityWithBundle(this, WebActivity.class, bundle);
    }

    @Override
    public void setData(List<MyTeamListBean> listBeans) {
        // nowPage decides between replacing and appending: page 1 ends the refresh and swaps in
        // the rows, while later pages end the load-more and add them.
        if (nowPage==1){
            refreshLayout.finishRefresh();
            adapter.setList(listBeans);
        }else {
            refreshLayout.finishLoadMore();
            adapter.addData(listBeans);
        }
        // The 20 here matches the page size the presenter requests, so both must change together.
        // An empty or short page ends load-more, and a full page ends it only when nowPage equals
        // allPage. For example, with allPage 3, a full page 2 re-enables load-more, while a full
        // page 3 shows no more data.
        if (listBeans==null||listBeans.size()==0){
            refreshLayout.finishLoadMoreWithNoMoreData();
        }else {
            if (listBeans.size()<20){
                refreshLayout.finishLoadMoreWithNoMoreData();
            }else if (listBeans.size()==20 && nowPage==allPage){
                refreshLayout.finishLoadMoreWithNoMoreData();
            }else {
                refreshLayout.resetNoMoreData();
                refreshLayout.setEnableLoadMore(true);
            }
        }
    }

    @Override
    public void loadFail() {
        // A failed page ends the refresh or the load-more, and a page raised for it is put back.
        if (nowPage==1){
            refreshLayout.finishRefresh(false);
        }else {
            nowPage=nowPage-1;
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void loadTeamSySuccess(MyTeamTopBean myTeamTopBean) {
        if (myTeamTopBean!=null){
            // isMax hides the upgrade prompt and shows the top-level block with a fixed level
            // text; otherwise the prompt is built from the next level name and the rate.
            if (myTeamTopBean.isMax()){
                top_ll.setVisibility(View.GONE);
                has_next_ll.setVisibility(View.GONE);
                no_next_ll.setVisibility(View.VISIBLE);
                now_vip_level_tv.setText("SVIP3");
            }else {
                top_ll.setVisibility(View.VISIBLE);
                up_tips_tv.setText("升级到"+myTeamTopBean.getNextLevelName()+",提高"+myTeamTopBean.getRate()+"%的等级分佣金额");
                has_next_ll.setVisibility(View.VISIBLE);
                no_next_ll.setVisibility(View.GONE);
                sjkdz_tv.setText(""+myTeamTopBean.getMoreProfit());
            }
            ljsy_tv.setText(myTeamTopBean.getTotalProfit()+"");
            dqsy_blance_tv.setText(""+myTeamTopBean.getBalanceProfit());
            today_add_tv.setText(""+myTeamTopBean.getTodayInvitation());
            // The text shows the size of the gap and the icon shows its direction. Today 5 and
            // yesterday 3 gives "较昨日:2" with the rise icon, today 3 and yesterday 5 gives the same
            // text with the decline icon, and equal counts hide the icon.
            if (myTeamTopBean.getTodayInvitation()>myTeamTopBean.getYesterdayInvitation()){
                morethan_yesterday_tv_newmemeber_tv.setText("较昨日:"+(myTeamTopBean.getTodayInvitation()-myTeamTopBean.getYesterdayInvitation()));
                one_tips_img.setVisibility(View.VISIBLE);
                one_tips_img.setImageResource(R.mipmap.vip_rise_icon);
            }else if (myTeamTopBean.getTodayInvitation()<myTeamTopBean.getYesterdayInvitation()){
                morethan_yesterday_tv_newmemeber_tv.setText("较昨日:"+(myTeamTopBean.getYesterdayInvitation()-myTeamTopBean.getTodayInvitation()));
                one_tips_img.setVisibility(View.VISIBLE);
                one_tips_img.setImageResource(R.mipmap.vip_decline_icon);
            }else if (myTeamTopBean.getTodayInvitation()==myTeamTopBean.getYesterdayInvitation()){
                morethan_yesterday_tv_newmemeber_tv.setText("较昨日: 0");
                one_tips_img.setVisibility(View.GONE);
            }
            today_kb_tv.setText(""+myTeamTopBean.getTodayProfit());
           // The sign of the BdUtils difference picks the branch. The negative branch swaps the
           // operands for the shown amount and pairs it with the decline icon.
           BigDecimal bigDecimal= BdUtils.getSubtractResult(myTeamTopBean.getTodayProfit(),myTeamTopBean.getYesterdayProfit());
            if (bigDecimal.doubleValue()>0){
                morethan_yesterday_tv_kb_tv.setText("较昨日:"+bigDecimal.toString());
                two_tips_img.setVisibility(View.VISIBLE);
                two_tips_img.setImageResource(R.mipmap.vip_rise_icon);
            }else if (bigDecimal.doubleValue()==0){
                morethan_yesterday_tv_kb_tv.setText("较昨日: 0");
                two_tips_img.setVisibility(View.GONE);
            }else {
                morethan_yesterday_tv_kb_tv.setText("较昨日:"+
                        BdUtils.getSubtractResult(myTeamTopBean.getYesterdayProfit(),myTeamTopBean.getTodayProfit()).toString());
                two_tips_img.setVisibility(View.VISIBLE);
                two_tips_img.setImageResource(R.mipmap.vip_decline_icon);
            }
        }else {
            // A null summary only raises a toast; the header fields keep whatever they showed
            // before.
            ToastUtils.show("团队信息异常");
        }
    }

    @Override
    public void setTotalPage(int totalPage) {
        // Stored before setData runs for the same reply, so setData's nowPage == allPage check
        // uses the fresh total.
        allPage=totalPage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy bound the window in which onZrSuccess
        // can be delivered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onZrSuccess(ZrSuccessEvent event) {
        // Only the summary is reloaded; the member list and nowPage stay as they are.
        getPresenter().loadMyTeamSy();
    }
}
