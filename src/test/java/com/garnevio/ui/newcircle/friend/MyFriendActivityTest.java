/*
 * Tests the friends' contribution screen opened with type 2 and friendType 4, against a three-user
 * invite chain in the backend. The logged-in user invited user 1, who invited user 2. The header
 * must show their summed contribution. The screen must open on the second tab, and each of the two
 * tabs' lists must hold the one expected friend. Copying the invite from the share dialog must put
 * a link carrying the user's id, name and IM number on the clipboard.
 */
package com.garnevio.ui.newcircle.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.entity.UserInfoEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import server.BackendServer;
import testsupport.Backend;

/**
 * Friends' contribution as the circle's spread-friends panel opens it (type 2, friendType 4): the total, each tab's
 * friends, and the invite to copy.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFriendActivityTest {
    /**
     * Kept from setUp so the test can edit user records.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // The entity returned by login has its name and IM number set, and the invite text built
        // later is expected to carry both.
        UserInfoEntity me = Backend.login("13800000001");
        me.setName("Alice");
        me.setImNumber("100001");
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void showsTheContributionOfDirectAndSpreadFriends() {
        List<Map<String, Object>> users = server.store.collection("user");
        // User 1 contributes 20 as a direct invitee, and user 2 contributes 5 as an invitee of
        // user 1.
        users.get(1).put("inviterId", "1"); // Alice invited Bob, Bob invited Carol
        users.get(1).put("contribution", 20);
        users.get(2).put("inviterId", "2");
        users.get(2).put("contribution", 5);
        MyFriendActivity friends = Robolectric.buildActivity(MyFriendActivity.class, new Intent()
                .putExtra(MyFriendActivity.TYPE, 2).putExtra(MyFriendActivity.FRIEND_TYPE, 4)).setup().get();
        TextView total = friends.findViewById(R.id.kf_tv);
        // The total is 20 + 5 = 25, shown with the K-score suffix.
        assertTrue(Backend.await(() -> "25K分".equals(total.getText().toString())));

        ViewPager pager = friends.findViewById(R.id.view_pager);
        // friendType 4 is expected to open the pager on page 1, not page 0.
        assertEquals(1, pager.getCurrentItem());
        // The fragments for pages 0 and 1 are fetched through the pager's adapter so the test can
        // reach each tab's list.
        XRecyclerView direct = ((FriendKfFragment) pager.getAdapter().instantiateItem(pager, 0)).getRecycler();
        XRecyclerView spread = ((FriendKfFragment) pager.getAdapter().instantiateItem(pager, 1)).getRecycler();
        assertTrue(Backend.await(() -> direct.getAdapter().getData(0).size() == 1 && spread.getAdapter().getData(0).size() == 1));
        assertEquals("Bob", ((FriendKfBean) direct.getAdapter().getData(0).get(0)).getName());
        // The direct friend's contribution comes back as the string "20".
        assertEquals("20", ((FriendKfBean) direct.getAdapter().getData(0).get(0)).getKfraction());
        assertEquals("Carol", ((FriendKfBean) spread.getAdapter().getData(0).get(0)).getName());

        friends.findViewById(R.id.do_invite_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_command).performClick();
        ClipboardManager clip = (ClipboardManager) friends.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard text only has to contain the query part, built from user id 1 and the name
        // and IM number set in setUp.
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().contains("?userID=1&userName=Alice&okNumber=100001"));
    }
}
