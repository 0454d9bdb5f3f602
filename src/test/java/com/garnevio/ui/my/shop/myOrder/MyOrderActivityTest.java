package com.garnevio.ui.my.shop.myOrder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.ui.my.shop.evaluate.EvaluateActivity;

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

/** My orders (old shop): "all" lists every order of mine, "to pay" only the unpaid one; an order reviewed from its row is done. */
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

    @Test
    public void orderReviewedFromItsRowIsDone() throws Exception {
        addOrder("503", "Tea bowl", "3");
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertTrue(Backend.await(() -> pager.getChildCount() >= 1 && size(pager.getChildAt(0)) == 3));
        RecyclerView all = ((XRecyclerView) pager.getChildAt(0).findViewById(R.id.recyclerView)).getRecyclerView();
        all.measure(0, 0);
        all.layout(0, 0, 1080, 5000);
        View bowl = all.getChildAt(2);
        assertEquals("Tea bowl", ((TextView) bowl.findViewById(R.id.tv_name)).getText().toString());
        bowl.findViewById(R.id.tv_btn1).performClick(); // 评价
        Intent review = shadowOf(activity).getNextStartedActivity();
        assertEquals(EvaluateActivity.class.getName(), review.getComponent().getClassName());

        EvaluateActivity form = Robolectric.buildActivity(EvaluateActivity.class, review).setup().get();
        form.findViewById(R.id.img4).performClick();
        ((EditText) form.findViewById(R.id.ed_content)).setText("Keeps the tea warm");
        form.findViewById(R.id.btn_right).performClick();
        assertTrue(Backend.await(form::isFinishing));
        Map<String, Object> kept = server.store.collection("evaluate").get(0);
        assertEquals("4", kept.get("level"));
        assertEquals("Keeps the tea warm", kept.get("comm"));
        assertEquals("4", server.store.collection("order").get(2).get("orderType"));
    }
}
