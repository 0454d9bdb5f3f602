/*
 * Gives a gift from the gift screen for user "2" and checks how it is paid for. The give helper
 * waits for the gift grid, which holds only the Rose at 10 K-coin. It then types a count and
 * confirms. With enough K-coin, the gift is taken from the sender's balance and a gift record is
 * stored for the receiver. Short of K-coin, a toast refuses it and nothing is recorded.
 */
package com.garnevio.ui.my.givereward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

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

/** A gift given from a user's homepage: paid from K-coin and recorded for the receiver; refused when short of K-coin. */
@RunWith(RobolectricTestRunner.class)
public class GiveReWardActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // There is no login here, because each test signs in as a different user, one with a
        // balance of 100 and one with 5.
        server = Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    /**
     * Opens the gift screen for receiver id "2". It waits until the grid adapter exists and holds
     * its one gift, because the count entered before then would have no gift to apply to. It then
     * enters the count and confirms.
     */
    private GiveReWardActivity give(String number) {
        GiveReWardActivity activity = Robolectric.buildActivity(GiveReWardActivity.class, new Intent().putExtra("id", "2")).setup().get();
        GridView gifts = activity.findViewById(R.id.gridview_gift);
        assertTrue(Backend.await(() -> gifts.getAdapter() != null && gifts.getAdapter().getCount() == 1)); // the Rose, 10 K-coin
        ((EditText) activity.findViewById(R.id.ed_gitfnumber)).setText(number);
        activity.findViewById(R.id.btn_right).performClick();
        return activity;
    }

    @Test
    public void giftIsPaidFromKCoinAndRecordedForTheReceiver() {
        Backend.login("13800000001");
        // Two Roses at 10 K-coin each cost 20, so the balance of 100 becomes 80, and the screen
        // closes once the gift is accepted.
        GiveReWardActivity activity = give("2");
        assertTrue(Backend.await(activity::isFinishing));
        // User 0 in the store is the signed-in sender, and its kmoney is compared exactly (delta
        // 0).
        assertEquals(80.0, ((Number) server.store.collection("user").get(0).get("kmoney")).doubleValue(), 0);
        Map<String, Object> record = server.store.collection("giftrecord").get(0);
        assertEquals("2", record.get("toUserId"));
    }

    @Test
    public void giftBeyondTheBalanceIsRefused() {
        Backend.login("13800000002"); // 5 K-coin
        // One Rose costs 10 K-coin, more than the 5 this user holds, so the request is refused.
        // The screen stays open, and the giftrecord collection stays empty.
        GiveReWardActivity activity = give("1");
        assertTrue(Backend.await(() -> "K币余额不足".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(activity.isFinishing());
        assertTrue(server.store.collection("giftrecord").isEmpty());
    }
}
