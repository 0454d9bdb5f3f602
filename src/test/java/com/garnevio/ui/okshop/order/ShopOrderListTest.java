package com.garnevio.ui.okshop.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.ui.okshop.order.fragment.data.NewShopOrderListBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.BackendServer;
import testsupport.Backend;

/** My orders: the "all" tab lists the user's orders from the backend. */
@RunWith(RobolectricTestRunner.class)
public class ShopOrderListTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.login("13800000001");
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void allTabListsTheOrder() {
        Map<String, Object> order = new LinkedHashMap<>(server.store.collection("good").get(0));
        order.put("id", "900");
        order.put("orderNo", "900");
        order.put("status", "1");
        order.put("orderType", "1");
        order.put("goodsNum", "1");
        order.put("totalMoney", "12.5");
        order.put("payMoney", "12.5");
        order.put("userId", "1");
        order.put("hasExpress", "0");
        order.put("isSpike", "0");
        order.put("canAfterSale", "0");
        order.put("evaluateStatus", "0");
        order.put("afterSaleType", "0");
        order.put("canRepresentation", "0");
        server.store.collection("order").add(order);

        NewShopAllOrderListActivity orders = Robolectric.buildActivity(NewShopAllOrderListActivity.class).setup().get();
        XRecyclerView[] list = new XRecyclerView[1];
        assertTrue(Backend.await(() -> {
            View pager = orders.findViewById(R.id.viewpager);
            list[0] = pager == null ? null : pager.findViewById(R.id.xRecyclerView);
            return list[0] != null && list[0].getAdapter().getData(0) != null && !list[0].getAdapter().getData(0).isEmpty();
        }));
        List<?> shown = list[0].getAdapter().getData(0);
        assertEquals(1, shown.size());
        assertEquals("900", ((NewShopOrderListBean) shown.get(0)).getOrderNo());
    }
}
