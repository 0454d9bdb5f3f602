/*
 * Tests the path from the address list to the add-address form against the test backend, and back.
 * Clicking the add entry must start the form. The form is then built from that same intent, filled
 * by the shared helper and submitted. Once the list is resumed, it must hold exactly the one new
 * address with the form's consignee, area and street.
 */
package com.garnevio.ui.my.shop.addressAdmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.entity.AddressEntity;
import com.garnevio.ui.my.shop.addAddress.AddAddressActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import testsupport.Backend;
import testsupport.Screens;
import testsupport.Shop;

/** The old shop's addresses (from confirming an order): a new one saved from the form, region from the picker, is listed. */
@RunWith(RobolectricTestRunner.class)
public class AddressAdminActivityTest {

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
    public void newAddressIsSavedAndListed() throws Exception {
        ActivityController<AddressAdminActivity> admin = Robolectric.buildActivity(AddressAdminActivity.class).setup();
        XRecyclerView list = admin.get().findViewById(R.id.recyclerView);
        admin.get().findViewById(R.id.tv_add_address).performClick();
        // This pops the recorded intent, and the form below is built from that same intent, so it
        // gets whatever extras the list put on it.
        Intent add = shadowOf(admin.get()).getNextStartedActivity();
        assertEquals(AddAddressActivity.class.getName(), add.getComponent().getClassName());

        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class, add).setup().get();
        Shop.fillAddress(form);
        Screens.tap(form.findViewById(R.id.btn_right));
        // Saving goes through the backend off the main thread, so the test polls until the form
        // closes itself rather than checking at once.
        assertTrue(Backend.await(form::isFinishing));

        // Pausing and resuming here stand in for returning from the form, so whatever the list
        // does on resume runs before it is checked.
        admin.pause().resume(); // back on the list
        // Polls because the list's data arrives asynchronously; getData(0) is the adapter's first
        // data group.
        assertTrue(Backend.await(() -> list.getAdapter().getData(0).size() == 1));
        AddressEntity ann = (AddressEntity) list.getAdapter().getData(0).get(0);
        assertEquals("Ann", ann.getConsignee());
        // The area is the region chosen inside Shop.fillAddress, with its three levels joined by
        // single spaces.
        assertEquals("北京 北京 东城区", ann.getArea());
        assertEquals("Road 1", ann.getAddress());
    }
}
