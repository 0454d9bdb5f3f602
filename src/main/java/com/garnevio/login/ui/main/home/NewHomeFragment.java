/*
 * Builds a shop home screen as one recommended-goods list whose header view holds the ads, banner,
 * category icons, card images, promoted goods and a two-tab group-buy pager. initView finds the
 * views and builds the tab pager, initListener creates the adapters and refresh handling, and
 * initData calls loadNoraml, which resets paging and asks the presenter for home data. Results
 * come back through the NewHomeView callbacks: setAllData fills the header sections, setTotalPage,
 * setData and loadFail drive the paged recommendations, and the two load success methods fill the
 * group-buy grids. Most item taps post a MainSettingEvent on the default EventBus with that item's
 * jump URL, jump type and hours. The paging counters nowPage and allPage are shared between the
 * refresh listener and those callbacks.
 */
package com.garnevio.login.ui.main.home;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gcssloop.widget.PagerGridLayoutManager;
import com.gcssloop.widget.PagerGridSnapHelper;
import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.dialog.PwdInputDialog;
import com.garnevio.baselibrary.dialog.TipsDialog;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.http.data.PageEntity;
import com.garnevio.baselibrary.manager.UserInfoManager;
import com.garnevio.baselibrary.ui.adapter.DeftBannerAdapter;
import com.garnevio.baselibrary.ui.fragment.BaseMvpFragment;
import com.garnevio.baselibrary.ui.widget.BannerView;
import com.garnevio.baselibrary.ui.widget.RefreshLayout;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.StrUtils;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.garnevio.baselibrary.utils.TouristManager;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.garnevio.baselibrary.widget.AutoHeightViewPager;
import com.garnevio.login.R;
import com.garnevio.login.ui.main.home.adapter.ExtensionGoodsAdapter;
import com.garnevio.login.ui.main.home.adapter.GwEarnListAdapter;
import com.garnevio.login.ui.main.home.adapter.GwSaveListAdapter;
import com.garnevio.login.ui.main.home.adapter.HomeChildTypeAdapter;
import com.garnevio.login.ui.main.home.adapter.HomeHotChannelAdapter;
import com.garnevio.login.ui.main.home.adapter.RecommendGoodsAdapter;
import com.garnevio.login.ui.main.home.data.HomeBannerBean;
import com.garnevio.login.ui.main.home.data.HomeChannelShowBean;
import com.garnevio.login.ui.main.home.data.HomeChildTypeBean;
import com.garnevio.login.ui.main.home.data.HomeLiveShowBean;
import com.garnevio.login.ui.main.home.data.HomePageAdBean;
import com.garnevio.login.ui.main.home.data.HomePurchasesGoodsBean;
import com.garnevio.login.ui.main.home.data.HomeRecommendGoodsBean;
import com.garnevio.login.ui.main.home.data.MainDataBean;
import com.garnevio.login.ui.main.home.data.MainSettingEvent;
import com.garnevio.login.ui.main.home.groupwork.Groupworkearn.GroupWorkEarnFragment;
import com.garnevio.login.ui.main.home.groupwork.event.RefreshGroupWorkEvent;
import com.garnevio.login.ui.main.home.groupwork.groupworksave.GroupWorkSaveFragment;
import com.velvotra.allextension.AllExtensionActivity;
import com.velvotra.data.GroupWorkSaveGoods;
import com.velvotra.groupworksave.groupworksavemain.GroupWorkSaveMainActivity;
import com.velvotra.piecegroup.groupworkmain.GroupWorkMainActivity;
import com.velvotra.piecegroup.groupworkmain.data.GroupWorkGoodsListBean;
import com.velvotra.search.ShopSearchActivity;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhpan.bannerview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives presenter results through NewHomeView and handles the search bar taps through its own
 * onClick.
 */
public class NewHomeFragment extends BaseMvpFragment<NewHomePresenter> implements NewHomeView, View.OnClickListener {
    public static final String TAG = "NewHomeFragment";
    private ImageView top_left_iv;//置顶图
    private RelativeLayout search_rl;//搜索栏
    TextView search_tv;//搜索
    private ImageView shopkeeper_iv;//店主广告
    private RefreshLayout refresh_layout;//上拉加载刷新
    private RecyclerView recommend_goods_recyclerView;//所有推荐商品
    private View header;//列表头部
    LinearLayout card_ll;//卡片啦
    /**
     * The four card image slots, in layout order; setCardList pairs list entry i with slot i, so
     * it fills at most these four.
     */
    List<ImageView> imgs_list = new ArrayList<>();
    ImageView imgs_one, imgs_two, imgs_three, imgs_four;//卡片图
    /**
     * child_rl, child_imgs and child_tvs are parallel lists indexed 0 to 3, so the same index
     * always picks one category slot's layout, icon and label.
     */
    List<RelativeLayout> child_rl = new ArrayList<>();//小分类布局
    List<ImageView> child_imgs = new ArrayList<>();
    List<TextView> child_tvs = new ArrayList<>();
    /**
     * Holds the fixed slots used when there are four categories or fewer; setTopChildType switches
     * between this and the paging list below.
     */
    LinearLayout child_least_ll;//不超过4个的不能滑动
    RelativeLayout child_one_rl, child_two_rl, child_three_rl, child_four_rl;//小分类布局
    ImageView child_one_iv, child_two_iv, child_three_iv, child_four_iv;//小分类图标
    TextView child_one_tv, child_two_tv, child_three_tv, child_four_tv;//小分类名称
    /**
     * Shown instead of the fixed slots when there are more than four categories, paged four at a
     * time.
     */
    private RecyclerView modular_viewPager_more;//大于4个的用这个展示
    HomeChildTypeAdapter homeChildTypeAdapter_more;
    RelativeLayout position_rl;//位置布局
    ImageView position_img;//位置指引图
    LinearLayout extension_ll;//推广商品
    LinearLayout hot_channel_ll;//热门频道
    private TextView channel_more_tv;//频道更多
    private RecyclerView channel_recyclerView;
    HomeHotChannelAdapter hotChannelAdapter;
    LinearLayout live_ll;//直播
    private TextView live_more_tv;//更多直播
    private BannerView live_banner;//直播轮播
    ExtensionGoodsAdapter extensionGoodsAdapter;
    RecommendGoodsAdapter recommendGoodsAdapter;
    LinearLayout recommend_ll;//推荐区
    LinearLayout gw_earn_ll;//拼团赚钱
    TextView gw_earn_more_tv;
    RecyclerView gw_earn_recyclerView;
    GwEarnListAdapter gwEarnListAdapter;
    LinearLayout gw_save_ll;//拼团立减
    TextView gw_save_more_tv;
    RecyclerView gw_save_recyclerView;
    GwSaveListAdapter saveListAdapter;
    /**
     * Index 0 holds the save fragment and index 1 the earn fragment; the tab icon loop and both
     * tab listeners rely on this order.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private AutoHeightViewPager viewPager_group;
    private XTabLayout tablayout;
    /**
     * Built once in initView over fragmentList and given to viewPager_group.
     */
    private PagerAdapter pagerAdapter;
    LinearLayout child_type_ll;//小分类布局
    private RecyclerView shopkeeper_goods_recyclerView;//推广商品列表
    private BannerView top_banner;//轮播图

    private TextView shopkeeper_more_tv;//推广商品更多
    private ImageView center_img;//中间图片
    /**
     * Kept as a field so setTopChildType can move the category list back to its first page on each
     * data load.
     */
    PagerGridLayoutManager layoutManager;

    @Override
    protected NewHomePresenter buildPresenter() {
        return new NewHomePresenter();
    }

    /**
     * Finds every view the later methods use; most live in the header, which is inflated here and
     * attached to the list only in initListener, so initListener has to run after this method.
     */
    @Override
    protected void initView() {
        top_left_iv = (ImageView) findViewById(R.id.top_left_iv);
        search_rl = (RelativeLayout) findViewById(R.id.search_rl);
        search_tv = (TextView) findViewById(R.id.search_tv);
        shopkeeper_iv = (ImageView) findViewById(R.id.shopkeeper_iv);
        refresh_layout = (RefreshLayout) findViewById(R.id.refresh_layout);
        recommend_goods_recyclerView = (RecyclerView) findViewById(R.id.recommend_goods_recyclerView);
        // Inflated with no parent because it is handed to recommendGoodsAdapter as a header view,
        // making it scroll as the first item of the recommendation list.
        header = View.inflate(getContext(), R.layout.holder_home_header_layout, null);
        card_ll = header.findViewById(R.id.card_ll);
        imgs_one = header.findViewById(R.id.imgs_one);
        imgs_two = header.findViewById(R.id.imgs_two);
        imgs_three = header.findViewById(R.id.imgs_three);
        imgs_four = header.findViewById(R.id.imgs_four);
        // The add order matches the layout order, which setCardList uses to place entry 0 in the
        // first card slot and so on.
        imgs_list.add(imgs_one);
        imgs_list.add(imgs_two);
        imgs_list.add(imgs_three);
        imgs_list.add(imgs_four);
        child_least_ll = header.findViewById(R.id.child_least_ll);
        child_one_rl = header.findViewById(R.id.child_one_rl);
        child_two_rl = header.findViewById(R.id.child_two_rl);
        child_three_rl = header.findViewById(R.id.child_three_rl);
        child_four_rl = header.findViewById(R.id.child_four_rl);
        child_rl.add(child_one_rl);
        child_rl.add(child_two_rl);
        child_rl.add(child_three_rl);
        child_rl.add(child_four_rl);
        child_one_iv = header.findViewById(R.id.child_type_one_img);
        child_two_iv = header.findViewById(R.id.child_type_two_img);
        child_three_iv = header.findViewById(R.id.child_type_three_img);
        child_four_iv = header.findViewById(R.id.child_type_four_img);
        child_imgs.add(child_one_iv);
        child_imgs.add(child_two_iv);
        child_imgs.add(child_three_iv);
        child_imgs.add(child_four_iv);
        child_one_tv = header.findViewById(R.id.child_type_name_one_tv);
        child_two_tv = header.findViewById(R.id.child_type_name_two_tv);
        child_three_tv = header.findViewById(R.id.child_type_name_three_tv);
        child_four_tv = header.findViewById(R.id.child_type_name_four_tv);
        child_tvs.add(child_one_tv);
        child_tvs.add(child_two_tv);
        child_tvs.add(child_three_tv);
        child_tvs.add(child_four_tv);
        position_rl = header.findViewById(R.id.position_rl);
        position_img = header.findViewById(R.id.position_img);
        gw_earn_ll = header.findViewById(R.id.gw_earn_ll);
        gw_earn_more_tv = header.findViewById(R.id.gw_earn_more_tv);
        gw_earn_recyclerView = header.findViewById(R.id.gw_earn_recyclerView);
        gw_save_ll = header.findViewById(R.id.gw_save_ll);
        gw_save_more_tv = header.findViewById(R.id.gw_save_more_tv);
        gw_save_recyclerView = header.findViewById(R.id.gw_save_recyclerView);
        tablayout = header.findViewById(R.id.tablayout);
        viewPager_group = header.findViewById(R.id.viewPager_group);
        // The order of the two add calls decides which fragment sits under which tab icon.
        GroupWorkSaveFragment groupWorkSaveFragment = new GroupWorkSaveFragment();
        fragmentList.add(groupWorkSaveFragment);
        GroupWorkEarnFragment groupWorkEarnFragment = new GroupWorkEarnFragment();
        fragmentList.add(groupWorkEarnFragment);
        List<String> titleList = new ArrayList<>();
        titleList.add("拼团立省");
        titleList.add("拼团立赚");
        // On API 17 and above the pager uses this fragment's child manager; below it, the manager
        // returned by getFragmentManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            pagerAdapter = new PagerAdapter(getChildFragmentManager(), fragmentList);
        } else {
            pagerAdapter = new PagerAdapter(getFragmentManager(), fragmentList);
        }
        viewPager_group.setAdapter(pagerAdapter);
        // With the limit equal to the fragment count, both tab pages are kept alive at once
        // instead of being torn down when off screen.
        viewPager_group.setOffscreenPageLimit(fragmentList.size());
        // Creates one tab per pager page, so it has to run before the loop below reads tabs by
        // index.
        tablayout.setupWithViewPager(viewPager_group);
        // Replaces each tab with a custom icon view; tab 0 starts fully opaque as the selected one
        // and tab 1 starts at half opacity.
        for (int i = 0; i < fragmentList.size(); i++) {
            XTabLayout.Tab tab1 = tablayout.getTabAt(i);
            tab1.setCustomView(R.layout.header_tab_group_save_layout);
            ImageView tab_img = tab1.getCustomView().findViewById(R.id.tab_img);
            if (i == 0) {
                tab_img.setImageResource(R.mipmap.sc_icon_title_ptls);
                tab_img.setAlpha(1.0f);
            } else {
                tab_img.setImageResource(R.mipmap.sc_icon_title_ptlz);
                tab_img.setAlpha(0.5f);
            }
        }
        viewPager_group.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Passes the newly shown page index to resetHeight whenever the pager settles on a
                // page.
                viewPager_group.resetHeight(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Called once with page 0 at setup, since no page change event fires for the starting
        // page.
        viewPager_group.resetHeight(0);
        tablayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                int position = tab.getPosition();
                ImageView tab_img = tab.getCustomView().findViewById(R.id.tab_img);
                if (position == 0) {
                    tab_img.setImageResource(R.mipmap.sc_icon_title_ptls);
                    tab_img.setAlpha(1.0f);
                } else {
                    tab_img.setImageResource(R.mipmap.sc_icon_title_ptlz);
                    tab_img.setAlpha(1.0f);
                }
                viewPager_group.resetHeight(position);
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
                int position = tab.getPosition();
                ImageView tab_img = tab.getCustomView().findViewById(R.id.tab_img);
                if (position == 0) {
                    tab_img.setImageResource(R.mipmap.sc_icon_title_ptls);
                    tab_img.setAlpha(0.5f);
                } else {
                    tab_img.setImageResource(R.mipmap.sc_icon_title_ptlz);
                    tab_img.setAlpha(0.5f);
                }

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
        child_type_ll = header.findViewById(R.id.child_type_ll);
        recommend_ll = header.findViewById(R.id.recommend_ll);
        extension_ll = header.findViewById(R.id.extension_ll);
        hot_channel_ll = header.findViewById(R.id.hot_channel_ll);
        live_ll = header.findViewById(R.id.live_ll);
        top_banner = header.findViewById(R.id.top_banner);
        modular_viewPager_more = header.findViewById(R.id.modular_viewPager_more);
        center_img = header.findViewById(R.id.center_img);

        channel_more_tv = header.findViewById(R.id.channel_more_tv);
        channel_recyclerView = header.findViewById(R.id.channel_recyclerView);
        live_more_tv = header.findViewById(R.id.live_more_tv);
        live_banner = header.findViewById(R.id.live_banner);
        shopkeeper_more_tv = header.findViewById(R.id.shopkeeper_more_tv);
        shopkeeper_goods_recyclerView = header.findViewById(R.id.shopkeeper_goods_recyclerView);
    }

    /**
     * Creates every adapter with an empty list so later callbacks only need setList or addData,
     * and wires pull-to-refresh, load-more and the category paging.
     */
    @Override
    protected void initListener() {
        search_rl.setOnClickListener(this);
        search_tv.setOnClickListener(this);
        // Load-more stays off until setRecommendGoodsList or setData finds goods to page through.
        refresh_layout.setEnableLoadMore(false);
        List<HomeChannelShowBean> list = new ArrayList<>();
        hotChannelAdapter = new HomeHotChannelAdapter(R.layout.holder_home_hotchannel_layout, list);
        channel_recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        channel_recyclerView.setAdapter(hotChannelAdapter);
        List<HomePurchasesGoodsBean> shopkeepergoods_list = new ArrayList<>();
        extensionGoodsAdapter = new ExtensionGoodsAdapter(R.layout.holder_homeextension_layout, shopkeepergoods_list);
        // Promoted goods are laid out three per row; the two group-buy grids below use two per
        // row.
        shopkeeper_goods_recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        shopkeeper_goods_recyclerView.setAdapter(extensionGoodsAdapter);
        gwEarnListAdapter = new GwEarnListAdapter(R.layout.holder_gw_earn_item_layout, new ArrayList<>());
        gw_earn_recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        gw_earn_recyclerView.setAdapter(gwEarnListAdapter);
        saveListAdapter = new GwSaveListAdapter(R.layout.holder_gw_save_item_layout, new ArrayList<>());
        gw_save_recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        gw_save_recyclerView.setAdapter(saveListAdapter);


        List<HomeRecommendGoodsBean> goods_list = new ArrayList<>();
        recommendGoodsAdapter = new RecommendGoodsAdapter(R.layout.holder_recommend_layout, goods_list);
        // Makes the header the first item of the recommendation list, so the whole screen scrolls
        // as one RecyclerView inside refresh_layout.
        recommendGoodsAdapter.addHeaderView(header);
        // Recommendations use two vertical columns of uneven height.
        recommend_goods_recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recommend_goods_recyclerView.setAdapter(recommendGoodsAdapter);
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // Asks for the next page only while nowPage is below allPage. With allPage 3 the
                // requests go for pages 2 and 3, and a later pull does not ask again.
                if (nowPage < allPage) {
                    nowPage++;
                    getPresenter().getRecommendList(nowPage);
                }
            }

            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // A pull reloads the home data from page 1 and posts a RefreshGroupWorkEvent so
                // subscribers on the default EventBus can reload too.
                loadNoraml();
                EventBus.getDefault().post(new RefreshGroupWorkEvent());
            }
        });
        homeChildTypeAdapter_more = new HomeChildTypeAdapter(R.layout.holder_home_child_type_layout, new ArrayList<HomeChildTypeBean>());
        // One row by four columns per page, scrolling sideways; the snap helper below stops
        // scrolling on whole pages.
        layoutManager = new PagerGridLayoutManager(1, 4, PagerGridLayoutManager.HORIZONTAL);
        layoutManager.setChangeSelectInScrolling(true);
        modular_viewPager_more.setLayoutManager(layoutManager);
        modular_viewPager_more.setAdapter(homeChildTypeAdapter_more);
        PagerGridSnapHelper pageSnapHelper1 = new PagerGridSnapHelper();
        pageSnapHelper1.attachToRecyclerView(modular_viewPager_more);
        // The indicator image shows one picture on the first page and another on every later page.
        layoutManager.setPageListener(new PagerGridLayoutManager.PageListener() {
            @Override
            public void onPageSizeChanged(int pageSize) {
                Log.i("lpk", "切换滑动" + pageSize);
            }

            @Override
            public void onPageSelect(int pageIndex) {
                if (pageIndex == 0) {
                    position_img.setImageResource(R.mipmap.newhome_bg_scrollbar_left);
                } else {
                    position_img.setImageResource(R.mipmap.newhome_icon_scrollbar_right);
                }
            }
        });

    }

    /**
     * The first load runs the same path as a pull-to-refresh.
     */
    @Override
    protected void initData() {
        loadNoraml();
    }

    @Override
    public void onClick(View v) {
        // Continues only when ClickFastUtils.isFastClick returns true; otherwise the tap is
        // dropped.
        if (!ClickFastUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.search_rl) {
            toSearch();
        } else if (v.getId() == R.id.search_tv) {
            toSearch();
        }
    }

    /**
     * Opens the search screen with an empty "key" string in the bundle.
     */
    public void toSearch() {
        Bundle bundle = new Bundle();
        bundle.putString("key", "");
        ActivityStartUtils.startActivityWithBundle(getActivity(), ShopSearchActivity.class, bundle);
    }

    /**
     * Ends the pull-to-refresh first, so the spinner stops whether or not data came back. Non-null
     * data fills six sections in turn; null data shows one error tip dialog.
     */
    @Override
    public void setAllData(MainDataBean mainDataBean) {
        refresh_layout.finishRefresh();
        if (mainDataBean != null) {
            setTopAd(mainDataBean);
            setTopBanner(mainDataBean);
            setTopChildType(mainDataBean);
            setCardList(mainDataBean);
            setExtensionGoodsList(mainDataBean);
            setRecommendGoodsList(mainDataBean);
        } else {
            // Skips a new dialog while one is still on screen, so repeated null results do not
            // stack dialogs.
            if (setting_error_dialog != null && setting_error_dialog.isShowing()) {
                return;
            }
            setting_error_dialog = new TipsDialog(getContext());
            setting_error_dialog.showListener("提示", "首页配置信息错误,请联系管理员", "", "我知道了", 1, "", "", new TipsDialog.TipsDialogListener() {
                @Override
                public void cancelClick() {
                    setting_error_dialog.dismiss();
                }

                @Override
                public void sureClick() {
                    setting_error_dialog.dismiss();
                }
            });
        }
    }

    /**
     * Kept as a field so the null-data path can tell whether its dialog is already showing.
     */
    TipsDialog setting_error_dialog;

    public void setTopAd(MainDataBean mainDataBean) {
        // Each entry's codeId picks a slot: "1" the top image, "2" the shopkeeper image, "3" the
        // center image. Status 1 shows the slot and status 0 hides it.
        List<HomePageAdBean> list = mainDataBean.getAppHomePageAds();// 顶部替换(1)  店主申请(2) 中间广告图(3)
        // All three slots are hidden first, so a slot with no matching entry in this response
        // stays hidden. When two entries share a codeId, the later one wins.
        top_left_iv.setVisibility(View.GONE);
        shopkeeper_iv.setVisibility(View.GONE);
        center_img.setVisibility(View.GONE);
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                HomePageAdBean homePageAdBean = list.get(i);
                if (homePageAdBean.getCodeId().equals("1")) {
                    if (homePageAdBean.getStatus() == 1) {
                        top_left_iv.setVisibility(View.VISIBLE);
                        GarneVioManager.image().loadCenterImage(top_left_iv, homePageAdBean.getImage());
                        // Copied into a local that the click listener can capture, so each
                        // listener posts its own entry's jump data.
                        HomePageAdBean adBean = homePageAdBean;
                        top_left_iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ClickFastUtils.isFastClick()) {
                                    return;
                                }
                                if (adBean != null) {
                                    EventBus.getDefault().post(new MainSettingEvent(adBean.getJumpUrl(), adBean.getJumpTypeId(), adBean.getFinishHours()));
                                }

                            }
                        });

                    } else if (homePageAdBean.getStatus() == 0) {
                        top_left_iv.setVisibility(View.GONE);
                    }
                } else if (homePageAdBean.getCodeId().equals("2")) {
                    if (homePageAdBean.getStatus() == 1) {
                        shopkeeper_iv.setVisibility(View.VISIBLE);
                        GarneVioManager.image().loadCenterImage(shopkeeper_iv, homePageAdBean.getImage());
                        HomePageAdBean adBean = homePageAdBean;
                        shopkeeper_iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ClickFastUtils.isFastClick()) {
                                    return;
                                }
                                if (adBean != null) {
                                    EventBus.getDefault().post(new MainSettingEvent(adBean.getJumpUrl(), adBean.getJumpTypeId(), adBean.getFinishHours()));
                                }
                            }
                        });
                    } else if (homePageAdBean.getStatus() == 0) {
                        shopkeeper_iv.setVisibility(View.GONE);
                    }
                } else if (homePageAdBean.getCodeId().equals("3")) {
                    if (homePageAdBean.getStatus() == 1) {
                        center_img.setVisibility(View.VISIBLE);
                        // Keeps decoded images on disk and in memory, crops to fill and rounds the
                        // corners by 5dp.
                        RequestOptions options = new RequestOptions()
                                .fitCenter()
                                .skipMemoryCache(false)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .transforms(new CenterCrop(), new RoundedCorners(XScreenUtils.dip2px(getContext(), 5)));
                        // Loads as a Bitmap target instead of into the view so the size can be set
                        // from the image's own proportions.
                        Glide.with(getContext()).asBitmap().load(list.get(i).getImage()).apply(options).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                ViewGroup.LayoutParams params = center_img.getLayoutParams();
                                // Height follows the image's aspect ratio at a width of screen
                                // minus 30dp. For example a 600x300 image on a 1080px screen at
                                // density 3 gives width 990 and height 0.5 × 990 = 495.
                                float v = (float) resource.getHeight() / (float) resource.getWidth();
                                params.height = (int) (v * (XScreenUtils.getScreenWidth(getContext()) - XScreenUtils.dip2px(getContext(), 30)));
                                params.width = XScreenUtils.getScreenWidth(getContext()) - XScreenUtils.dip2px(getContext(), 30);
                                center_img.setLayoutParams(params);
                                center_img.setImageBitmap(resource);
                            }
                        });
                        HomePageAdBean adBean = homePageAdBean;
                        center_img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ClickFastUtils.isFastClick()) {
                                    return;
                                }
                                if (adBean != null) {
                                    EventBus.getDefault().post(new MainSettingEvent(adBean.getJumpUrl(), adBean.getJumpTypeId(), adBean.getFinishHours()));
                                }
                            }
                        });
                    } else if (homePageAdBean.getStatus() == 0) {
                        center_img.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Hides the banner on a null or empty list; otherwise builds a new adapter and pushes the list
     * into the auto-playing banner.
     */
    public void setTopBanner(MainDataBean mainDataBean) {
        List<HomeBannerBean> list = mainDataBean.getAppHomePageBanners();
        top_banner.setVisibility(View.GONE);
        if (list != null && list.size() > 0) {
            top_banner.setVisibility(View.VISIBLE);
            DeftBannerAdapter<HomeBannerBean> goodsBannerAdapter = new DeftBannerAdapter<HomeBannerBean>() {
                @Override
                public int getLayoutId(int viewType) {
                    return R.layout.holder_home_topbanner_layout;
                }

                @Override
                protected void bindBannerData(BaseViewHolder holder, HomeBannerBean data, int position, int pageSize) {
                    ImageView imageView = holder.itemView.findViewById(R.id.home_topbanner_img);
                    GarneVioManager.image().loadCenterImage(imageView, data.getImage());
                    HomeBannerBean homeBannerBean = data;
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ClickFastUtils.isFastClick()) {
                                return;
                            }
                            if (homeBannerBean != null) {
                                // Posts the bound item's jump URL, jump type and hours.
                                EventBus.getDefault().post(new MainSettingEvent(data.getJumpUrl(), data.getJumpTypeId(), data.getFinishHours()));
                            }
                        }
                    });
                }
            };
            // The banner is configured and created before refreshData, so the items go into a
            // banner that has already been built.
            top_banner.setAdapter(goodsBannerAdapter).setIndicatorGravity(3).setAutoPlay(true).create();
            top_banner.refreshData(list);
        }
    }

    /**
     * Resets every category view to hidden, then shows either the paging list (more than four
     * items) or the fixed slots (one to four items). A null or empty list leaves the whole block
     * hidden.
     */
    public void setTopChildType(MainDataBean mainDataBean) {
        List<HomeChildTypeBean> list = mainDataBean.getAppHomePageVajras();
        child_type_ll.setVisibility(View.GONE);
        modular_viewPager_more.setVisibility(View.GONE);//大于4个的用这个展示
        child_least_ll.setVisibility(View.GONE);//不超过四个的用这个
        for (int i = 0; i < child_rl.size(); i++) {
            child_rl.get(i).setVisibility(View.GONE);
        }
        if (list != null && list.size() > 0) {
            child_type_ll.setVisibility(View.VISIBLE);
            // Five or more categories go to the paging list and show the position indicator; for
            // example seven items make two pages of four and three.
            if (list.size() > 4) {
                child_least_ll.setVisibility(View.GONE);
                position_img.setVisibility(View.VISIBLE);
                modular_viewPager_more.setVisibility(View.VISIBLE);
                homeChildTypeAdapter_more.setList(list);
                // Goes back to page 0 on every reload, so a refresh never leaves the list part-way
                // scrolled.
                layoutManager.scrollToPage(0);
                position_rl.setVisibility(View.VISIBLE);
            } else {
                child_least_ll.setVisibility(View.VISIBLE);
                position_rl.setVisibility(View.GONE);
                // Only slots 0 up to list.size() minus 1 are shown; the rest keep the GONE set
                // above. With two items, slots 2 and 3 stay hidden.
                for (int i = 0; i < list.size(); i++) {
                    HomeChildTypeBean childTypeBean = list.get(i);
                    child_rl.get(i).setVisibility(View.VISIBLE);
                    GarneVioManager.image().loadCenterImage(child_imgs.get(i), childTypeBean.getImage());
                    child_tvs.get(i).setText(childTypeBean.getName());
                    // The listener captures this pass's childTypeBean, so each slot posts its own
                    // category's jump data.
                    child_rl.get(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ClickFastUtils.isFastClick()) {
                                return;
                            }
                            EventBus.getDefault().post(new MainSettingEvent(childTypeBean.getJumpUrl(), childTypeBean.getJumpTypeId(), childTypeBean.getFinishHours()));
                        }
                    });
                }
            }
        }

    }


    /**
     * Shows up to four stream ads as cards and hides the card row when the list is null or empty.
     */
    public void setCardList(MainDataBean mainDataBean) {
        List<HomePageAdBean> list = mainDataBean.getStreamAds();
        if (list != null && list.size() > 0) {
            card_ll.setVisibility(View.VISIBLE);
            // Stops at the shorter of the ad list and the four slots, so a sixth ad is ignored and
            // two ads fill only slots 0 and 1.
            for (int i = 0; i < list.size() && i < imgs_list.size(); i++) {
                RequestOptions options = new RequestOptions()
                        .fitCenter()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .transforms(new CenterCrop(), new RoundedCorners(XScreenUtils.dip2px(getContext(), 5)));
                // Copies the loop index into a local that the image callback and the click
                // listener can capture.
                int tag = i;
                Glide.with(getContext()).asBitmap().load(list.get(i).getImage()).apply(options).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        ViewGroup.LayoutParams params = imgs_list.get(tag).getLayoutParams();
                        float v = (float) resource.getHeight() / (float) resource.getWidth();
                        // Each card is half of the screen width minus 45dp, with integer division.
                        // On a 1080px screen at density 3 that is (1080 − 135) / 2 = 472, and a
                        // 400x600 image gets height 1.5 × 472 = 708.
                        params.height = (int) (v * ((XScreenUtils.getScreenWidth(getContext()) - XScreenUtils.dip2px(getContext(), 45)) / 2));
                        params.width = (XScreenUtils.getScreenWidth(getContext()) - XScreenUtils.dip2px(getContext(), 45)) / 2;
                        imgs_list.get(tag).setLayoutParams(params);
                        imgs_list.get(tag).setImageBitmap(resource);
                    }
                });
                imgs_list.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickFastUtils.isFastClick()) {
                            return;
                        }
                        // Reads the ad through the captured list and index at tap time, so it
                        // posts the entry that filled this slot.
                        EventBus.getDefault().post(new MainSettingEvent(list.get(tag).getJumpUrl(), list.get(tag).getJumpTypeId(), list.get(tag).getFinishHours()));
                    }
                });
            }
        } else {
            card_ll.setVisibility(View.GONE);
        }
    }

    /**
     * Shows at most the first three channels; for example five channels give subList(0, 3), a view
     * backed by the original list.
     */
    public void setChannelList(MainDataBean mainDataBean) {
        hot_channel_ll.setVisibility(View.GONE);
        List<HomeChannelShowBean> channels = mainDataBean.getChannels();
        if (channels != null && channels.size() > 0) {
            hot_channel_ll.setVisibility(View.VISIBLE);
            List<HomeChannelShowBean> list = channels.size() > 3 ? channels.subList(0, 3) : channels;
            hotChannelAdapter.setList(list);
            channel_more_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickFastUtils.isFastClick()) {
                        return;
                    }
                }
            });

        }

    }

    /**
     * The live block appears only when there are more than two entries; with two or fewer it stays
     * hidden.
     */
    public void setLive(MainDataBean mainDataBean) {
        live_ll.setVisibility(View.GONE);
        List<HomeLiveShowBean> lives = mainDataBean.getLives();
        if (lives != null && lives.size() > 2) {
            live_ll.setVisibility(View.VISIBLE);
            live_more_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickFastUtils.isFastClick()) {
                        return;
                    }
                }
            });
            DeftBannerAdapter<HomeLiveShowBean> goodsBannerAdapter = new DeftBannerAdapter<HomeLiveShowBean>() {
                @Override
                public int getLayoutId(int viewType) {
                    return R.layout.item_live_banner_layout;
                }

                @Override
                protected void bindBannerData(BaseViewHolder holder, HomeLiveShowBean data, int position, int pageSize) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ClickFastUtils.isFastClick()) {
                                return;
                            }
                            if (TouristManager.checkIsTourist(getContext())) {
                                return;
                            }
                        }
                    });
                    ImageView img = holder.itemView.findViewById(R.id.live_img);
                    GarneVioManager.image().loadCenterImage(img, data.getLiveImg());
                    TextView name_tv = holder.itemView.findViewById(R.id.live_name_tv);
                    name_tv.setText(data.getLiveName());
                    TextView nun_tv = holder.itemView.findViewById(R.id.live_num_tv);
                    // Counts above 9999 become ten-thousands with one truncated decimal. For
                    // example 12345 gives 12345 / 10000 = 1 and (12345 % 10000) / 1000 = 2, so
                    // "1.2" with the 万 suffix; 19999 gives "1.9", not 2.0.
                    String text = data.getViewerNum() + "人观看";
                    if (data.getViewerNum() > 9999) {
                        String wan = data.getViewerNum() / 10000 + "." + (data.getViewerNum() % 10000) / 1000;
                        text = wan + "万人观看";
                    }
                    // Counts above 99999999 overwrite the previous text with hundred-millions. For
                    // example 150000000 gives 1 and 50000000 / 10000000 = 5, so "1.5" with the 亿
                    // suffix.
                    if (data.getViewerNum() > 99999999) {
                        String wan = data.getViewerNum() / 100000000 + "." + (data.getViewerNum() % 100000000) / 10000000;
                        text = wan + "亿人观看";
                    }
                    nun_tv.setText(text);
                }
            };
            // Sets the page margin, adapter, hidden indicator, reveal width and page style before
            // create, then loads the list.
            live_banner.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.dp_5))
                    .setAdapter(goodsBannerAdapter)
                    .setIndicatorVisibility(View.GONE)
                    .setRevealWidth(XScreenUtils.dip2px(getContext(), 100))
                    .setPageStyle(4)
                    .create();

            live_banner.refreshData(lives);
        }
    }

    /**
     * Kept as a field so checkToLive can skip a second password dialog while one is showing.
     */
    PwdInputDialog pwdInputDialog;

    /**
     * An empty room password goes straight to goToLive. Otherwise the dialog asks for one: empty
     * input only shows a toast, a match closes the dialog and continues, and a mismatch shows a
     * toast and closes it, so the user must start again.
     */
    public void checkToLive(String liveRoomPassword, String liveRoomId, String liveDetailsId) {
        if (StrUtils.isEmpty(liveRoomPassword)) {
            goToLive(liveRoomId, liveDetailsId);
        } else {
            if (pwdInputDialog != null && pwdInputDialog.isShowing()) {
                return;
            }
            pwdInputDialog = new PwdInputDialog(getContext());
            pwdInputDialog.showLinstener("提示", "该直播间有密码，请输入密码：", "取消", "确定", "", "", new PwdInputDialog.TipsDialogListener() {
                @Override
                public void cancelClick() {
                    pwdInputDialog.dismiss();
                }

                @Override
                public void sureClick() {
                    if (StrUtils.isEmpty(pwdInputDialog.getNowInputEd())) {
                        ToastUtils.show("请输入密码");
                    } else {
                        // The typed text must equal the stored password exactly, including case.
                        if (pwdInputDialog.getNowInputEd().equals(liveRoomPassword)) {
                            pwdInputDialog.dismiss();
                            goToLive(liveRoomId, liveDetailsId);
                        } else {
                            ToastUtils.show("密码错误，请重新输入");
                            pwdInputDialog.dismiss();
                        }
                    }
                }
            });
        }

    }

    public void goToLive(String liveRoomId, String liveroomDetailsId) {
        Bundle bundle = new Bundle();
        bundle.putString("type", "2");
        bundle.putString("liveRoomId", liveRoomId);
        bundle.putString("liveDetailsId", liveroomDetailsId);

    }

    /**
     * Promoted goods are hidden when the user's isBuy value is "0" or "1". For any other value
     * they appear only when the list is non-empty.
     */
    public void setExtensionGoodsList(MainDataBean mainDataBean) {
        extension_ll.setVisibility(View.GONE);
        if (UserInfoManager.getUserInfo().getIsBuy().equals("0") || UserInfoManager.getUserInfo().getIsBuy().equals("1")) {
            extension_ll.setVisibility(View.GONE);
        } else {
            List<HomePurchasesGoodsBean> list = mainDataBean.getGoodsPurchases();
            if (list != null && list.size() > 0) {


                extension_ll.setVisibility(View.VISIBLE);
                shopkeeper_more_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickFastUtils.isFastClick()) {
                            return;
                        }
                        //跳转全部推广商品
                        ActivityStartUtils.startActivity(getContext(), AllExtensionActivity.class);
                    }
                });
                extensionGoodsAdapter.setList(list);
            }
        }
    }

    /**
     * Fills the recommendation list from the home data. Load-more is turned on only when there is
     * at least one item; otherwise the list is cleared and load-more stays off.
     */
    public void setRecommendGoodsList(MainDataBean mainDataBean) {
        recommend_ll.setVisibility(View.GONE);
        List<HomeRecommendGoodsBean> list = mainDataBean.getGoodsRecommends();
        // Load-more is turned off before the check, so it ends up on only when this response has
        // goods.
        refresh_layout.setEnableLoadMore(false);
        if (list != null && list.size() > 0) {
            recommend_goods_recyclerView.setVisibility(View.VISIBLE);
            recommend_ll.setVisibility(View.VISIBLE);
            recommendGoodsAdapter.setList(list);
            refresh_layout.setEnableLoadMore(true);
        } else {
            recommendGoodsAdapter.setList(new ArrayList<>());
            refresh_layout.setEnableLoadMore(false);
        }

    }

    /**
     * Shows the earn grid when the response holds goods and hides it for a null entity or an empty
     * or null list.
     */
    @Override
    public void loadGroupWorkEarnListSuccess(CommonEntity<PageEntity<GroupWorkGoodsListBean>> mainDataOneResultCommonEntity) {
        if (mainDataOneResultCommonEntity != null) {
            List<GroupWorkGoodsListBean> earn_list = mainDataOneResultCommonEntity.getData().getData();
            if (earn_list != null && earn_list.size() > 0) {
                gw_earn_ll.setVisibility(View.VISIBLE);
                // Passes a new list holding the response items, so the adapter does not hold the
                // response's own list.
                List<GroupWorkGoodsListBean> list_earn = new ArrayList<>();
                list_earn.addAll(earn_list);
                gwEarnListAdapter.setList(list_earn);
                gw_earn_more_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickFastUtils.isFastClick()) {
                            return;
                        }
                        ActivityStartUtils.startActivity(getActivity(), GroupWorkMainActivity.class);
                    }
                });

            } else {
                gw_earn_ll.setVisibility(View.GONE);
            }
        } else {
            gw_earn_ll.setVisibility(View.GONE);
        }
    }

    /**
     * Same flow as the earn grid: show and fill when the page has goods, hide otherwise, and bind
     * the more link to the save main screen.
     */
    @Override
    public void loadGroupWorkSaveListSuccess(CommonEntity<PageEntity<GroupWorkSaveGoods>> mainDataResultCommonEntity) {
        if (mainDataResultCommonEntity != null) {
            List<GroupWorkSaveGoods> save_list = mainDataResultCommonEntity.getData().getData();
            if (save_list != null && save_list.size() > 0) {
                gw_save_ll.setVisibility(View.VISIBLE);
                List<GroupWorkSaveGoods> list_save = new ArrayList<>();
                list_save.addAll(save_list);
                saveListAdapter.setList(list_save);
                gw_save_more_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickFastUtils.isFastClick()) {
                            return;
                        }
                        //跳转全部拼团省
                        ActivityStartUtils.startActivity(getActivity(), GroupWorkSaveMainActivity.class);
                    }
                });

            } else {
                gw_save_ll.setVisibility(View.GONE);
            }
        } else {
            gw_save_ll.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the page cap that onLoadMore compares nowPage with.
     */
    @Override
    public void setTotalPage(int page) {
        allPage = page;
    }

    /**
     * Page 1 replaces the items and ends a refresh; any later page is appended and ends a
     * load-more. A null or empty page, or one under 10 items, marks no more data.
     */
    @Override
    public void setData(List<HomeRecommendGoodsBean> list) {
        if (nowPage == 1) {
            refresh_layout.finishRefresh();
            recommendGoodsAdapter.setList(list);
        } else {
            refresh_layout.finishLoadMore();
            recommendGoodsAdapter.addData(list);
        }
        if (list == null || list.size() == 0) {
            refresh_layout.finishLoadMoreWithNoMoreData();
        } else {
            if (list.size() < 10) {
                refresh_layout.finishLoadMoreWithNoMoreData();
            } else if (list.size() == 10 && nowPage == allPage) {
                refresh_layout.finishLoadMoreWithNoMoreData();
            } else {
                refresh_layout.resetNoMoreData();
                refresh_layout.setEnableLoadMore(true);
            }
        }
    }

    @Override
    public void loadFail() {
        // A failed page ends the refresh or the load-more, and a page raised for it is put back.
        if (nowPage == 1) {
            refresh_layout.finishRefresh(false);
        } else {
            // For example a failed page 3 sets nowPage back to 2, so the next load-more asks for
            // page 3 again.
            nowPage = nowPage - 1;
            refresh_layout.finishLoadMore(false);
        }
    }

    /**
     * Starts a fresh cycle at page 1 with a page cap of 3; setTotalPage may replace that cap
     * before onLoadMore uses it.
     */
    @Override
    public void loadNoraml() {
        allPage = 3;
        nowPage = 1;
        getPresenter().getHomeData();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_new_home_layout2;
    }

    /**
     * Serves the pages straight from the list it is given, one page per entry.
     */
    public class PagerAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> mFragments;

        public PagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            // Keeps the reference it is given, so it serves the same list object that initView
            // fills.
            this.mFragments = fragments;
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance already in the list rather than creating one, so each tab
            // always shows the same fragment.
            return mFragments.get(position);
        }

    }

}
