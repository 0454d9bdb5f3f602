/*
 * Tests the actions on an order row in the my-orders list under Robolectric against the test
 * backend. rows waits for the list to hold the given number of orders, then lays the list out so
 * that row views exist. Clicks are made on those row views, and the effects are awaited on the
 * backend's order and user records. One test adds an unpaid order 900 and pays it with K-coin,
 * checking the user's balance. The others act on the seeded shipped order 801: one checks which
 * tools its row shows, and the other confirms receipt and then opens the review form.
 */
package com.garnevio.ui.okshop.order.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.tap;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.ui.okshop.order.NewShopAllOrderListActivity;
import com.garnevio.ui.okshop.order.tools.comment.OrderDoCommentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import server.BackendServer;
import testsupport.Backend;

/** The actions on an order in my orders: an unpaid one paid with K-coin; the seeded shipped one received, then offered for review. */
@RunWith(RobolectricTestRunner.class)
public class NewShopOrderListFragmentTest {
    /**
     * Backend whose order and user collections the tests seed and check.
     */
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

    /** The rows of the "all" tab, once it lists that many orders (the seeded shipped one first). */
    private RecyclerView rows(NewShopAllOrderListActivity orders, int count) throws Exception {
        // The first XRecyclerView found inside the pager is used as the list.
        XRecyclerView list = orders.findViewById(R.id.viewpager).findViewById(R.id.xRecyclerView);
        // Waiting on the count means a row added to the store is listed before any row is clicked.
        assertTrue(Backend.await(() -> list.getAdapter().getData(0) != null && list.getAdapter().getData(0).size() == count));
        RecyclerView rows = list.getRecyclerView();
        rows.measure(0, 0);
        // A tall layout gives room to lay out every row, so getChildAt can reach the second order.
        rows.layout(0, 0, 1080, 5000);
        Thread.sleep(510);
        return rows;
    }

    @Test
    public void unpaidOrderIsPaidWithKcoin() throws Exception {
        Map<String, Object> order = new LinkedHashMap<>(server.store.collection("good").get(0));
        order.put("id", "900");
        order.put("orderNo", "900");
        order.put("orderType", "0");
        order.put("goodsNum", "1");
        // price is given as a number, while payMoney stays a string like the other fields.
        order.put("price", 12.5);
        order.put("payMoney", "12.5");
        order.put("userId", "1");
        // Flags the list reads for the row are all set to 0.
        for (String k : new String[]{"hasExpress", "isSpike", "canAfterSale", "evaluateStatus", "afterSaleType", "canRepresentation"}) {
            order.put(k, "0");
        }
        server.store.collection("order").add(order);
        NewShopAllOrderListActivity orders = Robolectric.buildActivity(NewShopAllOrderListActivity.class).setup().get();
        // Row 1 is the new unpaid order, since the seeded shipped one comes first.
        rows(orders, 2).getChildAt(1).findViewById(R.id.waitpay_paynow_tv).performClick();
        // The pay sheet is a PopupWindow, not a dialog, so it is taken from the application's
        // shadow.
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        sheet.getContentView().findViewById(R.id.pay_do_btn).performClick();
        // The password dialog opens only after the pay button's request, so it is polled until it
        // exists and holds the input.
        assertTrue(Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.pwd_input) != null));
        Dialog pwd = ShadowDialog.getLatestDialog();
        ((EditText) pwd.findViewById(R.id.pwd_input)).setText("123456");
        // No submit tap follows: typing the six-digit password alone must lead to payStatus 1.
        assertTrue(Backend.await(() -> "1".equals(String.valueOf(order.get("payStatus")))));
        // 87.5 matches the order's 12.5 taken from a balance of 100.
        assertEquals(87.5, ((Number) server.store.collection("user").get(0).get("kmoney")).doubleValue(), 0.001);
    }

    @Test
    public void rowShowsTheToolsOfItsStateOnly() throws Exception {
        NewShopAllOrderListActivity orders = Robolectric.buildActivity(NewShopAllOrderListActivity.class).setup().get();
        // With no order added, the only row is the seeded shipped order.
        View shipped = rows(orders, 1).getChildAt(0);
        // Only the confirm-receipt tool may be visible; isShown also requires every parent to be
        // visible.
        assertTrue(shipped.findViewById(R.id.waitget_sureget_tv).isShown());
        assertFalse(shipped.findViewById(R.id.waitpay_paynow_tv).isShown());
        assertFalse(shipped.findViewById(R.id.successfinish_delete_tv).isShown());
    }

    @Test
    public void shippedOrderIsReceivedThenReviewed() throws Exception {
        NewShopAllOrderListActivity orders = Robolectric.buildActivity(NewShopAllOrderListActivity.class).setup().get();
        // Confirming receipt goes through a dialog, after which the order must move to orderType
        // 3.
        rows(orders, 1).getChildAt(0).findViewById(R.id.waitget_sureget_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        Map<String, Object> order = server.store.collection("order").get(0);
        assertTrue(Backend.await(() -> "3".equals(order.get("orderType"))));

        // The list is laid out again after the change, so the row shows its new tools.
        RecyclerView list = rows(orders, 1);
        assertTrue(Backend.await(() -> list.getChildAt(0).findViewById(R.id.successwaitpj_tools_rl).isShown()));
        tap(list.getChildAt(0).findViewById(R.id.successwaitpj_pj_tv));
        Intent form = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderDoCommentActivity.class.getName(), form.getComponent().getClassName());
        // The review form is opened for the seeded order's number, 801.
        assertEquals("801", form.getStringExtra("orderNo"));
    }
}
