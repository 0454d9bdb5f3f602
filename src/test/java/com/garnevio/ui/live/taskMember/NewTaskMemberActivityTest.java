package com.garnevio.ui.live.taskMember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import server.BackendServer;
import testsupport.Backend;

/** Task members: a member opens "member management" from the task centre and sees those he brought in and their orders. */
@RunWith(RobolectricTestRunner.class)
public class NewTaskMemberActivityTest {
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
    public void memberSeesThoseHeBroughtInAndTheirOrders() {
        // Bob (in no team) is a member who brought Carol in; Carol took the task
        Map<String, Object> taker = TaskAppealActivityTest.refusedTask(server);
        taker.put("singlePersonId", "3");
        taker.put("singlePerson", "Carol");
        server.store.collection("taskmember").add(member("2", "Bob", ""));
        server.store.collection("taskmember").add(member("3", "Carol", "2"));
        Backend.login("13800000002");
        NewTaskActivity hall = Robolectric.buildActivity(NewTaskActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewTaskActivity.class)
                .putExtra("id", "1").putExtra("name", "Music room").putExtra("img", "").putExtra("guildId", "1")).setup().get();
        TextView members = hall.findViewById(R.id.btn_member);
        assertTrue(Backend.await(() -> "会员管理".equals(members.getText().toString())));
        members.performClick();
        Intent[] next = new Intent[1];
        assertTrue(Backend.await(() -> (next[0] = shadowOf(hall).getNextStartedActivity()) != null));

        NewTaskMemberActivity screen = Robolectric.buildActivity(NewTaskMemberActivity.class, next[0]).setup().get();
        XRecyclerView orders = screen.findViewById(R.id.recyclerView_order);
        assertTrue(Backend.await(() -> orders.getAdapter().getData(0) != null && orders.getAdapter().getData(0).size() == 1));
        XRecyclerView names = screen.findViewById(R.id.recyclerView_name);
        assertEquals(1, names.getAdapter().getData(0).size());
    }

    /** Bob, in no team and no member yet, is offered membership at the member price. */
    @Test
    public void becomingAMemberShowsThePrice() {
        Backend.login("13800000002");
        NewTaskActivity hall = Robolectric.buildActivity(NewTaskActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewTaskActivity.class)
                .putExtra("id", "1").putExtra("name", "Music room").putExtra("img", "").putExtra("guildId", "1")).setup().get();
        TextView members = hall.findViewById(R.id.btn_member);
        assertTrue(Backend.await(() -> "成为会员".equals(members.getText().toString())));
        members.performClick();
        assertTrue(Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_price) != null));
        assertEquals("购买50k币套餐成为会员", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_price)).getText().toString());
    }

    private static Map<String, Object> member(String userId, String name, String referrerId) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", userId);
        m.put("name", name);
        m.put("referrerId", referrerId);
        return m;
    }
}
