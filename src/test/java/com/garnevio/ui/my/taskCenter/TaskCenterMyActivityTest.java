/*
 * Tests the "my tasks" screen's three tabs, opened without a guild, against tasks seeded in the
 * backend. Each seeded task was posted by user "2" and has one taker entry for user "1" with a
 * taker status. The status decides which tab shows the task: "1" on the first, "3" on the second
 * and none on the third. The test polls until all three page lists exist with the expected counts,
 * then lays out the first list to read its row's name and status label.
 */
package com.garnevio.ui.my.taskCenter;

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

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.BackendServer;
import testsupport.Backend;

/** My tasks (opened from "me" without a guild): a task I took shows in progress, one I finished under done. */
@RunWith(RobolectricTestRunner.class)
public class TaskCenterMyActivityTest {
    /**
     * Kept from setUp so the test can seed tasks in the backend's store.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.login("13800000001");
        addTakenTask("1", "Sing a song", "1");
        addTakenTask("2", "Host a room", "3");
    }

    /**
     * Adds one task posted by user "2" ("Bob"), with a single-entry taker list for person "1" (the
     * logged-in user) holding the given status. The taker entry's own id is 1 for every task, and
     * it points back to the task through task_id.
     */
    private void addTakenTask(String id, String name, String takerStatus) {
        Map<String, Object> taker = new LinkedHashMap<>();
        taker.put("id", 1);
        taker.put("task_id", id);
        taker.put("singlePersonId", "1");
        taker.put("status", takerStatus);
        List<Map<String, Object>> takers = new ArrayList<>();
        takers.add(taker);
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("id", id);
        t.put("userId", "2");
        t.put("uname", "Bob");
        t.put("taskName", name);
        t.put("singlePersonModelList", takers);
        server.store.collection("task").add(t);
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void tabsListMyTasksByState() {
        TaskCenterMyActivity activity = Robolectric.buildActivity(TaskCenterMyActivity.class).setup().get();
        androidx.viewpager.widget.ViewPager pager = activity.findViewById(R.id.viewPager);
        List<XRecyclerView> lists = new ArrayList<>();
        // The page lists are collected again on every poll, because the pager adds its children
        // over time. Exactly three pages are required before the counts are read.
        assertTrue(Backend.await(() -> {
            lists.clear();
            for (int i = 0; i < pager.getChildCount(); i++) {
                lists.add(pager.getChildAt(i).findViewById(R.id.recyclerView));
            }
            return lists.size() == 3 && lists.get(0).getAdapter().getData(0).size() == 1
                    && lists.get(1).getAdapter().getData(0).size() == 1;
        }));
        XRecyclerView tasking = lists.get(0);
        tasking.getRecyclerView().measure(0, 0);
        // The list is laid out so that its first row is bound and its labels can be read.
        tasking.getRecyclerView().layout(0, 0, 1080, 1920);
        assertEquals("Sing a song", ((TextView) tasking.getRecyclerView().findViewById(R.id.tv_name)).getText().toString());
        // A taker status of "1" is shown with the in-progress label.
        assertEquals("进行中", ((TextView) tasking.getRecyclerView().findViewById(R.id.tv_status)).getText().toString());
        assertTrue(lists.get(2).getAdapter().getData(0).isEmpty());
    }
}
