/*
 * Follows a pretty number from the shop list to payment and then to its effects on the account,
 * against a fresh backend logged in as 13800000001. The single offered number 888888 is ordered,
 * and the 30 K-coin total is confirmed with the password dialog. The test then checks the
 * virtualorder record and the balance. The me tab of MainActivity shows the new id with the old
 * one beside it. The goods order list still holds only its seeded order, and a newly built shop
 * list no longer offers the number.
 */
package com.garnevio.ui.shop.virtualShop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.ui.MainActivity;
import com.garnevio.ui.okshop.order.NewShopAllOrderListActivity;
import com.garnevio.ui.shop.prettyNumberOrder.PrettyNumberOrderActivity;
import com.garnevio.ui.shop.virtualShopPay.VirtualShopPayActivity;
import com.garnevio.ui.shop.virtualShopPaySuccess.VirtualShopPaySuccessActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import server.BackendServer;
import testsupport.Backend;
import testsupport.Screens;

/** Pretty numbers: one picked from the shop is ordered for a term, paid from the K-coin balance and shown as the user's, not among her orders of goods; it is then no longer offered. */
@RunWith(RobolectricTestRunner.class)
public class VirtualShopPrettyActivityTest {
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
    public void prettyNumberIsOrderedAndPaidWithKcoin() throws Exception {
        VirtualShopPrettyActivity shop = Robolectric.buildActivity(VirtualShopPrettyActivity.class,
                new Intent().putExtra("type", 0)).setup().get();
        XRecyclerView numbers = shop.findViewById(R.id.mRecyclerView);
        // The list fills after the backend answers, so the child count is awaited; exactly one row
        // means 888888 is the only number offered.
        assertTrue(Backend.await(() -> numbers.getRecyclerView().getChildCount() == 1));
        View row = numbers.getRecyclerView().getChildAt(0);
        assertEquals("888888", ((TextView) row.findViewById(R.id.tv_id)).getText().toString());
        row.performClick();
        Intent next = shadowOf(shop).getNextStartedActivity();
        assertEquals(PrettyNumberOrderActivity.class.getName(), next.getComponent().getClassName());

        PrettyNumberOrderActivity order = Robolectric.buildActivity(PrettyNumberOrderActivity.class, next).setup().get();
        // The total is looked for among the submit button's siblings, because term rows also use
        // the id tvPrice.
        ViewGroup screen = (ViewGroup) order.findViewById(R.id.tvSubmit).getParent();
        TextView price = null; // the screen's total, not a term row's price
        for (int i = 0; i < screen.getChildCount(); i++) {
            // Only direct children of that parent are checked, so a tvPrice nested in a term row
            // is not matched. If several match, the last one wins; if none does, price stays null.
            price = screen.getChildAt(i).getId() == R.id.tvPrice ? (TextView) screen.getChildAt(i) : price;
        }
        TextView total = price;
        assertTrue(Backend.await(() -> "实付款：30k币".equals(total.getText().toString())));
        // Pauses past the click guard before submitting; the same pause comes before tv_sure on
        // the pay screen.
        Thread.sleep(510);
        order.findViewById(R.id.tvSubmit).performClick();
        assertTrue(Backend.await(() -> shadowOf(order).peekNextStartedActivity() != null));
        next = shadowOf(order).getNextStartedActivity();
        assertEquals(VirtualShopPayActivity.class.getName(), next.getComponent().getClassName());

        VirtualShopPayActivity pay = Robolectric.buildActivity(VirtualShopPayActivity.class, next).setup().get();
        // The pay screen shows the 30 K-coin total with two decimals.
        assertEquals("30.00", ((TextView) pay.findViewById(R.id.tv_money)).getText().toString());
        Thread.sleep(510);
        pay.findViewById(R.id.tv_sure).performClick();
        assertTrue(Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.pwd_input) != null));
        Dialog pwd = ShadowDialog.getLatestDialog();
        ((EditText) pwd.findViewById(R.id.pwd_input)).setText("123456");

        Map<String, Object> ordered = server.store.collection("virtualorder").get(0);
        // payStatus is compared through String.valueOf, so it passes whether the store holds it as
        // a number or as text.
        assertTrue(Backend.await(() -> "1".equals(String.valueOf(ordered.get("payStatus")))));
        assertEquals("31", ordered.get("goodsId"));
        // 70 left after a 30 charge means a starting balance of 100, the same as in the virtual
        // member test.
        assertEquals(70.0, ((Number) server.store.collection("user").get(0).get("kmoney")).doubleValue(), 0.001);
        assertTrue(Backend.await(() -> shadowOf(pay).peekNextStartedActivity() != null));
        assertEquals(VirtualShopPaySuccessActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());

        // the number is hers: the me tab shows it, with her original id on the old-ID line
        Screens.grantMain();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_bottom_my_ll).performClick();
        TextView id = main.findViewById(R.id.tv_ids);
        // The id line is awaited because the me tab fills it only after refreshing the user from
        // the backend.
        assertTrue(Backend.await(() -> "ID:888888".equals(id.getText().toString())));
        assertEquals("(原ID:100001)", ((TextView) main.findViewById(R.id.tv_old_ids)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_old_ids).getVisibility());

        // my orders are orders of goods: the seeded one is listed and drawn, the number is not among them
        Screens.tap(main.findViewById(R.id.rl_wddd));
        NewShopAllOrderListActivity mine = Robolectric.buildActivity(NewShopAllOrderListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        XRecyclerView orders = mine.findViewById(R.id.viewpager).findViewById(R.id.xRecyclerView);
        assertTrue(Backend.await(Backend::answered));
        // The RecyclerView is measured and laid out by hand so that its rows are created in the
        // test. The 5000 px height leaves room for every row, so the child count equals the number
        // of listed orders.
        orders.getRecyclerView().measure(0, 0);
        orders.getRecyclerView().layout(0, 0, 1080, 5000);
        assertEquals(1, orders.getRecyclerView().getChildCount());

        // sold, the number is no longer offered
        XRecyclerView left = Robolectric.buildActivity(VirtualShopPrettyActivity.class, new Intent().putExtra("type", 0)).setup().get()
                .findViewById(R.id.mRecyclerView);
        assertTrue(Backend.await(Backend::answered));
        // getData(0) is the adapter's first list; it is empty because the sold number is no longer
        // returned.
        assertEquals(0, left.getAdapter().getData(0).size());
    }
}
