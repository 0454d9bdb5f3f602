/*
 * Drives the people search screen against a backend that is started and logged in as 13800000001
 * before each test and stopped after it. Each test types a query into edContent, clicks tv_search
 * and checks what comes back. One query gives a single row showing the name and id. Another row,
 * tapped, leads through AddFriendSetActivity to each user being in the other's contacts. A query
 * matching nobody gives a toast. Results come after the click, so checks on them are passed to
 * Backend.await as conditions and its result is asserted.
 */
package com.garnevio.ui.searchFriendAndGroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.yychat.ChatLogin;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.okui.addfriendset.AddFriendSetActivity;
import com.garnevio.R;
import com.garnevio.adapter.SearchFriendAndGroupAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;
import testsupport.Backend;
import testsupport.Screens;

/** The chat tab's people search (menu type 0): a name finds that user, whose row opens the friend request. */
@RunWith(RobolectricTestRunner.class)
public class SearchFriendAndGroupActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // The backend is started before the login, because the login needs a server to answer it.
        server = Backend.start();
        Backend.login("13800000001");
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void searchingANameListsThatUser() {
        // Extra type 0 selects the people search; the activity is fully created (setup) before its
        // views are used.
        SearchFriendAndGroupActivity activity = Robolectric.buildActivity(SearchFriendAndGroupActivity.class,
                new Intent().putExtra("type", 0)).setup().get();
        ((EditText) activity.findViewById(R.id.edContent)).setText("Bob");
        activity.findViewById(R.id.tv_search).performClick();
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        // All three must hold before the row is read: the search adapter is set, it holds exactly
        // one item, and that item has a bound view holder. Otherwise
        // findViewHolderForAdapterPosition(0) below could return null.
        assertTrue(Backend.await(() -> rows.getAdapter() instanceof SearchFriendAndGroupAdapter
                && rows.getAdapter().getItemCount() == 1 && rows.findViewHolderForAdapterPosition(0) != null));
        TextView name = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvName);
        // The row shows the name followed by the user id in parentheses, so Bob's id 100002 is
        // part of the expected text.
        assertEquals("Bob(100002)", name.getText().toString());
    }

    @Test
    public void aFoundUserWhoNeverSetWhoMayAddHimBecomesAFriendAtOnce() throws Exception {
        ChatLogin.as("13800000001").setIsRz(1); // the seed's Alice, real-name checked
        SearchFriendAndGroupActivity activity = Robolectric.buildActivity(SearchFriendAndGroupActivity.class,
                new Intent().putExtra("type", 0)).setup().get();
        ((EditText) activity.findViewById(R.id.edContent)).setText("Carol");
        activity.findViewById(R.id.tv_search).performClick();
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        assertTrue(Backend.await(() -> rows.getAdapter() instanceof SearchFriendAndGroupAdapter
                && rows.getAdapter().getItemCount() == 1 && rows.findViewHolderForAdapterPosition(0) != null));
        Screens.tap(rows.findViewHolderForAdapterPosition(0).itemView);
        // peekNextStartedActivity only looks at the started intent; getNextStartedActivity on the
        // next line takes it, so it is not seen again.
        assertTrue(Backend.await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddFriendSetActivity.class.getName(), open.getComponent().getClassName());
        AddFriendSetActivity add = Robolectric.buildActivity(AddFriendSetActivity.class, open).setup().get();
        // btn_right on the friend screen sends the request; the screen finishing is the sign that
        // the answer arrived.
        add.findViewById(com.elvatra.yychat.R.id.btn_right).performClick();
        assertTrue(Backend.await(add::isFinishing));
        // the screen said 我们已经是好友啦! and synced: Carol is in Alice's friends, and Alice in Carol's
        assertTrue(Backend.await(() -> YChatApp.getInstance().getContacts().getContact("100003") != null));
        // Switching the login to Carol's phone number lets the same contacts lookup check the
        // other side of the friendship, with Alice as 100001.
        ChatLogin.as("13800000003");
        assertTrue(Backend.await(() -> YChatApp.getInstance().getContacts().getContact("100001") != null));
    }

    @Test
    public void searchingAPasswordFindsNobody() {
        SearchFriendAndGroupActivity activity = Robolectric.buildActivity(SearchFriendAndGroupActivity.class,
                new Intent().putExtra("type", 0)).setup().get();
        ((EditText) activity.findViewById(R.id.edContent)).setText("123456"); // every seed user's password
        activity.findViewById(R.id.tv_search).performClick();
        // No user matches the query, so the screen shows a toast and not an empty list; the toast
        // text is what is asserted.
        assertTrue(Backend.await(() -> "未搜索到信息".equals(ShadowToast.getTextOfLatestToast())));
    }
}
