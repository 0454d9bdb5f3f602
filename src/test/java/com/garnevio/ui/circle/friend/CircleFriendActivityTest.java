/*
 * Tests the circle friends page, logged in as the second seeded user. An invite chain is written
 * into the store before the activity starts, so that the logged-in user has exactly one direct
 * invitee. That friend's contribution of 5 becomes the page's K-score total. The test then opens
 * the invite record from the friend count and reads its direct-friends tab.
 */
package com.garnevio.ui.circle.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.ui.circle.friend.inviterecord.InviteRecordActivity;
import com.garnevio.ui.circle.friend.inviterecord.directfragment.DirectFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import server.BackendServer;
import testsupport.Backend;

/** The old circle's friends page: friend count, K-score through friends and the inviter; its invite record lists the direct friends. */
@RunWith(RobolectricTestRunner.class)
public class CircleFriendActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.login("13800000002");
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void showsFriendsAndTheirInviteRecord() {
        List<Map<String, Object>> users = server.store.collection("user");
        // The store is edited before the activity is built, so the page's first load already sees
        // the invite chain.
        users.get(1).put("inviterId", "1"); // Alice invited Bob, Bob invited Carol
        users.get(2).put("inviterId", "2");
        users.get(2).put("contribution", 5);
        CircleFriendActivity friends = Robolectric.buildActivity(CircleFriendActivity.class).setup().get();
        TextView count = friends.findViewById(R.id.friend_num_tv);
        assertTrue(Backend.await(() -> "好友人数:1".equals(count.getText().toString())));
        // 5 is the contribution of the single friend, and with one friend the total equals it.
        assertEquals("5分", ((TextView) friends.findViewById(R.id.all_score_tv)).getText().toString());
        assertEquals("他邀请了1人", ((TextView) friends.findViewById(R.id.myinvite_man_msg)).getText().toString());

        friends.findViewById(R.id.friend_num_click).performClick();
        Intent next = shadowOf(friends).getNextStartedActivity();
        assertEquals(InviteRecordActivity.class.getName(), next.getComponent().getClassName());
        InviteRecordActivity record = Robolectric.buildActivity(InviteRecordActivity.class, next).setup().get();
        ViewPager pager = record.findViewById(R.id.viewPager);
        // Instantiating page 0 through the pager's adapter yields the direct-friends fragment
        // without swiping to it.
        XRecyclerView direct = ((DirectFragment) pager.getAdapter().instantiateItem(pager, 0)).getRecyclerView();
        assertTrue(Backend.await(() -> direct.getAdapter().getData(0).size() == 1));
        // The one row is the third seeded user, the only user whose inviterId points at the
        // logged-in one.
        assertEquals("Carol", ((InviteRecordBean) direct.getAdapter().getData(0).get(0)).getName());
    }
}
