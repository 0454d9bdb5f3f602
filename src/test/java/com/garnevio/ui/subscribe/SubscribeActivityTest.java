/*
 * Checks the subscriptions screen against a backend seeded, after login, with one follow record.
 * One test shows the followed anchor's name and fan count, then unsubscribes through the
 * confirmation dialog; both the row and the follow record must be gone. The other test taps the
 * reminder control and expects the record's remind field and the row's label to change.
 */
package com.garnevio.ui.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import server.BackendServer;
import testsupport.Backend;

/** My subscriptions list the anchors I follow; unsubscribing one drops it from the list and from my follows. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.login("13800000001");
        // A single follow record, user 1 following user 2, is all the list has to show: it gives
        // one anchor and a fan count of 1.
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("userId", "1");
        f.put("followUserId", "2");
        server.store.collection("follow").add(f);
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void listsFollowedAnchorAndUnsubscribes() {
        SubscribeActivity activity = Robolectric.buildActivity(SubscribeActivity.class).setup().get();
        XRecyclerView anchors = activity.findViewById(R.id.mXRecyclerView);
        assertTrue(Backend.await(() -> anchors.getAdapter().getData(0).size() == 1));
        // The rows exist only after a layout pass, so findViewById on the RecyclerView needs this
        // measure and layout, here 1080 by 1920.
        anchors.getRecyclerView().measure(0, 0);
        anchors.getRecyclerView().layout(0, 0, 1080, 1920);
        assertEquals("Bob", ((TextView) anchors.getRecyclerView().findViewById(R.id.anchor_name_tv)).getText().toString());
        assertEquals("粉丝:1", ((TextView) anchors.getRecyclerView().findViewById(R.id.anchor_fans_num)).getText().toString());

        anchors.getRecyclerView().findViewById(R.id.sub_ll).performClick();
        // Unsubscribing asks first; the change is sent only after tvSure in the latest dialog is
        // clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        assertTrue(Backend.await(() -> anchors.getAdapter().getData(0).isEmpty()));
        assertTrue(server.store.collection("follow").isEmpty());
    }
    @Test
    public void liveRemindersAreTurnedOn() {
        SubscribeActivity activity = Robolectric.buildActivity(SubscribeActivity.class).setup().get();
        XRecyclerView anchors = activity.findViewById(R.id.mXRecyclerView);
        assertTrue(Backend.await(() -> anchors.getAdapter().getData(0).size() == 1));
        anchors.getRecyclerView().measure(0, 0);
        anchors.getRecyclerView().layout(0, 0, 1080, 1920);
        anchors.getRecyclerView().findViewById(R.id.tip_ll).performClick();
        // Integer.valueOf(1).equals passes only if remind is stored as an Integer 1, not as a Long
        // or the string "1".
        assertTrue(Backend.await(() -> Integer.valueOf(1).equals(server.store.collection("follow").get(0).get("remind"))));
        // contentEquals compares against the CharSequence from getText without turning it into a
        // String first.
        assertTrue(Backend.await(() -> "提醒已开".contentEquals(((TextView) anchors.getRecyclerView().findViewById(R.id.tip_tv)).getText())));
    }
}
