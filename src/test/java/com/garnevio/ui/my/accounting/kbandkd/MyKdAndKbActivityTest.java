/*
 * Checks the exchange of K-coin for K-bean on the K-bean page, with a backend started per test.
 * Each test logs in its own user. The exchange helper opens the page with type "1", checks which
 * input is shown, types both amounts, clicks exchange, confirms in the dialog and waits for the
 * backend to answer. The tests then read the balances from the server's user records.
 */
package com.garnevio.ui.my.accounting.kbandkd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.garnevio.R;
import com.garnevio.ui.my.accounting.ExChangeSuccessDialog;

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

/** K-bean page: K-coin exchanged for K-bean leaves the K-coin balance and adds the K-bean; more than the balance is refused. */
@RunWith(RobolectricTestRunner.class)
public class MyKdAndKbActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    /** Exchanges kb K-coin for K-bean on the K-bean page, as typed (the right field holds the K-bean the left one gives). */
    private void exchange(String kb, String kd) throws Exception {
        MyKdAndKbActivity activity = Robolectric.buildActivity(MyKdAndKbActivity.class,
                new Intent().putExtra("type", "1")).setup().get();
        // The page is read only after the backend has answered.
        assertTrue(Backend.await(Backend::answered));
        // the K-bean page shows the K-bean exchange, not the K-coin one
        assertTrue(activity.findViewById(R.id.change_kd_left_ed).isShown());
        assertFalse(activity.findViewById(R.id.change_kb_ed).isShown());
        ((EditText) activity.findViewById(R.id.change_kd_left_ed)).setText(kb);
        ((EditText) activity.findViewById(R.id.change_kd_right_ed)).setText(kd);
        Thread.sleep(510);
        activity.findViewById(R.id.kd_do_change_btn).performClick();
        // The exchange button opens a confirm dialog, and its sure button sends the request. The
        // await that follows waits for that request's answer.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        assertTrue(Backend.await(Backend::answered));
    }

    @Test
    public void kCoinIsExchangedForKBean() throws Exception {
        Backend.login("13800000001");
        // Typing 3 K-coin for 30.0 K-bean takes a balance of 100 down to 97 and sets K-bean, which
        // had no value, to 30.
        exchange("3", "30.0");
        Map<String, Object> alice = server.store.collection("user").get(0);
        assertEquals(97.0, ((Number) alice.get("kmoney")).doubleValue(), 0.001);
        assertEquals(30.0, ((Number) alice.get("kdmoney")).doubleValue(), 0.001);
        // The success dialog must be among the shown dialogs and still be showing. The confirm
        // dialog is a separate entry in that list.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ExChangeSuccessDialog && d.isShowing()));
    }

    @Test
    public void exchangeBeyondTheBalanceIsRefused() throws Exception {
        Backend.login("13800000002");
        // The second user holds 5 K-coin, so 6 exceeds the balance. K-coin stays at 5 and kdmoney
        // is never written.
        exchange("6", "60.0");
        Map<String, Object> bob = server.store.collection("user").get(1);
        assertEquals(5.0, ((Number) bob.get("kmoney")).doubleValue(), 0.001);
        assertEquals(null, bob.get("kdmoney"));
    }

    @Test
    public void aDecimalPointTypedFirstInTheKCoinFieldBecomesZeroPoint() throws Exception {
        Backend.login("13800000001");
        MyKdAndKbActivity activity = Robolectric.buildActivity(MyKdAndKbActivity.class,
                new Intent().putExtra("type", "0")).setup().get();
        assertTrue(Backend.await(Backend::answered));
        EditText kb = activity.findViewById(R.id.change_kb_ed);
        kb.setText(".");
        // A lone point typed into this field becomes 0. at once.
        assertEquals("0.", kb.getText().toString());
    }
}
