/*
 * Runs the shop's purchase path against a local backend, reading its store collections (car,
 * order, user, sku) directly to check each step. Tests log in, seed an address, add goods to the
 * cart or buy now, and reach the confirm order screen. payWithKcoin then submits, accepts the tips
 * dialog, picks the pay button in the popup sheet and types the pay password. A successful payment
 * is checked through the orders' payStatus, the K-coin balance and the screens started next. A
 * refusal is checked through its toast, an unpaid order and an unchanged balance. Two more tests
 * cover a goods page whose detail request fails and one whose spec answer lacks its groups.
 */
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

import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.ui.my.accounting.AccountingActivity;
import com.garnevio.ui.my.accounting.bill.MyBillActivity;
import com.garnevio.ui.my.accounting.bill.detail.BillDetailActivity;
import com.garnevio.ui.okshop.buycar.BugCarMainActivity;
import com.garnevio.ui.okshop.goodsinfo.ShopGoodsDetailInfoActivity;
import com.garnevio.ui.okshop.order.NewShopAllOrderListActivity;
import com.garnevio.ui.okshop.payresult.OrderPayResultActivity;
import com.garnevio.ui.okshop.shop.ShopMainActivity;
import com.garnevio.ui.okshop.sureorder.NewShopSureOderActivity;
import com.garnevio.utils.NewShopToCoustomerUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import server.BackendServer;
import testsupport.Backend;
import testsupport.Screens;
import testsupport.Shop;

/** The shop's central path: goods detail, cart, confirm order, pay with K-coin. */
@RunWith(RobolectricTestRunner.class)
public class ShopGoodsToOrderTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Login is left to each test, since the shortage test logs in with a different phone
        // number.
        server = Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void twoGoodsAddedFromTheirPagesAreOrderedFromTheCart() throws Exception {
        Backend.login("13800000001");
        // Seeds an address for the logged-in user before any order is placed.
        Backend.address("77", "Road 1", "1");
        // The list is kept and read again in later waits, which count on it showing the backend's
        // later additions.
        List<Map<String, Object>> car = server.store.collection("car");
        ShopGoodsDetailInfoActivity detail = null;
        for (String goodsId : new String[]{"1", "2"}) { // the tea cup, then the notebook, each with its one spec
            // Opens the goods page through orderToShopInfo with the current goods id.
            detail = Screens.started(ShopGoodsDetailInfoActivity.class, c -> NewShopToCoustomerUtils.orderToShopInfo(c, goodsId));
            TextView stock = detail.findViewById(R.id.spec_stock_tv);
            // A stock line starting with 库存 shows the spec answer has loaded.
            assertTrue(Backend.await(() -> stock.getText().toString().startsWith("库存")));
            // the spec sheet and its grey cover show only once 加入购物车 is tapped
            assertEquals(View.GONE, detail.findViewById(R.id.goodsdetail_spec_check_ll).getVisibility());
            assertEquals(View.GONE, detail.findViewById(R.id.gray_tv).getVisibility());
            tap(detail.findViewById(R.id.intocar_rl));
            assertEquals(View.VISIBLE, detail.findViewById(R.id.goodsdetail_spec_check_ll).getVisibility());
            assertEquals(View.VISIBLE, detail.findViewById(R.id.gray_tv).getVisibility());
            // Adds the goods' one spec to the cart from the opened sheet.
            detail.findViewById(R.id.sepc_into_car_tv).performClick();
            // Goods 1 brings the car size to 1 and goods 2 brings it to 2, so parsing the id gives
            // the expected count. car.get(0) is the newest line each time, which is why its
            // goodsId matches the id just added.
            assertTrue(Backend.await(() -> car.size() == Integer.parseInt(goodsId)));
            assertEquals(goodsId, car.get(0).get("goodsId"));
            assertEquals("0", car.get(0).get("specKey"));
            assertEquals("1", car.get(0).get("goodsNum"));
        }

        // After the loop, detail is the second goods page; its cart button starts the cart.
        tap(detail.findViewById(R.id.to_car_rl));
        BugCarMainActivity cart = Robolectric.buildActivity(BugCarMainActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        assertTrue(Backend.await(() -> cart.findViewById(R.id.num_add_img) != null));
        // The first cart line is the notebook, the newest line, as in the store; one tap raises
        // its count from 1 to 2.
        cart.findViewById(R.id.num_add_img).performClick(); // the first line, the notebook, to 2
        assertTrue(Backend.await(() -> "2".equals(((TextView) cart.findViewById(R.id.num_show_tv)).getText().toString())));
        // a goods page's cart badge counts the pieces in the cart: a cup and two notebooks
        TextView badge = Screens.started(ShopGoodsDetailInfoActivity.class, c -> NewShopToCoustomerUtils.orderToShopInfo(c, "1")).findViewById(R.id.car_num_tv);
        // The badge counts pieces rather than lines: 1 cup plus 2 notebooks gives 3.
        assertTrue(Backend.await(() -> "3".equals(badge.getText().toString())));
        tap(cart.findViewById(R.id.bottom_check_all_ll));
        // With every line checked, the total is 18.50: 12.50 for the cup plus 6.00 for two
        // notebooks at 3.00 each.
        assertEquals("合计:￥18.50", ((TextView) cart.findViewById(R.id.all_money_tv)).getText().toString());
        // Tapping the shop name starts that shop's page with shopId 2.
        tap(cart.findViewById(R.id.buycay_list_shopname_ll));
        Intent store = shadowOf(cart).getNextStartedActivity();
        assertEquals(ShopMainActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("2", store.getStringExtra("shopId"));

        // The settle button starts the confirm order screen, marked as coming from the car.
        tap(cart.findViewById(R.id.bottom_tools_tv));
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals("car", next.getStringExtra("from"));
        NewShopSureOderActivity sure = Robolectric.buildActivity(NewShopSureOderActivity.class, next).setup().get();
        payWithKcoin(sure, "123456");
        // one order per cart line, both paid by the one payment
        List<Map<String, Object>> made = server.store.collection("order");
        // Three orders in all: the two new ones first, then the seeded shipped order. Both new
        // ones must reach payStatus 1, and String.valueOf accepts it whether it is stored as a
        // number or a string.
        assertTrue(Backend.await(() -> made.size() == 3 && "1".equals(String.valueOf(made.get(0).get("payStatus")))
                && "1".equals(String.valueOf(made.get(1).get("payStatus")))));
        // Account 100001 starts at 100, as the wrong-password test shows: 100 - 18.50 leaves
        // 81.50.
        assertEquals(81.5, Backend.kcoin("100001"), 0.001);
        // Paid lines are removed from the car.
        assertTrue(car.isEmpty());

        // my orders list them (before the seeded shipped order), each with its own goods, number, spec and amount
        NewShopAllOrderListActivity orders = Robolectric.buildActivity(NewShopAllOrderListActivity.class).setup().get();
        XRecyclerView list = orders.findViewById(R.id.viewpager).findViewById(R.id.xRecyclerView);
        assertTrue(Backend.await(() -> list.getAdapter().getData(0) != null && list.getAdapter().getData(0).size() == 3));
        RecyclerView rows = list.getRecyclerView();
        // Laid out 5000 tall so that every row is created before getChildAt is called.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 5000);
        // Expected name, count, spec and amount of the two new orders in list order. Each amount
        // is matched as the start of the price line, up to the comma.
        String[][] shown = {{"Tea cup", "x1", "Colour:White", "12.50"}, {"Notebook", "x2", "Size:A5", "6.00"}};
        for (int i = 0; i < shown.length; i++) {
            View row = rows.getChildAt(i);
            assertEquals(shown[i][0], ((TextView) row.findViewById(R.id.goods_name_tv)).getText().toString());
            assertEquals(shown[i][1], ((TextView) row.findViewById(R.id.goods_num_tv)).getText().toString());
            assertEquals(shown[i][2], ((TextView) row.findViewById(R.id.goods_spec_tv)).getText().toString());
            assertTrue(((TextView) row.findViewById(R.id.price_detail_tv)).getText().toString().startsWith("订单金额￥" + shown[i][3] + ","));
        }
    }

    @Test
    public void confirmOrderPaysWithTheKcoinBalanceAndTheWalletsBillsShowIt() throws Exception {
        Backend.login("13800000001");
        Activity sure = submitAndPayWithKcoin("123456");

        Map<String, Object> order = server.store.collection("order").get(0);
        // The order reaches payStatus 1 and the balance drops from 100 to 87.5, the cup's 12.50
        // taken off.
        assertTrue(Backend.await(() -> "1".equals(String.valueOf(order.get("payStatus")))));
        assertEquals(87.5, ((Number) server.store.collection("user").get(0).get("kmoney")).doubleValue(), 0.001);
        // After success the confirm screen finishes and starts the pay result screen.
        assertTrue(Backend.await(() -> sure.isFinishing()));
        Intent result = shadowOf(sure).getNextStartedActivity();
        assertEquals(OrderPayResultActivity.class.getName(), result.getComponent().getClassName());

        // me -> 钱包 -> 账单: the payment is a shop bill, and its row opens its detail
        AccountingActivity wallet = Robolectric.buildActivity(AccountingActivity.class).setup().get();
        // The wallet's right button starts the bill list.
        wallet.findViewById(R.id.btn_right).performClick();
        MyBillActivity bills = Robolectric.buildActivity(MyBillActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
        XRecyclerView list = bills.findViewById(R.id.xRecyclerView);
        // Exactly one bill: the single payment made in this test.
        assertTrue(Backend.await(() -> list.getAdapter().getData(0).size() == 1));
        // Laid out in a 1080 by 1920 box so the first row exists for getChildAt.
        RecyclerView rows = list.getRecyclerView();
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertEquals("商城购物", ((TextView) rows.getChildAt(0).findViewById(R.id.bill_list_msg)).getText().toString());
        // The bill shows -12.5K币, the same 12.50 taken from the balance.
        assertEquals("-12.5K币", ((TextView) rows.getChildAt(0).findViewById(R.id.bill_list_money_change)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.bill_list_rl).performClick();
        BillDetailActivity bill = Robolectric.buildActivity(BillDetailActivity.class, shadowOf(bills).getNextStartedActivity()).setup().get();
        TextView type = bill.findViewById(R.id.billdetail_billtype_tv);
        // The detail loads its type from the backend, so the test waits for it before comparing
        // the amount.
        assertTrue(Backend.await(() -> "商城".equals(type.getText().toString())));
        assertEquals("-12.5K币", ((TextView) bill.findViewById(R.id.bill_detail_money_tv)).getText().toString());
    }

    @Test
    public void kcoinPaymentShortOfBalanceIsRefused() throws Exception {
        // Logs in the second seeded phone number, whose kmoney is 5 as checked below, which is
        // less than the cup's 12.50.
        Backend.login("13800000002");
        Activity sure = submitAndPayWithKcoin("123456");

        Map<String, Object> order = server.store.collection("order").get(0);
        // the refusal is shown as the framework's error toast
        assertTrue(Backend.await(() -> ShadowToast.showedCustomToast("K币余额不足", R.id.text_toast)));
        // No payStatus is written, the balance stays at 5 and no next screen starts.
        assertNull(order.get("payStatus"));
        assertEquals(5.0, ((Number) server.store.collection("user").get(1).get("kmoney")).doubleValue(), 0.001);
        assertNull(shadowOf(sure).getNextStartedActivity());
    }

    @Test
    public void kcoinPaymentWithAWrongPayPasswordIsRefused() throws Exception {
        Backend.login("13800000001");
        // Pays with 654321 where the other tests pay with 123456.
        Activity sure = submitAndPayWithKcoin("654321");

        assertTrue(Backend.await(() -> ShadowToast.showedCustomToast("支付密码错误", R.id.text_toast)));
        assertNull(server.store.collection("order").get(0).get("payStatus"));
        // The order stays unpaid and account 100001 keeps its 100.
        assertEquals(100.0, Backend.kcoin("100001"), 0.001);
        assertNull(shadowOf(sure).getNextStartedActivity());
    }

    @Test
    public void theCartOpensFromAGoodsPageWhoseDetailDidNotLoad() throws Exception {
        Backend.login("13800000001");
        // Login happens before the stop so the session exists; tearDown calls stop again
        // afterwards.
        Backend.stop(); // no server answers, so the detail request fails
        ShopGoodsDetailInfoActivity detail = Screens.started(ShopGoodsDetailInfoActivity.class, c -> NewShopToCoustomerUtils.orderToShopInfo(c, "1"));
        // Waits until the failed request has come back, so the page has settled before the tap.
        assertTrue(Backend.await(Backend::answered));

        tap(detail.findViewById(R.id.to_car_rl));
        // The cart button still starts the cart even though the detail never loaded.
        assertEquals(BugCarMainActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGoodsPageWhoseSpecAnswerLacksItsGroupsTellsTheStockIsShort() throws Exception {
        Backend.login("13800000001");
        // Removes the spec groups from the first sku before the page asks for them.
        server.store.collection("sku").get(0).remove("specDTO");
        ShopGoodsDetailInfoActivity detail = Screens.started(ShopGoodsDetailInfoActivity.class, c -> NewShopToCoustomerUtils.orderToShopInfo(c, "1"));
        assertTrue(Backend.await(Backend::answered));

        tap(detail.findViewById(R.id.intocar_rl));
        // Without spec groups, the add-to-cart tap shows 商品库存不足 and leaves the spec sheet hidden.
        assertEquals("商品库存不足", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, detail.findViewById(R.id.goodsdetail_spec_check_ll).getVisibility());
    }

    /** Buy now from the goods detail (from "goods"), with a default address; the order is paid with K-coin and password. */
    private Activity submitAndPayWithKcoin(String password) throws Exception {
        Backend.address("77", "Road 1", "1");
        NewShopSureOderActivity sure = Shop.buyNow();
        payWithKcoin(sure, password);
        assertEquals(2, server.store.collection("order").size()); // the seeded shipped order and this one
        // The new order is first in the collection and is for goods 1.
        assertEquals("1", server.store.collection("order").get(0).get("goodsId"));
        return sure;
    }

    /** Submits the order confirmation and pays with K-coin, the password typed in. */
    private static void payWithKcoin(NewShopSureOderActivity sure, String password) throws Exception {
        // The tap on submit comes only after the button has become enabled.
        assertTrue(Backend.await(() -> sure.findViewById(R.id.submit_btn).isEnabled()));

        tap(sure.findViewById(R.id.submit_btn));
        // The submit tap shows a tips dialog, and its tvSure brings up the pay sheet as a popup
        // window, which is waited for next.
        Dialog tips = ShadowDialog.getLatestDialog();
        tips.findViewById(R.id.tvSure).performClick();
        assertTrue(Backend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null));

        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The sheet's pay_do_btn leads to the password dialog, which is waited for before the text
        // is typed.
        sheet.getContentView().findViewById(R.id.pay_do_btn).performClick();
        assertTrue(Backend.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.pwd_input) != null));
        // Nothing is tapped after the password is set; callers wait on the store or a toast for
        // the outcome.
        Dialog pwd = ShadowDialog.getLatestDialog();
        ((EditText) pwd.findViewById(R.id.pwd_input)).setText(password);
    }
}
