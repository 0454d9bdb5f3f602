package com.elvatra.yychat.okui.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.yychat.ChatLogin;
import com.elvatra.yychat.R;
import com.elvatra.yychat.okui.myFriendSearch.MyFriendSearchActivity;
import com.elvatra.yychat.ui.chatWithFriends.ChatWithFriendsActivity;
import com.elvatra.yychat.ui.groupChat.GroupChatActivity;
import com.garnevio.ui.im.chatMain.ChatMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import server.BackendServer;
import testsupport.Backend;
import testsupport.Chats;

/**
 * The chat tab's friends and groups pages: each lists what the server holds for the user and a tap opens its chat; the
 * friends page's search finds a friend by name.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ContactsTabsTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.befriend("100001", "100002");
        Backend.group("77", "Tea club", "100001", "100002");
        ChatLogin.as("13800000001");
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    /** The chat screen with its three pages (messages, friends, groups), as the main screen's chat tab shows them. */
    private Activity show() {
        return Robolectric.buildActivity(ChatMainActivity.class).setup().get();
    }

    /** n rows, the last with a name: an empty page shows a row of its own (no name) until the answer comes. */
    private static boolean named(RecyclerView rows, int n) {
        return rows.getChildCount() == n && rows.getChildAt(n - 1).findViewById(R.id.tv_name) != null;
    }

    private static String text(RecyclerView rows, int i) {
        return ((TextView) rows.getChildAt(i).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void friendsPageListsTheFriendAndOpensHisChat() {
        Activity host = show();
        RecyclerView rows = host.findViewById(R.id.contact_member);
        // the grouping's header; a tap opens it on its friends
        // the page loads on create and again on resume: each answer shows it closed
        assertTrue(Backend.await(() -> Backend.answered() && named(rows, 1)));
        assertEquals("我的好友", text(rows, 0));
        rows.getChildAt(0).performClick();
        assertTrue(Backend.await(() -> named(rows, 2)));
        assertEquals("Bob", text(rows, 1));
        rows.getChildAt(1).performClick();
        Intent chat = shadowOf(host).getNextStartedActivity();
        assertEquals(ChatWithFriendsActivity.class.getName(), chat.getComponent().getClassName());
    }

    @Test
    public void searchFromTheFriendsPageFindsTheFriendByName() {
        Activity host = show();
        host.findViewById(R.id.rel_search).performClick();
        Activity search = Robolectric.buildActivity(MyFriendSearchActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        Chats.contact("100002");
        ((EditText) search.findViewById(R.id.edSearch)).setText("Bo");
        RecyclerView rows = search.findViewById(R.id.recyclerView);
        assertTrue(Backend.await(() -> named(rows, 1)));
        assertEquals("Bob", text(rows, 0));
        rows.getChildAt(0).performClick();
        assertEquals(ChatWithFriendsActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void groupsPageListsTheGroupAndOpensItsChat() {
        Activity host = show();
        RecyclerView rows = ((XRecyclerView) host.findViewById(R.id.recyclerView)).getRecyclerView();
        assertTrue(Backend.await(() -> named(rows, 1)));
        assertEquals("Tea club(2)", text(rows, 0));
        rows.getChildAt(0).performClick();
        Intent chat = shadowOf(host).getNextStartedActivity();
        assertEquals(GroupChatActivity.class.getName(), chat.getComponent().getClassName());
    }
}
