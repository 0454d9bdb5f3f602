/*
 * Checks the order confirmation reached through Shop.buyNow(). With no address it shows
 * address_to_check_tv and keeps submit disabled. With an address and Alipay, a stubbed PayTask
 * answer decides the outcome. Left unset, payment fails with a toast, the order gets no payStatus
 * and no screen starts. Set to "9000", the screen finishes and opens OrderPayResultActivity.
 */
package com.garnevio.ui.okshop.sureorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.tap;

import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.garnevio.R;
import com.garnevio.ui.okshop.payresult.OrderPayResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;
import testsupport.Backend;
import testsupport.Shop;

/** Confirming an order: with no address it asks for one; paid with Alipay: unpaid, it stays on the order; reported paid, the result page opens. */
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
        // answerForTests is static, so resetting it to null keeps one test's answer from carrying
        // into the next.
        PayTask.answerForTests(null);
        Backend.stop();
    }

    @Test
    public void withNoAddressTheOrderAsksForOne() {
        NewShopSureOderActivity sure = Shop.buyNow();
        // Waits for the backend to answer, so the address hint and the disabled button are read
        // after loading.
        assertTrue(Backend.await(Backend::answered));
        assertEquals(View.VISIBLE, sure.findViewById(R.id.address_to_check_tv).getVisibility());
        assertFalse(sure.findViewById(R.id.submit_btn).isEnabled());
    }

    /**
     * Shared path to the Alipay call: save an address, submit and confirm, wait for the payment
     * sheet, pick Alipay and press pay. It returns the confirmation screen for the caller's
     * checks.
     */
    private NewShopSureOderActivity payWithAlipay() throws Exception {
        Backend.address("77", "Road 1", "1");
        NewShopSureOderActivity sure = Shop.buyNow();
        assertTrue(Backend.await(() -> sure.findViewById(R.id.submit_btn).isEnabled()));
        tap(sure.findViewById(R.id.submit_btn));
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
        // The new order at index 0 never gets a payStatus field.
        assertNull(server.store.collection("order").get(0).get("payStatus"));
        assertNull(shadowOf(sure).getNextStartedActivity());
    }

    @Test
    public void alipayReportedPaidOpensTheResult() throws Exception {
        // Set before payWithAlipay so the answer is already in place when pay is pressed.
        PayTask.answerForTests("9000");
        NewShopSureOderActivity sure = payWithAlipay();
        assertTrue(Backend.await(sure::isFinishing));
        assertEquals(OrderPayResultActivity.class.getName(), shadowOf(sure).getNextStartedActivity().getComponent().getClassName());
    }
}
