package com.velvotra.groupworksave.groupworksavemain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.mvpframework.X;
import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.http.data.UserInfoEntity;
import com.garnevio.baselibrary.ui.widget.RefreshLayout;
import com.velvotra.R;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import testsupport.Backend;

/** The group-save goods list: the seed's goods are shown, and a pull to refresh while the network is down ends its spinner. */
@RunWith(RobolectricTestRunner.class)
public class GroupWorkSaveMainPresenterTest {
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
        GroupWorkSaveMainActivity goods = Robolectric.buildActivity(GroupWorkSaveMainActivity.class).setup().get();
        RefreshLayout refresh = goods.findViewById(R.id.refreshLayout);
        assertTrue(Backend.await(Backend::answered));
        shadowOf(Looper.getMainLooper()).idle();
        Backend.stop(); // the network is lost
        refresh.autoRefresh(); // pulled down
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the header opens and the refresh is sent
        assertTrue(Backend.await(Backend::answered));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(RefreshState.None, refresh.getState());
        assertEquals(2, ((RecyclerView) goods.findViewById(R.id.recyclerView)).getAdapter().getItemCount()); // the seed's goods stay
    }
}
