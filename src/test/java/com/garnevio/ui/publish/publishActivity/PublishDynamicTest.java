/*
 * Walks the whole posting path for a dynamic: the publish dialog on the main screen, the form,
 * picking two pictures, sending, and then the feed on the main screen. setUp and tearDown both
 * reset the stored tab value, so no test starts from a value another test left behind. After
 * sending, the test reads the backend's dynamic collection. It then finds the feed list by walking
 * the home fragment's child fragments and checks the first post's row.
 */
package com.garnevio.ui.publish.publishActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnevio.R;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import server.BackendServer;
import testsupport.Backend;
import testsupport.Screens;

/** Posting a dynamic from the main screen's "+": the post, with its pictures uploaded, is stored and the feed shows it. */
@RunWith(RobolectricTestRunner.class)
public class PublishDynamicTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.login("13800000001");
        Screens.grantMain();
        DbUtils.getInstance().saveInfo("tab", "");
    }

    @After
    public void tearDown() throws Exception {
        DbUtils.getInstance().saveInfo("tab", "");
        Backend.stop();
    }

    @Test
    public void postedDynamicIsUploadedStoredAndListed() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_bottom_publish_ll).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.publish_dongtai_rl).performClick();
        Intent next = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(NewPublishActivity.class.getName(), next.getComponent().getClassName());

        NewPublishActivity form = Robolectric.buildActivity(NewPublishActivity.class, next).setup().get();
        // the "add" cell of the picture grid asks for a picture
        RecyclerView grid = form.findViewById(R.id.recyclerView);
        // The grid is measured and laid out by hand so its cells exist as child views. The add
        // cell is the last child.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 400);
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        // Two pictures, to match the two grid cells checked at the end.
        Screens.pickPictures(form, 2);
        ((EditText) form.findViewById(R.id.et_content)).setText("A sunny day at the lake shore");
        // Counted before sending, so the check below looks for exactly one new post.
        int before = server.store.collection("dynamic").size();
        // the first tap fetches the sensitive-word list, the next one posts (taps 500 ms apart)
        assertTrue(Backend.await(() -> {
            try {
                // Each pause is longer than the 500 ms gap, so every tap counts. The loop stops
                // once the form is finishing.
                Thread.sleep(600);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            form.findViewById(R.id.btnSure).performClick();
            return form.isFinishing();
        }));
        assertTrue(Backend.await(() -> server.store.collection("dynamic").size() == before + 1));
        // Index 0 is expected to hold the new post.
        Map<String, Object> post = server.store.collection("dynamic").get(0);
        assertEquals("A sunny day at the lake shore", post.get("content"));
        // The picture URLs must point at the upload path, which shows the pictures were uploaded
        // before the post was stored.
        assertTrue(String.valueOf(post.get("imgs")).contains("/oss/"));

        // the feed reloads (after its "posted" bar) and lists it first: its two pictures in the grid, its author's name
        RecyclerView feed = null;
        // The feed fragment sits inside the home fragment's child manager. The last match is kept,
        // and feed stays null if there is none.
        for (Fragment home : main.getFragmentManager().getFragments()) {
            for (Fragment f : home instanceof HomeFragment ? home.getChildFragmentManager().getFragments() : new ArrayList<Fragment>()) {
                feed = f instanceof NewDynamicListFragment ? (RecyclerView) f.getView().findViewById(R.id.recyclerView) : feed;
            }
        }
        RecyclerView community = feed;
        assertTrue(Backend.await(() -> {
            // Advancing the main looper's clock lets the delayed feed reload run between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return community.getAdapter().getItemCount() == 3; // the header, mine, Bob's
        }));
        // Laid out tall enough to hold the header and both posts, so child 1 is the first post
        // after the header.
        community.measure(0, 0);
        community.layout(0, 0, 1080, 4000);
        View row = community.getChildAt(1);
        assertEquals("Alice", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        ViewGroup pictures = row.findViewById(R.id.nine_grid);
        assertEquals(View.VISIBLE, pictures.getVisibility());
        assertEquals(2, pictures.getChildCount());
    }
}
