/*
 * Follows another user from their homepage and finds them in the follows list. The homepage is
 * opened by IM id "100002" (Bob). The test waits for the not-followed label, clicks it, and then
 * checks the unfollow label, a fans count of 1 and the one follow record in the store. Last, it
 * opens the follows list as the me tab does and reads Bob's entry from the adapter data.
 */
package com.garnevio.ui.my.myInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.entity.FansEntity;
import com.garnevio.ui.my.focusfans.FoucsFansActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;
import testsupport.Backend;

/** Another user's homepage: follow them, and they appear in the follows list; their fans count grows. */
@RunWith(RobolectricTestRunner.class)
public class MyInfoActivityTest {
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
    public void followFromTheHomepageShowsInTheFollowsList() {
        // The homepage is chosen by the "imUserId" extra, not by user id; "100002" belongs to Bob.
        MyInfoActivity bob = Robolectric.buildActivity(MyInfoActivity.class,
                new Intent().putExtra("imUserId", "100002")).setup().get();
        TextView follow = bob.findViewById(R.id.tv_is_follow);
        TextView fans = bob.findViewById(R.id.tv_fans_number);
        // The follow label is set only after the profile loads, so it is polled. The name is then
        // read without waiting.
        assertTrue(Backend.await(() -> "关注".equals(follow.getText().toString())));
        assertEquals("Bob", ((TextView) bob.findViewById(R.id.tv_user_name)).getText().toString());

        // One click turns the label into the unfollow text and raises the fans count from 0 to 1.
        // The store starts with no follow records, so the one new record makes the size exactly 1.
        follow.performClick();
        assertTrue(Backend.await(() -> "取消关注".equals(follow.getText().toString())));
        assertEquals("1", fans.getText().toString());
        assertEquals(1, server.store.collection("follow").size());

        // as the me tab opens it: type "1" lists the users followed
        FoucsFansActivity list = Robolectric.buildActivity(FoucsFansActivity.class,
                new Intent().putExtra("type", "1")).setup().get();
        XRecyclerView rows = list.findViewById(R.id.recyclerView);
        assertTrue(Backend.await(() -> rows.getAdapter().getData(0).size() == 1));
        // The entry is read from the adapter data, not from a row view, so no layout pass is
        // needed; each entry is a FansEntity.
        assertEquals("Bob", ((FansEntity) rows.getAdapter().getData(0).get(0)).getName());
    }
}
