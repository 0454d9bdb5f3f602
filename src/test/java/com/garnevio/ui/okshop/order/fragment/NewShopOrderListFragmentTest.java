package com.garnevio.ui.okshop.order.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.ui.okshop.order.NewShopAllOrderListActivity;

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

/** The actions on an order in my orders: an unpaid one paid with K-coin, a shipped one received, each with its own tools. */
@RunWith(RobolectricTestRunner.class)
public class NewShopOrderListFragmentTest {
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

    /** The order's row in the "all" tab, once listed. */
    private View row(String orderType) throws Exception {
        Map<String, Object> order = new LinkedHashMap<>(server.store.collection("good").get(0));
        order.put("id", "900");
        order.put("orderNo", "900");
        order.put("orderType", orderType);
        order.put("goodsNum", "1");
        order.put("price", 12.5);
        order.put("payMoney", "12.5");
        order.put("userId", "1");
        for (String k : new String[]{"hasExpress", "isSpike", "canAfterSale", "evaluateStatus", "afterSaleType", "canRepresentation"}) {
            order.put(k, "0");
        }
        server.store.collection("order").add(order);
        NewShopAllOrderListActivity orders = Robolectric.buildActivity(NewShopAllOrderListActivity.class).setup().get();
        XRecyclerView list = orders.findViewById(R.id.viewpager).findViewById(R.id.xRecyclerView);
        assertTrue(Backend.await(() -> list.getRecyclerView().getChildCount() == 1
                && list.getRecyclerView().getChildAt(0).findViewById(R.id.waitpay_paynow_tv) != null));
        Thread.sleep(510);
        return list.getRecyclerView().getChildAt(0);
    }

    @Test
    public void unpaidOrderIsPaidWithKcoin() throws Exception {
        row("0").findViewById(R.id.waitpay_paynow_tv).performClick();
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        sheet.getContentView().findViewById(R.id.pay_do_btn).performClick();
        assertTrue(Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.pwd_input) != null));
        Dialog pwd = ShadowDialog.getLatestDialog();
        ((EditText) pwd.findViewById(R.id.pwd_input)).setText("123456");
        Map<String, Object> order = server.store.collection("order").get(0);
        assertTrue(Backend.await(() -> "1".equals(String.valueOf(order.get("payStatus")))));
        assertEquals(87.5, ((Number) server.store.collection("user").get(0).get("kmoney")).doubleValue(), 0.001);
    }

    @Test
    public void rowShowsTheToolsOfItsStateOnly() throws Exception {
        View shipped = row("2");
        assertTrue(shipped.findViewById(R.id.waitget_sureget_tv).isShown());
        assertFalse(shipped.findViewById(R.id.waitpay_paynow_tv).isShown());
        assertFalse(shipped.findViewById(R.id.successfinish_delete_tv).isShown());
    }

    @Test
    public void shippedOrderIsReceived() throws Exception {
        row("2").findViewById(R.id.waitget_sureget_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        Map<String, Object> order = server.store.collection("order").get(0);
        assertTrue(Backend.await(() -> "3".equals(order.get("orderType"))));
    }
}
