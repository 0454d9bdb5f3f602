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

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.BackendServer;
import testsupport.Backend;

/** Tracking a shipped order: its carrier, waybill number and steps. */
@RunWith(RobolectricTestRunner.class)
public class OrderExpressDetailActivityTest {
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

    private static Map<String, Object> step(String station, String time) {
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("acceptStation", station);
        s.put("acceptTime", time);
        return s;
    }

    @Test
    public void showsTheShipmentOfTheOrder() {
        // the shipment the shop recorded for order 2001 (and another order's)
        for (String no : new String[]{"2000", "2001"}) {
            Map<String, Object> trace = new LinkedHashMap<>();
            trace.put("orderNo", no);
            trace.put("logisticsNo", "SF" + no);
            trace.put("logisticsName", "Express");
            List<Map<String, Object>> steps = new ArrayList<>();
            steps.add(step("Shipped", "2023-11-15 10:00:00"));
            steps.add(step("Arrived in Town", "2023-11-16 10:00:00"));
            trace.put("traces", steps);
            server.store.collection("trace").add(trace);
        }

        OrderExpressDetailActivity track = Robolectric.buildActivity(OrderExpressDetailActivity.class,
                new Intent().putExtra("orderNo", "2001")).setup().get();
        TextView number = track.findViewById(R.id.order_number_tv);
        assertTrue(Backend.await(() -> "SF2001".equals(number.getText().toString())));
        assertEquals("Express", ((TextView) track.findViewById(R.id.order_expressname_tv)).getText().toString());
        RecyclerView steps = ((XRecyclerView) track.findViewById(R.id.xRecyclerView)).getRecyclerView();
        steps.measure(0, 0);
        steps.layout(0, 0, 1000, 2000);
        assertEquals(2, steps.getChildCount());
    }
}
