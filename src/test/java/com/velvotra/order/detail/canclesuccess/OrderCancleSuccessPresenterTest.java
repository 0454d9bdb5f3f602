package com.velvotra.order.detail.canclesuccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garnevio.baselibrary.ui.widget.RefreshLayout;
import com.velvotra.R;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import okhttp3.mockwebserver.MockWebServer;

import testsupport.Backend;
import testsupport.Shop;

/** The cancelled order's "you may like" goods: a failed next page ends the load-more and is asked for again next time. */
@RunWith(RobolectricTestRunner.class)
public class OrderCancleSuccessPresenterTest {
    /** The goods' shop in the stand-in's place (Shop.twoPagesOfGoods). */
    private MockWebServer shop;

    @Before
    public void setUp() throws Exception {
        shop = Shop.twoPagesOfGoods();
    }

    @After
    public void tearDown() throws Exception {
        shop.shutdown();
    }

    @Test
    public void failedLoadMoreEndsTheSpinner() throws Exception {
        OrderCancleSuccessActivity screen = Robolectric.buildActivity(OrderCancleSuccessActivity.class).setup().get();
        RefreshLayout refresh = screen.findViewById(R.id.refreshLayout);
        assertTrue(Backend.await(() -> screen.likeGoodsListAdapter.getData().size() == 20));
        shop.shutdown(); // the network is lost
        assertTrue(refresh.autoLoadMore()); // scrolled to the end
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the footer opens and page 2 is asked for
        assertTrue(Backend.await(() -> screen.nowPage == 1)); // page 2 failed: the next load-more asks for it again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(RefreshState.None, refresh.getState());
        assertEquals(20, screen.likeGoodsListAdapter.getData().size());
    }
}
