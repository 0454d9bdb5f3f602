/*
 * Tests the album post screen in three states: with a certification record, with none, and with
 * the backend stopped. The first test adds an auth record so the form stays open. It then waits
 * for the gift list, fills the form, attaches a picture, sends, and checks the stored post's
 * fields under the keys the screen uses.
 */
package com.garnevio.ui.publish.publishChanl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.elvatra.mvpframework.view.GridViewForScrollView;
import com.garnevio.R;
import com.garnevio.ui.live.taskAppeal.TaskAppealActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import server.BackendServer;
import testsupport.Backend;

/** An album post from my homepage: a certified anchor sends its description, a picture and the gift that unlocks it. */
@RunWith(RobolectricTestRunner.class)
public class PublishChanlActivityTest {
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
    public void certifiedAnchorPostsAnAlbum() throws Exception {
        // With these status values the user gets past the certification check. The second test
        // adds no record and is sent away.
        Map<String, Object> auth = new LinkedHashMap<>();
        auth.put("userId", "1");
        auth.put("status", 3);
        auth.put("anchorStatus", 1);
        server.store.collection("auth").add(auth);
        PublishChanlActivity screen = Robolectric.buildActivity(PublishChanlActivity.class).setup().get();
        GridViewForScrollView gifts = screen.findViewById(R.id.gridview_gift);
        // Sending needs the single gift the backend offers to be listed first, since the post
        // names the gift that unlocks it.
        assertTrue(Backend.await(() -> gifts.getAdapter() != null && gifts.getAdapter().getCount() == 1));
        ((EditText) screen.findViewById(R.id.ed_remark)).setText("Autumn trip");
        ((EditText) screen.findViewById(R.id.ed_num)).setText("1");
        ((EditText) screen.findViewById(R.id.ed_gitfnumber)).setText("2");
        // Reuses another test class's helper to attach a picture.
        TaskAppealActivityTest.attachPicture(screen);
        screen.findViewById(R.id.tv_send).performClick();
        assertTrue(Backend.await(screen::isFinishing));
        Map<String, Object> post = server.store.collection("chanl").get(0);
        assertEquals("Autumn trip", post.get("channelName"));
        // The uploaded picture's URL is stored under channelType, so that field must hold the
        // upload path.
        assertTrue(String.valueOf(post.get("channelType")).contains("/oss/"));
        assertEquals("1", post.get("image"));
        assertEquals("1", post.get("userId"));
    }

    @Test
    public void uncertifiedUserIsSentAway() {
        PublishChanlActivity screen = Robolectric.buildActivity(PublishChanlActivity.class).setup().get();
        // With no auth record a dialog appears, and closing it must close the screen.
        assertTrue(Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        ShadowDialog.getLatestDialog().dismiss();
        assertTrue(Backend.await(screen::isFinishing));
    }

    @Test
    public void sendWhileOfflineAsksForAGiftInsteadOfCrashing() throws Exception {
        Backend.stop(); // offline: the gift list never arrives
        PublishChanlActivity screen = Robolectric.buildActivity(PublishChanlActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.ed_remark)).setText("Autumn trip");
        // The gift list never loaded, so sending must stop at the gift check and show its toast.
        screen.findViewById(R.id.tv_send).performClick();
        assertEquals("请选择解锁礼物", ShadowToast.getTextOfLatestToast());
    }
}
