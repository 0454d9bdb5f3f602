/*
 * Makes a K-coin to K-bean exchange on the exchange page and checks the ledger screen opened from
 * it. The backend is started inside the test and stopped in tearDown. The ledger is built from the
 * intent the exchange page's right button started.
 */
package com.garnevio.ui.live.kbexchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.ui.live.KBAdministration.KBAdministrationActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Backend;

/** The K-bean ledger ("交易明细") opened from the exchange page lists the exchange just made. */
@RunWith(RobolectricTestRunner.class)
public class KbExChangeActivityTest {
    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void exchangeIsListedInTheLedger() throws Exception {
        Backend.start();
        Backend.login("13800000001");
        Activity exchange = Robolectric.buildActivity(KBAdministrationActivity.class).setup().get();
        TextView kCoin = exchange.findViewById(R.id.kb_num_tv);
        // Alice starts with 100.0 K-coin.
        assertTrue(Backend.await(() -> kCoin.getText().toString().equals("100.0")));
        ((EditText) exchange.findViewById(R.id.change_num_ed)).setText("200");
        exchange.findViewById(R.id.execute_change_tv).performClick();
        // Exchanging 200 K-bean leaves 80.0 K-coin, so 20 K-coin were spent.
        assertTrue(Backend.await(() -> kCoin.getText().toString().equals("80.0")));
        exchange.findViewById(R.id.btn_right).performClick();
        Intent next = shadowOf(exchange).getNextStartedActivity();
        Activity ledger = Robolectric.buildActivity(KbExChangeActivity.class, next).setup().get();
        RecyclerView rows = ((XRecyclerView) ledger.findViewById(R.id.mRecyclerView)).getRecyclerView();
        // Waits for exactly one ledger row whose amount view is bound.
        assertTrue(Backend.await(() -> rows.getChildCount() == 1 && rows.getChildAt(0).findViewById(R.id.num_tv) != null));
        assertEquals("K币兑换K豆", ((TextView) rows.getChildAt(0).findViewById(R.id.msg_tv)).getText().toString());
        // The row shows the credited beans as +200.0 with the K豆 unit.
        assertEquals("+200.0K豆", ((TextView) rows.getChildAt(0).findViewById(R.id.num_tv)).getText().toString());
    }
}
