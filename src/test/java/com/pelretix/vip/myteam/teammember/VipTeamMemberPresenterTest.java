package com.pelretix.vip.myteam.teammember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.elvatra.mvpframework.X;
import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.http.data.UserInfoEntity;
import com.garnevio.baselibrary.ui.widget.RefreshLayout;
import com.pelretix.R;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import testsupport.Backend;

/** My team's members: a pull to refresh that fails ends its spinner. */
@RunWith(RobolectricTestRunner.class)
public class VipTeamMemberPresenterTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
        UserInfoEntity alice = new UserInfoEntity();
        alice.setId(Backend.login("13800000001").getUid());
        alice.setToken(X.user().getUserInfo().getToken());
        GarneVioManager.user().setUserInfo(alice);
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void failedRefreshEndsTheSpinner() throws Exception {
        VipTeamMemberActivity members = Robolectric.buildActivity(VipTeamMemberActivity.class,
                new Intent().putExtra("userId", GarneVioManager.user().getUserInfo().getId())).setup().get();
        RefreshLayout refresh = members.findViewById(R.id.refreshLayout);
        assertTrue(Backend.await(Backend::answered));
        Backend.stop(); // the network is lost
        refresh.autoRefresh(); // pulled down
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the header opens and the refresh is sent
        assertTrue(Backend.await(Backend::answered));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(RefreshState.None, refresh.getState());
    }
}
