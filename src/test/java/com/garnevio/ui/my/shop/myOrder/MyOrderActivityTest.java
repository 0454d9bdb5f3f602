package com.garnevio.ui.my.shop.myOrder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import server.BackendServer;
import testsupport.Backend;

/** My orders (old shop): "all" lists every order of mine, "to pay" only the unpaid one. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.login("13800000001");
        addOrder("501", "Tea cup", "0");
        addOrder("502", "Tea pot", "1");
    }

    private void addOrder(String id, String goods, String orderType) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("id", id);
        o.put("orderNo", id);
        o.put("userId", "1");
        o.put("goodsName", goods);
        o.put("goodsNum", "1");
        o.put("orderType", orderType);
        server.store.collection("order").add(o);
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void tabsListMyOrdersByState() {
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertTrue(Backend.await(() -> pager.getChildCount() >= 2 && size(pager.getChildAt(0)) == 2 && size(pager.getChildAt(1)) == 1));
        XRecyclerView toPay = pager.getChildAt(1).findViewById(R.id.recyclerView);
        toPay.getRecyclerView().measure(0, 0);
        toPay.getRecyclerView().layout(0, 0, 1080, 1920);
        assertEquals("Tea cup", ((TextView) toPay.getRecyclerView().findViewById(R.id.tv_name)).getText().toString());
    }

    private static int size(View page) {
        XRecyclerView list = page.findViewById(R.id.recyclerView);
        return list == null ? -1 : list.getAdapter().getData(0).size();
    }
}
