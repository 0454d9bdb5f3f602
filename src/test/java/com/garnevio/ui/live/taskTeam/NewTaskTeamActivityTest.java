/*
 * Drives the task hall into the team screen against a local backend that is started before each
 * test and stopped after it. The test reuses the task built by TaskAppealActivityTest.refusedTask
 * and sets its taker id and name. It then logs in, opens the hall for guild 1 and waits for the
 * team button to appear. It clicks the button and checks the extras of the intent that the click
 * started. That same intent then builds the team screen, where the member and order lists are
 * checked and the first order row is laid out so that its text can be read.
 */
package com.garnevio.ui.live.taskTeam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.ui.live.newTask.NewTaskActivity;
import com.garnevio.ui.live.taskAppeal.TaskAppealActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import server.BackendServer;
import testsupport.Backend;

/** Task teams: the leader opens his team from the task centre and sees its members and the orders they took. */
@RunWith(RobolectricTestRunner.class)
public class NewTaskTeamActivityTest {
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
    public void leaderSeesHisTeamAndTheirOrders() {
        // Alice heads the seeded team, Carol is its member; Carol took the task
        Map<String, Object> taker = TaskAppealActivityTest.refusedTask(server);
        // The taker id and name are set on the map that refusedTask returns. The receipt-name text
        // checked at the end expects this name.
        taker.put("singlePersonId", "3");
        taker.put("singlePerson", "Carol");
        Backend.login("13800000001");
        NewTaskActivity hall = Robolectric.buildActivity(NewTaskActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewTaskActivity.class)
                .putExtra("id", "1").putExtra("name", "Music room").putExtra("img", "").putExtra("guildId", "1")).setup().get();
        // Setup alone does not make this button usable. The click below waits until the hall has
        // made it visible.
        View team = hall.findViewById(R.id.bnt_head);
        assertTrue(Backend.await(() -> team.getVisibility() == View.VISIBLE));
        team.performClick();
        // getNextStartedActivity removes the intent that the click started. It is then reused
        // as-is to build the team screen.
        Intent next = shadowOf(hall).getNextStartedActivity();
        assertEquals(1, next.getIntExtra("dumpId", 0));
        assertEquals(1, next.getIntExtra("type", 0));

        NewTaskTeamActivity screen = Robolectric.buildActivity(NewTaskTeamActivity.class, next).setup().get();
        XRecyclerView names = screen.findViewById(R.id.recyclerView_name);
        XRecyclerView orders = screen.findViewById(R.id.recyclerView_order);
        // The member list is read right after this without a wait of its own, so the test expects
        // it to be filled by the time the order list holds its one row.
        assertTrue(Backend.await(() -> orders.getAdapter().getData(0) != null && orders.getAdapter().getData(0).size() == 1));
        assertEquals(1, names.getAdapter().getData(0).size());
        RecyclerView rows = orders.getRecyclerView();
        // A RecyclerView under Robolectric has no child rows until it is measured and laid out.
        // Without these two calls, getChildAt(0) would have nothing to return.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertEquals("任务名称: Hand out flyers", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_task_name)).getText().toString());
        assertEquals("接单人员: Carol", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_task_receipt_name)).getText().toString());
    }
}
