package com.velvotra.groupworksave.mygroupworksave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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

/** My group-saves, a tab each for those joined and started: a pull to refresh while the network is down ends. */
@RunWith(RobolectricTestRunner.class)
public class MyGroupWorkSaveActivityTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.loginOnBase("13800000001");
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    /** The tab's list opened and pulled down with the network down; its refresh state once the requests have failed. */
    private static RefreshState refreshWithTheNetworkDown(int tab) throws Exception {
        Backend.stop();
        MyGroupWorkSaveActivity page = Robolectric.buildActivity(MyGroupWorkSaveActivity.class).setup().get();
        assertTrue(Backend.await(Backend::answered));
        RefreshLayout list = page.fragments.get(tab).getView().findViewById(R.id.refreshLayout);
        list.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(Backend.await(Backend::answered));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return list.getState();
    }

    @Test
    public void failedRefreshOfTheJoinedEnds() throws Exception {
        assertEquals(RefreshState.None, refreshWithTheNetworkDown(1));
    }

    @Test
    public void failedRefreshOfTheStartedEnds() throws Exception {
        assertEquals(RefreshState.None, refreshWithTheNetworkDown(0));
    }
}
