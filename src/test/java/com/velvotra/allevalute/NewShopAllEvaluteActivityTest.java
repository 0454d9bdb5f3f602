/*
 * Opens the reviews screen for goods "1" and waits for the first load to be answered. It then
 * refreshes with the network cut and checks that the refresh layout is idle again, at
 * RefreshState.None.
 */
package com.velvotra.allevalute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.garnevio.baselibrary.ui.widget.RefreshLayout;
import com.velvotra.R;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Backend;
import testsupport.Screens;

/** A goods' reviews (the other version's screen): a pull to refresh that fails ends its spinner. */
@RunWith(RobolectricTestRunner.class)
public class NewShopAllEvaluteActivityTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.loginOnBase("13800000001");
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void failedRefreshEndsTheSpinner() throws Exception {
        // The screen loads reviews for the goods named by the "goodsId" string extra.
        NewShopAllEvaluteActivity reviews = Robolectric.buildActivity(NewShopAllEvaluteActivity.class,
                new Intent().putExtra("goodsId", "1")).setup().get();
        RefreshLayout refresh = reviews.findViewById(R.id.refreshLayout);
        // The first load must be answered first, so the final state reflects only the offline
        // refresh.
        assertTrue(Backend.await(Backend::answered));
        Screens.refreshWhileOffline(refresh); // the network is lost, then the list is pulled down
        // None is the idle state; a refresh still running after the failure would fail here.
        assertEquals(RefreshState.None, refresh.getState());
    }
}
