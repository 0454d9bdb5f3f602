/*
 * Robolectric tests of the screen that lists one user's posts, built by open() with imUserId
 * 100001 and type 2. setUp starts the backend, logs in, grants the main screen through Screens and
 * stores an empty "tab" value, so MainActivity, where a test builds it, brings up its built-in
 * tabs including the community feed. Most tests seed one post through addMyPost, may alter its
 * map, open the screen, wait with Backend.await for the list's data, then measure and lay out the
 * RecyclerView so the row has child views to tap. The publish test seeds nothing and checks that
 * the list grows from empty to one.
 */
package com.garnevio.ui.dynamic.myDynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.dialog.ShareDialog;
import com.garnevio.entity.DynamicListEntity;
import com.garnevio.ui.MainActivity;
import com.garnevio.ui.dynamic.dynamicVideo.DynamicVideoActivty;
import com.garnevio.ui.fragment.dynamicList.NewDynamicListFragment;
import com.garnevio.ui.fragment.home.HomeFragment;
import com.garnevio.ui.publish.publishActivity.NewPublishActivity;
import com.garnevio.utils.db.DbUtils;
import com.garnevio.widget.MyJzvdStd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.BackendServer;
import testsupport.Backend;
import testsupport.Screens;

/** My posts: the list shows the user's own posts, not the others'; a post published from it shows there, one deleted there leaves the community feed; a video post plays in the video screen. */
@RunWith(RobolectricTestRunner.class)
public class MyDynamicActivityTest {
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

    /**
     * Builds a text post (type "1") owned by imUserId 100001, the same id open() passes, adds it
     * to the server's "dynamic" collection and returns the map. A test can then turn it into a
     * video, picture or textless post before opening the screen.
     */
    private Map<String, Object> addMyPost() {
        Map<String, Object> mine = new LinkedHashMap<>();
        mine.put("id", "2");
        mine.put("dynamicId", "2");
        mine.put("imUserId", "100001");
        mine.put("nickname", "Alice");
        mine.put("text", "Hello from Alice");
        mine.put("type", "1");
        mine.put("createTime", "2023-11-15 10:00:00");
        server.store.collection("dynamic").add(mine);
        return mine;
    }

    private static MyDynamicActivity open() {
        return Robolectric.buildActivity(MyDynamicActivity.class,
                new Intent().putExtra("imUserId", "100001").putExtra("type", 2)).setup().get();
    }

    @Test
    public void listsOnlyMyPosts() throws Exception {
        addMyPost();
        MyDynamicActivity posts = open();
        XRecyclerView list = posts.findViewById(R.id.recyclerView);
        assertTrue(Backend.await(() -> !list.getAdapter().getData(0).isEmpty()));
        // The store also holds another user's post, so a size of 1 shows that the screen keeps
        // only the owner's posts.
        List<?> shown = list.getAdapter().getData(0);
        assertEquals(1, shown.size());
        assertEquals("Hello from Alice", ((DynamicListEntity) shown.get(0)).getText());
        // the row is drawn by the feed's post holder
        list.getRecyclerView().measure(0, 0);
        list.getRecyclerView().layout(0, 0, 1000, 2000);
        assertEquals(1, list.getRecyclerView().getChildCount());
    }

    @Test
    public void postPublishedFromMyPostsShowsThere() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup(); // its community page sends the post
        MyDynamicActivity posts = open();
        XRecyclerView list = posts.findViewById(R.id.recyclerView);
        // share_dynamic_rl starts the publish form. The started intent is taken from the shadow
        // and used to build that form, since Robolectric does not launch started activities by
        // itself.
        posts.findViewById(R.id.share_dynamic_rl).performClick();
        NewPublishActivity form = Robolectric.buildActivity(NewPublishActivity.class, shadowOf(posts).getNextStartedActivity()).setup().get();
        RecyclerView grid = form.findViewById(R.id.recyclerView);
        // The picture grid is measured and laid out so its cells exist. Its last cell is tapped,
        // which opens a dialog whose album entry hands over to Screens.pickPicture.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 400);
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        Screens.pickPicture(form);
        ((EditText) form.findViewById(R.id.et_content)).setText("A sunny day at the lake shore");
        assertTrue(Backend.await(() -> { // the first tap fetches the sensitive words, a later one posts
            // Each round advances the main looper by 600 ms, so delayed main-thread work runs
            // between taps.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            try {
                Screens.tap(form.findViewById(R.id.btnSure)); // the button refuses taps 500 ms apart by the real clock
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            return form.isFinishing();
        }));
        assertTrue(Backend.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the feed's "posted" bar stays 500 ms
            // Size 1 means the new post reached this screen's list, which started empty because
            // nothing was seeded.
            return list.getAdapter().getData(0).size() == 1;
        }));
        assertEquals("A sunny day at the lake shore", ((DynamicListEntity) list.getAdapter().getData(0).get(0)).getText());
    }

    @Test
    public void postDeletedInMyPostsLeavesTheCommunity() {
        addMyPost();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = null;
        // The community list is found by walking MainActivity's fragments for HomeFragment and
        // then its child fragments for NewDynamicListFragment. The ternary keeps the last match
        // and leaves feed null if none is found.
        for (Fragment home : main.getFragmentManager().getFragments()) {
            for (Fragment f : home instanceof HomeFragment ? home.getChildFragmentManager().getFragments() : new ArrayList<Fragment>()) {
                feed = f instanceof NewDynamicListFragment ? (RecyclerView) f.getView().findViewById(R.id.recyclerView) : feed;
            }
        }
        // Copied into a local that is assigned once, because a lambda may only capture effectively
        // final variables and feed is reassigned in the loop.
        RecyclerView community = feed;
        assertTrue(Backend.await(() -> community.getAdapter().getItemCount() == 3)); // the header, Bob's post, mine
        MyDynamicActivity posts = open();
        XRecyclerView list = posts.findViewById(R.id.recyclerView);
        assertTrue(Backend.await(() -> list.getAdapter().getData(0).size() == 1));
        list.getRecyclerView().measure(0, 0);
        list.getRecyclerView().layout(0, 0, 1000, 2000);
        // tv_tips in the user's own row opens a confirmation dialog, and tvSure in that dialog
        // confirms the delete.
        list.getRecyclerView().getChildAt(0).findViewById(R.id.tv_tips).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        assertTrue(Backend.await(() -> list.getAdapter().getData(0).isEmpty()));
        // The same deletion must also drop the post from the community list that is already open,
        // leaving the header and the other post.
        assertTrue(Backend.await(() -> community.getAdapter().getItemCount() == 2));
        // One post is left in the store: the other user's.
        assertEquals(1, server.store.collection("dynamic").size());
    }

    @Test
    public void myVideoPostPlaysInTheVideoScreen() {
        Map<String, Object> clip = addMyPost();
        // Type "4" with a video URL turns the seeded post into a video post before the screen
        // loads it.
        clip.put("type", "4");
        clip.put("video", "http://127.0.0.1:18080/oss/clip.mp4");
        MyDynamicActivity posts = open();
        XRecyclerView list = posts.findViewById(R.id.recyclerView);
        assertTrue(Backend.await(() -> list.getAdapter().getData(0).size() == 1));
        list.getRecyclerView().measure(0, 0);
        list.getRecyclerView().layout(0, 0, 1000, 2000);
        list.getRecyclerView().getChildAt(0).findViewById(R.id.img_one).performClick();
        // Tapping the row's picture should start the video screen. Its intent is caught and
        // replayed into a built activity to check the player's URL.
        Intent next = shadowOf(posts).getNextStartedActivity();
        assertEquals(DynamicVideoActivty.class.getName(), next.getComponent().getClassName());
        DynamicVideoActivty player = Robolectric.buildActivity(DynamicVideoActivty.class, next).setup().get();
        assertEquals("http://127.0.0.1:18080/oss/clip.mp4", ((MyJzvdStd) player.findViewById(R.id.video)).jzDataSource.getCurrentUrl().toString());
    }

    @Test
    public void myPicturePostWithoutPicturesIsListed() {
        Map<String, Object> post = addMyPost();
        // A picture post (type "2") with an empty img value must still get a row after layout.
        post.put("type", "2");
        post.put("img", "");
        MyDynamicActivity posts = open();
        XRecyclerView list = posts.findViewById(R.id.recyclerView);
        assertTrue(Backend.await(() -> list.getAdapter().getData(0).size() == 1));
        list.getRecyclerView().measure(0, 0);
        list.getRecyclerView().layout(0, 0, 1000, 2000);
        assertEquals(1, list.getRecyclerView().getChildCount());
    }

    @Test
    public void myPicturePostWithNoImgIsTappedAndShared() {
        // Type "2" with no img key at all: tapping the picture and then share must still end in a
        // ShareDialog.
        addMyPost().put("type", "2");
        MyDynamicActivity posts = open();
        XRecyclerView list = posts.findViewById(R.id.recyclerView);
        assertTrue(Backend.await(() -> list.getAdapter().getData(0).size() == 1));
        list.getRecyclerView().measure(0, 0);
        list.getRecyclerView().layout(0, 0, 1000, 2000);
        list.getRecyclerView().getChildAt(0).findViewById(R.id.img_one).performClick();
        list.getRecyclerView().getChildAt(0).findViewById(R.id.img_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
    }

    @Test
    public void myPostWithoutTextOpensTheShareSheet() {
        // Removing the text key checks that, for a post with no text, the share button still opens
        // and shows the ShareDialog.
        addMyPost().remove("text");
        MyDynamicActivity posts = open();
        XRecyclerView list = posts.findViewById(R.id.recyclerView);
        assertTrue(Backend.await(() -> list.getAdapter().getData(0).size() == 1));
        list.getRecyclerView().measure(0, 0);
        list.getRecyclerView().layout(0, 0, 1000, 2000);
        list.getRecyclerView().getChildAt(0).findViewById(R.id.img_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
