/*
 * Shows the shop home screen as a two-column grid list: a single top module in its first section
 * and a product list in its second, both filled by ShopPresenter through the ShopView methods.
 * initView sets up the list and its holders, initListener adds the scroll-driven cart button and
 * its click, and initData hands control to the presenter. The presenter reaches back for the list
 * through getRecyclerView, so the list must already be found and configured when initData runs.
 * The purchase status the presenter fetches comes back through setIsbuy.
 */
package com.garnevio.ui.fragment.shop;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.RequiresApi;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.elvatra.mvpframework.utils.StatusBarUtil;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseFragment;
import com.garnevio.holder.ShopMainBottomHolder;
import com.garnevio.holder.ShopMainTopHolder;
import com.garnevio.ui.shop.shopCar.ShopCarActivity;

public class ShopFragment extends BaseFragment<ShopPresenter> implements ShopView {
    protected View rootView;
    protected XRecyclerView recyclerView;
    private RelativeLayout statusBar;
    private FloatingActionButton btnCart;
    private String isBuy;

    public ShopFragment() {
    }

    private boolean visible;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected ShopPresenter createPresenter() {
        return new ShopPresenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.recyclerView);
        btnCart = view.findViewById(R.id.btn_cart);
        statusBar = (RelativeLayout) view.findViewById(R.id.statusBar);
        // Makes the statusBar view exactly as tall as the system status bar, measured from the
        // hosting activity.
        statusBar.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(getActivity());
        recyclerView.getAdapter().bindHolder(new ShopMainTopHolder(), 2);
        recyclerView.getAdapter().bindHolder(new ShopMainBottomHolder());
        recyclerView.getRecyclerView().setLayoutManager(new GridLayoutManager(mContext, 2));
        // Invoked explicitly after the grid layout manager is set, so the adapter's attach logic
        // runs against the two-column grid and not against no manager at all.
        recyclerView.getAdapter().onAttachedToRecyclerView(recyclerView.getRecyclerView());

        //保证顶部模块在recycleView顶部
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        // The reset to offset 0,0 is posted 700 ms later on a main-thread Handler, so it runs
        // after the current setup pass instead of during it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.scrollTo(0, 0);
            }
        }, 700);

    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initListener() {

        recyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Net scroll distance for the lifetime of this listener; it lives in the anonymous
            // listener, so it is never reset when the data reloads.
            private int totalDy = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                totalDy -= dy;
                // Scrolling the content down gives positive dy, which drives totalDy negative. For
                // example, three 200 px scrolls give -600, which shows the button; scrolling back
                // up past -500 hides it again.
                if (totalDy < -500) {
                    //显示
                    btnCart.show();
                } else {
                    //隐藏
                    btnCart.hide();
                }
            }
        });

        btnCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the cart screen from the fragment's context; no extras are passed.
                Intent intent = new Intent(mContext, ShopCarActivity.class);
                mContext.startActivity(intent);
            }


        });

    }

    @Override
    protected void initData() {
        mPresenter.init();
    }

    @Override
    protected boolean getStatusBar() {
        return false;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_shop_main;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public XRecyclerView getRecyclerView() {
        return recyclerView;
    }


    @Override
    public void setIsbuy(String isBuy) {
        this.isBuy = isBuy;
    }
}
