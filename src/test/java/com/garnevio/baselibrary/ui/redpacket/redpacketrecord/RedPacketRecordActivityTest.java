/*
 * Checks that a pull to refresh on either tab of RedPacketRecordActivity ends back at
 * RefreshState.None when its requests fail. refreshWithTheNetworkDown stops the backend before the
 * activity starts and awaits Backend.answered for the first load. It then calls autoRefresh on the
 * tab fragment's refreshLayout and idles the main looper around a second await so the refresh can
 * start and then finish. Tab 0 serves the received-records test and tab 1 the sent-records test.
 */
package com.garnevio.baselibrary.ui.redpacket.redpacketrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garnevio.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import testsupport.Backend;

/** The red packet records, received and sent: a pull to refresh while the network is down ends. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketRecordActivityTest {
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
        RedPacketRecordActivity records = Robolectric.buildActivity(RedPacketRecordActivity.class).setup().get();
        assertTrue(Backend.await(Backend::answered));
        RefreshLayout list = records.fragmentList.get(tab).getView().findViewById(R.id.refreshLayout);
        list.autoRefresh();
        // Idling advances Robolectric's main-looper clock, so delayed work posted by autoRefresh
        // runs before the request is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(Backend.await(Backend::answered));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return list.getState();
    }

    @Test
    public void failedRefreshOfTheReceivedRecordsEnds() throws Exception {
        assertEquals(RefreshState.None, refreshWithTheNetworkDown(0));
    }

    @Test
    public void failedRefreshOfTheSentRecordsEnds() throws Exception {
        assertEquals(RefreshState.None, refreshWithTheNetworkDown(1));
    }
}
