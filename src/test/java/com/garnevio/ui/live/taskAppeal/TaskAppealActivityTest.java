/*
 * Seeds a task whose only taker has been refused, then has that taker appeal from the task's
 * detail, and checks that the appeal lands on the taker record. Its two public static helpers are
 * shared with the other task tests. refusedTask stores the task and hands back the taker map it
 * placed inside it. attachPicture drives a screen's addImagesView through the album picker and
 * delivers one temporary file as the picker's result.
 */
package com.garnevio.ui.live.taskAppeal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garnevio.R;
import com.garnevio.ui.live.taskDetail.MyTaskDetailActivity;
import com.garnevio.widget.AddImagesView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.BackendServer;
import testsupport.Backend;

/** A taker whose work the publisher refused appeals from the task's detail, with his reason and a picture. */
@RunWith(RobolectricTestRunner.class)
public class TaskAppealActivityTest {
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
    public void refusedTakerAppeals() throws Exception {
        // The returned map is the one inside the stored task, so the checks on it below see the
        // backend's updates.
        Map<String, Object> taker = refusedTask(server);
        Backend.login("13800000002");
        // The detail reads which task to open from a JSON string under "data", and only the id is
        // given.
        MyTaskDetailActivity detail = Robolectric.buildActivity(MyTaskDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MyTaskDetailActivity.class).putExtra("data", "{\"id\":\"1\"}")).setup().get();
        // The seeded appealResult shows as the refusal reason once the detail has loaded.
        assertTrue(Backend.await(() -> "Not finished".equals(((TextView) detail.findViewById(R.id.tv_task_appealResult)).getText().toString())));
        // The appeal entry is visible to this taker, user 2, whose order has examineState 2.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_appeal).getVisibility());
        detail.findViewById(R.id.tv_appeal).performClick();
        TaskAppealActivity appeal = Robolectric.buildActivity(TaskAppealActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("Hand out flyers", ((TextView) appeal.findViewById(R.id.tv_task_name)).getText().toString());
        attachPicture(appeal);
        ((EditText) appeal.findViewById(R.id.ed_remark)).setText("All flyers went out");
        appeal.findViewById(R.id.tv_publish).performClick();
        assertTrue(Backend.await(appeal::isFinishing));
        // complain goes from 0 to 1, compared as an Integer.
        assertEquals(1, taker.get("complain"));
        assertEquals("All flyers went out", taker.get("appeal"));
        // The attached picture was uploaded, and its stored path lies under /oss/.
        assertTrue(String.valueOf(taker.get("appealImg")).contains("/oss/"));
    }

    /** Alice's task that Bob took and reported done, and Alice refused; answers Bob's order. */
    public static Map<String, Object> refusedTask(BackendServer server) {
        // Taker record with status "3" (reported done), examineState 2 (refused) and complain 0
        // before any appeal.
        Map<String, Object> taker = new LinkedHashMap<>();
        taker.put("id", 1);
        taker.put("task_id", "1");
        taker.put("singlePersonId", "2");
        taker.put("singlePerson", "Bob");
        taker.put("status", "3");
        taker.put("examineState", 2);
        taker.put("appealResult", "Not finished");
        taker.put("complain", 0);
        // A mutable ArrayList rather than the fixed singletonList, so the takers list can grow.
        List<Map<String, Object>> takers = new ArrayList<>(Collections.singletonList(taker));
        Map<String, Object> t = new LinkedHashMap<>();
        // Keys and values are laid flat, each key at an even index followed by its value, so the
        // array's length must stay even.
        String[] fields = {"id", "1", "userId", "1", "uname", "Alice", "imNumber", "100001", "name", "Hand out flyers", "content", "At the gate",
                "ispublic", "1", "reference", "1", "reward", "20", "type", "1", "taskName", "Promote", "img", "", "guildId", "1", "number", "1001",
                "createDate", "2026-01-01 10:00:00", "startTime", "2026-01-01 10:00:00", "orderStartTime", "2026-01-01 10:00:00",
                "orderEndTime", "2099-01-01 10:00:00", "status", "2"};
        for (int i = 0; i < fields.length; i += 2) {
            t.put(fields[i], fields[i + 1]);
        }
        // The taker list is stored as a list object, so the map returned below stays reachable
        // from the stored task.
        t.put("singlePersonModelList", takers);
        server.store.collection("task").add(t);
        return taker;
    }

    /**
     * The screen must hold an addImagesView whose item 0 opens a dialog with tv_album. The three
     * bytes written only give the path an existing file and do not form a real image.
     */
    public static void attachPicture(Activity screen) throws Exception {
        File picture = File.createTempFile("proof", ".png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        ((AddImagesView) screen.findViewById(R.id.addImagesView)).performItemClick(null, 0, 0);
        // Choosing the album starts the picker for a result, and that request is what gets
        // intercepted next.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        // PictureSelector.putIntentResult packs the one LocalMedia as the picker's result, and
        // receiveResult delivers it to the screen with RESULT_OK.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }
}
