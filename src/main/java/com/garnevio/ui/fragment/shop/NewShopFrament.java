/*
 * Shop home fragment that builds a two-column grid with a top holder and a goods holder, lets the
 * presenter page goods into it, and opens the category, search or equity screens on taps. The
 * presenter builds its page controller on getRecyclerView, so that method must already return the
 * bound list when the presenter's init runs. The equity tap goes out through the presenter, and
 * its reply comes back in getEquity, which picks the destination. A back-to-top button shows after
 * scrolling down and posts a delayed handler message that scrolls to the top; onDestroyView drops
 * that message and stops the top holder's timer.
 */
package com.garnevio.ui.fragment.shop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elvatra.mvpframework.utils.StatusBarUtil;
import com.elvatra.mvpframework.utils.XUriUtil;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseFragment;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.dialog.GoToRealNameAuthDialog;
import com.garnevio.entity.PeriodsEntity;
import com.garnevio.entity.SelectUserEntity;
import com.garnevio.holder.ShopMainBottomHolder;
import com.garnevio.ui.NoTitleWebActivity;
import com.garnevio.ui.my.team.NewTeamActivity;
import com.garnevio.ui.okshop.search.ShopSearchActivity;
import com.garnevio.ui.shop.shopClassifiy.NewShopClassiftyActivity;
import com.garnevio.ui.shop.upEquity.UpEquityActivity;
import com.garnevio.utils.ScrollSpeedGridLayLayoutManger;

import java.util.ArrayList;
import java.util.List;

public class NewShopFrament extends BaseFragment<NewShopPresenter> implements NewShopView, View.OnClickListener {
    private ImageView img_sort, img_shop;
    private XRecyclerView recyclerView_hour_goods;
    private ShopTopHolder shopTopHolder;
    private RelativeLayout rl_search;
    private ImageView btnTop;
    private RelativeLayout statusBar;

    @Override
    protected NewShopPresenter createPresenter() {
        return new NewShopPresenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        img_sort = (ImageView) findViewById(R.id.img_sort);
        rl_search = (RelativeLayout) findViewById(R.id.rl_search);
        img_shop = (ImageView) findViewById(R.id.img_shop);
        recyclerView_hour_goods = (XRecyclerView) findViewById(R.id.recyclerView_hour_goods);
        btnTop = (ImageView) view.findViewById(R.id.btn_top);
        statusBar = (RelativeLayout) view.findViewById(R.id.statusBar);
        // The spacer view's own layout params are set to the system status bar height, so the
        // content starts below the status bar.
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(getActivity());

        // One-element list handed to adapter index 0 below, so that slot yields a single row; the
        // element's content is not read in this file.
        List<String> list = new ArrayList<>();
        list.add("1");
        // Kept in a field so onDestroyView can cancel its timer.
        shopTopHolder = new ShopTopHolder();
        recyclerView_hour_goods.getAdapter().bindHolder(shopTopHolder, 2);
        recyclerView_hour_goods.getAdapter().bindHolder(new ShopMainBottomHolder());
        // Two-span grid, which matches the odd/even left and right spacing in HourGoodsDecoration.
        recyclerView_hour_goods.getRecyclerView().setLayoutManager(new ScrollSpeedGridLayLayoutManger(mContext, 2));
        recyclerView_hour_goods.getAdapter().onAttachedToRecyclerView(recyclerView_hour_goods.getRecyclerView());
        recyclerView_hour_goods.getRecyclerView().addItemDecoration(new HourGoodsDecoration(mContext));
        recyclerView_hour_goods.getAdapter().setData(0, list);
        img_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NewShopClassiftyActivity.class);
                intent.putExtra("id", "");
                intent.putExtra("position", "0");
                mContext.startActivity(intent);
            }
        });
        rl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ShopSearchActivity.class);
                mContext.startActivity(intent);
            }
        });
        img_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result arrives asynchronously in getEquity, which decides which screen
                // opens.
                mPresenter.getEqUity();

            }
        });
    }

    @Override
    protected void initListener() {
        btnTop.setOnClickListener(onClikUpdateVersionListener);
        recyclerView_hour_goods.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Running sum of negated scroll deltas for this listener; scrolling down makes it more
            // negative.
            private int totalDy = 0;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                totalDy += -dy;
                // Example: two downward scrolls of dy=300 give -600, so the button shows;
                // scrolling back up by 200 gives -400 and hides it again.
                if (totalDy < -500) {
                    btnTop.setVisibility(View.VISIBLE);
                } else {
                    btnTop.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
    }

    @Override
    public void setTop(List<PeriodsEntity> list) {

    }

    @Override
    public void getEquity(SelectUserEntity data) {
        // Null data or level 0 opens the upgrade screen and level 1 opens the team screen. Any
        // other level needs real-name status 1 before the shop admin web page opens; otherwise the
        // auth dialog is shown and nothing is started.
        if (data != null) {
            if (data.getLevel() == 0) {
                Intent intent = new Intent(mContext, UpEquityActivity.class);
                mContext.startActivity(intent);
            } else if (data.getLevel() == 1) {
                Intent intent = new Intent(mContext, NewTeamActivity.class);
                mContext.startActivity(intent);
            } else {
                if (UserInfoUtil.getUserInfo().getIsRz() != 1) {
                    new GoToRealNameAuthDialog(getActivity()).show();
                    return;
                }
                Intent intent = new Intent(getActivity(), NoTitleWebActivity.class);
                // The stored user token and source=android are appended to the admin URL as query
                // parameters.
                intent.putExtra("url", XUriUtil.getShopAdminUrl() + "?token=" + UserInfoUtil.getUserInfo().getToken() + "&source=android");
                getActivity().startActivity(intent);
            }
        } else {
            Intent intent = new Intent(mContext, UpEquityActivity.class);
            mContext.startActivity(intent);
        }
    }

    @Override
    public XRecyclerView getRecyclerView() {
        return recyclerView_hour_goods;
    }

    private final int msgWhat = 1;
    /**
     * Built with the no-argument constructor, so it uses the looper of the thread that constructs
     * the fragment; every message it handles smooth-scrolls the list to the first item.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            recyclerView_hour_goods.getRecyclerView().smoothScrollToPosition(0);
        }
    };
    /**
     * Posts message 1 after a 100 ms delay rather than scrolling at once; each tap posts another
     * message.
     */
    private View.OnClickListener onClikUpdateVersionListener = view -> {
        handler.sendEmptyMessageDelayed(msgWhat, 100);
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing pending messages stops a delayed scroll from running after the view is gone,
        // and the top holder's timer is stopped along with the view.
        handler.removeMessages(msgWhat);
        if (shopTopHolder != null) {
            shopTopHolder.cancelTimer();
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_new_shop_main;
    }
}
