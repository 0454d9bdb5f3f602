/*
 * Channel home screen with a banner on top and two two-column grids, official and hot. Each grid
 * has a "more" row that opens AllChannelActivity with a title. Every onResume fires three
 * independent presenter requests, and each answers through its own callback. The banner callback
 * either hides the banner for an empty result or installs an adapter. Its rotation delay follows
 * each slide's play time. The fragment is registered on the default EventBus from onCreate to
 * onDestroy for EventSearchEntity events.
 */
package com.garnevio.ui.fragment.channelList;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.lany.banner.BannerAdapter;
import com.lany.banner.BannerView;
import com.garnevio.R;
import com.garnevio.base.BaseFragment;
import com.garnevio.entity.HomeBannerEntity;
import com.garnevio.entity.channel.ChannelEntity;
import com.garnevio.entity.event.EventSearchEntity;
import com.garnevio.holder.ChannelListHolder;
import com.garnevio.holder.def.DefaultNobleHolder;
import com.garnevio.ui.WebActivity;
import com.garnevio.ui.allchannel.AllChannelActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChannelListFragment extends BaseFragment<ChannelListPresenter> implements ChannelListView, TextView.OnEditorActionListener {
    private BannerView bannerView;
    private XRecyclerView hot_recyclerView;
    private XRecyclerView official_RecyclerView;
    private RelativeLayout to_hot;
    private RelativeLayout to_official;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected ChannelListPresenter createPresenter() {
        return new ChannelListPresenter();
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        bannerView = (BannerView) findViewById(R.id.bannerView);
        hot_recyclerView = (XRecyclerView) findViewById(R.id.hot_RecyclerView);
        to_hot = (RelativeLayout) findViewById(R.id.hot_tomore_rl);
        to_official = (RelativeLayout) findViewById(R.id.official_tomore_rl);
        official_RecyclerView = (XRecyclerView) findViewById(R.id.official_mRecyclerView);
        bannerView = (BannerView) findViewById(R.id.bannerView);
        official_RecyclerView.getAdapter().bindHolder(new ChannelListHolder());
        // Each grid uses span 2 and repeats the attach hook after setting the manager. It also
        // gets a placeholder holder made of the search icon and the text "暂无数据".
        official_RecyclerView.getRecyclerView().setLayoutManager(new GridLayoutManager(getActivity(), 2));
        official_RecyclerView.getAdapter().onAttachedToRecyclerView(official_RecyclerView.getRecyclerView());
        official_RecyclerView.getAdapter().setDefaultHolder(new DefaultNobleHolder(R.drawable.search_icon_contin, "暂无数据"));
        hot_recyclerView.getAdapter().bindHolder(new ChannelListHolder());
        hot_recyclerView.getRecyclerView().setLayoutManager(new GridLayoutManager(getActivity(), 2));
        hot_recyclerView.getAdapter().onAttachedToRecyclerView(hot_recyclerView.getRecyclerView());
        hot_recyclerView.getAdapter().setDefaultHolder(new DefaultNobleHolder(R.drawable.search_icon_contin, "暂无数据"));
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Only the search IME action reports the event as handled, and it does nothing else. Every
        // other action returns false and falls through to default handling.
        return i == EditorInfo.IME_ACTION_SEARCH;
    }

    @Override
    protected boolean getStatusBar() {
        return false;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // All three sections reload on every resume, so returning to the screen refreshes them.
        // Their responses may arrive in any order.
        mPresenter.loadBanner();
        mPresenter.loadOfficial();
        mPresenter.loadHot();
    }

    @Override
    protected void initListener() {
        to_official.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), AllChannelActivity.class);
                // The title extra is the only thing passed, so it alone tells AllChannelActivity
                // which list was tapped.
                intent.putExtra("title", "官方推荐");
                getActivity().startActivity(intent);
            }
        });
        to_hot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), AllChannelActivity.class);
                intent.putExtra("title", "热门排行");
                getActivity().startActivity(intent);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEcent(EventSearchEntity eventSearchEntity) {
        eventSearchEntity.getType();
    }

    public Dialog dialog;

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void loadBannerDataSuccess(final List<HomeBannerEntity> value) {
        // A null or empty list hides the banner and skips adapter setup.
        if (value == null || value.size() <= 0) {
            bannerView.setVisibility(View.GONE);
            return;
        }
        bannerView.setAdapter(new BannerAdapter<HomeBannerEntity>(value) {
            @Override
            public void bindImage(ImageView imageView, HomeBannerEntity item) {
                // Corners are rounded to a radius of 4dp converted to pixels.
                X.image().loadRoundImage(mContext, item.getImgPath(), imageView, XScreenUtils.dip2px(mContext, 4));
            }

            @Override
            public void onItemClicked(int index, HomeBannerEntity item) {
                // Slides without a link ignore clicks; the rest open WebActivity with the link as
                // "url" and the name as "title".
                if (TextUtils.isEmpty(item.getLink())) {
                    return;
                }
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("url", item.getLink());
                intent.putExtra("title", item.getName());
                getActivity().startActivity(intent);
            }

            @Override
            public void bindTitle(TextView titleTv, HomeBannerEntity entity) {
            }

        });

        // getPlayTime is scaled by 1000 for the delay, so a play time of 5 gives 5000.
        bannerView.setDelayTime(value.get(0).getPlayTime() * 1000);

        bannerView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions from 1 to size map to item position-1, and position 0 leaves the delay
                // unchanged. Higher positions fall back to the first item. With 3 items, position
                // 2 uses item 1 and position 4 uses item 0.
                if (position <= value.size()) {
                    if (position == 0) {
                        return;
                    }
                    bannerView.setDelayTime(value.get(position - 1).getPlayTime() * 1000);
                } else {
                    bannerView.setDelayTime(value.get(0).getPlayTime() * 1000);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void loadOfficalDataSuccess(List<ChannelEntity> list) {
        // Both grids pass their list to the adapter with 0 as the first argument, like the other
        // lists here.
        official_RecyclerView.getAdapter().setData(0, list);
    }

    @Override
    public void loadHotDataSuccess(List<ChannelEntity> list) {
        hot_recyclerView.getAdapter().setData(0, list);
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_channelist_recycler;
    }
}
