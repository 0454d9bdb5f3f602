/*
 * Checks, against the test backend, that picking a different address in the address manager
 * replaces the address on the order-confirmation screen. The test seeds two addresses and opens
 * the buy-now order screen. It taps the order's address row, builds the manager from the launch
 * intent it captured, and clicks the manager's second row. It then reads the same order screen
 * again, with no new screen built.
 */
package com.garnevio.ui.okshop.addressmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.tap;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.ui.okshop.sureorder.NewShopSureOderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Backend;
import testsupport.Shop;

/** Confirming an order: another of my addresses picked from the address list becomes the order's address. */
@RunWith(RobolectricTestRunner.class)
public class NewShopAddressManagerActivityTest {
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
    public void addressPickedFromTheListBecomesTheOrdersAddress() throws Exception {
        Backend.address("77", "Road 1", "1");
        Backend.address("78", "Road 2", "0");
        NewShopSureOderActivity sure = Shop.buyNow();
        TextView shown = sure.findViewById(R.id.address_msg_tv);
        // The order starts on record 77 (Road 1), and await polls until the text is filled in from
        // the backend.
        assertTrue(Backend.await(() -> "Area Road 1".equals(shown.getText().toString())));

        tap(sure.findViewById(R.id.address_rl));
        Intent pick = shadowOf(sure).getNextStartedActivity();
        // The address row passes the current address id to the picker, so the manager is built
        // from this very intent.
        assertEquals("77", pick.getStringExtra("addressId"));
        NewShopAddressManagerActivity list = Robolectric.buildActivity(NewShopAddressManagerActivity.class, pick).setup().get();
        RecyclerView rows = ((XRecyclerView) list.findViewById(R.id.xRecyclerView)).getRecyclerView();
        // Checking for the second row's address_rl as well as the count waits until that row is
        // bound; row index 1 is the Road 2 record.
        assertTrue(Backend.await(() -> rows.getChildCount() == 2 && rows.getChildAt(1).findViewById(R.id.address_rl) != null));
        rows.getChildAt(1).findViewById(R.id.address_rl).performClick();

        assertTrue(list.isFinishing());
        // The TextView captured before the pick now reads the picked address.
        assertEquals("Area Road 2", shown.getText().toString());
    }
}
