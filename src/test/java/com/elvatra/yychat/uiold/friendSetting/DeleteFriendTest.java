/*
 * Checks friend deletion end to end against a local backend. Setup starts the server and makes
 * 100001 and 100002 friends. The test logs in, opens the chat with 100002, and reaches the
 * settings screen through the chat's menu. It then confirms the delete dialog and checks both the
 * server's friend collection and the app's contact list.
 */
package com.elvatra.yychat.uiold.friendSetting;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.Menu;

import com.elvatra.yychat.ChatLogin;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;


import server.BackendServer;
import testsupport.Backend;
import testsupport.Chats;

/** Deleting a friend from his chat settings (the chat's menu), once confirmed: neither is the other's friend any more. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DeleteFriendTest {
    /**
     * Kept so the test can read the server's stored collections after the screens have acted.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.befriend("100001", "100002");
    }

    @After
    public void tearDown() throws Exception {
        // Stops the backend that Backend.start started, so it does not run on into the next test.
        Backend.stop();
    }

    @Test
    public void friendDeletedAfterTheConfirmationLeavesBothFriendLists() {
        ChatLogin.as("13800000001");
        Activity chat = Chats.open("100002");
        RoboMenu menu = new RoboMenu(chat);
        chat.onCreateOptionsMenu(menu);
        // Menu items only exist after onCreateOptionsMenu fills the RoboMenu. The item with id
        // Menu.FIRST + 1 is the one this chat answers by starting the settings screen, which the
        // next line waits for.
        chat.onOptionsItemSelected(menu.findItem(Menu.FIRST + 1));
        assertTrue(Backend.await(() -> shadowOf(chat).peekNextStartedActivity() != null));
        // Robolectric only records a started intent and does not launch it, so the settings screen
        // is built from that intent by hand.
        Activity settings = Robolectric.buildActivity(FriendSettingActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.rl_delet).performClick();
        // Deleting asks for confirmation first; tapping tvSure on the latest dialog confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        assertTrue(Backend.await(settings::isFinishing));
        // Empty means no friend record is left on the server for either user; the local contact
        // check follows.
        assertTrue(server.store.collection("friend").isEmpty());
        assertNull(YChatApp.getInstance().getContacts().getContact("100002"));
    }
}
