/*
 * Drives order search two ways, with a backend started for each test and one user logged in. From
 * the all-orders list, the search screen hands its result back and the list narrows in place. From
 * the cancelled-order page, the search screen starts a separate result screen instead. Both tests
 * seed orders 900 and 901 with order() from the first two goods in the store, and expect only 901
 * to match "Note". Rows are read from the adapter's first data page as NewShopOrderListBean.
 */
package com.garnevio.ui.okshop.order.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.ui.okshop.order.NewShopAllOrderListActivity;
import com.garnevio.ui.okshop.order.detail.canclesuccess.OrderCancleSuccessActivity;
import com.garnevio.ui.okshop.order.fragment.data.NewShopOrderListBean;
import com.garnevio.ui.okshop.order.search.result.OrderSearchResultActivity;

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

/** My orders searched by a word: the term typed on the search screen leaves the orders whose goods have it (in my orders, or in a result list from a cancelled order's page). */
@RunWith(RobolectricTestRunner.class)
public class OrderSearchActivityTest {
    /**
     * Set in setUp from Backend.start(). order() reads the "good" collection through it and adds
     * orders to the store.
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

    /**
     * Stores an order built from the goods at index goods, so the order carries that goods' fields
     * and a search for the goods' words can reach it. The number no serves as both id and order
     * number.
     */
    private void order(int goods, String no) {
        // The copy is a new LinkedHashMap, so the puts below change only the order and leave the
        // stored goods entry as it was.
        Map<String, Object> order = new LinkedHashMap<>(server.store.collection("good").get(goods));
        order.put("id", no);
        order.put("orderNo", no);
        order.put("orderType", "1");
        order.put("goodsNum", "1");
        order.put("payMoney", "3");
        order.put("userId", "1");
        // The same six flags are set to "0" on every seeded order, so the two orders differ only
        // in their goods and number.
        for (String k : new String[]{"hasExpress", "isSpike", "canAfterSale", "evaluateStatus", "afterSaleType", "canRepresentation"}) {
            order.put(k, "0");
        }
        server.store.collection("order").add(order);
    }

    @Test
    public void searchedWordLeavesTheOrdersThatHaveIt() throws Exception {
        // Goods 0 and 1 become orders 900 and 901. The assertions below expect only 901 to contain
        // "Note".
        order(0, "900");
        order(1, "901");
        NewShopAllOrderListActivity orders = Robolectric.buildActivity(NewShopAllOrderListActivity.class).setup().get();
        // The order rows sit inside the viewpager's page, so the recycler view is looked up within
        // it.
        XRecyclerView list = orders.findViewById(R.id.viewpager).findViewById(R.id.xRecyclerView);
        // the two and the seeded shipped order
        assertTrue(Backend.await(() -> list.getAdapter().getData(0) != null && list.getAdapter().getData(0).size() == 3));

        Thread.sleep(510);
        orders.findViewById(R.id.search_tv).performClick();
        // This intent is both the search screen's input and the request later handed back with the
        // result.
        Intent open = shadowOf(orders).getNextStartedActivity();
        OrderSearchActivity search = Robolectric.buildActivity(OrderSearchActivity.class, open).setup().get();
        // Makes getCallingActivity() on the search screen name the list.
        shadowOf(search).setCallingActivity(orders.getComponentName());
        ((EditText) search.findViewById(R.id.search_ed)).setText("Note");
        Thread.sleep(510);
        search.findViewById(R.id.do_search_tv).performClick();
        // From the list, the search ends with result code 201. receiveResult delivers that code
        // and the result intent to the list, as onActivityResult would.
        assertEquals(201, shadowOf(search).getResultCode());
        shadowOf(orders).receiveResult(open, 201, shadowOf(search).getResultIntent());

        // The list drops from 3 rows to 1.
        assertTrue(Backend.await(() -> list.getAdapter().getData(0).size() == 1));
        List<?> shown = list.getAdapter().getData(0);
        assertEquals("901", ((NewShopOrderListBean) shown.get(0)).getOrderNo());
        // do_cancle_tv is visible once the list is showing search results.
        assertEquals(View.VISIBLE, orders.findViewById(R.id.do_cancle_tv).getVisibility());
    }

    @Test
    public void searchFromACancelledOrderListsTheOrdersThatHaveIt() throws Exception {
        order(0, "900");
        order(1, "901");
        // Built with no extras: the page is only the starting point for the search.
        OrderCancleSuccessActivity cancelled = Robolectric.buildActivity(OrderCancleSuccessActivity.class).setup().get();
        Thread.sleep(510);
        cancelled.findViewById(R.id.search_tv).performClick();
        OrderSearchActivity search = Robolectric.buildActivity(OrderSearchActivity.class, shadowOf(cancelled).getNextStartedActivity()).setup().get();
        ((EditText) search.findViewById(R.id.search_ed)).setText("Note");
        Thread.sleep(510);
        search.findViewById(R.id.do_search_tv).performClick();

        // From this page the search starts OrderSearchResultActivity with its own intent and
        // returns no result.
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals(OrderSearchResultActivity.class.getName(), open.getComponent().getClassName());
        OrderSearchResultActivity result = Robolectric.buildActivity(OrderSearchResultActivity.class, open).setup().get();
        XRecyclerView list = result.findViewById(R.id.xRecyclerView);
        // Only 901 is listed here, so the seeded shipped order does not match either.
        assertTrue(Backend.await(() -> list.getAdapter().getData(0) != null && list.getAdapter().getData(0).size() == 1));
        assertEquals("901", ((NewShopOrderListBean) list.getAdapter().getData(0).get(0)).getOrderNo());
    }
}
