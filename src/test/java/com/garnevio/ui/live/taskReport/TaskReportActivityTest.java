/*
 * Has a third user, neither the task's publisher nor its taker, report the seeded task from its
 * detail with a picture and a remark, then checks the report record the backend stores, field by
 * field.
 */
package com.garnevio.ui.live.taskReport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.garnevio.R;
import com.garnevio.ui.live.taskAppeal.TaskAppealActivityTest;
import com.garnevio.ui.live.taskDetail.MyTaskDetailActivity;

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

/** A task reported from its detail, with a picture and a description. */
@RunWith(RobolectricTestRunner.class)
public class TaskReportActivityTest {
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
    public void taskIsReported() throws Exception {
        // The refused-task seed serves only to give a task with id "1" to open.
        TaskAppealActivityTest.refusedTask(server);
        // Logs in as user 3, who has no order on this task.
        Backend.login("13800000003");
        MyTaskDetailActivity detail = Robolectric.buildActivity(MyTaskDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MyTaskDetailActivity.class).putExtra("data", "{\"id\":\"1\"}")).setup().get();
        // The task's name showing means the detail has loaded before Report is tapped.
        assertTrue(Backend.await(() -> "Hand out flyers".equals(((TextView) detail.findViewById(R.id.tv_task_name)).getText().toString())));
        detail.findViewById(R.id.tv_report).performClick();
        TaskReportActivity report = Robolectric.buildActivity(TaskReportActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        TaskAppealActivityTest.attachPicture(report);
        ((EditText) report.findViewById(R.id.ed_remark)).setText("Asks for a deposit first");
        report.findViewById(R.id.tv_publish).performClick();
        // The report screen finishes once the report has been sent.
        assertTrue(Backend.await(report::isFinishing));
        Map<String, Object> sent = server.store.collection("report").get(0);
        // id is the reported task's id and uid the reporting user's id, both stored as strings.
        assertEquals("1", sent.get("id"));
        assertEquals("3", sent.get("uid"));
        assertEquals("Asks for a deposit first", sent.get("remark"));
        // The picture was uploaded, and its stored URL lies under /oss/.
        assertTrue(String.valueOf(sent.get("urls")).contains("/oss/"));
    }
}
