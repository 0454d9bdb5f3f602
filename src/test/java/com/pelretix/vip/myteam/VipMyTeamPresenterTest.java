package com.pelretix.vip.myteam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garnevio.baselibrary.ui.widget.RefreshLayout;
import com.pelretix.R;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Backend;
import testsupport.Screens;

/** My team: a pull to refresh of the member list that fails ends its spinner. */
@RunWith(RobolectricTestRunner.class)
public class VipMyTeamPresenterTest {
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
        VipMyTeamActivity team = Robolectric.buildActivity(VipMyTeamActivity.class).setup().get();
        RefreshLayout refresh = team.findViewById(R.id.refreshLayout);
        assertTrue(Backend.await(Backend::answered));
        Screens.refreshWhileOffline(refresh); // the network is lost, then the list is pulled down
        assertEquals(RefreshState.None, refresh.getState());
    }
}
