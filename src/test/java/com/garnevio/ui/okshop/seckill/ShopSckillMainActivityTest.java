/*
 * Follows one flash-sale purchase from start to end. The sale screen lists one goods, Tea cup, and
 * its detail page shows two paid plus a countdown in hours to the session's end. Buying now opens
 * the confirmation with "from" set to "msgoods". Submitting stores an order for goods 1, period 2,
 * at 9.9, with consignee Ann. Paying that order from my orders with the payment password raises
 * the paid count to three. The detail intent is kept as goodsPage so fresh detail pages can be
 * built from it before and after payment.
 */
package com.garnevio.ui.okshop.seckill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.tap;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.ui.okshop.msgoodsinfo.ShopMsGoodsDetailInfoActivity;
import com.garnevio.ui.okshop.order.NewShopAllOrderListActivity;
import com.garnevio.ui.okshop.sureorder.NewShopSureOderActivity;
import com.garnevio.utils.TimeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import server.BackendServer;
import testsupport.Backend;

/**
 * Flash sale: the running session's goods, their detail, and the purchase that makes an order at the flash-sale price and
 * counts among the goods sold once paid.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopSckillMainActivityTest {
    /**
     * Set in setUp; the test reads the "spikegood" and "order" collections through it.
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

    @Test
    public void flashSaleGoodsIsBoughtAtItsSessionPrice() throws Exception {
        // Gives the user a saved address. Without one, the confirmation keeps submit disabled, as
        // NewShopSureOderActivityTest checks.
        Backend.address("77", "Road 1", "1");

        ShopSckillMainActivity sale = Robolectric.buildActivity(ShopSckillMainActivity.class).setup().get();
        XRecyclerView goods = sale.findViewById(R.id.good_content);
        // Waits until the list has exactly one child row that contains a tv_name view, so the name
        // can be read.
        assertTrue(Backend.await(() -> goods.getRecyclerView().getChildCount() == 1
                && goods.getRecyclerView().getChildAt(0).findViewById(R.id.tv_name) != null));
        assertEquals("Tea cup", ((TextView) goods.getRecyclerView().getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        tap(goods.getRecyclerView().getChildAt(0));
        Intent next = shadowOf(sale).getNextStartedActivity();
        assertEquals(ShopMsGoodsDetailInfoActivity.class.getName(), next.getComponent().getClassName());

        // Kept aside because next is reused below for the confirmation intent.
        Intent goodsPage = next;
        ShopMsGoodsDetailInfoActivity detail = Robolectric.buildActivity(ShopMsGoodsDetailInfoActivity.class, next).setup().get();
        TextView name = detail.findViewById(R.id.goods_name_tv);
        assertTrue(Backend.await(() -> "Tea cup".equals(name.getText().toString())));
        // The paid count before this purchase is two; 已付款 means paid.
        assertEquals("已付款2", ((TextView) detail.findViewById(R.id.goods_pay_num_tv)).getText().toString());
        // the session is today's: the countdown shows the hours left to its end
        long left = TimeUtils.parseServerTime(String.valueOf(server.store.collection("spikegood").get(0).get("endTime")), null).getTime() - System.currentTimeMillis();
        assertEquals(String.format("%02d", left / 3_600_000), ((TextView) detail.findViewById(R.id.tv_hour)).getText().toString());
        tap(detail.findViewById(R.id.buy_rl));
        // Only this second tap starts an activity, so the started intent is read after both taps.
        tap(detail.findViewById(R.id.sepc_rightnowbuy_tv));
        next = shadowOf(detail).getNextStartedActivity();
        assertEquals("msgoods", next.getStringExtra("from"));

        NewShopSureOderActivity sure = Robolectric.buildActivity(NewShopSureOderActivity.class, next).setup().get();
        assertTrue(Backend.await(() -> sure.findViewById(R.id.submit_btn).isEnabled()));
        tap(sure.findViewById(R.id.submit_btn));
        // Submitting opens a confirm dialog, and its tvSure button sends the order.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        List<Map<String, Object>> orders = server.store.collection("order");
        assertTrue(Backend.await(() -> orders.size() == 2)); // the seeded shipped order and this one
        // The assertions read index 0 as the new order, so the store keeps it ahead of the seeded
        // one.
        assertEquals("1", orders.get(0).get("goodsId"));
        assertEquals("2", orders.get(0).get("periodId"));
        // Compared as a double within 0.001 of the 9.9 session price.
        assertEquals(9.9, (Double) orders.get(0).get("price"), 0.001);
        assertEquals("Ann", orders.get(0).get("consignee"));
        // Once the order is made, the confirmation closes and starts my orders.
        assertTrue(Backend.await(sure::isFinishing));
        Intent mine = shadowOf(sure).getNextStartedActivity();
        assertEquals(NewShopAllOrderListActivity.class.getName(), mine.getComponent().getClassName());
        // the goods count among the sold ones on the goods' page once paid (from my orders), not before
        TextView unpaid = Robolectric.buildActivity(ShopMsGoodsDetailInfoActivity.class, goodsPage).setup().get().findViewById(R.id.goods_pay_num_tv);
        // Still two paid at this point, because the new order has not been paid yet.
        assertTrue(Backend.await(() -> "已付款2".equals(unpaid.getText().toString())));
        NewShopAllOrderListActivity list = Robolectric.buildActivity(NewShopAllOrderListActivity.class, mine).setup().get();
        XRecyclerView rows = list.findViewById(R.id.viewpager).findViewById(R.id.xRecyclerView);
        // My orders shows the new order and the seeded one; row 0 holds the new unpaid order.
        assertTrue(Backend.await(() -> rows.getAdapter().getData(0) != null && rows.getAdapter().getData(0).size() == 2));
        // Lays out the list at 1080 by 5000 so that row 0 exists as a child and its pay button can
        // be tapped.
        rows.getRecyclerView().measure(0, 0);
        rows.getRecyclerView().layout(0, 0, 1080, 5000);
        tap(rows.getRecyclerView().getChildAt(0).findViewById(R.id.waitpay_paynow_tv));
        // Pay now opens a popup sheet, and pay_do_btn there brings up a dialog with the password
        // field.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pay_do_btn).performClick();
        assertTrue(Backend.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.pwd_input) != null));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pwd_input)).setText("123456");
        assertTrue(Backend.await(() -> "1".equals(String.valueOf(orders.get(0).get("payStatus")))));
        // A new detail page built from goodsPage now counts this order, showing three paid.
        TextView sold = Robolectric.buildActivity(ShopMsGoodsDetailInfoActivity.class, goodsPage).setup().get().findViewById(R.id.goods_pay_num_tv);
        assertTrue(Backend.await(() -> "已付款3".equals(sold.getText().toString())));
    }
}
