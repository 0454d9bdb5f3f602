/*
 * Drives the circle's video task end to end against the backend started for the test. A type 2
 * task row is put first in the store's circletask list, and the circle home lists it. A tap on the
 * row's status opens VideoActivity with the task's finishHours as need_time. The test clock is
 * then moved past those 30 seconds until a circletaskdone record appears. Resuming the home
 * refreshes the row, so a second tap claims the reward, which is checked both in the dialog and in
 * the user's kfraction.
 */
package com.garnevio.ui.newcircle.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnevio.R;
import com.garnevio.dialog.newcircle.GetRewardSuccessDialog;
import com.garnevio.ui.newcircle.main.CircleMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.BackendServer;
import testsupport.Backend;

/**
 * The circle's short-video task: taken on the circle home, it opens the video feed; watching its time reports task 2,
 * whose reward the circle home then gives.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {
    /**
     * Backend started for each test; its store is seeded and read directly.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // The backend must be up before login, which talks to it; tearDown stops it again after
        // each test.
        server = Backend.start();
        Backend.login("13800000001");
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void watchingTheTaskTimeReportsTheVideoTask() throws Exception {
        Map<String, Object> task = new LinkedHashMap<>();
        task.put("taskType", "2");
        task.put("title", "看短视频");
        task.put("taskStatus", "0");
        task.put("finishHours", "30");
        task.put("kfinishReward", "5");
        // Inserted at index 0 so that child 0, the row the test taps, is this task. finishHours 30
        // is what the video screen later receives as need_time.
        server.store.collection("circletask").add(0, task);
        ActivityController<CircleMainActivity> home = Robolectric.buildActivity(CircleMainActivity.class).setup();
        CircleMainActivity circle = home.get();
        RecyclerView tasks = circle.findViewById(R.id.recycler);
        // The list is measured and laid out inside the retried check because nothing lays it out
        // on its own here. The test expects two rows once this task is added.
        assertTrue(Backend.await(() -> {
            tasks.measure(0, 0);
            tasks.layout(0, 0, 1000, 2000);
            return tasks.getChildCount() == 2;
        }));
        // Just over 500 ms, so the tap guard the other tests describe does not drop the click.
        Thread.sleep(510);
        tasks.getChildAt(0).findViewById(R.id.status_tv).performClick();
        assertTrue(Backend.await(() -> shadowOf(circle).peekNextStartedActivity() != null));
        Intent video = shadowOf(circle).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("30", video.getStringExtra("need_time"));

        Robolectric.buildActivity(VideoActivity.class, video).setup();
        List<Map<String, Object>> done = server.store.collection("circletaskdone");
        // 29 s is still short of need_time 30, so nothing may be reported yet. Two more seconds
        // cross it, and the report must carry statusType 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertTrue(done.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(Backend.await(() -> !done.isEmpty()));
        assertEquals("2", done.get(0).get("statusType"));

        // A pause and resume of the home is what the test relies on to show the finished task's
        // claim label.
        home.pause().resume();
        TextView status = tasks.getChildAt(0).findViewById(R.id.status_tv);
        assertTrue(Backend.await(() -> "领取奖励".equals(status.getText().toString())));
        Thread.sleep(510);
        status.performClick();
        assertTrue(Backend.await(() -> ShadowDialog.getLatestDialog() instanceof GetRewardSuccessDialog));
        assertEquals("+5", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.score_tv)).getText().toString());
        // kfinishReward 5 ends up on the single user record as kfraction 5, matching the +5 the
        // dialog showed.
        assertEquals(5, ((Number) server.store.collection("user").get(0).get("kfraction")).intValue());
    }
}
