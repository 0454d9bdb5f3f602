/*
 * Drives the main screen's "me" tab against a fake backend where user 13800000001 (Alice, id
 * 100001) is logged in. meTab switches to the tab and finds its fragment view. drainStarts empties
 * the queue of started intents so that later reads see only the starts caused by the test's
 * clicks. The tests then read labels, click entries and check which activity each click started.
 * One test edits the server's in-memory store mid-test to change Alice's account state, and
 * another brings up the IM socket service so a second IM peer can observe a broadcast.
 */
package com.garnevio.ui.fragment.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elvatra.yychat.ChatLogin;
import com.elvatra.yychat.service.Servicetcp;
import com.garnevio.R;
import com.garnevio.ui.MainActivity;
import com.garnevio.ui.my.accounting.AccountingActivity;
import com.garnevio.ui.my.focusfans.FoucsFansActivity;
import com.garnevio.ui.my.myInfo.MyInfoActivity;
import com.garnevio.ui.my.team.NewTeamActivity;
import com.garnevio.ui.other.setting.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;
import testsupport.Backend;
import testsupport.ImPeer;
import testsupport.Screens;

/** The "me" tab of the main screen: the logged-in user's name, id and counts, its entries, the team centre for active accounts. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    /**
     * Handle on the started backend; tests edit its store directly to change the first user
     * record.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.login("13800000001");
        Screens.grantMain();
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    /**
     * Clicks the bottom "my" button, then scans every fragment of the platform fragment manager.
     * The last MyFragment found wins, and null is returned when none is attached.
     */
    private static View meTab(MainActivity main) {
        main.findViewById(R.id.main_bottom_my_ll).performClick();
        View me = null;
        for (android.app.Fragment f : main.getFragmentManager().getFragments()) {
            me = f instanceof MyFragment ? f.getView() : me;
        }
        return me;
    }

    private static void drainStarts(MainActivity main) {
        // getNextStartedActivity removes one intent per call, so the loop ends once the queue is
        // empty.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the main screen's own starts (permission settings) are not this test's
        }
    }

    @Test
    public void meTabShowsTheUserAndOpensItsEntries() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View me = meTab(main);
        TextView id = me.findViewById(R.id.tv_ids);
        TextView name = me.findViewById(R.id.tv_name);
        // The name arrives asynchronously from the backend, so it is polled for before the other
        // labels are read.
        Backend.await(() -> "Alice".equals(name.getText().toString()));
        assertEquals("Alice", name.getText().toString());
        assertEquals("ID:100001", id.getText().toString());
        // no pretty number: no old-ID line; she follows nobody, has no fans and no posts yet
        TextView follows = me.findViewById(R.id.follow_num_tv);
        // The counts can load separately from the name, so the follow count is awaited too; fans
        // and posts are read once it shows.
        assertTrue(Backend.await(() -> "0".equals(follows.getText().toString())));
        assertEquals(View.GONE, me.findViewById(R.id.tv_old_ids).getVisibility());
        assertEquals("0", ((TextView) me.findViewById(R.id.fans_num_tv)).getText().toString());
        assertEquals("0", ((TextView) me.findViewById(R.id.dongtai_num_tv)).getText().toString());

        // Drops starts queued while the main screen set up, so the next read returns the intent
        // from the head-image click.
        drainStarts(main);
        me.findViewById(R.id.img_head).performClick();
        Intent info = shadowOf(main).getNextStartedActivity();
        assertEquals(MyInfoActivity.class.getName(), info.getComponent().getClassName());
        // The profile screen receives the user's id, 100001, as the imUserId extra.
        assertEquals("100001", info.getStringExtra("imUserId"));
        me.findViewById(R.id.follow_rl_click).performClick();
        assertEquals(FoucsFansActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        me.findViewById(R.id.ll_wallect).performClick();
        assertEquals(AccountingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        me.findViewById(R.id.rl_sz).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void teamCentreOpensOnlyForAnActiveAccount() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View me = meTab(main);
        TextView name = me.findViewById(R.id.tv_name);
        assertTrue(Backend.await(() -> "Alice".equals(name.getText().toString())));

        drainStarts(main);
        me.findViewById(R.id.rl_tdzx).performClick();
        // The team-centre entry starts its activity only after a backend reply, so the test waits
        // until an intent is queued; peek leaves it in the queue for the next line.
        assertTrue(Backend.await(() -> shadowOf(main).peekNextStartedActivity() != null));
        assertEquals(NewTeamActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // With status 1 on the first user record, the same click must show the frozen-account
        // toast and start nothing.
        server.store.collection("user").get(0).put("status", 1);
        me.findViewById(R.id.rl_tdzx).performClick();
        assertTrue(Backend.await(() -> "账号被冻结，请联系管理员".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void onlineStateBroadcastCarriesTheShownState() throws Exception {
        // Alice's stored online state is set to 3 before anything loads, so status 3 in the
        // broadcast shows the value came from her record.
        server.store.collection("user").get(0).put("onLineState", 3);
        // Brings up the IM socket service for Alice; finally destroys it, so a failing assertion
        // does not leave it running.
        ServiceController<Servicetcp> socket = ChatLogin.online("13800000001");
        // Bob (100002) joins as an IM peer to receive what Alice's client broadcasts.
        ImPeer bob = new ImPeer(server, "100002");
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            View me = meTab(main);
            TextView name = me.findViewById(R.id.tv_name);
            assertTrue(Backend.await(() -> "Alice".equals(name.getText().toString())));
            for (android.app.Fragment f : main.getFragmentManager().getFragments()) {
                if (f instanceof MyFragment) {
                    // as after the server accepted the change to busy
                    ((MyFragment) f).setUserType2();
                }
            }
            // The message Bob gets on the topic /m/will/all must carry status 3 in its JSON
            // content.
            assertTrue(bob.receives("/m/will/all").getContent().contains("\"status\":3"));
        } finally {
            bob.close();
            socket.destroy();
        }
    }
}
