/*
 * Tests two routes into the K-circle. The first builds the main screen, digs the community
 * fragment out of the home fragment's children, and drops the intents the main screen started by
 * itself. It then clicks the circle icon and expects the circle screen to start. The second waits
 * for the circle screen's single task row and clicks its status, which should open the sign-in
 * dialog. It signs in, then checks today's record, the K-score of 10, the task-done record and the
 * dialog's updated text.
 */
package com.garnevio.ui.newcircle.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Fragment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnevio.R;
import com.garnevio.dialog.newcircle.SignRecordDialog;
import com.garnevio.ui.MainActivity;
import com.garnevio.ui.fragment.dynamicList.NewDynamicListFragment;
import com.garnevio.ui.fragment.home.HomeFragment;
import com.garnevio.utils.db.DbUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.BackendServer;
import testsupport.Backend;
import testsupport.Screens;

/** The K-circle home: entered from the community's circle icon, its task list, and the sign-in task that earns today's K-score. */
@RunWith(RobolectricTestRunner.class)
public class CircleMainActivityTest {
    /**
     * Kept from setUp so the tests can read the records the app writes.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.login("13800000001");
        Screens.grantMain();
        DbUtils.getInstance().saveInfo("tab", ""); // the built-in home tabs, the community among them
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void circleIconOpensTheCircleForAWhiteListedUser() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View community = null;
        // Walks the main screen's fragments and, inside each HomeFragment, its child fragments;
        // the view of the last NewDynamicListFragment found is the one clicked.
        for (Fragment home : main.getFragmentManager().getFragments()) {
            for (Fragment f : home instanceof HomeFragment ? home.getChildFragmentManager().getFragments() : new ArrayList<Fragment>()) {
                community = f instanceof NewDynamicListFragment ? f.getView() : community;
            }
        }
        // getNextStartedActivity pops one intent per call, so the empty loop drains every start
        // made by the main screen.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the main screen's own starts are not this test's
        }
        community.findViewById(R.id.incircle_dt_img).performClick();
        // peekNextStartedActivity leaves the intent in place, so the next line can still pop it
        // and check its class.
        assertTrue(Backend.await(() -> shadowOf(main).peekNextStartedActivity() != null));
        assertEquals(CircleMainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void signTaskSignsTodayIn() throws Exception {
        CircleMainActivity circle = Robolectric.buildActivity(CircleMainActivity.class).setup().get();
        RecyclerView tasks = circle.findViewById(R.id.recycler);
        // The list is laid out again on each poll because its rows arrive asynchronously; exactly
        // one task row is expected.
        assertTrue(Backend.await(() -> {
            tasks.measure(0, 0);
            tasks.layout(0, 0, 1000, 2000);
            return tasks.getChildCount() == 1;
        }));

        // The test waits just over half a second before clicking the task's status.
        Thread.sleep(510);
        tasks.getChildAt(0).findViewById(R.id.status_tv).performClick();
        assertTrue(Backend.await(() -> ShadowDialog.getLatestDialog() instanceof SignRecordDialog));
        Dialog sign = ShadowDialog.getLatestDialog();
        sign.findViewById(R.id.sign_tv).performClick();

        // The first signResult entry of the first user record is treated as today's; the unchecked
        // cast is why the method suppresses those warnings.
        Map<String, Object> today = ((List<Map<String, Object>>) server.store.collection("userrecord").get(0).get("signResult")).get(0);
        assertTrue(Backend.await(() -> ((Number) today.get("isSign")).intValue() == 1));
        // A single sign-in is expected to bring the user's K-score to 10.
        assertEquals(10, ((Number) server.store.collection("user").get(0).get("kfraction")).intValue());
        // the sign-in is reported as circle task 8, and the dialog shows it done once the record is reloaded
        assertTrue(Backend.await(() -> !server.store.collection("circletaskdone").isEmpty()));
        // String.valueOf lets statusType match whether it was stored as a number or a string.
        assertEquals("8", String.valueOf(server.store.collection("circletaskdone").get(0).get("statusType")));
        TextView done = sign.findViewById(R.id.first_get_core_tv);
        assertTrue(Backend.await(() -> done.getText().toString().equals("今日签到已完成，您已获得10K分")));
    }
}
