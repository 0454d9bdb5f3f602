package com.garnevio.ui.channel.chargeChannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnevio.R;
import com.garnevio.ui.allchannel.AllChannelActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;
import testsupport.Backend;

/** Channel lists: the paid chat rooms (from the live page) and all channels (from the home tab's "more"). */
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
        server.store.collection("channel").get(1).put("channelTypeForStatus", "1");
        ChargeChannelActivity screen = Robolectric.buildActivity(ChargeChannelActivity.class).setup().get();
        assertEquals("Chat room", firstName(screen, 1));
    }

    @Test
    public void allChannelsAreListed() {
        AllChannelActivity screen = Robolectric.buildActivity(AllChannelActivity.class,
                new android.content.Intent().putExtra("title", "热门排行")).setup().get();
        assertEquals("Music room", firstName(screen, 2));
    }

    /** The first row's name once the list shows the number of rows. */
    private static String firstName(android.app.Activity screen, int count) {
        RecyclerView rows = ((com.elvatra.mvpframework.view.recyclerView.XRecyclerView) screen.findViewById(R.id.mRecyclerView)).getRecyclerView();
        assertTrue(Backend.await(() -> {
            rows.measure(0, 0);
            rows.layout(0, 0, 1080, 1920);
            return rows.getAdapter().getItemCount() == count && rows.getChildCount() > 0;
        }));
        return ((TextView) rows.getChildAt(0).findViewById(R.id.tv_title)).getText().toString();
    }
}
