/*
 * Tests the channel-signing screens against the fake backend. In one test, an anchor (13800000003)
 * searches for a channel by number, picks it and applies to sign. In the other, a signed anchor
 * (13800000001) views the channel and asks to end the contract. Each test logs in itself because
 * the two use different users, and both finish by reading the contract record the backend stored.
 */
package com.garnevio.ui.live.channelSigning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import server.BackendServer;
import testsupport.Backend;

/** The anchor's contract with a channel: applying to sign with one found by its number, and ending the one signed. */
@RunWith(RobolectricTestRunner.class)
public class ChannelSigningActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void appliesToSignWithTheChannelFoundByNumber() {
        Backend.login("13800000003");
        ChannelSigningActivity screen = Robolectric.buildActivity(ChannelSigningActivity.class).setup().get();
        XRecyclerView list = screen.findViewById(R.id.sign_recyclerView);
        EditText search = screen.findViewById(R.id.sign_search_ed);
        // Setting the text inside the polled condition repeats the search on every poll until the
        // list shows exactly one channel.
        assertTrue(Backend.await(() -> {
            search.setText("1002");
            return list.getAdapter().getData(0).size() == 1;
        }));
        RecyclerView rows = list.getRecyclerView();
        // Manual measure and layout so that the rows exist as child views.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertEquals("Chat room", ((TextView) rows.getChildAt(0).findViewById(R.id.name_tv)).getText().toString());
        assertFalse(screen.findViewById(R.id.check_apply_btn).isShown()); // no channel picked yet
        // Ticking the row's check box shows the apply button and the owner panel, here for Bob
        // (100002).
        rows.getChildAt(0).findViewById(R.id.channel_check).performClick();
        assertTrue(screen.findViewById(R.id.check_apply_btn).isShown());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.sign_search_check_rl).getVisibility());
        assertEquals("OW:Bob(100002)", ((TextView) screen.findViewById(R.id.ow_msg_tv)).getText().toString());

        screen.findViewById(R.id.check_apply_btn).performClick();
        assertTrue(Backend.await(() -> !server.store.collection("contract").isEmpty()));
        Map<String, Object> apply = server.store.collection("contract").get(0);
        // The application stores the channel's id 2 and the anchor's id 3 with type sign.
        assertEquals("2", apply.get("guildId"));
        assertEquals("3", apply.get("anchorId"));
        assertEquals("sign", apply.get("type"));
        // The dialog appears only after the backend answers; agreeing in it finishes the signing
        // screen.
        assertTrue(Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void signedAnchorSeesHisChannelAndAsksToEndTheContract() {
        Backend.login("13800000001");
        // as the anchor centre stores it from his anchor record
        com.garnevio.common.UserInfoUtil.getUserInfo().setLiveID("1");
        // With live id 1 set, the screen shows Music room (1001) with Alice (100001) as owner,
        // each split over two lines.
        RelieveChannelSigningActivity screen = Robolectric.buildActivity(RelieveChannelSigningActivity.class).setup().get();
        TextView channel = screen.findViewById(R.id.tv_channel);
        assertTrue(Backend.await(() -> "Music room\n (1001)".equals(channel.getText().toString())));
        assertEquals("Alice\n (100001)", ((TextView) screen.findViewById(R.id.tv_channel_ow)).getText().toString());
        // The request is written to the same contract collection as applications, told apart by
        // type relieve.
        screen.findViewById(R.id.tv_send).performClick();
        assertTrue(Backend.await(() -> !server.store.collection("contract").isEmpty()));
        assertEquals("relieve", server.store.collection("contract").get(0).get("type"));
        assertEquals("1", server.store.collection("contract").get(0).get("anchorId"));
    }
}
