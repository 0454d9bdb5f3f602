/*
 * Checks the promotion goods list against the seeded goods of the test backend. The first test
 * lays out the list, reads the second row's name and earnings text, and clicks that row to check
 * the detail screen's launch intent. The second test lets the first load finish, then stops the
 * backend. It starts a refresh that cannot succeed and checks that the list leaves the refreshing
 * state.
 */
package com.garnevio.ui.okshop.allextension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.ui.okshop.goodsinfo.ShopGoodsDetailInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Backend;

/** Promotion goods: each shows what promoting it earns, and a tap opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class AllExtensionActivityTest {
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
    public void listsTheGoodsWithTheirCommission() throws Exception {
        AllExtensionActivity goods = Robolectric.buildActivity(AllExtensionActivity.class).setup().get();
        RecyclerView list = ((XRecyclerView) goods.findViewById(R.id.xRecyclerView)).getRecyclerView();
        // Layout runs inside the poll because a RecyclerView creates child views only when it is
        // laid out, and the 1000 by 4000 area lets both rows be created.
        assertTrue(Backend.await(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1000, 4000);
            return list.getChildCount() == 2;
        }));
        assertEquals("Notebook", ((TextView) list.getChildAt(1).findViewById(R.id.collect_goods_list_name_tv)).getText().toString());
        // The profit text is the amount prefixed with "赚￥".
        assertEquals("赚￥0.5", ((TextView) list.getChildAt(1).findViewById(R.id.collect_goods_list_profit_tv)).getText().toString());

        list.getChildAt(1).findViewById(R.id.collect_goods_list_rl).performClick();
        Intent next = shadowOf(goods).getNextStartedActivity();
        assertEquals(ShopGoodsDetailInfoActivity.class.getName(), next.getComponent().getClassName());
        // The second row, Notebook, passes goodsId "2" to the detail screen.
        assertEquals("2", next.getStringExtra("goodsId"));
    }

    @Test
    public void failedRefreshEndsTheRefresh() throws Exception {
        AllExtensionActivity goods = Robolectric.buildActivity(AllExtensionActivity.class).setup().get();
        XRecyclerView list = goods.findViewById(R.id.xRecyclerView);
        // Waiting for both the data and Backend.answered keeps the first load from finishing after
        // the backend is stopped.
        assertTrue(Backend.await(() -> list.getAdapter().getData(0) != null && Backend.answered()));
        Backend.stop(); // the network is down
        list.beginRefreshing();
        assertTrue(Backend.await(Backend::answered));
        // If the refresh were not ended on failure, isRefreshing would still be true here.
        assertFalse(list.isRefreshing());
    }
}
