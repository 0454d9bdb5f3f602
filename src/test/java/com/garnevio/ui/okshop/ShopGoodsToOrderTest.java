package com.garnevio.ui.okshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.tap;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garnevio.R;
import com.garnevio.ui.okshop.buycar.BugCarMainActivity;
import com.garnevio.ui.okshop.goodsinfo.ShopGoodsDetailInfoActivity;
import com.garnevio.ui.okshop.payresult.OrderPayResultActivity;
import com.garnevio.ui.okshop.sureorder.NewShopSureOderActivity;
import com.garnevio.ui.okshop.sureorder.data.SureOrderGoodsBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.BackendServer;
import testsupport.Backend;
import testsupport.Shop;

/** The shop's central path: goods detail, cart, confirm order, pay with K-coin. */
@RunWith(RobolectricTestRunner.class)
public class ShopGoodsToOrderTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void goodsDetailAddsTheChosenSpecToTheCart() throws Exception {
        Backend.login("13800000001");
        ShopGoodsDetailInfoActivity detail = Robolectric.buildActivity(ShopGoodsDetailInfoActivity.class,
                new Intent().putExtra("goodsId", "1")).setup().get();
        TextView stock = detail.findViewById(R.id.spec_stock_tv);
        assertTrue(Backend.await(() -> stock.getText().toString().equals("库存20件")));

        detail.findViewById(R.id.intocar_rl).performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.goodsdetail_spec_check_ll).getVisibility());
        detail.findViewById(R.id.sepc_into_car_tv).performClick();

        List<Map<String, Object>> car = server.store.collection("car");
        assertTrue(Backend.await(() -> !car.isEmpty()));
        assertEquals("1", car.get(0).get("goodsId"));
        assertEquals("0", car.get(0).get("specKey"));
        assertEquals("1", car.get(0).get("goodsNum"));
    }

    @Test
    public void cartListsItsLinesAndChecksThemOut() throws Exception {
        Backend.login("13800000001");
        Map<String, Object> line = new LinkedHashMap<>(server.store.collection("good").get(0));
        line.put("id", "501");
        line.put("carId", "501");
        line.put("goodsNum", "2");
        line.put("specKey", "0");
        line.put("userId", "1");
        server.store.collection("car").add(line);

        BugCarMainActivity cart = Robolectric.buildActivity(BugCarMainActivity.class,
                new Intent().putExtra("isMember", "0").putExtra("isEquity", "0")).setup().get();
        // the cart's answer has arrived once the screen counts its invalid lines
        assertTrue(Backend.await(() -> "失效商品0件".equals(((TextView) cart.findViewById(R.id.invalid_num_tv)).getText().toString())));
        assertEquals(View.VISIBLE, cart.findViewById(R.id.bottom_menu_ll).getVisibility());
        tap(cart.findViewById(R.id.bottom_check_all_ll));
        tap(cart.findViewById(R.id.bottom_tools_tv));

        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals(NewShopSureOderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("car", next.getStringExtra("from"));
        @SuppressWarnings("unchecked")
        List<SureOrderGoodsBean> goods = (List<SureOrderGoodsBean>) next.getSerializableExtra("orderData");
        assertEquals(1, goods.size());
        assertEquals("501", goods.get(0).getGoodsBuyCarId());
        assertEquals("1", goods.get(0).getGoodsId());
        assertEquals("2", goods.get(0).getGoodsNum());
    }

    @Test
    public void confirmOrderPaysWithTheKcoinBalance() throws Exception {
        Backend.login("13800000001");
        Activity sure = submitAndPayWithKcoin();

        Map<String, Object> order = server.store.collection("order").get(0);
        assertTrue(Backend.await(() -> "1".equals(String.valueOf(order.get("payStatus")))));
        assertEquals(87.5, ((Number) server.store.collection("user").get(0).get("kmoney")).doubleValue(), 0.001);
        assertTrue(Backend.await(() -> sure.isFinishing()));
        Intent result = shadowOf(sure).getNextStartedActivity();
        assertEquals(OrderPayResultActivity.class.getName(), result.getComponent().getClassName());
    }

    @Test
    public void kcoinPaymentShortOfBalanceIsRefused() throws Exception {
        Backend.login("13800000002");
        Activity sure = submitAndPayWithKcoin();

        Map<String, Object> order = server.store.collection("order").get(0);
        // the refusal is shown as the framework's error toast
        assertTrue(Backend.await(() -> ShadowToast.showedCustomToast("K币余额不足", R.id.text_toast)));
        assertNull(order.get("payStatus"));
        assertEquals(5.0, ((Number) server.store.collection("user").get(1).get("kmoney")).doubleValue(), 0.001);
        assertNull(shadowOf(sure).getNextStartedActivity());
    }

    /** Buy now from the goods detail (from "goods"), with a default address; the order is paid with K-coin and password. */
    private Activity submitAndPayWithKcoin() throws Exception {
        Backend.address("77", "Road 1", "1");
        NewShopSureOderActivity sure = Shop.buyNow();
        assertTrue(Backend.await(() -> sure.findViewById(R.id.submit_btn).isEnabled()));

        tap(sure.findViewById(R.id.submit_btn));
        Dialog tips = ShadowDialog.getLatestDialog();
        tips.findViewById(R.id.tvSure).performClick();
        assertTrue(Backend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null));
        assertEquals(1, server.store.collection("order").size());
        assertEquals("1", server.store.collection("order").get(0).get("goodsId"));

        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        sheet.getContentView().findViewById(R.id.pay_do_btn).performClick();
        assertTrue(Backend.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.pwd_input) != null));
        Dialog pwd = ShadowDialog.getLatestDialog();
        ((EditText) pwd.findViewById(R.id.pwd_input)).setText("123456");
        return sure;
    }
}
