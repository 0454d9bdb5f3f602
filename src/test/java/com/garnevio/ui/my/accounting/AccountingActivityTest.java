/*
 * Opens the wallet screen as the first seeded user, with the backend started and that user logged
 * in before the test. It waits for the K-coin balance text to be filled, checks both balance
 * lines, then clicks the K-coin row and checks the intent that starts.
 */
package com.garnevio.ui.my.accounting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.garnevio.R;
import com.garnevio.ui.my.accounting.kbandkd.MyKdAndKbActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Backend;

/** The wallet from the me tab: the user's balances, and the K-coin row opens its page. */
@RunWith(RobolectricTestRunner.class)
public class AccountingActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.login("13800000001");
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void walletShowsTheBalances() {
        AccountingActivity activity = Robolectric.buildActivity(AccountingActivity.class).setup().get();
        TextView kb = activity.findViewById(R.id.kb_blance_number_tv);
        // The label is waited on by its prefix only, so the exact formatting is checked once the
        // balance has arrived: 100 shown with two decimals.
        assertTrue(Backend.await(() -> kb.getText().toString().startsWith("K币")));
        assertEquals("K币100.00", kb.getText().toString());
        assertEquals("K豆0", ((TextView) activity.findViewById(R.id.kd_blance_number_tv)).getText().toString());

        activity.findViewById(R.id.my_kb).performClick();
        Intent kbPage = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyKdAndKbActivity.class.getName(), kbPage.getComponent().getClassName());
        // The type extra is the string "0". The K-bean test opens the same page with "1" to get
        // the K-bean exchange.
        assertEquals("0", kbPage.getStringExtra("type"));
    }
}
