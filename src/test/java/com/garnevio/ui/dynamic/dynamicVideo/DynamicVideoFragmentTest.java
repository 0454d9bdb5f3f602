/*
 * Robolectric test of the comment task on a video post. It seeds post 2 of type "4" into the
 * server's "dynamic" collection, opens the post's detail screen with taskStart set, lays out the
 * list until the post row exists, and sends a comment. The "circletaskdone" collection must stay
 * empty after the comment and after a player progress call at 20000 ms. It must gain a record only
 * once the player, opened by tapping the post's picture, is driven to 30000 ms. The comment has to
 * be sent before the progress calls, because the final record's extent is checked against that
 * comment's id.
 */
package com.garnevio.ui.dynamic.dynamicVideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.ui.dynamic.dynamicInfo.DynamicInfoActivity;
import com.garnevio.widget.MyJzvdStd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.BackendServer;
import testsupport.Backend;

/**
 * A video post's detail: its video opens in the player from the post, and the comment finishes the circle's comment task
 * only once 30 s of the video have played (the player's progress is driven here: no decoder under the JVM).
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicVideoFragmentTest {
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
    public void theCommentTaskWaitsFor30SecondsOfTheVideo() throws Exception {
        Map<String, Object> post = new LinkedHashMap<>();
        post.put("id", "2");
        post.put("dynamicId", "2");
        post.put("imUserId", "100002");
        post.put("nickname", "Bob");
        post.put("text", "My clip");
        post.put("type", "4");
        post.put("video", "http://127.0.0.1:18080/oss/clip.mp4");
        post.put("createTime", "2026-12-14 10:00:00");
        server.store.collection("dynamic").add(post);
        // The id extra 2 selects the seeded post, and taskStart is passed as true, the case in
        // which this test expects a task record.
        DynamicInfoActivity info = Robolectric.buildActivity(DynamicInfoActivity.class, new Intent()
                .putExtra("id", 2).putExtra("type", 1).putExtra("position", 0).putExtra("taskStart", true)).setup().get();
        XRecyclerView list = info.findViewById(R.id.recyclerView);
        RecyclerView rows = list.getRecyclerView();
        // The list is measured and laid out inside the wait because rows get child views only
        // after a layout pass, and the data arrives after the screen's own request; 1000 by 3000
        // is simply large enough for the first row.
        assertTrue(Backend.await(() -> {
            rows.measure(0, 0);
            rows.layout(0, 0, 1000, 3000);
            return rows.getChildCount() > 0;
        }));
        ((EditText) info.findViewById(R.id.ed_text)).setText("A comment on the clip");
        Thread.sleep(510);
        info.findViewById(R.id.tv_submit).performClick();
        List<Map<String, Object>> comments = server.store.collection("comment");
        assertTrue(Backend.await(() -> !comments.isEmpty()));
        List<Map<String, Object>> done = server.store.collection("circletaskdone");
        // The emptiness check comes only after Backend.answered holds, so the collection is not
        // read before a pending request could have landed.
        assertTrue(Backend.await(Backend::answered));
        assertTrue(done.isEmpty());

        rows.getChildAt(0).findViewById(R.id.img_one).performClick();
        assertTrue(Backend.await(() -> info.getSupportFragmentManager().findFragmentByTag("DynamicVideoFragment") != null));
        DynamicVideoFragment player = (DynamicVideoFragment) info.getSupportFragmentManager().findFragmentByTag("DynamicVideoFragment");
        MyJzvdStd video = player.getView().findViewById(R.id.video);
        assertEquals("http://127.0.0.1:18080/oss/clip.mp4", video.jzDataSource.getCurrentUrl().toString());
        // The arguments are percent, position and duration in ms: 20 percent, 20 s of a 100 s
        // clip, still short of the 30 s mark.
        video.onProgress(20, 20000, 100000);
        assertTrue(Backend.await(Backend::answered));
        assertTrue(done.isEmpty());
        video.onProgress(30, 30000, 100000);
        assertTrue(Backend.await(() -> !done.isEmpty()));
        assertEquals("10", done.get(0).get("statusType"));
        // The task record's extent must carry the id the server gave the comment sent above.
        assertEquals(comments.get(0).get("id"), done.get(0).get("extent"));
    }
}
