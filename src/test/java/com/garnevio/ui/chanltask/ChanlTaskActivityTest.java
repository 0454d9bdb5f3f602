/*
 * Seeds two tasks: the refused one from TaskAppealActivityTest, and a copy with id "2", number
 * "1002" and no members. The test then walks the owner's path. The picker, opened with type "1",
 * lists one channel; choosing it and confirming starts the task centre with channel id "1". The
 * centre's pager holds one list per task state. The test checks each list's row count and that
 * tapping a row opens the task detail with that task's JSON.
 */
package com.garnevio.ui.chanltask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.ui.chanlTaskCenter.ChanlTaskCenterActivity;
import com.garnevio.ui.live.taskAppeal.TaskAppealActivityTest;
import com.garnevio.ui.live.taskDetail.MyTaskDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import server.BackendServer;
import testsupport.Backend;

/** The channel task centre from "me": the owner picks his channel and sees its tasks by state; a row opens the task. */
@RunWith(RobolectricTestRunner.class)
public class ChanlTaskActivityTest {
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
    public void channelTasksByState() {
        TaskAppealActivityTest.refusedTask(server); // done by Bob
        // The copy keeps the other fields of the stored task. Only the ones overridden below
        // change, and the stored map itself is left as it is.
        Map<String, Object> open = new LinkedHashMap<>(server.store.collection("task").get(0));
        open.put("id", "2");
        open.put("number", "1002");
        open.put("taskName", "Sing");
        // With an empty member list this task is the one the first (waiting) tab shows, as the
        // check on "1002" below confirms.
        open.put("singlePersonModelList", new ArrayList<>());
        server.store.collection("task").add(open);
        Backend.login("13800000001");

        Intent fromMe = new Intent(RuntimeEnvironment.getApplication(), ChanlTaskActivity.class).putExtra("type", "1");
        ChanlTaskActivity pick = Robolectric.buildActivity(ChanlTaskActivity.class, fromMe).setup().get();
        RecyclerView channels = ((XRecyclerView) pick.findViewById(R.id.recyclerView)).getRecyclerView();
        assertTrue(Backend.await(() -> channels.getChildCount() > 0));
        assertEquals(1, channels.getAdapter().getItemCount());
        channels.getChildAt(0).performClick();
        pick.findViewById(R.id.tv_sure).performClick();
        Intent next = shadowOf(pick).getNextStartedActivity();
        assertEquals("1", next.getStringExtra("id"));

        ChanlTaskCenterActivity centre = Robolectric.buildActivity(ChanlTaskCenterActivity.class, next).setup().get();
        ViewPager pager = centre.findViewById(R.id.viewPager);
        // The lists are filled inside the await lambda, which can't assign to a local variable, so
        // an array holds them.
        XRecyclerView[] tabs = new XRecyclerView[3];
        assertTrue(Backend.await(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                tabs[i] = pager.getChildAt(i).findViewById(R.id.recyclerView);
            }
            // At first the pager has created only its first two pages, so the condition asks for
            // two or more children. A third page, if present, is recorded too.
            return pager.getChildCount() >= 2 && tabs[0].getAdapter().getData(0).size() == 1;
        }));
        RecyclerView waiting = tabs[0].getRecyclerView();
        // Laying the list out gives it child rows; without this, getChildAt(0) would find none.
        waiting.measure(0, 0);
        waiting.layout(0, 0, 1080, 1920);
        assertEquals("1002", ((TextView) waiting.getChildAt(0).findViewById(R.id.tv_task_num)).getText().toString());
        assertTrue(tabs[1].getAdapter().getData(0).isEmpty());
        // Moving to the third page makes the pager create it, so its list can load and be checked
        // for one task.
        pager.setCurrentItem(2);
        assertTrue(Backend.await(() -> pager.getChildCount() == 3
                && ((XRecyclerView) pager.getChildAt(2).findViewById(R.id.recyclerView)).getAdapter().getData(0).size() == 1));

        waiting.getChildAt(0).performClick();
        Intent detail = shadowOf(centre).getNextStartedActivity();
        assertEquals(MyTaskDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The "data" extra is the task as JSON. The id is turned into a string so the check holds
        // whether it was sent as a number or as text.
        assertEquals("2", String.valueOf(JSON.parseObject(detail.getStringExtra("data")).get("id")));
    }
}
