/*
 * Checks paging and follow-back on the follows and fans screens. The setup creates users 101 to
 * 111, each followed by the signed-in user "1", which gives eleven follows. At ten a page, the
 * first page holds 10 rows and loading more adds the eleventh. The second test adds Bob following
 * "1", opens the fans list (type "2"), and toggles the row's follow button twice, checking its
 * label each time.
 */
package com.garnevio.ui.my.focusfans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import server.BackendServer;
import testsupport.Backend;

/** The follows list, ten a page: loading more brings the next page's users; a fan followed back from the fans list, then no longer. */
@RunWith(RobolectricTestRunner.class)
public class FoucsFansActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.login("13800000001");
        // Eleven users, 101 to 111 inclusive, so a ten-row first page leaves exactly one for the
        // next page.
        for (int i = 101; i <= 111; i++) {
            Map<String, Object> u = new LinkedHashMap<>();
            u.put("id", String.valueOf(i));
            u.put("name", "User " + i);
            server.store.collection("user").add(u);
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("userId", "1");
            f.put("followUserId", String.valueOf(i));
            server.store.collection("follow").add(f);
        }
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void loadingMoreAddsTheNextPage() {
        FoucsFansActivity activity = Robolectric.buildActivity(FoucsFansActivity.class,
                new Intent().putExtra("type", "1")).setup().get();
        XRecyclerView rows = activity.findViewById(R.id.recyclerView);
        // the first page shows (onNext) before its refresh ends (onComplete), and loading more waits for that end
        assertTrue(Backend.await(() -> rows.getAdapter().getData(0).size() == 10 && !rows.isRefreshing()));

        // The await on the next line only waits; its result is not asserted. The assertEquals
        // after it checks the size, so a failure reports the actual count, for example 10 when no
        // second page came.
        rows.beginLoadingMore();
        Backend.await(() -> rows.getAdapter().getData(0).size() == 11);
        assertEquals(11, rows.getAdapter().getData(0).size());
    }

    @Test
    public void fanIsFollowedBackFromTheFansListThenNoLonger() throws Exception {
        // Bob (user "2") following "1" is what puts him in the fans list of the signed-in user.
        Map<String, Object> bobFollowsMe = new LinkedHashMap<>();
        bobFollowsMe.put("userId", "2");
        bobFollowsMe.put("followUserId", "1");
        server.store.collection("follow").add(bobFollowsMe);
        FoucsFansActivity activity = Robolectric.buildActivity(FoucsFansActivity.class,
                new Intent().putExtra("type", "2")).setup().get();
        RecyclerView rows = ((XRecyclerView) activity.findViewById(R.id.recyclerView)).getRecyclerView();
        // Requiring a child view as well as an adapter item means the row has been laid out, so
        // getChildAt(0) below is not null.
        assertTrue(Backend.await(() -> rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1));
        assertEquals("Bob", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // Before any click, the row's label is the not-followed one, because "1" does not yet
        // follow Bob.
        assertEquals("关注", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_type)).getText().toString());

        // Clicking the row's follow area follows Bob back. The label change is polled, and the
        // store must then hold a record from "1" to "2".
        rows.getChildAt(0).findViewById(R.id.line_type).performClick();
        assertTrue(Backend.await(() -> rows.getChildCount() == 1
                && "已关注".equals(((TextView) rows.getChildAt(0).findViewById(R.id.tv_type)).getText().toString())));
        assertTrue(server.store.collection("follow").stream().anyMatch(f -> "1".equals(f.get("userId")) && "2".equals(f.get("followUserId"))));

        Thread.sleep(500); // the click guard
        // The second click, made after the guard's wait, unfollows Bob again, and the label
        // returns to the not-followed text.
        rows.getChildAt(0).findViewById(R.id.line_type).performClick();
        assertTrue(Backend.await(() -> rows.getChildCount() == 1
                && "关注".equals(((TextView) rows.getChildAt(0).findViewById(R.id.tv_type)).getText().toString())));
    }
}
