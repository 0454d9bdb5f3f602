/*
 * Opens the team member screen for the logged-in user's own id and waits for the first load to be
 * answered. Screens.refreshWhileOffline then pulls the list down with the network gone. The check
 * that the refresh layout is back at RefreshState.None shows that the failure stopped the spinner.
 */
package com.pelretix.vip.myteam.teammember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.garnevio.baselibrary.GarneVioManager;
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

/** My team's members: a pull to refresh that fails ends its spinner. */
@RunWith(RobolectricTestRunner.class)
public class VipTeamMemberPresenterTest {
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
        // The screen takes the user id from the "userId" extra; it is read from GarneVioManager,
        // so loginOnBase must have run first.
        VipTeamMemberActivity members = Robolectric.buildActivity(VipTeamMemberActivity.class,
                new Intent().putExtra("userId", GarneVioManager.user().getUserInfo().getId())).setup().get();
        RefreshLayout refresh = members.findViewById(R.id.refreshLayout);
        // The first load must be answered first, so the state checked later belongs to the offline
        // refresh alone.
        assertTrue(Backend.await(Backend::answered));
        Screens.refreshWhileOffline(refresh); // the network is lost, then the list is pulled down
        assertEquals(RefreshState.None, refresh.getState());
    }
}
