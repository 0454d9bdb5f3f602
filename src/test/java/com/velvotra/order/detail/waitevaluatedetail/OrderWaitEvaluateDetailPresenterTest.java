package com.velvotra.order.detail.waitevaluatedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.http.data.UserInfoEntity;
import com.garnevio.baselibrary.ui.widget.RefreshLayout;
import com.google.gson.Gson;
import com.velvotra.R;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.time.Duration;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import server.BackendServer;
import server.Store;
import testsupport.Backend;

/** An order awaiting evaluation, its "you may like" goods: a failed next page ends the load-more and is asked for again next time. */
@RunWith(RobolectricTestRunner.class)
public class OrderWaitEvaluateDetailPresenterTest {
    /** In the stand-in's place (it reads no encrypted query, so it pages by 10): a shop whose first of two pages is full. */
    private final MockWebServer shop = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("totalPages", 2);
        page.put("data", Collections.nCopies(20, Store.seeded().collection("good").get(0)));
        String goods = new Gson().toJson(Store.envelope(200, "ok", page));
        shop.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) { // the goods, and no order
                return new MockResponse().setBody(request.getPath().contains("mall/goods") ? goods : "{\"code\":200,\"data\":null}");
            }
        });
        shop.start(InetAddress.getByName("127.0.0.1"), BackendServer.PORT);
        UserInfoEntity alice = new UserInfoEntity();
        alice.setId("1");
        alice.setToken("token-1");
        GarneVioManager.user().setUserInfo(alice);
    }

    @After
    public void tearDown() throws Exception {
        shop.shutdown();
    }

    @Test
    public void failedLoadMoreEndsTheSpinner() throws Exception {
        OrderWaitEvaluateDetailActivity screen = Robolectric.buildActivity(OrderWaitEvaluateDetailActivity.class).setup().get();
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
