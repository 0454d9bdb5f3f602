package com.velvotra.order.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.mvpframework.http.BaseApi;
import com.garnevio.baselibrary.ui.widget.RefreshLayout;
import com.garnevio.common.Api;
import com.garnevio.ui.okshop.sureorder.data.CreateOrderBean;
import com.velvotra.R;
import com.velvotra.order.NewShopOrderMainActivity;
import com.velvotra.order.fragment.adapter.NewShopOrderListAdapter;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import testsupport.Backend;
import testsupport.Screens;

/** My orders (the shop's order screen of the other version): its rows show; pulling the list down reloads it, or ends when that fails. */
@RunWith(RobolectricTestRunner.class)
public class NewShopOrderListFragmentTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
        // signed in on the other version's session too (its login stores the user there), as Alice
        Backend.loginOnBase("13800000001");
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void rowsShowAndPullingTheListDownShowsANewOrder() {
        NewShopOrderMainActivity orders = Robolectric.buildActivity(NewShopOrderMainActivity.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.viewpager).findViewById(R.id.recyclerView);
        NewShopOrderListAdapter rows = (NewShopOrderListAdapter) list.getAdapter();
        assertTrue(Backend.await(() -> rows.getData().size() == 1 && Backend.answered())); // the seeded shipped order
        assertTrue(Backend.await(() -> list.getChildCount() == 1 && list.getChildAt(0).getHeight() > 0));

        // an order of the tea cup, made on the endpoint the order form sends to
        CreateOrderBean order = new CreateOrderBean();
        order.setConsignee("Ann");
        order.setPhoneNumber("555");
        order.setAddress("Road 1");
        order.setShareUserId("");
        order.setGoodsId("1");
        order.setGoodsNum("1");
        order.setBusinessUserId("2");
        order.setSpecKey("0");
        order.setKeyName("Colour:White");
        assertEquals(200, BaseApi.createApi(Api.class).NewShopCreateOrder(order).blockingFirst().getCode());
        pullDown(orders.getWindow().getDecorView(), list);
        // the new order, to be paid, comes first
        assertTrue(Backend.await(() -> rows.getData().size() == 2 && list.getChildAt(0).findViewById(R.id.waitpay_paynow_tv).isShown()));
    }

    @Test
    public void failedRefreshEndsTheSpinnerAndKeepsTheRows() throws Exception {
        NewShopOrderMainActivity orders = Robolectric.buildActivity(NewShopOrderMainActivity.class).setup().get();
        RefreshLayout refresh = orders.findViewById(R.id.viewpager).findViewById(R.id.refreshLayout);
        NewShopOrderListAdapter rows = (NewShopOrderListAdapter) ((RecyclerView) refresh.findViewById(R.id.recyclerView)).getAdapter();
        assertTrue(Backend.await(() -> rows.getData().size() == 1 && Backend.answered())); // the seeded shipped order
        Screens.refreshWhileOffline(refresh); // the network is lost, then the list is pulled down
        assertEquals(RefreshState.None, refresh.getState());
        assertEquals(1, rows.getData().size());
    }

    /** A finger drawn down the list, from near its top to near its bottom. */
    private static void pullDown(View window, View list) {
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f;
        float from = at[1] + 5;
        float to = at[1] + list.getHeight() - 5;
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int step = 1; step <= 10; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, from + (to - from) * step / 10, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, to, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
