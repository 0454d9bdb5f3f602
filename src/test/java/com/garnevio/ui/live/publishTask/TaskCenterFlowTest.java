/*
 * Runs the task centre end to end across two logged-in users on one backend. The publisher fills
 * the publish form and is charged. The taker finds the task in the hall, takes it and reports it
 * done. The publisher then accepts it, and the taker is paid. Each stage builds its activity after
 * Backend.login switches the user, and later stages read the taker list that the backend keeps
 * inside the stored task, so the steps must run in this order. A second test shows that a reward
 * below the chosen type's minimum is refused and nothing is stored.
 */
package com.garnevio.ui.live.publishTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.ui.live.newTask.NewTaskActivity;
import com.garnevio.ui.live.taskAppeal.TaskAppealActivityTest;
import com.garnevio.ui.live.taskDetail.MyTaskDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import server.BackendServer;
import testsupport.Backend;

/**
 * The task centre as a room opens it: Alice publishes a task for her channel; Bob finds it in the hall, takes it and
 * reports it done; Alice accepts his work from the task's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskCenterFlowTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Login is done inside each test rather than in setUp, since the flow test switches users
        // midway.
        server = Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void publishedTaskIsTakenDoneAndAccepted() {
        Backend.login("13800000001");
        // Opened with the room's extras, so the task centre knows the guild it publishes for.
        NewTaskActivity hall = Robolectric.buildActivity(NewTaskActivity.class, fromRoom()).setup().get();
        hall.findViewById(R.id.btn_publish).performClick();
        Intent next = shadowOf(hall).getNextStartedActivity();
        assertEquals(PublishTaskActivity.class.getName(), next.getComponent().getClassName());

        PublishTaskActivity form = Robolectric.buildActivity(PublishTaskActivity.class, next).setup().get();
        // Task types arrive asynchronously into entityList, and the type picker is tapped only
        // once that list is filled.
        assertTrue(Backend.await(() -> form.entityList != null && !form.entityList.isEmpty()));
        ((EditText) form.findViewById(R.id.ed_name)).setText("Hand out flyers");
        form.findViewById(R.id.ed_type).performClick();
        ListView types = ShadowDialog.getLatestDialog().findViewById(R.id.list_view);
        // The first item of the type dialog, which the stored task later shows as type "1".
        types.performItemClick(null, 0, 0);
        ((EditText) form.findViewById(R.id.ed_remark)).setText("Two hours at the gate");
        ((EditText) form.findViewById(R.id.edit_time)).setText("2");
        ((EditText) form.findViewById(R.id.ed_kb)).setText("20");
        // With reward 20 and time 2, the form shows a deposit of 2.00.
        assertEquals("2.00", ((TextView) form.findViewById(R.id.tv_task_deposit)).getText().toString());
        form.findViewById(R.id.tv_publish).performClick();
        // The form finishes on success, so isFinishing signals that the publish went through.
        assertTrue(Backend.await(form::isFinishing));
        // Alice paid the reward and the deposit the form showed
        List<Map<String, Object>> users = server.store.collection("user");
        // 22 is charged, the 20 reward plus the 2 deposit, so the first user's 100 K-coin (the
        // balance the exchange test starts from) falls to 78.
        assertEquals(78, Double.parseDouble(String.valueOf(users.get(0).get("kmoney"))), 0.001);
        assertTrue(bill("1", "PUBLISH_EXPEND", "22"));
        List<Map<String, Object>> tasks = server.store.collection("task");
        assertEquals(1, tasks.size());
        assertEquals("Hand out flyers", tasks.get(0).get("name"));
        assertEquals("20", tasks.get(0).get("reward"));
        // The task's guildId is the "guildId" extra of the room intent.
        assertEquals("1", tasks.get(0).get("guildId"));
        assertEquals("1", tasks.get(0).get("type"));

        // Bob finds it in the hall and opens it
        Backend.login("13800000002");
        NewTaskActivity bobHall = Robolectric.buildActivity(NewTaskActivity.class, fromRoom()).setup().get();
        RecyclerView rows = ((XRecyclerView) bobHall.findViewById(R.id.xRecyclerView)).getRecyclerView();
        // Once loaded, the taker's hall lists the new task, and row 0 is the only task stored.
        assertTrue(Backend.await(() -> rows.getChildCount() > 0));
        assertEquals("Hand out flyers", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_task_name)).getText().toString());
        rows.getChildAt(0).performClick();
        Intent detailIntent = shadowOf(bobHall).getNextStartedActivity();
        MyTaskDetailActivity detail = Robolectric.buildActivity(MyTaskDetailActivity.class, detailIntent).setup().get();
        TextView take = detail.findViewById(R.id.tv_get_order);
        // The take button reads "接单" once the detail has loaded for a user who has not yet taken
        // the task.
        assertTrue(Backend.await(() -> "接单".equals(take.getText().toString())));
        take.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // This is the list the backend keeps under the task, so the checks below see the backend's
        // later changes to it.
        List<Map<String, Object>> takers = (List<Map<String, Object>>) tasks.get(0).get("singlePersonModelList");
        // After the take, the same button becomes the report-done action, "完成".
        assertTrue(Backend.await(() -> "完成".equals(take.getText().toString())));
        assertEquals("2", takers.get(0).get("singlePersonId"));
        take.performClick();
        // Status "3" is the reported-done state that TaskAppealActivityTest.refusedTask also
        // seeds.
        assertTrue(Backend.await(() -> "3".equals(takers.get(0).get("status"))));

        // Alice accepts Bob's work from the task's detail
        Backend.login("13800000001");
        // Reuses the taker's detail intent, so the publisher opens the same task.
        MyTaskDetailActivity aliceDetail = Robolectric.buildActivity(MyTaskDetailActivity.class, detailIntent).setup().get();
        RecyclerView people = ((XRecyclerView) aliceDetail.findViewById(R.id.recyclerView_getpeople)).getRecyclerView();
        assertTrue(Backend.await(() -> people.getChildCount() > 0));
        // The blame view stays hidden for an order that has not been refused.
        assertFalse(people.getChildAt(0).findViewById(R.id.tv_rerson_liable).isShown()); // not refused: no one to blame
        people.getChildAt(0).findViewById(R.id.tv_agree).performClick();
        // examineState 1 is acceptance, while refusedTask seeds 2 for a refusal.
        assertTrue(Backend.await(() -> Integer.valueOf(1).equals(takers.get(0).get("examineState"))));
        // Bob is paid the reward
        assertEquals(25, Double.parseDouble(String.valueOf(users.get(1).get("kmoney"))), 0.001);
        assertTrue(bill("2", "DO_INCOME", "20"));
    }

    @Test
    public void taskWithPicturesBelowItsTypesPriceIsNotPublished() throws Exception {
        Backend.login("13800000001");
        NewTaskActivity hall = Robolectric.buildActivity(NewTaskActivity.class, fromRoom()).setup().get();
        hall.findViewById(R.id.btn_publish).performClick();
        PublishTaskActivity form = Robolectric.buildActivity(PublishTaskActivity.class, shadowOf(hall).getNextStartedActivity()).setup().get();
        assertTrue(Backend.await(() -> form.entityList != null && !form.entityList.isEmpty()));
        ((EditText) form.findViewById(R.id.ed_name)).setText("Hand out flyers");
        form.findViewById(R.id.ed_type).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_view)).performItemClick(null, 0, 0);
        ((EditText) form.findViewById(R.id.ed_remark)).setText("Two hours at the gate");
        ((EditText) form.findViewById(R.id.edit_time)).setText("2");
        ((EditText) form.findViewById(R.id.ed_kb)).setText("3"); // the type asks at least 5
        // The minimum is checked even with a picture attached through the album picker.
        TaskAppealActivityTest.attachPicture(form);
        form.findViewById(R.id.tv_publish).performClick();
        assertTrue(Backend.await(() -> "任务K币不能低于5.0".equals(ShadowToast.getTextOfLatestToast())));
        // When the reward check fails, nothing reaches the task collection.
        assertTrue(server.store.collection("task").isEmpty());
    }

    /** Whether the user has a task bill of that kind and amount. */
    private boolean bill(String userId, String subType, String price) {
        // Each of the four fields is compared as a String, so a tradePrice stored as a number
        // would not match "22".
        for (Map<String, Object> b : server.store.collection("bill")) {
            if (userId.equals(b.get("userId")) && "TASK_BILL".equals(b.get("billType")) && subType.equals(b.get("billSubType")) && price.equals(b.get("tradePrice"))) {
                return true;
            }
        }
        return false;
    }

    /** As the room's tool button opens the task centre (NewLiveActivity's btn task). */
    private static Intent fromRoom() {
        // The guildId "1" given here becomes the stored task's guildId.
        return new Intent(RuntimeEnvironment.getApplication(), NewTaskActivity.class).putExtra("id", "1")
                .putExtra("name", "Music room").putExtra("img", "").putExtra("guildId", "1");
    }
}
