/*
 * Checks the screen that moves K-coin into the cash balance, with a backend started per test and
 * the first seeded user logged in. Tests type into the amount field and read it back at once, so
 * the field's input handling has already run when setText returns. One test also submits the move
 * and checks both balances in the server's user record.
 */
package com.garnevio.ui.my.accounting.in;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.garnevio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.BackendServer;
import testsupport.Backend;

/** K-coin moved into the cash account (from my account): the amount is capped at the K-coin balance, then moved. */
@RunWith(RobolectricTestRunner.class)
public class MoneyInActivityTest {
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
    public void kCoinIsMovedIntoCashUpToTheBalance() {
        MoneyInActivity activity = Robolectric.buildActivity(MoneyInActivity.class).setup().get();
        TextView balance = activity.findViewById(R.id.in_canuse_blance_number_tv);
        assertTrue(Backend.await(() -> "K币余额:100.0".equals(balance.getText().toString())));
        EditText amount = activity.findViewById(R.id.in_number_ed);
        amount.setText("150");
        // 150 is more than the balance of 100, so a toast is shown and the field is reset to the
        // balance, written as 100.0.
        assertEquals("已达到最大转入数量", ShadowToast.getTextOfLatestToast());
        assertEquals("100.0", amount.getText().toString());

        amount.setText("30");
        activity.findViewById(R.id.do_in_btn).performClick();
        // The screen finishes after a successful move. 100 minus 30 leaves 70 K-coin and 30 cash,
        // and delta 0 requires exact values.
        assertTrue(Backend.await(activity::isFinishing));
        Map<String, Object> alice = server.store.collection("user").get(0);
        assertEquals(70.0, ((Number) alice.get("kmoney")).doubleValue(), 0);
        assertEquals(30.0, ((Number) alice.get("cashMoney")).doubleValue(), 0);
    }

    @Test
    public void aPastedAmountWithALeadingZeroAndThreeDecimalsIsTrimmed() {
        MoneyInActivity activity = Robolectric.buildActivity(MoneyInActivity.class).setup().get();
        // This test only needs the backend to have answered. The balance text plays no part in the
        // trimming check.
        assertTrue(Backend.await(Backend::answered));
        EditText amount = activity.findViewById(R.id.in_number_ed);
        amount.setText("01.234");
        // 01.234 loses its leading zero, and 1.234 is cut to two decimals, giving 1.23.
        assertEquals("1.23", amount.getText().toString());
    }

    @Test
    public void aDecimalPointTypedFirstIsKept() {
        MoneyInActivity activity = Robolectric.buildActivity(MoneyInActivity.class).setup().get();
        TextView balance = activity.findViewById(R.id.in_canuse_blance_number_tv);
        assertTrue(Backend.await(() -> "K币余额:100.0".equals(balance.getText().toString())));
        EditText amount = activity.findViewById(R.id.in_number_ed);
        amount.setText(".");
        // Text starting with a point is kept as typed, so the append gives .5. On the K-bean
        // page's K-coin field, a leading point becomes 0. instead.
        amount.append("5");
        assertEquals(".5", amount.getText().toString());
    }
}
