/*
 * Checks cash withdrawal to an Alipay account, with a backend started per test, the first seeded
 * user logged in and that user's cash set to 50 on the server. The withdrawal test fills the
 * amount and the account twice, then clicks withdraw and confirms in the details popup. It types
 * the payment password into the dialog that follows and waits for the server's withdrawal record.
 * The other test checks how the amount field trims pasted text.
 */
package com.garnevio.ui.my.accounting.out;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.PopupWindow;

import com.garnevio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import server.BackendServer;
import testsupport.Backend;

/** Cash out to an Alipay account: the amount leaves the cash balance once the payment password is entered. */
@RunWith(RobolectricTestRunner.class)
public class MoneyOutActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.login("13800000001");
        // Cash is set on the stored record after login, so the withdrawal has a balance of 50 to
        // draw from.
        server.store.collection("user").get(0).put("cashMoney", 50);
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void withdrawalTakesTheAmountFromCash() throws Exception {
        MoneyOutActivity activity = Robolectric.buildActivity(MoneyOutActivity.class).setup().get();
        assertTrue(Backend.await(Backend::answered));
        ((EditText) activity.findViewById(R.id.out_number_ed)).setText("10");
        ((EditText) activity.findViewById(R.id.zfb_number_ed)).setText("13812345678");
        ((EditText) activity.findViewById(R.id.zfb_number_ed_new)).setText("13812345678");
        Thread.sleep(510);
        activity.findViewById(R.id.do_out_btn).performClick();
        // The withdraw click opens a details popup, fetched from the application shadow. Its pay
        // button opens the password dialog.
        PopupWindow details = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        details.getContentView().findViewById(R.id.payout_do_btn).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pwd_input)).setText("123456");
        // No button is clicked after the password is typed, so typing it is what must submit the
        // withdrawal.
        assertTrue(Backend.await(() -> server.store.collection("withdrawal").size() == 1));
        Map<String, Object> w = server.store.collection("withdrawal").get(0);
        // The amount is stored as the string "10", while cash is read as a number: 50 minus 10
        // leaves 40.
        assertEquals("10", w.get("money"));
        assertEquals("13812345678", w.get("account"));
        assertEquals(40.0, ((Number) server.store.collection("user").get(0).get("cashMoney")).doubleValue(), 0.001);
    }

    @Test
    public void pastedAmountWithLeadingZeroKeepsTwoDecimals() {
        MoneyOutActivity activity = Robolectric.buildActivity(MoneyOutActivity.class).setup().get();
        assertTrue(Backend.await(Backend::answered));
        EditText amount = activity.findViewById(R.id.out_number_ed);
        amount.setText("01.234");
        // As on the cash-in screen, the leading zero is dropped and 1.234 is cut to two decimals.
        assertEquals("1.23", amount.getText().toString());
    }
}
