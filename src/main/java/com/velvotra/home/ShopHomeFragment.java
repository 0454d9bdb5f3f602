/*
 * Drives a shop home screen: a two-column product grid whose scrolling header holds a banner,
 * group-buy, save-buy, promotion and flash-sale sections. LoadAllData asks the presenter for the
 * banner, the flash-sale sessions, the optional promotion list and page one of goods. The
 * presenter answers through the load...Success and setData callbacks, which fill the adapters and
 * show or hide each header section. Paging state in nowPage and allPage is shared by setData,
 * loadNoraml and the load-more listener. The flash-sale part keeps the session list in titleData
 * and one CountDownTimer: picking a session cancels the old timer, starts a new one and fetches
 * that session's goods.
 */
package com.velvotra.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.http.data.PageEntity;
import com.garnevio.baselibrary.manager.UserInfoManager;
import com.garnevio.baselibrary.ui.adapter.DeftBannerAdapter;
import com.garnevio.baselibrary.ui.fragment.BaseMvpFragment;
import com.garnevio.baselibrary.ui.widget.BannerView;
import com.garnevio.baselibrary.ui.widget.RefreshLayout;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.DateUtils;
import com.garnevio.baselibrary.utils.TouristManager;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.velvotra.R;
import com.velvotra.adapter.StrogeGoodsAdapter;
import com.velvotra.allextension.AllExtensionActivity;
import com.velvotra.allextension.data.ShopExtensionListBean;
import com.velvotra.allgoods.ShopAllGoodsActivity;
import com.velvotra.data.GroupWorkSaveGoods;
import com.garnevio.ui.okshop.NewShopListBean;
import com.velvotra.goodsinfo.ShopGoodsInfoActivity;
import com.velvotra.groupworksave.groupworksavemain.GroupWorkSaveMainActivity;
import com.velvotra.home.adapter.ExtensionListAdapter;
import com.velvotra.home.adapter.GroupWorkHomeListAdapter;
import com.velvotra.home.adapter.GroupWorkSaveHomeListAdapter;
import com.velvotra.home.adapter.SckillListAdapter;
import com.velvotra.home.adapter.SckillTitleAdapter;
import com.garnevio.ui.fragment.shop.data.ShopBannerEntity;
import com.velvotra.manager.UserCanGoTeamManager;
import com.velvotra.piecegroup.groupworkmain.GroupWorkMainActivity;
import com.velvotra.piecegroup.groupworkmain.data.GroupWorkGoodsListBean;
import com.velvotra.sckill.SckillGoodsListActivity;
import com.velvotra.sckill.data.OkShopSeckillListBean;
import com.garnevio.ui.okshop.home.data.OkShopSeckillTitleBean;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhpan.bannerview.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class ShopHomeFragment extends BaseMvpFragment<ShopHomePresenter> implements ShopHomeView, View.OnClickListener {


    /**
     * Main two-column product grid; every other view below up to the timer labels lives in the
     * header row added to its adapter.
     */
    RecyclerView goods_list_recycler;
    RefreshLayout refresh_layout;
    BannerView top_bannerview;
    ImageView to_shopadmin_img;
    LinearLayout groupwork_ll;

    RecyclerView groupwork_reccycler;
    LinearLayout extension_ll;
    RecyclerView extension_reccycler;
    LinearLayout sckill_ll;

    RecyclerView sckill_title_recycler;  //秒杀时间节点

    RecyclerView sckill_content_recycler;
    LinearLayout show_goodslist_ll;


    StrogeGoodsAdapter goodsAdapter;

    GroupWorkHomeListAdapter groupWorkHomeListAdapter;

    ExtensionListAdapter extensionListAdapter;
    RelativeLayout show_all_extension__rl;
    RelativeLayout show_all_groupwork__rl;
    RelativeLayout show_all_groupwork_save_rl;

    SckillTitleAdapter sckillTitleAdapter;
    /**
     * Countdown for the selected live session; every path that starts a new one cancels this one
     * first, so only one timer writes to the labels.
     */
    private CountDownTimer timer;
    /**
     * Flash-sale sessions shared by the server callback, the session click listener and
     * setCountDowntimer; the callback replaces it with the list from the response.
     */
    private List<OkShopSeckillTitleBean> titleData = new ArrayList<>();
    RelativeLayout to_all_skill_rl;
    RelativeLayout to_all_goods_rl;

    SckillListAdapter sckillListAdapter;

    boolean sIsScrolling;
    private View header;


    LinearLayout groupwork_save_ll;

    RecyclerView groupwork_save_reccycler;

    private GroupWorkSaveHomeListAdapter groupWorkSaveHomeListAdapter;


    private TextView tv_hour;
    private TextView tv_minute;
    private TextView tv_second;
    private TextView tv_time;
    private LinearLayout line_time;

    @Override
    public void setTotalPage(int page) {
        // Stores the page count that setData and onLoadMore compare nowPage against.
        allPage = page;
    }

    @Override
    public void setData(List<NewShopListBean> newShopListBeans) {
        // Page one replaces the grid contents, as after a pull-to-refresh; any later page is
        // appended and ends the load-more spinner instead.
        if (nowPage == 1) {
            refresh_layout.finishRefresh();
            goodsAdapter.setList(newShopListBeans);
        } else {
            refresh_layout.finishLoadMore();
            goodsAdapter.addData(newShopListBeans);
        }

        // Pages hold 20 items, so the footer is marked as having no more data when the page is
        // empty, shorter than 20, or exactly 20 on the last page; for example nowPage 3 of allPage
        // 3 with 20 items stops loading, while page 2 of 3 re-enables it.
        if (newShopListBeans == null || newShopListBeans.size() == 0) {
            refresh_layout.finishLoadMoreWithNoMoreData();
        } else {
            if (newShopListBeans.size() < 20) {
                //说明是最后一个
                refresh_layout.finishLoadMoreWithNoMoreData();
            } else {
                if (newShopListBeans.size() == 20 && nowPage == allPage) {
                    //说明是最后一个了 ，刚好20条数据
                    refresh_layout.finishLoadMoreWithNoMoreData();
                } else {
                    // Clears an earlier no-more-data state, which a previous refresh may have set,
                    // so loading can go on.
                    refresh_layout.resetNoMoreData();
                    refresh_layout.setEnableLoadMore(true);
                }
            }
        }
    }

    @Override
    public void loadNoraml() {
        // Resets paging so the answer goes through the replace branch of setData.
        nowPage = 1;
        getPresenter().getGoodsList(nowPage);

    }

    @Override
    protected ShopHomePresenter buildPresenter() {
        return new ShopHomePresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_shophome_layout;
    }

    @Override
    protected void initView() {
        goods_list_recycler = findViewById(R.id.goods_list_recycler);
        refresh_layout = findViewById(R.id.refresh_layout);
        // The header is inflated without a parent and its views are looked up through it rather
        // than the fragment, because it only enters the layout once initListener adds it to
        // goodsAdapter.
        header = View.inflate(getContext(), R.layout.holder_shop_home_header_layout, null);
        top_bannerview = header.findViewById(R.id.top_bannerview);
        to_shopadmin_img = header.findViewById(R.id.to_shopadmin_img);
        groupwork_ll = header.findViewById(R.id.groupwork_ll);
        show_all_groupwork__rl = header.findViewById(R.id.show_all_groupwork__rl);
        groupwork_reccycler = header.findViewById(R.id.groupwork_reccycler);
        groupwork_save_ll=header.findViewById(R.id.groupwork_save_ll);
        show_all_groupwork_save_rl=header.findViewById(R.id.show_all_groupwork_save_rl);
        groupwork_save_reccycler=header.findViewById(R.id.groupwork_save_reccycler);
        extension_ll = header.findViewById(R.id.extension_ll);
        show_all_extension__rl = header.findViewById(R.id.show_all_extension__rl);
        extension_reccycler = header.findViewById(R.id.extension_reccycler);
        sckill_ll = header.findViewById(R.id.sckill_ll);
        show_goodslist_ll = header.findViewById(R.id.show_goodslist_ll);
        to_all_goods_rl = header.findViewById(R.id.to_all_goods_rl);
        sckill_title_recycler = header.findViewById(R.id.sckill_title_recycler);
        sckill_content_recycler = header.findViewById(R.id.sckill_content_recycler);
        to_all_skill_rl = header.findViewById(R.id.to_all_skill_rl);
        tv_time = header.findViewById(R.id.tv_time);
        line_time = header.findViewById(R.id.line_time);
        tv_hour = header.findViewById(R.id.tv_hour);
        tv_minute = header.findViewById(R.id.tv_minute);
        tv_second = header.findViewById(R.id.tv_second);

    }

    @Override
    protected void initListener() {
        show_all_groupwork__rl.setOnClickListener(this);
        show_all_groupwork_save_rl.setOnClickListener(this);
        show_all_extension__rl.setOnClickListener(this);
        to_all_skill_rl.setOnClickListener(this);
        to_all_goods_rl.setOnClickListener(this);
        to_shopadmin_img.setOnClickListener(this);
        // Gives the pull-to-refresh header a fixed background color.
        refresh_layout.getRefreshHeader().getView().setBackgroundColor(Color.parseColor("#E84C29"));
        //初始化拼团
        groupwork_reccycler.setLayoutManager(new LinearLayoutManager
                (getContext(), LinearLayoutManager.HORIZONTAL, false));
        groupWorkHomeListAdapter =
                new GroupWorkHomeListAdapter(R.layout.holder_shophome_groupworklist_layout, new ArrayList<>());
        groupwork_reccycler.setAdapter(groupWorkHomeListAdapter);

        //初始化省钱购
        groupwork_save_reccycler.setLayoutManager(new LinearLayoutManager
                (getContext(), LinearLayoutManager.HORIZONTAL, false));
        groupWorkSaveHomeListAdapter=new GroupWorkSaveHomeListAdapter(R.layout.holder_shophome_groupwork_save_list_layout,new ArrayList<>());
        groupwork_save_reccycler.setAdapter(groupWorkSaveHomeListAdapter);




        //初始化分销推广
        extension_reccycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        extensionListAdapter = new ExtensionListAdapter(R.layout.holder_extensionhrlist_layout, new ArrayList<>());
        extension_reccycler.setAdapter(extensionListAdapter);
        //初始化秒杀
        sckill_title_recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        sckillTitleAdapter = new SckillTitleAdapter(R.layout.holder_sckill_title_layout, new ArrayList<>());
        sckill_title_recycler.setAdapter(sckillTitleAdapter);

        sckill_content_recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        sckillListAdapter = new SckillListAdapter(R.layout.holder_sckilllist_layout, new ArrayList<>());
        sckill_content_recycler.setAdapter(sckillListAdapter);


        // Selecting a session card marks only the tapped index as selected, records it in the
        // adapter, and restarts the countdown and goods fetch for it.
        sckillTitleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // Tapping the session that is already checked does nothing, so the running timer
                // is not restarted.
                if (sckillTitleAdapter.getNowcheck() == i) return;
                for (int j = 0; j < titleData.size(); j++) {
                    if (i == j) {
                        titleData.get(j).setSelect(true);
                        sckillTitleAdapter.setNowcheck(j);
                    } else {
                        titleData.get(j).setSelect(false);
                    }
                }
                // The old timer must be stopped first, or it would keep ticking and overwrite the
                // labels of the newly chosen session.
                if (timer != null) {
                    timer.cancel();
                }
                setCountDowntimer();
                sckillTitleAdapter.setList(titleData);

            }
        });


        //初始化主页商品列表
        goodsAdapter = new StrogeGoodsAdapter(R.layout.holder_commodity_goods_layout, new ArrayList<>());
        // The header must be attached before the adapter is set so the banner and sections scroll
        // as the first row above the grid.
        goodsAdapter.addHeaderView(header);
        // Two columns of varying height, laid out vertically.
        goods_list_recycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        goods_list_recycler.setAdapter(goodsAdapter);
        goodsAdapter.setEmptyView(R.layout.holder_epmty_shophome_layout);
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // Requests the next page only while pages remain; on the last page no request is
                // made here.
                if (nowPage < allPage) {
                    nowPage++;
                    getPresenter().getGoodsList(nowPage);
                }
            }

            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads every header section as well as the product grid, not
                // just page one.
                LoadAllData();
            }
        });
    }

    @Override
    protected void initData() {
        LoadAllData();
    }

    public void LoadAllData() {
        // Users whose isBuy flag is "0" or "1" never see the promotion section; anyone else gets
        // it fetched and shown by loadExtensionListSuccess.
        if (UserInfoManager.getUserInfo().getIsBuy().equals("0")
                || UserInfoManager.getUserInfo().getIsBuy().equals("1")) {
            extension_ll.setVisibility(View.GONE);
        } else {
            getPresenter().getExtensionList();
        }
        getPresenter().getTopBanner();
        getPresenter().getSckillTitle();
        loadNoraml();
    }

    @Override
    public void loadTopBannaerSuccess(List<ShopBannerEntity> shopBannerEntities) {
        // Each banner page shows one image; tapping it opens the goods detail page when linkType
        // is "1", passing linkUrl as the goodsId extra, opens the flash-sale list when it is "2",
        // and does nothing for any other type.
        DeftBannerAdapter<ShopBannerEntity> adapter = new DeftBannerAdapter<ShopBannerEntity>() {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.holder_top_banner_layout;
            }

            @Override
            protected void bindBannerData(BaseViewHolder holder, ShopBannerEntity data, int position, int pageSize) {
                ImageView imageView = holder.itemView.findViewById(R.id.image);
                Glide.with(ShopHomeFragment.this.getContext()).load(data.getImg()).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (data.getLinkType()) {
                            case "1":
                                Intent intent = new Intent(ShopHomeFragment.this.getContext(), ShopGoodsInfoActivity.class);
                                intent.putExtra("goodsId", "" + data.getLinkUrl());
                                ShopHomeFragment.this.getContext().startActivity(intent);
                                break;
                            case "2":
                                ActivityStartUtils.startActivity(ShopHomeFragment.this.getContext(), SckillGoodsListActivity.class);
                                break;
                        }
                    }
                });
            }
        };
        // The banner is set up again on every successful load and then handed the new entries; it
        // does not loop, plays automatically and hides its indicator.
        top_bannerview.setCanLoop(false)
                .setPageMargin(getResources().getDimensionPixelOffset(R.dimen.dp_14))
                .setRevealWidth(XScreenUtils.dip2px(getContext(), 0), XScreenUtils.dip2px(getContext(), 32))
                .setAdapter(adapter)
                .setAutoPlay(true)
                .setIndicatorVisibility(View.GONE)
                .setPageStyle(8)
                .create();
        top_bannerview.refreshData(shopBannerEntities);


    }

    @Override
    public void loadExtensionListSuccess(CommonEntity<PageEntity<ShopExtensionListBean>> entity) {


        // Shows the promotion row only when the response holds at least one entry and hides it for
        // a null response or an empty or null list.
        if (entity != null && entity.getData().getData() != null && entity.getData().getData().size() > 0) {
            extension_ll.setVisibility(View.VISIBLE);
            List<ShopExtensionListBean> list1 = entity.getData().getData();
            List<ShopExtensionListBean> list = new ArrayList<>();
            // The home row previews at most six promotions, copied into a new list; for example a
            // list of 9 shows entries 0 to 5, and a list of 4 shows all four.
            if (list1.size() > 6) {
                for (int i = 0; i < 6; i++) {
                    list.add(list1.get(i));
                }
            } else {
                list.addAll(list1);
            }
            extensionListAdapter.setList(list);
        } else {
            extension_ll.setVisibility(View.GONE);
        }


    }


    @Override
    public void loadGroupWorkListSuccess(CommonEntity<PageEntity<GroupWorkGoodsListBean>> entity) {
        // Same show-or-hide rule as the promotion row, but the group-buy preview is capped at four
        // entries.
        if (entity != null && entity.getData().getData() != null && entity.getData().getData().size() > 0) {
            groupwork_ll.setVisibility(View.VISIBLE);
            List<GroupWorkGoodsListBean> list1 = entity.getData().getData();
            List<GroupWorkGoodsListBean> list = new ArrayList<>();
            if (list1.size() > 4) {
                for (int i = 0; i < 4; i++) {
                    list.add(list1.get(i));
                }
            } else {
                list.addAll(list1);
            }
            groupWorkHomeListAdapter.setList(list);
        } else {
            groupwork_ll.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadGroupWorkSaveListSuccess(CommonEntity<PageEntity<GroupWorkSaveGoods>> entity) {
        // Shows the save-buy row with every entry returned and hides it when the list is empty.
        if(entity.getData().getData().size()!=0){
            groupwork_save_ll.setVisibility(View.VISIBLE);
            groupWorkSaveHomeListAdapter.setList(entity.getData().getData());
        }else{
            groupwork_save_ll.setVisibility(View.GONE);
        }

    }

    @Override
    public void loadSckillTitleListSuccess(CommonEntity<List<OkShopSeckillTitleBean>> entity) {
        // An empty session list hides the whole flash-sale block and sets the adapter's checked
        // index to -1.
        if (entity.getData().size() != 0) {
            sckill_ll.setVisibility(View.VISIBLE);
            titleData = entity.getData();
            // Picks the session running right now, where start is before now and now is before
            // end. Index 0 stays selected until a live one is found, and then index 0 is
            // deselected and the live one selected; for example if only index 2 is live, index 0
            // is set true on passes 0 and 1 and false on pass 2.
            Date parseDate = new Date(System.currentTimeMillis());
            for (int i = 0; i < titleData.size(); i++) {
                Date date1 = DateUtils.parseServerTime(titleData.get(i).getStartTime(), "yyyy-MM-dd HH:mm:ss");
                Date date2 = DateUtils.parseServerTime(titleData.get(i).getEndTime(), "yyyy-MM-dd HH:mm:ss");
                if (date1.getTime() < parseDate.getTime() && parseDate.getTime() < date2.getTime()) {
                    entity.getData().get(0).setSelect(false);
                    titleData.get(i).setSelect(true);
                    break;
                } else {
                    entity.getData().get(0).setSelect(true);
                }

            }

            // Any timer from an earlier load is stopped before a new one is created for the
            // freshly selected session.
            if (timer != null) {
                timer.cancel();
            }
            setCountDowntimer();
            sckillTitleAdapter.setList(titleData);
        } else {
            sckillTitleAdapter.setNowcheck(-1);
            sckill_ll.setVisibility(View.GONE);
        }
    }

    /**
     * Acts on each session marked selected: it shows a running countdown if the session is live,
     * or an ended or not-started label otherwise, and in every case asks the presenter for that
     * session's goods.
     */
    private void setCountDowntimer() {
        for (int i = 0; i < titleData.size(); i++) {
            if (titleData.get(i).isSelect()) {
                line_time.setVisibility(View.VISIBLE);
                tv_time.setText("本场倒计时:");
                Date parseDate = new Date(System.currentTimeMillis());
                Date date1 = DateUtils.parseServerTime(titleData.get(i).getStartTime(), "yyyy-MM-dd HH:mm:ss");
                Date date2 = DateUtils.parseServerTime(titleData.get(i).getEndTime(), "yyyy-MM-dd HH:mm:ss");
                if (date2.getTime() > parseDate.getTime() && date1.getTime() < parseDate.getTime()) {
                    // Counts down the milliseconds left until the session's end time, ticking once
                    // per second.
                    timer = new CountDownTimer((date2.getTime() - parseDate.getTime()), 1000) {
                        @Override
                        public void onTick(long time) {
                            // Formats the remaining milliseconds as a time of day in GMT, which
                            // turns the duration into hours, minutes and seconds; for example
                            // 3,723,000 ms becomes "01:02:03", split into the three labels.
                            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
                            formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                            String hms = formatter.format(time);
                            String[] split = hms.split(":");
                            tv_hour.setText(split[0]);
                            tv_minute.setText(split[1]);
                            tv_second.setText(split[2]);
                        }

                        @Override
                        public void onFinish() {
                            line_time.setVisibility(View.GONE);
                            tv_time.setText("本场活动已结束");
                            getPresenter().getSckillTitle();
                        }
                    }.start();
                } else if (date1.getTime() < parseDate.getTime()) {
                    line_time.setVisibility(View.GONE);
                    tv_time.setText("本场活动已结束");
                } else if (date1.getTime() > parseDate.getTime()) {
                    line_time.setVisibility(View.GONE);
                    tv_time.setText("本场活动尚未开始");
                }
                getPresenter().getSckillList(titleData.get(i).getId());
            }
        }
    }

    @Override
    public void loadSckillListSuccess(CommonEntity<List<OkShopSeckillListBean>> entity) {
        // Shows at most the first three goods of the chosen session; a null or empty list is
        // passed to the adapter unchanged.
        List<OkShopSeckillListBean> data = entity.getData();
        if (data != null && entity.getData().size() != 0) {
            List<OkShopSeckillListBean> list2 = new ArrayList<>();
            if (data.size() > 3) {
                for (int i = 0; i < 3; i++) {
                    list2.add(data.get(i));
                }
            } else {
                list2.addAll(data);
            }
            sckillListAdapter.setList(list2);
        } else {
            sckillListAdapter.setList(data);
        }

    }

    @Override
    public void onDestroyView() {
        // Stops the countdown so its ticks and onFinish no longer touch header views or call the
        // presenter after the view is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroyView();
    }


    @Override
    public void onClick(View v) {
        // Each click continues only when ClickFastUtils.isFastClick returns true; otherwise it is
        // ignored.
        if (!ClickFastUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.show_all_extension__rl) {
            ActivityStartUtils.startActivity(getContext(), AllExtensionActivity.class);
        } else if (v.getId() == R.id.to_all_skill_rl) {
            ActivityStartUtils.startActivity(getContext(), SckillGoodsListActivity.class);
        } else if (v.getId() == R.id.to_all_goods_rl) {
            // The all-goods screen is opened with an empty "key" string in its bundle.
            Bundle bundle = new Bundle();
            bundle.putString("key", "");
            ActivityStartUtils.startActivityWithBundle(getContext(), ShopAllGoodsActivity.class, bundle);
        } else if (v.getId() == R.id.to_shopadmin_img) {
            // Tourist users stop here; for everyone else UserCanGoTeamManager decides whether the
            // shop manager screen can be entered.
            if (TouristManager.checkIsTourist(getContext())) {
                return;
            }
            UserCanGoTeamManager.checkCanGoShopManagaer(getContext());
        } else if (v.getId() == R.id.show_all_groupwork__rl) {
            ActivityStartUtils.startActivity(getContext(), GroupWorkMainActivity.class);
        }else if(v.getId()==R.id.show_all_groupwork_save_rl){
            ActivityStartUtils.startActivity(getContext(), GroupWorkSaveMainActivity.class);
        }
    }
}
