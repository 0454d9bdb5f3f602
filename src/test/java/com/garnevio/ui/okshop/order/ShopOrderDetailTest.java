/*
 * Tests one order's screens under Robolectric against the test backend. The order helper copies
 * the first seeded goods record into order 900 with the given orderType and adds it to the order
 * collection. The tests then open a detail, after-sale, refund or review activity for it. Because
 * that same map is kept, each test awaits the backend's changes on it, such as orderType moving to
 * 5 after cancelling or to 6 after a refund. The next screen is checked through the intent the
 * activity started, and that intent is also used to build the next activity. The first test
 * instead makes an order through the order form and opens its detail.
 */
package com.garnevio.ui.okshop.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.tap;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnevio.R;
import com.garnevio.ui.okshop.order.detail.canclesuccess.OrderCancleSuccessActivity;
import com.garnevio.ui.okshop.order.detail.pjsuccess.OrderEvaluateSuccessActivity;
import com.garnevio.ui.okshop.order.detail.waitpaydetail.OrderWaitPayDetailActivity;
import com.garnevio.ui.okshop.order.detail.waitsenddetail.OrderWaitSendDetailActivity;
import com.garnevio.ui.okshop.order.tools.aftersale.OrderApplyAfterSaleActivity;
import com.garnevio.ui.okshop.order.tools.applybackmoney.OrderApplyBackMoneyActivity;
import com.garnevio.ui.okshop.order.tools.comment.OrderDoCommentActivity;
import com.garnevio.ui.okshop.sureorder.NewShopSureOderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.BackendServer;
import testsupport.Backend;
import testsupport.Screens;
import testsupport.Shop;

/** One order's screens: its detail (of one made on the order form; cancel), the after-sale request (from a received order, from one to send) and the review. */
@RunWith(RobolectricTestRunner.class)
public class ShopOrderDetailTest {
    /**
     * Backend whose order and comment collections the tests seed and read.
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

    /** The user's order 900 of the seeded goods, in the given state, as the backend answers it. */
    private Map<String, Object> order(String orderType) {
        // Copying keeps the seeded goods fields, such as its name Tea cup and goodsId 1, which the
        // review and refund tests check.
        Map<String, Object> order = new LinkedHashMap<>(server.store.collection("good").get(0));
        order.put("id", "900");
        order.put("orderNo", "900");
        order.put("orderType", orderType);
        order.put("goodsNum", "1");
        order.put("keyName", "Colour:White");
        order.put("totalMoney", "12.5");
        order.put("payMoney", "12.5");
        order.put("userId", "1");
        order.put("consignee", "Ann");
        order.put("phoneNumber", "555");
        order.put("address", "Road 1");
        order.put("isMember", "0");
        order.put("hasExpress", "0");
        order.put("isSpike", "0");
        order.put("evaluateStatus", "1");
        order.put("createTime", "2024-01-02 10:00:00");
        // The same map is returned after it is added, so callers see the backend's later changes
        // to it.
        server.store.collection("order").add(order);
        return order;
    }

    @Test
    public void detailOfAnOrderMadeOnTheOrderFormShowsIt() throws Exception {
        // Gives the user an address before buying; the test then waits until the submit button is
        // enabled.
        Backend.address("77", "Road 1", "1");
        NewShopSureOderActivity sure = Shop.buyNow();
        assertTrue(Backend.await(() -> sure.findViewById(R.id.submit_btn).isEnabled()));
        tap(sure.findViewById(R.id.submit_btn));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        List<Map<String, Object>> orders = server.store.collection("order");
        assertTrue(Backend.await(() -> orders.size() == 2)); // the seeded shipped order and this one
        // The number read here is the one the detail page must show in its order number field.
        String no = String.valueOf(orders.get(0).get("orderNo"));

        OrderWaitPayDetailActivity detail = Robolectric.buildActivity(OrderWaitPayDetailActivity.class,
                new Intent().putExtra("orderNo", no)).setup().get();
        View list = detail.findViewById(R.id.xRecyclerView);
        // The order number view is inside the list and stays null until a row is bound, so null is
        // checked before its text.
        assertTrue(Backend.await(() -> {
            TextView shown = list.findViewById(R.id.order_number_tv);
            return shown != null && no.equals(shown.getText().toString());
        }));
    }

    @Test
    public void unpaidOrderDetailShowsTheOrderAndCancelsIt() throws Exception {
        Map<String, Object> order = order("0");
        OrderWaitPayDetailActivity detail = Robolectric.buildActivity(OrderWaitPayDetailActivity.class,
                new Intent().putExtra("orderNo", "900")).setup().get();
        View list = detail.findViewById(R.id.xRecyclerView);
        assertTrue(Backend.await(() -> {
            TextView no = list.findViewById(R.id.order_number_tv);
            return no != null && "900".equals(no.getText().toString());
        }));

        // Cancelling asks for confirmation; after tvSure the order must move to orderType 5, the
        // detail must finish and the cancel-success screen must be started.
        tap(detail.findViewById(R.id.waitpay_cancleorder_tv));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        assertTrue(Backend.await(() -> "5".equals(order.get("orderType"))));
        assertTrue(Backend.await(detail::isFinishing));
        assertEquals(OrderCancleSuccessActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refundRequestOfAReceivedOrderPutsItInAfterSale() throws Exception {
        Map<String, Object> order = order("2");
        // The after-sale screen opens for order 900 with type waitget, the same extras the refund
        // screen is given in the next test.
        Activity afterSale = Robolectric.buildActivity(OrderApplyAfterSaleActivity.class,
                new Intent().putExtra("orderNumber", "900").putExtra("type", "waitget")).setup().get();
        TextView goods = afterSale.findViewById(R.id.goods_name_tv);
        assertTrue(Backend.await(() -> "Tea cup".equals(goods.getText().toString()))); // taps wait for the order's detail
        tap(afterSale.findViewById(R.id.onlybackmoney_rl));
        Intent next = shadowOf(afterSale).getNextStartedActivity();
        assertEquals(OrderApplyBackMoneyActivity.class.getName(), next.getComponent().getClassName());
        // Choosing only a refund passes refund_type 0 on to the refund screen.
        assertEquals("0", next.getStringExtra("refund_type"));

        // The refund activity is built from the exact intent the after-sale screen started, so its
        // extras pass through unchanged.
        OrderApplyBackMoneyActivity refund = Robolectric.buildActivity(OrderApplyBackMoneyActivity.class, next).setup().get();
        TextView price = refund.findViewById(R.id.backmoney_price_tv);
        // The price shows the order's payMoney of 12.5 with a currency sign in front.
        assertTrue(Backend.await(() -> "￥12.5".equals(price.getText().toString())));
        // goods not received, then the first reason offered for it
        tap(refund.findViewById(R.id.check_goods_status_ll));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv).performClick();
        tap(refund.findViewById(R.id.check_back_reason_ll));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv).performClick();
        ((EditText) refund.findViewById(R.id.backmoney_remark_ed)).setText("never came");
        // The stored fields below record the choices made above: goodsStatus 0 and the first
        // reason from the two dialogs, money 12.5 and the typed remark as explain.
        tap(refund.findViewById(R.id.submit_tv));

        assertTrue(Backend.await(() -> "6".equals(order.get("orderType"))));
        assertEquals("1", order.get("afterSaleType"));
        assertEquals("0", order.get("goodsStatus"));
        assertEquals("不喜欢/不想要", order.get("reason"));
        assertEquals("12.5", order.get("money"));
        assertEquals("never came", order.get("explain"));
        assertTrue(Backend.await(refund::isFinishing));
    }

    @Test
    public void photoTakenForARefundIsAddedToThePicturesPickedBefore() throws Exception {
        order("2");
        OrderApplyBackMoneyActivity refund = Robolectric.buildActivity(OrderApplyBackMoneyActivity.class, new Intent()
                .putExtra("orderNumber", "900").putExtra("type", "waitget").putExtra("refund_type", "0")).setup().get();
        TextView price = refund.findViewById(R.id.backmoney_price_tv);
        assertTrue(Backend.await(() -> "￥12.5".equals(price.getText().toString())));
        RecyclerView grid = refund.findViewById(R.id.recyclerView);
        // Each pass lays out the grid again, taps its last cell and picks a source in the dialog,
        // so the count of cells grows between passes.
        for (int source : new int[]{R.id.tv_album, R.id.tv_photo}) { // two from the album, then one photo
            grid.measure(0, 0);
            grid.layout(0, 0, 1080, 400);
            tap(grid.getChildAt(grid.getChildCount() - 1)); // the "add" cell
            tap(ShadowDialog.getLatestDialog().findViewById(source));
            // Hands the activity 2 pictures on the album pass and 1 on the camera pass, making 2 +
            // 1 = 3 in the grid.
            Screens.pickPictures(refund, source == R.id.tv_album ? 2 : 1);
        }
        assertEquals(3, grid.getAdapter().getItemCount()); // three pictures, no "add" cell left
    }

    @Test
    public void refundOfAnOrderToSendClosesItsDetail() throws Exception {
        Map<String, Object> order = order("1");
        order.put("payType", "3"); // paid with K-coin
        OrderWaitSendDetailActivity detail = Robolectric.buildActivity(OrderWaitSendDetailActivity.class,
                new Intent().putExtra("orderNo", "900")).setup().get();
        View list = detail.findViewById(R.id.xRecyclerView);
        assertTrue(Backend.await(() -> {
            TextView name = list.findViewById(R.id.goods_name_tv);
            return name != null && "Tea cup".equals(name.getText().toString());
        }));
        // The refund button on the detail starts the refund screen, whose intent is used to build
        // it below.
        tap(detail.findViewById(R.id.waitsend_applyrefund_tv));
        OrderApplyBackMoneyActivity refund = Robolectric.buildActivity(OrderApplyBackMoneyActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        TextView price = refund.findViewById(R.id.backmoney_price_tv);
        assertTrue(Backend.await(() -> "￥12.5".equals(price.getText().toString())));
        // Only a reason is chosen here, with no goods status and no remark, and that is enough for
        // the submit to move the order to orderType 6.
        tap(refund.findViewById(R.id.check_back_reason_ll));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv).performClick();
        tap(refund.findViewById(R.id.submit_tv));

        assertTrue(Backend.await(() -> "6".equals(order.get("orderType"))));
        // The detail behind the refund screen must close too, not only the refund screen.
        assertTrue(Backend.await(detail::isFinishing));
    }

    @Test
    public void orderReviewIsKeptForItsGoods() throws Exception {
        Map<String, Object> order = order("3");
        OrderDoCommentActivity review = Robolectric.buildActivity(OrderDoCommentActivity.class,
                new Intent().putExtra("orderNo", "900")).setup().get();
        TextView name = review.findViewById(R.id.goods_name_tv);
        assertTrue(Backend.await(() -> "Tea cup".equals(name.getText().toString())));
        // Four-star score, stored as level 4 on the comment.
        review.findViewById(R.id.pj_score_four).performClick();
        ((EditText) review.findViewById(R.id.comment_ed)).setText("Nice cup");
        tap(review.findViewById(R.id.submit_tv));

        List<Map<String, Object>> comments = server.store.collection("comment");
        assertTrue(Backend.await(() -> !comments.isEmpty()));
        assertEquals("4", comments.get(0).get("level"));
        assertEquals("Nice cup", comments.get(0).get("content"));
        // goodsId 1 comes from the goods record copied in the order helper.
        assertEquals("1", comments.get(0).get("goodsId"));
        // The helper set evaluateStatus to 1; a kept review must change it to 2.
        assertEquals("2", order.get("evaluateStatus"));
        assertTrue(Backend.await(review::isFinishing));
        assertEquals(OrderEvaluateSuccessActivity.class.getName(),
                shadowOf(review).getNextStartedActivity().getComponent().getClassName());
    }
}
