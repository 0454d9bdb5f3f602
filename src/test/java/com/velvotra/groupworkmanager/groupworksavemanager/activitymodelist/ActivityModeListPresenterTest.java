package com.velvotra.groupworkmanager.groupworksavemanager.activitymodelist;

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
import org.robolectric.RuntimeEnvironment;

import testsupport.Backend;
import testsupport.Screens;

/** The activity modes to pick from (the group-save rules, type 1): a pull to refresh that fails ends its spinner. */
@RunWith(RobolectricTestRunner.class)
public class ActivityModeListPresenterTest {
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
        // as the add screen opens it before a mode is picked
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), ActivityModeListActivity.class).putExtra("selectActivityId", (String) null);
        ActivityModeListActivity list = Robolectric.buildActivity(ActivityModeListActivity.class, pick).setup().get();
        RefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        assertTrue(Backend.await(Backend::answered));
        Screens.refreshWhileOffline(refresh); // the network is lost, then the list is pulled down
        assertEquals(RefreshState.None, refresh.getState());
    }
}
