/*
 * Blocks a followed user from their card, then removes them from the blacklist screen. The setup
 * makes the signed-in user (id "1") follow Bob (id "2"), so the follows list has one row. The test
 * then checks the blacklist record in the store, the blacklist screen's single row, and that both
 * are emptied after the confirmed removal.
 */
package com.garnevio.ui.my.blacklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.ui.my.focusfans.FoucsFansActivity;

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

/** Blocking a user from their card in my follows list puts them in my blacklist; removing them there takes them out. */
@RunWith(RobolectricTestRunner.class)
public class BlackListActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.login("13800000001");
        // The one follow record, from user "1" to user "2", that puts Bob in the follows list.
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("userId", "1");
        f.put("followUserId", "2");
        server.store.collection("follow").add(f);
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    /**
     * Robolectric runs no real layout pass, so the RecyclerView has no row views until it is
     * measured and laid out. A 1080x1920 box is enough for one row, and after it findViewById on
     * the RecyclerView can reach views inside that row.
     */
    private static void layout(XRecyclerView list) {
        list.getRecyclerView().measure(0, 0);
        list.getRecyclerView().layout(0, 0, 1080, 1920);
    }

    @Test
    public void blockFromCardThenRemoveInBlacklist() {
        FoucsFansActivity follows = Robolectric.buildActivity(FoucsFansActivity.class,
                new Intent().putExtra("type", "1")).setup().get();
        XRecyclerView rows = follows.findViewById(R.id.recyclerView);
        // The data size is polled before layout, because laying out an empty list would create no
        // rows to click.
        assertTrue(Backend.await(() -> rows.getAdapter().getData(0).size() == 1));
        layout(rows);
        // Tapping the row's avatar opens the user card; the test takes it as the latest dialog and
        // blocks from there.
        rows.getRecyclerView().findViewById(R.id.img_head).performClick();
        Dialog card = ShadowDialog.getLatestDialog();
        card.findViewById(R.id.btn_block).performClick();
        // The store is polled because blocking is a request to the backend. The record's
        // blackUserId must be Bob's id "2"; String.valueOf lets it compare whether the field is
        // held as a string or a number.
        assertTrue(Backend.await(() -> server.store.collection("blacklist").size() == 1));
        assertEquals("2", String.valueOf(server.store.collection("blacklist").get(0).get("blackUserId")));

        // The blacklist screen is built fresh, so its single row comes from the backend record
        // just written, not from the follows screen.
        BlackListActivity blacklist = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        XRecyclerView blocked = blacklist.findViewById(R.id.recyclerView);
        assertTrue(Backend.await(() -> blocked.getAdapter().getData(0).size() == 1));
        layout(blocked);
        assertEquals("Bob", ((TextView) blocked.getRecyclerView().findViewById(R.id.tv_name)).getText().toString());
        // Deleting asks for confirmation first; only tvSure in that dialog sends the removal. Then
        // both the store and the list's data must become empty.
        blocked.getRecyclerView().findViewById(R.id.tv_delet).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        assertTrue(Backend.await(() -> server.store.collection("blacklist").isEmpty()));
        assertTrue(Backend.await(() -> blocked.getAdapter().getData(0).isEmpty()));
    }
}
