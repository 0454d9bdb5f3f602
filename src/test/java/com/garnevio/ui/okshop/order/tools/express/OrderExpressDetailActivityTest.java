/*
 * Opens the tracking screen for order "801" with the backend up and a user logged in, and waits
 * until the waybill number SF801 is shown. It then checks the carrier name and that two tracking
 * steps are laid out in the list.
 */
package com.garnevio.ui.okshop.order.tools.express;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Backend;

/** Tracking a shipped order (the seeded one): its carrier, waybill number and steps. */
@RunWith(RobolectricTestRunner.class)
public class OrderExpressDetailActivityTest {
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
    public void showsTheShipmentOfTheOrder() {
        // The order number reaches the screen only through the "orderNo" extra. The shipment is
        // then loaded from the backend for it.
        OrderExpressDetailActivity track = Robolectric.buildActivity(OrderExpressDetailActivity.class,
                new Intent().putExtra("orderNo", "801")).setup().get();
        TextView number = track.findViewById(R.id.order_number_tv);
        // Waiting on the waybill number means the shipment has arrived before the carrier and
        // steps are read.
        assertTrue(Backend.await(() -> "SF801".equals(number.getText().toString())));
        assertEquals("SF Express", ((TextView) track.findViewById(R.id.order_expressname_tv)).getText().toString());
        RecyclerView steps = ((XRecyclerView) track.findViewById(R.id.xRecyclerView)).getRecyclerView();
        // Measuring and laying out the list in a 1000 by 2000 box makes its bound rows real
        // children, so getChildCount counts the steps.
        steps.measure(0, 0);
        steps.layout(0, 0, 1000, 2000);
        assertEquals(2, steps.getChildCount());
    }
}
