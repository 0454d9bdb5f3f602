/*
 * Tests the post detail screen with the first user logged in. The open helper starts it for post 1
 * as the feed would and waits until the post is the first section's row. Tests then type into the
 * comment box, pause 510 ms and tap send. Section 0 holds the post and section 1 its comments,
 * while the store's comment and circletaskdone collections show what the server recorded. Other
 * tests turn the post into a picture post with two, empty or no images, to check the comment
 * task's timing and that the screen still opens and shares.
 */
package com.garnevio.ui.dynamic.dynamicInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.dialog.ShareDialog;
import com.garnevio.entity.CommentList;
import com.garnevio.entity.DynamicListEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.BackendServer;
import testsupport.Backend;

/**
 * Post detail as the feed opens it (id, type, position): the post, its comments, a new comment and the circle task it
 * finishes (for a picture post, once all its pictures have been viewed); my comment deleted leaves the list and the post's count.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicInfoActivityTest {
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

    /**
     * Every caller gets a screen whose post has loaded. taskStart is false here, while the
     * picture-task test builds its own screen with it set to true.
     */
    private DynamicInfoActivity open() {
        DynamicInfoActivity info = Robolectric.buildActivity(DynamicInfoActivity.class, new Intent()
                .putExtra("id", 1).putExtra("type", 1).putExtra("position", 0).putExtra("taskStart", false)).setup().get();
        XRecyclerView list = info.findViewById(R.id.recyclerView);
        assertTrue(Backend.await(() -> list.getAdapter().getData(0) != null && !list.getAdapter().getData(0).isEmpty()));
        assertEquals("Hello from Bob", ((DynamicListEntity) list.getAdapter().getData(0).get(0)).getText());
        return info;
    }

    @Test
    public void aCommentIsSentForThePostAndListed() throws Exception {
        DynamicInfoActivity info = open();
        ((EditText) info.findViewById(R.id.ed_text)).setText("A comment of some length");
        Thread.sleep(510);
        info.findViewById(R.id.tv_submit).performClick();

        List<Map<String, Object>> comments = server.store.collection("comment");
        // The first stored comment is the one just sent, since the store starts with no comments.
        assertTrue(Backend.await(() -> !comments.isEmpty()));
        assertEquals("1", comments.get(0).get("dynamicId"));
        assertEquals("A comment of some length", comments.get(0).get("content"));
        XRecyclerView list = info.findViewById(R.id.recyclerView);
        assertTrue(Backend.await(() -> list.getAdapter().getData(1) != null && list.getAdapter().getData(1).size() == 1));
        assertEquals("A comment of some length", ((CommentList) list.getAdapter().getData(1).get(0)).getContent());
        assertEquals("", ((EditText) info.findViewById(R.id.ed_text)).getText().toString());
        // a plain post's comment finishes the circle's comment task (10) with the comment's id
        List<Map<String, Object>> done = server.store.collection("circletaskdone");
        assertTrue(Backend.await(() -> !done.isEmpty()));
        assertEquals("10", done.get(0).get("statusType"));
        // extent ties the task record to the comment that finished it.
        assertEquals(comments.get(0).get("id"), done.get(0).get("extent"));
    }

    @Test
    public void aCommentShorterThanTenCharactersIsNotSent() throws Exception {
        DynamicInfoActivity info = open();
        ((EditText) info.findViewById(R.id.ed_text)).setText("  too short  ");
        // The text typed above is 13 characters but 9 once trimmed, so the 10-character minimum
        // must count the trimmed text to refuse it.
        Thread.sleep(510);
        info.findViewById(R.id.tv_submit).performClick();

        assertEquals("评论不能少于10个字", ShadowToast.getTextOfLatestToast());
        // Awaited before the store check so the empty collection is not read too early.
        assertTrue(Backend.await(Backend::answered));
        assertTrue(server.store.collection("comment").isEmpty());
    }

    @Test
    public void aPicturePostsCommentTaskWaitsForAllItsPicturesViewed() throws Exception {
        // Edits a copy and sets it back in the list, leaving the original map untouched.
        Map<String, Object> post = new LinkedHashMap<>(server.store.collection("dynamic").get(0));
        post.put("type", "2");
        // Two comma-separated image URLs on the local server, both of which must be viewed.
        post.put("img", "http://127.0.0.1:18080/oss/a.jpg,http://127.0.0.1:18080/oss/b.jpg");
        server.store.collection("dynamic").set(0, post);
        DynamicInfoActivity info = Robolectric.buildActivity(DynamicInfoActivity.class, new Intent()
                .putExtra("id", 1).putExtra("type", 1).putExtra("position", 0).putExtra("taskStart", true)).setup().get();
        RecyclerView rows = ((XRecyclerView) info.findViewById(R.id.recyclerView)).getRecyclerView();
        // Lays out the rows by hand on each poll so the post's image views exist to click.
        assertTrue(Backend.await(() -> {
            rows.measure(0, 0);
            rows.layout(0, 0, 1000, 3000);
            return rows.getChildCount() > 0;
        }));
        ((EditText) info.findViewById(R.id.ed_text)).setText("A comment on the pictures");
        Thread.sleep(510);
        info.findViewById(R.id.tv_submit).performClick();
        assertTrue(Backend.await(() -> !server.store.collection("comment").isEmpty()));
        // The comment is stored by now, yet no task record may appear until both pictures have
        // been seen.
        List<Map<String, Object>> done = server.store.collection("circletaskdone");

        // Opening the first picture shows the image viewer fragment, but seeing one of the two is
        // not enough.
        rows.getChildAt(0).findViewById(R.id.img_one).performClick();
        assertTrue(Backend.await(() -> info.getSupportFragmentManager().findFragmentByTag("ShowImageDetailsFragment") != null));
        // Lets the backend settle before asserting that no task record has appeared.
        assertTrue(Backend.await(Backend::answered));
        assertTrue(done.isEmpty());
        View viewer = info.getSupportFragmentManager().findFragmentByTag("ShowImageDetailsFragment").getView();
        ((ViewPager) viewer.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Paging the viewer to the second picture completes the set, and the comment task (10) is
        // then recorded.
        assertTrue(Backend.await(() -> !done.isEmpty()));
        assertEquals("10", done.get(0).get("statusType"));
    }

    @Test
    public void myCommentDeletedLeavesTheListAndThePostsCount() throws Exception {
        DynamicInfoActivity info = open();
        ((EditText) info.findViewById(R.id.ed_text)).setText("A comment I take back later");
        Thread.sleep(510);
        info.findViewById(R.id.tv_submit).performClick();
        XRecyclerView list = info.findViewById(R.id.recyclerView);
        // Waits until the comment is listed and the post's count has reached 1, so that the later
        // drop to 0 can be measured.
        assertTrue(Backend.await(() -> list.getAdapter().getData(1) != null && list.getAdapter().getData(1).size() == 1
                && ((DynamicListEntity) list.getAdapter().getData(0).get(0)).getCommentNum() == 1));
        RecyclerView rows = list.getRecyclerView();
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 3000);
        // Row 1 is the comment; for the user's own comment its reply control carries the delete
        // label.
        TextView delete = rows.getChildAt(1).findViewById(R.id.tv_reply);
        assertEquals("删除", delete.getText().toString());
        assertFalse(rows.getChildAt(1).findViewById(R.id.tv_content1).isShown()); // a comment without replies lists none
        delete.performClick();
        // Deleting goes through a confirm dialog, and its sure button sends the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertTrue(Backend.await(() -> list.getAdapter().getData(1).isEmpty()
                && ((DynamicListEntity) list.getAdapter().getData(0).get(0)).getCommentNum() == 0));
        assertTrue(server.store.collection("comment").isEmpty());
    }

    @Test
    public void aPicturePostWithoutPicturesOpens() {
        Map<String, Object> post = new LinkedHashMap<>(server.store.collection("dynamic").get(0));
        post.put("type", "2");
        // An empty img string on a picture post is the edge case here; the screen must still lay
        // out its rows.
        post.put("img", "");
        server.store.collection("dynamic").set(0, post);
        RecyclerView rows = ((XRecyclerView) open().findViewById(R.id.recyclerView)).getRecyclerView();
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 3000);
        assertTrue(rows.getChildCount() > 0);
    }

    @Test
    public void aPicturePostWithNoImgIsTappedAndShared() {
        Map<String, Object> post = new LinkedHashMap<>(server.store.collection("dynamic").get(0));
        post.put("type", "2");
        // Here img is absent altogether rather than empty. Tapping the image area and then share
        // must still work and open the share dialog.
        post.remove("img");
        server.store.collection("dynamic").set(0, post);
        RecyclerView rows = ((XRecyclerView) open().findViewById(R.id.recyclerView)).getRecyclerView();
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 3000);
        rows.getChildAt(0).findViewById(R.id.img_one).performClick();
        rows.getChildAt(0).findViewById(R.id.img_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
    }
}
