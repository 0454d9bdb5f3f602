/*
 * Recharges K-coin through the Alipay path in the recharge screen and checks that an unpaid answer
 * leaves everything as it was. The test signs in as user 13800000001 and waits for the balance to
 * load. It enters 50, opens the pay sheet and confirms it. It then checks for the failure toast,
 * that the screen is still open, and that the stored balance is still 100.
 */
package com.garnevio.ui.my.accounting.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.garnevio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.BackendServer;
import testsupport.Backend;

/** Recharging K-coin by Alipay: the order goes to the pay stand-in, which answers unpaid; the balance stays. */
@RunWith(RobolectricTestRunner.class)
public class RechargeKbActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Every test starts the backend and signs in before it builds a screen, because the screen
        // reads the signed-in user when it starts; tearDown stops the backend after each test.
        server = Backend.start();
        Backend.login("13800000001");
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void alipayRechargeAnsweredUnpaidLeavesTheBalance() {
        RechargeKbActivity activity = Robolectric.buildActivity(RechargeKbActivity.class).setup().get();
        TextView balance = activity.findViewById(R.id.recharge_blance_number_tv);
        // The balance arrives asynchronously, so the test polls until the label reads exactly
        // "100.0" before it types an amount; clicking earlier would race the load.
        assertTrue(Backend.await(() -> "100.0".equals(balance.getText().toString())));

        ((EditText) activity.findViewById(R.id.recharge_input_ed)).setText("50");
        activity.findViewById(R.id.recharge_do_btn).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        // the sheet opens on its summary, not on the method page
        assertTrue(pay.findViewById(R.id.pay_do_btn).isShown());
        assertFalse(pay.findViewById(R.id.pay_back_img).isShown());
        pay.findViewById(R.id.pay_do_btn).performClick();

        // The unpaid answer shows up only as this toast. The screen staying open and kmoney still
        // at 100.0 (delta 0, so an exact match) show that none of the 50 was credited.
        assertTrue(Backend.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(activity.isFinishing());
        Map<String, Object> alice = server.store.collection("user").get(0);
        assertEquals(100.0, ((Number) alice.get("kmoney")).doubleValue(), 0);
    }
}
