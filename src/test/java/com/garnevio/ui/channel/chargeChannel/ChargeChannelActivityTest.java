/*
 * Checks that the paid channel list shows only channels marked as paid. The test flags one seeded
 * channel in the backend's store before opening the screen, then reads the first row once the list
 * has the expected size. firstName is public and static so other tests can reuse the same
 * wait-and-read.
 */
package com.garnevio.ui.channel.chargeChannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnevio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;
import testsupport.Backend;

/** The paid chat rooms, as the live page opens them. */
@RunWith(RobolectricTestRunner.class)
public class ChargeChannelActivityTest {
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
    public void listsThePaidChatRoomsOnly() {
        // The store is changed before the activity is built, because the list is requested during
        // setup. The channel at index 1 becomes the one match, so the count passed to firstName is
        // 1.
        server.store.collection("channel").get(1).put("channelTypeForStatus", "1");
        ChargeChannelActivity screen = Robolectric.buildActivity(ChargeChannelActivity.class).setup().get();
        assertEquals("Chat room", firstName(screen, 1));
    }

    /** The first row's name once the list shows the number of rows. */
    public static String firstName(android.app.Activity screen, int count) {
        RecyclerView rows = ((com.elvatra.mvpframework.view.recyclerView.XRecyclerView) screen.findViewById(R.id.mRecyclerView)).getRecyclerView();
        assertTrue(Backend.await(() -> {
            // Each poll forces a measure and a layout at 1080 by 1920 so that child views get
            // created. The adapter's count alone would leave no row to read the title from.
            rows.measure(0, 0);
            rows.layout(0, 0, 1080, 1920);
            return rows.getAdapter().getItemCount() == count && rows.getChildCount() > 0;
        }));
        return ((TextView) rows.getChildAt(0).findViewById(R.id.tv_title)).getText().toString();
    }
}
