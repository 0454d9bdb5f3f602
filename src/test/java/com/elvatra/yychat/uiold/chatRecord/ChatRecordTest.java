/*
 * Tests chat-history search against messages the backend really stored. The user goes online
 * through the socket service, sends two texts to 100002, and waits until the server's chatmessage
 * collection holds both. Then the friend settings screen is opened, its record row is tapped, and
 * the record screen is built from the started intent. The list must first show both texts in
 * sending order, then only the one matching "noon" after a search.
 */
package com.elvatra.yychat.uiold.chatRecord;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.yychat.ChatLogin;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.chat.ChatMsgFactory;
import com.elvatra.yychat.service.Servicetcp;
import com.elvatra.yychat.uiold.friendSetting.FriendSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.BackendServer;
import testsupport.Backend;

/** Chat history search: the friend's chat settings open the messages the IM server relayed, searched by a word. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChatRecordTest {
    /**
     * Kept from Backend.start so the test can read the server's stored collections.
     */
    private BackendServer server;
    /**
     * Controller of the socket service started by ChatLogin.online. tearDown destroys it before
     * the backend is stopped.
     */
    private ServiceController<Servicetcp> socket;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // Logging in with a live socket, rather than with ChatLogin.as, lets the sent texts
        // actually reach the server's store.
        socket = ChatLogin.online("13800000001");
    }

    @After
    public void tearDown() throws Exception {
        socket.destroy();
        Backend.stop();
    }

    /** The texts of the message rows shown (the others are their times). */
    private static List<String> texts(RecyclerView rows) {
        // Only the RecyclerView's attached children are visited, so the result lists what is laid
        // out, in row order. Rows without fl_content, or whose bubble's first child is not a
        // TextView, are skipped. For example, the rows time, "tea at noon", time, "see you" give
        // ["tea at noon", "see you"].
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup bubble = rows.getChildAt(i).findViewById(R.id.fl_content);
            if (bubble != null && bubble.getChildAt(0) instanceof TextView) {
                out.add(((TextView) bubble.getChildAt(0)).getText().toString());
            }
        }
        return out;
    }

    @Test
    public void historyFromTheServerIsSearchedByAWord() {
        YChatApp.getInstance().getMessage().send(ChatMsgFactory.createMsgText("100002", "tea at noon"));
        YChatApp.getInstance().getMessage().send(ChatMsgFactory.createMsgText("100002", "see you"));
        // Waiting until the server holds both messages ensures the history the record screen
        // fetches already contains them.
        assertTrue(Backend.await(() -> server.store.collection("chatmessage").size() == 2));
        // The settings screen needs the friend's id, the contact entity and the isFriend flag in
        // its intent.
        Activity settings = Robolectric.buildActivity(FriendSettingActivity.class, new Intent().putExtra("imid", "100002")
                .putExtra("data", YChatApp.getInstance().getContacts().getContact("100002")).putExtra("isFriend", true)).setup().get();
        settings.findViewById(R.id.rl_record).performClick();
        ChatRecordActivity record = Robolectric.buildActivity(ChatRecordActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        RecyclerView rows = record.findViewById(R.id.mRecyclerView);
        // The two texts must appear exactly in the order they were sent.
        assertTrue(Backend.await(() -> texts(rows).equals(Arrays.asList("tea at noon", "see you"))));

        EditText search = record.findViewById(R.id.et_search);
        search.setText("noon");
        // Sending the search editor action is what runs the search. Typing the word alone is
        // followed straight by this call.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The filtered list must hold only the matching text, so "see you" has to disappear from
        // the rows.
        assertTrue(Backend.await(() -> texts(rows).equals(Arrays.asList("tea at noon"))));
    }
}
