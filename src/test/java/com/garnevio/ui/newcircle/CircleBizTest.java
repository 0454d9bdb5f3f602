/*
 * Tests the daily cap on circle-task reporting. A video task with a daily limit of 2 is seeded,
 * and the video screen is opened three times, each time advancing the main looper past its
 * one-second watch requirement. After each viewing, the test waits until no request is pending and
 * the done-record count matches. The count must reach 2 and stay there.
 */
package com.garnevio.ui.newcircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.garnevio.ui.newcircle.video.VideoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.BackendServer;
import testsupport.Backend;

/** Task reporting (CircleBiz.finishTask): a task is reported until the server answers that the day's limit is reached, then no more that day. */
@RunWith(RobolectricTestRunner.class)
public class CircleBizTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.login("13800000001");
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void aTaskAtItsDailyLimitIsNoLongerReported() {
        Map<String, Object> task = new LinkedHashMap<>();
        task.put("taskType", "2");
        // The limit is stored as the string "2", and it caps done records for this task type on
        // one day.
        task.put("dayFinishToplimit", "2");
        server.store.collection("circletask").add(task);
        List<Map<String, Object>> done = server.store.collection("circletaskdone");
        for (int watched = 1; watched <= 3; watched++) {
            // Each pass builds a new video screen that needs one second of watching; idling the
            // main looper for two seconds passes that mark.
            Robolectric.buildActivity(VideoActivity.class, new Intent().putExtra("need_time", "1")).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // The expected counts are 1, 2 and 2 for watches 1 to 3: the third report hits the
            // limit and adds nothing.
            int expected = Math.min(watched, 2);
            assertTrue(Backend.await(() -> done.size() == expected && Backend.answered()));
        }
        // The final answered wait makes sure no late report is still in flight before the count is
        // fixed at 2.
        assertTrue(Backend.await(Backend::answered));
        assertEquals(2, done.size());
    }
}
