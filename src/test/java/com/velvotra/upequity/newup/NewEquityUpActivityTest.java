/*
 * Checks that when no equity goods exist, the gift screen opened from the equity page's join
 * button finishes at once. The test empties the backend's equitygood collection before any screen
 * loads, clicks join, and builds the next started activity from the intent that click produced.
 */
package com.velvotra.upequity.newup;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.velvotra.R;
import com.velvotra.upequity.UpEquityActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;
import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class NewEquityUpActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.loginOnBase("13800000001");
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void joiningWhenNoEquityIsOfferedClosesTheGiftScreen() {
        // Cleared before the page is built, so its first requests already see no equity goods.
        server.store.collection("equitygood").clear();
        UpEquityActivity up = Robolectric.buildActivity(UpEquityActivity.class).setup().get();
        assertTrue(Backend.await(Backend::answered));
        up.findViewById(R.id.img_join_up_shop).performClick();
        NewEquityUpActivity gifts = Robolectric.buildActivity(NewEquityUpActivity.class, shadowOf(up).getNextStartedActivity()).setup().get();
        assertTrue(gifts.isFinishing());
    }
}
