package com.garnevio.ui.okshop.sureorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.alipay.sdk.app.PayTask;
import com.garnevio.R;
import com.garnevio.ui.okshop.payresult.OrderPayResultActivity;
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

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import server.BackendServer;
import testsupport.Backend;

/** Confirming an order paid with Alipay: unpaid, it stays on the order; reported paid, the result page opens. */
@RunWith(RobolectricTestRunner.class)
public class NewShopSureOderActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.login("13800000001");
    }

    @After
    public void tearDown() throws Exception {
        PayTask.answerForTests(null);
        Backend.stop();
    }

    private NewShopSureOderActivity payWithAlipay() throws Exception {
        Map<String, Object> address = new LinkedHashMap<>();
        address.put("id", "77");
        address.put("consignee", "Ann");
        address.put("tel", "555");
        address.put("area", "Area ");
        address.put("address", "Road 1");
        address.put("isDefault", "1");
        server.store.collection("address").add(address);
        SureOrderGoodsBean goods = new SureOrderGoodsBean();
        goods.setGoodsBuyCarId("");
        goods.setGoodsExpressPrice("0");
        goods.setShopId("2");
        goods.setGoodsId("1");
        goods.setGoodsPrice("12.5");
        goods.setGoods_OldPrice("12.5");
        goods.setGoodsProfitPrice("1");
        goods.setGoodsSepcKey("0");
        goods.setGoodsNum("1");
        ArrayList<SureOrderGoodsBean> data = new ArrayList<>();
        data.add(goods);
        NewShopSureOderActivity sure = Robolectric.buildActivity(NewShopSureOderActivity.class, new Intent()
                .putExtra("isMember", "0").putExtra("isEquity", "0").putExtra("from", "goods").putExtra("orderData", data)).setup().get();
        assertTrue(Backend.await(() -> sure.findViewById(R.id.submit_btn).isEnabled()));
        Thread.sleep(510);
        sure.findViewById(R.id.submit_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        assertTrue(Backend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null));
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        sheet.findViewById(R.id.check_alipay_rl).performClick();
        sheet.findViewById(R.id.pay_do_btn).performClick();
        return sure;
    }

    @Test
    public void alipayLeftUnpaidOpensNoResult() throws Exception {
        NewShopSureOderActivity sure = payWithAlipay();
        assertTrue(Backend.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(server.store.collection("order").get(0).get("payStatus"));
        assertNull(shadowOf(sure).getNextStartedActivity());
    }

    @Test
    public void alipayReportedPaidOpensTheResult() throws Exception {
        PayTask.answerForTests("9000");
        NewShopSureOderActivity sure = payWithAlipay();
        assertTrue(Backend.await(sure::isFinishing));
        assertEquals(OrderPayResultActivity.class.getName(), shadowOf(sure).getNextStartedActivity().getComponent().getClassName());
    }
}
