/*
 * Lists group-purchase goods page by page in a RecyclerView with pull-to-refresh and load-more,
 * and cycles a success banner built from a bullet-chat list. initData asks the presenter for page
 * 1 and the bullet list, and the presenter answers through setTotalPage, setData, loadFail and
 * setBulletChat. nowPage and allPage are shared between the load-more listener and those
 * callbacks. Once the bullet list arrives, a Timer thread posts a message every 3 seconds. A
 * main-thread Handler then alternately fills and shows the banner or hides it. onDestroy cancels
 * the timer.
 */
package com.velvotra.groupworksave.groupworksavemain;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.baselibrary.ui.widget.RefreshLayout;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.TouristManager;
import com.velvotra.R;
import com.velvotra.data.BulletChatBean;
import com.velvotra.data.GroupWorkSaveGoods;
import com.velvotra.groupworksave.groupworksavemain.adapter.GroupWorkSaveMainAdapter;
import com.velvotra.groupworksave.groupworksaverulelist.GroupWorkSaveRuleListActivity;
import com.velvotra.groupworksave.mygroupworksave.MyGroupWorkSaveActivity;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GroupWorkSaveMainActivity extends BaseMvpActivity<GroupWorkSaveMainPresenter> implements GroupWorkSaveMainView , View.OnClickListener{

    private ImageView img_back;
    private TextView to_role;
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private GroupWorkSaveMainAdapter groupWorkSaveMainAdapter;

    private LinearLayout show_group_work_save_ll;//参团成功的ll
    private ImageView user_img;
    private TextView name_tv;
    private ImageView to_my_groupwork_save_img;//跳转到我的团购
    private Timer equity_timer;//参团成功提示的显示/隐藏定时器

    /**
     * Starts empty and is replaced by setBulletChat. The handler reads it only after the timer
     * starts, which needs a non-empty list, so the modulo below never divides by zero.
     */
    private List<BulletChatBean> bullet_list = new ArrayList<>();
    int i = 0;

    private RelativeLayout title_rl;


    @Override
    protected GroupWorkSaveMainPresenter buildPresenter() {
        return new GroupWorkSaveMainPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_groupworksavemain_layout_layout;
    }

    @Override
    protected void initView() {
        iniState();
        title_rl = (RelativeLayout) findViewById(R.id.title_rl);
        img_back = (ImageView) findViewById(R.id.img_back);
        to_role = (TextView) findViewById(R.id.to_role);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        show_group_work_save_ll = (LinearLayout) findViewById(R.id.show_group_work_save_ll);
        user_img = (ImageView) findViewById(R.id.user_img);
        name_tv = (TextView) findViewById(R.id.name_tv);
        to_my_groupwork_save_img = (ImageView) findViewById(R.id.to_my_groupwork_save_img);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with an empty list and is filled only through setData.
        groupWorkSaveMainAdapter = new GroupWorkSaveMainAdapter(com.velvotra.R.layout.holder_groupwork_save_list_layout, new ArrayList<>());
        recyclerView.setAdapter(groupWorkSaveMainAdapter);
    }


    @Override
    protected void initListener() {
        img_back.setOnClickListener(this);
        to_role.setOnClickListener(this);
        to_my_groupwork_save_img.setOnClickListener(this);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // A page is requested only while pages remain. With allPage 3 and nowPage 3, no
                // request is made and nowPage stays 3.
                if (nowPage < allPage) {
                    nowPage++;
                    getPresenter().getGroupWorkSaveGoodsList(nowPage);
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
        getPresenter().getBulletChatList();
    }

    @Override
    public void onClick(View v) {
        if (!ClickFastUtils.isFastClick()) { return; }
        int id = v.getId();
        if (id == R.id.img_back) {
            finish();
        }else if (id == R.id.to_role) {
            ActivityStartUtils.startActivity(getContext(), GroupWorkSaveRuleListActivity.class);
        }else if (id == R.id.to_my_groupwork_save_img) {
            // When checkIsTourist returns true, the click stops here and MyGroupWorkSaveActivity
            // is not opened.
            if (TouristManager.checkIsTourist(this)){
                return;
            }
            ActivityStartUtils.startActivity(getContext(), MyGroupWorkSaveActivity.class);
        }

    }

    @Override
    public void setTotalPage(int allPage) {
        this.allPage = allPage;
    }

    @Override
    public void setData(List<GroupWorkSaveGoods> data) {
        // Page 1 replaces the whole list, as after a pull-to-refresh; any later page is appended
        // to what is already shown.
        if (nowPage == 1) {
            refreshLayout.finishRefresh();
            groupWorkSaveMainAdapter.setList(data);
        }else {
            refreshLayout.finishLoadMore();
            groupWorkSaveMainAdapter.addData(data);
        }
        // An empty or null page marks the end of the list and returns before the size checks.
        if (data == null || data.size()==0) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        // 20 matches the page size the presenter requests. A short page ends paging, and so does a
        // full page that is the last one: with allPage 3, a 20-item page 3 ends paging. Any other
        // full page re-enables load-more.
        if (data.size() < 20) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }else if (data.size() == 20 && nowPage == allPage){
            refreshLayout.finishLoadMoreWithNoMoreData();
        }else{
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
            nowPage--;
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void loadNoraml() {
        // Resetting to 1 makes setData replace the list rather than append to it.
        nowPage = 1;
        getPresenter().getGroupWorkSaveGoodsList(nowPage);
    }

    @Override
    public void setBulletChat(List<BulletChatBean> list) {
        // A null list keeps the previous one, and only a non-empty list starts the banner timer.
        if (list != null) {
            bullet_list = list;

            if (bullet_list.size() > 0){
                startShowHideTimer();
            }
        }
    }
    /**
     * False means the next tick fills and shows the banner; true means the next tick hides it.
     */
    boolean isShow;

    private void startShowHideTimer(){
        // The counters are reset so that the cycle starts with a show step.
        i = 0;
        isShow = false;
        //参团成功提示定时隐藏和显示 每三秒切换一次 循环
        equity_timer = new Timer();
        // The first tick comes after 3000 ms and then every 3000 ms. The task runs on the Timer
        // thread, so it only posts message 0 and leaves all view work to the handler.
        equity_timer.schedule(new TimerTask() {
            @Override
            public void run() {
                view_changehandler.sendEmptyMessage(0);
            }
        }, 3000, 3000);
    }

    //切换view 显示的handler
    private Handler view_changehandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (!isShow){
                    // i is advanced before use, so with 3 entries the shown indices run 1, 2, 0, 1
                    // and so on. Each entry stays visible for 3 seconds and is then hidden for 3
                    // seconds.
                    i = i+1;
                    BulletChatBean data =  bullet_list.get(i%bullet_list.size());

                    GarneVioManager.image().loadCircleImage(user_img, data.getImgPath());

                    String name = "用户***";

                    // A name longer than two characters keeps its first two, so "abcd" becomes
                    // "ab***". A shorter name is kept whole, so "ab" becomes "ab***". A null name
                    // keeps the default.
                    if (data.getName() != null) {
                        if (data.getName().length()>2 ){
                            name = data.getName().substring(0,2)+"***";
                        }else {
                            name = data.getName()+"***";
                        }
                    }
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    SpannableString yellowSpannable = new SpannableString(name);
                    // Only the masked name is coloured; the text appended after it keeps the
                    // view's default colour.
                    yellowSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FFCF5B")), 0,yellowSpannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    builder.append(yellowSpannable);
                    builder.append(new SpannableString("拼团成功"));

                    name_tv.setText(builder);

                    showEnquityLL();//显示参团成功LL
                    isShow = true;

                }else {
                    isShow = false;
                    hideEnquityLL();
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is null when no non-empty bullet list ever arrived; cancelling it stops any
        // further posts to the handler.
        if (equity_timer != null) {
            equity_timer.cancel();
        }
    }

    /**
     * 显示参团成功LL
     */
    public void showEnquityLL(){
        Animation allPayShowAnim = AnimationUtils.loadAnimation(GarneVioManager.app(), R.anim.view_alpha0to1);
        // The view is made visible before the view_alpha0to1 animation starts on it.
        show_group_work_save_ll.setVisibility(View.VISIBLE);
        show_group_work_save_ll.startAnimation(allPayShowAnim);
    }

    /**
     * 隐藏参团成功LL
     */
    public void hideEnquityLL(){
        Animation allPayHideAnim = AnimationUtils.loadAnimation(GarneVioManager.app(), R.anim.view_alpha1to0);
        // The view is set to GONE before the view_alpha1to0 animation is started on it.
        show_group_work_save_ll.setVisibility(View.GONE);
        show_group_work_save_ll.startAnimation(allPayHideAnim);
    }

}
