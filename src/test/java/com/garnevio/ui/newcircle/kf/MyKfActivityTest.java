/*
 * Tests the exchange of K-score for K-coin. The logged-in user gets 30 K-score, the screen must
 * show it, and confirming the exchange dialog must open the result screen. The result screen gets
 * 30 K-score and 3 K-coin as extras, while the store moves the user to 103 K-coin and 0 K-score.
 */
package com.garnevio.ui.newcircle.kf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.garnevio.R;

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

/** My K-score: the exchangeable K-score is exchanged for K-coin once confirmed, and the result page shows it. */
@RunWith(RobolectricTestRunner.class)
public class MyKfActivityTest {
    /**
     * Kept from setUp so the test can seed and read the user record.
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

    @Test
    public void exchangesTheKscoreForKcoin() {
        Map<String, Object> alice = server.store.collection("user").get(0);
        // This user map is read again after the exchange, so the assertions see the store's state
        // for the same record.
        alice.put("kfraction", 30);
        MyKfActivity kf = Robolectric.buildActivity(MyKfActivity.class).setup().get();
        TextView exchangeable = kf.findViewById(R.id.exchange_tv);
        assertTrue(Backend.await(() -> "30K分".equals(exchangeable.getText().toString())));

        kf.findViewById(R.id.do_exchange_tv).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tvSure).performClick();

        // The result screen is started only after the backend answers, so the test peeks until the
        // start is recorded.
        assertTrue(Backend.await(() -> shadowOf(kf).peekNextStartedActivity() != null));
        Intent result = shadowOf(kf).getNextStartedActivity();
        assertEquals(ExchangeResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(30, result.getDoubleExtra(ExchangeResultActivity.KF, 0), 0.001);
        // The extras imply a rate of 10 to 1: 30 K-score becomes 3 K-coin.
        assertEquals(3, result.getDoubleExtra(ExchangeResultActivity.KB, 0), 0.001);
        // A balance of 103 means the seeded 100 plus the 3 gained. The value is parsed through
        // String.valueOf, so either a number or a string passes.
        assertEquals(103, Double.parseDouble(String.valueOf(alice.get("kmoney"))), 0.001);
        assertEquals(0, Double.parseDouble(String.valueOf(alice.get("kfraction"))), 0.001);
    }
}
