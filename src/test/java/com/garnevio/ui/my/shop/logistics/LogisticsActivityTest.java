/*
 * Tests a gift order's tracking screen, reached from the row button in the team's gift-order list.
 * The test seeds one gift order and one trace record, both sharing waybill number YT77. It waits
 * for the gift list to show that single order, lays out its rows so the row button exists, and
 * clicks it. The started intent is then used to build the tracking screen. That screen must list
 * the one seeded step and show the order's address, carrier code and waybill number in its header
 * labels.
 */
package com.garnevio.ui.my.shop.logistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.entity.TracesInfoEntity;
import com.garnevio.ui.my.team.Gift.GiftActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import server.BackendServer;
import testsupport.Backend;

/** A gift order's tracking (from the team's gift orders): its address, carrier, waybill number and steps. */
@RunWith(RobolectricTestRunner.class)
public class LogisticsActivityTest {
    /**
     * Kept from setUp so the test can write records straight into the backend's store.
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
    public void giftOrderShowsItsTracking() {
        // The gift order belongs to user "1", the account logged in by setUp, and carries the
        // carrier code and waybill number that the tracking screen is expected to echo.
        Map<String, Object> gift = new LinkedHashMap<>();
        gift.put("id", "77");
        gift.put("orderNo", "77");
        gift.put("userId", "1");
        gift.put("goodsName", "Gift box");
        gift.put("payMoney", "99");
        gift.put("address", "1 Main St");
        gift.put("logisticsAbbreviation", "YT");
        gift.put("logisticsNo", "YT77");
        server.store.collection("equityorder").add(gift);
        // The trace record is tied to the order only through the equal logisticsNo value "YT77";
        // it holds one step that has just an acceptStation.
        Map<String, Object> trace = new LinkedHashMap<>();
        trace.put("logisticsNo", "YT77");
        trace.put("traces", Collections.singletonList(Collections.singletonMap("acceptStation", "Shipped")));
        server.store.collection("trace").add(trace);

        GiftActivity gifts = Robolectric.buildActivity(GiftActivity.class).setup().get();
        XRecyclerView list = gifts.findViewById(R.id.xRecyclerView);
        // The null check is needed because the adapter's data group may not exist yet before the
        // first load completes.
        assertTrue(Backend.await(() -> list.getAdapter().getData(0) != null && list.getAdapter().getData(0).size() == 1));
        RecyclerView rows = list.getRecyclerView();
        // The rows are given a real size (1080 by 2000) so the adapter binds a first row; without
        // it getChildAt(0) would have no view to click.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 2000);
        rows.getChildAt(0).findViewById(R.id.tv_btn).performClick();

        // The intent started by the row button is reused as-is, so the tracking screen receives
        // whatever extras the gift list attached.
        LogisticsActivity track = Robolectric.buildActivity(LogisticsActivity.class, shadowOf(gifts).getNextStartedActivity()).setup().get();
        XRecyclerView steps = track.findViewById(R.id.recyclerview);
        assertTrue(Backend.await(() -> steps.getAdapter().getData(0) != null && steps.getAdapter().getData(0).size() == 1));
        assertEquals("Shipped", ((TracesInfoEntity) steps.getAdapter().getData(0).get(0)).getAcceptStation());
        // Each header label is a fixed prefix followed by the seeded field: address "1 Main St",
        // carrier "YT" and waybill "YT77".
        assertEquals("配送至：1 Main St", ((TextView) track.findViewById(R.id.tv_address)).getText().toString());
        assertEquals("物流公司：YT", ((TextView) track.findViewById(R.id.tv_logistics_company)).getText().toString());
        assertEquals("物流单号：YT77", ((TextView) track.findViewById(R.id.tv_logistics_orderno)).getText().toString());
    }
}
