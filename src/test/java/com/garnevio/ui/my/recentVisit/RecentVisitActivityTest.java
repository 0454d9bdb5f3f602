/*
 * Checks that the recent-visits screen lists a channel the signed-in user entered. The setup
 * copies the first stored channel into a history record for user "1", with its title set to the
 * channel name. The test waits for one row, lays the list out, and reads the row's name and id
 * labels.
 */
package com.garnevio.ui.my.recentVisit;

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

import java.util.LinkedHashMap;
import java.util.Map;

import server.BackendServer;
import testsupport.Backend;

/** Recent visits list the channels I entered, by name and number. */
@RunWith(RobolectricTestRunner.class)
public class RecentVisitActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.login("13800000001");
        // The channel entry is copied into a new map, so the title and userId written below change
        // only the history record, not the stored channel.
        Map<String, Object> visit = new LinkedHashMap<>(server.store.collection("channel").get(0));
        visit.put("title", visit.get("name"));
        visit.put("userId", "1");
        server.store.collection("history").add(visit);
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void listsTheChannelsIEntered() {
        RecentVisitActivity activity = Robolectric.buildActivity(RecentVisitActivity.class).setup().get();
        XRecyclerView visits = activity.findViewById(R.id.recyclerView);
        // The row count is polled because the history list comes from a backend request.
        assertTrue(Backend.await(() -> visits.getAdapter().getData(0).size() == 1));
        // Robolectric runs no real layout pass. Measuring and laying out makes the RecyclerView
        // create the row view that findViewById reads below.
        visits.getRecyclerView().measure(0, 0);
        visits.getRecyclerView().layout(0, 0, 1080, 1920);
        // The stored channel's name gives "Music room", and its number is shown as "ID:" followed
        // by the number.
        assertEquals("Music room", ((TextView) visits.getRecyclerView().findViewById(R.id.tv_name)).getText().toString());
        assertEquals("ID:1001", ((TextView) visits.getRecyclerView().findViewById(R.id.tv_id)).getText().toString());
    }
}
