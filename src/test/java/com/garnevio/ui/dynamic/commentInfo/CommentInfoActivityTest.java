/*
 * Tests a comment's thread screen. A top-level comment with id 50 on post 1 is added, the screen
 * is opened with those ids, and the comment must appear as the first section's row. A reply typed
 * into the input is then sent and stored with type 2, pointing at both the post and the comment.
 * It must be listed in the second section, and the input must be cleared.
 */
package com.garnevio.ui.dynamic.commentInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.entity.NeoComment;
import com.garnevio.entity.TwoCommentList;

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

/** A comment's thread as a post's comment row opens it (commentId, dynamicId): the comment, and a reply sent and listed under it. */
@RunWith(RobolectricTestRunner.class)
public class CommentInfoActivityTest {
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
    public void aReplyIsSentUnderTheCommentAndListed() throws Exception {
        Map<String, Object> top = new LinkedHashMap<>();
        top.put("id", "50");
        top.put("dynamicId", "1");
        // Type 1 marks this as a top-level comment; the reply sent later is stored with type 2.
        top.put("type", 1);
        top.put("content", "Nice post, Bob");
        top.put("imUserName", "Carol");
        top.put("createTime", "2026-12-14 10:00:00");
        server.store.collection("comment").add(top);
        CommentInfoActivity info = Robolectric.buildActivity(CommentInfoActivity.class, new Intent()
                .putExtra("commentId", 50).putExtra("dynamicId", 1)).setup().get();
        XRecyclerView list = info.findViewById(R.id.recyclerView);
        assertTrue(Backend.await(() -> list.getAdapter().getData(0) != null && !list.getAdapter().getData(0).isEmpty()));
        assertEquals("Nice post, Bob", ((NeoComment) list.getAdapter().getData(0).get(0)).getContent());

        ((EditText) info.findViewById(R.id.ed_content)).setText("Thanks, Carol");
        // Pauses before the send tap so it is not dropped as a quick repeat.
        Thread.sleep(510);
        info.findViewById(R.id.tv_submit).performClick();

        List<Map<String, Object>> comments = server.store.collection("comment");
        assertTrue(Backend.await(() -> comments.size() == 2));
        // The new reply is at index 0, ahead of the comment added above, so the store puts new
        // rows first.
        Map<String, Object> reply = comments.get(0);
        // The ids come back as strings even though the intent passed ints.
        assertEquals("2", reply.get("type"));
        assertEquals("1", reply.get("dynamicId"));
        assertEquals("50", reply.get("commentId"));
        // Section 1 of the adapter holds the replies, and exactly one row means the reply was
        // added once.
        assertTrue(Backend.await(() -> list.getAdapter().getData(1) != null && list.getAdapter().getData(1).size() == 1));
        assertEquals("Thanks, Carol", ((TwoCommentList) list.getAdapter().getData(1).get(0)).getContent());
        assertEquals("", ((EditText) info.findViewById(R.id.ed_content)).getText().toString());
    }
}
