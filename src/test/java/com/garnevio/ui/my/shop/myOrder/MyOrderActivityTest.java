/*
 * Tests the old shop's order screen, whose tabs live in a ViewPager and whose per-tab lists are
 * filled from the backend's "order" collection. Setup adds two orders of the logged-in user, with
 * orderType "0" and "1". The tests count on the backend already holding one further order, so the
 * "all" tab shows three. Each row test adds a fourth order, waits for four rows and lays the list
 * out tall enough to reach row index 3. It then drives that row's button and checks both the
 * screen and the store.
 */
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
import com.garnevio.entity.TracesInfoEntity;
import com.garnevio.ui.my.shop.evaluate.EvaluateActivity;
import com.garnevio.ui.my.shop.logistics.LogisticsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import server.BackendServer;
import testsupport.Backend;

/** My orders (old shop): "all" lists every order of mine (the seeded shipped one first), "to pay" only the unpaid one; an order reviewed from its row is done; a shipped one shows its tracking; one to review is deleted from its row. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {
    /**
     * Used to seed orders, evaluations and traces, and to read back what the app wrote.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.login("13800000001");
        // Tea cup (type "0") is the only order expected on the second, to-pay tab; Tea pot (type
        // "1") is counted only under "all".
        addOrder("501", "Tea cup", "0");
        addOrder("502", "Tea pot", "1");
    }

    /**
     * Appends one order owned by user "1", with its orderNo equal to its id and a quantity of 1.
     * Tests call this after setUp, so their order lands at store index 3 and, in the checks below,
     * at row index 3 of the "all" list.
     */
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
        // Pages are created lazily, so the test waits for at least two children. size returns -1
        // for a page whose list is not there yet, which keeps the condition false rather than
        // throwing.
        assertTrue(Backend.await(() -> pager.getChildCount() >= 2 && size(pager.getChildAt(0)) == 3 && size(pager.getChildAt(1)) == 1));
        // Child 1 is the to-pay page, and it is laid out so its single row is bound before its
        // name is read.
        XRecyclerView toPay = pager.getChildAt(1).findViewById(R.id.recyclerView);
        toPay.getRecyclerView().measure(0, 0);
        toPay.getRecyclerView().layout(0, 0, 1080, 1920);
        assertEquals("Tea cup", ((TextView) toPay.getRecyclerView().findViewById(R.id.tv_name)).getText().toString());
    }

    /**
     * Reads the first data group size of the list on a page, or -1 when the page has no list view
     * yet.
     */
    private static int size(View page) {
        XRecyclerView list = page.findViewById(R.id.recyclerView);
        return list == null ? -1 : list.getAdapter().getData(0).size();
    }

    @Test
    public void orderReviewedFromItsRowIsDone() throws Exception {
        // Type "3" is the state whose row offers the review button, as the click below shows.
        addOrder("503", "Tea bowl", "3");
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertTrue(Backend.await(() -> pager.getChildCount() >= 1 && size(pager.getChildAt(0)) == 4));
        RecyclerView all = ((XRecyclerView) pager.getChildAt(0).findViewById(R.id.recyclerView)).getRecyclerView();
        all.measure(0, 0);
        // The height of 5000 leaves room for all four rows to be bound, so getChildAt(3) exists.
        all.layout(0, 0, 1080, 5000);
        View bowl = all.getChildAt(3);
        assertEquals("Tea bowl", ((TextView) bowl.findViewById(R.id.tv_name)).getText().toString());
        bowl.findViewById(R.id.tv_btn1).performClick(); // 评价
        Intent review = shadowOf(activity).getNextStartedActivity();
        assertEquals(EvaluateActivity.class.getName(), review.getComponent().getClassName());

        EvaluateActivity form = Robolectric.buildActivity(EvaluateActivity.class, review).setup().get();
        // Clicking img4 picks the rating that is stored as level "4".
        form.findViewById(R.id.img4).performClick();
        ((EditText) form.findViewById(R.id.ed_content)).setText("Keeps the tea warm");
        form.findViewById(R.id.btn_right).performClick();
        assertTrue(Backend.await(form::isFinishing));
        // This is the first evaluation record; the next lines check its level and its comment text
        // under the key "comm".
        Map<String, Object> kept = server.store.collection("evaluate").get(0);
        assertEquals("4", kept.get("level"));
        assertEquals("Keeps the tea warm", kept.get("comm"));
        // Store index 3 is order 503, whose orderType is expected to move from "3" to "4" once the
        // review is saved.
        assertEquals("4", server.store.collection("order").get(3).get("orderType"));
    }

    @Test
    public void shippedOrderShowsItsTracking() {
        addOrder("504", "Tea tray", "2");
        // The new type "2" order is index 3. The waybill, the carrier under the snake-case key,
        // the address and the goods list are added to that record for the tracking screen.
        Map<String, Object> tray = server.store.collection("order").get(3);
        tray.put("logisticsNo", "SF504");
        tray.put("logistics_abbreviation", "SF");
        tray.put("address", "1 Main St");
        tray.put("orderGoodsDTOS", java.util.Collections.singletonList(java.util.Collections.singletonMap("goodsName", "Tea tray")));
        // The trace is matched to the order by the shared waybill number "SF504"; its one step has
        // a station and a time.
        Map<String, Object> trace = new LinkedHashMap<>();
        trace.put("logisticsNo", "SF504");
        Map<String, Object> shipped = new LinkedHashMap<>();
        shipped.put("acceptStation", "Shipped");
        shipped.put("acceptTime", "2023-11-15 10:00:00");
        trace.put("traces", java.util.Collections.singletonList(shipped));
        server.store.collection("trace").add(trace);

        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertTrue(Backend.await(() -> pager.getChildCount() >= 1 && size(pager.getChildAt(0)) == 4));
        RecyclerView all = ((XRecyclerView) pager.getChildAt(0).findViewById(R.id.recyclerView)).getRecyclerView();
        all.measure(0, 0);
        all.layout(0, 0, 1080, 5000);
        // On a type "2" row, the second button is the one that opens tracking.
        all.getChildAt(3).findViewById(R.id.tv_btn2).performClick(); // 查看物流
        // The started intent is used unchanged to build the tracking screen.
        LogisticsActivity track = Robolectric.buildActivity(LogisticsActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        XRecyclerView steps = track.findViewById(R.id.recyclerview);
        assertTrue(Backend.await(() -> steps.getAdapter().getData(0).size() == 1));
        assertEquals("物流单号：SF504", ((TextView) track.findViewById(R.id.tv_logistics_orderno)).getText().toString());
        assertEquals("Shipped", ((TracesInfoEntity) steps.getAdapter().getData(0).get(0)).getAcceptStation());
    }

    @Test
    public void orderToReviewIsDeletedFromItsRow() {
        addOrder("505", "Tea spoon", "3");
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertTrue(Backend.await(() -> pager.getChildCount() >= 1 && size(pager.getChildAt(0)) == 4));
        RecyclerView all = ((XRecyclerView) pager.getChildAt(0).findViewById(R.id.recyclerView)).getRecyclerView();
        all.measure(0, 0);
        all.layout(0, 0, 1080, 5000);
        // On a type "3" row, the second button carries the delete label, unlike the shipped row
        // above, where the same id opens tracking.
        TextView delete = all.getChildAt(3).findViewById(R.id.tv_btn2);
        assertEquals("删除订单", delete.getText().toString());
        delete.performClick();
        // The delete goes through a confirmation dialog, whose sure button must be clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // Both the list (back to three rows) and the store (three orders) must shrink, which shows
        // the delete reached the backend.
        assertTrue(Backend.await(() -> size(pager.getChildAt(0)) == 3));
        assertEquals(3, server.store.collection("order").size());
    }
}
